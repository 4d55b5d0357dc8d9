/*
 * Binds search results to the same row layout as ProjectAdapter, recycling rows through a
 * ViewHolder tag. The icon follows the status string first and the record's isCollect flag second.
 * The list is the caller's own instance, held by reference, so its edits show after
 * notifyDataSetChanged.
 */
package com.bridador.yspt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.yspt.R;
import com.bridador.yspt.bean.ProjectListBean;

import java.util.List;

public class SearchProjectAdapter extends BaseAdapter {
	
	private List<ProjectListBean.ProjectDataBean> mlist;
	private LayoutInflater inflater;
	private Context context;

	class ViewHolder {
		private TextView tv_id;
		private ImageView iv_collect;
		private TextView tv_name;
		private TextView tv_price;
	}

	/**
	 * The list is stored as given and not copied; SearchProjectActivity clears and refills this
	 * same instance.
	 */
	public SearchProjectAdapter(Context context,List<ProjectListBean.ProjectDataBean> mlist ) {
		this.context = context;
		this.mlist = mlist;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they do not follow a project when the list is reloaded.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// Inflate and cache child views only for a fresh row; a recycled row reuses the ViewHolder
		// from its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.project_list_item, null);
			viewHolder.tv_id = (TextView) convertView.findViewById(R.id.project_list_item_id);
			viewHolder.iv_collect = (ImageView) convertView.findViewById(R.id.project_list_item_iv_collect);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.project_list_item_text);
			viewHolder.tv_price = (TextView) convertView.findViewById(R.id.project_list_item_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// getId is bound as text, not as a resource id.
		viewHolder.tv_id.setText(mlist.get(position).getId());
		// The status "已收藏", from the server and flipped on tap, shows the collected icon. Putting
		// the constant first keeps a null status from throwing.
		boolean isCollected = "已收藏".equals(mlist.get(position).getIs_Collect());
		if (isCollected) {
			viewHolder.iv_collect.setImageResource(R.drawable.collect);
		}else {
			viewHolder.iv_collect.setImageResource(R.drawable.uncollect);
			// When the status is anything else, the local flag decides the icon.
			boolean collected = mlist.get(position).isCollect();
			if (collected) {
				viewHolder.iv_collect.setImageResource(R.drawable.collect);
			}else {
				viewHolder.iv_collect.setImageResource(R.drawable.uncollect);
			}
		}
		viewHolder.tv_name.setText(mlist.get(position).getItem_name());
		// The price is shown after the yuan sign, for example 45 becomes ￥45.
		viewHolder.tv_price.setText("￥"+mlist.get(position).getSingle_price());
		return convertView;
	}

}
