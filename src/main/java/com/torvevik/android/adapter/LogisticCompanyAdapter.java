/*
 * RecyclerView adapter that owns a list of logistic companies and shows each company's name in its
 * own row. addAll appends to the list, or replaces it when isClear is true, and then refreshes.
 * getDatas returns the adapter's own list, so a caller can map a reported position back to its
 * company.
 */
package com.torvevik.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.base.OnCustomListener;
import com.torvevik.android.entity.LogisticCompany;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流公司列表：点一行把它的位置交给 OnCustomListener.onCustomerListener
 */
public class LogisticCompanyAdapter extends RecyclerView.Adapter<LogisticCompanyAdapter.ViewHolder> {

    private List<LogisticCompany> datas = new ArrayList<>();
    private OnCustomListener onCustomListener;

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }

    public List<LogisticCompany> getDatas() {
        return datas;
    }

    public void addAll(List<LogisticCompany> datas, boolean isClear) {
        // Null input is ignored and causes no refresh.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_logistic_company_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(datas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.inflate_logistic_company_list_item_tv_name);
            // Each holder registers itself as the click listener once, when it is created, so
            // binding only has to set the name text.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onCustomListener != null) {
                // getLayoutPosition is the row's position as currently laid out, which matches an
                // index into getDatas while no change is pending. Nothing is reported when no
                // listener has been set.
                onCustomListener.onCustomerListener(v, getLayoutPosition());
            }
        }
    }
}
