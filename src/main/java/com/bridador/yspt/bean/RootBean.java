package com.bridador.yspt.bean;

/**
 * 修改密码回复
 */
public class RootBean extends MainBean {
}
