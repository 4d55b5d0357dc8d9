/*
 * Carries the reply listing project types; each ItemTypeData pairs an int id with a typename that
 * PopupWindowAdapter shows.
 */
package com.bridador.yspt.bean;

import java.util.List;

/**
 * 项目类型列表回复
 */
public class ItemTypeBean extends MainBean {
    private List<ItemTypeData> data;

    public List<ItemTypeData> getData() {
        return data;
    }

    public void setData(List<ItemTypeData> data) {
        this.data = data;
    }

    public static class ItemTypeData {
        /**
         * This id is an int, so it reads 0 when not set rather than null, unlike the string ids
         * elsewhere.
         */
        private int id;
        private String typename;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }
}
