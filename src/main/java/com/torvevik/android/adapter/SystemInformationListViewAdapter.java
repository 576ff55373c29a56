/*
 * Binds SystemInformationItem entries to ListView rows that show a relative date, the message
 * text, an expand toggle and a delete button. getView reuses rows through a ViewHolder kept as the
 * view's tag, then rewrites every bound field so a recycled row shows only its current item.
 * Expand and delete clicks go to the OnInformationClickListener. The adapter never changes an item
 * itself, so the listener must update the item and refresh the list for a toggle to show.
 */
package com.torvevik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.entity.SystemInformationItem;
import com.torvevik.android.tools.DateUtil;

import java.util.ArrayList;

public class SystemInformationListViewAdapter extends BaseAdapter {
	
	private Context context;
	
	private int resourceId;
	
	private ArrayList<SystemInformationItem> list;
	
	private OnInformationClickListener listener;
	
	public SystemInformationListViewAdapter(Context context, int resourceId, ArrayList<SystemInformationItem> list) {
		
		this.context = context;
		this.resourceId = resourceId;
		this.list = list;
	}

	/**
	 * 获取内容数量
	 */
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
		// The id is just the position, so an item's id shifts when rows are inserted or removed
		// before it.
		return position;
	}

	/**
	 * 获取视图内容
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		View view;
		ViewHolder viewHolder;
		
		// Child views are looked up only when a row is first inflated; a recycled row gets its
		// cached holder back from the tag.
		if(convertView == null) {
			
			view = LayoutInflater.from(context).inflate(resourceId, null);
			
			viewHolder = new ViewHolder();
			
			viewHolder.portraitImageView = (ImageView) view.findViewById(R.id.portrait_imageview);
			
			viewHolder.dateTextView = (TextView) view.findViewById(R.id.date_textview);
			
			viewHolder.informationTextView = (TextView) view.findViewById(R.id.information_textview);
			
			viewHolder.expandTextView = (TextView) view.findViewById(R.id.expand_information_textview);
			
			viewHolder.expandArrowButton = (Button) view.findViewById(R.id.expand_arrow_button);
			
			viewHolder.deleteInformationButton = (Button) view.findViewById(R.id.delete_information_button);
			
			view.setTag(viewHolder);
			
		} else {
			
			view = convertView;
			
			viewHolder = (ViewHolder) view.getTag();
		}
		
		// The item's timestamp and the current time go through DateUtil.daysBetween. A result of 0
		// prints 今天 plus the time, 1 prints 昨天 plus the time, and any other count prints month and
		// date instead.
		int day = DateUtil.daysBetween(DateUtil.timeStamp2Date(list.get(position).getDate())
											, DateUtil.timeStamp2Date(DateUtil.timeStamp()));
		
		if (day == 0)
			viewHolder.dateTextView.setText("今天 " + DateUtil.timeStamp2Time(list.get(position).getDate()));
		else if (day == 1)
			viewHolder.dateTextView.setText("昨天 " + DateUtil.timeStamp2Time(list.get(position).getDate()));
		else
			viewHolder.dateTextView.setText(DateUtil.timeStamp2MouthAndDate(list.get(position).getDate()));
		
		viewHolder.informationTextView.setText(list.get(position).getText());
		
		// Both branches set the label, the arrow and the line limit, because a recycled row may
		// still hold the other state. Expanded rows allow up to 1000 lines, and collapsed rows
		// clip the text to 4.
		if (list.get(position).isExpand()) {
			
			viewHolder.expandTextView.setText("收起");
			viewHolder.expandArrowButton.setBackground(context.getResources().getDrawable(R.drawable.arrow_up));
			viewHolder.informationTextView.setMaxLines(1000);
		
		} else {
			
			viewHolder.expandTextView.setText("展开");
			viewHolder.expandArrowButton.setBackground(context.getResources().getDrawable(R.drawable.arrow_down));
			viewHolder.informationTextView.setMaxLines(4);
		}
		
		// The label and the arrow report the same click. The item and its expand flag are read
		// from the list at click time, so the listener gets the state before any toggle.
		viewHolder.expandTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				listener.onExpandClick(position, list.get(position), list.get(position).isExpand());
			}
		});
		
		viewHolder.expandArrowButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				listener.onExpandClick(position, list.get(position), list.get(position).isExpand());
			}
		});
		
		viewHolder.deleteInformationButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				listener.onDeleteClick(position, list.get(position));
			}
		});
		
		return view;
	}
	
	class ViewHolder {
		
		ImageView portraitImageView;
		
		TextView dateTextView;
		
		TextView informationTextView;
		
		TextView expandTextView;
		
		Button expandArrowButton;
		
		Button deleteInformationButton;
	}

	public void setOnInformationClickListener(OnInformationClickListener listener) {
		
		this.listener = listener;
	}
	
	/**
	 * Callbacks for row actions. In onExpandClick, expand is the item's flag as it was before the
	 * click.
	 */
	public interface OnInformationClickListener {
		
		void onExpandClick(int position, SystemInformationItem item, boolean expand);
		
		void onDeleteClick(int position, SystemInformationItem item);
	}
}
