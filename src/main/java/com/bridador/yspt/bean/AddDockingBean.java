/*
 * Carries a request to join a docking, with plain fields for userid, code and id. Each field stays
 * null until its setter is called, and nothing here checks the values.
 */
package com.bridador.yspt.bean;

/**
 * 加入对接请求
 */
public class AddDockingBean {
    private String userid;
    private String code;
    private String id;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
