/*
 * Holds an int code, a message, a message_type and a list of account records, each a nested
 * DataBean carrying one account's profile, balances, counts and settings. The accessors of both
 * the envelope and the nested class only store and return values as they are, with no copying or
 * checks. Both classes implement Serializable without a serialVersionUID. Adding, removing or
 * retyping a field therefore changes the computed identity, and previously serialized instances
 * will no longer load.
 */
package com.bridador.yspt.bean;

import java.io.Serializable;
import java.util.List;

public class CountDetailsBean implements Serializable {

    /**
     * code defaults to 0, and message and message_type to null, until set; nothing here maps a
     * code value to a meaning.
     */
    private int code;
    private String message;
    private String message_type;

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    /**
     * integtal : 积分
     * card_money : 账户余额
     * experience : 接码次数
     * money : 今日收益
     * per_money : 平台余额
     * state : 认证
     * phone_num : 业务数量
     * points : 收益
     */

    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, or null if setData was never called or was given null, so
     * callers should check for null before iterating. Changes made through the returned list
     * change this object's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits by the caller show up
     * here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static so it can be created without an envelope instance. Inside this file the
     * simple name DataBean means this nested class, which shadows the top-level DataBean of the
     * same package; code elsewhere must write CountDetailsBean.DataBean to reach it.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String user_name;
        private String truename;

        /**
         * password, login_token and the alipay_ fields are plain Strings. Since none is marked
         * transient, they are included in Java serialization of this object.
         */
        private String password;
        private String qq;
        private String phone;
        private int rank_id;

        /**
         * telphone is typed Object, unlike phone, which is a String, so a reader must check its
         * runtime type before casting. The same holds for birthday, remark, referee_id,
         * tenpay_name and tenpay_number.
         */
        private Object telphone;
        private String email;

        private String sex;
        /**
         * Numeric fields mix types: integtal, money and expense are doubles, while card_money,
         * experience, points and the other counts are ints, and per_money, income_total,
         * frozen_money and withdraw are Strings. Arithmetic across them needs explicit conversion,
         * and a String value must be parsed first.
         */
        private double integtal;
        private int card_money;// 账户余额
        private int experience;
        private double money;

        private String per_money;
        private String income_total;

        private String frozen_money;
        private String icon;
        /**
         * state is an int whose values are not given names anywhere in this class, so comparisons
         * use raw numbers.
         */
        private int state;
        private Object birthday;
        /**
         * register_time and login_time are ints; they hold whatever whole number is set, with no
         * unit or conversion applied here.
         */
        private int register_time;

        private String user_type;
        private String type;
        /**
         * isdel, is_develop and isitem are ints rather than booleans, so whether to test for
         * nonzero or for an exact value is up to the reader.
         */
        private int isdel;
        private Object remark;
        private String signat;
        private String alipay_name;
        private String alipay_number;
        private Object tenpay_name;
        private Object tenpay_number;
        private int login_time;
        private String op;
        private String cs_qq;
        private String login_token;
        private String withdraw;
        /**
         * superior_account is a String while superior_money and deve_money are ints; no code here
         * relates any of them to another.
         */
        private String superior_account;
        private int superior_money;
        private int deve_money;
        private int per_price;
        private int is_develop;
        /**
         * not_item and noitem are two separate String fields with separate accessors, and
         * noitem_num is an int kept apart from both; setting one never updates the others.
         */
        private String not_item;


        private Object referee_id;
        /**
         * rank_name and rank_id are independent; this class does not look one up from the other or
         * keep them consistent.
         */
        private String rank_name;
        private int phone_num;
        private int points;
        /**
         * discount is an int; its accessors apply no scale or percentage conversion.
         */
        private int discount;
        private String noitem;
        private int noitem_num;
        private double expense;
        private int isitem;


        /**
         * Each accessor below is a plain pass-through that stores or returns its field unchanged.
         * The value read back is exactly what was last set, or the type default of 0, 0.0 or null.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRank_id() {
            return rank_id;
        }

        public void setRank_id(int rank_id) {
            this.rank_id = rank_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Object getTelphone() {
            return telphone;
        }

        public void setTelphone(Object telphone) {
            this.telphone = telphone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * The getter keeps the field's own spelling, getIntegtal, so renaming the field also
         * changes this public method name.
         */
        public double getIntegtal() {
            return integtal;
        }

