/*
 * Builds the account screen as a support-library fragment. onCreateView inflates the layout,
 * caches its views, routes clicks to this fragment, then asks HttpMethod1 for the account record
 * of the user id saved in the "userInfo" preferences. The reply fills the profile, count, type,
 * level and balance labels and stores per_money, which is later passed to the transfer screen.
 * onClick opens the matching activity, runs the version check that can start DownloadService, or
 * returns to login. An avatar picked in CameraActivity comes back through onActivityResult, is
 * uploaded with OkHttpUtils and is shown after a delayed handler message.
 */
package com.bridador.yspt.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.bridador.yspt.R;
import com.bridador.yspt.activity.AccountDetailsActivity;
import com.bridador.yspt.activity.AutoApiActivity;
import com.bridador.yspt.activity.CameraActivity;
import com.bridador.yspt.activity.ChangePasswordActivity;
import com.bridador.yspt.activity.ChargeActivity;
import com.bridador.yspt.activity.GoToBalanceAvtivity;
import com.bridador.yspt.activity.JiFenLevelActivity;
import com.bridador.yspt.activity.LoginActivity;
import com.bridador.yspt.activity.NoticeActivity;
import com.bridador.yspt.activity.PersonalDetailsActivity;
import com.bridador.yspt.bean.CountDetailsBean;
import com.bridador.yspt.bean.InfoBean;
import com.bridador.yspt.bean.MyInfoBean;
import com.bridador.yspt.bean.VersionEntity;
import com.bridador.yspt.myview.AlertDialog;
import com.bridador.yspt.myview.DownloadService;
import com.bridador.yspt.myview.LoadingDialog;
import com.bridador.yspt.myurl.MyUrl;
import com.bridador.yspt.myview.MyApplication;
import com.bridador.yspt.myview.MyApplication.HttpMethod1;
import com.bridador.yspt.myview.MyApplication.HttpMethod1.HttpListener;
import com.bridador.yspt.utils.SaveBitmap;
import com.bridador.yspt.utils.T;
import com.bridador.yspt.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * View fields are assigned once in initView and stay null until onCreateView runs, so every
 * network callback below relies on the view having been created first.
 */
public class PersonalFragment extends Fragment implements OnClickListener {

	private ImageView iv_photo;
	private ImageView iv_notice;
	private TextView tv_username;
	private TextView tv_phone;

	private RelativeLayout rl_details;
	private RelativeLayout rl_account;
	private RelativeLayout rl_level;
	private RelativeLayout rl_auto;
	private RelativeLayout rl_gaimi;
	private Button rl_quit;
	private TextView usertype;
	private RelativeLayout rl_account_details_ticheng_9;
	private TextView tv_version;
	private TextView account_details_type_1;
	private TextView account_details_type_2;
	private TextView account_details_type_3;
	private TextView account_details_type_4;

	/**
	 * onActivityResult acts on any non-null result data without comparing this request code.
	 */
	private static final int REQUEST_IMAGE = 2;

	private TextView base_title_center;
	private RelativeLayout rl_charge;
	private ImageView iv_back;
	private RelativeLayout rl_ticheng;
	private TextView tv_count;
	private TextView tv_countype;
	private RelativeLayout rl_turnto;

