/*
 * Binds Content entries to type rows, each showing the content value and a background chosen by
 * its state string. Rows are reused through a ViewHolder kept as the view tag. A click on the
 * state view goes to the OnTypeClickListener unless no listener is set or the state is "2". The
 * adapter itself never changes a state.
 */
package com.torvevik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.entity.TypeItem;
import com.torvevik.android.sku.Content;

import java.util.ArrayList;

public class TypeListViewAdapter extends BaseAdapter {
	
	private Context context;
	
	private int resourceId;
	
	private ArrayList<Content> list;
	
	private ArrayList<TypeItem>  list1;
	
	private OnTypeClickListener listener;
	
	public TypeListViewAdapter(Context context, int resourceId, ArrayList<Content> list) {
		
		this.context = context;
		this.resourceId = resourceId;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getCount returns 0 here instead of failing.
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
		
		final Content content;
		ViewHolder viewHolder;
		
		if(convertView == null) {
			
			view = LayoutInflater.from(context).inflate(resourceId, null);
			
			viewHolder = new ViewHolder();
			
			viewHolder.typeTextView = (TextView) view.findViewById(R.id.type_textview);
			
			viewHolder.typeCheckState = view.findViewById(R.id.type_check_state);
			
			view.setTag(viewHolder);
			
		} else {
			
			view = convertView;
			
			viewHolder = (ViewHolder) view.getTag();
		}
		
		content = list.get(position);
		
		viewHolder.typeTextView.setText(list.get(position).getGoodsContentValue());
		
		// State "0" gets color_check, while "1" and "2" both get edittext_gray_bg. They look alike
		// and differ only in whether a click is passed on.
		switch (content.getStates()) {
			
			case "0":
				viewHolder.typeCheckState.setBackground(context.getResources().getDrawable(R.drawable.color_check));
				break;
			
			case "1":
				viewHolder.typeCheckState.setBackground(context.getResources().getDrawable(R.drawable.edittext_gray_bg));
				break;
			
			case "2":
				viewHolder.typeCheckState.setBackground(context.getResources().getDrawable(R.drawable.edittext_gray_bg));
				break;
		}
		
		// content is captured when the row is bound, so the "2" check uses that item. The listener
		// instead gets list.get(position), read at click time.
		viewHolder.typeCheckState.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				if (listener != null && !content.getStates().equals("2")) {
					
					listener.onTypeClick(position, list.get(position));
				}
			}
		});
		
		return view;
	}
	
	class ViewHolder {
		
		TextView typeTextView;
		
		View typeCheckState;
	}

	public void setOnTypeClickListener(OnTypeClickListener listener) {
		
		this.listener = listener;
	}
	
	public interface OnTypeClickListener {
		
		void onTypeClick(int position, Content item);
	}
}
