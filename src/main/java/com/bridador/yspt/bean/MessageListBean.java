/*
 * Carries the message record reply: MainBean's code and message plus a list of MessageData
 * entries. MessageListAdapter shows each entry's add time, phone, balance money and content.
 * ChooseCommonAdapter shows each entry's item name or phone as a filter choice.
 */
package com.bridador.yspt.bean;

import java.util.List;

/**
 * 短信记录回复
 */
public class MessageListBean extends MainBean {
    private List<MessageData> data;

    public List<MessageData> getData() {
        return data;
    }

    public void setData(List<MessageData> data) {
        this.data = data;
    }

    /**
     * The nested type is static, with one instance per message. Every field is a String as
     * received, so balance_money is text rather than a number and addtime is never parsed.
     */
    public static class MessageData {
        private String item_name;
        private String telphone;
        private String addtime;
        private String balance_money;
        private String content;

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getBalance_money() {
            return balance_money;
        }

        public void setBalance_money(String balance_money) {
            this.balance_money = balance_money;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
