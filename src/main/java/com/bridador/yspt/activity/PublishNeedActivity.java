/*
 * Collects a demand posting from five text fields and submits it. Once every field is non-empty,
 * the values are copied into a `BaseRootBean` together with the stored user id. The bean is
 * serialised to JSON and POSTed as a single form field "param" to `MyUrl.NeedPush`, using the
 * `HttpUtils` returned by `GetHttpUtils`. A parsed reply shows its message and closes the screen.
 * A parse failure or a transport failure shows a toast and leaves the form open so the user can
 * retry.
 */
package com.bridador.yspt.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.bridador.yspt.bean.BaseRootBean;
import com.bridador.yspt.bean.RequestBean;
import com.bridador.yspt.myurl.MyUrl;
import com.bridador.yspt.utils.GetHttpUtils;
import com.bridador.yspt.utils.T;

/**
 * @params 发布需求界面
 * */
public class PublishNeedActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Index order is significant: slots 0–4 hold item, quantity, price, way and requirement, and
     * the submit handler reads them back by index into the matching bean setters.
     */
    private EditText ets[]=new EditText[5];
    private TextView title;
    private ImageView back;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_need);
        setView();
    }
    private void setView(){
        ets[0]=(EditText) findViewById(R.id.need_item);
        ets[1]=(EditText) findViewById(R.id.need_num);
        ets[2]=(EditText) findViewById(R.id.need_price);
        ets[3]=(EditText) findViewById(R.id.need_way);
        ets[4]=(EditText) findViewById(R.id.need_need);
        title=(TextView) findViewById(R.id.base_title_center);
        back=(ImageView) findViewById(R.id.base_back);
        title.setText("发布需求");
        back.setOnClickListener(this);
        // The same click handler serves the submit button and the back arrow of the shared title
        // bar.
        findViewById(R.id.need_push).setOnClickListener(this);
    }

    /*
     * @params 提交按钮事件
     * @params userId
     * @params httpUtils
     * @params rootMessage 序列化数据
     * */
    private HttpUtils httpUtils;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.need_push:
                // Stops at the first field whose text is exactly empty; there is no trim, so a
                // field containing only spaces passes.
                for (int i = 0; i < ets.length; i++) {
                    if (ets[i].getText().toString().equals("")) {
                        T.shortToast(PublishNeedActivity.this,"有必填项为空");
                        return;
                    }
                }
                SharedPreferences preference=getSharedPreferences("userInfo",MODE_PRIVATE);
                // If no id was stored, an empty string is sent as `userid`.
                String userId=preference.getString("userid","");
                httpUtils = GetHttpUtils.getHttpUtilsInstance();
                RequestParams params = new RequestParams();
                BaseRootBean brb = new BaseRootBean();
                brb.setUserid(userId);
                brb.setItem_name(ets[0].getText().toString());
                brb.setNums(ets[1].getText().toString());
                brb.setSingle_price(ets[2].getText().toString());
                brb.setButt(ets[3].getText().toString());
                brb.setRequire(ets[4].getText().toString());
                String rootMessage = JSON.toJSONString(brb);
                // The whole bean travels as one JSON string in the body parameter "param" rather
                // than as separate form fields.
                params.addBodyParameter("param", rootMessage);
                httpUtils.send(HttpRequest.HttpMethod.POST,
                        MyUrl.NeedPush,
                        params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        RequestBean rb=new RequestBean();
                        try {
                            rb= JSON.parseObject(responseInfo.result, RequestBean.class);
                            T.shortToast(PublishNeedActivity.this, rb.getMessage());
                            // The screen closes only after the reply parses, whatever message the
                            // server returned.
                            PublishNeedActivity.this.finish();
                        } catch (Exception e) {
                            T.shortToast(PublishNeedActivity.this, "数据解析失败");
                        }
                    }
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // The HTTP-level failure text is appended to the prefix and the form stays
                        // open with its input intact.
                        T.shortToast(PublishNeedActivity.this,"错误"+msg);
                    }
                });
                break;
            case R.id.base_back:
                finish();
                break;
        }
    }
}