        public void setIntegtal(double integtal) {
            this.integtal = integtal;
        }

        public int getCard_money() {
            return card_money;
        }

        public void setCard_money(int card_money) {
            this.card_money = card_money;
        }

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getPer_money() {
            return per_money;
        }

        public void setPer_money(String per_money) {
            this.per_money = per_money;
        }

        public String getIncome_total() {
            return income_total;
        }

        public void setIncome_total(String income_total) {
            this.income_total = income_total;
        }

        public String getFrozen_money() {
            return frozen_money;
        }

        public void setFrozen_money(String frozen_money) {
            this.frozen_money = frozen_money;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public int getRegister_time() {
            return register_time;
        }

        public void setRegister_time(int register_time) {
            this.register_time = register_time;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public int getIsdel() {
            return isdel;
        }

        public void setIsdel(int isdel) {
            this.isdel = isdel;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getSignat() {
            return signat;
        }

        public void setSignat(String signat) {
            this.signat = signat;
        }

        public String getAlipay_name() {
            return alipay_name;
        }

        public void setAlipay_name(String alipay_name) {
            this.alipay_name = alipay_name;
        }

        public String getAlipay_number() {
            return alipay_number;
        }

        public void setAlipay_number(String alipay_number) {
            this.alipay_number = alipay_number;
        }

        public Object getTenpay_name() {
            return tenpay_name;
        }

        public void setTenpay_name(Object tenpay_name) {
            this.tenpay_name = tenpay_name;
        }

        public Object getTenpay_number() {
            return tenpay_number;
        }

        public void setTenpay_number(Object tenpay_number) {
            this.tenpay_number = tenpay_number;
        }

        public int getLogin_time() {
            return login_time;
        }

        public void setLogin_time(int login_time) {
            this.login_time = login_time;
        }

        public String getOp() {
            return op;
        }

        public void setOp(String op) {
            this.op = op;
        }

        public String getCs_qq() {
            return cs_qq;
        }

        public void setCs_qq(String cs_qq) {
            this.cs_qq = cs_qq;
        }

        public String getLogin_token() {
            return login_token;
        }

        public void setLogin_token(String login_token) {
            this.login_token = login_token;
        }

        public String getWithdraw() {
            return withdraw;
        }

        public void setWithdraw(String withdraw) {
            this.withdraw = withdraw;
        }

        public String getSuperior_account() {
            return superior_account;
        }

        public void setSuperior_account(String superior_account) {
            this.superior_account = superior_account;
        }

        public int getSuperior_money() {
            return superior_money;
        }

        public void setSuperior_money(int superior_money) {
            this.superior_money = superior_money;
        }

        public int getDeve_money() {
            return deve_money;
        }

        public void setDeve_money(int deve_money) {
            this.deve_money = deve_money;
        }

        public int getPer_price() {
            return per_price;
        }

        public void setPer_price(int per_price) {
            this.per_price = per_price;
        }

        public int getIs_develop() {
            return is_develop;
        }

        public void setIs_develop(int is_develop) {
            this.is_develop = is_develop;
        }

        public String getNot_item() {
            return not_item;
        }

        public void setNot_item(String not_item) {
            this.not_item = not_item;
        }

        public Object getReferee_id() {
            return referee_id;
        }

        public void setReferee_id(Object referee_id) {
            this.referee_id = referee_id;
        }

        public double getExpense() {
            return expense;
        }

        public void setExpense(double expense) {
            this.expense = expense;
        }

        public int getIsitem() {
            return isitem;
        }

        public void setIsitem(int isitem) {
            this.isitem = isitem;
        }

        public String getRank_name() {
            return rank_name;
        }

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        /**
         * phone_num is a whole count; its getter returns 0 when never set, which reads the same as
         * a real count of zero.
         */
        public int getPhone_num() {
            return phone_num;
        }

        public void setPhone_num(int phone_num) {
            this.phone_num = phone_num;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public String getNoitem() {
            return noitem;
        }

        public void setNoitem(String noitem) {
            this.noitem = noitem;
        }

        public int getNoitem_num() {
            return noitem_num;
        }

        public void setNoitem_num(int noitem_num) {
            this.noitem_num = noitem_num;
        }
    }
}
