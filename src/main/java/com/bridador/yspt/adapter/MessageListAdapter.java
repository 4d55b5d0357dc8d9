/*
 * Shows message records in a ListView, one message_list_item row per MessageData with its add
 * time, phone, balance money and content. Row views are recycled through ListView: the first bind
 * inflates the layout and tags it with a ViewHolder. Later binds only fetch the holder and
 * overwrite the four texts.
 */
package com.bridador.yspt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridador.yspt.R;
import com.bridador.yspt.bean.MessageListBean;

import java.util.List;

/**
 * 短信记录列表
 */
public class MessageListAdapter extends BaseAdapter {
    private List<MessageListBean.MessageData> alist;
    private LayoutInflater inflater;

    /**
     * Caches the row's four TextViews so a recycled row needs no new view lookups; the holder
     * lives in the row's tag.
     */
    class ViewHolder {
        private TextView tv_addtime;
        private TextView tv_phone;
        private TextView tv_price;
        private TextView tv_content;
    }

    public MessageListAdapter(Context context, List<MessageListBean.MessageData> list) {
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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.message_list_item, null);
            viewHolder.tv_addtime = (TextView) convertView.findViewById(R.id.message_list_addtime);
            viewHolder.tv_phone = (TextView) convertView.findViewById(R.id.message_list_phone);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.message_list_price);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.message_list_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is rewritten on every bind, so a recycled row never keeps text from the
        // message it showed before. A null value from a getter leaves that field empty rather than
        // stale. Note that balance_money goes into the view named price.
        MessageListBean.MessageData item = alist.get(position);
        viewHolder.tv_addtime.setText(item.getAddtime());
        viewHolder.tv_phone.setText(item.getTelphone());
        viewHolder.tv_price.setText(item.getBalance_money());
        viewHolder.tv_content.setText(item.getContent());
        return convertView;
    }
}
