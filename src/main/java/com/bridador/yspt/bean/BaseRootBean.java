/*
 * Bundles fields that several screens and requests share into one mutable, Serializable holder:
 * list-selection flags, a row position, popup text and code slots, item and phone details, and
 * release data. Each field has a plain getter and setter that store and return the value as given
 * with no validation. Any caller may fill only the subset it needs and leave the rest at their
 * defaults. Unset Strings read as null, the two booleans as false, and id and rowno as 0.
 */
package com.bridador.yspt.bean;

import java.io.Serializable;

/**
 * desc: 公共的Bean类，用来保存网络请求的公共数据
 */
public class BaseRootBean implements Serializable {
    /**
     * whether and check are separate flags; setting one never changes the other, so a screen that
     * uses both must keep them in step itself.
     */
    private boolean whether;//列表界面，各个条目是否被选中
    private boolean check;//获取号码过程中，是否已经被选中
    /**
     * Defaults to 0, which is also a valid first position, so callers cannot use 0 to mean unset.
     */
    private int rowno;//进入验证码界面后，原始的位置
    // 弹出框
    private String fatherid;
    /**
     * content through content3 and authcode through authcode3 are six independent slots with no
     * array behind them, so supporting a fourth means adding a field and its two accessors.
     */
    private String content;
    private String content2;
    private String content3;
    private String authcode;
    private String authcode2;
    private String authcode3;

    /**
     * id is an int while item_id, phoneid and userid are Strings, so comparing them needs an
     * explicit conversion.
     */
    private int id;
    private String com;
    private String telphone;
    private String item_name;
    private String single_price;
    private String item_id;
    //项目申请界面，项目种类
    private String item_type_name;
    private String remark;
    /**
     * is_release is a String, not a boolean; its accepted values are set by whoever fills it and
     * are not checked here.
     */
    private String is_release;

    //发布项目进行中
    private String nums;
    private String butt;//对接人
    private String require;//项目要求

    //释放号码
    private String op;//释放的原因
    private String phoneid;//需要接码的手机号的唯一标识
    private String userid;//商户的 ID

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getIs_release() {
        return is_release;
    }

    public void setIs_release(String is_release) {
        this.is_release = is_release;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getWhether() {
        return whether;
    }

    public void setWhether(boolean whether) {
        this.whether = whether;
    }

    public String getFatherid() {
        return fatherid;
    }

    public void setFatherid(String fatherid) {
        this.fatherid = fatherid;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getButt() {
        return butt;
    }

    public void setButt(String butt) {
        this.butt = butt;
    }

    public String getRequire() {
        return require;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getPhoneid() {
        return phoneid;
    }

    public void setPhoneid(String phoneid) {
        this.phoneid = phoneid;
    }

    /**
     * Stores the position as given. Negative values or ones past a list's end are not rejected
     * here, so readers that index with it must bound-check.
     */
    public void setRowno(int rowno) {
        this.rowno = rowno;
    }

    public int getRowno() {
        return rowno;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getCom() {
        return com;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setSingle_price(String single_price) {
        this.single_price = single_price;
    }

    public String getSingle_price() {
        return single_price;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent3(String content3) {
        this.content3 = content3;
    }

    public String getContent3() {
        return content3;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode2(String authcode2) {
        this.authcode2 = authcode2;
    }

    public String getAuthcode2() {
        return authcode2;
    }

    public void setAuthcode3(String authcode3) {
        this.authcode3 = authcode3;
    }

    public String getAuthcode3() {
        return authcode3;
    }

    public void setItem_type_name(String item_type_name) {
        this.item_type_name = item_type_name;
    }

    public String getItem_type_name() {
        return item_type_name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

}
