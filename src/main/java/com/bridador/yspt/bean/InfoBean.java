/*
 * Holds a response made of a numeric code, a message, a message type and a list of user records,
 * where each DataBean carries one user's profile, contact, payment-account, balance and status
 * values. Both classes are plain mutable holders: every field is set and read only through its own
 * getter and setter, with no checks, conversion or links between fields. Accessor names keep the
 * snake_case field names, so under JavaBeans naming a property-based mapper sees names such as
 * message_type and rank_id. Renaming a field or accessor changes that property name.
 */
package com.bridador.yspt.bean;

import java.util.List;

public class InfoBean {

    /**
     * An int defaults to 0 when never set, so a response whose code was never set reads the same
     * as one whose code is 0.
     */
    private int code;
    private String message;
    private String message_type;
    /**
     * Null until setData is called; getData returns this same list reference, so changes a caller
     * makes to it are seen by every later reader of this bean.
     */
    private List<DataBean> data;

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created without any InfoBean instance, as in new
     * InfoBean.DataBean(), and then added to the list passed to setData.
     */
    public static class DataBean {

        private String truename;
        private String user_name;
        private String password;
        /**
         * Numeric fields in this class are primitives: ones that were never set read as 0 or 0.0,
         * never null, so an absent value cannot be told apart from zero.
         */
        private int id;
        private int rank_id;
        private String phone;
        /**
         * Declared as Object, like birthday, remark, tenpay_name, tenpay_number and referee_id, so
         * the stored value may be of any type or null. A reader must check its runtime type before
         * casting, e.g. instanceof String before using it as text.
         */
        private Object telphone;
        private String qq;
        private String email;
        private String sex;
        /**
         * Kept as double, as are money and expense, so these amounts are binary floating point:
         * 0.1 + 0.2 gives 0.30000000000000004, and results should be rounded before display or
         * equality checks.
         */
        private double integtal;
        private String alipay_name;
        private String alipay_number;
        /**
         * Stored as a 32-bit int, like register_time, so the largest value it can hold is
         * 2147483647; a larger number does not fit this field.
         */
        private int login_time;
        private String cs_qq;
        private String login_token;
        /**
         * card_money, deve_money, per_price and superior_money are whole-number ints, unlike
         * money, which is a double; mixing them in arithmetic promotes the int to double.
         */
        private int card_money;
        private int experience;
        private double money;
        private int deve_money;
        private int per_price;
        /**
         * frozen_money, per_money, withdraw and income_total are held as text, so a caller needing
         * a number must parse it and handle null or text that does not parse, since
         * Double.parseDouble throws NumberFormatException on such input.
         */
        private String frozen_money;
        private String per_money;
        private String withdraw;
        private Object birthday;
        private int register_time;
        private int discount;
        private String noitem;
        private String not_item;
        private int noitem_num;
        private int phone_num;
        private int points;
        private String income_total;
        private String superior_account;
        private int superior_money;
        private String signat;
        private double expense;
        private String icon;
        /**
         * state, isitem, is_develop and isdel are plain ints; their setters accept any int, with
         * no range check.
         */
        private int state;
        private String rank_name;
        private String user_type;
        private Object remark;
        private int isitem;
        private int is_develop;
        private String op;
        private int isdel;
        private String type;
        private Object tenpay_name;
        private Object tenpay_number;
        private Object referee_id;

        /**
         * The accessors below follow a different order from the field list, but each one reads or
         * writes only the field of the same name, with no validation or side effect.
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

        /**
         * Returns the stored text exactly as last set, with no masking or transformation.
         */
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

        /**
         * Returns Object rather than String, unlike getPhone, so callers get whatever value
         * setTelphone last stored and must cast it themselves.
         */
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

        public int getPhone_num() {
            return phone_num;
        }

        public void setPhone_num(int phone_num) {
            this.phone_num = phone_num;
        }

        /**
         * points and discount are ints here, while JiFenBean.JiFenData holds values of the same
         * names as String, so moving values between the two beans needs conversion.
         */
        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        /**
         * type is independent of user_type and rank_name; setting any one of them never changes
         * the others.
         */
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

        /**
         * noitem_num is an int while noitem and not_item are Strings; none of the three is derived
         * from another.
         */
        public int getNoitem_num() {
            return noitem_num;
        }

        public void setNoitem_num(int noitem_num) {
            this.noitem_num = noitem_num;
        }
    }
}
