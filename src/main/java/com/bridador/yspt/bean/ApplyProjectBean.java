/*
 * Holds the fields of one project application as a mutable value object. Each private field is
 * read and written only through its own getter and setter, which store and return the value
 * unchanged with no checks. Every field is a String except item_type_id, so unset text fields read
 * as null while item_type_id reads as 0. It implements Serializable without a serialVersionUID, so
 * the runtime computes one from the class shape, and any field change alters it.
 */
package com.bridador.yspt.bean;

import java.io.Serializable;

/**
 * 项目申请
 */

public class ApplyProjectBean implements Serializable {

    private String item_name;
    private String address;
    private String content;
    /**
     * cmcc_number, cu_number, ct_number and other_number are four independent strings; nothing
     * here checks their format or ties one to another.
     */
    private String cmcc_number;
    private String cu_number;
    private String ct_number;
    private String other_number;
    private String donums;
    private String expires;
    private String remark;
    /**
     * Kept as an int, unlike the other fields. Its default of 0 is indistinguishable from an unset
     * value, so a caller cannot tell the two apart.
     */
    private int item_type_id;

    public void setItem_type_id(int item_type_id) {
        this.item_type_id = item_type_id;
    }

    public int getItem_type_id() {
        return item_type_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setCmcc_number(String cmcc_number) {
        this.cmcc_number = cmcc_number;
    }

    public String getCmcc_number() {
        return cmcc_number;
    }

    public void setCu_number(String cu_number) {
        this.cu_number = cu_number;
    }

    public String getCu_number() {
        return cu_number;
    }

    public void setCt_number(String ct_number) {
        this.ct_number = ct_number;
    }

    public String getCt_number() {
        return ct_number;
    }

    public void setOther_number(String other_number) {
        this.other_number = other_number;
    }

    public String getOther_number() {
        return other_number;
    }

    public void setDonums(String donums) {
        this.donums = donums;
    }

    public String getDonums() {
        return donums;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getExpires() {
        return expires;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
