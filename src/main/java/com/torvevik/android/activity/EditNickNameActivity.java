/*
 * Edits the user's nickname. The current value comes in through the "nick_name" extra, a live
 * counter shows the trimmed length over 11, and save is enabled only while the trimmed text is not
 * empty. Saving sends the text through SyncHelper. On success the handler returns it to the caller
 * under result code 1. A not-logged-in reply starts one automatic re-login attempt, handled the
 * same way as on the address screen.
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
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;

public class EditNickNameActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout backLayout; // 返回布局
	private TextView saveTextView; // 保存
	private EditText editNickNameEditText; // 修改昵称
	private TextView nickNameLengthTextView; // 昵称长度
	private String nickname; // 昵称
	
	/**
	 * Limits the automatic re-login to one attempt per activity instance.
	 */
	private boolean isLogin = true;
	@Override
	protected void onHandleReceive(Message msg) {
		switch (msg.what) {
		// 85 and 86 are the save results; 0/328, 1 and 2/329 are the results of the re-login started from
		// 301.
		case HandlerConstant.CHANGE_NICKNAME_SUCCEED:
			dismissLoadingDialog();
			Toast.makeText(EditNickNameActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
			// nickname already holds the submitted text, set in onClick, so the caller receives
			// exactly what was sent.
			Intent intent = new Intent(EditNickNameActivity.this, MyProfileActivity.class);
			intent.putExtra("nick_name", nickname);
			setResult(1, intent);
			finish();
			break;
		case HandlerConstant.CHANGE_NICKNAME_FAILED:
			dismissLoadingDialog();
			Toast.makeText(EditNickNameActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
			break;
		case 301:
			dismissLoadingDialog();
			if(isLogin){
				isLogin = false;
				// Credentials are tried in order: a cached UID, then telephone plus password, then
				// the login screen. An empty string means the value is not cached.
				if(!CacheUtil.getString(this, "UID", "").equals("")){
					SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
				}else if((!CacheUtil.getString(this, "TELEPHONE", "").equals(""))
						&&(!CacheUtil.getString(this, "PASSWD", "").equals(""))){
					Toast.makeText(this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
					showLoadingDialog("重新登录中...");
					SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""), CacheUtil.getString(this, "PASSWD", ""), handler);
				}else{
					Intent it = new Intent(this, MyLoginActivity.class);
					it.setAction("login");
					startActivity(it);
				}
			}			
			break;
		case 0:
		case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
			dismissLoadingDialog();
			Toast.makeText(EditNickNameActivity.this, "重新登录成功", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			dismissLoadingDialog();
			Toast.makeText(EditNickNameActivity.this, "重新登录失败", Toast.LENGTH_SHORT).show();
			Intent intent2 = new Intent(EditNickNameActivity.this , MyLoginActivity.class);
			intent2.setAction("relogin");
			startActivity(intent2);
			break;
		case 2:
		case HandlerConstant.LOGIN_THIRD_PART_FAILED:
			dismissLoadingDialog();
			Toast.makeText(EditNickNameActivity.this, "重新登录失败", Toast.LENGTH_SHORT).show();
			Intent it = new Intent(EditNickNameActivity.this , MyLoginActivity.class);
			it.setAction("relogin");
			startActivity(it);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_nick_name);
		initData();
		initView();
	}
	
	// 获取数据
	private void initData() {
		// The caller must pass "nick_name"; initView calls length() on it, so a missing extra
		// throws.
		nickname = getIntent().getStringExtra("nick_name");
	}

	// 初始化视图
	private void initView() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		saveTextView = (TextView) findViewById(R.id.save_textview);
		nickNameLengthTextView = (TextView) findViewById(R.id.nick_name_length_textview);
		editNickNameEditText = (EditText) findViewById(R.id.edit_nick_name_edittext);
		
		editNickNameEditText.setText(nickname);
		// Puts the cursor after the existing text.
		editNickNameEditText.setSelection(nickname.length());
		
		if (nickname.length() == 0) {
			nickNameLengthTextView.setTextColor(getResources().getColor(
					R.color.line_color));
			saveTextView.setEnabled(false);
		} else {
			nickNameLengthTextView.setTextColor(getResources().getColor(
					R.color.other_text_color));
			saveTextView.setEnabled(true);
		}
		
		editNickNameEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit. Whitespace is trimmed before counting, so "  ab " shows
				// 2/11. Text of spaces only shows 0/11 and disables save.
				nickNameLengthTextView.setText(editNickNameEditText.getText().toString().trim().length()+"/11");
				if(editNickNameEditText.getText().toString().trim().length() == 0){
					nickNameLengthTextView.setTextColor(getResources().getColor(R.color.line_color));
					saveTextView.setEnabled(false);
				}else{
					nickNameLengthTextView.setTextColor(getResources().getColor(R.color.other_text_color));
					saveTextView.setEnabled(true);
				}
			}
		});
		// The watcher only fires on later edits, so the counter text is set here once for the
		// starting value.
		nickNameLengthTextView
				.setText(editNickNameEditText.getText().toString().trim()
						.length() + "/11");
		if (editNickNameEditText.getText().toString().trim().length() == 0) {
			nickNameLengthTextView.setTextColor(getResources().getColor(
					R.color.line_color));
			saveTextView.setEnabled(false);
		} else {
			nickNameLengthTextView.setTextColor(getResources().getColor(
					R.color.other_text_color));
			saveTextView.setEnabled(true);
		}
		backLayout.setOnClickListener(this);
		saveTextView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout: // 返回
			finish();
			break;
		case R.id.save_textview: // 保存
			// The view is disabled while the trimmed text is empty, so clicks arrive only with
			// some visible characters. The text is sent untrimmed.
			showLoadingDialog("修改中...");
			nickname = editNickNameEditText.getText().toString();
			SyncHelper.changeNickName(nickname, handler);
			break;
		}
	}

}
