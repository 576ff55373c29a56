/*
 * Shows gift orders in a RecyclerView: each row shows recipient, phone, address, order number,
 * goods name, price and an image, plus a status label whose color and action buttons follow the
 * gift status code. Data arrives through addAll, which replaces or appends and then refreshes the
 * whole list. Button taps are passed, with the row's position, to the OnCustomListener set via
 * setOnCustomListener; with none set they are ignored.
 */
package com.torvevik.android.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.torvevik.android.R;
import com.torvevik.android.activity.PigGiftActivity;
import com.torvevik.android.base.OnCustomListener;
import com.torvevik.android.entity.wzy_bean.GiftDetailsBean;
import com.torvevik.android.tools.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class PigGiftAdapter extends RecyclerView.Adapter<PigGiftAdapter.ViewHolder> {

    OnCustomListener onCustomListener;
    /**
     * Owned by the adapter; addAll copies elements in, so later changes to the caller's list do
     * not touch the rows.
     */
    List<GiftDetailsBean.DataBean> datas = new ArrayList<>();
    private Handler mHandler;
    private PigGiftActivity pigGiftActivity;
    /**
     * One order time shared by all rows, shown in every row's time field.
     */
    String time;

    public PigGiftAdapter(PigGiftActivity context, Handler hand, String time) {
        this.pigGiftActivity = context;
        mHandler = hand;
        this.time = time;
    }

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }

    public List<GiftDetailsBean.DataBean> getDatas() {
        return datas;
    }

    /**
     * A null list is ignored and no refresh happens. With 3 rows held and 2 passed in, clear=true
     * leaves 2 rows and clear=false leaves 5.
     */
    public void addAll(List<GiftDetailsBean.DataBean> datas, boolean clear) {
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
                .inflate(R.layout.inflate_pig_gift_details_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Log.e("pos-->", String.valueOf(position));
        GiftDetailsBean.DataBean dataBean = datas.get(position);
        int giftStatus = dataBean.getGiftStatus();
        // Only status 2 shows the logistics and confirm buttons; statuses 1 and 3 hide them, and
        // each status sets its own label color.
        switch (giftStatus) {
            case 1:
                holder.ll_wait_for_receive.setVisibility(View.GONE);
                holder.tv_state.setTextColor(Color.parseColor("#ffb6251e"));
                break;
            case 2:
                holder.ll_wait_for_receive.setVisibility(View.VISIBLE);
                holder.tv_state.setTextColor(Color.parseColor("#ff98bbe3"));
                break;
            case 3:
                holder.ll_wait_for_receive.setVisibility(View.GONE);
                holder.tv_state.setTextColor(Color.parseColor("#ff888888"));
                break;
        }

        // The goods image is requested at 50 dp square, e.g. 150 px on a density-3 screen.
        HttpUtil.LoadImageByUrl(holder.gif_detail.getContext(), holder.gif_detail, dataBean.getGoodsImg(), ConvertUtils.dp2px(50), ConvertUtils.dp2px(50));
        holder.tvName.setText("收件人：    " + dataBean.getName());
        holder.tvPrice.setText(dataBean.getPhone());
        holder.tvtime.setText("下单时间 :       " + time);
        holder.tvInfo.setText("收货地址：    " + dataBean.getAddress());
        holder.tv_orderId.setText(dataBean.getOrderNumber());
        // The label text comes from the bean's status string; the switch above sets only its
        // color.
        holder.tv_state.setText(dataBean.getGiftStatusStr());
        holder.goodsName.setText(dataBean.getGoodsName());
        holder.tv_price.setText("¥" + dataBean.getGoodsSalePrice());

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * An inner class rather than static, so onClick can reach the adapter's onCustomListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.inflate_pig_gift_list_layout_iv)
        ImageView imageView;
        @BindView(R.id.inflate_pig_gift_list_layout_tv_name)
        TextView tvName;
        @BindView(R.id.inflate_pig_gift_list_layout_tv_price)
        TextView tvPrice;
        @BindView(R.id.inflate_pig_gift_list_layout_tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_time)
        TextView tvtime;

        @BindView(R.id.tv_orderId)
        TextView tv_orderId;
        @BindView(R.id.tv_state)
        TextView tv_state;

        @BindView(R.id.ll_wait_for_receive)
        LinearLayout ll_wait_for_receive;

        @BindView(R.id.btn_check_logistics)
        Button btn_check_logistics;
        @BindView(R.id.btn_confirm)
        Button btn_confirm;

        @BindView(R.id.gif_detail)
        ImageView gif_detail;
        @BindView(R.id.tv_goodsName)
        TextView goodsName;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_gift_count)
        TextView tv_gift_count;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields, so the listeners below can only be
            // attached after it.
            ButterKnife.bind(this, itemView);
            btn_check_logistics.setOnClickListener(this);
            btn_confirm.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onCustomListener != null) {
                switch (v.getId()) {
                    case R.id.btn_check_logistics:
                        // getLayoutPosition gives the position from the last layout pass, so the
                        // callback gets the row as currently shown even after the holder was
                        // recycled.
                        onCustomListener.check_logistics(getLayoutPosition());
                        break;
                    case R.id.btn_confirm:
                        onCustomListener.onConfirm(getLayoutPosition());
                        break;
                }
            }
        }
    }
}
