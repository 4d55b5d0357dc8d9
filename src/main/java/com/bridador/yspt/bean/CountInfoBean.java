/*
 * Carries the personal info reply, whose data list holds AlterPersonalInfoBean, the same shape
 * used to send changes back.
 */
package com.bridador.yspt.bean;

import java.util.List;

/**
 * 个人资料回复，data[0] 与修改资料的请求同形
 */
public class CountInfoBean extends MainBean {
    private List<AlterPersonalInfoBean> data;

    public List<AlterPersonalInfoBean> getData() {
        return data;
    }

    public void setData(List<AlterPersonalInfoBean> data) {
        this.data = data;
    }
}
