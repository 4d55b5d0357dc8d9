/*
 * Carries the system notice list reply: MainBean's code and message plus NoticeData entries with
 * phone_notice, content and addtime.
 */
package com.bridador.yspt.bean;

import java.util.List;

/**
 * 系统公告列表回复
 */
public class NoticeBean extends MainBean {
    private List<NoticeData> data;

    public List<NoticeData> getData() {
        return data;
    }

    public void setData(List<NoticeData> data) {
        this.data = data;
    }

    /**
     * NoticeAdapter shows only content and addtime. phone_notice is carried here with its own
     * getter and setter but is not part of the row.
     */
    public static class NoticeData {
        private String phone_notice;
        private String content;
        private String addtime;

        public String getPhone_notice() {
            return phone_notice;
        }

        public void setPhone_notice(String phone_notice) {
            this.phone_notice = phone_notice;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
