/*
 * Holds a user's personal details as strings. The same type is sent to change them and also
 * arrives as each element of CountInfoBean's data, so one set of field names serves both
 * directions. Every field starts null and accepts any value; nothing here checks phone, email or
 * account formats.
 */
package com.bridador.yspt.bean;

/**
 * 个人资料：修改请求，也是个人资料回复的一条
 */
public class AlterPersonalInfoBean {
    private String userid;
    private String qq;
    private String user_name;
    /**
     * telphone and phone are two separate fields, each with its own getter and setter; neither is
     * derived from the other.
     */
    private String telphone;
    private String phone;
    private String email;
    private String alipay_number;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAlipay_number() {
        return alipay_number;
    }

    public void setAlipay_number(String alipay_number) {
        this.alipay_number = alipay_number;
    }
}
