/*
 * Adapter over money records that owns its own list, which starts empty and is filled through
 * addAll. Each row shows the record's remark, its money to two decimal places after a yuan sign,
 * and its ctime as a date with hour and minute.
 */
package com.torvevik.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.torvevik.android.R;
import com.torvevik.android.entity.MoneyRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 信用额度变动记录：用途、金额和时间
 */
public class CreditLimitAdapter extends BaseAdapter {

    private List<MoneyRecord.DataBean.Record> datas = new ArrayList<>();

    /**
     * A null list is ignored and causes no refresh. With isClear true the old records are dropped
     * first, so passing true for the first page and false for later pages builds up one growing
     * list. Every non-null call ends with notifyDataSetChanged.
     */
    public void addAll(List<MoneyRecord.DataBean.Record> datas, boolean isClear) {
        if (datas != null) {
            if (isClear) {
                this.datas.clear();
            }
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_credit_limit_list_item, parent, false);
            holder = new ViewHolder();
            holder.tvRemark = (TextView) convertView.findViewById(R.id.inflate_credit_limit_list_item_tv_remark);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.inflate_credit_limit_list_item_tv_money);
            holder.tvTime = (TextView) convertView.findViewById(R.id.inflate_credit_limit_list_item_tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MoneyRecord.DataBean.Record record = datas.get(position);
        holder.tvRemark.setText(record.getRemark());
        // %.2f rounds to two decimal places, e.g. 12.5 shows as ￥12.50 and 3.456 as ￥3.46.
        holder.tvMoney.setText(String.format("￥%.2f", record.getMoney()));
        // ctime is treated as epoch milliseconds and printed as year-month-day hour:minute in the
        // device's default time zone.
        holder.tvTime.setText(TimeUtils.millis2String(record.getCtime(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        return convertView;
    }

    static class ViewHolder {
        TextView tvRemark;
        TextView tvMoney;
        TextView tvTime;
    }
}
