/*
 * Shows a RecyclerView list of PigSpecies.DataBean records, each inflated from one item layout
 * whose panels, buttons and status image depend on the record's state code. Callers load records
 * through addAll, which updates the shared datas list and rebinds every row. onBindViewHolder
 * first hides every state-dependent view and then reveals the ones for the current state, because
 * holders are recycled between rows. Taps reach ViewHolder.onClick, which either forwards the
 * row's layout position to the OnButtonClickListener or opens AgreementActivity with a contract
 * URL read from datas at that position.
 */
package com.torvevik.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.torvevik.android.R;
import com.torvevik.android.activity.AgreementActivity;
import com.torvevik.android.entity.PigSpecies;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FirstMarketAdapter extends RecyclerView.Adapter<FirstMarketAdapter.ViewHolder> {
    /**
     * Backing list read by onBindViewHolder and showCertification. It starts empty, never null,
     * and is only replaced in content, never reassigned.
     */
    List<PigSpecies.DataBean> datas = new ArrayList<>();
    /**
     * Indexed directly by getState(), so the order must follow the state codes 0 to 8. For
     * example, state 3 picks ic_yi_dao_qi, and states 1 and 7 share ic_yi_gou_mai.
     */
    int[] image_array = {R.drawable.ic_dai_zhi_fu, R.drawable.ic_yi_gou_mai, R.drawable.ic_yi_tuo_guan,
                        R.drawable.ic_yi_dao_qi, -1, -1, R.drawable.ic_yi_guan_bi, R.drawable.ic_yi_gou_mai, R.drawable.ic_yi_xiao_fei};
    /**
     * Stays null until setOnButtonClickListener is called. onClick checks it on every tap.
     */
    OnButtonClickListener onButtonClickListener;
    /**
     * Returns the adapter's own list, not a copy. Changes made through it show on screen only
     * after the caller notifies the adapter.
     */
    public List<PigSpecies.DataBean> getDatas() {
        return datas;
    }

    /**
     * A null list is ignored entirely, so addAll(null, true) neither clears nor notifies. With
     * isClear true the new records replace the old ones; with false they are appended. Either way,
     * notifyDataSetChanged rebinds every visible row.
     */
    public void addAll(List<PigSpecies.DataBean> datas, boolean isClear) {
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
        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // passed only so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_first_market_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PigSpecies.DataBean data = datas.get(position);
        // The null check comes first, so a missing goodsId hides the gift button instead of
        // failing on the comparison with 0.
        if(data.getGoodsId() != null && data.getGoodsId() != 0){
            holder.ivGift.setVisibility(View.VISIBLE);
        }else{
            holder.ivGift.setVisibility(View.GONE);
        }

        String pigName = data.getPigName();

        SpannableString spannableString = new SpannableString(pigName);
        StyleSpan styleSpan_B = new StyleSpan(Typeface.BOLD);
        // Bolds characters from 0 up to length minus 3. For example, a 7-character name gets
        // characters 0 to 3 bold and the last three plain.
        spannableString.setSpan(styleSpan_B, 0, spannableString.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//名称除最后三个字外加粗
        holder.tvName.setText(spannableString);//猪种名称
        // Epoch milliseconds are shown as year-month-day. A new SimpleDateFormat is created on
        // each bind, so no formatter is shared between calls.
        holder.tvTime.setText(TimeUtils.millis2String(data.getPayTime(), new SimpleDateFormat("yyyy-MM-dd")));//购买时间
        holder.tv_expire_time.setText(TimeUtils.millis2String(data.getEndTime(), new SimpleDateFormat("yyyy-MM-dd")));
        holder.tvCount.setText(String.valueOf(data.getCount()));//购买头数
        // Shows the current term over the limit, e.g. presentTerm 3 and saleLimit 12 give "3/12".
        holder.tvCurrentMonth.setText(data.getPresentTerm() + "/" + data.getSaleLimit());//当前期数 - 撮合期数
        holder.tvBuyMoney.setText("￥" + data.getTotalPriceStr());//每月购买
        holder.tvTotalBuyMoney.setText("￥" + data.getPresentTotalPriceStr());//购买总价
        holder.tv_rengou.setText("￥" + data.getPriceStr());
        holder.tv_current.setText("￥" + data.getPresentPriceStr());

        // Holders are reused for other rows, so every state-dependent view is hidden and the gift
        // button made clickable again before the state checks. Without this reset, a holder last
        // bound to a state-2 row would still show tvTuoGuan and llYiTuoGuan.
        holder.tvChuShou.setVisibility(View.GONE);
        holder.tvBianShou.setVisibility(View.GONE);
        holder.tvTuoGuan.setVisibility(View.GONE);
        holder.tvJiaoGe.setVisibility(View.GONE);
        holder.tvXiaoFei.setVisibility(View.GONE);
        holder.tvGouMai.setVisibility(View.GONE);

        holder.llDaiZhiFu.setVisibility(View.GONE);
        holder.llYiTuoGuan.setVisibility(View.GONE);
        holder.llYiDaoQi.setVisibility(View.GONE);
        holder.llYiGuanBi.setVisibility(View.GONE);
        holder.llYiGouMai.setVisibility(View.GONE);
        holder.ivGift.setClickable(true);

        // The state checks are independent ifs, but a record has one state, so at most one of them
        // applies. States 4 and 5 change nothing and keep the reset defaults.
        if(data.getState() == 0){
            holder.llDaiZhiFu.setVisibility(View.VISIBLE);
            holder.ivGift.setClickable(false);
        }
        if(data.getState() == 1){
            holder.tvGouMai.setVisibility(View.VISIBLE);
            // When remainCount is 0 or less, llYiGouMai stays hidden even though the purchase
            // voucher is shown. Otherwise it appears; for example, remainCount 2 shows it.
            if(data.getRemainCount() < 1){
                holder.llYiGouMai.setVisibility(View.GONE);
            }else{
                holder.llYiGouMai.setVisibility(View.VISIBLE);
            }
        }
        if(data.getState() == 2){
            holder.tvTuoGuan.setVisibility(View.VISIBLE);
            holder.tvGouMai.setVisibility(View.VISIBLE);
            holder.llYiTuoGuan.setVisibility(View.VISIBLE);
        }
        if(data.getState() == 3){
            holder.tvGouMai.setVisibility(View.VISIBLE);
            holder.llYiDaoQi.setVisibility(View.VISIBLE);
        }
        if(data.getState() == 4){
        }
        if(data.getState() == 5){
        }
        // State 6 shows only the closed panel and disables the gift button, like state 0.
        if(data.getState() == 6){
            holder.ivGift.setClickable(false);
            holder.llYiGuanBi.setVisibility(View.VISIBLE);
        }
        // State 7 repeats the state-1 rules and explicitly keeps the gift button clickable.
        if(data.getState() == 7){
            holder.tvGouMai.setVisibility(View.VISIBLE);
            if(data.getRemainCount() < 1){
                holder.llYiGouMai.setVisibility(View.GONE);
            }else{
                holder.llYiGouMai.setVisibility(View.VISIBLE);
            }

            holder.ivGift.setClickable(true);
        }
        if(data.getState() == 8){
            holder.tvXiaoFei.setVisibility(View.VISIBLE);
            holder.tvGouMai.setVisibility(View.VISIBLE);
        }

        // getState() must lie within 0 to 8, the bounds of image_array, or this lookup throws
        // ArrayIndexOutOfBoundsException.
        holder.ivState.setImageResource(image_array[data.getState()]);
        holder.tv_remian_count.setText(String.valueOf(data.getRemainCount()));
        holder.tv_delive_count.setText(String.valueOf(data.getPreCount()));

        holder.tv_look_count.setClickable(true);
        // A row with no pre-deliveries (preCount below 1) shows the look-record button in gray and
        // turns off its clicks, even though its listener was attached in the ViewHolder
        // constructor. Any other count shows it in red and keeps it clickable.
        if(data.getPreCount() < 1){//预交付次数为0的话按钮不可点击，要求变灰色
            holder.tv_look_count.setTextColor(Color.GRAY);
            holder.tv_look_count.setClickable(false);
        }else{
            holder.tv_look_count.setTextColor(Color.RED);
            holder.tv_look_count.setClickable(true);
        }
    }

    @Override
    public int getItemCount() {
        // datas is never null here, so this returns its size, 0 for an empty list.
        return datas == null ? 0 : datas.size();
    }

    /**
     * The listener can be set or replaced at any time, because onClick reads the field when a tap
     * happens rather than when a holder is created.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Inner, not static, so it reads the adapter's datas and onButtonClickListener. One instance
     * listens for the clicks of all its buttons.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.inflate_first_market_list_item_tv_name)
        TextView tvName;
        @BindView(R.id.inflate_first_market_list_item_iv_gift)
        ImageButton ivGift;
        @BindView(R.id.inflate_first_market_list_item_tv_time)
        TextView tvTime;
        @BindView(R.id.inflate_first_market_list_item_tv_count)
        TextView tvCount;
        @BindView(R.id.inflate_first_market_list_item_tv_buy_month)
        TextView tvBuyMonth;
        @BindView(R.id.inflate_first_market_list_item_tv_current_month)
        TextView tvCurrentMonth;
        @BindView(R.id.inflate_first_market_list_item_tv_buy_money)
        TextView tvBuyMoney;
        @BindView(R.id.inflate_first_market_list_item_tv_total_buy_money)
        TextView tvTotalBuyMoney;
        @BindView(R.id.inflate_first_market_list_item_tv_chu_shou)
        TextView tvChuShou;
        @BindView(R.id.inflate_first_market_list_item_tv_bian_shou)
        TextView tvBianShou;
        @BindView(R.id.inflate_first_market_list_item_tv_tuo_guan)
        TextView tvTuoGuan;
        @BindView(R.id.inflate_first_market_list_item_tv_jiao_ge)
        TextView tvJiaoGe;
        @BindView(R.id.inflate_first_market_list_item_tv_xiao_fei)
        TextView tvXiaoFei;
        @BindView(R.id.inflate_first_market_list_item_tv_gou_mai)
        TextView tvGouMai;
        @BindView(R.id.inflate_first_market_list_item_iv_state)
        ImageView ivState;
        @BindView(R.id.inflate_first_market_list_item_ll_dai_zhi_fu)
        LinearLayout llDaiZhiFu;
        @BindView(R.id.inflate_first_market_list_item_ll_yi_tuo_guan)
        LinearLayout llYiTuoGuan;
        @BindView(R.id.inflate_first_market_list_item_ll_yi_dao_qi)
        LinearLayout llYiDaoQi;
        @BindView(R.id.inflate_first_market_list_item_ll_yi_guan_bi)
        LinearLayout llYiGuanBi;
        @BindView(R.id.inflate_first_market_list_item_ll_yi_gou_mai)
        LinearLayout llYiGouMai;

        @BindView(R.id.inflate_first_market_list_item_tv_wait_for_pay_delete)
        TextView tvWaitForPayDelete;
        @BindView(R.id.inflate_first_market_list_item_tv_pay)
        TextView tvPay;

        @BindView(R.id.inflate_first_market_list_item_tv_trusteeship_info)
        TextView tvTrusteeshipInfo;
        @BindView(R.id.inflate_first_market_list_item_tv_trusteeship)
        TextView tvTrusteeship;
        @BindView(R.id.inflate_first_market_list_item_tv_deliver)
        TextView tvDeliver;

        @BindView(R.id.inflate_first_market_list_item_tv_close_order_delete)
        TextView tvCloseOrderDelete;
        @BindView(R.id.inflate_first_market_list_item_tv_sell)
        TextView tvSell;

        @BindView(R.id.inflate_first_market_list_item_tv_advance_deliver)
        TextView tvAdvanceDeliver;

        @BindView(R.id.inflate_first_market_list_item_remian_count)
        TextView tv_remian_count;

        @BindView(R.id.inflate_first_market_list_item_look_count)
        TextView tv_look_count;
        @BindView(R.id.inflate_first_market_list_item_delive_count)
        TextView tv_delive_count;

        @BindView(R.id.tv_rengou)
        TextView tv_rengou;
        @BindView(R.id.tv_current)
        TextView tv_current;
        @BindView(R.id.tv_expire_time)
        TextView tv_expire_time;

        @BindView(R.id.ll_pig_gift)
        LinearLayout ll_pig_gift;
        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the setOnClickListener calls below, because until then
            // every view field is null.
            ButterKnife.bind(this, itemView);
            ivGift.setOnClickListener(this);
            tvWaitForPayDelete.setOnClickListener(this);
            tvPay.setOnClickListener(this);
            tvTrusteeshipInfo.setOnClickListener(this);
            tvTrusteeship.setOnClickListener(this);
            tvDeliver.setOnClickListener(this);
            tvCloseOrderDelete.setOnClickListener(this);
            tvSell.setOnClickListener(this);
            tvAdvanceDeliver.setOnClickListener(this);
            tvChuShou.setOnClickListener(this);
            tvBianShou.setOnClickListener(this);
            tvTuoGuan.setOnClickListener(this);
            tvJiaoGe.setOnClickListener(this);
            tvXiaoFei.setOnClickListener(this);
            tvGouMai.setOnClickListener(this);
            tv_look_count.setOnClickListener(this);
            ll_pig_gift.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, every tap is ignored, including the voucher buttons, even
            // though those open an activity without using the listener.
            if (onButtonClickListener != null) {
                switch (v.getId()) {
                    case R.id.inflate_first_market_list_item_iv_gift:
                        // getLayoutPosition gives the row's position as currently laid out, which
                        // listeners use to index their own copy of the data.
                        onButtonClickListener.onGiftClick(getLayoutPosition());
                        break;
                    // Both delete buttons, for waiting-for-payment and closed orders, report the
                    // same callback.
                    case R.id.inflate_first_market_list_item_tv_wait_for_pay_delete:
                    case R.id.inflate_first_market_list_item_tv_close_order_delete:
                        onButtonClickListener.onDeleteClick(getLayoutPosition());
                        break;
                    case R.id.inflate_first_market_list_item_tv_chu_shou:
                        showCertification(v,"出售凭证", false);
                        break;
                    case R.id.inflate_first_market_list_item_tv_bian_shou:
                        showCertification(v,"变售凭证", false);
                        break;
                    case R.id.inflate_first_market_list_item_tv_tuo_guan:
                        showCertification(v,"托管凭证", false);
                        break;
                    case R.id.inflate_first_market_list_item_tv_jiao_ge:
                        showCertification(v,"交割凭证", false);
                        break;
                    case R.id.inflate_first_market_list_item_tv_xiao_fei:
                        showCertification(v,"消费凭证", false);
                        break;
                    case R.id.inflate_first_market_list_item_tv_gou_mai:
                        // Only the purchase voucher passes true, which makes showCertification
                        // read getBuyContractUrl. The other five vouchers read getContractUrl.
                        showCertification(v,"购买凭证", true);
                        break;
                    case R.id.inflate_first_market_list_item_tv_pay:
                        onButtonClickListener.onPayClick(getLayoutPosition());
                        break;
                    case R.id.inflate_first_market_list_item_tv_trusteeship_info:
                        onButtonClickListener.onTrusteeshipInfoClick(getLayoutPosition());
                        break;
                    case R.id.inflate_first_market_list_item_tv_trusteeship:
                        onButtonClickListener.onTrusteeshipClick(getLayoutPosition());
                        break;
                    case R.id.inflate_first_market_list_item_tv_deliver:
                        onButtonClickListener.onDeliverClick(getLayoutPosition());
                        break;
                    case R.id.inflate_first_market_list_item_tv_sell:
                        onButtonClickListener.onSellClick(getLayoutPosition());
                        break;
                    case R.id.inflate_first_market_list_item_tv_advance_deliver:
                        onButtonClickListener.onAdvanceDeliver(getLayoutPosition());
                        break;
                    case R.id.inflate_first_market_list_item_look_count:
                        onButtonClickListener.onLookRecordClick(getLayoutPosition());
                        break;
                }
            }
        }

        /**
         * 凭证
         */
        private void showCertification(View v,String title, boolean isBuyCertification) {
            // Reads the record at the holder's layout position, so datas must still hold that
            // index. The context of v is cast to Activity to apply the transition animation, so
            // the list must be shown in an Activity context.
            Intent intent = new Intent(v.getContext(), AgreementActivity.class);
            intent.putExtra(AgreementActivity.TITLE, title);
            intent.putExtra(AgreementActivity.FROM, AgreementActivity.CERTIFICATION);
            if (isBuyCertification) {
                intent.putExtra(AgreementActivity.URL, datas.get(getLayoutPosition()).getBuyContractUrl());
            } else {
                intent.putExtra(AgreementActivity.URL, datas.get(getLayoutPosition()).getContractUrl());
            }
            v.getContext().startActivity(intent);
            ((Activity)v.getContext()).overridePendingTransition(R.anim.reduce_in, R.anim.reduce_out);
        }

    }

    /**
     * Callbacks for row buttons that are handled outside the adapter. Each receives the layout
     * position of the tapped row.
     */
    public interface OnButtonClickListener {
        void onDeleteClick(int position);

        void onPayClick(int position);

        void onTrusteeshipInfoClick(int position);

        void onTrusteeshipClick(int position);

        void onDeliverClick(int position);

        void onSellClick(int position);

        void onAdvanceDeliver(int position);

        void onGiftClick(int position);

        void onLookRecordClick(int position);
    }
}
