/*
 * Holds the user entry from the login reply, with userid, userid1 and user_name all kept as
 * strings. Any field absent from the reply stays null.
 */
package com.bridador.yspt.bean;

/**
 * 登录回复中的用户
 */
public class DataBean1 {
    private String userid;
    private String userid1;
    private String user_name;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid1() {
        return userid1;
    }

    public void setUserid1(String userid1) {
        this.userid1 = userid1;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
