/*
 * Shows the automation API screen from its layout under a white title, registers with
 * ExitApplication, and finishes when the shared back button is tapped.
 */
package com.bridador.yspt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.yspt.R;
import com.bridador.yspt.application.ExitApplication;

/**
 * @description Api接口类
 *
 */
public class AutoApiActivity extends Activity implements View.OnClickListener {
	private ImageView iv_auto_api_back;
	private WebView webView;
	private TextView base_title_center; // 公共标题

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auto_api);
		ExitApplication.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		base_title_center = (TextView) findViewById(R.id.base_title_center);
		base_title_center.setText("自动化API");
		base_title_center
				.setTextColor(getResources().getColor(R.color.white));
		iv_auto_api_back = (ImageView) findViewById(R.id.base_back);
		iv_auto_api_back.setOnClickListener(this);
	}

	/**
	 * Only the back button has a listener, so every other id falls through to the empty default.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_back: // 返回
			finish();
			break;
		default:
			break;
		}
	}

}
