/*
 * One entry of a release or blacklist reply, carrying only the item_id string.
 */
package com.bridador.yspt.bean;

/**
 * 释放、加黑的号码所属项目
 */
public class ReleaseDetails {
    private String item_id;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
}
