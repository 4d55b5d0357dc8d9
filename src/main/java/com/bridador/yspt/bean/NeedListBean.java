/*
 * Carries the reply to the my-needs request: MainBean's code and message plus NeedListData entries
 * that NeedListAdapter renders one per row.
 */
package com.bridador.yspt.bean;

import java.util.List;

/**
 * 我的需求列表回复
 */
public class NeedListBean extends MainBean {
    /**
     * This list is null until set; NeedListAdapter calls size() on whatever list it receives.
     */
    private List<NeedListData> data;

    public List<NeedListData> getData() {
        return data;
    }

    public void setData(List<NeedListData> data) {
        this.data = data;
    }

    /**
     * Each static nested entry holds an id, item name, single price and status, all strings kept
     * as received. An unset field stays null and shows as empty text in its row.
     */
    public static class NeedListData {
        private String id;
        private String item_name;
        private String single_price;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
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
