/*
 * Shows the messages that match a date, item name and phone number passed in by the launching
 * Intent. onCreate binds the views, then initData reads the three extras and attaches an empty
 * list to MessageListAdapter. getData then posts the filter to the server and appends the results
 * to that same list. The adapter reads that shared list, so results only appear through addAll
 * followed by notifyDataSetChanged.
 */
package com.bridador.yspt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.bridador.yspt.R;
import com.bridador.yspt.adapter.MessageListAdapter;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.MessageFilterBean;
import com.bridador.yspt.bean.MessageListBean;
import com.bridador.yspt.myurl.MyUrl;
import com.bridador.yspt.utils.T;

import java.util.ArrayList;
import java.util.List;

/**手机 号码 筛选出来的  信息
 */
public class MessageRecordActivity1 extends Activity
{
    /**
     * Filter button from the layout; initView hides it because the filter values already arrive
     * through the Intent.
     */
    private TextView tv_shaixuan;
    private ImageView iv_back;
    private ListView lv;
    private List<MessageListBean.MessageData> list;
    private MessageListAdapter adapter;
    private String date1;
    private String item_name;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.message_record);
        ExitApplication.getInstance().addActivity(this);
        // Order matters: initData sets the adapter on lv, which initView must have found first,
        // and getData's callback writes into the list that initData creates.
        initView();
        initData();
        getData();
    }

    /**初始化界面*/
    private void initView()
    {
        lv= (ListView) findViewById(R.id.message_record_lv);
        iv_back= (ImageView) findViewById(R.id.message_record_iv_back);
        tv_shaixuan= (TextView) findViewById(R.id.message_record_tv_shaixuan);
        //隐藏筛选按钮
        tv_shaixuan.setVisibility(View.GONE);

        iv_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    private void initData()
    {
        //获取Intent对象传递的参数
        Intent intent=getIntent();
        // An extra the caller did not put is null here, and it is passed into the request bean as
        // is.
        date1= intent.getStringExtra("date1");
        item_name= intent.getStringExtra("item_name");
        phone= intent.getStringExtra("phone");
        //初始化适配器
        list=new ArrayList<MessageListBean.MessageData>();
        adapter=new MessageListAdapter(getApplicationContext(),list);
        lv.setAdapter(adapter);
    }

    private void getData()
    {
        // The user id saved under userInfo; an empty string is sent if none is stored.
        SharedPreferences sp= getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userId= sp.getString("userid", "");
        RequestParams params=new RequestParams();
        MessageFilterBean bean=new MessageFilterBean();
        bean.setUserid(userId);
        bean.setDate(date1);
        bean.setItem_name(item_name);
        bean.setPhone(phone);
        // The whole filter goes to the server as one JSON string in the form field named param.
        String jsonString = JSON.toJSONString(bean);
        params.addBodyParameter("param",jsonString);

        HttpUtils http=new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, MyUrl.messageFilter, params, new RequestCallBack<String>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                String result = responseInfo.result;
                Log.e("aaa",result);
                MessageListBean mb = JSON.parseObject(result,MessageListBean.class);
                if (mb.getCode()==0)
                {
                    // Results are appended rather than replacing the list; the list starts empty
                    // and this request runs once per onCreate, so it holds only the server's rows.
                    list.addAll(mb.getData());
                    adapter.notifyDataSetChanged();
                    // Checked after the append, so zero means the server reported success but sent
                    // no matching messages.
                    if (list.size()==0)
                    {
                        T.shortToast(getApplicationContext(),"无数据");
                    }
                    else
                    {
                        T.shortToast(getApplicationContext(),"筛选成功");
                    }
                }
                else
                {
                    // A non-zero code shows the server's own message to the user.
                    T.shortToast(getApplicationContext(),mb.getMessage());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg)
            {
                // Network or HTTP errors only toast the library's message, and the list stays
                // empty.
                T.shortToast(getApplicationContext(),msg);
            }
        });

    }
}
