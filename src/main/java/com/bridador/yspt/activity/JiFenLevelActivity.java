/*
 * Shows the signed-in user's points, rank name, phone number count and discount on one screen.
 * onCreate inflates the layout and registers the activity with ExitApplication. It then binds the
 * views in initView and only after that calls getData, so the text views exist before the response
 * callback writes to them. getData reads the stored user id and posts it as JSON to MyUrl.getLevel
 * through xUtils. The callback then fills the four labels or toasts the server's message, and the
 * back arrow is the only click handled.
 */
package com.bridador.yspt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.bridador.yspt.bean.Bean;
import com.bridador.yspt.bean.JiFenBean;
import com.bridador.yspt.myurl.MyUrl;
import com.bridador.yspt.utils.T;

/**
 * 积分等级
 */
public class JiFenLevelActivity extends Activity implements
        android.view.View.OnClickListener {
    /**
     * Label views written only by the request callback; they stay null until initView runs, which
     * is why getData is called after it.
     */
    private TextView tv_jifen, tv_levelname, tv_num, tv_discount, base_title_center;
    private ImageView iv_back;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jifendengji);
        ExitApplication.getInstance().addActivity(this);
        initView();
        getData();
    }

    /**
     * The user id comes from the private "userInfo" preferences and falls back to an empty string
     * when nothing was stored; an empty id is still sent as is.
     */
    private void getData() {
        SharedPreferences preferences = this.getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        String user_id = preferences.getString("userid", "");
        RequestParams params = new RequestParams();
        Bean bean = new Bean();
        bean.setUserid(user_id);
        // The bean is serialised with fastjson and sent as one form field named param, not as
        // separate form fields.
        String jsonString = JSON.toJSONString(bean);
        params.addBodyParameter("param", jsonString);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, MyUrl.getLevel, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        JiFenBean jb = JSON.parseObject(result, JiFenBean.class);
                        // A code of 0 marks success; any other code shows the server's message
                        // instead and leaves the labels with their layout text.
                        if (jb.getCode() == 0) {
                            // Appending an empty string turns a null value into the text "null",
                            // which the following check replaces with "0"; the same pattern
                            // repeats for rank, phone count and discount.
                            String pointsString = jb.getData().getPoints() + "";
                            if (pointsString.equals("null")) {
                                pointsString = "0";
                            }
                            tv_jifen.setText(pointsString + "分");
                            String rankString = jb.getData().getRank_name()
                                    + "";
                            if (rankString.equals("null")) {
                                rankString = "0";
                            }
                            tv_levelname.setText("" + rankString);
                            String phoneString = jb.getData().getPhone_num() + "";
                            if (phoneString.equals("null")) {
                                phoneString = "0";
                            }
                            tv_num.setText(phoneString + "个");
                            String discountString = jb.getData().getDiscount() + "";
                            if (discountString.equals("null")) {
                                discountString = "0";
                            }
                            // The check runs after the null fallback, so only a real value of
                            // exactly 100 shows the fixed no-discount text; any other value, e.g.
                            // 85, is shown as "85%", and a null shows "0%".
                            if (discountString.equals("100")) {
                                String str = "暂无优惠";
                                tv_discount.setText(str);
                            } else {
                                tv_discount.setText(discountString + "%");
                            }
                        } else {
                            T.shortToast(JiFenLevelActivity.this.getApplicationContext(), jb.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On a transport failure the library's message is toasted and the labels
                        // keep their layout text.
                        T.shortToast(
                                JiFenLevelActivity.this.getApplicationContext(),
                                msg);
                    }
                });
    }

    /**
     * The title text and colour are set in code, and the back arrow uses this activity as its
     * listener, handled in onClick.
     */
    private void initView() {
        base_title_center = (TextView) findViewById(R.id.base_title_center);
        base_title_center.setText("积分等级");
        base_title_center.setTextColor(getResources().getColor(R.color.white));
        iv_back = (ImageView) findViewById(R.id.base_back);
        iv_back.setOnClickListener(this);
        tv_jifen = (TextView) this.findViewById(R.id.jifendengji_tv_jifen1);
        tv_levelname = (TextView) this.findViewById(R.id.jifendengji_tv_level1);
        tv_num = (TextView) this.findViewById(R.id.jifendengji_tv_haomashu1);
        tv_discount = (TextView) this.findViewById(R.id.jifendengji_tv_discount1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back:
                finish();
                break;
            default:
                break;
        }
    }
}
