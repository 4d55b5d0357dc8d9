/*
 * Collects a project application form and sends it through MyApplication.HttpMethod1 as parallel
 * key and value lists. Tapping the type row opens a popup, and getTypeData fills its list
 * asynchronously. Picking an entry stores that entry's id in itemTypeId. submit then sends
 * itemTypeId as item_type_id and also uses it to decide whether the four carrier number fields are
 * sent. The form closes only on a reply with code 0.
 */
package com.bridador.yspt.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.RequestParams;
import com.bridador.yspt.R;
import com.bridador.yspt.adapter.PopupWindowAdapter;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.ApplyProjectBean;
import com.bridador.yspt.bean.ItemTypeBean;
import com.bridador.yspt.bean.RootBean1;
import com.bridador.yspt.myview.MyApplication;
import com.bridador.yspt.utils.StaticData;
import com.bridador.yspt.utils.T;

import java.util.ArrayList;
import java.util.List;

public class ApplyProjectActivity extends FragmentActivity implements View.OnClickListener{
	private TextView base_title_center;
	private ImageView iv_back;
	private Button button;
	private EditText et_name;
	private EditText et_message;
	private EditText et_mobile_num;
	private EditText et_unicom_num;
	private EditText et_telecom_num;
	private EditText et_other_num;
	private EditText et_count;
	private EditText et_address;

