package com.bridador.yspt.bean;

/**
 * 指定号码取号请求
 */
public class SpecialOneNum extends GetNumBean {
}
