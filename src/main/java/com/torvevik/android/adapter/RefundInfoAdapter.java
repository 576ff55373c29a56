/*
 * Lists refund records in a RecyclerView: each row shows an order id, an amount and a time, all
 * formatted from one RefundInfo.Info. Rows are supplied through addAll, which replaces or appends
 * and then refreshes the whole list.
 */
package com.torvevik.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.torvevik.android.R;
import com.torvevik.android.entity.RefundInfo;
import com.torvevik.android.helper.ConvertHelper;

import java.util.ArrayList;
import java.util.List;

public class RefundInfoAdapter extends RecyclerView.Adapter<RefundInfoAdapter.ViewHolder> {

    List<RefundInfo.Info> datas = new ArrayList<>();

    /**
     * A null list changes nothing; clear=true replaces the rows, clear=false appends after the
     * existing ones.
     */
    public void addAll(List<RefundInfo.Info> datas, boolean clear) {
        if (datas != null) {
            if (clear) {
                this.datas.clear();
            }
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_refund_info_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RefundInfo.Info info = datas.get(position);
        // The receipt id and the money are formatted by ConvertHelper before the labels are
        // prefixed.
        holder.tvOrderId.setText("订单编号：" + ConvertHelper.getOrderId(info.getReceiptId()));
        holder.tvMoney.setText("￥" + ConvertHelper.formatFen2Yuan(info.getMoney()));
        // ctime is taken as milliseconds since the epoch and formatted with TimeUtils' default
        // pattern.
        holder.tvTime.setText(TimeUtils.millis2String(info.getCtime()));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Static, as it needs nothing from the adapter; ButterKnife.bind fills its fields in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.inflate_refund_info_list_item_tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.inflate_refund_info_list_item_tv_money)
        TextView tvMoney;
        @BindView(R.id.inflate_refund_info_list_item_tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
