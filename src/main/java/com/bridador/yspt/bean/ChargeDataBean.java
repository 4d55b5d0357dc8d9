/*
 * Serves two roles. As a recharge request it carries trade_no and username; as one recharge record
 * it carries trade_no, type and money, which ChargeRecordAdapter shows. Amounts and types are kept
 * as strings.
 */
package com.bridador.yspt.bean;

/**
 * 充值：请求（trade_no、username）和充值记录的一条
 */
public class ChargeDataBean {
    private String trade_no;
    private String username;
    private String type;
    private String money;

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
