/*
 * Serves as the base that reply beans extend, so every reply exposes getCode and getMessage
 * alongside its own data. Because code is a primitive int, it is 0 until set.
 */
package com.bridador.yspt.bean;

/**
 * 回复：code（0 为成功）和 message；其他回复 bean 以它为基类
 */
public class MainBean {
    private int code;
    private String message;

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
}
