/*
 * Shows a server-supplied list of channels, projects or operators and returns the user's choice to
 * the calling activity through setResult. The "Type" extra read in onCreate (0 channel, 1 project,
 * 2 operator) drives every later step: which header views setData shows, which message_type
 * setAdapterData requests, which field getView displays for each row, and what a tap does. Each
 * response replaces the shared cmcc list, which the adapter reads. initView must run before
 * setData and getData, because they use the views and the adapter it creates.
 */
package com.bridador.yspt.codeuseactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.bridador.yspt.R;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.BaseRootBean;
import com.bridador.yspt.bean.BaseRootBean1;
import com.bridador.yspt.bean.RequestBean1;
import com.bridador.yspt.myview.LoadingDialog;
import com.bridador.yspt.myview.MyApplication;
import com.bridador.yspt.utils.GetHttpUtils;
import com.bridador.yspt.utils.StaticData;
import com.bridador.yspt.utils.T;

import java.util.ArrayList;
import java.util.List;

public class ProjectListActivity extends Activity implements View.OnClickListener{
    /**
     * Rows shown by the adapter; rebuilt on every server response, and each row's isShow flag
     * marks whether it is selected.
     */
    private List<BaseRootBean1> cmcc;
    private RequestParams params;
	private TextView text_t,tv_xmlist_td_1,tv_xmlist_td_2;
	/*命令bean*/
	private BaseRootBean brb;
	
