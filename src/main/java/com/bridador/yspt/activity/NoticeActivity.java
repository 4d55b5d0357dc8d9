/*
 * Shows system announcements for the current user. onCreate binds the title, back button and list,
 * then attaches an empty list to NoticeAdapter. getData sends the user id and a fixed message type
 * through MyApplication.HttpMethod1. The string handed to its listener is parsed as a NoticeBean,
 * and the rows are appended to the list the adapter shows. Back is the only click handled.
 */
package com.bridador.yspt.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bridador.yspt.R;
import com.bridador.yspt.adapter.NoticeAdapter;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.NoticeBean;
import com.bridador.yspt.myview.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**系统公告
 */
public class NoticeActivity extends Activity implements View.OnClickListener
{
    private TextView base_title_center;
    private ImageView iv_back;
    private ListView lv;
    private List<NoticeBean.NoticeData> list;
    private NoticeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notice);
        ExitApplication.getInstance().addActivity(this);
        initView();
        initData();
        // getData runs last because its listener writes into list and adapter, which initData
        // creates; initData in turn needs lv from initView.
        getData();

    }
    /**获取数据*/
    private void getData()
    {
        SharedPreferences sp= getSharedPreferences("userInfo", MODE_PRIVATE);
        String userId= sp.getString("userid","");

        // Keys and values are matched by index, so each value must be added in its key's position.
        List<String>str_key=new ArrayList<String>();
        List<String> str_value=new ArrayList<String>();
        str_key.add("userid");
        str_key.add("message_type");
        str_value.add(userId);
        str_value.add("M_GG_DL_003");
        new MyApplication.HttpMethod1("ws://socket.app.example:2346",str_key,str_value,
                new MyApplication.HttpMethod1.HttpListener()
                {
                    @Override
                    public void onSomeChange(String information)
                    {
                        // Parsing sits inside the try, so an answer that fails to parse is only
                        // printed and the list stays as it was.
                        try
                        {
                            NoticeBean nb=JSON.parseObject(information, NoticeBean.class);
                            // Any other code is ignored here, and nothing is shown to the user.
                            if(nb.getCode()==0)
                            {
                                list.addAll(nb.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                        catch (Exception e)
                        {
                             e.printStackTrace();
                        }
                    }
                });
    }

    /**初始化*/
    private void initData()
    {
        list =new ArrayList<NoticeBean.NoticeData>();
        adapter=new NoticeAdapter(getApplicationContext(), list);
        lv.setAdapter(adapter);
    }

    /**初始化组件*/
    private void initView()
    {
        base_title_center= (TextView) findViewById(R.id.base_title_center);
        // The title bar comes from a shared layout, so its text and colour are set in code.
        base_title_center.setText("公告");
        base_title_center.setTextColor(getResources().getColor(R.color.white) );
        iv_back= (ImageView) findViewById(R.id.base_back);
        iv_back.setOnClickListener(this);
        lv= (ListView) findViewById(R.id.notice_lv);
    }

    @Override
    public void onClick(View v)
    {
        switch ( v.getId())
        {
            case R.id.base_back:
                finish();
                break;
        }
    }
}
