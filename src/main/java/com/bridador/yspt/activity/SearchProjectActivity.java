/*
 * Searches projects by the text typed into the box and lists the matching pages, letting a row tap
 * mark or unmark a project as collected. Each text change or pull-down sends a page-1 request, and
 * each pull-up sends the next page. getData's reply replaces mlist on page 1 and extends it on
 * later pages. The adapter holds the same mlist, so edits here show once notifyDataSetChanged
 * runs. A collect tap flips the row's status at once, sends the request with status "0" or "1",
 * and puts the old status back when the reply fails.
 */
package com.bridador.yspt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bridador.yspt.R;
import com.bridador.yspt.adapter.SearchProjectAdapter;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.MainBean;
import com.bridador.yspt.bean.ProjectListBean;
import com.bridador.yspt.myview.MyApplication;
import com.bridador.yspt.utils.T;

import java.util.ArrayList;
import java.util.List;

public class SearchProjectActivity extends Activity implements OnItemClickListener{
	
	
	private EditText et_search;
	private TextView tv_cancel;
	private LinearLayout ll_searchbox;
	private String userid;
	private String item_id;
	private ProjectListBean pb;
	private SearchProjectAdapter adapter;
	/**
	 * The same list instance is handed to the adapter, so it must be changed in place
	 * (clear/addAll) rather than replaced.
	 */
	private List<ProjectListBean.ProjectDataBean> mlist;
	/**
	 * 1-based page number sent as "page"; its value when a reply arrives decides whether the list
	 * is replaced or extended.
	 */
	private int pager = 1;// 翻页
	private PullToRefreshListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_project);
		ExitApplication.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		ll_searchbox = (LinearLayout) findViewById(R.id.ll_search_box);
		tv_cancel = (TextView) findViewById(R.id.search_project_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		listView = (PullToRefreshListView) findViewById(R.id.search_project_lv);
		mlist = new ArrayList<ProjectListBean.ProjectDataBean>();
		adapter = new SearchProjectAdapter(this, mlist);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		et_search = (EditText) findViewById(R.id.search_project_et);
		et_search.addTextChangedListener(new SearchTextWatcher());
		
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Resetting to page 1 makes the reply replace the list instead of extending it; the
				// rows stay shown until then.
				pager = 1;
				getData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pager++;
				getData();

			}
		});
		
		// 实现item中的点击事件
				listView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Positions from the pull-to-refresh list count its header row, so one is
						// taken off to index mlist; a tap on the second visible row (position 2)
						// acts on mlist index 1.
						int i = position - 1;
						boolean iscollect = "已收藏".equals(mlist.get(i).getIs_Collect());

						if (iscollect) {// 如果原状态收藏，现在要取消收藏
							// The status is flipped locally before the request so the row can show
							// the new state. The adapter is notified only when the server answers
							// with code 0.
							mlist.get(i).setIs_Collect("未收藏");
							getCancelCollectData(i);

						} else {// 如果原来是未收藏，点击后状态变更为已收藏
							mlist.get(i).setIs_Collect("已收藏");
							getCollectData(i);
						}
					}
				});

	}

	/**
	 * Sends the current search text and page to the socket service and merges the parsed
	 * ProjectListBean into mlist.
	 */
	private void getData() {
		// Read again on every call; a missing entry gives an empty string, which is still sent.
		userid = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userid", "");
		// Keys and values are paired by index, so both lists must be filled in the same order.
		List<String> str_key = new ArrayList<String>();
		List<String> str_value = new ArrayList<String>();
		str_key.add("userid");
		str_key.add("item_name");
		str_key.add("id");
		str_key.add("page");
		str_key.add("item_type_id");
		str_key.add("message_type");
		
		str_value.add(userid);
		str_value.add(et_search.getText().toString());
		str_value.add("");
		str_value.add(pager+"");
		str_value.add("");
		str_value.add("m_gg_xm_001");
		new MyApplication.HttpMethod1("ws://socket.example:2346", str_key, str_value, new MyApplication.HttpMethod1.HttpListener() {
			@Override
			public void onSomeChange(String information) {
				// Runs before parsing so the refresh indicator stops whatever the reply holds.
				listView.onRefreshComplete();
				// Kept in a field because onItemClick reads item names from the last parsed reply.
				pb=JSON.parseObject(information, ProjectListBean.class);
				if (pb.getCode()==0) {
					// With pager 1 the old rows are cleared first; with pager 3 the new rows are
					// appended after those of pages 1 and 2.
					if (pager==1) {
						mlist.clear();
						mlist.addAll(pb.getData());
						adapter.notifyDataSetChanged();
					}else{
						mlist.addAll(pb.getData());
						adapter.notifyDataSetChanged();
					}
				}else{
					// A failed later page is asked for again on the next pull-up.
					if (pager > 1) {
						pager--;
					}
					T.shortToast(getApplicationContext(), pb.getMessage());
				}
			}
		});


	}
	
	/**
	 * Only onTextChanged acts, so every keystroke triggers its own search.
	 */
	class SearchTextWatcher implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Any non-empty text restarts at page 1; clearing the box empties the list without a
			// request.
			if (!et_search.getText().toString().equals("")) {
				pager = 1;
				getData();
			}else{
				mlist.clear();
				adapter.notifyDataSetChanged();
			}
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
		
	}
	/**
	 * Asks the service to drop item i from the collection, status "1"; i is final so the reply
	 * callback touches the same row.
	 */
	private void getCancelCollectData(final int i) {
		userid = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userid", "");
		// The id comes from mlist at call time, so the row must still be at index i.
		item_id =mlist.get(i).getId();
		List<String> str_key = new ArrayList<String>();
		List<String> str_value = new ArrayList<String>();
		str_key.add("userid");
		str_key.add("item_id");
		str_key.add("status");
		str_key.add("message_type");
		
		str_value.add(userid);
		str_value.add(item_id);
		str_value.add("1");//表示取消收藏
		str_value.add("M_GG_XM_008");
		new MyApplication.HttpMethod1("ws://socket.example:2346", str_key, str_value, new MyApplication.HttpMethod1.HttpListener() {
			@Override
			public void onSomeChange(String information) {
				try {
					MainBean mb=JSON.parseObject(information, MainBean.class);
					// For a non-zero code or an unparsable reply, the status set before the request
					// is restored and the failure is shown.
					if (mb.getCode()==0) {
						T.shortToast(SearchProjectActivity.this, "取消收藏成功");
						adapter.notifyDataSetChanged();
					}else{
						mlist.get(i).setIs_Collect("已收藏");
						T.shortToast(SearchProjectActivity.this, mb.getMessage());
					}

				} catch (Exception e) {
					e.printStackTrace();
					mlist.get(i).setIs_Collect("已收藏");
					T.shortToast(SearchProjectActivity.this, "加载异常");
				}
			}
		});
		
	}
	
	   /**
	    * Same request as getCancelCollectData with status "0", which adds item i to the
	    * collection; only the status value tells the two apart.
	    */
	   private void getCollectData(final int i) {
		   userid = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userid", "");
		   item_id =mlist.get(i).getId();
			List<String> str_key = new ArrayList<String>();
			List<String> str_value = new ArrayList<String>();
			str_key.add("userid");
			str_key.add("item_id");
			str_key.add("status");
			str_key.add("message_type");
			
			str_value.add(userid);
			str_value.add(item_id);
			str_value.add("0");//表示收藏
			str_value.add("M_GG_XM_008");
			new MyApplication.HttpMethod1("ws://socket.example:2346", str_key, str_value, new MyApplication.HttpMethod1.HttpListener() {
				@Override
				public void onSomeChange(String information) {
					try {
						MainBean mb=JSON.parseObject(information, MainBean.class);
						if (mb.getCode()==0) {
							T.shortToast(SearchProjectActivity.this,"收藏成功" );
							adapter.notifyDataSetChanged();
						}else{
							// Puts back the status set before the request, which was "已收藏".
							mlist.get(i).setIs_Collect("未收藏");
							T.shortToast(SearchProjectActivity.this, mb.getMessage());
						}

					} catch (Exception e) {
						e.printStackTrace();
						mlist.get(i).setIs_Collect("未收藏");
						T.shortToast(SearchProjectActivity.this, "加载异常");
					}
				}
			});

		}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		item_id = mlist.get(position).getId();
		Intent intent=new Intent(getApplicationContext(), ProjectDetailsActivity.class);
		intent.putExtra("userid", userid);
		intent.putExtra("item_name", pb.getData().get(position).getItem_name());
		startActivity(intent);
		finish();
		
	}
	
}
