/*
 * Recharge screen where the user enters a trade number and submits it over a socket connection
 * instead of HTTP. submit builds matching key and value lists (user id, trimmed trade number and a
 * fixed message type) and passes them to HttpMethod1 with a listener. The listener parses each
 * reply and shows its message only when the reply carries that same message type. Tapping the
 * payment-type label copies a fixed payee account to the clipboard. initData reads the user id
 * once from StaticData.preferences, so that shared object must be set up before this screen opens.
 */
package com.bridador.yspt.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.RequestParams;
import com.bridador.yspt.R;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.Bean2;
import com.bridador.yspt.bean.ChargeDataBean;
import com.bridador.yspt.myview.MyApplication.HttpMethod1;
import com.bridador.yspt.myview.MyApplication.HttpMethod1.HttpListener;
import com.bridador.yspt.utils.StaticData;
import com.bridador.yspt.utils.T;

import java.util.ArrayList;
import java.util.List;

public class ChargeActivity extends FragmentActivity implements
		OnClickListener {

	private TextView base_title_center;
	private Button btn_submit;
	private EditText et_code;
	private ImageView iv_back;
	/**
	 * Read once in initData, so a later change of the stored id is not seen until the activity is
	 * created again.
	 */
	private String userid;
	private int money;
	private TextView tv_charge_cype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.charge);

		ExitApplication.getInstance().addActivity(this);

		initView();
		initData();

	}

	private void initView() {
		base_title_center = (TextView) this
				.findViewById(R.id.base_title_center);
		base_title_center.setText("充值");
		base_title_center.setTextColor(getResources().getColor(R.color.white));
		et_code = (EditText) this.findViewById(R.id.charge_et);
		iv_back = (ImageView) this.findViewById(R.id.base_back);
		btn_submit = (Button) this.findViewById(R.id.charge_btn_submit);
		tv_charge_cype = (TextView) this.findViewById(R.id.tv_charge_cype);

	}

	private void initData() {
		iv_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		tv_charge_cype.setOnClickListener(this);

		userid = StaticData.preferences.getString("userid", "");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_back:
			this.finish();
			break;
		case R.id.charge_btn_submit:
			submit();
			break;
		case R.id.tv_charge_cype:
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// Replaces the clipboard content with the payee account so the user can paste it
			// elsewhere; the toast confirms the copy.
			cmb.setText("payee@payments.example");
			T.shortToast(this, "支付宝复制成功");
			break;
		default:
			break;
		}
	}

	private void submit() {
		SharedPreferences preferences = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		String userName = preferences.getString("userName", "");

		RequestParams params = new RequestParams();

		ChargeDataBean bean = new ChargeDataBean();
		bean.setTrade_no(et_code.getText().toString());
		bean.setUsername(userName);
		String jsonString = JSON.toJSONString(bean);

		// Keys and values are paired by position: index 0 is userid, 1 is trade_no, 2 is
		// message_type. Adding or reordering one list without the other breaks the pairing.
		List<String> str_key = new ArrayList<String>();
		List<String> str_value = new ArrayList<String>();
		str_key.add("userid");
		str_key.add("trade_no");
		str_key.add("message_type");

		str_value.add(userid);
		// The trade number is trimmed, so " 123 " is sent as "123". An empty field is sent as an
		// empty string.
		str_value.add(et_code.getText().toString().trim() == null ? ""
				: et_code.getText().toString().trim());
		// The listener checks this same message-type constant, so replies of any other type
		// arriving on the connection are ignored.
		str_value.add("M_GG_CZ_001");

		new HttpMethod1("ws://socket.example:2346", str_key, str_value,
				new HttpListener() {

					@Override
					public void onSomeChange(String information) {
						// Any parse failure, such as a malformed reply, is caught and reported
						// with a toast instead of ending the activity.
						try {
							Bean2 rb = JSON.parseObject(information, Bean2.class);
							if ("M_GG_CZ_001".equals(rb.getMessage_type())) {
								Toast.makeText(ChargeActivity.this,
										rb.getMessage(), Toast.LENGTH_SHORT)
										.show();
							}
						} catch (Exception e) {
							e.printStackTrace();
							T.shortToast(getApplicationContext(), "数据解析失败");
						}

					}
				});

	}
}
