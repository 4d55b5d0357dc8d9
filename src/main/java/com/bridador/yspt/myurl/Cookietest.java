/*
 * Declares an empty public class in the myurl package.
 */
package com.bridador.yspt.myurl;

public class Cookietest {
}
