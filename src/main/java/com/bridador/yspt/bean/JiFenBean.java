/*
 * Holds a response with a code, a message and one JiFenData record of four text values, phone_num,
 * discount, points and rank_name. Every field is set and read only through plain accessors.
 */
package com.bridador.yspt.bean;

import java.io.Serializable;

public class JiFenBean implements Serializable {

    private int code;
    private JiFenData data;
    private String message;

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

    public JiFenData getData() {
        return data;
    }

    public void setData(JiFenData data) {
        this.data = data;
    }

    /**
     * Non-static inner class: creating one needs an enclosing JiFenBean, as in bean.new
     * JiFenData(). Its values are Strings, so numeric use needs parsing.
     */
    public class JiFenData {

        private String phone_num;
        private String discount;
        private String points;
        private String rank_name;

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public String getRank_name() {
            return rank_name;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getPoints() {
            return points;
        }

        public void setPhone_num(String phone_num) {
            this.phone_num = phone_num;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscount() {
            return discount;
        }
    }
}
