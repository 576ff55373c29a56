/*
 * Displays one order record in full. The record passed in the intent supplies only its id.
 * requestData fetches the full record through SyncHelper, and the success reply replaces the field
 * and fills the text views in refreshView. Until that reply arrives, the views keep whatever the
 * layout defines.
 */
package com.torvevik.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.OrderRecordItem;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.DateUtil;

public class OrderRecordDetailActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backLayout;
	private TextView discountCodeTextView;
	private TextView orderCodeTextView;
	private TextView orderDateTextView;
	private TextView orderMoney;
	private TextView orderStatusTextView;
	private TextView nameTextView;
	private TextView telephoneTextView;
	private TextView rebateMoneyTextView;
	private TextView rebateStatusTextView;
	
	/**
	 * Starts as the summary from the intent and is replaced by the fetched record on success.
	 */
	private OrderRecordItem item;
	
	@Override
	protected void onHandleReceive(Message msg) {
		switch (msg.what) {
		case HandlerConstant.GET_ORDER_RECORD_SUCCEED:
			// The summary is discarded here, and refreshView reads every field from the new
			// object.
			item = (OrderRecordItem) msg.obj;
			refreshView();
			break;
		case HandlerConstant.GET_ORDER_RECORD_FAILED:
			Toast.makeText(OrderRecordDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_record_detail);
		
		initData();
		// initView runs before requestData so the text views are already found when a reply
		// reaches refreshView.
		initView();
		requestData();
	}
	
	private void initData() {
		item = (OrderRecordItem) getIntent().getSerializableExtra("item");
	}
	
	private void initView() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		
		discountCodeTextView = (TextView) findViewById(R.id.discount_code_textview);
		orderCodeTextView = (TextView) findViewById(R.id.order_code_textview);
		orderDateTextView = (TextView) findViewById(R.id.order_date_textview);
		orderStatusTextView = (TextView) findViewById(R.id.order_status_textview);
		orderMoney = (TextView) findViewById(R.id.order_money);
		nameTextView = (TextView) findViewById(R.id.name_textview);
		telephoneTextView= (TextView) findViewById(R.id.telephone_textview);
		rebateMoneyTextView = (TextView) findViewById(R.id.rebate_money_textview);
		rebateStatusTextView = (TextView) findViewById(R.id.rebate_status_textview);
		backLayout.setOnClickListener(this);
	}
	
	private void requestData() {
		SyncHelper.getOrderRecordDetail(item.getId(), handler);
	}
	
	private void refreshView() {
		discountCodeTextView.setText(item.getDiscountCode());
		orderCodeTextView.setText(item.getCode());
		orderDateTextView.setText(DateUtil.timeStamp2Date(item.getDate()));
		// Amounts get a yen sign and a space as a prefix, so a total of 128.5 shows as "¥ 128.5".
		orderMoney.setText("¥ "+item.getTotalMoney());
		nameTextView.setText(item.getName());
		telephoneTextView.setText(item.getTelephone());
		rebateMoneyTextView.setText("¥ "+item.getWithdrawMoney());
		// Only status codes 2, 4 and 5 change the text. Any other value leaves the text the layout
		// or an earlier refresh set.
		if (item.getStatus() == 2) {
			orderStatusTextView.setText("待收货");
		} else if (item.getStatus() == 4) {
			orderStatusTextView.setText("待评价");
		} else if (item.getStatus() == 5) {
			orderStatusTextView.setText("已完成");
		}
		// Withdraw status 1 and 2 each set both a label and a colour from resources. Other values
		// change neither.
		if (item.getWithdrawStatus() == 1) {
			rebateStatusTextView.setText("已发放");
			rebateStatusTextView.setTextColor(getResources().getColor(R.color.rebate_has_grant_color));
		} else if (item.getWithdrawStatus() == 2) {
			rebateStatusTextView.setText("待发放");
			rebateStatusTextView.setTextColor(getResources().getColor(R.color.rebate_not_grant_color));
		}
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
