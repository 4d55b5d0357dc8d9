/*
 * Reply with MainBean's fields plus a data list of BaseRootBean1 entries; one type serves several
 * list replies.
 */
package com.bridador.yspt.bean;

import java.util.List;

/**
 * 通道、项目、运营商、地区列表回复
 */
public class RequestBean1 extends MainBean {
    private List<BaseRootBean1> data;

    public List<BaseRootBean1> getData() {
        return data;
    }

    public void setData(List<BaseRootBean1> data) {
        this.data = data;
    }
}
