/*
 * Collects the options for requesting a phone number (project, operator, area, channel, number
 * segment, plus three checkboxes) and sends them as a request through MyApplication.HttpMethod1.
 * Last choices are restored from the "test" preferences at startup. Project, operator and channel
 * come back from ProjectListActivity (request 101) and area from AreaActivity (request 102),
 * through onActivityResult. The get button saves the current choices and sends either a general
 * request or, when directed mode is on, a request for one typed number. The reply text goes back
 * to the caller as "response_result", and leaving by back resets most stored choices.
 */
package com.bridador.yspt.codeuseactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.bridador.yspt.R;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.Bean2;
import com.bridador.yspt.bean.GetNumBean;
import com.bridador.yspt.bean.SpecialOneNum;
import com.bridador.yspt.myview.MyApplication;
import com.bridador.yspt.utils.GetHttpUtils;
import com.bridador.yspt.utils.StaticData;
import com.bridador.yspt.utils.T;

import java.util.ArrayList;
import java.util.List;

public class GetNumberActivity extends Activity implements View.OnClickListener {
	private ImageView iv_getcode_back;// 返回键
	private List<RelativeLayout> listrelative;// 4个布局的关联列表
	private TextView getcode_tv_project;// 项目
	private TextView getcode_tv_operator;// 运营商
	private TextView getcode_tv_area;// 地区
	private TextView getcode_tv_chanel;// 通道
	private List<CheckBox> listCheck;// 3个选择按钮的集合
	/**
	 * Sent as "is_even". It starts at 1, becomes 0 if the stored "linknum" is true, and flips on
	 * every click of the no-link checkbox.
	 */
	private int linkFlag;// 连号是0，不链号是1
	/**
	 * Sent as "is_more". It follows the multi-item checkbox and is re-read from it when the get
	 * button is pressed.
	 */
	private int dtFlag;// 支持多条是1，不支持多条是0
	private EditText haoduan;
	private CheckBox getcode_dtcheck_1;
	private String channel;

	private int statecheck = -1;
	private TextView get_code; /* 获取号码 */
	private EditText phonenumber;

	

	private String area;
	private String provider = "";
	private SharedPreferences mySharedPreferences;
	private SharedPreferences.Editor editor;
	/**
	 * Values as loaded from preferences at startup. They are used to restore the labels when
	 * directed mode is turned off.
	 */
	private String savedChannel,operator,project;//在多选框的时候，为了保证定向时保留住多选框前的数据
	/**
	 * These mirror the stored booleans "duotiao", "linknum" and "zd". zdcheck decides which
	 * request the get button sends.
	 */
	private boolean ischeck,linknum,zdcheck;
	
	private String channelCache;
	private HttpUtils util = GetHttpUtils.getHttpUtilsInstance();
	/**
	 * The ids are filled from the AreaActivity result and sent as "provinceid" and "cityid". They
	 * stay empty when no area is chosen.
	 */
	private String fatherid = "",fathername="",cityid = "",cityname="";
	/**
	 * Set from the "item_id" extra when the project picker returns, and sent as "item_id".
	 */
	private String itemid = "";//项目
	
