/*
 * Shows store spending records in a RecyclerView. addAll fills the adapter's own list, and binding
 * writes each amount with a minus sign and its ctime as a minute-precision date in rows inflated
 * from inflate_store_consume_list_item.
 */
package com.torvevik.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.torvevik.android.R;
import com.torvevik.android.entity.wzy_bean.RecordListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商城消费记录：金额和消费时间
 */
public class StoreConsumeAdapter extends RecyclerView.Adapter<StoreConsumeAdapter.ViewHolder> {

    private List<RecordListBean> datas = new ArrayList<>();

    /**
     * A null list is ignored; isClear true swaps in fresh rows, false appends the next page, and
     * the whole list is redrawn either way.
     */
    public void addAll(List<RecordListBean> datas, boolean isClear) {
        if (datas != null) {
            if (isClear) {
                this.datas.clear();
            }
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_store_consume_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecordListBean data = datas.get(position);
        // Example: money 8 is shown as -￥8.00; the minus sign is fixed text, so the value itself
        // is expected to be positive.
        holder.tvMoney.setText(String.format("-￥%.2f", data.getMoney()));
        // ctime is read as epoch milliseconds and shown in the device time zone, down to the
        // minute.
        holder.tvTime.setText(TimeUtils.millis2String(data.getCtime(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMoney;
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMoney = (TextView) itemView.findViewById(R.id.inflate_store_consume_list_item_tv_money);
            tvTime = (TextView) itemView.findViewById(R.id.inflate_store_consume_list_item_tv_time);
        }
    }
}
