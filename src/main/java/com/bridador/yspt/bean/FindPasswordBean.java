/*
 * Carries the requests for two steps of password recovery: sending a code to the email, then
 * resetting with vf_code and the new password entered twice. Whether password1 and password2 match
 * is not checked here; both are stored as given.
 */
package com.bridador.yspt.bean;

/**
 * 找回密码请求（发邮箱验证码、重置）
 */
public class FindPasswordBean {
    private String email;
    private String vf_code;
    private String password1;
    private String password2;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getVf_code() {
        return vf_code;
    }

    public void setVf_code(String vf_code) {
        this.vf_code = vf_code;
    }

    public String getPassword1() {
        return password1;
    }

    public void setPassword1(String password1) {
        this.password1 = password1;
    }

    public String getPassword2() {
        return password2;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }
}
