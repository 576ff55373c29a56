/*
 * Shows the user's commission records in a RecyclerView. addAll fills the adapter's own list, each
 * row is inflated from inflate_my_commission_list_item, and binding writes the amount with a plus
 * sign and the ctime as a minute-precision date.
 */
package com.torvevik.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.torvevik.android.R;
import com.torvevik.android.entity.wzy_bean.CommonsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 佣金记录：金额和到账时间
 */
public class MyCommissionAdapter extends RecyclerView.Adapter<MyCommissionAdapter.ViewHolder> {

    /**
     * Owned by the adapter: callers' lists are copied in by addAll, never kept, so later changes
     * to them do not reach the rows.
     */
    private List<CommonsBean.DataBean.RecordListBean> datas = new ArrayList<>();

    /**
     * A null list is ignored and leaves rows unchanged; isClear true replaces the rows (a
     * refresh), false appends a further page. Either way every row is redrawn.
     */
    public void addAll(List<CommonsBean.DataBean.RecordListBean> datas, boolean isClear) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_my_commission_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommonsBean.DataBean.RecordListBean data = datas.get(position);
        // Example: money 12.5 is shown as +￥12.50, with the decimal mark of the default locale.
        holder.tvMoney.setText(String.format("+￥%.2f", data.getMoney()));
        // ctime is read as epoch milliseconds and shown in the device time zone, without seconds.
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
            tvMoney = (TextView) itemView.findViewById(R.id.inflate_my_commission_list_item_tv_money);
            tvTime = (TextView) itemView.findViewById(R.id.inflate_my_commission_list_item_tv_time);
        }
    }
}
