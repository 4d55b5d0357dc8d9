package com.bridador.yspt.bean;

/**
 * 发送短信请求
 */
public class SendMsgBean extends BaseRootBean {
}