	/**
	 * 项目类型
	 */
	private TextView type;
	private PopupWindowAdapter adapter;
	private TextView choice;
	private RelativeLayout rl_choice;
	private PopupWindow popup;
	/**
	 * Replaced with a new list each time the popup opens. The popup's adapter and the type-fetch
	 * callback both hold this same instance.
	 */
	private List<ItemTypeBean.ItemTypeData> list;  //  项目类型分类集合
	private LinearLayout ll_number;
	private ImageView iv_choice;
	/**
	 * Stays 0 until a type is picked from the popup, so submitting without a choice sends 0 and
	 * blank carrier numbers.
	 */
	private int itemTypeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_applied);
		ExitApplication.getInstance().addActivity(this);

		initView();
	}

	private void initView() {
		base_title_center = (TextView) findViewById(R.id.base_title_center);
		base_title_center.setText("申请项目");
		base_title_center.setTextColor(getResources().getColor(R.color.white));
		et_name = (EditText) findViewById(R.id.project_applied_et_name);
		et_address = (EditText) findViewById(R.id.project_applied_et_address);
		et_message = (EditText) findViewById(R.id.project_applied_et_message);
		et_count = (EditText) findViewById(R.id.project_applied_et_times);
		et_mobile_num = (EditText) findViewById(R.id.project_applied_et_mobile);
		et_unicom_num = (EditText) findViewById(R.id.project_applied_et_unicom);
		et_telecom_num = (EditText) findViewById(R.id.project_applied_et_telecom);
		et_other_num = (EditText) findViewById(R.id.project_applied_et_other);
		iv_back = (ImageView) findViewById(R.id.base_back);
		iv_choice = (ImageView) findViewById(R.id.project_applied_iv_choice);
		button = (Button) findViewById(R.id.project_applied_btn_submit);
		type = (TextView) findViewById(R.id.project_applied_tv_type);
		choice = (TextView) findViewById(R.id.project_applied_tv_choice);
		rl_choice = (RelativeLayout) findViewById(R.id.project_applied_rl_choice);
		ll_number = (LinearLayout) findViewById(R.id.project_applied1_number);

		et_address.clearFocus();
		iv_back.setOnClickListener(this);
		rl_choice.setOnClickListener(this);
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_back:
			finish();
			break;
		case R.id.project_applied_btn_submit:
			submit();
			break;
		case R.id.project_applied_rl_choice:
			showPopupWindow();
			break;
		default:
			break;
		}

	}

	/**
	 * @description 提交申请
	 */
	private void submit() {
		String et_mobile_num_s = "";
		String et_unicom_num_s = "";
		String et_telecom_num_s = "";
		String et_other_num_s = "";

		// 2.设置请求参数
		RequestParams params = new RequestParams();
		ApplyProjectBean bean = new ApplyProjectBean();

		bean.setItem_type_id(itemTypeId);
		// Only the project name is required; every other field may be sent blank.
		if (et_name.getText().toString().equals("")) {
			T.shortToast(getApplicationContext(), "项目名称不能为空");
		} else {
			bean.setItem_name(et_name.getText().toString());
			bean.setAddress(et_address.getText().toString());
			bean.setContent(et_message.getText().toString());

			// Type ids 0 and 1 send blank carrier numbers, and ids 2 and 3 send the text of the
			// four fields. Any other id also sends blanks because the strings start empty. For
			// example, itemTypeId 3 with 100 typed in the mobile field sends cmcc_number "100".
			if (itemTypeId == 0 || itemTypeId == 1) {
				et_mobile_num_s = "";
				et_unicom_num_s = "";
				et_telecom_num_s = "";
				et_other_num_s = "";
			} else if (itemTypeId == 2 || itemTypeId == 3) {
				et_mobile_num_s = et_mobile_num.getText().toString();
				et_unicom_num_s = et_unicom_num.getText().toString();
				et_telecom_num_s = et_telecom_num.getText().toString();
				et_other_num_s = et_other_num.getText().toString();
			}
			bean.setDonums(et_count.getText().toString());
			bean.setRemark("");
			bean.setExpires("");

			// Keys and values are added in the same order, so the i-th value belongs to the i-th
			// key. A new field must be added to both lists at the same position. expires and
			// remark are sent empty.
			List<String> str_key = new ArrayList<String>();
			List<String> str_value = new ArrayList<String>();
			str_key.add("item_type_id");
			str_key.add("item_name");
			str_key.add("address");
			str_key.add("content");
			str_key.add("cmcc_number");
			str_key.add("cu_number");
			str_key.add("ct_number");
			str_key.add("other_number");
			str_key.add("donums");
			str_key.add("expires");
			str_key.add("remark");
			str_key.add("message_type");
			str_value.add("" + itemTypeId);
			str_value.add(et_name.getText().toString());
			str_value.add(et_address.getText().toString());
			str_value.add(et_message.getText().toString());
			str_value.add(et_mobile_num_s);
			str_value.add(et_unicom_num_s);
			str_value.add(et_telecom_num_s);
			str_value.add(et_other_num_s);
			str_value.add(et_count.getText().toString());
			str_value.add("");
			str_value.add("");
			str_value.add("M_PC_XM_001");

			new MyApplication.HttpMethod1("ws://socket.service.example:2346",
					str_key, str_value, new MyApplication.HttpMethod1.HttpListener() {

						@Override
						public void onSomeChange(String information) {
							try {
								RootBean1 rb = JSON.parseObject(information,
										RootBean1.class);
								// A non-zero code is ignored: the form stays open and no message
								// is shown.
								if (rb.getCode() == 0) {
									T.shortToast(
											getApplicationContext(), "申请成功");
									finish();
								}
							} catch (Exception e) {
								T.shortToast(getApplicationContext(), "加载异常");
							}
						}

					});
		}
	}

	/**
	 * @description 申请项目，选择项目类型
	 */
	private void showPopupWindow() {

		View v = LayoutInflater.from(this)
				.inflate(R.layout.item_type_list, null);
		ListView lv = (ListView) v.findViewById(R.id.item_type_list_lv);
		// A new list and adapter are built on every opening, so the types are fetched again each
		// time and earlier results are not kept.
		list = new ArrayList<ItemTypeBean.ItemTypeData>();
		adapter = new PopupWindowAdapter(this, list);
		lv.setAdapter(adapter);
		// 向list集合添加数据
		getTypeData();
		// The popup has a fixed size of 275 by 490 pixels. The last argument makes it focusable,
		// so it receives key events such as back.
		popup = new PopupWindow(v, 275, 490, true);
		// PopupWindow点击外部消失必须有背景
		popup.setTouchable(true); // 设置PopupWindow可触摸
		popup.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});
		ColorDrawable color = new ColorDrawable(Color.parseColor("#E1FFFF"));
		popup.setBackgroundDrawable(color);
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The horizontal offset is half the popup width plus half of StaticData.mWindowWidth,
		// measured from the row's left edge. With a 720-pixel window that is 137 + 360 = 497
		// pixels.
		int xPos = popup.getWidth() / 2 + StaticData.mWindowWidth / 2;
		popup.showAsDropDown(rl_choice, xPos, 0);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// An empty type name only shows a reminder. itemTypeId is still taken from that
				// entry, so the entry's id is still submitted.
				if (list.get(position).getTypename().equals("")) {
					T.shortToast(getApplicationContext(), "请选择项目类型");
				} else {
					choice.setText(list.get(position).getTypename());
				}
				itemTypeId = list.get(position).getId();
				
				// The number section's visibility follows the list position, while submit decides
				// by itemTypeId. Position 0 hides the section, positions 1 to 3 show it and make
				// the carrier fields focusable by touch, and later positions leave it as it was.
				if (position == 0) {
					ll_number.setVisibility(View.GONE);
				} else if (position == 1 || position == 2 || position == 3) {
					ll_number.setVisibility(View.VISIBLE);
					et_mobile_num.setFocusableInTouchMode(true);
					et_unicom_num.setFocusableInTouchMode(true);
					et_telecom_num.setFocusableInTouchMode(true);
					et_other_num.setFocusableInTouchMode(true);
				}

				popup.dismiss();
			}
		});
	}

	/**
	 * @description 申请项目界面获取项目类型
	 */
	private void getTypeData() {
		// Requests the type list with item_type_id 0. On code 0 the entries are appended to the
		// list the popup already shows and the adapter is told to redraw, so the popup can look
		// empty until the reply arrives.
		List<String> str_key = new ArrayList<String>();
		List<String> str_value = new ArrayList<String>();
		str_key.add("item_type_id");
		str_key.add("message_type");
		str_value.add("0");
		str_value.add("M_GG_XM_002");
		new MyApplication.HttpMethod1("ws://socket.service.example:2346",
				str_key, str_value, new MyApplication.HttpMethod1.HttpListener() {
					@Override
					public void onSomeChange(String information) {
						ItemTypeBean ib;
						try {
							ib = JSON.parseObject(information,
									ItemTypeBean.class);
							if (ib.getCode() == 0) {
								list.addAll(ib.getData());
								adapter.notifyDataSetChanged();
							}

						} catch (Exception e) {
							T.shortToast(getApplicationContext(),
									"解析失败");
						}
					}
				});
	}
}
