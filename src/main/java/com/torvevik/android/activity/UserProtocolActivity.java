/*
 * Shows the user protocol text, which is fetched with SyncHelper.getUserProtocol. onCreate finds
 * the views before requesting, so the reply handled in onHandleReceive can write into
 * userProtocolTextView. A success sets the text to msg.obj.toString(), a failure shows a toast,
 * and the back area finishes the screen.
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
import com.torvevik.android.server.SyncHelper;

public class UserProtocolActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backLayout;
	private TextView userProtocolTextView;

	@Override
	protected void onHandleReceive(Message msg) {
		switch(msg.what){
		case HandlerConstant.GET_USER_PROTOCOL_SUCCEED:
			// A null payload leaves the text view unchanged.
			if(msg.obj != null){
				userProtocolTextView.setText(msg.obj.toString() + "");
			}
			break;
		case HandlerConstant.GET_USER_PROTOCOL_FAILED:
			Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_protocol);
		initData();
		// Must precede requestData so userProtocolTextView is assigned before any reply is
		// handled.
		initView();
		requestData();
	}
	
	private void initData(){
		
	}
	
	private void initView(){
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		userProtocolTextView = (TextView) findViewById(R.id.user_protocol_textview);
		
		backLayout.setOnClickListener(this);
	}
	
	private void requestData(){
		SyncHelper.getUserProtocol(handler);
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
