/*
 * Carries the reply to the recharge record request: MainBean's code and message plus a list of
 * ChargeDataBean records for the adapter.
 */
package com.bridador.yspt.bean;

import java.util.List;

/**
 * 充值记录回复
 */
public class ChargeRecordBean extends MainBean {
    private List<ChargeDataBean> data;

    public List<ChargeDataBean> getData() {
        return data;
    }

    public void setData(List<ChargeDataBean> data) {
        this.data = data;
    }
}
