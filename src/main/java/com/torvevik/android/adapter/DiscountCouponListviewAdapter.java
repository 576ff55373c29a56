/*
 * Shows a list of coupons with their value, note, title, category and validity dates, using a
 * holder kept in each row's tag so recycled rows skip view lookups. A coupon whose end date is
 * earlier than DateUtil.timeStamp() gets the expired background and a visible expired marker. A
 * tick background is drawn from each item's isChecked flag, which this adapter only reads. Taps
 * reach the listener only when the adapter was built as checkable and a listener is set, and the
 * listener receives the item's current checked state so it can decide what to change and refresh.
 */
package com.torvevik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.entity.DiscountCouponItem;
import com.torvevik.android.tools.DateUtil;

import java.util.ArrayList;

/**
 * 优惠券列表适配器
 */
public class DiscountCouponListviewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<DiscountCouponItem> list;
    private int resourceId;
    private OnCouponClickListener listener;
    /**
     * Fixed at construction; when false, coupon taps are ignored and the list is display-only.
     */
    private boolean isCheckable;

    //isCheckable是否是可选择的
    public DiscountCouponListviewAdapter(Context context, int resourceId, boolean isCheckable,ArrayList<DiscountCouponItem> discountCouponItems){
        this.context=context;
        this.resourceId=resourceId;
        this.list=discountCouponItems;
        this.isCheckable=isCheckable;
    }

    @Override
    public int getCount() {
        // size() is called directly, so the list passed to the constructor must not be null.
        return list.size();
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
        ViewHolder viewHolder;
        if(convertView==null){
            view=LayoutInflater.from(context).inflate(resourceId,null);
            viewHolder=new ViewHolder();
            viewHolder.discountLayout=(RelativeLayout)view.findViewById(R.id.discount_layout);
            viewHolder.checkLayout=(LinearLayout)view.findViewById(R.id.check_layout);
            viewHolder.discountMoneyTextView=(TextView)view.findViewById(R.id.discount_money_textview);
            viewHolder.discountNoteTextView=(TextView)view.findViewById(R.id.discount_note_textview);
            viewHolder.discountTitleTextView=(TextView)view.findViewById(R.id.discount_title_textview);
            viewHolder.discountClassifyTextView=(TextView)view.findViewById(R.id.discount_classify_textview);
            viewHolder.dateStartTextView=(TextView)view.findViewById(R.id.date_start_textview);
            viewHolder.dateEndTextView=(TextView)view.findViewById(R.id.date_end_textview);
            viewHolder.overDeadlineImageView=(ImageView)view.findViewById(R.id.over_deadline_imageview);
            view.setTag(viewHolder);
        }else {
            view=convertView;
            viewHolder=(ViewHolder) view.getTag();
        }

        // Concatenating with an empty string turns the coupon value into text before it is shown.
        viewHolder.discountMoneyTextView.setText(list.get(position).getDiscountMoney()+"");//优惠券面值
        viewHolder.discountNoteTextView.setText(list.get(position).getDiscountNote());//优惠券使用说明
        viewHolder.discountTitleTextView.setText(list.get(position).getDiscountTitle());//优惠券标题
        viewHolder.discountClassifyTextView.setText(list.get(position).getDiscountClassify());//优惠券分类
        // Both dates go through the same DateUtil conversion, so start and end are displayed in
        // one format.
        viewHolder.dateStartTextView.setText(DateUtil.timeStamp2Date(list.get(position).getStartDate()));//优惠券有效期始
        viewHolder.dateEndTextView.setText(DateUtil.timeStamp2Date(list.get(position).getEndDate()));//优惠券有效期末

        // The comparison is strict, so a coupon ending exactly at the current time still counts as
        // valid; both values must use the same time unit for this to hold.
        if(list.get(position).getEndDate()<DateUtil.timeStamp()){//已过截止日期
            viewHolder.discountLayout.setBackground(context.getResources().getDrawable(R.drawable.discount_coupon_useless));
            viewHolder.overDeadlineImageView.setVisibility(View.VISIBLE);

        }else {
            viewHolder.discountLayout.setBackground(context.getResources().getDrawable(R.drawable.discount_coupon_useable));
            // INVISIBLE rather than GONE keeps the marker's space, so valid and expired rows keep
            // the same layout.
            viewHolder.overDeadlineImageView.setVisibility(View.INVISIBLE);
        }

        //判断是否选中,这个变量是用来显示选择对号
        if(list.get(position).isChecked()){//选中
            viewHolder.checkLayout.setBackground(context.getResources().getDrawable(R.drawable.discount_check));
        }else {
            // Clearing the background removes any tick left over from the row this view last
            // showed.
            viewHolder.checkLayout.setBackground(null);
        }

        viewHolder.discountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both conditions are required: a non-checkable list, or one with no listener set,
                // silently drops the tap.
                if(listener!=null && isCheckable){
                    // The state passed is the one before the tap, and the adapter does not toggle
                    // it itself.
                    listener.onCouponClick(position,list.get(position),list.get(position).isChecked());
                }
            }
        });

        return view;
    }

    public interface OnCouponClickListener{
        void onCouponClick(int position,DiscountCouponItem item,boolean isChecked);
    }

    public void setOnCouponClickListener(OnCouponClickListener listener){
        this.listener=listener;
    }

    /**
     * Caches one row's child views, which are set up once when the row is inflated.
     */
    class ViewHolder{
        RelativeLayout discountLayout;
        LinearLayout checkLayout;
        TextView discountMoneyTextView,discountNoteTextView,discountTitleTextView,discountClassifyTextView,dateStartTextView,dateEndTextView;
        ImageView overDeadlineImageView;
    }
}
