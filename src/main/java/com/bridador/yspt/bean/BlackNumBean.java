package com.bridador.yspt.bean;

/**
 * 号码加黑请求
 */
public class BlackNumBean extends BaseRootBean {
}
