/*
 * Lets the user join a docking by entering a code. submit checks the field, wraps the stored user
 * id and the code in an AddDockingBean, serialises it with fastjson and POSTs it as one form field
 * through xUtils HttpUtils. The callback parses a MainBean reply and closes the screen only when
 * its code is 0. Every other outcome keeps the screen open and shows a toast.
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
import com.bridador.yspt.bean.AddDockingBean;
import com.bridador.yspt.bean.MainBean;
import com.bridador.yspt.myurl.MyUrl;
import com.bridador.yspt.utils.T;

/**
 * @description 加入对接界面
 *
 */
public class AddDockingActivity extends Activity implements View.OnClickListener {
	private ImageView iv_back;
	private Button btn_submit;
	private TextView base_title_center;
	private EditText et_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_docking);
		ExitApplication.getInstance().addActivity(this);
		iv_back = (ImageView) findViewById(R.id.base_back);
		base_title_center = (TextView) findViewById(R.id.base_title_center);
		base_title_center.setText("加入对接");
		base_title_center.setTextColor(getResources().getColor(R.color.white));
		et_code = (EditText) findViewById(R.id.add_docking_et);
		btn_submit = (Button) findViewById(R.id.add_docking_btn);
		iv_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_back:
			finish();
			break;
		case R.id.add_docking_btn:
			submit();
			break;
		default:
			break;
		}
	}

	private void submit() {
		// 1.获取本地的值
		String userId = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE).getString("userid", "");
		// 2.设置请求参数
		RequestParams params = new RequestParams();
		AddDockingBean bean = new AddDockingBean();
		bean.setUserid(userId);
		// An empty code stops here with a toast before any request is sent.
		if (!"".equals(et_code.getText().toString()) && et_code.getText().toString() !=null) {
			bean.setCode(et_code.getText().toString());
		} else {
			T.shortToast(getApplicationContext(), "对接码不能为空");
			return;
		}

		// id receives the same text as code, so the server gets the entered code under both
		// fields.
		bean.setId(et_code.getText().toString());
		String jsonString = JSON.toJSONString(bean);
		// The whole bean travels as one JSON string under the param body field rather than as
		// separate fields.
		params.addBodyParameter("param", jsonString);
		// 3.声明http请求工具类并且发送请求到服务器
		HttpUtils http = new HttpUtils();
		http.send(
				HttpRequest.HttpMethod.POST,
				MyUrl.addDocking,
				params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						try {
							MainBean mb = JSON.parseObject(result, MainBean.class);
							if (mb.getCode() == 0) {
								// Toasts use the application context, so the success message still
								// appears after finish closes this screen.
								finish();
								T.shortToast(getApplicationContext(),
										"加入对接成功");
							} else {
								T.shortToast(getApplicationContext(), mb.getMessage());
							}
						} catch (Exception e) {
							// Catches any exception while parsing or reading the reply, so
							// malformed JSON shows a fixed message instead of crashing.
							T.shortToast(getApplicationContext(), "数据解析失败");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Network and HTTP errors show the message text that xUtils supplies.
						T.shortToast(getApplicationContext(), msg);
					}
				});
	}
}
