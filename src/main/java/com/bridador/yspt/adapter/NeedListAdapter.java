/*
 * Renders the user's needs as my_need_list_item rows, each showing the id, item name, single price
 * and status of one NeedListData. The adapter keeps the caller's list by reference and counts and
 * indexes straight into it. Rows are recycled through a ViewHolder stored in the view tag.
 */
package com.bridador.yspt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridador.yspt.R;
import com.bridador.yspt.bean.NeedListBean;

import java.util.List;

/**
 * 我的需求列表
 */
public class NeedListAdapter extends BaseAdapter {
    private List<NeedListBean.NeedListData> alist;
    private LayoutInflater inflater;

    class ViewHolder {
        private TextView tv_id;
        private TextView tv_itemname;
        private TextView tv_price;
        private TextView tv_status;
    }

    /**
     * The list is not copied, so changes the caller makes to it reach the ListView only after
     * notifyDataSetChanged. A null list fails in getCount.
     */
    public NeedListAdapter(Context context, List<NeedListBean.NeedListData> list) {
        alist = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return alist.size();
    }

    @Override
    public Object getItem(int position) {
        return alist.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable when items move or are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_need_list_item, null);
            viewHolder.tv_id = (TextView) convertView.findViewById(R.id.my_need_tv_id);
            viewHolder.tv_itemname = (TextView) convertView.findViewById(R.id.my_need_tv_itemname);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.my_need_tv_price);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.my_need_tv_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NeedListBean.NeedListData item = alist.get(position);
        viewHolder.tv_id.setText(item.getId());
        viewHolder.tv_itemname.setText(item.getItem_name());
        viewHolder.tv_price.setText(item.getSingle_price());
        viewHolder.tv_status.setText(item.getStatus());
        return convertView;
    }
}
