package com.bridador.yspt.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.bridador.yspt.R;
import com.bridador.yspt.bean.AutoReleaseBean;
import com.bridador.yspt.bean.AutoReleaseBean1;
import com.bridador.yspt.bean.BaseRoorBean3;
import com.bridador.yspt.bean.BaseRootBean;
import com.bridador.yspt.bean.Bean2;
import com.bridador.yspt.bean.Bean3;
import com.bridador.yspt.bean.BlackNumBean;
import com.bridador.yspt.bean.ReceiveMsgBean;
import com.bridador.yspt.bean.ReleaseBean;
import com.bridador.yspt.bean.ReleaseDetails;
import com.bridador.yspt.bean.ReleaseNum;
import com.bridador.yspt.bean.RootBean1;
import com.bridador.yspt.bean.SendMsgBean;
import com.bridador.yspt.bean.SpecialOneNum;
import com.bridador.yspt.codeuseactivity.AreaActivity;
import com.bridador.yspt.codeuseactivity.GetNumberActivity;
import com.bridador.yspt.codeuseactivity.ProjectListActivity;
import com.bridador.yspt.myurl.MyUrl;
import com.bridador.yspt.myview.LoadingDialog;
import com.bridador.yspt.myview.MyApplication.HttpMethod1;
import com.bridador.yspt.utils.StaticData;
import com.bridador.yspt.utils.T;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CodeFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener
{
	private TextView tv_getcode,tv_release,tv_black,tv_message,tv_send,tv_delete;
	private ListView listView;
	private EditText et_message;
	private String userid;
	private List<CheckBox> listCheck;
	private List<Integer> list_release = new ArrayList<Integer>();
	private List<RelativeLayout> listrelative;
	private int dtFlag, linkFlag,selectedIndex;
	private TextView getcode_tv_project,getcode_tv_chanel,getcode_tv_area,getcode_tv_operator;
	private EditText haoduan, phonenumber,getcode_phonenumber_2;
	private String itemid,responseJson;
	private Bitmap bmp_yes, bmp_no;
	private CheckBox getcode_dtcheck_1;
	private boolean ischeck,linknum;
	private ItemListAdapter adapter;
	private List<BaseRootBean> list;
	private RelativeLayout getcode_xm;
	public static boolean type = true;
	private LoadingDialog dialog;
	private String istakeup = "",is_release="",messageText="",codeJson="",msgItemId,fatherid="",fathername="",cityid="",cityname="";
	private String channel;//通道
	private String phoneid;
	private boolean zdcheck = false;
	private String haoduan1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.code, null);
		dialog = new LoadingDialog(getActivity(), R.style.DialogTheme, R.layout.loading_dialog);
		initView(view);
		userid = StaticData.preferences.getString("userid", "");
		initData();
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}
	
	private void initData() {
		bmp_yes = BitmapFactory.decodeResource(getResources(),  R.drawable.check);
		bmp_no = BitmapFactory.decodeResource(getResources(), R.drawable.uncheck);
		list = new ArrayList<BaseRootBean>();
		tv_getcode.setOnClickListener(this);
		tv_send.setOnClickListener(this);
		tv_delete.setOnClickListener(this);
		
		tv_release.setOnClickListener(this);
		tv_black.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		getcode_xm.setOnClickListener(this);
		adapter = new ItemListAdapter(list,getActivity());
		listView.setAdapter(adapter);
		
		
		//接收服务器发过来的短信
		
		new HttpMethod1().getReceiveMessage(new HttpMethod1.ReceiveMessage(){

			@Override
			public void onSomeChange(String information) {
				ReceiveMsgBean bean = JSON.parseObject(information,ReceiveMsgBean.class);
				int code = bean.getCode();
				if(code == 0)
				{
					if("M_GG_SV_001".equals(bean.getMessage_type()))
					{
						msgItemId = bean.getData().get(0).getItem_id();
						for(int i = 0 ; i < list.size() ; i++)
						{
							if(msgItemId.equals(list.get(i).getItem_id()))
							{
								list.get(i).setIs_release("1");
							}
						}
						adapter.notifyDataSetChanged();
					}
					else{
						if(bean.getData()==null||bean.getData().size()==0)
						{
							// no message data
						}else
						{
							String content = "";
							if(bean.getData().get(0).getContent()==null){
								content="";
							}else{
								content = bean.getData().get(0).getContent() ;
							}
							messageText= messageText +content+"\n\n";
							
							tv_message.setText(messageText);
							getcode_phonenumber_2.setText(bean.getData().get(0).getVerify());
							
							phoneid = bean.getData().get(0).getTelphoneid();
							is_release = bean.getData().get(0).getIs_release();
							msgItemId = bean.getData().get(0).getItem_id();
							if(list.size()==0)
							{
								// no number held
							}
							else if("0".equals(is_release))
							{
								list.get(0).setIs_release("0");
							}
							else{
								list.get(0).setIs_release("1");
							}
							adapter.notifyDataSetChanged();
						}
					}
				}else if(code==1)
				{
					if("M_GG_SV_099".equals(bean.getMessage_type()))
					{
						Bean3 bean3 = JSON.parseObject(information, Bean3.class);
						if(list.size()>0&&bean3.getData().get(0).getTelphoneid().equals(list.get(0).getPhoneid()))
						{
							list.get(0).setIs_release("1");
						}
						adapter.notifyDataSetChanged();
					}
					adapter.notifyDataSetChanged();
					Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		new HttpMethod1().getDownCard(new HttpMethod1.DownCard(){

			@Override
			public void onSomeChange(String information) {
				ReceiveMsgBean bean = JSON.parseObject(information,ReceiveMsgBean.class);
				int code = bean.getCode();
				if(code == 0)
				{
					if(bean.getData()==null||bean.getData().size()==0)
					{
						// no card data
					}else
					{
						phoneid = bean.getData().get(0).getTelphoneid();
						if(list.size()>0){
							if(phoneid.indexOf(",")!=-1)
							{
								List<String> phoneidList = Arrays.asList(phoneid.split(","));
								
								for(int i = 0 ; i < phoneidList.size() ; i++)
								{
									if(phoneidList.get(i).equals(list.get(0).getPhoneid()))
									{
										list.get(0).setIs_release("1");
										break;
									}
								}
							}else
							{
								if(phoneid.equals(list.get(0).getPhoneid()))
								{
									list.get(0).setIs_release("1");
								}
							}
						adapter.notifyDataSetChanged();
						}	
					}
				}
			}
			
		});
		
	}
	private void initView(View view) {

		listrelative = new ArrayList<RelativeLayout>();
		listCheck = new ArrayList<CheckBox>();

		tv_getcode = (TextView) view.findViewById(R.id.code_title_get);
		listView = (ListView) view.findViewById(R.id.code_lv);
		tv_release = (TextView) view.findViewById(R.id.code_tv_release);
		tv_black = (TextView) view.findViewById(R.id.code_tv_black);
		tv_message = (TextView) view.findViewById(R.id.code_tv_message);
		et_message = (EditText) view.findViewById(R.id.code_et_message);
		tv_send = (TextView) view.findViewById(R.id.code_tv_send);
		tv_delete = (TextView) view.findViewById(R.id.code_tv_delete);
		getcode_xm = (RelativeLayout) view.findViewById(R.id.getcode_xm);
		
		getcode_tv_project = (TextView) view.findViewById(R.id.getcode_tv_project);
		getcode_tv_chanel = (TextView) view.findViewById(R.id.getcode_tv_chanel);
		getcode_tv_area = (TextView) view.findViewById(R.id.getcode_tv_area);
		getcode_tv_operator = (TextView) view.findViewById(R.id.getcode_tv_operator);
		haoduan = (EditText) view.findViewById(R.id.getcode_et_haoduan);
		phonenumber = (EditText) view.findViewById(R.id.getcode_phonenumber);
		getcode_phonenumber_2 = (EditText) view.findViewById(R.id.getcode_phonenumber_2);
		
		getcode_phonenumber_2.setOnClickListener(this);
		phonenumber.setOnClickListener(this);
		phonenumber.setFocusable(false);
		phonenumber.setCursorVisible(false);
		getcode_phonenumber_2.setKeyListener(null);
		
		getcode_dtcheck_1 = (CheckBox) view.findViewById(R.id.getcode_dtcheck);
		listrelative.add((RelativeLayout) view.findViewById(R.id.getcode_td));
		listrelative.add((RelativeLayout) view.findViewById(R.id.getcode_xm));
		listrelative.add((RelativeLayout) view.findViewById(R.id.getcode_yys));
		listrelative.add((RelativeLayout) view.findViewById(R.id.getcode_dq));

		for (int i = 0; i < listrelative.size(); i++) {
			listrelative.get(i).setOnClickListener(this);
		}
		tv_send.setBackgroundColor(Color.parseColor("#E4EAF4"));
		
		type = false;

		listCheck.add((CheckBox) view.findViewById(R.id.getcode_dtcheck));
		listCheck.add((CheckBox) view.findViewById(R.id.getcode_lhcheck));
		listCheck.add((CheckBox) view.findViewById(R.id.getcode_hmcheck));

		for (int i = 0; i < listCheck.size(); i++) {
			listCheck.get(i).setOnClickListener(this);
		}
		view.findViewById(R.id.getcode_bt).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.code_title_get:
			intent = new Intent(getActivity(),GetNumberActivity.class);
			startActivityForResult(intent, 101);
			break;
		case R.id.getcode_xm:
			intent.setClass(getActivity(), ProjectListActivity.class);
			intent.putExtra("Type", 1);
			startActivityForResult(intent, 101);
			break;
		case R.id.getcode_td:
			intent = new Intent(getActivity(), ProjectListActivity.class);
			intent.putExtra("Type", 0);
			startActivityForResult(intent, 101);
			break;
		case R.id.getcode_dq:
			intent = new Intent(getActivity(), AreaActivity.class);
			startActivityForResult(intent, 102);
			break;

		case R.id.getcode_yys:
			intent = new Intent(getActivity(), ProjectListActivity.class);
			intent.putExtra("Type", 2);
			startActivityForResult(intent, 101);
			break;
		case R.id.getcode_lhcheck:
			if(linkFlag==1)
			{
				linkFlag=0;
			}else
			{
				linkFlag=1;
			}
			break;
		case R.id.getcode_dtcheck:
			
		     if(getcode_dtcheck_1.isChecked()){
		    	 dtFlag=1;
		     }else{
		    	 dtFlag=0;
		     }
		     break;
		case R.id.getcode_hmcheck:
			if(zdcheck==false)
			{
				phonenumber.setFocusable(true);
				haoduan.setText("不可选");
				haoduan.setFocusable(false);
				getcode_tv_area.setText("不可选");
				getcode_tv_operator.setText("不可选");
				
				listrelative.get(0).setClickable(true);
				listrelative.get(2).setClickable(false);
				listrelative.get(3).setClickable(false);
				phonenumber.setFocusable(true);
				for(int i = 1 ; i < listCheck.size()-1 ; i ++)
				{
					listCheck.get(i).setChecked(false);
					listCheck.get(i).setClickable(false);
				}
				zdcheck = true;
				linknum = false;
				
			    phonenumber.setFocusable(true);
			    phonenumber.setCursorVisible(true);
			    phonenumber.setFocusableInTouchMode(true);
			    phonenumber.requestFocus();
			    phonenumber.setText("");
			}else{
				getcode_tv_area.setText("不限");
				getcode_tv_chanel.setText("普通");
				getcode_tv_operator.setText("不限");
				haoduan.setHint("不限(非必选)");
				haoduan.setText("");
				haoduan.setFocusable(true);
				haoduan.setFocusableInTouchMode(true);
				phonenumber.setFocusable(false);
				for(int i = 0 ; i < listrelative.size() ; i ++)
				{
					listrelative.get(i).setClickable(true);
				}
				for(int i = 1 ; i < listCheck.size()-1 ; i ++)
				{
					listCheck.get(i).setChecked(false);
					listCheck.get(i).setClickable(true);
				}
				zdcheck = false;
				
			}
			break;
		case R.id.getcode_phonenumber:
			if(list.size()>0&&!"".equals(phonenumber.getText().toString().trim())){
				ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE); 
		    	cmb.setText(list.get(0).getTelphone());
		    	T.shortToast(getActivity(), "手机号码复制成功");
			}
			break;
		case R.id.getcode_phonenumber_2:
			ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE); 
	    	cmb.setText(getcode_phonenumber_2.getText());
	    	if(!"".equals(getcode_phonenumber_2.getText().toString()))
	    	{
		    	T.shortToast(getActivity(), "验证码复制成功");
	    	}
			break;
		case R.id.getcode_bt://获取手机号
			if("请选择(必选)".equals(getcode_tv_project.getText()))
			{
				Toast.makeText(getActivity(), "请选择项目！", Toast.LENGTH_SHORT).show();
			}else if(list.size()>0&&"1".equals(list.get(0).getIs_release()))
			{
				Toast.makeText(getActivity(), "请先删除已释放的项目！", Toast.LENGTH_SHORT).show();
			}
			else{
				getcode_phonenumber_2.setText("");
				tv_message.setText("");
				if(list.size()>0)
				{
					Release(1);
				}else
				{
					getCode(1);
				}
			}
			break;
		case R.id.code_tv_send:
			send();
			break;
		case R.id.code_tv_delete:
			delete();
			break;
		case R.id.code_tv_release://释放
			getcode_phonenumber_2.setText("");
			phonenumber.setText("");
			if(list.size()>0)
			{
				if("1".equals(list.get(0).getIs_release()))
				{
					list.clear();
					adapter.notifyDataSetChanged();
				}
				else
				{
					Release(0);
				}
			}else
			{
				Toast.makeText(getActivity(), "当前项目列表为空", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.code_tv_black:
			getcode_phonenumber_2.setText("");
			phonenumber.setText("");
			tv_message.setText("");
			if(list.size()>0)
			{
				black();
			}else
			{
				Toast.makeText(getActivity(), "当前项目列表为空", Toast.LENGTH_SHORT).show();
			}
			
			break;
		default:
			break;
		}
	}
	
	public void getCode(int isRequest)
	{
		if (getcode_dtcheck_1.isChecked()) {
			dtFlag = 1;
			ischeck = true;
		} else if (!getcode_dtcheck_1.isChecked()) {
			dtFlag = 0;
			ischeck = false;
		}
		String provider,provider_s;
		provider = getcode_tv_operator.getText().toString();
		if ("不限".equals(provider)) {
			provider_s = "";
		} else if ("不限".equals(provider)) {
			provider_s = "";
		} else {
			provider_s = provider;
		}
		
		haoduan1 = haoduan.getText().toString();
		if(zdcheck==false)
		{
			channel = getcode_tv_chanel.getText().toString();
			List<String> str_key = new ArrayList<>();
			List<String> str_value = new ArrayList<>();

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
			str_value.add("");
			str_value.add(channel.equals("新卡")?"1":"0");
			str_value.add("1");
			str_value.add("0");
			str_value.add(linkFlag+"");
			str_value.add(provider_s);
			str_value.add(fatherid==null?"":fatherid);
			str_value.add(cityid==null?"":cityid);
			str_value.add(haoduan1);
			str_value.add(dtFlag+"");
			str_value.add("M_GG_SF_009");

			new HttpMethod1("ws://push.codeplatform.example:2346",str_key,str_value,new HttpMethod1.HttpListener() {
				@Override
				public void onSomeChange(String information) {
					showNumber(information);
				}
			});

		}else if(zdcheck==true)
		{
			String mobileNumber = phonenumber.getText().toString();
			channel = getcode_tv_chanel.getText().toString();
			if (mobileNumber.length() < 11) {
				T.shortToast(getActivity(), "请输入正确的手机号码");
			} else {
				SpecialOneNum brb1 = new SpecialOneNum();
				brb1.setUserid(userid);
				brb1.setTelphone(mobileNumber);
				brb1.setItem_id(itemid);
				List<String> str_key = new ArrayList<>();
				List<String> str_value = new ArrayList<>();

				str_key.add("userid");
				str_key.add("telphone");
				str_key.add("item_id");
				str_key.add("op");
				str_key.add("is_more");
				str_key.add("message_type");

				str_value.add(userid);
				str_value.add(mobileNumber);
				str_value.add(itemid);
				str_value.add(channel.equals("新卡")?"1":"0");
				str_value.add(dtFlag+"");
				str_value.add("M_GG_SF_011");
				new HttpMethod1("ws://push.codeplatform.example:2346", str_key, str_value, new HttpMethod1.HttpListener() {
					@Override
					public void onSomeChange(String information) {
						Bean2 bean2 = JSON.parseObject(information, Bean2.class);
						if ("M_GG_SV_013".equals(bean2.getMessage_type())) {
							// ignored
						} else {
							BaseRoorBean3 rb = JSON.parseObject(information, BaseRoorBean3.class);
							if (rb.getData().size() == 0) {
								Toast.makeText(getActivity(), rb.getMessage(), Toast.LENGTH_SHORT).show();
							} else {
								phonenumber.setText(rb.getData().get(0).getTelphone());
								list.clear();
								list.addAll(rb.getData());
								adapter.notifyDataSetChanged();
								if (list.size() == 0) {
									Toast.makeText(getActivity(), rb.getMessage(), Toast.LENGTH_SHORT).show();
								} else {
									userid = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userid", "");

									for(int i = 0 ; i < list.size() ; i++)
									{
										if(!"接收".equals(list.get(i).getItem_type_name()))
										{
											list.get(i).setWhether(false);
											type = true;
										}else
										{
											list.get(i).setWhether(true);
											type = false;
										}
									}

									if ( list.get(0).getWhether() == true) {
										tv_send.setBackgroundColor(Color.parseColor("#E4EAF4"));
										type = false;
									} else {
										tv_send.setBackgroundColor(Color.parseColor("#177EDA"));
										type = true;
									}

									Toast.makeText(getActivity(), rb.getMessage(), Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				});
			}
		}

	}
	
	// 显示取号的回复（getCode 与 GetNumberActivity 的结果共用）
	private void showNumber(String information) {
		try {
			Bean2 bean2 = JSON.parseObject(information, Bean2.class);
			if("M_GG_SV_013".equals(bean2.getMessage_type()))
			{
				// ignored
			}
			else if("M_GG_SV_004".equals(bean2.getMessage_type()))
			{
				Toast.makeText(getActivity(), bean2.getMessage(), Toast.LENGTH_SHORT).show();
			}else
			{
				messageText = "";
				tv_message.setText(messageText);
				BaseRoorBean3 rb = JSON.parseObject(information,BaseRoorBean3.class);
				if(rb.getData().size()==0)
				{
					getcode_phonenumber_2.setText("");
					phonenumber.setText("");
					tv_message.setText("");
					Toast.makeText(getActivity(), rb.getMessage(), Toast.LENGTH_SHORT).show();
				}else
				{
					phonenumber.setText(rb.getData().get(0).getTelphone());
					list.clear();
					list.addAll(rb.getData());
					adapter.notifyDataSetChanged();

					if (list.size() == 0) {
						Toast.makeText(getActivity(), rb.getMessage(), Toast.LENGTH_SHORT).show();
					} else {
						userid = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userid", "");

		     		   for(int i = 0 ; i < list.size() ; i++)
		     		   {
		     			   if(!"接收".equals(list.get(i).getItem_type_name()))
		     			   {
		     				   list.get(i).setWhether(false);
		     				   type = true;
		     			   }else
		     			   {
		     				   list.get(i).setWhether(true);
		     				   type = false;
		     			   }
		     		   }
		     		   
		     		   if ( list.get(0).getWhether() == true) {
							tv_send.setBackgroundColor(Color.parseColor("#E4EAF4"));
							type = false;
						} else {
							tv_send.setBackgroundColor(Color.parseColor("#177EDA"));
							type = true;
						}
		     		   
						Toast.makeText(getActivity(), rb.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		} catch (Exception e) {
    			e.printStackTrace();
    		}

	}

	//列表删除功能
	@SuppressWarnings("unused")
	private void delete() {
		int start = list.size();
		if(list.size() == 0)
		{
			T.shortToast(getActivity(), "当前项目列表为空");
		}
		else{
			for (int i = list.size(); i > 0; i--) {
				if ("1".equals(list.get(i-1).getIs_release())) {
					list.remove(i - 1);
					getcode_phonenumber_2.setText("");
					phonenumber.setText("");
					tv_message.setText("");
				}
			}
			int end = list.size();
			if(start==end)
			{
				T.shortToast(getActivity(), "号码未被释放");
			}else{
				T.shortToast(getActivity(), "删除成功");
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	
	@SuppressWarnings("unused")
	private void Release(final int thenGetNumber){

	    				dialog.show();

            RequestParams param = new RequestParams();
			ReleaseNum brb = new ReleaseNum();
			brb.setPhoneid(phoneid);
			brb.setUserid(userid);
			brb.setItem_id(itemid);
		 	if(list.size()>0){
				List<String> str_key = new ArrayList<>();
				List<String> str_value = new ArrayList<>();

				str_key.add("userid");
				str_key.add("id");
				str_key.add("item_id");
				str_key.add("message_type");

				str_value.add(userid);
				str_value.add(list.get(0).getPhoneid());
				str_value.add(list.get(0).getItem_id());
				str_value.add("M_GG_SF_007");
				new HttpMethod1("ws://push.codeplatform.example:2346", str_key, str_value, new HttpMethod1.HttpListener() {
					@Override
					public void onSomeChange(String information) {
						try{
							dialog.dismiss();
							ReleaseBean rb = JSON.parseObject(information,ReleaseBean.class);
							List<ReleaseDetails> details = rb.getData();
							if(details.size()!=0)
							{
								if(list_release.size()<=1)
								{
									if(rb.getCode()==0){
										list.clear();
										adapter.notifyDataSetChanged();
										T.shortToast(getActivity(),"号码已释放");
										if(thenGetNumber==1){
											getCode(0);
										}
									}else{
										if(thenGetNumber==0)
										{
											T.shortToast(getActivity(),"释放失败");
										}
									}
								}else
								{
									boolean isChecked = list.get(Integer.parseInt(rowIndexOf(details))).isCheck();
									if(isChecked)
									{
										if(rb.getCode()==0){
											if(thenGetNumber==0)
											{
												list.remove(Integer.parseInt((rowIndexOf(details))));
											}
											adapter.notifyDataSetChanged();
											if(thenGetNumber==0)
											{
												T.shortToast(getActivity(),"号码已释放");
											}
										}else{
											if(thenGetNumber==0)
											{
												T.shortToast(getActivity(),"释放失败");
											}
										}
									}else
									{
										if(thenGetNumber==0){
											T.shortToast(getActivity(),"请选择号码");
										}
									}
								}
							}else
							{
								T.longToast(getActivity(), rb.getMessage());
							}
					}catch (Exception e) {
						e.printStackTrace();
					}

				}
				public String rowIndexOf(List<ReleaseDetails> bean){
					String s = "";
					for (int j = 0 ; j< list.size(); j++)
					{
						if(list.get(j).getItem_id().equals(bean.get(0).getItem_id()))
						{
							s =  j+"";
							return s;
						}
					}
					return s;
				}
			});
			}
		 	else{
		 		dialog.dismiss();
		 	}
		}

	private void black() {
		
		dialog.show();
		
		RequestParams param = new RequestParams();
		BlackNumBean brb = new BlackNumBean();
		brb.setUserid(userid);
		brb.setItem_id(itemid);
		brb.setPhoneid(phoneid);
		if(list.size()>0){
			List<String> str_key = new ArrayList<>();
			List<String> str_value = new ArrayList<>();

			str_key.add("userid");
			str_key.add("phoneid");
			str_key.add("item_id");
			str_key.add("message_type");

			str_value.add(userid);
			str_value.add(list.get(0).getPhoneid());
			str_value.add(list.get(0).getItem_id());
			str_value.add("M_GG_SF_008");
			new HttpMethod1("ws://push.codeplatform.example:2346", str_key, str_value, new HttpMethod1.HttpListener() {
				@Override
				public void onSomeChange(String information) {
					try {

					dialog.dismiss();
					ReleaseBean rb = JSON.parseObject(information, ReleaseBean.class);
					List<ReleaseDetails> details = rb.getData();
					if (details.size() != 0) {
						if (list_release.size() <= 1)
						{
							if (rb.getCode() == 0) {
								list.remove(selectedIndex);
								adapter.notifyDataSetChanged();
								T.shortToast(getActivity(), "加黑成功");
							} else {
								T.shortToast(getActivity(), "加黑失败");
							}
						} else {
							boolean isChecked = list.get(Integer.parseInt(rowIndexOf(details))).isCheck();
							if (isChecked) {
								if (rb.getCode() == 0) {
									removeRows(details, list);
									adapter.notifyDataSetChanged();
									T.shortToast(getActivity(), "加黑成功");
								} else {
									T.shortToast(getActivity(), "加黑失败");
								}
							} else {
								T.shortToast(getActivity(), "请选择号码");
							}
						}
					} else {
						T.shortToast(getActivity(), "没有号码");
					}
				}catch (Exception e) {
					e.printStackTrace();
				}

				}
				public String rowIndexOf(List<ReleaseDetails> bean) {
					String s = "";
					for (int j = list.size(); j > 0; j--) {
						if (list.get(j - 1).getItem_id().equals(bean.get(0).getItem_id())) {
							s = (j - 1) + "";
							return s;
						}
					}
					return s;
				}
				public void removeRows(List<ReleaseDetails> bean, List<BaseRootBean> list) {
					for (int j = list.size(); j > 0; j--) {
						if (list.get(j - 1).getItem_id().equals(bean.get(0).getItem_id())) {
							list.remove(j - 1);
						}
					}
				}
			});
		}else{
			dialog.dismiss();
		}
	}

	private void send() {
		if(type&&list.size()>0) {
			if ("".equals(et_message.getText().toString())) {
				T.shortToast(getActivity(), "请输入内容");
			} else {
				if (type == true) {
					tv_send.setBackgroundColor(Color.parseColor("#E4EAF4"));
					type = false;
					List<String> str_key = new ArrayList<>();
					List<String> str_value = new ArrayList<>();

					str_key.add("userid");
					str_key.add("item_id");
					str_key.add("phoneid");
					str_key.add("content");
					str_key.add("message_type");

					str_value.add(userid);
					str_value.add(list.get(0).getItem_id());
					str_value.add(list.get(0).getPhoneid());
					str_value.add(et_message.getText().toString());
					str_value.add("M_GG_SF_006");
					new HttpMethod1("ws://push.codeplatform.example:2346", str_key, str_value, new HttpMethod1.HttpListener() {
						@Override
						public void onSomeChange(String information) {
							try {
								RootBean1 rb = JSON.parseObject(information, RootBean1.class);
								if ("M_KS_DL_003".equals(rb.getmessage_type())) {
									// ignored
								} else if ("M_GG_SV_004".equals(rb.getmessage_type())) {
									// ignored
								} else {
									if (rb.getCode() == 0) {
										T.shortToast(getActivity(), rb.getMessage());
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
		}
		
	}
	
	private void getMsg(String content)
	{
		RequestParams param = new RequestParams();
		SendMsgBean brb = new SendMsgBean();
		brb.setUserid(userid);
		brb.setItem_id(itemid);
		brb.setPhoneid(phoneid);
		
		List<String> str_key = new ArrayList<>();
		List<String> str_value = new ArrayList<>();

		str_key.add("userid");
		str_key.add("item_id");
		str_key.add("telphoneid");
		str_key.add("content");
		str_key.add("message_type");

		str_value.add(userid);
		str_value.add(itemid);
		str_value.add(phoneid);
		str_value.add(content);
		str_value.add("M_GG_SF_005");

		new HttpMethod1("ws://push.codeplatform.example:2346", str_key, str_value, new HttpMethod1.HttpListener() {
			@Override
			public void onSomeChange(String information) {
				ReceiveMsgBean bean = JSON.parseObject(information,ReceiveMsgBean.class);
				int code = bean.getCode();

				if(code == 0)
				{

					if(bean.getData()==null||bean.getData().size()==0)
					{
						// no message data
					}else
					{
						istakeup = bean.getData().get(0).getIstakeup();
						phoneid = bean.getData().get(0).getId();
					}
				}
			}
		});

	}

	private void autoRelease(){
		RequestParams params = new RequestParams();
		AutoReleaseBean bean = new AutoReleaseBean();
		bean.setUserid(userid);
		bean.setList(list);
		String list_s = JSON.toJSONString(list);
		List<String> str_key = new ArrayList<>();
		List<String> str_value = new ArrayList<>();

		str_key.add("userid");
		str_key.add("list");
		str_key.add("telphoneid");
		str_key.add("message_type");

		str_value.add(userid);
		str_value.add(list_s);
		str_value.add("M_GG_SF_012");
		new HttpMethod1("ws://push.codeplatform.example:2346", str_key, str_value, new HttpMethod1.HttpListener() {

			@Override
			public void onSomeChange(String information) {
				AutoReleaseBean1 bean = JSON.parseObject(information,AutoReleaseBean1.class);
				if(bean.getCode()==0)
				{
					list.clear();
					adapter.notifyDataSetChanged();
					T.shortToast(getActivity(),"卡商已下线，所有号码被释放");
				}else
				{
					handler.sendEmptyMessageDelayed(2,5000);
				}
			}
		});
		String jsonString = JSON.toJSONString(bean);
		params.addBodyParameter("param", jsonString);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				MyUrl.AutoRelease,
				params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						AutoReleaseBean1 bean = JSON.parseObject(result,AutoReleaseBean1.class);
						if(bean.getCode()==0)
						{
							list.clear();
							adapter.notifyDataSetChanged();
							T.shortToast(getActivity(),"卡商已下线，所有号码被释放");
						}else
						{
							handler.sendEmptyMessageDelayed(2,5000);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.e("error",msg);
					}
				});
	}

	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 0:
					String s = msg.getData().getString("msg");
					T.shortToast(getActivity(), s+"");
					break;
				case 2:
					autoRelease();
					break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			SharedPreferences.Editor editor;
			SharedPreferences mySharedPreferences = getActivity()
					.getSharedPreferences("test", Context.MODE_PRIVATE);
			editor = mySharedPreferences.edit();
			try {
				if (requestCode == 101 && resultCode == Activity.RESULT_OK && data.hasExtra("response_result")) {
					showNumber(data.getStringExtra("response_result"));
				} else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
					String strContext = data.getStringExtra("textcontext");
					int texttype = data.getIntExtra("texttype", -1);
					if (strContext == null || strContext.equals("")) {
						T.shortToast(getActivity(), "接受到数据为空");
					} else {
						switch (texttype) {
						case 0:
							editor.putString("xm", "" + strContext);
							editor.putString("itemid", data.getStringExtra("item_id"));
							editor.commit();
							getcode_tv_project.setText(strContext);
							itemid = data.getStringExtra("item_id");
							break;
						case 1:
							editor.putString("yys", "" + strContext);
							editor.commit();
							getcode_tv_operator.setText(strContext);
							break;
						case 2:
							editor.putString("td", "" + strContext);
							editor.commit();
							getcode_tv_chanel.setText(strContext);
							break;
						}
					}
				} else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
					fatherid = data.getStringExtra("fatherid");
					fathername = data.getStringExtra("fathername");
					cityid = data.getStringExtra("cityid");
					cityname = data.getStringExtra("cityname");
					String strContext = fathername + "," + cityname;
					if (strContext.equals("") && strContext == null) {
						T.shortToast(getActivity(), "接受到数据为空");
					} else {
						editor.putString("dq", "" + strContext);
						editor.commit();
						getcode_tv_area.setText(strContext);

					}
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(list.get(0).getTelphone());
		T.shortToast(getActivity(), "手机号码复制成功");
	}

	class ItemListAdapter extends BaseAdapter
	{
		private List<BaseRootBean> data;
		private Context context;
		ViewHolder holder = null;
		
		public ItemListAdapter(List<BaseRootBean> data, Context context) {
			super();
			this.data = data;
			this.context = context;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.code_adapter, null);
				holder = new ViewHolder();
				holder.itemID = (TextView) convertView.findViewById(R.id.code_item_id);
				holder.itemPhone = (EditText)convertView.findViewById(R.id.code_item_phone);
				holder.itemName = (TextView)convertView.findViewById(R.id.code_item_name);
				holder.itemPrice = (TextView)convertView.findViewById(R.id.code_item_price);
				holder.iv_check = (ImageView) convertView.findViewById(R.id.code_adapter_iv_check);
				holder.release = (TextView) convertView.findViewById(R.id.release);
				convertView.setTag(holder);

			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.release.setText(("1".equals(list.get(position).getIs_release())?"已释放":"未释放"));
			holder.itemID.setText(data.get(position).getItem_id());
			holder.itemName.setText(data.get(position).getItem_name());
			holder.itemPrice.setText("￥"+data.get(position).getSingle_price());
			holder.itemPhone.setText(data.get(position).getTelphone());
			holder.itemPhone.setOnLongClickListener(new MyOnLongClick(holder.itemPhone));
			if(data.get(position).isCheck())
			{
				holder.iv_check.setImageResource(R.drawable.check);
			}else
			{
				holder.iv_check.setImageResource(R.drawable.uncheck);
			}
			return convertView;
		}

		class ViewHolder{
			private TextView itemID;
			private TextView itemName;
			private ImageView iv_check;
			private TextView itemPrice;
			private EditText itemPhone;
			private TextView release;
		}
		class MyOnLongClick implements View.OnLongClickListener {

			private EditText itemPhone;

			public MyOnLongClick(EditText itemPhone) {
				this.itemPhone = itemPhone;
			}

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		}
	}

}
