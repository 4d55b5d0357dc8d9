/*
 * Binds DockingData entries to docking_list_item rows showing id, user name, single price and
 * status. getView inflates a row only when ListView has no recycled view and caches its four
 * TextViews in a ViewHolder set as the view tag. On every call it rebinds the text from the item
 * at that position.
 */
package com.bridador.yspt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridador.yspt.R;
import com.bridador.yspt.bean.DockingBean;

import java.util.List;

/**
 * 专属对接列表
 */
public class DockingAdapter extends BaseAdapter {
    /**
     * This is the caller's list itself, so updates to it show after notifyDataSetChanged. It must
     * not be null, since getCount reads its size.
     */
    private List<DockingBean.DockingData> alist;
    private LayoutInflater inflater;

    class ViewHolder {
        private TextView tv_id;
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_status;
    }

    public DockingAdapter(Context context, List<DockingBean.DockingData> list) {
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is created only here; a recycled convertView already carries its holder in the
        // tag, which saves four findViewById calls per bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.docking_list_item, null);
            viewHolder.tv_id = (TextView) convertView.findViewById(R.id.docking_item_id);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.docking_item_name);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.docking_price);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.docking_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DockingBean.DockingData item = alist.get(position);
        viewHolder.tv_id.setText(item.getId());
        viewHolder.tv_name.setText(item.getUser_name());
        viewHolder.tv_price.setText(item.getSingle_price());
        viewHolder.tv_status.setText(item.getStatus());
        return convertView;
    }
}
