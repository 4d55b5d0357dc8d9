/*
 * Describes a single list entry whose fields cover a channel (op), a project (id, item_name), an
 * operator (name) and a region (cityid, cityname). Any field that is never set stays null, and
 * every string is stored exactly as given.
 */
package com.bridador.yspt.bean;

/**
 * 列表项：通道（op）、项目（id、item_name）、运营商（name）、地区（cityid、cityname）
 */
public class BaseRootBean1 {
    /**
     * Unlike the other fields this one is a primitive, so a new entry starts with false rather
     * than null.
     */
    private boolean show;
    private String id;
    private String item_name;
    private String op;
    private String name;
    private String cityid;
    private String cityname;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }
}
