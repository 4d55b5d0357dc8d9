package com.bridador.yspt.bean;

/**
 * 请求 bean（T.setRequestMessage2 的参数）
 */
public class BaseRootBean2 {
}