	private GetNumBean numberBean ;
	private String userid,haoduan1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getcode);
		// An empty string is used when no user id is stored. It is sent with every request.
		userid = StaticData.preferences.getString("userid", "");
		// Registers this screen with ExitApplication.
		ExitApplication.getInstance().addActivity(this);
		initView();
	}

	/**
	 * 给View控件设初值
	 */
	@SuppressWarnings("unchecked")
	private void initView() {
		listCheck = new ArrayList<CheckBox>();
		listrelative = new ArrayList<RelativeLayout>();
		
		iv_getcode_back = (ImageView) findViewById(R.id.iv_getcode_back);
		iv_getcode_back.setOnClickListener(this);
		
		// 4个点击滑页的关联布局
		listrelative.add((RelativeLayout) findViewById(R.id.getcode_td));
		listrelative.add((RelativeLayout) findViewById(R.id.getcode_xm));
		listrelative.add((RelativeLayout) findViewById(R.id.getcode_yys));
		listrelative.add((RelativeLayout) findViewById(R.id.getcode_dq));

		// These are defaults only: initTextView runs afterwards and may set linkFlag to 0 from the
		// saved state.
		linkFlag = 1;
		dtFlag = 1;
		// Indices 0 to 2 (channel, project, operator) open ProjectListActivity with their index as
		// "Type". Index 3 (area) goes to onClick, which opens AreaActivity.
		for (int i = 0; i < listrelative.size(); i++) {
			if (i > 2) {
				listrelative.get(i).setOnClickListener(this);
			} else {
				listrelative.get(i).setOnClickListener(new MyOnClick(i));
			}
		}

		// 3个选择的CheckBox
		listCheck.add((CheckBox) findViewById(R.id.getcode_dtcheck));/* 支持多条checkbox */
		listCheck.add((CheckBox) findViewById(R.id.getcode_lhcheck));/* 不连号checkbox */
		listCheck.add((CheckBox) findViewById(R.id.getcode_hmcheck));/* 定向号码checkbox */

		// All three checkboxes are handled in onClick by their view ids.
		for (int i = 0; i < listCheck.size(); i++) {
			listCheck.get(i).setOnClickListener(this);
		}

		get_code = (TextView) findViewById(R.id.getcode_bt);
		get_code.setOnClickListener(this);

		// 初始化TextVIEW
		initTextView();

	}

	/**
	 * 初始化TextView
	 */
	private void initTextView() {
		getcode_tv_project = (TextView) findViewById(R.id.getcode_tv_project);
		getcode_tv_operator = (TextView) findViewById(R.id.getcode_tv_operator);
		getcode_tv_area = (TextView) findViewById(R.id.getcode_tv_area);
		haoduan = (EditText) findViewById(R.id.getcode_et_haoduan);
		phonenumber = (EditText) findViewById(R.id.getcode_phonenumber);
		getcode_tv_chanel = (TextView)findViewById(R.id.getcode_tv_chanel);
		getcode_dtcheck_1 = (CheckBox)findViewById(R.id.getcode_dtcheck);
		
		// Each value is read with "" or false as the default, so a first run shows the
		// placeholders below.
		savedChannel = getSharedPreferences("test", MODE_PRIVATE).getString("td","");
		operator = getSharedPreferences("test", MODE_PRIVATE).getString("yys", "");
		project = getSharedPreferences("test", MODE_PRIVATE).getString("xm", "");
		area = getSharedPreferences("test", MODE_PRIVATE).getString("dq", "");
		String hd = getSharedPreferences("test", MODE_PRIVATE).getString("haoduan", "");
		fatherid = getSharedPreferences("test", MODE_PRIVATE).getString("fatherid","");
		cityid = getSharedPreferences("test", MODE_PRIVATE).getString("cityid","");
		itemid = getSharedPreferences("test", MODE_PRIVATE).getString("itemid", "");
		ischeck = getSharedPreferences("test", MODE_PRIVATE).getBoolean("duotiao", false);
		linknum = getSharedPreferences("test", MODE_PRIVATE).getBoolean("linknum", false);
		zdcheck = getSharedPreferences("test", MODE_PRIVATE).getBoolean("zd", false);
		// An empty stored value shows the placeholder text instead.
		if(!savedChannel.equals("") && savedChannel != null){
			getcode_tv_chanel.setText(""+savedChannel);
		}else{
			getcode_tv_chanel.setText("普通(非必选)");
		}
		if(!operator.equals("") && operator != null){
			getcode_tv_operator.setText(""+operator);
		}else{
			getcode_tv_operator.setText("不限(非必选)");
		}
		if(!project.equals("") && project != null){
			getcode_tv_project.setText(""+project);
		}else{
			getcode_tv_project.setText("请选择(必选)");
		}	
		if(!area.equals("") && area != null){
			getcode_tv_area.setText(""+area);
		}else{
			getcode_tv_area.setText("不限(非必选)");
		}
		haoduan.setText(""+hd);
		listCheck.get(0).setChecked(ischeck);
		listCheck.get(1).setChecked(linknum);
		// A stored "linknum" of true means the no-link box was checked, so linkFlag is set to
		// match.
		if(linknum==true)
			linkFlag = 0;
		listCheck.get(2).setChecked(zdcheck);//定向号码框查看一下有没有被上次选中
		// The phone field can be edited only when directed mode was saved as on.
		if(zdcheck==false){
			phonenumber.setFocusable(false);//定向号码框默认不能编辑
		}
		if(ischeck==true)
			getcode_dtcheck_1.setChecked(true);
	}

	//物理按键返回清空本地数据 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				// 重置本地存贮信息
					mySharedPreferences = getSharedPreferences("test",
										Activity.MODE_PRIVATE);
					editor = mySharedPreferences.edit();
					editor.putString("yys", "不限(非必选)");
					editor.putString("xm", "请选择(必选)");
					editor.putString("dq", "不限(非必选)");
					editor.putString("haoduan","");
					editor.putString("itemid","");
					editor.putString("fatherid","");
					editor.putString("cityid","");
					editor.putBoolean("duotiao",getcode_dtcheck_1.isChecked());
					editor.putBoolean("zd",false);
					editor.putBoolean("linknum",false);
					editor.commit();
					GetNumberActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handles the back image, the get button, the checkboxes and the area row. The back image does
	 * the same reset as onKeyDown.
	 */
	public void onClick(View v) {
		String mobileNumber = null;
		switch (v.getId()) {
		case R.id.iv_getcode_back:
			// 重置本地存贮信息
						mySharedPreferences = getSharedPreferences("test",
							Activity.MODE_PRIVATE);
			editor = mySharedPreferences.edit();
			editor.putString("yys", "不限(非必选)");
			editor.putString("xm", "请选择(必选)");
			editor.putString("dq", "不限(非必选)");
			editor.putString("haoduan","");
			editor.putString("itemid","");
			editor.putString("fatherid","");
			editor.putString("cityid","");
			editor.putBoolean("duotiao",getcode_dtcheck_1.isChecked());
			editor.putBoolean("zd",false);
			editor.putBoolean("linknum",false);
			editor.commit();
			GetNumberActivity.this.finish();
			break;
		case R.id.getcode_bt:  //做选择号码操作
			// dtFlag is taken from the checkbox again here, so it matches what is shown even
			// without a checkbox click.
			if(getcode_dtcheck_1.isChecked()){
				dtFlag = 1;
				ischeck = true;
			}else if(getcode_dtcheck_1.isChecked()==false){
				dtFlag = 0;
				ischeck = false;
			}
			
				// With directed mode off, a general request is built from all the selections.
				if(zdcheck==false){
					
					numberBean = new GetNumBean();
					//拿到项目,运营商,通道,电话号码框,链号框,省,市
					provider = getcode_tv_operator.getText().toString();
					String provider_s;
					// Both operator placeholders become an empty provider, which sends no
					// operator.
					if("不限".equals(provider)){
						provider_s = "";
					}else if("不限(非必选)".equals(provider)){
						provider_s = "";
					}else{
						provider_s = provider;
					}
					
					numberBean.setUserid(userid);
					numberBean.setItem_id(itemid);
					numberBean.setCityid(cityid);
					numberBean.setProvinceid(fatherid);
					numberBean.setTelphone(phonenumber.getText().toString());
					numberBean.setIs_even(""+linkFlag);
					// The channel label decides "op": "新卡" gives "1", and any other label,
					// placeholder included, gives "0".
					channel = getcode_tv_chanel.getText().toString();
					if(channel.equals("新卡")){
						numberBean.setOp("1");
					}else{
						numberBean.setOp("0");
					}
					numberBean.setNum("1");
					numberBean.setTelphoneid("");
					haoduan1 = haoduan.getText().toString();
					numberBean.setPhone_code(haoduan1);
					mySharedPreferences = getSharedPreferences("test",
										Activity.MODE_PRIVATE);
							editor = mySharedPreferences.edit();
							// linknum is recomputed from linkFlag so the saved box state matches
							// what is sent.
							if(linkFlag==0){
								linknum = true;
							}else if (linkFlag==1){
								linknum = false;
							}
						
							editor.putBoolean("duotiao",ischeck);
							editor.putBoolean("linknum",linknum);
							editor.putBoolean("zd",zdcheck);
						
							// Saving the labels and ids lets the next opening of this screen
							// restore the same choices. "tel" is cleared.
							editor.putString("td",channel);
							editor.putString("xm",getcode_tv_project.getText().toString());
							editor.putString("dq",getcode_tv_area.getText().toString());
							editor.putString("fatherid",fatherid);
							editor.putString("cityid",cityid);
							editor.putString("yys",getcode_tv_operator.getText().toString());
							editor.putString("haoduan",""+haoduan1);
							editor.putString("tel", "");
							editor.putString("itemid", itemid);
							editor.commit();
							
					
						// Keys and values are parallel lists matched by index, so the order of
						// adds must stay the same in both. For example, key 5 "num" pairs with
						// value "1", and key 12 "is_more" pairs with dtFlag. Both lists have 14
						// entries.
						List<String> str_key = new ArrayList<String>();
						List<String> str_value = new ArrayList<String>();
						
						str_key.add("userid");
						str_key.add("telphoneid");
						str_key.add("item_id");
						str_key.add("telphone");
						str_key.add("op");
						str_key.add("num");
						str_key.add("is_even");
						str_key.add("is_shield");
						str_key.add("provider");
						str_key.add("provinceid");
						str_key.add("cityid");
						str_key.add("phone_code");
						str_key.add("is_more");
						str_key.add("message_type");
						
						str_value.add(userid);
						str_value.add("");
						str_value.add(itemid);
						str_value.add(phonenumber.getText().toString());
						if(channel==null) {
							channel=savedChannel;
						}
						str_value.add(channel.equals("新卡") ? "1" : "0");
						str_value.add("1");
						str_value.add(""+linkFlag);
						str_value.add("0");
						str_value.add(provider_s);
						str_value.add(fatherid);//有可能为空
						str_value.add(cityid);//有可能为空
						str_value.add(haoduan1);
						str_value.add(""+dtFlag);
						str_value.add("M_GG_SF_009");
						
						// HttpMethod1 sends the pairs and calls onSomeChange with the reply text.
						new MyApplication.HttpMethod1("ws://socket.yunsu01.com:2346", str_key, str_value, new MyApplication.HttpMethod1.HttpListener() {
							
							@Override
							public void onSomeChange(String information) {
								try
								{
									// The reply is parsed to read its message type. One type,
									// "M_GG_SV_013", leaves the screen open with no action. Any
									// other type is passed back to the caller and ends the
									// activity. A parse failure shows the "失败" toast.
									Bean2 bean2 = JSON.parseObject(information,Bean2.class);
									String message_type = bean2.getMessage_type();
									if("M_GG_SV_013".equals(message_type)) {
										
									}else {
									Intent i = new Intent();
									i.putExtra("response_result", information);
									setResult(RESULT_OK, i);
									finish();
									}
			
								}catch (Exception e){
									
									T.shortToast(getApplicationContext(), "失败");
									e.printStackTrace();
								}
								
							}
						});
					
				} else {
					// Directed mode: a single typed number is requested instead of filtering by
					// area, operator or segment.
					mobileNumber = phonenumber.getText().toString();
					channel = getcode_tv_chanel.getText().toString();
					// Input shorter than 11 characters is rejected with a toast, and break skips
					// the request. Longer input is not checked here.
					if(mobileNumber.length() < 11) {
						T.shortToast(GetNumberActivity.this, "请输入正确的手机号码");
						break;
					}
					SpecialOneNum brb1 = new SpecialOneNum();
					brb1.setUserid(userid);
					brb1.setTelphone(mobileNumber);
					brb1.setItem_id(itemid);

					// Area, operator and segment are saved as "不可选" and the ids are cleared, so a
					// later opening shows them as locked.
					mySharedPreferences = getSharedPreferences("test",
												Activity.MODE_PRIVATE);
									editor = mySharedPreferences.edit();
									
									editor.putBoolean("duotiao",ischeck);
									editor.putBoolean("linknum",linknum);
									editor.putBoolean("zd",zdcheck);
								
									editor.putString("td",channel);
									editor.putString("xm",getcode_tv_project.getText().toString());
									editor.putString("itemid", itemid);
									editor.putString("dq","不可选");
									editor.putString("fatherid","");
									editor.putString("cityid","");
									editor.putString("yys","不可选");
									editor.putString("haoduan","不可选");
									editor.putString("itemid", itemid);
									editor.commit();
						
						// This request uses a shorter parallel list of 6 keys and 6 values, in the
						// same matched order.
						List<String> str_key = new ArrayList<String>();
						List<String> str_value = new ArrayList<String>();
						
						str_key.add("userid");
						str_key.add("telphone");
						str_key.add("item_id");
						str_key.add("op");
						str_key.add("is_more");
						str_key.add("message_type");
						
						str_value.add(userid);
						str_value.add(mobileNumber);
						str_value.add(itemid);
						if(channel==null) {
							channel=savedChannel;
						}
						str_value.add(channel.equals("新卡") ? "1" : "0");
						str_value.add(""+dtFlag);
						str_value.add("M_GG_SF_011");
						
						
						// Here the reply is not parsed: any reply is returned to the caller and
						// the activity finishes.
						new MyApplication.HttpMethod1("ws://socket.yunsu01.com:2346", str_key, str_value, new MyApplication.HttpMethod1.HttpListener() {	
							@Override
							public void onSomeChange(String information) {
								Intent i = new Intent();
								i.putExtra("response_result", information);
								setResult(RESULT_OK, i);
								finish();
							}
						});
				}
			break;

		case R.id.getcode_dtcheck:/* 支持多条按钮 */
			if (getcode_dtcheck_1.isChecked()) {
				dtFlag = 1;
			}else{
				dtFlag = 0;
			}

			break;
		// The area picker's answer arrives in onActivityResult under request code 102.
		case R.id.getcode_dq:/* 地区栏 */
			Intent intent = new Intent(this,AreaActivity.class);
			startActivityForResult(intent, 102);
			break;
		// linkFlag is toggled rather than read from the box, so it follows the checkbox only while
		// every click changes the check state.
		case R.id.getcode_lhcheck:/* 不连号 */
			if (linkFlag == 1) {
				linkFlag = 0;
			}else {
				linkFlag = 1;
			}
				
			break;
		case R.id.getcode_hmcheck:/* 定向号码 */
			// Turning directed mode on locks the segment, area and operator rows and enables the
			// phone field. With three checkboxes, the loop runs only for i = 1, unchecking and
			// locking the no-link box.
			if (zdcheck==false) {
				haoduan.setText("不可选");
				haoduan.setFocusable(false);
				getcode_tv_area.setText("不可选");
				getcode_tv_operator.setText("不可选");
				listrelative.get(0).setClickable(true);
				listrelative.get(2).setClickable(false);
				listrelative.get(3).setClickable(false);
				phonenumber.setFocusable(true);
				
				for (int i = 1; i < listCheck.size() - 1; i++) {
					listCheck.get(i).setChecked(false);
					listCheck.get(i).setClickable(false);
				}
				zdcheck = true;
				linknum=false;
					
				phonenumber.setFocusable(true);
				phonenumber.setFocusableInTouchMode(true);
				phonenumber.requestFocus();
				
			} else {
				// Turning directed mode off restores the labels from the values loaded at startup.
				// A stored "不可选" is shown as the placeholder instead.
				getcode_tv_area.setText("不可选".equals(area) ? "不限(非必选)" : area);
				getcode_tv_chanel.setText(savedChannel);
				getcode_tv_operator.setText("不可选".equals(operator) ? "不限(非必选)" : operator);
				haoduan.setHint("不限(非必选)");
				haoduan.setText("");
				haoduan.setFocusable(true);
				haoduan.setFocusableInTouchMode(true);
				for(int i =0;i<listrelative.size();i++){
					listrelative.get(i).setClickable(true);
				}
				// This unlocks the no-link checkbox again, the same single index as when the mode
				// was turned on.
				for (int i = 1; i < listCheck.size() - 1; i++) {
					listCheck.get(i).setChecked(false);
					listCheck.get(i).setClickable(true);
				}
				zdcheck = false;
				phonenumber.setText("");
				phonenumber.setFocusable(false);
			}
			break;
		}
		if (statecheck != -1) {
			listCheck.get(statecheck).setChecked(
					listCheck.get(statecheck).isChecked());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Request 101 is the ProjectListActivity answer. "texttype" picks the label to fill: 0
			// is project and also sets itemid, 1 is operator, and 2 is channel, which is also
			// saved to "td" at once.
			if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
				mySharedPreferences = getSharedPreferences("test",
						Activity.MODE_PRIVATE);
				SharedPreferences.Editor edito = mySharedPreferences.edit();

				String stringExtra = data.getStringExtra("textcontext");
				int texttype = data.getIntExtra("texttype",-1);
				// A missing or empty "textcontext" leaves every label unchanged and shows a toast.
				if(stringExtra == null || stringExtra.equals("")){
					T.shortToast(this, "接受到数据为空");				
				}else{
					switch (texttype) {
					case 0:
						getcode_tv_project.setText(stringExtra);
						itemid = data.getStringExtra("item_id");
						break;
					case 1:
						getcode_tv_operator.setText(stringExtra);
						break;
					case 2:
						edito.putString("td",""+stringExtra);
						edito.commit();
						getcode_tv_chanel.setText(stringExtra);
						break;
					}
				}
			}else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
				fatherid = data.getStringExtra("fatherid");
				fathername = data.getStringExtra("fathername");
				cityid = data.getStringExtra("cityid");
				cityname = data.getStringExtra("cityname");
				String stringExtra = fathername+","+cityname;
				if(stringExtra.equals("") && stringExtra == null){
					T.shortToast(this, "接受到数据为空");				
				}else{
					getcode_tv_area.setText(stringExtra);
				}
				
			}
		} catch (Exception e) {

		}
	}
	
	/**
	 * Remembers its row index and passes it as "Type" so the picker knows which list to show. The
	 * result comes back under request code 101.
	 */
	class MyOnClick implements View.OnClickListener{
		private int pos;
		public MyOnClick(int position){
			pos = position;
		}
		public void onClick(View arg0) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), ProjectListActivity.class);
			intent.putExtra("Type", pos);
			
			startActivityForResult(intent, 101);
		}	
	}
}
