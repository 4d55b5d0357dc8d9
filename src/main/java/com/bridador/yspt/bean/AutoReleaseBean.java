/*
 * Carries a request to release numbers automatically: the user id plus a list of BaseRootBean
 * entries. setList keeps the caller's list reference without copying it.
 */
package com.bridador.yspt.bean;

import java.util.List;

/**
 * 自动释放号码请求
 */
public class AutoReleaseBean {
    private String userid;
    private List<BaseRootBean> list;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<BaseRootBean> getList() {
        return list;
    }

    public void setList(List<BaseRootBean> list) {
        this.list = list;
    }
}
