package com.bridador.yspt.bean;

/**
 * 邮箱验证码回复
 */
public class MainBean1 extends MainBean {
}
