/*
 * Shows logistics trace entries in a RecyclerView, one inflated row per entry. addAll appends to
 * or replaces the list the adapter owns, then refreshes. Each bind parses the entry's accept time
 * into milliseconds and shows it as a date part and a time part next to the station text.
 * ButterKnife binds the ViewHolder's fields when the holder is created.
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
import com.torvevik.android.R;
import com.torvevik.android.entity.LogisticInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter< LogisticsAdapter.ViewHolder > {
    /**
     * The adapter owns this list, and addAll copies the given elements into it.
     */
    List< LogisticInfo.Traces > datas = new ArrayList<>();

    public void addAll(List< LogisticInfo.Traces > datas, boolean isClear) {
        // A null list is ignored, which leaves the current entries in place and skips the refresh.
        // With isClear true the old entries are dropped first; otherwise the new ones are
        // appended.
        if (datas != null) {
            if (isClear) this.datas.clear();
            this.datas.addAll( datas );
            notifyDataSetChanged();
        }
    }

    @Override
    public LogisticsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( parent.getContext() )
                .inflate( R.layout.inflate_logistics_list_item, parent, false );
        return new LogisticsAdapter.ViewHolder( view );
    }

    @Override
    public void onBindViewHolder(LogisticsAdapter.ViewHolder holder, int position) {
        LogisticInfo.Traces data = datas.get( position );
        // The accept time is parsed once with TimeUtils' default pattern. The same millisecond
        // value then feeds both formats: MM-dd gives month and day, and HH:mm gives the 24-hour
        // time.
        long mill = TimeUtils.string2Millis( data.getAcceptTime() );
        holder.tvTime1.setText( TimeUtils.millis2String( mill, new SimpleDateFormat( "MM-dd" ) ) );
        holder.tvTime2.setText( TimeUtils.millis2String( mill,new SimpleDateFormat( "HH:mm" ) ) );
        holder.tvState.setText( data.getAcceptStation() );
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.inflate_logistics_list_item_tv_time1)
        TextView tvTime1;
        @BindView(R.id.inflate_logistics_list_item_tv_time2)
        TextView tvTime2;
        @BindView(R.id.inflate_logistics_list_item_iv_state)
        ImageView ivState;
        @BindView(R.id.inflate_logistics_list_item_tv_state)
        TextView tvState;
        @BindView(R.id.inflate_logistics_list_item_tv_info)
        TextView tvInfo;
        @BindView(R.id.inflate_logistics_list_item_ll_content)
        LinearLayout llContent;

        public ViewHolder(View itemView) {
            super( itemView );
            // Fills the @BindView fields from itemView. This must happen in the constructor,
            // before onBindViewHolder reads those fields.
            ButterKnife.bind( this, itemView );
        }
    }

}
