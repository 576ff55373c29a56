/*
 * Shows the signed-in user's order records in a list and opens a detail screen for a tapped
 * record. onCreate builds the backing list, binds it to the adapter, then asks SyncHelper for the
 * records using the cached user id and the inherited handler. Replies are handled in
 * onHandleReceive by message code. The list field is shared with the adapter, so every refresh
 * edits it in place.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.adapter.OrderRecordListViewAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.OrderRecordItem;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;

import java.util.ArrayList;

/**
 * 	订单记录Activity
 */
public class OrderRecordActivity extends BaseActivity implements View.OnClickListener {
	
	private LinearLayout backLayout;
	private ListView listView;
	
	/**
	 * Owned here but also read by the adapter. It is never reassigned after initData, so the
	 * adapter keeps seeing the same instance.
	 */
	private ArrayList<OrderRecordItem> list;
	private OrderRecordListViewAdapter adapter;
	
	@Override
	protected void onHandleReceive(Message msg) {
		switch (msg.what) {
		case HandlerConstant.GET_ORDER_RECORD_SUCCEED:
			// Clearing before adding replaces the old records, so a second reply does not append
			// duplicates.
			list.clear();
			list.addAll((ArrayList<OrderRecordItem>)msg.obj);
			adapter.notifyDataSetChanged();
			break;
		case HandlerConstant.GET_ORDER_RECORD_FAILED:
			Toast.makeText(OrderRecordActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_record);
		
		// initData must run first, because initView passes the list to the adapter's constructor.
		initData();
		initView();
		requestData();
	}

	private void initData() {
		list = new ArrayList<OrderRecordItem>();
	}
	
	private void initView() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		listView = (ListView) findViewById(R.id.order_record_listview);
		
		adapter = new OrderRecordListViewAdapter(this, R.layout.item_order_record_listview, list);
		adapter.setOnItemClickListener(new OrderRecordListViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, OrderRecordItem item) {
				turnToOrderRecordDetailActivity(item);
			}
		});
		
		listView.setAdapter(adapter);
		
		backLayout.setOnClickListener(this);
	}
	
	private void requestData() {
		// When no user id is cached, the id sent is -1.
		SyncHelper.getOrderRecord(CacheUtil.getInt(this, "USER_ID", -1), handler);
	}

	/**
	 * 	跳转到订单记录详情
	 * 	@param item
	 */
	private void turnToOrderRecordDetailActivity(OrderRecordItem item) {
		Intent intent = new Intent(this, OrderRecordDetailActivity.class);
		Bundle bundle = new Bundle();
		// The detail screen reads this back under the same "item" key and uses only its id to
		// fetch the full record.
		bundle.putSerializable("item", item);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		}
	}

}
