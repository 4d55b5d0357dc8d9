/*
 * Carries a pushed message: Bean2's message_type and MainBean's code and message, plus a list of
 * DataBean entries. One shape serves pushed text messages, number releases and a card going
 * offline, told apart by message_type. Bean3 reuses it unchanged.
 */
package com.bridador.yspt.bean;

import java.util.List;

/**
 * 推送的短信、号码释放和卡下线消息
 */
public class ReceiveMsgBean extends Bean2 {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String as received, including the flag-like is_release and istakeup, so a
     * reader compares text rather than booleans. Fields a message does not use stay null.
     */
    public static class DataBean {
        private String content;
        private String verify;
        private String telphoneid;
        private String is_release;
        private String item_id;
        private String istakeup;
        private String id;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getVerify() {
            return verify;
        }

        public void setVerify(String verify) {
            this.verify = verify;
        }

        public String getTelphoneid() {
            return telphoneid;
        }

        public void setTelphoneid(String telphoneid) {
            this.telphoneid = telphoneid;
        }

        public String getIs_release() {
            return is_release;
        }

        public void setIs_release(String is_release) {
            this.is_release = is_release;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getIstakeup() {
            return istakeup;
        }

        public void setIstakeup(String istakeup) {
            this.istakeup = istakeup;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
