/*
 * Runs the registration form for two account kinds, chosen by tapping either an image or a text
 * label for each kind. The choice sets `type` and swaps which hint labels are visible. The
 * register button validates the fields according to `type`, then `register` sends every field,
 * plus a fixed message type, through `MyApplication.HttpMethod1` as parallel key and value lists.
 * The reply is parsed into a `RegisterRootBean` and its message is always shown. The activity
 * closes only when the reply code is 0; otherwise the form stays open for correction.
 */
package com.bridador.yspt.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bridador.yspt.R;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.RegisterRootBean;
import com.bridador.yspt.myview.MyApplication;
import com.bridador.yspt.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册页面
 */
public class RegisterActivity extends FragmentActivity implements
        View.OnClickListener {
    private ImageView iv_back, iv_common, iv_coop;
    private TextView tv_common, tv_coop, tv_zfb1, tv_zfb2, tv_zfb3, tv_zfb4;
    private EditText et_code, et_qq, et_phone;

    private EditText et_username, et_psd1, et_psd2, et_email, et_zfb1, et_zfb2;
    private Button btn_login;
    /**
     * Starts as "1", so a user who never taps a type selector is validated and registered as a
     * personal account.
     */
    private String type = "1";//账户类型,1:个人账户 2:合作商户

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        //添加Activity到堆栈
        ExitApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.register_iv_back);
        iv_common = (ImageView) findViewById(R.id.register_activity_iv_common);
        iv_coop = (ImageView) findViewById(R.id.register_activity_iv_coop);
        tv_common = (TextView) findViewById(R.id.register_acticity_tv_common);
        tv_coop = (TextView) findViewById(R.id.register_activity_tv_coop);
        et_username = (EditText) findViewById(R.id.register_et_username);
        tv_zfb1 = (TextView) findViewById(R.id.register_tv_zfb1);
        tv_zfb2 = (TextView) findViewById(R.id.register_tv_zfb2);
        tv_zfb3 = (TextView) findViewById(R.id.register_tv_zfb3);
        tv_zfb4 = (TextView) findViewById(R.id.register_tv_zfb4);
        et_psd1 = (EditText) findViewById(R.id.register_et_psd1);
        et_psd2 = (EditText) findViewById(R.id.register_et_psd2);
        et_email = (EditText) findViewById(R.id.register_et_email);
        et_qq = (EditText) findViewById(R.id.register_et_qq);
        et_phone = (EditText) findViewById(R.id.register_et_phone);
        et_zfb1 = (EditText) findViewById(R.id.register_et_zfb1);
        et_zfb2 = (EditText) findViewById(R.id.register_et_zfb2);
        btn_login = (Button) findViewById(R.id.register_btn_login);
        iv_common.setOnClickListener(this);
        iv_coop.setOnClickListener(this);
        tv_common.setOnClickListener(this);
        tv_coop.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_iv_back://关闭页面
                this.finish();
                break;
            case R.id.register_activity_iv_common://点击普通账户
            case R.id.register_acticity_tv_common://点击普通账户
                iv_common.setImageResource(R.drawable.xuanzhong);
                iv_coop.setImageResource(R.drawable.weixuan);
                //账户类型
                type = "1";
                // Personal accounts show labels 2 and 4 and hide 1 and 3; cooperative accounts
                // show 2 and 3 and hide 1 and 4, so only labels 3 and 4 swap between the two
                // types.
                tv_zfb2.setVisibility(View.VISIBLE);
                tv_zfb4.setVisibility(View.VISIBLE);
                tv_zfb1.setVisibility(View.GONE);
                tv_zfb3.setVisibility(View.GONE);
                break;
            case R.id.register_activity_iv_coop://点击合作账户
            case R.id.register_activity_tv_coop://点击合作账户
                iv_coop.setImageResource(R.drawable.xuanzhong);
                iv_common.setImageResource(R.drawable.weixuan);
                //账户类型
                type = "2";
                tv_zfb1.setVisibility(View.GONE);
                tv_zfb3.setVisibility(View.VISIBLE);
                tv_zfb2.setVisibility(View.VISIBLE);
                tv_zfb4.setVisibility(View.GONE);
                break;
            case R.id.register_btn_login://注册按钮

                // All fields are read at once and are not trimmed, so whitespace-only input counts
                // as non-empty.
                String name = et_username.getText().toString();
                String psd = et_psd1.getText().toString();
                String psd1 = et_psd2.getText().toString();
                String email = et_email.getText().toString();
                String qq = et_qq.getText().toString();
                String phone = et_phone.getText().toString();
                String zhifubaoname = et_zfb1.getText().toString();
                String account = et_zfb2.getText().toString();
                // `type` only ever holds one of the two literals assigned in this class, and
                // identical string literals are the same object, so this identity test selects the
                // branch.
                if (type=="1") {
                    if(!name.equals("")){
                        if (!psd.equals("")) {
                            //判断两次密码是否一致
                            if (psd.equals(psd1)) {
                                // Personal accounts need only a name and a matching, non-empty
                                // password; email, QQ, phone and the Alipay fields are sent as
                                // typed, possibly empty.
                                register(type, name, psd, psd1, email, qq, phone, zhifubaoname, account);
                            }else{
                                //两次输入的密码不一致
                                T.shortToast(this,"两次输入的密码不一致");
                            }
                        }else{
                            //密码不能为空
                            T.shortToast(this,"密码不能为空");
                        }
                    }else{
                        //请输入用户名
                        T.shortToast(this,"请输入用户名");
                    }
                }else if(type=="2") {
                    if(!name.equals("")) {
                        if (!psd.equals("")) {
                            //判断两次密码是否一致
                            if (psd.equals(psd1)) {
                                // Cooperative accounts also require the Alipay account number
                                // (`et_zfb2`); the Alipay name is still optional.
                                if(!account.equals("")){
                                    register(type, name, psd, psd1, email, qq, phone, zhifubaoname, account);
                                }else{
                                    //请输入支付宝账号
                                    T.shortToast(this,"请输入支付宝账号");
                                }
                            }else{
                                //两次输入的密码不一致
                                T.shortToast(this,"两次输入的密码不一致");
                            }
                        }else{
                            //密码不能为空
                            T.shortToast(this,"密码不能为空");
                        }
                    }else{
                        //请输入用户名
                        T.shortToast(this,"请输入用户名");
                    }
                }
                break;
        }
    }

    /**
     * Both callers have already checked that `psd` equals `psd1`, so the confirmation value sent
     * is always identical to the password.
     */
    private void register(String userType, String name,
                                 String psd, String psd1, String email, String qq,
                                 String phone, String zhifubaoname, String account) {
        // Keys and values are matched by position, so the value list below must keep exactly the
        // order of these keys; inserting one without the other shifts every later pair.
        List<String> str_key = new ArrayList<>();
        List<String> str_value = new ArrayList<>();
        str_key.add("type");//1:普通会员 2:合作商户
        str_key.add("user_name");//用户名
        str_key.add("password");//密码
        str_key.add("cf_password");//确认密码
        str_key.add("email");//邮箱
        str_key.add("qq");//QQ
        str_key.add("phone");//手机号码
        str_key.add("alipay_name");//支付宝姓名
        str_key.add("alipay_number");//支付宝账号
        str_key.add("message_type");
        str_value.add(userType);
        str_value.add(name);
        str_value.add(psd);
        str_value.add(psd1);
        str_value.add(email);
        str_value.add(qq);
        str_value.add(phone);
        str_value.add(zhifubaoname);
        str_value.add(account);
        // The message type goes last so that it lines up with the final key, "message_type".
        str_value.add("M_PC_DL_001");
        new MyApplication.HttpMethod1("ws://socket.example:2346",
                str_key, str_value, new MyApplication.HttpMethod1.HttpListener() {

            @Override
            public void onSomeChange(String information) {
                Log.d("--register", information);
                RegisterRootBean bean = JSON.parseObject(information, RegisterRootBean.class);
                String ms = bean.getMessage();
                // The server's message is shown for both success and failure, so rejections such
                // as a taken name reach the user without extra handling.
                T.shortToast(RegisterActivity.this, ms);
                //得到用户id
                if (bean.getCode() == 0) {
                    bean.getData().get(0).getUserid();
                }
                int code = bean.getCode();
                // Only code 0 closes the form; any other code keeps the typed values so the user
                // can fix them and submit again.
                if (code == 0) {
                    RegisterActivity.this.finish();
                }
            }
        });
    }
}
