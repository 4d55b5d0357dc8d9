/*
 * Holds one record of item and number details, all as text, plus two boolean flags, show and
 * check, that start false. Every field is reached only through its own getter or setter, with no
 * validation or relation between fields.
 */
package com.bridador.yspt.bean;

public class NumberBean {
    private String id;
    private String rowno;
    private String item_name;
    /**
     * single_price is text, so arithmetic on it needs parsing and handling of null or unparseable
     * values.
     */
    private String single_price;
    private String itme_id;
    private String content;
    /**
     * authcode, authcode2 and authcode3 are three separate fields; setting one leaves the other
     * two unchanged.
     */
    private String authcode;
    private String authcode2;
    private String authcode3;
    private String itme_type_name;
    private String remark;
    /**
     * The boolean accessors are isShow/setShow and isCheck/setCheck, so under JavaBeans naming
     * these properties are named show and check, not isShow and isCheck; both stay false until
     * set.
     */
    private boolean isShow;
    private boolean isCheck;


    /**
     * com, telphone and istakeup are kept as Strings like the rest, so istakeup is compared as
     * text rather than as a boolean or number.
     */
    private String com;
    private String telphone;
    private String istakeup;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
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

    public void setIstakeup(String istakeup) {
        this.istakeup = istakeup;
    }

    public String getIstakeup() {
        return istakeup;
    }

    public String getRowno() {
        return rowno;
    }

    public void setRowno(String rowno) {
        this.rowno = rowno;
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

    public void setItme_id(String itme_id) {
        this.itme_id = itme_id;
    }

    public String getItme_id() {
        return itme_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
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

    public void setItme_type_name(String itme_type_name) {
        this.itme_type_name = itme_type_name;
    }

    public String getItme_type_name() {
        return itme_type_name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
