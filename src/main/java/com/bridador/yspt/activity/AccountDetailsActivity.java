/*
 * Shows the logged-in user's account summary and links to the recharge, transfer and
 * recharge-history screens. Each time the screen comes to the front, getData sends the stored user
 * id with a fixed message type through MyApplication.HttpMethod1. Its listener parses the reply
 * into a CountDetailsBean and fills the text views from it. The commission amount it keeps in
 * per_money is later passed to the transfer screen by onClick.
 */
package com.bridador.yspt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bridador.yspt.R;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.CountDetailsBean;
import com.bridador.yspt.myview.MyApplication;
import com.bridador.yspt.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 账户信息
 *
 */
public class AccountDetailsActivity extends Activity implements View.OnClickListener {
	private RelativeLayout rl_charge;// 充值
	private RelativeLayout rl_ticheng;// 提成
	private RelativeLayout rl_turnto;// 转到
	private TextView base_title_center;// 公共标题
	private TextView tv_level1;// 等级
	private TextView tv_yu_e1;// 余额
	private TextView tv_ticheng1;// 提成
	private ImageView iv_back;// 返回按钮
	private TextView tv_countype1;// 用户身份变量
	private TextView tv_countype;// 用户身份
	private TextView tv_count;// 客户数量
	private TextView tv_count1;
	/**
	 * Set only by a successful reply. It stays null if the transfer row is tapped before the first
	 * reply arrives, and the transfer screen then receives that null.
	 */
	private String per_money;// 提成

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_details);
		ExitApplication.getInstance().addActivity(this);
		initView();
	}

	/**
	 * Fetching here rather than in onCreate refreshes the figures whenever the user comes back,
	 * for example after recharging on another screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 获取数据
		getData();
	}

	/**
	 * Builds two parallel lists whose entries are matched by position, so userid pairs with the
	 * stored id and message_type pairs with the fixed code. The id is read from the userInfo
	 * preferences and falls back to an empty string if none was saved.
	 */
	private void getData() {
		String userId = this.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE).getString("userid", "");
		List<String> str_key = new ArrayList<String>();
		List<String> str_value = new ArrayList<String>();
		str_key.add("userid");
		str_key.add("message_type");
		str_value.add(userId);
		str_value.add("M_PC_ZH_001");
		new MyApplication.HttpMethod1("ws://socket.service.example:2346", str_key,
				str_value, new MyApplication.HttpMethod1.HttpListener() {

					@Override
					public void onSomeChange(String information) {

						CountDetailsBean cb = JSON.parseObject(information,
								CountDetailsBean.class);

						// Reads two data entries, so the reply must carry at least two. Entry 0
						// supplies the user type, balance and commission, and entry 1 supplies the
						// customer count and rank name. Any non-zero code only shows the server
						// message and leaves the views unchanged.
						if (cb.getCode() == 0) {
							tv_count1.setText(cb.getData().get(1).getPhone_num()
									+ "个");
							// user_type arrives as a string, is parsed to an int and is mapped by
							// chooseType, so "3" gives the label for type 3.
							tv_countype1.setText(chooseType(Integer
									.parseInt(cb.getData().get(0).getUser_type())));
							tv_level1.setText(cb.getData().get(1).getRank_name());
							tv_yu_e1.setText(cb.getData().get(0).getMoney()
									+ "元");

							per_money = cb.getData().get(0).getPer_money();
							tv_ticheng1.setText(per_money + "元");
						} else {
							// 写入Toast
							T.shortToast(getApplicationContext(),
									cb.getMessage());

						}
					}

				});
	}

	private void initView() {
		base_title_center = (TextView) findViewById(R.id.base_title_center);
		base_title_center.setText("账户信息");
		base_title_center.setTextColor(getResources().getColor(R.color.white));
		rl_charge = (RelativeLayout) findViewById(R.id.rl_account_details_chongzhi);
		rl_charge.setOnClickListener(this);
		iv_back = (ImageView) findViewById(R.id.base_back);
		iv_back.setOnClickListener(this);
		rl_ticheng = (RelativeLayout) findViewById(R.id.rl_account_details_ticheng);
		rl_turnto = (RelativeLayout) findViewById(R.id.rl_account_details_zhuandao);
		rl_turnto.setOnClickListener(this);
		findViewById(R.id.account_details_charge).setOnClickListener(this);
		tv_level1 = (TextView) findViewById(R.id.account_details_level1);
		tv_yu_e1 = (TextView) findViewById(R.id.account_details_yu_e1);
		tv_ticheng1 = (TextView) findViewById(R.id.account_details_ticheng1);
		tv_countype = (TextView) findViewById(R.id.account_details_type);
		tv_countype1 = (TextView) findViewById(R.id.account_details_type1);
		tv_count1 = (TextView) findViewById(R.id.account_details_count1);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_back:// 返回
			finish();
			break;
		case R.id.rl_account_details_chongzhi:// 充值
			Intent intent = new Intent(getApplicationContext(),
					ChargeActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_account_details_zhuandao:// 转到
			Intent intent1 = new Intent(getApplicationContext(),
					GoToBalanceAvtivity.class);
			// Passes the commission from the last reply, without fetching it again, as the money
			// extra.
			intent1.putExtra("money", per_money);
			startActivity(intent1);
			break;
		case R.id.account_details_charge:// 充值记录
			startActivity(new Intent(getApplicationContext(), ChargeRecordActivity.class));
			break;
		default:
			break;
		}
	}

	// 用户身份转换
	public String chooseType(int type) {
		// Maps a numeric user type to its display label. Types 1, 2 and 3 each have their own
		// label, and any other value, including 0 or a negative, falls back to the type-1 label.
		String typeName;
		switch (type) {
		case 1:
			typeName = "普通用户";
			break;
		case 2:
			typeName = "开发者";
			break;
		case 3:
			typeName = "卡商";
			break;
		default:
			typeName = "普通用户";
			break;
		}
		return typeName;
	}
}
