/*
 * Collects a user name, password and user type, remembers them on request, and signs in through a
 * request built by MyApplication.HttpMethod1. onCreate restores the saved fields from the "login"
 * preferences after initView and initData run, so these values overwrite what initData copied from
 * StaticData.preferences. Tapping login shows a progress dialog and calls login, which saves the
 * remember state and user type before sending. The reply reaches DataHandling, which wraps it in a
 * Message for the handler. The handler either toasts the outcome or stores the user's id and name
 * and opens MainActivity.
 */
package com.bridador.yspt.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bridador.yspt.R;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.Bean2;
import com.bridador.yspt.bean.RootBean1;
import com.bridador.yspt.myview.MyApplication;
import com.bridador.yspt.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 登陆页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private boolean isRemember = false;
    private TextView tv_register, tv_remcode, tv_forgetcode, tv_common, tv_coop;
    private ImageView iv_common, iv_coop;
    private EditText et_username, et_psd;
    private Button btn_login;
    /**
     * user_type is static, so its value outlives this activity instance; "1" selects the common
     * option and "2" the coop option, and onCreate reloads it from preferences each time.
     */
    private static String user_type = "1";
    /**
     * Decoded once in initData; only btm_user_yes and btm_user_no are placed on the two type
     * images in this class.
     */
    private Bitmap btm_user_yes, btm_code_yes, btm_code_no, btm_user_no;
    private String str_username, str_psd;
    /**
     * rememberChecked mirrors the check box at login time, while rememberSaved is the stored "tab"
     * flag read at startup to set the box.
     */
    private boolean rememberChecked;
    private boolean rememberSaved;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor_lod;
    private ProgressDialog dialog;
    SharedPreferences mySharedPreferences;//保存信息
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private CheckBox getcode_dtcheck;
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.login_activity);
        ExitApplication.getInstance().addActivity(this);
        dialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("正在登录...");
        sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        initView();
        initData();
        //恢复数据
        str_username = sharedPreferences.getString("et_username", "");
        str_psd = sharedPreferences.getString("et_psd", "");
        // The remember flag defaults to true, so on a first launch with nothing saved the check
        // box starts checked.
        rememberSaved = sharedPreferences.getBoolean("tab", true);
        user_type = sharedPreferences.getString("user_type", "1");
        et_username.setText(str_username);
        et_psd.setText(str_psd);
        // 查找记住密码的CheckBox按钮
        getcode_dtcheck = (CheckBox) findViewById(R.id.getcode_dtcheck);

        //设置监听
        getcode_dtcheck.setOnClickListener(this);
        //设置记住密码
        if (rememberSaved) {
            getcode_dtcheck.setChecked(true);
        }
        //设置用户登陆
        if ("1".equals(user_type)) {
            iv_common.setImageBitmap(btm_user_yes);
            iv_coop.setImageBitmap(btm_user_no);
        } else {
            iv_coop.setImageBitmap(btm_user_yes);
            iv_common.setImageBitmap(btm_user_no);
        }
    }

    /**
     * Each call opens the "login" file and commits one key synchronously; login calls these in
     * sequence, so every value is on disk before the request is sent.
     */
    private void sharedP(String key, String value) {

        pref = this.getSharedPreferences("login", MODE_PRIVATE);
        editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private void sharedP(String key, boolean value) {
        pref = this.getSharedPreferences("login", MODE_PRIVATE);
        editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a press at 10000 ms shows the toast and records that time; a second press
            // at 11500 ms differs by 1500, which is not over 2000, so the app exits. A press at
            // 12500 ms instead shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {

                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();

                exitTime = System.currentTimeMillis();

                // hide keeps the dialog object, so the next login tap can show it again.
                dialog.hide();

            } else {

                finish();
                ExitApplication.getInstance().exit();
                // System.exit(0) ends the whole process after the activities have been finished.
                System.exit(0);

            }
            // Returning true consumes the back key, so the default finish does not run on the
            // first press.
            return true;

        }
        return super.onKeyDown(keyCode, event);

    }

    private void initView() {
        tv_register = (TextView) this
                .findViewById(R.id.login_activity_tv_register);
        tv_remcode = (TextView) this
                .findViewById(R.id.login_activity_tv_remembercode);
        tv_forgetcode = (TextView) this
                .findViewById(R.id.login_activity_tv_forgetcode);
        tv_common = (TextView) this.findViewById(R.id.login_acticity_tv_common);
        tv_coop = (TextView) this.findViewById(R.id.login_activity_tv_coop);
        iv_common = (ImageView) this
                .findViewById(R.id.login_activity_iv_common);
        iv_coop = (ImageView) this.findViewById(R.id.login_activity_iv_coop);
        btn_login = (Button) this.findViewById(R.id.login_acticity_btn_login);
        et_username = (EditText) this
                .findViewById(R.id.login_activity_et_username);
        et_psd = (EditText) this.findViewById(R.id.login_activity_et_psd);
    }

    private void initData() {

        // 选中状态图片
        btm_user_yes = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.xuanzhong);
        btm_user_no = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.weixuan);
        btm_code_yes = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.kai);
        btm_code_no = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.guan);
        tv_common.setOnClickListener(this);
        tv_coop.setOnClickListener(this);
        iv_common.setOnClickListener(this);
        iv_coop.setOnClickListener(this);
        tv_remcode.setOnClickListener(this);
        tv_forgetcode.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        // These StaticData values are replaced in onCreate by the "login" preference values, which
        // every login call rewrites.
        et_username.setText(StaticData.preferences.getString("userName", ""));
        et_psd.setText(StaticData.preferences.getString("passWord", ""));

        // isRemember is set only here; the handler's success branch uses it to decide whether the
        // password is kept in StaticData.preferences, independent of the check box.
        isRemember = StaticData.preferences.getBoolean("remeber", false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getcode_dtcheck:
                // Only updates rememberChecked; login reads the check box again anyway, so what is
                // saved follows the box's state at the moment of login.
                if (getcode_dtcheck.isChecked()) {

                    rememberChecked = true;
                } else {

                    rememberChecked = false;

                }
                break;
            case R.id.login_acticity_tv_common:
            case R.id.login_activity_iv_common:
                iv_common.setImageBitmap(btm_user_yes);
                iv_coop.setImageBitmap(btm_user_no);
                // Selecting a type swaps the two images and sets user_type, which login both saves
                // and sends.
                user_type = "1";
                break;
            case R.id.login_activity_tv_coop:
            case R.id.login_activity_iv_coop:
                iv_coop.setImageBitmap(btm_user_yes);
                iv_common.setImageBitmap(btm_user_no);
                user_type = "2";
                break;
            case R.id.login_acticity_btn_login:
                // The dialog is shown before the request and is dismissed later by DataHandling or
                // the handler.
                dialog.show();
                login();
                break;
            case R.id.login_activity_tv_register:
                Intent intent1 = new Intent(this, RegisterActivity.class);
                startActivity(intent1);
                break;
            case R.id.login_activity_tv_forgetcode:
                Intent intent = new Intent(this, FindPasswordActivity.class);
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    private void login() {

        if (getcode_dtcheck.isChecked()) {

            rememberChecked = true;
        } else {

            rememberChecked = false;
        }
        String name = et_username.getText().toString();
        String psd = et_psd.getText().toString();

        // When unchecked, the stored name and password are cleared to empty strings and "tab" is
        // set to false, so the next onCreate shows empty fields and an unchecked box.
        if (rememberChecked) {
            //记住密码  复选框状态  默认勾选
            sharedP("et_username", name);//通过putString保存文本框用户名内容
            sharedP("et_psd", psd);//通过putString保存文本框密码内容

            sharedP("tab", rememberChecked);//保存标志为true

        } else {

            sharedP("et_username", "");//通过putString保存文本框用户名内容
            sharedP("et_psd", "");//通过putString保存文本框密码内容

            sharedP("tab", false);//保存标志为false

        }
        //用户类型 保存
        sharedP("user_type", user_type);

        // Keys and values are parallel lists matched by position: user_name to name, password to
        // psd, user_type to user_type, message_type to the login code. Reordering one list without
        // the other would pair the wrong fields.
        List<String> str_key = new ArrayList<>();
        List<String> str_value = new ArrayList<>();
        str_key.add("user_name");
        str_key.add("password");
        str_key.add("user_type");
        str_key.add("message_type");
        str_value.add(name);
        str_value.add(psd);
        str_value.add(user_type);
        str_value.add("M_GG_DL_001");
        // The listener's onSomeChange receives the raw reply text and hands it straight to
        // DataHandling.
        new MyApplication.HttpMethod1("ws://socket.example:2346", str_key, str_value,
                new MyApplication.HttpMethod1.HttpListener() {
                    @Override
                    public void onSomeChange(String Information) {
                        DataHandling(Information);
                    }
                });
    }

    /**
     * A Handler built with the no-argument constructor uses the looper of the thread that creates
     * the activity. The toast, preference writes and navigation therefore run there, whatever
     * thread delivered the reply.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {

                // what 0 carries only text in the data bundle under "msg", either the fixed
                // failure text or the server's message.
                case 0:
                    Toast.makeText(getApplicationContext(), msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // The success branch relies on the reply holding at least one data entry; the
                    // first entry supplies the userid and user name that later screens read.
                    RootBean1 rb = (RootBean1) msg.obj;
                    SharedPreferences.Editor editor = StaticData.preferences.edit();
                    String userid = rb.getData().get(0).getUserid();
                    String userName = rb.getData().get(0).getUser_name();
                    editor.putString("userid", userid);
                    editor.putString("username", userName);
                    editor.putBoolean("remeber", isRemember);
                    editor.putString("userName", et_username.getText().toString());
                    if (isRemember) {
                        editor.putString("passWord", et_psd.getText().toString());

                    } else {
                        editor.putString("passWord", "");
                    }
                    editor.commit();
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    // finish removes the login screen, so pressing back in MainActivity does not
                    // return here.
                    finish();
                    break;
                default:
                    break;

            }
            // dismiss runs after either branch, so the dialog closes even though DataHandling
            // already dismissed it once.
            dialog.dismiss();
        }
    };

    /**
     * Every path starts from a Message with what 0 and a fresh bundle; the branches below only
     * change what and the text.
     */
    private void DataHandling(String Information) {
        dialog.dismiss();
        android.os.Message message = new android.os.Message();
        message.what = 0;
        Bundle b = new Bundle();
        // An empty reply string becomes the fixed failure toast without any parsing.
        if ("".equals(Information)) {
            b.putString("msg", "登录失败!");
            message.setData(b);
            handler.sendMessage(message);
        } else {
            try {
                Bean2 bean2 = JSON.parseObject(Information, Bean2.class);
                // The text is first parsed as Bean2 only to read message_type; a reply of type
                // M_KS_DL_003 is dropped without posting anything, so the handler does not run for
                // it.
                if (!"M_KS_DL_003".equals(bean2.getMessage_type())) {
                    RootBean1 rb = JSON.parseObject(Information,
                            RootBean1.class);
                    // Only code 0 upgrades the message to what 1 carrying the parsed bean. Any
                    // other code stays what 0 and toasts the server's message.
                    if (rb.getCode() == 0) {//返回码为0,成功
                        message.what = 1;
                        message.obj = rb;
                    }
                    b.putString("msg", rb.getMessage());
                    message.setData(b);
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                // Any parse or lookup exception is reset to what 0 with the fixed failure text and
                // no object.
                b.putString("msg", "登录失败!");
                message.what = 0;
                message.obj = null;
                message.setData(b);
                handler.sendMessage(message);
            }
        }
    }
}
