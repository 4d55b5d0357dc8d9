/*
 * Holds a response with a code, a message and a list of ProjectDataBean records, each describing
 * one item by ids, name, type, price, address and two collect markers. Values pass through plain
 * getters and setters only. getData returns the same list that setData stored, or null before it
 * is set.
 */
package com.bridador.yspt.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectListBean implements Serializable {

    private int code;
    private String message;
    private List<ProjectDataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ProjectDataBean> getData() {
        return data;
    }

    public void setData(List<ProjectDataBean> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing ProjectListBean, as in bean.new
     * ProjectDataBean().
     */
    public class ProjectDataBean {

        private String id;
        private String item_id;
        private String item_name;
        private String item_type;
        private String single_price;
        private String address;
        /**
         * An int that defaults to 0 when unset; the setter accepts any int.
         */
        private int is_butt;
        /**
         * is_Collect (text, property name is_Collect) and isCollect (boolean, property name
         * collect) are stored separately. Setting one never updates the other, so a caller must
         * keep them in step itself.
         */
        private String is_Collect;
        private boolean isCollect;

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public boolean isCollect() {
            return isCollect;
        }

        public void setCollect(boolean collect) {
            isCollect = collect;
        }

        public String getIs_Collect() {
            return is_Collect;
        }

        public void setIs_Collect(String is_Collect) {
            this.is_Collect = is_Collect;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public String getItem_type() {
            return item_type;
        }

        public void setSingle_price(String single_price) {
            this.single_price = single_price;
        }

        public String getSingle_price() {
            return single_price;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setIs_butt(int is_butt) {
            this.is_butt = is_butt;
        }

        public int getIs_butt() {
            return is_butt;
        }
    }
}
