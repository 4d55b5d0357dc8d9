/*
 * Carries a message_type string alongside MainBean's code and message, which lets a receiver
 * choose how to handle the reply.
 */
package com.bridador.yspt.bean;

/**
 * 带 message_type 的回复，用于按消息类型分发
 */
public class Bean2 extends MainBean {
    private String message_type;

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }
}
