/*
 * Binds WithdrawItem entries as withdrawal record rows that show an amount, a date and a coloured
 * status. Views are reused through a ViewHolder kept as the view tag. A click on the item layout
 * goes to OnItemClickListener.onItemClick with the position and the item read from the list at
 * click time.
 */
package com.torvevik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.entity.WithdrawItem;
import com.torvevik.android.tools.DateUtil;

import java.util.ArrayList;

public class WithdrawRecordListViewAdapter extends BaseAdapter {
	
	private Context context;
	
	private int resourceId;
	
	private ArrayList<WithdrawItem> list;
	
	private OnItemClickListener listener;
	
	public WithdrawRecordListViewAdapter(Context context, int resourceId, ArrayList<WithdrawItem> list) {
		
		this.context = context;
		this.resourceId = resourceId;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The shared list is read on every call, so items the caller adds to it appear once
		// notifyDataSetChanged is called.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids are not stable across inserts or removals.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		View view;
		ViewHolder viewHolder;
		
		if(convertView == null) {
			
			// Child views are found once per inflated row and cached in the holder, so recycled
			// rows skip the lookups.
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
		
		viewHolder.moneyTextView.setText("¥" + list.get(position).getMoney());
		
		// DateUtil.timeStamp2Date formats the item's stored timestamp for display.
		viewHolder.dateTextView.setText(DateUtil.timeStamp2Date(list.get(position).getDate()));
		
		// Status 1 shows "提现成功" in rebate_has_grant_color, and status 2 shows "待处理" in
		// rebate_not_grant_color. Any other value clears the status text, so a recycled row does
		// not keep the text it last showed.
		if (list.get(position).getStatus() == 1) {
			
			viewHolder.statusTextView.setText("提现成功");
			viewHolder.statusTextView.setTextColor(context.getResources().getColor(R.color.rebate_has_grant_color));
			
		} else if (list.get(position).getStatus() == 2) {
			
			viewHolder.statusTextView.setText("待处理");
			viewHolder.statusTextView.setTextColor(context.getResources().getColor(R.color.rebate_not_grant_color));
			
		} else {
			
			viewHolder.statusTextView.setText("");
		}
		
		// The listener is replaced on every bind, so a recycled row reports its current position
		// rather than the one it was first bound to.
		viewHolder.itemLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				listener.onItemClick(position, list.get(position));
			}
		});
		
		return view;
	}
	
	class ViewHolder {
		
		LinearLayout itemLayout;
		
		TextView moneyTextView;
		
		TextView dateTextView;
		
		TextView statusTextView;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		
		this.listener = listener;
	}
	
	public interface OnItemClickListener {
		
		void onItemClick(int position, WithdrawItem item);
	}
}
