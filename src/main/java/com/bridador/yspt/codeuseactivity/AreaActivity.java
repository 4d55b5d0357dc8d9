/*
 * Runs a two-level region picker. On start it sends a socket request through
 * MyApplication.HttpMethod1 for the top-level list and fills areaList, which backs the ListView
 * adapter. Tapping a top-level entry loads that entry's children, using its cityid as fatherid.
 * Tapping a child returns fatherid, fathername, cityid and cityname to the caller as a RESULT_OK
 * intent and closes the screen. The checkCity flag records which level is shown, and fathername
 * tells whether a province has been chosen.
 */
package com.bridador.yspt.codeuseactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.bridador.yspt.R;
import com.bridador.yspt.bean.BaseRootBean;
import com.bridador.yspt.bean.BaseRootBean1;
import com.bridador.yspt.bean.RequestBean1;
import com.bridador.yspt.myview.MyApplication;
import com.bridador.yspt.utils.GetHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends FragmentActivity implements View.OnClickListener {

	BaseRootBean brb;// 请求的json对象
	HttpUtils utils = GetHttpUtils.getHttpUtilsInstance();
	/**
	 * 返回键
	 */
	private ImageView area_back;
	private TextView area_tvok;//
	private ListView area_lv;// 地区列表

	private MyListViewAdapter adapter;// 地区适配器
	String userId;//用户id

	/**
	 * 区域列表
	 */
	private List<BaseRootBean1> areaList = new ArrayList<BaseRootBean1>();
	/**
	 * 从arealist取出作为显示的
	 */
	private List<String> text = new ArrayList<String>();
	/**
	 * 标记点击省方法
	 */
	private boolean checkCity;
	/**
	 * 拼接省id
	 */
	private String fatherid;
	/**
	 * 拼接省名
	 */
	private String fathername;
	/**
	 * 拼接区域id
	 */
	private String cityid;
	/**
	 * 拼接区域名
	 */
	private String cityname;
	RequestParams params;
	private HttpRequest.HttpMethod hm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area);
		// initView must run before setListView, because the response callback calls
		// adapter.notifyDataSetChanged and the adapter is only created in initView.
		initView();
		setListView();
	}

	/**
	 * 城市列表
	 */
	private void setListView() {
		//得到用户id
		SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// If no user id has been stored, an empty string is still sent as the userid parameter.
		userId=preferences.getString("userid","");
		List<String> str_key = new ArrayList<>();
		List<String> str_value = new ArrayList<>();
		//请求参数：userid,message_type
		str_key.add("userid");
		str_key.add("message_type");

		str_value.add(userId);
		//地区：M_GG_SF_002
		str_value.add("M_GG_SF_002");
		// The callback parses the reply into RequestBean1 and sets every received entry's show
		// flag to false. It then rebuilds areaList as a 不限 placeholder at index 0 followed by the
		// received entries, so 3 provinces become 4 rows.
		new MyApplication.HttpMethod1("ws://socket.app.example:2346", str_key, str_value, new MyApplication.HttpMethod1.HttpListener() {
			@Override
			public void onSomeChange(String information) {
				RequestBean1 rb = JSON.parseObject(information,RequestBean1.class);
				final List<BaseRootBean1> list =rb.getData();
				// Clearing first keeps repeated loads, such as going back from the city level,
				// from appending duplicate rows.
				areaList.clear();
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setShow(false);
				}
				Log.i("测试小精灵",areaList.toString());

				// The placeholder only gets a name, so onItemClick recognises it by position 0
				// rather than by an id.
				BaseRootBean1 bean1 = new BaseRootBean1();
				bean1.setCityname("不限");
				areaList.add(0, bean1);
				areaList.addAll(list);
				adapter.notifyDataSetChanged();
			}
		});

	}

	/**
	 * 初始化各控件
	 */
	private void initView() {
		areaList=new ArrayList<>();
		area_tvok = (TextView) findViewById(R.id.area_tvok);
		// Both views share this activity's onClick, which tells them apart by view id.
		area_tvok.setOnClickListener(this);
		area_back = (ImageView) findViewById(R.id.area_back);
		area_back.setOnClickListener(this);
		area_lv = (ListView) findViewById(R.id.area_lv);
		area_lv.setEmptyView(View.inflate(AreaActivity.this, R.layout.null_item,null));
		adapter = new MyListViewAdapter();
		area_lv.setAdapter(adapter);
		area_lv.setOnItemClickListener(new MyListViewItemClick());//做监听
	}

	/**
	 * 控件点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.area_back:
			finish();
			break;

		case R.id.iv_xmlist_back:// 在城市列表时回到省列表，否则关闭
			// At the city level this goes back to the top-level list instead of closing the
			// screen.
			if (checkCity) {
				setListView();
				checkCity = false;
				fathername = null;
				break;
			}
			finish();
			break;

		case R.id.tv_xmlist_clear:// 清空列表
			areaList.clear();
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Reloading the top-level list and resetting fathername to null makes position 0 mean "any
		// region" again in onItemClick. fatherid is not reset, but the next province tap
		// overwrites it.
		if (checkCity) {
			setListView();
			checkCity = false;
			fathername = null;
		} else {
			finish();
		}
	}

	/**
	 * 城市列表点击事件
	 * 
	 */
	class MyListViewItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Position 0 with no province chosen is the top-level placeholder. It returns empty
			// ids, 不限 for both names and type "1". At the city level, position 0 falls through to
			// the else branch instead.
			if (position == 0 && ("".equals(fathername) || fathername == null)) {
				Intent intent = new Intent(AreaActivity.this, GetNumberActivity.class);
				intent.putExtra("fatherid", "");
				intent.putExtra("fathername", "不限");
				intent.putExtra("cityid", "");
				intent.putExtra("cityname", "不限");
				intent.putExtra("type","1");
				Log.i("测试小机器人", fatherid + fathername + cityid + cityname);
				setResult(RESULT_OK,intent);
				finish();
				return;
			}
			// A first-level tap remembers the province id and name and switches to the city level
			// before the reply arrives. It then requests the children, sending this row's cityid
			// as fatherid.
			if (checkCity == false) {
				fatherid = areaList.get(position).getCityid();
				fathername = areaList.get(position).getCityname();
				checkCity = true;


				BaseRootBean baseRootBean =new BaseRootBean();
				baseRootBean.setFatherid(areaList.get(position).getCityid());
				baseRootBean.setUserid(userId);

				params = null;
				params = new RequestParams();
				List<String> str_key = new ArrayList<>();
				List<String> str_value = new ArrayList<>();
				//请求参数：userid,fatherid,message_type
				str_key.add("userid");
				str_key.add("fatherid");
				str_key.add("message_type");

				str_value.add(userId);
				str_value.add(areaList.get(position).getCityid());
				//地区：M_GG_SF_010
				str_value.add("M_GG_SF_010");
				// This reply is handled the same way as the top-level one: the list becomes a 不限
				// placeholder followed by the child entries.
				new MyApplication.HttpMethod1("ws://socket.app.example:2346", str_key, str_value, new MyApplication.HttpMethod1.HttpListener() {
					@Override
					public void onSomeChange(String information) {
						RequestBean1 rb = JSON.parseObject(information,RequestBean1.class);
						final List<BaseRootBean1> list =rb.getData();
						areaList.clear();
						for (int i = 0; i < list.size(); i++) {
							list.get(i).setShow(false);
						}
						Log.i("测试小精灵",areaList.toString());

						BaseRootBean1 bean1 = new BaseRootBean1();
						bean1.setCityname("不限");
						areaList.add(0, bean1);
						areaList.addAll(list);
						adapter.notifyDataSetChanged();
					}
				});

			} else {
				// A second-level tap pairs the chosen city with the remembered province. Picking
				// the placeholder row at position 0 sends the province with cityname 不限.
				cityid = areaList.get(position).getCityid();
				cityname = areaList.get(position).getCityname();
				Intent intent = new Intent(AreaActivity.this, GetNumberActivity.class);
				intent.putExtra("fatherid", fatherid);
				intent.putExtra("fathername", fathername);
				intent.putExtra("cityid", cityid);
				// An empty city name is reported as 不限, so the caller always gets a displayable
				// name.
				intent.putExtra("cityname", "".equals(cityname) ? "不限" : cityname);
				Log.i("测试小机器人", fatherid + fathername + cityid + cityname);
				setResult(RESULT_OK,intent);
				finish();
			}
		}

	}

	/**
	 * 城市列表适配器
	 */
	class MyListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The null check lets the ListView ask for a count even when there is no backing list.
			return areaList == null ? 0 : areaList.size();
		}

		@Override
		public Object getItem(int position) {
			return areaList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled. Only a new row inflates the layout and caches its child views in
			// a ViewHolder stored as the row's tag; a reused row reads the holder back from that
			// tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View
						.inflate(AreaActivity.this, R.layout.xmlist_item, null);
				holder.arealist_item_tv = (TextView) convertView
						.findViewById(R.id.xmlist_item_tv);
				holder.arealist_item_iv = (ImageView) convertView
						.findViewById(R.id.xmlist_item_iv);
				holder.arealist_item_v = convertView
						.findViewById(R.id.xmlist_item_v);
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}
			Log.d("测试小精灵",areaList.toString());
			Log.d("测试小精灵",convertView.getId()+"");
			holder.arealist_item_tv.setText(areaList.get(position)
					.getCityname());

			// The row's image is shown only for entries whose show flag is true. Every entry
			// loaded from a reply has it set to false.
			if (!areaList.get(position).isShow()) {
				holder.arealist_item_iv.setVisibility(View.GONE);
			} else {
				holder.arealist_item_iv.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

		/**
		 * Caches the row's child views so that each bind skips the findViewById lookups.
		 */
		class ViewHolder {
			TextView arealist_item_tv;
			ImageView arealist_item_iv;
			View arealist_item_v;
		}

	}
}
