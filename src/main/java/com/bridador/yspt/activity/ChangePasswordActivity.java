/*
 * Collects the old password and a new password typed twice, checks them on submit, and posts them
 * with the stored user id to the password-change endpoint. The checks run in order: old password
 * present, both new fields present, the two new fields equal. Only then does AlterPass send the
 * request. A reply with code 0 closes the screen; any other code shows the server's message. The
 * activity registers with ExitApplication so it can be closed along with the rest of the app.
 */
package com.bridador.yspt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.bridador.yspt.R;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.Bean;
import com.bridador.yspt.bean.RootBean;
import com.bridador.yspt.myurl.MyUrl;
import com.bridador.yspt.utils.T;

public class ChangePasswordActivity extends Activity implements OnClickListener {

	private TextView base_title_center;
	private TextView passw_changed_bt;
	private ImageView iv_password_changed_back;
	private EditText et_change_password_old, et_change_password_new,
			et_change_password_new1;
	/**
	 * These are snapshots of the three fields, taken on each submit click. AlterPass reads oldPass
	 * and newPass from here, so they must be assigned before it runs.
	 */
	private String oldPass, newPass, new1Pass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		ExitApplication.getInstance().addActivity(this);
		initView();

	}

	private void initView() {
		base_title_center = (TextView) this.findViewById(R.id.base_title_center);
		base_title_center.setText("修改密码");
		base_title_center.setTextColor(getResources().getColor(R.color.white));
		et_change_password_old = (EditText) findViewById(R.id.et_change_password_old);
		et_change_password_new = (EditText) findViewById(R.id.et_change_password_new);
		et_change_password_new1 = (EditText) findViewById(R.id.et_change_password_new1);
		passw_changed_bt = (TextView) findViewById(R.id.passw_changed_bt);
		iv_password_changed_back = (ImageView) this
				.findViewById(R.id.base_back);
		passw_changed_bt.setOnClickListener(this);
		iv_password_changed_back.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.base_back:
			this.finish();
			break;
		case R.id.passw_changed_bt:
			// The empty checks compare with equals(""), so input made only of spaces counts as
			// filled.
			oldPass = et_change_password_old.getText().toString();
			newPass = et_change_password_new.getText().toString();
			new1Pass = et_change_password_new1.getText().toString();
			if (oldPass.equals("")) {
				T.shortToast(this, "请输入旧密码");
			} else {
				if (new1Pass.equals("") || newPass.equals("")) {
					T.shortToast(this, "新密码或确认密码不能为空");
				} else {
					if (!new1Pass.equals(newPass)) {
						T.shortToast(this, "新旧密码不一致");
					} else {
						AlterPass();

					}
				}
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Reads the user id saved under "userid" in the "userInfo" preferences, which is empty if
	 * never saved. It serializes a Bean with that id and both passwords to JSON using fastjson and
	 * sends it as the single "param" body field of a POST.
	 */
	private void AlterPass() {
		SharedPreferences preferences = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);

		String userId = preferences.getString("userid", "");
		RequestParams params = new RequestParams();
		Bean bean = new Bean();
		bean.setUserid(userId);
		bean.setOld_password(oldPass);
		// Only the first new-password field is sent; the confirmation field served only for the
		// equality check.
		bean.setNew_password(newPass);
		String jsonString = JSON.toJSONString(bean);
		params.addBodyParameter("param", jsonString);

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST,
				MyUrl.changepsd,
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						Log.e("aaa", result);
						RootBean rb = JSON.parseObject(result,
								RootBean.class);
						// A code of 0 means success, and finishing returns the user to the
						// previous screen. Any other code shows the server-supplied message and
						// leaves the form open.
						if (rb.getCode() == 0) {
							T.shortToast(ChangePasswordActivity.this,
									"修改密码成功");
							ChangePasswordActivity.this.finish();
						} else {
							T.shortToast(ChangePasswordActivity.this,
									rb.getMessage());
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// On a transport failure the library's message text is shown, and the
						// entered values stay in place for another try.
						T.shortToast(getApplicationContext(), msg);
					}
				});

	}

}
