/*
 * Holds a send time string and an array of send type strings for one record, with plain accessors.
 */
package com.bridador.yspt.bean;

public class DataBean {
    private String send_time;
    /**
     * Starts empty so the getter returns non-null until null is set. The accessors pass the array
     * reference through, so edits to it are shared by every holder.
     */
    private String[] send_types = new String[]{};
    private String scb;

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String[] getSend_types() {
        return send_types;
    }

    public void setSend_types(String[] send_types) {
        this.send_types = send_types;
    }
}
