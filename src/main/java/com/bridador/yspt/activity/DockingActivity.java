/*
 * Shows the current user's docking accounts in a list, reloads them with a socket request every
 * time the screen resumes, and lets a long press cancel one entry over HTTP. Both network
 * callbacks pass their results to the Handler as Message objects: what 0 redraws the list and may
 * show a toast, and what 1 removes one row by its position. mList is the one list instance shared
 * with DockingAdapter, so it is cleared and refilled in place rather than replaced. getData stores
 * userid in a field that the cancel dialog reuses later, and onResume always runs before any long
 * press can open that dialog.
 */
package com.bridador.yspt.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bridador.yspt.R;
import com.bridador.yspt.adapter.DockingAdapter;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.Bean1;
import com.bridador.yspt.bean.DockingBean;
import com.bridador.yspt.bean.MainBean;
import com.bridador.yspt.myurl.MyUrl;
import com.bridador.yspt.myview.MyApplication;
import com.bridador.yspt.utils.T;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 专属对接
 */
public class DockingActivity extends Activity implements View.OnClickListener {
    private TextView base_title_center;//标题
    private ImageView iv_back;//返回键
    private ImageView iv_add;//加号
    private ListView lv;//ListView

    private String userid;//用户的id
    private String param;//传递过去的参数
    private String Id;//添加对接账户的id
    private List<DockingBean.DockingData> mList;
    private DockingAdapter adapter;

    /**
     * Brings both network results back to the list; the adapter only sees changes to mList once
     * notifyDataSetChanged is called here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reached on success and also on every failure path of getData, because
                // Message.what defaults to 0 and only the success branch sets it. On failure the
                // list is left as it was and the bundle carries text to show.
                case 0:
                    adapter.notifyDataSetChanged();
                    if (msg.getData().getString("msg") != null) {
                        T.shortToast(getApplicationContext(), msg.getData().getString("msg"));
                    }
                    break;
                case 1:
                    Bundle b = msg.getData();
                    // The int under this key is the row position, so remove(int) drops by index;
                    // for example, a value of 2 removes the third row.
                    mList.remove(b.getInt("id"));
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.docking);
        ExitApplication.getInstance().addActivity(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The load runs here rather than in onCreate, so the list is also refreshed after coming
        // back from AddDockingActivity.
        getData();
    }

    private void initView() {
        base_title_center = (TextView) findViewById(R.id.base_title_center);
        base_title_center.setText("专属对接");
        base_title_center.setTextColor(getResources().getColor(R.color.white));
        iv_back = (ImageView) findViewById(R.id.base_back);
        iv_add = (ImageView) findViewById(R.id.docking_iv_add);
        lv = (ListView) findViewById(R.id.docking_lv);
    }

    private void initData() {
        iv_back.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        // Created once and handed to the adapter; later code only changes its contents, so the
        // adapter keeps seeing the same list.
        mList = new ArrayList<>();
        adapter = new DockingAdapter(this, mList);
        lv.setAdapter(adapter);
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry's id must be a decimal integer string, because Integer.parseInt throws
                // on anything else. Both the server id and the row position go to the dialog.
                int Id = Integer.parseInt(mList.get(position).getId());
                ShowDialog(Id, position);
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    //以命令类型M_GG_DJ_001请求对接列表
    private void getData() {
        // Stored in the field so ShowDialog can send the same user id later; when no login data is
        // saved this is an empty string, and that is still sent.
        userid = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userid", "");
        Bean1 bean = new Bean1();
        bean.setUserid(userid);
        // Parallel lists: key i pairs with value i, so the two sequences of add calls must stay in
        // the same order.
        List<String> str_key=new ArrayList<String>();
        List<String> str_value=new ArrayList<String>();
        str_key.add("userid");
        str_key.add("message_type");
        str_value.add(userid);
        str_value.add("M_GG_DJ_001");
        new MyApplication.HttpMethod1("ws://socket.example:2346", str_key, str_value,
                new MyApplication.HttpMethod1.HttpListener() {
                    @Override
                    public void onSomeChange(String information) {
                        Message message = new Message();
                        Bundle b = new Bundle();
                        // An empty reply counts as a failed load; what stays 0, so the handler
                        // shows this text.
                        if ("".equals(information)) {
                            b.putString("msg", "数据加载失败");
                        } else {
                            try {
                                DockingBean db = JSON.parseObject(information, DockingBean.class);
                                // Code 0 means success. The list is replaced only in that case, so
                                // the old rows stay on any server error.
                                if (db.getCode() == 0) {
                                    message.what = 0;
                                    mList.clear();
                                    mList.addAll(db.getData());
                                } else {
                                    b.putString("msg", db.getMessage());
                                }
                            } catch (Exception e) {
                                // Any exception from parsing or from reading the parsed bean ends
                                // up here, and only a message is shown.
                                b.putString("msg", "数据解析失败");
                            }
                        }
                        message.setData(b);
                        // The handler does the adapter refresh, so the result is posted to it
                        // rather than applied to the view here.
                        handler.sendMessage(message);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back:
                finish();
                break;
            case R.id.docking_iv_add:
                // A newly added account appears when this screen resumes and getData runs again.
                Intent intent = new Intent(this, AddDockingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation, then posts the user id and entry id as one JSON string in the param
     * body field to MyUrl.cancelDocking. The row is removed only on code 0, through handler what 1
     * with the saved position; other codes and parse errors just show a toast. The position is
     * captured at long-press time, so it refers to the list as it stood then.
     */
    private void ShowDialog(final int id, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bean1 bean = new Bean1();
                bean.setUserid(userid);
                // The id is sent as a string; for example, 17 becomes "17".
                bean.setId(id + "");
                RequestParams params = new RequestParams();
                params.addBodyParameter("param", JSON.toJSONString(bean));
                new HttpUtils().send(HttpRequest.HttpMethod.POST, MyUrl.cancelDocking, params,
                        new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                try {
                                    MainBean mb = JSON.parseObject(responseInfo.result, MainBean.class);
                                    if (mb.getCode() == 0) {
                                        Message message = new Message();
                                        Bundle b = new Bundle();
                                        b.putInt("id", position);
                                        message.what = 1;
                                        message.setData(b);
                                        handler.sendMessage(message);
                                    } else {
                                        T.shortToast(getApplicationContext(), mb.getMessage());
                                    }
                                } catch (Exception e) {
                                    T.shortToast(getApplicationContext(), "数据解析失败");
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                // msg is the HTTP library's failure text and is shown unchanged.
                                T.shortToast(getApplicationContext(), msg);
                            }
                        });
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog; nothing is sent.
                dialog.cancel();
            }
        });
        // The leading spaces are part of the displayed title.
        builder.setTitle("         是否取消对接？");
        builder.show();
    }

}
