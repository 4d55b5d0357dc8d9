package com.bridador.yspt.bean;

/**
 * desc: 获取验证码，获取号码界面
 */

public class CodeListBean {
}
