/*
 * Lists the current user's needs and leads to the screen for publishing a new one. onCreate binds
 * the views and wires the click listener and an empty list into NeedListAdapter. getData then
 * sends a request through MyApplication.HttpMethod1, and the answer is parsed and appended to that
 * list. Back closes this screen; add opens PublishNeedActivity and also closes this one, so the
 * list is rebuilt from scratch on the next visit.
 */
package com.bridador.yspt.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.bridador.yspt.R;
import com.bridador.yspt.adapter.NeedListAdapter;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.NeedListBean;
import com.bridador.yspt.myview.MyApplication;
import com.bridador.yspt.utils.T;

import java.util.ArrayList;
import java.util.List;

/** 我的需求 activity
 */
public class NeedActivity extends FragmentActivity implements View.OnClickListener
{
    private ImageView iv_back;
    private ImageView iv_add;
    private ListView lv;
    private NeedListAdapter adapter;
    private List<NeedListBean.NeedListData> list;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_need);
        ExitApplication.getInstance().addActivity(this);
        initView();
        initData();
        getData();
    }

    /**初始化界面*/
    private void initView()
    {
        lv= (ListView) findViewById(R.id.my_need_lv);
        iv_back= (ImageView) findViewById(R.id.my_need_iv_back);
        iv_add= (ImageView) findViewById(R.id.my_need_iv_add);
    }

    private void initData()
    {
        // The activity itself handles both clicks in onClick, switching on the view id.
        iv_back.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        list =new ArrayList<NeedListBean.NeedListData>();
        adapter=new NeedListAdapter(getApplicationContext(), list);
        lv.setAdapter(adapter);
    }

    /**获取数据*/
    private void getData()
    {
        SharedPreferences sp= getSharedPreferences("userInfo", MODE_PRIVATE);
        final String userId= sp.getString("userid","");

        // Keys and values are parallel lists: the value at each index belongs to the key at the
        // same index, so both must be added in the same order.
        List<String>str_key=new ArrayList<String>();
        List<String> str_value=new ArrayList<String>();
        str_key.add("userid");
        str_key.add("starttime");
        str_key.add("endtime");
        str_key.add("message_type");
        str_value.add(userId);
        // Both time bounds are sent as empty strings.
        str_value.add("");
        str_value.add("");
        str_value.add("M_GG_XQ_001");
        new MyApplication.HttpMethod1("ws://socket.app.example:2346",str_key,str_value,
                new MyApplication.HttpMethod1.HttpListener()
        {
            @Override
            public void onSomeChange(String information)
            {
                NeedListBean nb=JSON.parseObject(information,NeedListBean.class);
                try
                {
                    // On code 0 the rows are appended and the adapter refreshed; any other code
                    // shows the server's message instead.
                    if (nb.getCode()==0)
                    {   list.addAll(nb.getData());
                        adapter.notifyDataSetChanged();
                    }
                    else
                        T.shortToast(getApplicationContext(),nb.getMessage());
                }
                catch (Exception e)
                {T.shortToast(getApplicationContext(),"加载异常....");
                }

            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.my_need_iv_back:
                finish();
                break;
            case R.id.my_need_iv_add:
                Intent intent=new Intent(NeedActivity.this,PublishNeedActivity.class);
                startActivity(intent);
                // Because this screen is finished, leaving PublishNeedActivity does not return to
                // this list instance.
                finish();
                break;
        }
    }
}
