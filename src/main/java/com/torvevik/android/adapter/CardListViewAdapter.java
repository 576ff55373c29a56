/*
 * ListView adapter for bank card records. Each row shows the bank, the card number, the holder
 * name, and a default tag when isDefault is 1. Taps on a row or on its edit text go straight to
 * the registered OnItemClickListener. A tap on delete passes the position, the listener and the
 * whole list to DialogHelper.showAppEdit. Rows are recycled through a ViewHolder kept in the
 * view's tag, and no tap does anything until setOnItemClickListener has been called.
 */
package com.torvevik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.entity.wzy_bean.GetBankCardBean;
import com.torvevik.android.helper.DialogHelper;

import java.util.ArrayList;

/**
 * 银行卡列表：点一行选卡，点“编辑”改卡，点“删除”弹出删除框
 */
public class CardListViewAdapter extends BaseAdapter {

    private Context context;
    private int resourceId;
    /**
     * The caller's list is stored as given, so rows reflect its current contents whenever the
     * ListView asks for views; a null list gives zero rows.
     */
    private ArrayList<GetBankCardBean.DataBean.RecordListBean> list;
    private OnItemClickListener listener;

    public CardListViewAdapter(Context context, int resourceId, ArrayList<GetBankCardBean.DataBean.RecordListBean> list) {
        this.context = context;
        this.resourceId = resourceId;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(resourceId, null);
            holder = new ViewHolder();
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            holder.bankTextView = (TextView) view.findViewById(R.id.bank_textview);
            holder.numberTextView = (TextView) view.findViewById(R.id.number_textview);
            holder.nameTextView = (TextView) view.findViewById(R.id.name_textview);
            holder.defaultTextView = (TextView) view.findViewById(R.id.default_textview);
            holder.editTextView = (TextView) view.findViewById(R.id.edit_textview);
            holder.deleteTextView = (TextView) view.findViewById(R.id.delete_textview);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // position and item are final so that each click listener captures the row it was bound
        // for. The listeners are set again on every bind, replacing those left from the row this
        // recycled view showed before.
        final GetBankCardBean.DataBean.RecordListBean item = list.get(position);
        holder.bankTextView.setText(item.getBank());
        holder.numberTextView.setText(getCode(item.getNumber()));
        holder.nameTextView.setText(item.getName());
        // Only isDefault == 1 shows the tag. GONE rather than INVISIBLE lets the row close up the
        // space the tag would take.
        holder.defaultTextView.setVisibility(item.getIsDefault() == 1 ? View.VISIBLE : View.GONE);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
        holder.editTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEditClick(position, item);
                }
            }
        });
        // 删除先弹出确认框，确认后由 DialogHelper 回调 onDeleteClick
        holder.deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    DialogHelper.showAppEdit(context, position, listener, list);
                }
            }
        });
        return view;
    }

    /**
     * 只显示卡号后四位
     */
    private String getCode(String number) {
        // A null number, or one of four characters or fewer, is shown unchanged. Longer numbers
        // keep only the final four, e.g. 6222020200001234 becomes **** **** **** 1234.
        if (number == null || number.length() <= 4) {
            return number;
        }
        return "**** **** **** " + number.substring(number.length() - 4);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        LinearLayout itemLayout;
        TextView bankTextView;
        TextView numberTextView;
        TextView nameTextView;
        TextView defaultTextView;
        TextView editTextView;
        TextView deleteTextView;
    }

    /**
     * Each callback receives both the position and the bound record. This adapter calls
     * onItemClick and onEditClick itself, but never calls onDeleteClick directly.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, GetBankCardBean.DataBean.RecordListBean item);

        void onEditClick(int position, GetBankCardBean.DataBean.RecordListBean item);

        void onDeleteClick(int position, GetBankCardBean.DataBean.RecordListBean item);
    }
}