	private TextView tv_level1;
	private TextView tv_yu_e1;
	private TextView tv_ticheng1;
	private TextView tv_count1;
	private TextView tv_countype1;
	/**
	 * Filled from the account reply and forwarded as the "money" extra to GoToBalanceAvtivity; it
	 * is null until the first reply arrives.
	 */
	private String per_money;
	/**
	 * Read in getdata and reused by okhttp as the "userid" form field; it is an empty string if no
	 * id was ever stored.
	 */
	private String userId;
	private LoadingDialog dialog;
	/**
	 * Kept as a field so the negative button of a later dialog can stop the same DownloadService
	 * intent; it stays null until an update is started.
	 */
	private Intent it;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.personal, null);
		// Order matters: initView fills the fields that initData registers listeners on, and
		// getdata's callback writes into them.
		initView(view);
		initData();
		getdata();
						
		return view;
	}
	

	@Override
	public void onResume() {
		super.onResume();		
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refreshes the account data each time the fragment is shown again after being hidden;
		// onResume adds nothing, so this and onCreateView are the only reload points.
		if (!hidden) {
			getdata();
		}
	}

	private void getdata() {
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"userInfo", Context.MODE_PRIVATE);
		userId = preferences.getString("userid", "");
		new MyInfoBean(userId);
		
		// HttpMethod1 takes parallel lists, so the key at each index pairs with the value at the
		// same index.
		List<String>str_key = new ArrayList<>();
		List<String> str_value = new ArrayList<>();
		str_key.add("userid");
		str_key.add("message_type");
		str_value.add(userId);
		str_value.add("M_PC_ZH_001");
		new HttpMethod1("ws://socket.server.example:2346",str_key,str_value,new HttpListener() {
			
			@Override
			public void onSomeChange(String information) {
				// Only code 0 updates the views; any other code is ignored without feedback.
				InfoBean bean = JSON.parseObject(information, InfoBean.class);
				int code = bean.getCode();
				bean.getMessage();
				if(code == 0){
					List<InfoBean.DataBean> details = bean.getData();					
					// Every label reads the first data entry, and concatenating with "" turns a
					// null field into the text "null" instead of throwing.
					account_details_type_1.setText(""+details.get(0).getUser_name());
					account_details_type_2.setText(""+details.get(0).getPhone());
					account_details_type_3.setText(""+details.get(0).getPhone_num());
					account_details_type_4.setText(""+details.get(0).getDiscount());
					tv_count1.setText(details.get(0).getPhone_num()+"个");
					// user_type arrives as a string; a non-numeric value would make parseInt throw
					// NumberFormatException.
					if(details.get(0).getUser_type() != null){
						tv_countype1.setText(chooseType(Integer.parseInt(details.get(0).getUser_type())));
					}
					tv_level1.setText(details.get(0).getRank_name());
					tv_yu_e1.setText(details.get(0).getMoney()+"元");
					per_money = details.get(0).getPer_money();
					tv_ticheng1.setText(per_money+"元");
					details.get(0).getIcon();
					new BitmapUtils(getActivity());
					// This label only changes for "1" and "2": for user_type "3", tv_countype1
					// gets the third label from chooseType while usertype keeps its previous text.
					String type = ""+details.get(0).getUser_type();
					if(type.equals("1")){
						usertype.setText("普通用户");
					}else if(type.equals("2")){
						usertype.setText("开发者");
					}
					
				}
			}
		});
	}

	private void initData() {
		rl_details.setOnClickListener(this);
		rl_account.setOnClickListener(this);
		rl_level.setOnClickListener(this);
		rl_auto.setOnClickListener(this);
		rl_gaimi.setOnClickListener(this);
		rl_quit.setOnClickListener(this);
		iv_photo.setOnClickListener(this);
		iv_notice.setOnClickListener(this);
		rl_account_details_ticheng_9.setOnClickListener(this);
		// Created once here and shown and dismissed around the version check.
		dialog = new LoadingDialog(getActivity(), R.style.DialogTheme, R.layout.loading_dialog);
		// The same Utils.getVersion string is later compared against the server version.
		tv_version.setText(Utils.getVersion(getActivity()));	
		
	}

	private void initView(View view) {
		iv_photo = (ImageView) view.findViewById(R.id.personal_iv);
		iv_notice = (ImageView) view.findViewById(R.id.personal_iv_notice);
		tv_username = (TextView) view.findViewById(R.id.personal_tv_name);
		tv_phone = (TextView) view.findViewById(R.id.personal_tv_phone);
		rl_details = (RelativeLayout) view
				.findViewById(R.id.rl_personal_details);
		rl_account = (RelativeLayout) view.findViewById(R.id.personal_rl_account);
		rl_level = (RelativeLayout) view.findViewById(R.id.personal_rl_level);
		rl_auto = (RelativeLayout) view.findViewById(R.id.personal_rl_auto);
		rl_gaimi = (RelativeLayout) view.findViewById(R.id.personal_rl_gaimi);
		rl_quit = (Button) view.findViewById(R.id.personal_tv_quit);
		usertype = (TextView) view.findViewById(R.id.personal_tv_usertype);
		rl_account_details_ticheng_9 = (RelativeLayout) view.findViewById(R.id.rl_account_details_ticheng_9);
		tv_version = (TextView) view.findViewById(R.id.account_details_ticheng1_9);
		
		rl_charge = (RelativeLayout) view.findViewById(R.id.rl_account_details_chongzhi);
		// The charge and transfer rows get their listeners here rather than in initData.
		rl_charge.setOnClickListener(this);
		iv_back = (ImageView) view.findViewById(R.id.base_back);
		rl_ticheng = (RelativeLayout) view.findViewById(R.id.rl_account_details_ticheng);
		rl_turnto = (RelativeLayout) view.findViewById(R.id.rl_account_details_zhuandao);
		rl_turnto.setOnClickListener(this);
		tv_level1 = (TextView) view.findViewById(R.id.account_details_level1);
		tv_yu_e1 = (TextView) view.findViewById(R.id.account_details_yu_e1);
		tv_ticheng1 = (TextView) view.findViewById(R.id.account_details_ticheng1);
		tv_countype = (TextView) view.findViewById(R.id.account_details_type);
		tv_countype1 = (TextView) view.findViewById(R.id.account_details_type1);
		tv_count1 = (TextView) view.findViewById(R.id.account_details_count1);
		account_details_type_1 = (TextView) view.findViewById(R.id.account_details_type1_1);
		account_details_type_2 = (TextView) view.findViewById(R.id.account_details_type1_2);
		account_details_type_3 = (TextView) view.findViewById(R.id.account_details_type1_3);
		account_details_type_4 = (TextView) view.findViewById(R.id.account_details_type1_4);

	}

	/**
	 * Maps a numeric user type to a display label; 1, 0, negatives and any unknown value all yield
	 * the same label as 1.
	 */
	public String chooseType(int i) {
		String type;
		switch (i) {
		case 1:
			type = "普通用户";
			break;
		case 2:
			type = "开发者";
			break;
		case 3:
			type = "卡商";
			break;
		default:
			type = "普通用户";
			break;	
		}
		return type;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		

		case R.id.personal_iv:
			// The picked image returns through onActivityResult.
			startActivityForResult(new Intent(getActivity(), CameraActivity.class), REQUEST_IMAGE);
			break;
		case R.id.personal_iv_notice:
			Intent intent7 = new Intent(getActivity(),NoticeActivity.class);			 
			startActivity(intent7);
			break;
		case R.id.rl_personal_details:
			Intent intent1 = new Intent(getActivity(),
					PersonalDetailsActivity.class);
			startActivity(intent1);
			break;
		case R.id.rl_account_details_chongzhi:// 充值
			startActivity(new Intent(getActivity(), ChargeActivity.class));
			break;
		case R.id.rl_account_details_zhuandao:// 转到
			Intent intent9 = new Intent(getActivity(), GoToBalanceAvtivity.class);
			// Sends per_money as it stands, which is null if the account reply has not yet
			// arrived.
			intent9.putExtra("money", per_money);
			startActivity(intent9);
			break;
		case R.id.personal_rl_account:
			Intent intent2 = new Intent(getActivity(),
					AccountDetailsActivity.class);
			startActivity(intent2);
			break;
		case R.id.rl_account_details_ticheng_9:
			// The loading dialog stays up until the reply, which dismisses it before anything
			// else.
			dialog.show();
			List<String> str_key  = new ArrayList<>();
			List<String> str_value = new ArrayList<>();
			str_key.add("version_type");
			str_key.add("message_type");
			str_value.add("1");
			str_value.add("M_GG_GX_001");
			new HttpMethod1("ws://socket.server.example:2346",str_key,str_value,new HttpListener() {
				
				@Override
				public void onSomeChange(String information ) {
					VersionEntity versionEntity = JSON.parseObject(information, VersionEntity.class);						
					dialog.dismiss();
					if(versionEntity.getData().size()>0){
							final String url = versionEntity.getData().get(0).getVersion_url();
							// The ".0" pattern gives exactly one fractional digit and no leading
							// zero: 2.0 becomes "2.0", 1.25 rounds half-even to "1.2", 0.5 becomes
							// ".5"; with the "V" prefix the local string must match such as
							// "V2.0".
							DecimalFormat df = new DecimalFormat(".0");
							String serverVersion = df.format(versionEntity.getData().get(0).getVersion());
							// Declared final because the anonymous button listeners read it.
							final boolean isLatest = Utils.getVersion(getActivity()).equals("V"+serverVersion);
							new AlertDialog(getActivity()).builder()
							.setTitle("软件升级").setMsg(isLatest?"已经是最新版本！":"发现新版本，建议更新！").setPositiveButton(isLatest?"确定":"立即更新", new OnClickListener() {
								@Override
								public void onClick(View v) {	
									if(!isLatest){
										it = new Intent(getActivity(),DownloadService.class);
										it.putExtra("url", url);
										getActivity().startService(it);
									}								
								}
							}).setNegativeButton(isLatest?"取消":"暂不更新", new OnClickListener() {
								@Override
								public void onClick(View v) {	
									// Only stops a download started from an earlier dialog, since
									// the field survives across dialogs.
									if(!isLatest && it != null){
										getActivity().stopService(it);
									}										
								}
							}).show();							
						}else{
							// An empty data list is treated as already up to date, with buttons
							// that do nothing.
							new AlertDialog(getActivity()).builder()
							.setTitle("软件升级").setMsg("已经是最新版本！").setPositiveButton("确定", new OnClickListener() {
								@Override
								public void onClick(View v) {																
								}
							}).setNegativeButton("取消", new OnClickListener() {
								@Override
								public void onClick(View v) {										
								}
							}).show();
						}						
					}
			});			
			break;
		case R.id.personal_rl_level:
			Intent intent3 = new Intent(getActivity(), JiFenLevelActivity.class);
			startActivity(intent3);
			break;
		case R.id.personal_rl_auto:
			Intent intent4 = new Intent(getActivity(), AutoApiActivity.class);
			startActivity(intent4);
			break;
		case R.id.personal_rl_gaimi:
			Intent intent6 = new Intent(getActivity(),
					ChangePasswordActivity.class);
			startActivity(intent6);
			break;
		case R.id.personal_tv_quit:
			// Opens login and finishes the host activity; the stored preferences are left as they
			// are.
			Intent intent8 = new Intent(getActivity(),LoginActivity.class);
			startActivity(intent8);
			getActivity().finish();
			break;
		}
	}
	

	/**
	 * Taken from SaveBitmap in onActivityResult and applied to the avatar by handler_bit.
	 */
	private Bitmap bitmap = null;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data != null){
			Message msg = new Message();
			bitmap = SaveBitmap.getBitmap();
			// An empty "uri_p" extra selects the "fileName" path; if "uri_p" is absent, the null
			// goes to new File, which throws NullPointerException.
			if ("".equals(data.getStringExtra("uri_p"))) {
				okhttp(new File(data.getStringExtra("fileName")));
			} else {
				okhttp(new File(data.getStringExtra("uri_p")));
			}
			msg.what = 1001;
			// The avatar is set 500 ms later through the handler instead of directly.
			handler_bit.sendMessageDelayed(msg, 500);
		}

	}

	/**
	 * Bound to the thread that constructs the fragment, normally the main thread, so handleMessage
	 * may touch iv_photo.
	 */
	Handler handler_bit = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 1001: show the picked avatar
			if (msg.what == 1001) {
				iv_photo.setImageBitmap(bitmap);
			}
		}
	};
	public void okhttp(File file) {
		// Multipart POST with the file under "icon" and the user id; the response is only logged,
		// so the avatar shown comes from the local bitmap whatever the upload result.
		OkHttpUtils.post().url(MyUrl.api).addFile("icon", file.getName(), file).addParams("userid", userId).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.d("---", e.toString());
			}

			@Override
			public void onResponse(String response, int id) {
				Log.d("---onResponse", response);
			}

		});
	}
	
	
	/**
	 * Alternative account load parsed into CountDetailsBean: it shows the raw reply as a toast,
	 * fills count, type, level and balance on code 0, and otherwise shows the server message.
	 */
	private void getData() {
		SharedPreferences preferences = getActivity().getSharedPreferences("userInfo", Context.MODE_WORLD_READABLE);
		// This local userId shadows the field, so the field used by okhttp is not updated here.
		String userId = preferences.getString("userid", "");
		List<String>key = new ArrayList<>();
		List<String> value = new ArrayList<>();
		key.add("userid");
		key.add("message_type");
		value.add(userId);
		value.add("M_PC_ZH_001");
		new HttpMethod1("ws://socket.server.example:2346",key,value,new HttpListener() {
			
			@Override
			public void onSomeChange(String information) {
				CountDetailsBean cb = JSON.parseObject(information,
						CountDetailsBean.class);
				Toast.makeText(getActivity(), information, Toast.LENGTH_SHORT).show();
				if (cb.getCode() == 0) {
					tv_count1.setText(cb.getData().get(0).getPhone_num() + "个");
					tv_countype1.setText(chooseType(Integer.parseInt(cb.getData().get(0).getUser_type())));
					tv_level1.setText(cb.getData().get(0).getRank_name());
					tv_yu_e1.setText(cb.getData().get(0).getMoney() + "元");
					per_money = cb.getData().get(0).getPer_money();
					tv_ticheng1.setText(per_money+"元");	
				}else{
					T.shortToast(getActivity(), cb.getMessage());
				}
			}
		});
		
	}
}
