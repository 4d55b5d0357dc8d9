/*
 * Lists the signed-in user's message records fetched through a request built by
 * MyApplication.HttpMethod1. onCreate binds the views and attaches the adapter to an empty list.
 * getData runs in onResume, so the list reloads every time the screen comes back to the front. The
 * reply is parsed as MessageListBean, and its entries are copied into the list the adapter already
 * holds. The filter label opens FilterMessageActivity and closes this screen.
 */
package com.bridador.yspt.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bridador.yspt.R;
import com.bridador.yspt.adapter.MessageListAdapter;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.MessageListBean;
import com.bridador.yspt.myview.MyApplication;
import com.bridador.yspt.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信记录
 */
public class MessageRecordActivity extends FragmentActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_filter, tv_addtime, tv_telphone, tv_balance_money, tv_content;
    private ListView lv;
    private MessageListAdapter adapter;
    /**
     * This exact list instance is shared with the adapter; getData changes its contents rather
     * than replacing it, so the adapter sees each update.
     */
    private List<MessageListBean.MessageData> list;
    /**
     * These three are taken from the first record of each non-empty reply.
     */
    private String item_name;
    private String date;
    private String phone;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features have to be requested before the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.message_record);
        ExitApplication.getInstance().addActivity(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // Loading here rather than in onCreate means returning from another screen refreshes the
        // list.
        super.onResume();
        //获取数据
        getData();
    }

    private void initData() {
        iv_back.setOnClickListener(this);
        tv_filter.setOnClickListener(this);

        list = new ArrayList<MessageListBean.MessageData>();
        adapter = new MessageListAdapter(getApplicationContext(), list);
        lv.setAdapter(adapter);

    }

    private void initView() {
        tv_filter = (TextView) findViewById(R.id.message_record_tv_shaixuan);
        iv_back = (ImageView) findViewById(R.id.message_record_iv_back);
        tv_addtime = (TextView) findViewById(R.id.message_list_addtime);
        tv_telphone = (TextView) findViewById(R.id.message_list_phone);
        tv_balance_money = (TextView) findViewById(R.id.message_list_price);
        tv_content = (TextView) findViewById(R.id.message_list_content);
        lv = (ListView) findViewById(R.id.message_record_lv);
    }

    //短信记录列表
    private void getData() {
        //读取存储的获取到的信息
        SharedPreferences preferences = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // An absent id is sent as an empty string.
        String user_id = preferences.getString("userid", "");
        // Parallel key and value lists matched by position: userid to user_id, message_type to the
        // record-list code.
        List<String> str_key = new ArrayList<String>();
        List<String> str_value = new ArrayList<String>();
        str_key.add("userid");
        str_key.add("message_type");
        str_value.add(user_id);
        str_value.add("M_GG_XM_015");
        new MyApplication.HttpMethod1("ws://socket.example:2346", str_key, str_value,
                new MyApplication.HttpMethod1.HttpListener() {
                    @Override
                    public void onSomeChange(String Information) {
                        MessageListBean mb = JSON.parseObject(Information, MessageListBean.class);
                        if (mb.getCode() == 0) {
                            // An empty data list only shows a toast and keeps whatever rows the
                            // list already holds.
                            if (mb.getData().size() == 0) {
                                T.shortToast(MessageRecordActivity.this, "您没有短信记录");
                            } else {
                                // clear then addAll replaces the old rows, so repeated onResume
                                // calls do not duplicate entries; notifyDataSetChanged then
                                // redraws the list view.
                                list.clear();
                                list.addAll(mb.getData());
                                item_name = mb.getData().get(0).getItem_name();
                                phone = mb.getData().get(0).getTelphone();
                                date = mb.getData().get(0).getAddtime();
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-zero code shows the server's message and leaves the current
                            // rows unchanged.
                            T.shortToast(getApplicationContext(), mb.getMessage());
                        }
                    }
                });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_record_iv_back:
                finish();
                break;
            case R.id.message_record_tv_shaixuan:
                //筛选
                Intent intent = new Intent(getApplicationContext(), FilterMessageActivity.class);
                startActivity(intent);
                // finish after starting the filter screen removes this one from the back stack.
                finish();
                break;
        }

    }

}
