/*
 * Binds WithdrawItem entries to rows that show the order amount, date, amount, a status label and
 * a check image. Rows are reused through a ViewHolder kept as the view tag, and every field is
 * rewritten on each bind. The check image appears only for status 5, and its picture follows the
 * item's checked flag. Check clicks and row clicks go to the OnItemClickListener, which receives
 * the current flag and must change the item itself.
 */
package com.torvevik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.entity.WithdrawItem;
import com.torvevik.android.tools.DateUtil;

import java.util.ArrayList;

public class WithdrawListViewAdapter extends BaseAdapter {
	
	private Context context;
	
	private int resourceId;
	
	private ArrayList<WithdrawItem> list;
	
	private OnItemClickListener listener;
	
	public WithdrawListViewAdapter(Context context, int resourceId, ArrayList<WithdrawItem> list) {
		
		this.context = context;
		this.resourceId = resourceId;
		this.list = list;
	}

	@Override
	public int getCount() {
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
		
		if(convertView == null) {
			
			view = LayoutInflater.from(context).inflate(resourceId, null);
			
			viewHolder = new ViewHolder();
			
			viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
			
			viewHolder.defaultImageView = (ImageView) view.findViewById(R.id.default_imageview);
			
			viewHolder.orderMoneyTextView = (TextView) view.findViewById(R.id.order_money_textview);
			
			viewHolder.statusTextView = (TextView) view.findViewById(R.id.status_textview);
			
			viewHolder.dateTextView = (TextView) view.findViewById(R.id.date_textview);
			
			viewHolder.moneyTextView = (TextView) view.findViewById(R.id.money_textview);
			
			view.setTag(viewHolder);
			
		} else {
			
			view = convertView;
			
			viewHolder = (ViewHolder) view.getTag();
		}
		
		// INVISIBLE rather than GONE keeps the image's space in the layout. An invisible view also
		// receives no clicks, so checking is possible only on status 5 rows.
		viewHolder.defaultImageView.setVisibility((list.get(position).getStatus() == 5) ? View.VISIBLE : View.INVISIBLE);
		
		viewHolder.defaultImageView.setImageDrawable(context.getResources().getDrawable(list.get(position).isChecked() ? R.drawable.checked : R.drawable.unchecked));
		
		// Both amounts are joined after ¥ exactly as the getters return them, with no rounding or
		// formatting here.
		viewHolder.orderMoneyTextView.setText("¥" + list.get(position).getOrderMoney());
		
		viewHolder.dateTextView.setText(DateUtil.timeStamp2Date(list.get(position).getDate()));
		
		viewHolder.moneyTextView.setText("¥" + list.get(position).getMoney());
		
		// 5 shows "已完成" and any other value shows "待发货".
		if (list.get(position).getStatus() == 5)
			viewHolder.statusTextView.setText("已完成");
		else
			viewHolder.statusTextView.setText("待发货");
		
		// Passes the checked flag as it is before the click, so toggling it and refreshing the
		// list is left to the listener.
		viewHolder.defaultImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				listener.onCheckClick(position, list.get(position), list.get(position).isChecked());
			}
		});
		
		// A click anywhere else on the row goes to onItemClick with the item found at this
		// position when the click happens.
		viewHolder.itemLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				listener.onItemClick(position, list.get(position));
			}
		});
		
		return view;
	}
	
	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated.
	 */
	class ViewHolder {
		
		LinearLayout itemLayout;
		
		ImageView defaultImageView;
		
		TextView orderMoneyTextView;
		
		TextView statusTextView;
		
		TextView dateTextView;
		
		TextView moneyTextView;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		
		this.listener = listener;
	}
	
	public interface OnItemClickListener {
		
		void onCheckClick(int position, WithdrawItem item, boolean checked);
		
		void onItemClick(int position, WithdrawItem item);
	}
}
