/*
 * Maps the registration reply: MainBean's fields plus a data list whose entries are DataBean, a
 * subclass of DataBean1 that adds nothing.
 */
package com.bridador.yspt.bean;

import java.util.List;

/**
 * 注册回复；data[0].userid 为新用户
 */
public class RegisterRootBean extends MainBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends DataBean1 {
    }
}
