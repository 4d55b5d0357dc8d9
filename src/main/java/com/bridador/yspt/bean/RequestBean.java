package com.bridador.yspt.bean;

/**
 * 发布需求回复
 */
public class RequestBean extends MainBean {
}
