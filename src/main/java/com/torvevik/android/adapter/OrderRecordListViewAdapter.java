/*
 * Fills a ListView with withdrawal record rows: each row shows an amount, a date converted from a
 * timestamp, and a status label whose text and color depend on the status code. Rows are recycled
 * through a ViewHolder kept in the view's tag. Taps on a row's layout go to the listener set with
 * setOnItemClickListener, which must be set before any row is tapped.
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
import com.torvevik.android.entity.OrderRecordItem;
import com.torvevik.android.tools.DateUtil;

import java.util.ArrayList;

/*
    返利记录的adapter
 */
public class OrderRecordListViewAdapter extends BaseAdapter {

    private Context context;
    private int resourceId;
    /**
     * Held by reference, so changes the caller makes to this list appear after
     * notifyDataSetChanged.
     */
    private ArrayList<OrderRecordItem> list;
    private OnItemClickListener listener;


    public OrderRecordListViewAdapter(Context context, int resourceId, ArrayList<OrderRecordItem> list) {
        this.context = context;
        this.resourceId = resourceId;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Row count follows the list size; an empty list shows no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        View view;

        // With no recycled row, the layout is inflated and its child views are looked up once and
        // cached in a ViewHolder stored as the tag; recycled rows reuse that holder instead of
        // searching again.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(resourceId, null);

            viewHolder = new ViewHolder();
            viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            viewHolder.moneyTextView = (TextView) view.findViewById(R.id.money_textview);
            viewHolder.dateTextView = (TextView) view.findViewById(R.id.date_textview);
            viewHolder.statusTextView = (TextView) view.findViewById(R.id.status_textview);

            view.setTag(viewHolder);

        } else {

            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // The amount gets a yuan sign prefix, so a value of 12.5 shows as "¥12.5".
        viewHolder.moneyTextView.setText("¥" + list.get(position).getWithdrawMoney());
        viewHolder.dateTextView.setText(DateUtil.timeStamp2Date(list.get(position).getDate()));

        //状态控制
        if (list.get(position).getWithdrawStatus() == 1) {

            viewHolder.statusTextView.setText("已发放");
            viewHolder.statusTextView.setTextColor(context.getResources().getColor(R.color.rebate_has_grant_color));

        } else if (list.get(position).getWithdrawStatus() == 2) {

            viewHolder.statusTextView.setText("待发放");
            viewHolder.statusTextView.setTextColor(context.getResources().getColor(R.color.rebate_not_grant_color));

        } else {

            viewHolder.statusTextView.setText("");
        }

        // The listener is set again on every bind so the captured position matches the row this
        // recycled view now shows.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, (list.get(position)));
            }
        });

        return view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.listener = listener;
    }

    class ViewHolder {

        LinearLayout itemLayout;
        TextView moneyTextView;
        TextView dateTextView;
        TextView statusTextView;

    }

    public interface OnItemClickListener {

        void onItemClick(int position, OrderRecordItem item);
    }

}
