/*
 * Carries the docking list reply: MainBean's code and message plus a list of DockingData entries.
 * Each entry holds an id, user name, single price and status as strings, and DockingAdapter shows
 * one row per entry.
 */
package com.bridador.yspt.bean;

import java.util.List;

/**
 * 专属对接列表回复
 */
public class DockingBean extends MainBean {
    private List<DockingData> data;

    public List<DockingData> getData() {
        return data;
    }

    public void setData(List<DockingData> data) {
        this.data = data;
    }

    /**
     * The nested type is static, so it can be created without a DockingBean instance. All four
     * fields stay null until set, and price and status keep the reply's text exactly as received.
     */
    public static class DockingData {
        private String id;
        private String user_name;
        private String single_price;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getSingle_price() {
            return single_price;
        }

        public void setSingle_price(String single_price) {
            this.single_price = single_price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
