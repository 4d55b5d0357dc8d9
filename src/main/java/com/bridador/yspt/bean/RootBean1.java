/*
 * Reply with a data list of DataBean1 over Bean2's fields; getmessage_type only forwards to the
 * inherited getMessage_type, giving the same value a second name.
 */
package com.bridador.yspt.bean;

import java.util.List;

/**
 * 登录、申请项目、发短信的回复；data[0] 为用户
 */
public class RootBean1 extends Bean2 {
    private List<DataBean1> data;

    public List<DataBean1> getData() {
        return data;
    }

    public void setData(List<DataBean1> data) {
        this.data = data;
    }

    public String getmessage_type() {
        return getMessage_type();
    }
}
