/*
 * Lets the user write a comment on the OriginalityItem passed in the intent under key item, and
 * submits it with SyncHelper.addChuangyiComment. The submit button stays disabled and dimmed until
 * the trimmed text is non-empty, and a counter showing the length out of 200 updates on every
 * edit. A successful reply sets result code 2 and finishes. Message 301 triggers one automatic
 * re-login from cached credentials, and the other cases report that re-login's outcome.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.OriginalityItem;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;

public class AddOriginalityCommentActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout backLayout;
	private TextView submitTextView, originalityTitleTextView, addCommentLengthTextView;
	private EditText addCommentEditText;
	
	private OriginalityItem item;
	
	/**
	 * Allows at most one automatic re-login per activity instance; nothing resets it.
	 */
	private boolean isLogin = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_originality_comment);
		// initView reads the title from item, so initData has to run first.
		initData();
		initView();
	}
	
	@Override
	protected void onHandleReceive(Message msg) {
		switch (msg.what) {
		case HandlerConstant.ADD_CHUANGYI_COMMENT_FAILED:
			dismissLoadingDialog();
			Toast.makeText(AddOriginalityCommentActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
			break;
			
		// Result code 2 tells the caller a comment was added; the intent carries no extras.
		case HandlerConstant.ADD_CHUANGYI_COMMENT_SUCCEED:
			dismissLoadingDialog();
			Toast.makeText(AddOriginalityCommentActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this, OriginalityCommentActivity.class);
			setResult(2, intent);
			finish();
			break;
			
		case 0:
		case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
			dismissLoadingDialog();
			Toast.makeText(AddOriginalityCommentActivity.this, "重新登录成功", Toast.LENGTH_SHORT).show();
			break;

		case 1:
			dismissLoadingDialog();
			Toast.makeText(AddOriginalityCommentActivity.this, "重新登录失败", Toast.LENGTH_SHORT).show();
			Intent intent1 = new Intent(this,MyLoginActivity.class);
			intent1.setAction("relogin");
			startActivity(intent1);
			break;

		case 2:
		case HandlerConstant.LOGIN_THIRD_PART_FAILED:
			dismissLoadingDialog();
			Toast.makeText(AddOriginalityCommentActivity.this, "重新登录失败", Toast.LENGTH_SHORT).show();
			Intent intent2 = new Intent(this,MyLoginActivity.class);
			intent2.setAction("relogin");
			startActivity(intent2);
			break;
			
		// Same order as elsewhere: a cached UID triggers authorizeLogin, then a cached phone and
		// password trigger a password login, and otherwise the login screen opens with action
		// login.
		case 301:
			dismissLoadingDialog();
			if(isLogin){
				isLogin = false;
				if(!CacheUtil.getString(this, "UID", "").equals("")){
					SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
				}else if(!CacheUtil.getString(this, "TELEPHONE", "").equals("") 
						&& !CacheUtil.getString(this, "PASSWD", "").equals("")){
					Toast.makeText(this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
					showLoadingDialog("重新登录中...");
					SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""), 
							CacheUtil.getString(this, "PASSWD", ""), handler);
				}else{
					Intent intent3 = new Intent(this,MyLoginActivity.class);
					intent3.setAction("login");
					startActivity(intent3);
				}
			}
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * initView calls getTitle on this item, so the starting intent has to carry it under key item.
	 */
	private void initData(){
		item = (OriginalityItem) getIntent().getSerializableExtra("item");
	}
	
	private void initView(){
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		submitTextView = (TextView) findViewById(R.id.submit_textview);
		originalityTitleTextView = (TextView) findViewById(R.id.originality_title_textview);
		addCommentLengthTextView = (TextView) findViewById(R.id.add_comment_length_textview);
		addCommentEditText = (EditText) findViewById(R.id.add_comment_edittext);
		
		originalityTitleTextView.setText(item.getTitle());
		
		addCommentEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// The count uses the trimmed text, so whitespace-only input keeps submit disabled.
				// Example: two spaces followed by ab shows 2/200.
				int length = addCommentEditText.getText().toString().trim().length();
				addCommentLengthTextView.setText(length + "/200");
				if(length == 0){
					addCommentLengthTextView.setTextColor(getResources().getColor(R.color.line_color));
					submitTextView.setEnabled(false);
					submitTextView.setAlpha(0.5f);
				}else{
					addCommentLengthTextView.setTextColor(getResources().getColor(R.color.normal_text_color));
					submitTextView.setEnabled(true);
					submitTextView.setAlpha(1f);
				}
			}
		});
		// Starts disabled because afterTextChanged fires only once the user edits.
		submitTextView.setEnabled(false);
		submitTextView.setAlpha(0.5f);
		
		backLayout.setOnClickListener(this);
		submitTextView.setOnClickListener(this);
	}
	
	/**
	 * onClick passes the raw editor text, not the trimmed text, so surrounding whitespace is sent
	 * as typed. The reply arrives in onHandleReceive as the SUCCEED or FAILED comment constant.
	 */
	private void submit(String content){
		showLoadingDialog("提交中...");
		SyncHelper.addChuangyiComment(item.getId(), content, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.submit_textview:
			submit(addCommentEditText.getText().toString());
			break;
		default:
			break;
		}
	}

}
