/*
 * Shows return and exchange requests in a RecyclerView, one row per AllReceipt.Data. Callers fill
 * the rows through addAll, which redraws the whole list. onBindViewHolder chooses the status text
 * and the action buttons from the record's type and status, and reads the goods details from a
 * JSON string in the record. Taps on a row's content, image or buttons go to a single
 * OnButtonClickListener set from outside, with the row's layout position; taps are ignored when no
 * listener is set.
 */
package com.torvevik.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.torvevik.android.R;
import com.torvevik.android.entity.AllReceipt;
import com.torvevik.android.server.entity.PayMsg;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReturnAdapter extends RecyclerView.Adapter<ReturnAdapter.ViewHolder> {

    /**
     * The backing list. getDatas returns this same list, so a caller that changes it directly must
     * also trigger the notify call itself.
     */
    List<AllReceipt.Data> datas = new ArrayList<>();

    OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public List<AllReceipt.Data> getDatas() {
        return datas;
    }

    /**
     * A null list is ignored, with no redraw. isClear true replaces all rows; false appends. For
     * example, 10 rows plus addAll of 5 rows with false gives 15.
     */
    public void addAll(List<AllReceipt.Data> datas, boolean isClear) {
        if (datas != null) {
            if (isClear)
                this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_return_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AllReceipt.Data data = datas.get(position);
        // Ctime is treated as milliseconds and shown as a date only, in the default locale.
        holder.tvTime.setText("退换时间 : " + TimeUtils.millis2String(data.getCtime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        // All three buttons are hidden first because holders are reused. Without this, a recycled
        // row could keep buttons shown for an earlier record.
        holder.tvLogistic.setVisibility(View.GONE);
        holder.tvBuyAgain.setVisibility(View.GONE);
        holder.tvTakeGoods.setVisibility(View.GONE);
        // Type 1 uses return wording and type 2 uses exchange wording. For any other type, no
        // state text is set and all buttons stay hidden.
        if (data.getType() == 1) {
            // Status 1 only sets the label. The else-if chain below does not match 1, so no button
            // is shown.
            if (data.getStatus() == 1) {
                holder.tvState.setText("申请退货");
            }
            // Status 2 shows both the logistics and take-goods buttons; statuses 3 and 4 show only
            // buy-again.
            if (data.getStatus() == 2) {
                holder.tvState.setText("退货中");
                holder.tvLogistic.setVisibility(View.VISIBLE);
                holder.tvTakeGoods.setVisibility(View.VISIBLE);
            } else if (data.getStatus() == 3) {
                holder.tvState.setText("退货失败");
                holder.tvBuyAgain.setVisibility(View.VISIBLE);
            } else if (data.getStatus() == 4) {
                holder.tvState.setText("退货成功");
                holder.tvBuyAgain.setVisibility(View.VISIBLE);
            }
        } else if (data.getType() == 2) {
            if (data.getStatus() == 1) {
                holder.tvState.setText("申请换货");
            }
            // An exchange in progress shows logistics but not take-goods, unlike a return in the
            // same status.
            if (data.getStatus() == 2) {
                holder.tvState.setText("换货中");
                holder.tvLogistic.setVisibility(View.VISIBLE);
            } else if (data.getStatus() == 3) {
                holder.tvState.setText("换货失败");
                holder.tvBuyAgain.setVisibility(View.VISIBLE);
            } else if (data.getStatus() == 4) {
                holder.tvState.setText("换货成功");
                holder.tvBuyAgain.setVisibility(View.VISIBLE);
            }
        }

        // The goods details are parsed again from the record's JSON string on every bind.
        PayMsg payMsg = new Gson().fromJson(data.getPayMsg(), PayMsg.class);
        // The image is requested at 50 dp square, converted to pixels for the current screen
        // density.
        HttpUtil.LoadImageByUrl(holder.imageView.getContext(), holder.imageView, payMsg.getGoodsSmallUrl(), DisplayUtil.dp2px(holder.imageView.getContext(), 50), DisplayUtil.dp2px(holder.imageView.getContext(), 50));
        holder.tvName.setText(payMsg.getGoodsName());
        holder.tvInfo.setText(payMsg.getColorName() + "|" + payMsg.getGoodsStyle());
        // The price field is divided by the amount times 100. For example, a price of 5000 and an
        // amount of 2 give 5000 / 200 = 25.
        holder.tvPrice.setText("￥" + payMsg.getPrice() / (payMsg.getGoodsAmount() * 100));
        holder.tvCount.setText("x" + payMsg.getGoodsAmount());
        // Dividing by 100.0 gives a floating-point result, so 2550 shows as 25.5.
        holder.tvTotalMoney.setText("￥" + data.getMoney() / 100.0);

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * This is a non-static inner class, so onClick can read the adapter's current listener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.inflate_return_list_item_tv_time)
        TextView tvTime;
        @BindView(R.id.inflate_return_list_item_tv_state)
        TextView tvState;
        @BindView(R.id.inflate_return_list_item_iv)
        ImageView imageView;
        @BindView(R.id.inflate_return_list_item_tv_name)
        TextView tvName;
        @BindView(R.id.inflate_return_list_item_tv_price)
        TextView tvPrice;
        @BindView(R.id.inflate_return_list_item_tv_info)
        TextView tvInfo;
        @BindView(R.id.inflate_return_list_item_tv_count)
        TextView tvCount;
        @BindView(R.id.inflate_return_list_item_tv_total_money)
        TextView tvTotalMoney;
        @BindView(R.id.inflate_return_list_item_tv_logistic)
        TextView tvLogistic;
        @BindView(R.id.inflate_return_list_item_tv_buy_again)
        TextView tvBuyAgain;
        @BindView(R.id.inflate_return_list_item_tv_take_goods)
        TextView tvTakeGoods;
        @BindView(R.id.inflate_return_list_item_ll_content)
        LinearLayout llContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // The bound fields must be filled before the listeners below are attached. Calling
            // setOnClickListener first would hit null fields.
            ButterKnife.bind(this, itemView);
            imageView.setOnClickListener(this);
            llContent.setOnClickListener(this);
            tvLogistic.setOnClickListener(this);
            tvBuyAgain.setOnClickListener(this);
            tvTakeGoods.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The holder is the single listener for five views, so the view id picks the callback.
            // getLayoutPosition reports the row's current position at tap time.
            switch (v.getId()) {
                case R.id.inflate_return_list_item_ll_content:
                    if (onButtonClickListener != null)
                        onButtonClickListener.onCommodityLayoutClick(getLayoutPosition());
                    break;
                case R.id.inflate_return_list_item_iv:
                    if (onButtonClickListener != null)
                        onButtonClickListener.onCommodityImageClick(getLayoutPosition());
                    break;
                case R.id.inflate_return_list_item_tv_logistic:
                    if (onButtonClickListener != null)
                        onButtonClickListener.onBtnLogisticClick(getLayoutPosition());
                    break;
                case R.id.inflate_return_list_item_tv_take_goods:
                    if (onButtonClickListener != null)
                        onButtonClickListener.onAsureReceiveClick(getLayoutPosition());
                    break;
                case R.id.inflate_return_list_item_tv_buy_again:
                    if (onButtonClickListener != null)
                        onButtonClickListener.onBtnBuyAgainClick(getLayoutPosition());
                    break;
            }
        }
    }

    public interface OnButtonClickListener {
        void onCommodityLayoutClick(int position);

        void onCommodityImageClick(int position);

        void onBtnLogisticClick(int position);

        void onAsureReceiveClick(int position);

        void onBtnBuyAgainClick(int position);
    }
}
