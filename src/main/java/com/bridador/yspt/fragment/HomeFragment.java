/*
 * Home screen fragment: a set of icons that open other screens, a notice banner filled from the
 * server, the app version and a software-upgrade check. onCreateView runs initView (binds views
 * and listeners), then initData (empty notice list and adapter), then getData (requests the notice
 * text), in that order. The upgrade check compares the local version string with "V" plus the
 * server version formatted to one decimal place. If they differ, it offers to start
 * DownloadService with the server's URL. The field it is shared by both dialog buttons, so the
 * cancel button can stop the service the update button started.
 */
package com.bridador.yspt.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bridador.yspt.R;
import com.bridador.yspt.activity.ApplyProjectActivity;
import com.bridador.yspt.activity.ChargeActivity;
import com.bridador.yspt.activity.DockingActivity;
import com.bridador.yspt.activity.MainActivity;
import com.bridador.yspt.activity.MessageRecordActivity;
import com.bridador.yspt.activity.NeedActivity;
import com.bridador.yspt.activity.NoticeActivity;
import com.bridador.yspt.adapter.NoticeAdapter;
import com.bridador.yspt.bean.NoticeBean;
import com.bridador.yspt.bean.VersionEntity;
import com.bridador.yspt.myview.AlertDialog;
import com.bridador.yspt.myview.DownloadService;
import com.bridador.yspt.myview.LoadingDialog;
import com.bridador.yspt.myview.MyApplication;
import com.bridador.yspt.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
	private ImageView iv_code, iv_message, iv_charge, iv_project, iv_xuqiu,
			iv_duijie,iv_xmlist_back;
	private TextView tv_homepage_2,tv_version;
	/**
	 * Holds the DownloadService intent; it is set only when the user accepts an update, and stays
	 * null until then.
	 */
	private Intent it;
	
	private LoadingDialog dialog;
	private RelativeLayout rl_homepage_gonggao;
	private ListView lv;
	private List<NoticeBean.NoticeData> list;
	private NoticeAdapter adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflated with no parent, so the root view's layout params from the XML are not applied.
		View view = inflater.inflate(R.layout.homepage, null);
		initView(view);
		initData();
		getData();
		return view;
	}

	private void initView(View view) {
		iv_code = (ImageView) view.findViewById(R.id.homepage_iv_code);
		iv_message = (ImageView) view.findViewById(R.id.homepage_iv_message);
		iv_charge = (ImageView) view.findViewById(R.id.homepage_iv_charge);
		iv_project = (ImageView) view.findViewById(R.id.homepage_iv_project);
		iv_xuqiu = (ImageView) view.findViewById(R.id.homepage_iv_xuqiu);
		iv_duijie = (ImageView) view.findViewById(R.id.homepage_iv_duijie);
		// 公告
		tv_homepage_2 = (TextView) view.findViewById(R.id.tv_homepage_2);
		rl_homepage_gonggao = (RelativeLayout) view
				.findViewById(R.id.rl_homepage_gonggao);

		lv = (ListView) view.findViewById(R.id.notice_lv);
		
		
		iv_code.setOnClickListener(this);
		iv_message.setOnClickListener(this);
		iv_charge.setOnClickListener(this);
		iv_project.setOnClickListener(this);
		iv_xuqiu.setOnClickListener(this);
		iv_duijie.setOnClickListener(this);
		tv_homepage_2.setOnClickListener(this);
		// The whole notice panel and the banner text both open NoticeActivity.
		rl_homepage_gonggao.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent7 = new Intent(getActivity(),
								NoticeActivity.class);
						startActivity(intent7);
					}
				});
		
		tv_version = (TextView) view.findViewById(R.id.tv_version);
		// This same string from Utils.getVersion is later compared with the server version to
		// decide isLatest.
		tv_version.setText(Utils.getVersion(getActivity()));
		dialog = new LoadingDialog(getActivity(),R.style.DialogTheme,R.layout.loading_dialog);

		// 软件升级
		view.findViewById(R.id.rl_ruanjianshyengji).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.show();
						List<String> str_key = new ArrayList<>();
						List<String> str_value = new ArrayList<>();
						// Keys and values are matched by index: version_type goes with "1" and
						// message_type with the request code.
						str_key.add("version_type");
						str_key.add("message_type");
						str_value.add("1");
						str_value.add("M_GG_GX_001");
						new MyApplication.HttpMethod1("ws://socket.example:2346",str_key, str_value,
								new MyApplication.HttpMethod1.HttpListener() {
									@Override
									public void onSomeChange(String information) {
										VersionEntity versionEntity = JSON.parseObject(information, VersionEntity.class);
										dialog.dismiss();
										// An empty data list is treated as "already the latest
										// version" in the else branch.
										if (versionEntity.getData().size() > 0) {
											final String url = versionEntity
													.getData().get(0)
													.getVersion_url();
											// The server version is formatted with one decimal
											// digit, for example 3 becomes "3.0", so the
											// comparison is against "V3.0".
											DecimalFormat decimalFormat = new DecimalFormat(
													".0");// 保留一位小数
											String serverVersion = decimalFormat
													.format(versionEntity.getData()
															.get(0).getVersion());

											// Plain string equality: any difference in format
											// between the local label and "V" + serverVersion
											// counts as a new version.
											final boolean  isLatest=Utils.getVersion(
													getActivity()).equals("V"
													+ serverVersion);
											new AlertDialog(getActivity())
													.builder()
													.setTitle("软件升级")
													.setMsg(isLatest ? "已经是最新版本！"
															: "发现新版本，建议更新！")
													.setPositiveButton(isLatest ? "确定" : "立即更新",new View.OnClickListener() {
																@Override
																public void onClick(View v) {
																	// The service starts only when an update is offered;
																	// in the up-to-date case the positive button does
																	// nothing.
																	if (!isLatest) {
																		 it = new Intent(
																				getActivity(),
																				DownloadService.class);
																		it.putExtra(
																				"url",
																				url);
																		getActivity()
																				.startService(it);
																	}
																}
															})
													.setNegativeButton(
															isLatest ? "取消" : "暂不更新",
															new View.OnClickListener() {
																@Override
																public void onClick(View v) {
																	// 下载服务未启动过时无需停止
																	if (!isLatest && it != null) {
																		getActivity()
																				.stopService(
																						it);
																	}
																}
															}).show();
										} else {
											// Both buttons have empty handlers here.
											new AlertDialog(getActivity())
													.builder()
													.setTitle("软件升级")
													.setMsg("已经是最新版本！")
													.setPositiveButton("确定",
															new View.OnClickListener() {
																@Override
																public void onClick(
																		View v) {
																}
															})
													.setNegativeButton("取消",
															new View.OnClickListener() {

																@Override
																public void onClick(
																		View v) {

																}
															}).show();
										}
									}
								});
					}
				});
	}

	private void initData() {
		list = new ArrayList<>();
		adapter = new NoticeAdapter(getActivity(),list);
		lv.setAdapter(adapter);
	}

	private void getData() {
		// Reads userid from the "userInfo" preferences; if none is stored, an empty string is
		// sent.
		String userId = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userid", "");

		List<String> str_key = new ArrayList<>();
		List<String> str_value = new ArrayList<>();
		str_key.add("userid");
		str_key.add("message_type");
		str_value.add(userId);
		str_value.add("M_GG_DL_003");

		new MyApplication.HttpMethod1("ws://socket.example:2346", str_key, str_value,
				new MyApplication.HttpMethod1.HttpListener() {
					@Override
					public void onSomeChange(String information) {
						// The try block also catches parse failures and an empty or null data list
						// (get(0)), in which case the trace is printed and the banner keeps its
						// layout text.
						NoticeBean nb = null;
						try {
							nb = JSON.parseObject(information, NoticeBean.class);
							String phone_notice = nb.getData().get(0).getPhone_notice();
							if (nb.getData().get(0).getPhone_notice() != null) {
								// 公告不足50个字符时重复拼接
								while (phone_notice.length() < 50) {
									// A 20-character notice grows to 42 characters after one pass
									// and to 64 after a second, so the loop stops there. An empty
									// notice grows by 2 characters per pass until it reaches 50.
									phone_notice += "  ";
									phone_notice += nb.getData().get(0)
											.getPhone_notice();
								}
								tv_homepage_2.setText(phone_notice);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// The QR-code icon does not start an activity; it asks the host MainActivity to switch to
		// fragment 2, which relies on the host being a MainActivity.
		switch (v.getId()) {
		// 公告
		case R.id.tv_homepage_2:
			Intent intent7 = new Intent(getActivity(), NoticeActivity.class);
			startActivity(intent7);
			break;
		// 二维码
		case R.id.homepage_iv_code:
			((MainActivity) getActivity()).setFragment(2);
			break;
		// 项目申请
		case R.id.homepage_iv_project:
			Intent intent4 = new Intent(getActivity(), ApplyProjectActivity.class);
			startActivity(intent4);
			break;
		// 余额充值
		case R.id.homepage_iv_charge:
			Intent intent3 = new Intent(getActivity(), ChargeActivity.class);
			startActivity(intent3);
			break;
		// 消息记录
		case R.id.homepage_iv_message:
			Intent intent2 = new Intent(getActivity(), MessageRecordActivity.class);
			startActivity(intent2);
			break;
		// 需求登记
		case R.id.homepage_iv_xuqiu:
			Intent intent5 = new Intent(getActivity(), NeedActivity.class);
			startActivity(intent5);
			break;
		// 对接登记
		case R.id.homepage_iv_duijie:
			Intent intent6 = new Intent(getActivity(), DockingActivity.class);
			startActivity(intent6);
			break;
		}
	}
}
