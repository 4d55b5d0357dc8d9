/*
 * Shows the project list that the server returns for the user id and item name passed in the
 * launching intent, and lets each row be collected or uncollected with a tap. `onCreate` binds the
 * views, reads the extras and attaches the adapter to the shared `list`, then sends one list
 * request whose reply is appended to that same list. A tap flips the row's `is_Collect` flag in
 * memory first, then sends a collect or cancel request. On a zero reply code the adapter redraws;
 * on any other code or a thrown exception the flag is put back.
 */
package com.bridador.yspt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.bridador.yspt.R;
import com.bridador.yspt.adapter.ProjectAdapter;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.MainBean;
import com.bridador.yspt.bean.ProjectListBean;
import com.bridador.yspt.myview.MyApplication;
import com.bridador.yspt.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情
 */
public class ProjectDetailsActivity extends Activity implements AdapterView.OnItemClickListener {

    private ListView lv;
    /**
     * Owned by the activity and shared with the adapter, so changes show up only after
     * `notifyDataSetChanged`; it is appended to once per successful list reply and never cleared.
     */
    private List<ProjectListBean.ProjectDataBean> list;
    private ProjectAdapter adapter;
    private ImageView iv_back;
    /**
     * `userid` first comes from the intent extra and is later replaced by the value stored in
     * "userInfo" preferences on each toggle; `item_id` is overwritten with the tapped row's id
     * before every toggle request.
     */
    private String userid, item_name, item_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before `setContentView`, because Android rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.project_details);
        // Adds this activity to the collection held by the `ExitApplication` instance.
        ExitApplication.getInstance().addActivity(this);
        // Order matters: `initData` attaches listeners to views found here, and `getData` sends
        // the `userid`/`item_name` read in `initData` and appends into the list created there.
        initView();
        initData();
        getData();
    }

    private void initView() {
        lv = (ListView) findViewById(R.id.project_details_lv);
        iv_back = (ImageView) findViewById(R.id.project_details_iv_back);
    }

    private void initData() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectDetailsActivity.this.finish();
            }
        });
        //接收上一页面传来的值
        Intent intent = getIntent();
        // Either extra may be null if the caller did not put it; the value is forwarded to the
        // request as-is.
        userid = intent.getStringExtra("userid");
        item_name = intent.getStringExtra("item_name");
        list = new ArrayList<>();
        adapter = new ProjectAdapter(getApplicationContext(), list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

    }

    //项目列表
    private void getData() {
        // The key and value lists are parallel: the i-th value is sent for the i-th key, so both
        // must be extended in the same order.
        List<String> str_key = new ArrayList<>();
        List<String> str_value = new ArrayList<>();
        str_key.add("userid");
        str_key.add("item_name");
        str_key.add("message_type");
        str_value.add(userid);
        str_value.add(item_name);
        str_value.add("m_gg_xm_001");
        new MyApplication.HttpMethod1("ws://socket.example:2346",
                str_key, str_value, new MyApplication.HttpMethod1.HttpListener() {

            @Override
            public void onSomeChange(String information) {
                ProjectListBean pb = JSON.parseObject(information, ProjectListBean.class);
                int code = pb.getCode();
                // Only code 0 is treated as success; any other code leaves the list unchanged and
                // shows the server's message.
                if (code == 0) {
                    list.addAll(pb.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    T.shortToast(getApplicationContext(), pb.getMessage());
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The literal is on the left, so a null `is_Collect` counts as not collected and a tap on
        // such a row sends a collect request.
        boolean iscollect = "已收藏".equals(list.get(position).getIs_Collect());
        if (iscollect) {
            // The flag is flipped before the request is sent; the callbacks below undo it if the
            // server does not confirm.
            list.get(position).setIs_Collect("未收藏");
            getCancelCollectData(position);
        } else {
            list.get(position).setIs_Collect("已收藏");
            getCollectData(position);
        }
    }

    //取消收藏
    private void getCancelCollectData(int position) {
        // Reads the stored id, falling back to "", so a user with nothing saved sends an empty
        // `userid`.
        SharedPreferences preference = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userid = preference.getString("userid", "");
        item_id = list.get(position).getId();
        List<String> str_key = new ArrayList<>();
        List<String> str_value = new ArrayList<>();
        str_key.add("userid");
        str_key.add("item_id");
        str_key.add("status");
        str_key.add("message_type");
        str_value.add(userid);
        str_value.add(item_id);
        str_value.add("1");//0:收藏  1:取消收藏
        str_value.add("M_GG_XM_008");
        new MyApplication.HttpMethod1("ws://socket.example:2346", str_key, str_value,
                new MyApplication.HttpMethod1.HttpListener() {
            @Override
            public void onSomeChange(String information) {
                try {
                    MainBean mb = JSON.parseObject(information, MainBean.class);
                int code = mb.getCode();
                if (code == 0) {
                    T.shortToast(ProjectDetailsActivity.this,"取消收藏成功");
                    // The redraw happens only on success; the failure paths restore the flag
                    // without redrawing, so the row keeps showing the state it had before the tap.
                    adapter.notifyDataSetChanged();
                } else {
                    list.get(position).setIs_Collect("已收藏");
                    T.shortToast(ProjectDetailsActivity.this, mb.getMessage());
                }
                }catch(Exception e){
                    e.printStackTrace();
                    list.get(position).setIs_Collect("已收藏");
                    T.shortToast(ProjectDetailsActivity.this, "加载异常");
                }
            }
        });
    }

    //收藏
    private void getCollectData(int position) {
        SharedPreferences preference = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userid = preference.getString("userid", "");
        item_id = list.get(position).getId();
        List<String> str_key = new ArrayList<>();
        List<String> str_value = new ArrayList<>();
        str_key.add("userid");
        str_key.add("item_id");
        str_key.add("status");
        str_key.add("message_type");
        str_value.add(userid);
        str_value.add(item_id);
        str_value.add("0");//0:收藏  1:取消收藏
        str_value.add("M_GG_XM_008");
        // Same message type as the cancel request; only the status value tells the server which
        // action to take.
        new MyApplication.HttpMethod1("ws://socket.example:2346", str_key, str_value,
                new MyApplication.HttpMethod1.HttpListener() {
            @Override
            public void onSomeChange(String information) {
               try {
                    MainBean mb = JSON.parseObject(information, MainBean.class);
                    int code = mb.getCode();
                    if (code == 0) {
                        T.shortToast(ProjectDetailsActivity.this,"收藏成功");
                        adapter.notifyDataSetChanged();
                    } else {
                        // Reverts the optimistic change so that a later tap sends a collect
                        // request again.
                        list.get(position).setIs_Collect("未收藏");
                        T.shortToast(ProjectDetailsActivity.this, mb.getMessage());
                    }

                }catch(Exception e){
                    e.printStackTrace();
                    list.get(position).setIs_Collect("未收藏");
                    T.shortToast(ProjectDetailsActivity.this, "加载异常");
                }
            }
        });
    }
}
