package com.bridador.yspt.bean;

/**
 * 释放号码请求
 */
public class ReleaseNum extends BaseRootBean {
}
