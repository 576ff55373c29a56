/*
 * Renders a list of discount codes, one row per item, and styles each row by its state: used, not
 * yet started, within its validity window, or expired. getView reuses a recycled row and its
 * ViewHolder, resets every styled property to the usable defaults, and then overrides them for the
 * item's state. Only rows that are unused and currently valid get a long-press handler, which
 * passes the position and item to the listener set through setOnItemClickListener. The adapter
 * holds the caller's list rather than a copy, so getCount and the last-row check follow any change
 * the caller makes to it.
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
import com.torvevik.android.entity.DiscountCodeItem;
import com.torvevik.android.tools.DateUtil;

import java.util.ArrayList;

public class ApplyRecordListViewAdapter extends BaseAdapter {

    private Context context;
    private int resourceId;
    private ArrayList<DiscountCodeItem> list;

    /**
     * Set through setOnItemClickListener and invoked only from the long-press handler of a
     * currently valid row.
     */
    private OnItemClickListener listener;

    public ApplyRecordListViewAdapter(Context context, int resource, ArrayList<DiscountCodeItem> object) {
        this.context = context;
        this.resourceId = resource;
        this.list = object;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run only once per inflated row.
        if(convertView==null){
            view = LayoutInflater.from(this.context).inflate(this.resourceId, null);
            holder = new ViewHolder();
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            holder.codeTextView = (TextView) view.findViewById(R.id.code_textview);
            holder.statusTextView = (TextView) view.findViewById(R.id.status_textview);
            holder.nameTextView = (TextView) view.findViewById(R.id.name_textview);
            holder.telephoneTextView = (TextView) view.findViewById(R.id.telephone_textview);
            holder.dateTextView = (TextView) view.findViewById(R.id.date_textview);
            holder.topView = (View) view.findViewById(R.id.top_view);
            holder.bottomView = (View) view.findViewById(R.id.bottom_view);
            view.setTag(holder);
        } else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The top spacer shows only on the first row and the bottom spacer only on the last. With
        // 3 items, position 0 shows the top one and position 2 the bottom one.
        holder.topView.setVisibility(position==0?View.VISIBLE:View.GONE);
        holder.bottomView.setVisibility(position==this.list.size()-1?View.VISIBLE:View.GONE);
        // A recycled row may still have the grey text, faded alpha or long-press handler from the
        // row it showed before, so all of them are reset here before the state branches below
        // change them.
        holder.codeTextView.setTextColor(context.getResources().getColor(R.color.main_text_color));
        holder.nameTextView.setTextColor(context.getResources().getColor(R.color.main_text_color));
        holder.telephoneTextView.setTextColor(context.getResources().getColor(R.color.main_text_color));
        holder.itemLayout.setBackground(this.context.getResources().getDrawable(R.drawable.discount_coupon_useable));
        holder.itemLayout.setAlpha(1.0F);
        holder.itemLayout.setOnLongClickListener(null);
        // The state is chosen in order: used first, then not yet started (start after now), then
        // expired (end before now). Both bounds are inclusive. With start=100, end=200: now=150
        // and now=200 are usable, now=250 is expired, now=50 is not yet started. The item's dates
        // are compared directly with DateUtil.timeStamp(), so they must be in the same unit.
        if(!this.list.get(position).isUsed()){
            if(this.list.get(position).getStartDate()<=DateUtil.timeStamp()){
                if(this.list.get(position).getEndDate()>=DateUtil.timeStamp()){
                    holder.statusTextView.setText("可使用 长按复制");
                    holder.itemLayout.setBackground(this.context.getResources().getDrawable(R.drawable.discount_coupon_useable));
                    // The handler reads the listener when the press happens, not when the row is
                    // bound. Returning false reports the long press as not consumed.
                    holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            listener.onItemLongClick(position, list.get(position));
                            return false;
                        }
                    });
                } else{
                    holder.statusTextView.setText("已过期");
                    holder.codeTextView.setTextColor(this.context.getResources().getColor(R.color.normal_text_color));
                    holder.nameTextView.setTextColor(this.context.getResources().getColor(R.color.normal_text_color));
                    holder.telephoneTextView.setTextColor(this.context.getResources().getColor(R.color.normal_text_color));
                    holder.itemLayout.setBackground(this.context.getResources().getDrawable(R.drawable.discount_coupon_useless));
                }
            } else{
                holder.statusTextView.setText("未到使用时间");
                holder.itemLayout.setBackground(this.context.getResources().getDrawable(R.drawable.discount_coupon_useable));
                // A code that is not yet valid keeps the usable background and dark text but is
                // drawn at half opacity, and it gets no long-press handler.
                holder.itemLayout.setAlpha(0.5F);
            }
        } else{
            holder.statusTextView.setText("已使用");
            holder.codeTextView.setTextColor(this.context.getResources().getColor(R.color.normal_text_color));
            holder.nameTextView.setTextColor(this.context.getResources().getColor(R.color.normal_text_color));
            holder.telephoneTextView.setTextColor(this.context.getResources().getColor(R.color.normal_text_color));
            holder.itemLayout.setBackground(this.context.getResources().getDrawable(R.drawable.discount_coupon_useless));
        }
        // Code, name, phone and date range are filled in for every state, so only the styling
        // differs between states.
        holder.codeTextView.setText(this.list.get(position).getCode());
        holder.nameTextView.setText(this.list.get(position).getName());
        holder.telephoneTextView.setText(this.list.get(position).getTelephone());
        // Both timestamps go through DateUtil.timeStamp2Date and are joined as "start - end".
        holder.dateTextView.setText(DateUtil.timeStamp2Date(this.list.get(position).getStartDate()) + " - " + DateUtil.timeStamp2Date(this.list.get(position).getEndDate()));
        return view;
    }

    /**
     * Caches the row's child views so that rebinding a recycled row does no view lookups.
     */
    class ViewHolder{
        LinearLayout itemLayout;
        TextView codeTextView;
        TextView statusTextView;
        TextView nameTextView;
        TextView telephoneTextView;
        TextView dateTextView;
        View topView;
        View bottomView;
    }

    /**
     * Receives long presses on usable codes only. The callback name says item click, but it fires
     * only on a long press.
     */
    public interface OnItemClickListener{
        void onItemLongClick(int position, DiscountCodeItem item);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
