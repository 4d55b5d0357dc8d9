/*
 * Feeds a ListView with recharge records, one row per ChargeDataBean showing its trade number,
 * type and money. getView inflates charge_recode_item only for a new row view and stores the found
 * TextViews in a ViewHolder set as the view's tag. A recycled row reuses that holder, so only the
 * text is rebound.
 */
package com.bridador.yspt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridador.yspt.R;
import com.bridador.yspt.bean.ChargeDataBean;

import java.util.List;

/**
 * 充值记录列表：交易号、方式、金额
 */
public class ChargeRecordAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied: after the caller changes this list it must call
     * notifyDataSetChanged. getCount fails if the list is null.
     */
    private List<ChargeDataBean> alist;
    private LayoutInflater inflater;

    class ViewHolder {
        private TextView tv_num;
        private TextView tv_type;
        private TextView tv_amount;
    }

    public ChargeRecordAdapter(Context context, List<ChargeDataBean> list) {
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
     * The id is just the position, so it names a different record once the list is reordered or
     * items are removed.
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
            convertView = inflater.inflate(R.layout.charge_recode_item, null);
            viewHolder.tv_num = (TextView) convertView.findViewById(R.id.charge_record_item_num);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.charge_record_item_type);
            viewHolder.tv_amount = (TextView) convertView.findViewById(R.id.charge_record_item_amount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ChargeDataBean item = alist.get(position);
        viewHolder.tv_num.setText(item.getTrade_no());
        viewHolder.tv_type.setText(item.getType());
        viewHolder.tv_amount.setText(item.getMoney());
        return convertView;
    }
}
