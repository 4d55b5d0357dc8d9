/*
 * Shows a list of project records as rows of project_list_item, each with id, name, price and a
 * collected or uncollected icon. Rows are recycled through a ViewHolder stored as the view's tag.
 * The list passed in is held by reference, so changes the caller makes appear after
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

public class ProjectAdapter extends BaseAdapter {
	private Context context;
	private List<ProjectListBean.ProjectDataBean> alist;
	private LayoutInflater inflater;

	/**
	 * Caches the row's four child views so findViewById runs once per inflated row, not on each
	 * bind.
	 */
	class ViewHolder {
		private TextView tv_id;
		private ImageView iv_collect;
		private TextView tv_name;
		private TextView tv_price;
	}

	public ProjectAdapter(Context context,List<ProjectListBean.ProjectDataBean> list) {
		this.context = context;
		alist = list;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return alist.size();
	}

	@Override
	public Object getItem(int position) {
		return alist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes as rows are added or removed before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// A new row is inflated only when the list has no recycled view to hand back.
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
		viewHolder.tv_id.setText(alist.get(position).getId());
		// Only the status "已收藏" shows the collected icon. Any other value, as for a tap, counts as
		// uncollected, so a recycled row never keeps the icon it had before.
		String isCollect=alist.get(position).getIs_Collect();
		if (!"已收藏".equals(isCollect)) {
			viewHolder.iv_collect.setImageResource(R.drawable.uncollect);
		}else{
			viewHolder.iv_collect.setImageResource(R.drawable.collect);
		}
		viewHolder.tv_name.setText(alist.get(position).getItem_name());
		// Price text is the yuan sign followed by the value, for example 120 shows as ￥120.
		viewHolder.tv_price.setText("￥"+alist.get(position).getSingle_price());
		
		return convertView;
	}

}
