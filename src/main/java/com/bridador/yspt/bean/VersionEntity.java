/*
 * Maps the version-check reply: MainBean's fields plus a data list of the nested DataBean, each
 * entry holding version as a double and version_url as a string. The nested DataBean is its own
 * class, separate from DataBean1 and the other beans' DataBean classes.
 */
package com.bridador.yspt.bean;

import java.util.List;

/**
 * 版本检查回复
 */
public class VersionEntity extends MainBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private double version;
        private String version_url;

        public double getVersion() {
            return version;
        }

        public void setVersion(double version) {
            this.version = version;
        }

        public String getVersion_url() {
            return version_url;
        }

        public void setVersion_url(String version_url) {
            this.version_url = version_url;
        }
    }
}