	private HttpUtils utils=GetHttpUtils.getHttpUtilsInstance(); 
	/*用户id*/
	private String userid=StaticData.preferences.getString("userid", "");
	/*显示“全部”清空文本框*/
	private TextView tv_xmlist_all;
	/*"确定"按钮*/
	private TextView xmlist_tvok;
	/*显示listview列表表头状态*/
	private TextView tv_xmlist_title;
	/*请求码*/
	private int type;
	/*返回箭头*/
	private ImageView iv_xmlist_back;
	/*列表控件*/
	private ListView lv_xmlist_lv;
	/*自定义适配器*/
	private MyListViewAdapter adapter;
	/*项目文本显示*/
	private TextView code_footview_tv;
	/*选中的项目名称*/
	private List<String> text=new ArrayList<String>();
	/*loading效果*/
	private LoadingDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xmlist);
		ExitApplication.getInstance().addActivity(this);
		/*0.通道列表 1.项目列表 2.运营商列表*/
		type=getIntent().getIntExtra("Type", -1);
		// Shown before the request is sent and dismissed in the response listener, so the spinner
		// covers the wait for the first list.
		dialog=new LoadingDialog(this,R.style.DialogTheme,R.layout.loading_dialog);
		dialog.show();
		//初始化组件
		initView();
		//设置相关数据
		setData();
		//获取数据
		getData();
		
		
	}
	private void setData(){
		// -1 is the default when the caller passed no "Type" extra; then no header is set and no
		// adapter is attached.
		if(type!=-1){
			text_t=(TextView) View.inflate(ProjectListActivity.this, R.layout.code_footview, null).findViewById(R.id.code_footview_tv);
			switch (type) {
			case 0:
				//此时通道中没有全部
				tv_xmlist_all.setVisibility(View.GONE);
				tv_xmlist_title.setText("通道列表");
				text_t.setVisibility(View.GONE);
				tv_xmlist_td_1.setVisibility(View.VISIBLE);
				tv_xmlist_td_2.setVisibility(View.VISIBLE);
				break;
			case 1:
				tv_xmlist_title.setText("项目列表");
				code_footview_tv.setVisibility(View.VISIBLE);
				break;
			case 2:
				tv_xmlist_all.setVisibility(View.GONE);
				tv_xmlist_title.setText("运营商列表");
				text_t.setVisibility(View.GONE);
				break;
			case R.id.iv_xmlist_back:
				//返回箭头
				finish();
				break;
			}
			// Attached after the type-specific setup; cmcc stays empty until the response arrives,
			// so the empty view shows at first.
			lv_xmlist_lv.setAdapter(adapter);
			
		}
	}
			
	/**
	 * Each known type requests its own list; any other value sends no request.
	 */
	private void getData() {
		if(type!=-1){
			switch (type) {
			case 0:
				setAdapterData(0);
				break;
			case 1:
				setAdapterData(1);
				break;
			case 2:
				setAdapterData(2);
				break;

			default:
				break;
			}
		}
		
	}

	/**
	 * The parameter shadows the type field: getData passes 0–2, and the clear button passes 3,
	 * which falls to the last branch. The key and value lists are matched by index, so each key
	 * pairs with the value at the same position.
	 */
	private void setAdapterData(int type) {
		List<String> str_key=new ArrayList<String>();
		List<String> str_value=new ArrayList<String>();
		if(type==1){
			str_key.add("userid");
			str_key.add("message_type");
			str_value.add(userid);
			str_value.add("M_GG_XM_007");
		}
		else if(type==2){
			str_key.add("userid");
			str_key.add("message_type");
			str_value.add(userid);
			str_value.add("M_GG_SF_003");
		}
		else if(type==0){
			str_key.add("userid");
			str_key.add("message_type");
			str_value.add(userid);
			str_value.add("M_GG_SF_001");
		}else{
			str_key.add("userid");
			str_key.add("message_type");
			str_value.add(userid);
			str_value.add("m_gg_xm_001");
		}
		// The listener receives the raw response string, which is parsed into rows that replace
		// cmcc.
		new MyApplication.HttpMethod1("ws://socket.example:2346",str_key, str_value,new MyApplication.HttpMethod1.HttpListener() {
			@Override
			public void onSomeChange(String information) {
				RequestBean1 rb=T.getPostMessage1(information);
				dialog.dismiss();
				// Clearing first keeps a repeated request, such as the one from the clear button,
				// from adding the rows twice.
				cmcc.clear();
				BaseRootBean1 bean1=new BaseRootBean1();
				// For the operator list, a row named "不限" is put at position 0, so tapping it
				// returns that name like any other operator.
				if(type==2){
					bean1.setName("不限");
					cmcc.add(0,bean1);
				}
				// Here type is the method parameter, so this branch only runs for the request made
				// by the clear button (type 3).
				if(type==3){
					text_t.setVisibility(View.GONE);
				}
				dialog.dismiss();
				cmcc.addAll(rb.getData());
				adapter.notifyDataSetChanged();
				
			}
		});
	}
	private void initView() {
		cmcc= new ArrayList<BaseRootBean1>();
		xmlist_tvok=(TextView) findViewById(R.id.xmlist_tvok);
		xmlist_tvok.setOnClickListener(this);
		//清空按钮
		tv_xmlist_all=(TextView) findViewById(R.id.tv_xmlist_clear);
		tv_xmlist_all.setOnClickListener(this);
		tv_xmlist_title=(TextView) findViewById(R.id.tv_xmlist_title);
		lv_xmlist_lv=(ListView) findViewById(R.id.lv_xmlist_lv);
		//箭头
		iv_xmlist_back=(ImageView) findViewById(R.id.iv_xmlist_back);
		iv_xmlist_back.setOnClickListener(this);
		//设置空视图
		lv_xmlist_lv.setEmptyView(View.inflate(this, R.layout.null_item, null));
		//设置适配器
		adapter=new MyListViewAdapter();
		lv_xmlist_lv.setOnItemClickListener(new MyListViewItemClick());
		code_footview_tv=(TextView) findViewById(R.id.code_footview_tv);
		tv_xmlist_td_1=(TextView) findViewById(R.id.tv_xmlist_td_1);
		tv_xmlist_td_2=(TextView) findViewById(R.id.tv_xmlist_td_2);
	}
	
	
	
	/**
	 * Builds a comma-separated string from List.toString: ["A","B"] gives "[A, B]", then "A, B"
	 * once the brackets are removed, then "A,B". An empty list returns "".
	 */
	public String join(List<String> s){
		 String s1 = "";
		 if(s.size()!=0){
			 s1=s.toString();
		 s1=s1.substring(1,s1.length()-1);
		 s1=s1.replace(", ", ",");
		 s1=s1.trim();
		 }
		 return s1;
	}
	
	class MyListViewAdapter extends BaseAdapter{

		public int getCount() {
			
				// Returns 0 if cmcc is still null.
				return cmcc==null ? 0 : cmcc.size();
			
		}

		public Object getItem(int position) {
			
				return cmcc.get(position);
				
			
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder ;
			// Inflates and binds the child views only for a new row; a recycled row reuses the
			// holder stored in its tag.
			if(convertView==null){
				holder = new ViewHolder();
				convertView=getLayoutInflater().inflate(R.layout.xmlist_item, null);
				holder.xmlist_item_tv=(TextView) convertView.findViewById(R.id.xmlist_item_tv);
				holder.xmlist_item_v=convertView.findViewById(R.id.xmlist_item_v);
				holder.xmlist_item_iv=(ImageView) convertView.findViewById(R.id.xmlist_item_iv);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder) convertView.getTag();
			}
			String name = "";
			// Channels show getOp, projects getItem_name and operators getName; any other type
			// leaves the row text empty.
			switch (type) {
			case 0:
				holder.xmlist_item_v.setVisibility(View.GONE);
				name=cmcc.get(position).getOp();
				break;
			case 1:
				name=cmcc.get(position).getItem_name();
				break;
			case 2:
				name=cmcc.get(position).getName();
				break;
			default:
				break;
			}
			holder.xmlist_item_tv.setText(name);
			// Both branches set the visibility, because a recycled row would otherwise keep the
			// check mark from its previous position.
			if(cmcc.get(position).isShow()){
				holder.xmlist_item_iv.setVisibility(View.VISIBLE);
			}else{
				holder.xmlist_item_iv.setVisibility(View.GONE);
			}
			return convertView;
		
		}
		class ViewHolder {
			TextView xmlist_item_tv;
			View xmlist_item_v;
			ImageView xmlist_item_iv;
		}
	}
	class MyListViewItemClick implements AdapterView.OnItemClickListener{

		public void onItemClick(AdapterView<?> adapterView, View view, int position,
				long arg3) {
			
				// Project rows are single-choice: tapping a checked row unchecks it, and tapping
				// any other row checks it and unchecks the rest, so at most one row is ever
				// checked.
				if(type==1){
					//此时为项目单选页
					if(cmcc.get(position).isShow()){
						cmcc.get(position).setShow(false);
					}else{
						for(int i=0;i<cmcc.size();i++){
							if (i==position) {
								cmcc.get(i).setShow(true);
							}else {
								cmcc.get(i).setShow(false);
							}
						}
					}
					adapter.notifyDataSetChanged();
					
				}else if(type==2){
					Intent intent=new Intent(ProjectListActivity.this,GetNumberActivity.class);
					intent.putExtra("textcontext", cmcc.get(position).getName());
					intent.putExtra("texttype", 1);
					setResult(RESULT_OK,intent);
					finish();
				}else if(type==0){
					//此时为通道返回页
					Intent intent=new Intent(ProjectListActivity.this,GetNumberActivity.class);
					intent.putExtra("textcontext",cmcc.get(position).getOp());
					intent.putExtra("texttype", 2);
					setResult(RESULT_OK,intent);
					finish();
				}
			}
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		// Extras are filled only for the project list; for any other type the caller still gets
		// RESULT_OK, but with no extras.
		case R.id.xmlist_tvok :
			//此时通道中与项目列表不可能同时出现
			Intent intent=new Intent(ProjectListActivity.this,GetNumberActivity.class);
			String itemid = "";
			switch (type) {
			case 1:
				for (int i = 0; i < cmcc.size(); i++) {
					if (cmcc.get(i).isShow()) {
						text.add(cmcc.get(i).getItem_name());
					}
				}
				List<BaseRootBean1> list = new ArrayList<BaseRootBean1>();
				for (int i = 0; i < cmcc.size(); i++) {
					if (cmcc.get(i).isShow()) {
						list.add(cmcc.get(i));
					}
				}
				// Joins the ids of the checked rows with commas; for example, ids 5 and 9 give
				// "5,9", and no checked row gives "".
				for (int j = 0; j < list.size(); j++) {
					if (j == 0) {
						itemid += list.get(j).getId();
					} else {
						itemid += "," + list.get(j).getId();
					}
				}
				intent.putExtra("textcontext", join(text));
				intent.putExtra("item_id", itemid);
				intent.putExtra("texttype", 0);
				break;
			}
			setResult(RESULT_OK, intent);
			finish();
			break;
		// Shows the spinner again, hides the project footer and reloads the list with request type
		// 3, which uses the last message_type branch of setAdapterData.
		case R.id.tv_xmlist_clear:
			dialog.show();
			brb=new BaseRootBean();
			brb.setUserid(userid);
			code_footview_tv.setVisibility(View.GONE);
			setAdapterData(3);
			break;
		case R.id.iv_xmlist_back:
			//返回箭头
			finish();
			break;
		}
	}
	
}
