/*
 * Lists withdrawal requests in a RecyclerView, showing each request's amount, request time and
 * state. addAll loads or appends pages into the adapter's own list. Binding turns the numeric
 * state into one of three labels, and rows come from inflate_withdraw_info_list_item.
 */
package com.torvevik.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.torvevik.android.R;
import com.torvevik.android.entity.wzy_bean.WithdrawDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现明细：金额、申请时间和状态（1 提现成功，2 待处理，其余 提现失败）
 */
public class WithdrawInfoAdapter extends RecyclerView.Adapter<WithdrawInfoAdapter.ViewHolder> {

    private List<WithdrawDetails.DataBean.PageBeanBean.RecordListBean> datas = new ArrayList<>();

    /**
     * Null input changes nothing; isClear true drops the old rows before adding, false keeps them
     * and appends, then every row is redrawn.
     */
    public void addAll(List<WithdrawDetails.DataBean.PageBeanBean.RecordListBean> datas, boolean isClear) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_withdraw_info_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WithdrawDetails.DataBean.PageBeanBean.RecordListBean data = datas.get(position);
        // No sign is added, unlike the commission and spending lists: money 100 shows as ￥100.00.
        holder.tvMoney.setText(String.format("￥%.2f", data.getMoney()));
        holder.tvTime.setText(TimeUtils.millis2String(data.getCtime(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        // Only 1 and 2 have their own labels; any other value, for example 0 or 3, falls to the
        // failure label.
        switch (data.getState()) {
            case 1:
                holder.tvState.setText("提现成功");
                break;
            case 2:
                holder.tvState.setText("待处理");
                break;
            default:
                holder.tvState.setText("提现失败");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMoney;
        TextView tvTime;
        /**
         * Holds the state label, which every bind overwrites, so a recycled row never keeps an
         * older status.
         */
        TextView tvState;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMoney = (TextView) itemView.findViewById(R.id.inflate_withdraw_info_list_item_tv_money);
            tvTime = (TextView) itemView.findViewById(R.id.inflate_withdraw_info_list_item_tv_time);
            tvState = (TextView) itemView.findViewById(R.id.inflate_withdraw_info_list_item_tv_state);
        }
    }
}
