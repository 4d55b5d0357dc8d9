/*
 * Lists MessageData entries as single-line choices for filtering message records, and the
 * constructor's type picks which field each row shows. Rows reuse a ViewHolder stored as the view
 * tag, so choose_common_item is inflated only for new row views.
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
 * 短信筛选的选择列表：type 1 显示项目名称，type 2 显示手机号
 */
public class ChooseCommonAdapter extends BaseAdapter {
    private List<MessageListBean.MessageData> alist;
    /**
     * Only the value 1 selects the item name; every other value, such as 2 or 0, makes rows show
     * the phone number.
     */
    private int type;
    private LayoutInflater inflater;

    class ViewHolder {
        private TextView tv;
    }

    public ChooseCommonAdapter(List<MessageListBean.MessageData> list, Context context, int type) {
        alist = list;
        this.type = type;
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
            convertView = inflater.inflate(R.layout.choose_common_item, null);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.choose_common_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MessageListBean.MessageData item = alist.get(position);
        // The same list can back both pickers: with type 1 a row shows getItem_name(), otherwise
        // it shows getTelphone().
        viewHolder.tv.setText(type == 1 ? item.getItem_name() : item.getTelphone());
        return convertView;
    }
}
