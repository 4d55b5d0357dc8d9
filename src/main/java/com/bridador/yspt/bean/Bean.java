/*
 * Carries a shared request body for several calls: changing the password, moving money to the
 * balance and asking for the points level. Any field a call does not set stays null.
 */
package com.bridador.yspt.bean;

/**
 * 修改密码、转到余额、积分等级请求
 */
public class Bean {
    private String userid;
    private String old_password;
    private String new_password;
    /**
     * free_money is held as a String, so any amount format is passed through unchecked.
     */
    private String free_money;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOld_password() {
        return old_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public String getFree_money() {
        return free_money;
    }

    public void setFree_money(String free_money) {
        this.free_money = free_money;
    }
}
