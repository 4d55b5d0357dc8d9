/*
 * Carries the reply to taking numbers: MainBean's code and message plus a data list of
 * BaseRootBean entries holding the numbers.
 */
package com.bridador.yspt.bean;

import java.util.List;

/**
 * 取号回复，data 为取到的号码
 */
public class BaseRoorBean3 extends MainBean {
    private List<BaseRootBean> data;

    public List<BaseRootBean> getData() {
        return data;
    }

    public void setData(List<BaseRootBean> data) {
        this.data = data;
    }
}
