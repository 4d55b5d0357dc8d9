/*
 * Requests account info; the userid is fixed by the constructor and there is no setter.
 */
package com.bridador.yspt.bean;

/**
 * 账户信息请求
 */
public class MyInfoBean {
    private String userid;

    public MyInfoBean(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }
}
