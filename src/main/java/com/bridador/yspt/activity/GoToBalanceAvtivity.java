/*
 * Moves an amount typed by the user into the account balance by posting the user id and the amount
 * as JSON in the param body field to MyUrl.goToBalance. A reply code of 0 shows a success toast
 * and closes the screen, while code 132 shows a toast that the amount available is not enough.
 */
package com.bridador.yspt.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.Bean;
import com.bridador.yspt.bean.MainBean;
import com.bridador.yspt.myurl.MyUrl;
import com.bridador.yspt.utils.T;

public class GoToBalanceAvtivity extends Activity implements View.OnClickListener {
	private TextView base_title_center;
	private ImageView iv_back;
	private Button btn_submit;
	private EditText et_money;

	private String per_money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无Title
		setContentView(R.layout.gotobalance);
		ExitApplication.getInstance().addActivity(this);
		base_title_center = (TextView) findViewById(R.id.base_title_center);
		base_title_center.setText("转到账户余额");
		base_title_center.setTextColor(getResources().getColor(R.color.white));
		iv_back = (ImageView) findViewById(R.id.base_back);
		et_money = (EditText) findViewById(R.id.et_gotobalance_money);
		btn_submit = (Button) findViewById(R.id.btn_gotobalance_submit);
		iv_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_back:
			finish();
			break;
		case R.id.btn_gotobalance_submit:
			submit();
			break;
		}
	}

	private void submit() {
		per_money = getIntent().getStringExtra("money");
		// If no login data is saved this gives an empty user id, and that is still sent.
		String userId = getSharedPreferences("userInfo", Context.MODE_PRIVATE)
				.getString("userid", "");

		RequestParams params = new RequestParams();
		Bean bean = new Bean();
		bean.setUserid(userId);
		// The amount is sent as the box's raw text; for example, "12.50" stays the string "12.50"
		// inside the JSON.
		bean.setFree_money(et_money.getText().toString());
		String jsonString = JSON.toJSONString(bean);
		// 将java对象数据转换为json数据

		params.addBodyParameter("param", jsonString);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, MyUrl.goToBalance, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;

						try {
							MainBean mb = JSON.parseObject(result,
									MainBean.class);

							// Only success closes the screen; after code 132 it stays open so a
							// different amount can be entered.
							if (mb.getCode() == 0) {
								T.shortToast(getApplicationContext(),
										"提现成功");
								finish();
							} else if (mb.getCode() == 132) {
								T.shortToast(getApplicationContext(),
										"提现金额不足");
							}

						} catch (Exception e) {
							// A reply that cannot be parsed as MainBean is reported to the user as
							// a failed withdrawal, with the stack trace going to the log.
							e.printStackTrace();
							T.shortToast(getApplicationContext(),
									"提现失败");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// msg is the HTTP library's failure text, shown unchanged.
						T.shortToast(getApplicationContext(), msg);
					}
				});

	}
}
