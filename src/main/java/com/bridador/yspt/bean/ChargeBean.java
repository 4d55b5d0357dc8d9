/*
 * Requests a user's recharge records, optionally limited by a start time, an end time and a trade
 * number. The times are plain strings, so their format and the order of start and end are not
 * checked here.
 */
package com.bridador.yspt.bean;

/**
 * 充值记录请求
 */
public class ChargeBean {
    private String userid;
    private String endtime;
    private String starttime;
    private String trade_no;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}
