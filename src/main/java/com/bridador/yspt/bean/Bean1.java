/*
 * Carries a request keyed by userid, optionally narrowed by item_name and id. The two optional
 * fields are simply null when not set, and nothing here checks them.
 */
package com.bridador.yspt.bean;

/**
 * 按用户（和项目名、id）的请求
 */
public class Bean1 {
    private String userid;
    private String item_name;
    private String id;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
