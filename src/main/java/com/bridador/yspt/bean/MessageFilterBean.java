/*
 * Requests a filtered list of message records by user, date, project name and phone. Filter fields
 * left unset stay null, and date is a string whose format is not checked here.
 */
package com.bridador.yspt.bean;

/**
 * 短信记录筛选请求
 */
public class MessageFilterBean {
    private String userid;
    private String date;
    private String item_name;
    private String phone;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
