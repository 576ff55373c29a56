/*
 * Shows one message handed over by InformationCenterActivity. onCreate first reads the
 * Serializable 'item' extra in initData, then initView fills the title and content views from it.
 * Tapping the back row closes the screen.
 */
package com.torvevik.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.entity.wzy_bean.InfoCenterBean;

public class InformationDetailActivity extends BaseActivity implements
		View.OnClickListener {
	
	private LinearLayout backLayout;
	private TextView informationTitleTextView,informationDateTextView,informationConstantTextView;
    private InfoCenterBean.DataBean.RecordListBean item;
    private TextView seeDetailTextView;
    
    @Override
	protected void onHandleReceive(Message msg) {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_detail);
		
		// initData must run first because initView reads item. Starting this screen without an
		// 'item' extra leaves item null, and initView then calls getTitle on it.
		initData();
		initView();
	}
	
	private void initData() {
		item = (InfoCenterBean.DataBean.RecordListBean) getIntent().getSerializableExtra("item");
	}
	
	private void initView() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		informationTitleTextView = (TextView) findViewById(R.id.information_title_textview);
		informationDateTextView = (TextView) findViewById(R.id.information_date_textview);
		informationConstantTextView = (TextView) findViewById(R.id.information_constant_textview);
		informationTitleTextView.setText(item.getTitle());
		informationConstantTextView.setText(item.getContent());
		backLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;

		default:
			break;
		}
	}
	
}
