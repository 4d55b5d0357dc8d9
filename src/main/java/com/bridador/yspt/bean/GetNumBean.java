/*
 * Carries the parameters for getting a number as twelve String fields. It is built either all at
 * once through the twelve-argument constructor or empty through the no-argument constructor and
 * then filled by setters. The accessors store and return each value as given with no parsing or
 * checks, so even numeric-looking values such as num or cityid stay text. It implements
 * Serializable without a serialVersionUID, so the runtime derives one from the fields.
 */
package com.bridador.yspt.bean;

import java.io.Serializable;

/**
 * desc: 获取号码
 */

public class GetNumBean implements Serializable {

    /**
     * userid : 123
     * telphoneid : 10
     * item_id : 12
     * telphone : 1234
     * op : 1234
     * num : 1212
     * is_even : 1212
     * is_shield : 1212
     * provider : 1212
     * provinceid : 1212
     * cityid : 1212
     * phone_code : 1212
     */

    private String userid;
    /**
     * telphoneid and telphone are separate fields; setting one does not fill or check the other.
     */
    private String telphoneid;
    private String item_id;
    private String telphone;
    private String op;
    private String num;
    /**
     * is_even and is_shield are Strings, not booleans, so their accepted values are whatever the
     * filler and the reader agree on.
     */
    private String is_even;
    private String is_shield;
    private String provider;
    private String provinceid;
    private String cityid;
    private String phone_code;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTelphoneid() {
        return telphoneid;
    }

    public void setTelphoneid(String telphoneid) {
        this.telphoneid = telphoneid;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getIs_even() {
        return is_even;
    }

    public void setIs_even(String is_even) {
        this.is_even = is_even;
    }

    public String getIs_shield() {
        return is_shield;
    }

    public void setIs_shield(String is_shield) {
        this.is_shield = is_shield;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    /**
     * Assigns the twelve arguments to fields in declaration order. Every parameter is a String, so
     * the compiler cannot catch two swapped arguments, for example passing cityid where provinceid
     * belongs; call sites must follow this order exactly.
     */
    public GetNumBean(String userid, String telphoneid, String item_id, String telphone, String op, String num, String is_even, String is_shield, String provider, String provinceid, String cityid, String phone_code) {
        this.userid = userid;
        this.telphoneid = telphoneid;
        this.item_id = item_id;
        this.telphone = telphone;
        this.op = op;
        this.num = num;
        this.is_even = is_even;
        this.is_shield = is_shield;
        this.provider = provider;
        this.provinceid = provinceid;
        this.cityid = cityid;
        this.phone_code = phone_code;
    }

    /**
     * Leaves every field null, so callers must set each value they need before reading it.
     */
    public GetNumBean() {
    }
}
