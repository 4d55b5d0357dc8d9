package com.bridador.yspt.bean;

/**
 * 号码下线推送（M_GG_SV_099）
 */
public class Bean3 extends ReceiveMsgBean {
}
