/*
 * Lets the user pick one entry from a list supplied by the server and returns it to the caller.
 * The "type" intent extra (1 or 2, default 0) chooses the title and is passed to
 * ChooseCommonAdapter; the same list is fetched either way. onCreate must run initView before
 * initData, because initData passes type to the adapter. initData must come before getData,
 * because the fetch callback appends to the list and adapter that initData creates. Tapping a row
 * returns its item name and telephone with result code 30 and closes the screen.
 */
package com.bridador.yspt.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.bridador.yspt.R;
import com.bridador.yspt.adapter.ChooseCommonAdapter;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.Bean1;
import com.bridador.yspt.bean.MessageListBean;
import com.bridador.yspt.myurl.MyUrl;
import com.bridador.yspt.utils.T;

import java.util.ArrayList;
import java.util.List;

public class ChooseCommonActivity extends Activity {
	private ChooseCommonAdapter adapter;
	private ImageView iv_back;
	private ListView lv;
	private int type;
	private List<MessageListBean.MessageData> list;
	private TextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.choose_common);

		ExitApplication.getInstance().addActivity(this);
		initView();
		initData();
		getData();
	}

	private void initView() {
		// For any type other than 1 or 2, the title keeps the text from the layout.
		type = this.getIntent().getIntExtra("type", 0);
		tv_title = (TextView) this.findViewById(R.id.choose_common_title);
		if (type == 1) {
			tv_title.setText("选择项目名称");
		} else if (type == 2) {
			tv_title.setText("选择手机号");
		}
		iv_back = (ImageView) this.findViewById(R.id.choose_common_back);
		iv_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ChooseCommonActivity.this.finish();
			}
		});
	}

	private void getData() {
		SharedPreferences preferences = this.getSharedPreferences("userInfo",
				MODE_PRIVATE);
		// If no id was ever stored, an empty string is still sent as the user id.
		String userId = preferences.getString("userid", "");
		RequestParams params = new RequestParams();
		Bean1 bean = new Bean1();
		bean.setUserid(userId);
		String jsonString = JSON.toJSONString(bean);
		params.addBodyParameter("param", jsonString);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST,
				MyUrl.getItem, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						Log.e("aaa", result);
						MessageListBean mb = JSON.parseObject(
								result, MessageListBean.class);
						// A code of 0 means success. The "no data" toast appears only when the
						// list is still empty after the append, meaning the server returned zero
						// items.
						if (mb.getCode() == 0) {
							list.addAll(mb.getData());
							adapter.notifyDataSetChanged();
							if (list.size() == 0) {
								T.shortToast(getApplicationContext(),
										"无数据");
							}
						} else {
							T.shortToast(getApplicationContext(),
									mb.getMessage());
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						T.shortToast(getApplicationContext(), msg);

					}
				});

	}

	private void initData() {
		lv = (ListView) this.findViewById(R.id.choose_common_lv);
		list = new ArrayList<MessageListBean.MessageData>();
		adapter = new ChooseCommonAdapter(list, getApplicationContext(), type);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Both the item name and the telephone come from the row at the tapped position
				// and are returned whatever the type.
				Intent intent = new Intent();
				intent.putExtra("itemname", list.get(position).getItem_name());
				intent.putExtra("phone", list.get(position).getTelphone());
				// The caller must match result code 30 in its onActivityResult; this code is not
				// RESULT_OK.
				ChooseCommonActivity.this.setResult(30, intent);
				ChooseCommonActivity.this.finish();
			}
		});
	}

}
