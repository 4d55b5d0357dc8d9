/*
 * Reply type for release and blacklisting: MainBean's fields plus a data list of ReleaseDetails
 * entries.
 */
package com.bridador.yspt.bean;

import java.util.List;

/**
 * 释放号码、加黑回复
 */
public class ReleaseBean extends MainBean {
    private List<ReleaseDetails> data;

    public List<ReleaseDetails> getData() {
        return data;
    }

    public void setData(List<ReleaseDetails> data) {
        this.data = data;
    }
}
