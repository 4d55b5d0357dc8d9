/*
 * Backs the item-type list shown in a popup, one item_type row per ItemTypeData showing its
 * typename. Rows are recycled with a ViewHolder in the view tag. getItem returns the whole
 * ItemTypeData, whose int id is never shown in the row.
 */
package com.bridador.yspt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridador.yspt.R;
import com.bridador.yspt.bean.ItemTypeBean;

import java.util.List;

/**
 * 申请项目时弹出的项目类型列表
 */
public class PopupWindowAdapter extends BaseAdapter {
    private List<ItemTypeBean.ItemTypeData> alist;
    private LayoutInflater inflater;

    class ViewHolder {
        private TextView tv_type;
    }

    /**
     * Keeps the given list reference rather than a copy; it must be non-null before the ListView
     * asks for the count.
     */
    public PopupWindowAdapter(Context context, List<ItemTypeBean.ItemTypeData> list) {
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
        // This is the row position, not ItemTypeData's own id; code that needs the type id must
        // read it from getItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_type, null);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.item_type_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ItemTypeBean.ItemTypeData item = alist.get(position);
        viewHolder.tv_type.setText(item.getTypename());
        return convertView;
    }
}
