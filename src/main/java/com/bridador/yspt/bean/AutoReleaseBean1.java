package com.bridador.yspt.bean;

/**
 * 自动释放号码回复
 */
public class AutoReleaseBean1 extends MainBean {
}
