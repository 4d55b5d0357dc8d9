/*
 * Lists the signed-in user's recharge history. onCreate builds the views, attaches an empty list
 * to ChargeRecordAdapter, then fetches. This order matters because the fetch callback appends to
 * that list and refreshes the adapter. The request posts a ChargeBean as the JSON "param" field,
 * with the stored user id and empty start time, end time and trade number. On success the reply's
 * data items are appended; otherwise the server message is shown.
 */
package com.bridador.yspt.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.bridador.yspt.R;
import com.bridador.yspt.adapter.ChargeRecordAdapter;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.ChargeBean;
import com.bridador.yspt.bean.ChargeDataBean;
import com.bridador.yspt.bean.ChargeRecordBean;
import com.bridador.yspt.myurl.MyUrl;
import com.bridador.yspt.utils.T;

import java.util.ArrayList;
import java.util.List;

public class ChargeRecordActivity extends Activity {

	private ChargeRecordAdapter adapter;
	private ImageView iv_back;
	private ListView lv;
	private TextView base_title_center;
	/**
	 * The adapter shares this list by reference. It must be changed in place, not replaced, for
	 * notifyDataSetChanged to show new rows.
	 */
	private List<ChargeDataBean> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.charge_record);
		ExitApplication.getInstance().addActivity(this);
		initView();
		initData();

		getData();

	}

	private void initView() {
		base_title_center = (TextView) this
				.findViewById(R.id.base_title_center);
		base_title_center.setText("充值记录");
		base_title_center.setTextColor(getResources().getColor(R.color.white));
		iv_back = (ImageView) this.findViewById(R.id.base_back);
		lv = (ListView) findViewById(R.id.charge_record_lv);
	}

	private void initData() {
		list = new ArrayList<ChargeDataBean>();
		adapter = new ChargeRecordAdapter(getApplicationContext(), list);
		lv.setAdapter(adapter);

		iv_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ChargeRecordActivity.this.finish();
			}
		});
	}

	private void getData() {
		SharedPreferences preferences = getSharedPreferences("userInfo",
				MODE_PRIVATE);

		String userId = preferences.getString("userid", "");
		RequestParams params = new RequestParams();
		ChargeBean bean = new ChargeBean();
		bean.setUserid(userId);
		// The three filter fields are always sent empty from this screen; only the user id varies
		// between requests.
		bean.setEndtime("");
		bean.setStarttime("");
		bean.setTrade_no("");
		String jsonString = JSON.toJSONString(bean);
		params.addBodyParameter("param", jsonString);

		HttpUtils http = new HttpUtils();
		http.send(
				HttpMethod.POST,
				MyUrl.chargeRecord,
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						ChargeRecordBean cb = JSON
								.parseObject(result, ChargeRecordBean.class);
						// A code of 0 means success. getData runs once per onCreate, so the list
						// is empty before addAll and rows are not duplicated.
						if (cb.getCode() == 0) {
							list.addAll(cb.getData());
							adapter.notifyDataSetChanged();
							T.shortToast(getApplicationContext(),
									"获取列表成功");
						} else {
							T.shortToast(getApplicationContext(),
									cb.getMessage());
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A transport failure shows the library's message and leaves the list
						// empty.
						T.shortToast(getApplicationContext(), msg);
					}
				});
	}
}
