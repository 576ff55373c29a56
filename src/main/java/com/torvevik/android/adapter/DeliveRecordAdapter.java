/*
 * Shows delivery records in a list whose rows cannot be selected, one row per
 * DeliveRecordInfo.DataBean. Records arrive through addAll, which either replaces or appends the
 * current rows and then refreshes the list. Each row shows the bolded name given to the
 * constructor, the record's date, count, prices and ratios, and a proof area. Tapping the proof
 * area opens AgreementActivity, started from the activity passed in, with that record's contract
 * URL.
 */
package com.torvevik.android.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.torvevik.android.R;
import com.torvevik.android.activity.AgreementActivity;
import com.torvevik.android.activity.DeliveRecordActivity;
import com.torvevik.android.entity.wzy_bean.DeliveRecordInfo;
import com.torvevik.android.entity.wzy_bean.MyInviterBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DeliveRecordAdapter extends BaseAdapter {
    List<DeliveRecordInfo.DataBean> datas = new ArrayList<>();
    private String pigName;
    /**
     * This activity builds the intent and starts the proof screen when the proof area is tapped.
     */
    private DeliveRecordActivity deliveRecordActivity;

    public DeliveRecordAdapter(DeliveRecordActivity deliveRecordActivity,String pigName) {
        this.pigName=pigName;
        this.deliveRecordActivity=deliveRecordActivity;
    }

    /**
     * A null argument is ignored outright, with no clearing and no refresh; otherwise isClear
     * decides between replacing and appending, so with 3 rows, adding 2 with isClear false gives
     * 5, and with isClear true gives 2.
     */
    public void addAll(List<DeliveRecordInfo.DataBean> datas, boolean isClear) {
        if (datas != null) {
            if (isClear) {
                this.datas.clear();
            }
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void add(MyInviterBean.DataBean data) {
    }
    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position stops the list from treating rows as clickable items,
        // while the proof area's own click listener still fires.
        return false;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public DeliveRecordInfo.DataBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            // Inflating against the parent without attaching lets the row's root layout parameters
            // be resolved for the list.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.delive_record_item, parent, false);
            holder= new ViewHolder();
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_delive_time = (TextView) view.findViewById(R.id.tv_delive_time);
            holder.tv_delive_count = (TextView) view.findViewById(R.id.tv_delive_count);
            holder.tv_delive_edu = (TextView) view.findViewById(R.id.tv_delive_edu);
            holder.tv_delive_edu_total = (TextView) view.findViewById(R.id.tv_delive_edu_total);
            holder.tv_before_delive_bili = (TextView) view.findViewById(R.id.tv_before_delive_bili);
            holder.tv_after_delive_bili = (TextView) view.findViewById(R.id.tv_after_delive_bili);
            holder.tv_before_total_money = (TextView) view.findViewById(R.id.tv_before_total_money);
            holder.tv_after_total_money = (TextView) view.findViewById(R.id.tv_after_total_money);
            holder.ll_proof = (LinearLayout) view.findViewById(R.id.ll_proof);

            view.setTag(holder);
        } else {
            holder  = (ViewHolder) view.getTag();
        }
        DeliveRecordInfo.DataBean dataBean = datas.get(position);
        // The same pigName is shown on every row; only the record fields below differ.
        SpannableString spannableString = new SpannableString(pigName);
        StyleSpan styleSpan_B = new StyleSpan(Typeface.BOLD);
        // Bolds everything except the last three characters, so for a six-character name
        // characters 0 to 2 are bold; a name shorter than three characters gives a negative end,
        // which setSpan rejects.
        spannableString.setSpan(styleSpan_B,0,spannableString.length()-3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvName.setText(spannableString);
        // The creation time is read as epoch milliseconds and formatted as year-month-day in the
        // device's default time zone.
        holder.tv_delive_time.setText(TimeUtils.millis2String(dataBean.getCtime(),
                new SimpleDateFormat("yyyy-MM-dd")));
        holder.tv_delive_count.setText(String.valueOf(dataBean.getCount()));
        holder.tv_delive_edu.setText(dataBean.getEndPriceStr());
        holder.tv_delive_edu_total.setText(dataBean.getTotalEndPriceStr());
        holder.tv_after_delive_bili.setText(dataBean.getEndRatio());
        holder.tv_before_delive_bili.setText(dataBean.getPreRatio());
        // getComfirm fills the "before" total-money field and getOver fills the "after" one.
        holder.tv_before_total_money.setText(dataBean.getComfirm());
        holder.tv_after_total_money.setText(dataBean.getOver());
        // Copied into a final local so the anonymous listener keeps this row's URL, even after the
        // cell is later rebound to another record.
        final String contractUrl = dataBean.getContractUrl();
        holder.ll_proof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(deliveRecordActivity, AgreementActivity.class);
                // The title, the source marker and the URL are the extras AgreementActivity reads
                // to show this record's proof.
                intent.putExtra(AgreementActivity.TITLE, "交割凭证");
                intent.putExtra(AgreementActivity.FROM, AgreementActivity.DELIVE_RECORD);
                intent.putExtra(AgreementActivity.URL, contractUrl);
                deliveRecordActivity.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Caches a row's child views so recycled rows skip the findViewById calls.
     */
    static class ViewHolder{
        TextView tvName;
        TextView tv_delive_time;
        TextView tv_delive_count;
        TextView tv_delive_edu;
        TextView tv_delive_edu_total;
        TextView tv_before_delive_bili;
        TextView tv_after_delive_bili;
        TextView tv_before_total_money;
        TextView tv_after_total_money;
        LinearLayout ll_proof;
    }
}
