/*
 * Resets a forgotten password in two requests. getCode sends the typed email to MyUrl.emailCode so
 * the server mails a verification code, and changePsd posts the email, the code and both passwords
 * to MyUrl.findPassword. Each request wraps a FindPasswordBean as one JSON string in the param
 * body field and checks the returned code, where 0 means success. The save button calls changePsd
 * only after the code box and both password boxes are non-empty and the two passwords match.
 */
package com.bridador.yspt.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.bridador.yspt.R;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.FindPasswordBean;
import com.bridador.yspt.bean.MainBean;
import com.bridador.yspt.bean.MainBean1;
import com.bridador.yspt.myurl.MyUrl;
import com.bridador.yspt.utils.T;

/**
 * 找回密码
 */

public class FindPasswordActivity extends FragmentActivity implements View.OnClickListener{

    private TextView tv_title;
    private TextView tv_getcode;
    private ImageButton iv_back;
    private EditText et_email;
    private EditText et_code;
    private EditText et_psd1;
    private EditText et_psd2;
    private Button btn_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findpassword);
        ExitApplication.getInstance().addActivity(this);
        tv_title = (TextView) findViewById(R.id.findpassword_tv_title);
        tv_getcode = (TextView) findViewById(R.id.findpassword_tv_getcode);

        iv_back = (ImageButton) findViewById(R.id.findpassword_iv_back);
        et_email = (EditText) findViewById(R.id.findpassword_et_email);
        et_code = (EditText) findViewById(R.id.findpassword_et_code);
        et_psd1 = (EditText) findViewById(R.id.findpassword_et_psd1);
        et_psd2 = (EditText) findViewById(R.id.findpassword_et_psd2);
        btn_save = (Button) findViewById(R.id.findpassword_btn_save);


        tv_title.setText("找回密码");


        iv_back.setOnClickListener(this);
        tv_getcode.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.findpassword_iv_back:
                finish();
                break;
            case R.id.findpassword_tv_getcode:
                getCode();
                break;
            case R.id.findpassword_btn_save:
                // The checks run in order: code, new password, repeated password, then equality.
                // Only the first problem is reported, so an empty code with mismatched passwords
                // shows only the code prompt.
                if (et_code.getText().toString().equals("")){
                    T.shortToast(FindPasswordActivity.this,"请输入验证码");
                }else{
                    if (et_psd1.getText().toString().equals("")){
                        T.shortToast(FindPasswordActivity.this,"请输入新密码");
                    }else{
                        if (et_psd2.getText().toString().equals("")){
                            T.shortToast(FindPasswordActivity.this,"请输入重置密码");
                        }else{
                            // This is an exact string comparison, so a trailing space counts as a
                            // difference.
                            if (et_psd1.getText().toString().equals(et_psd2.getText().toString())){
                                changePsd();
                            }else{
                                T.shortToast(FindPasswordActivity.this,"两次密码输入不一致");
                            }
                        }

                    }
                }
                break;
        }
    }

    /**
     * Every field is read at call time, so the request carries the email box's current text, which
     * may differ from the text getCode sent.
     */
    private void changePsd() {
        RequestParams params = new RequestParams();
        FindPasswordBean bean = new FindPasswordBean();
        bean.setEmail(et_email.getText().toString());
        bean.setVf_code(et_code.getText().toString());
        bean.setPassword1(et_psd1.getText().toString());
        bean.setPassword2(et_psd2.getText().toString());
        String jsonString = JSON.toJSONString(bean);

        params.addBodyParameter("param", jsonString);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, MyUrl.findPassword, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    // Any code other than 0 shows the server's own message, and the screen stays
                    // open so the user can try again.
                    MainBean nb = JSON.parseObject(result, MainBean.class);
                    if (nb.getCode() == 0) {
                        T.shortToast(getApplicationContext(),"重置成功");
                        // The screen closes only on success, returning the user to the previous
                        // screen.
                        finish();
                    } else {
                        T.shortToast(getApplicationContext(), nb.getMessage());
                    }
                } catch (Exception e) {
                    // Covers a body that cannot be parsed as MainBean. The stack trace goes to the
                    // log and the user sees a parse-failure toast.
                    e.printStackTrace();
                    T.shortToast(getApplicationContext(), "数据解析失败");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // msg is the HTTP library's failure text.
                T.shortToast(getApplicationContext(),msg);
            }
        });
    }

    /**
     * Only the email is filled in; the other bean fields stay unset.
     */
    private void getCode() {
        RequestParams params = new RequestParams();
        FindPasswordBean bean = new FindPasswordBean();
        bean.setEmail(et_email.getText().toString());
        String jsonString = JSON.toJSONString(bean);
        params.addBodyParameter("param", jsonString);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, MyUrl.emailCode, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    // The reply is read as MainBean1 here, not as MainBean as in changePsd.
                    MainBean1 nb = JSON.parseObject(result, MainBean1.class);
                    if (nb.getCode() == 0) {
                        // Success only confirms that the code was sent; the user still has to type
                        // it into the code box before saving.
                        T.shortToast(getApplicationContext(),"验证码已发送到邮箱");
                    } else {
                        T.shortToast(getApplicationContext(), nb.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.shortToast(getApplicationContext(), "数据解析失败");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                T.shortToast(getApplicationContext(),msg);
            }
        });
    }
}
