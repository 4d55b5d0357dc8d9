/*
 * Lists system notices in notice_item rows, showing each NoticeData's content and add time;
 * phone_notice is carried by the data but not shown. New rows are inflated once and tagged with a
 * ViewHolder holding both TextViews. Recycled rows reuse that holder, so binding only sets the
 * text.
 */
package com.bridador.yspt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridador.yspt.R;
import com.bridador.yspt.bean.NoticeBean;

import java.util.List;

/**
 * 系统公告列表
 */
public class NoticeAdapter extends BaseAdapter {
    private List<NoticeBean.NoticeData> alist;
    private LayoutInflater inflater;

    class ViewHolder {
        private TextView tv_content;
        private TextView tv_date;
    }

    public NoticeAdapter(Context context, List<NoticeBean.NoticeData> list) {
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
        // Only a fresh row does the inflate and the lookups. The else branch depends on every row
        // from this adapter having had its tag set here.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.notice_item, null);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.notice_item_content);
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.notice_item_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NoticeBean.NoticeData item = alist.get(position);
        viewHolder.tv_content.setText(item.getContent());
        // The date column shows addtime exactly as received, with no formatting.
        viewHolder.tv_date.setText(item.getAddtime());
        return convertView;
    }
}
