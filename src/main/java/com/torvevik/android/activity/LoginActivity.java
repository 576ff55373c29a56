/*
 * Signs a user in with phone number and password. Text watchers keep the login button disabled
 * until both fields hold non-blank text. login checks the input locally before calling
 * SyncHelper.login, and onHandleReceive handles the reply. On success the phone and processed
 * password are cached, and the screen either finishes when started with action 'relogin' or moves
 * on to LoginChooseActivity.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.CodeUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout backLayout;
	private EditText phoneNumberEditText, passwdEditText;
	private Button clearPhoneNumberButton;
	private Button loginButton;
	private RelativeLayout showPasswdLayout;
	private ImageView showPasswdButton;
	private TextView forgetPasswdTextView;
	/**
	 * Decides what a successful login does: 'relogin' returns to the caller, and any other value,
	 * including empty, goes on to LoginChooseActivity.
	 */
	private String action = "";
	private boolean isPasswdShowing = false;

	/**
	 * These are set only after local validation passes, so the success branch caches exactly the
	 * values that were sent.
	 */
	private String phone;
	private String passwd;

	@Override
	protected void onHandleReceive(Message msg) {
		switch (msg.what) {
			case 0:
				dismissLoadingDialog();
				// The password is cached as the CodeUtil.md5Password result rather than as typed.
				// TELEPHONE and PASSWD are the keys InformationCenterActivity reads back for
				// automatic re-login.
				CacheUtil.putString(LoginActivity.this, "TELEPHONE", phone);
				CacheUtil.putString(LoginActivity.this, "PASSWD", passwd);
				if ("relogin".equals(action)) {
					finish();
				} else {
					turnToMainActivity();
				}
				break;
			case 1:
				dismissLoadingDialog();
				Toast.makeText(LoginActivity.this, "用户名不存在或密码错误",
						Toast.LENGTH_SHORT).show();
				break;
			case 2:
				dismissLoadingDialog();
				Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT)
						.show();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		initData();
		initView();
	}

	private void initData() {
		// Without an intent action the field stays empty.
		if (getIntent().getAction() != null) action = getIntent().getAction();
	}

	private void initView() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		showPasswdLayout = (RelativeLayout) findViewById(R.id.show_passwd_layout);
		loginButton = (Button) findViewById(R.id.login_button);
		showPasswdButton = (ImageView) findViewById(R.id.show_passwd_button);
		clearPhoneNumberButton = (Button) findViewById(R.id.clear_phone_number_button);
		forgetPasswdTextView = (TextView) findViewById(R.id.forget_passwd_textview);
		phoneNumberEditText = (EditText) findViewById(R.id.phone_number_edittext);
		passwdEditText = (EditText) findViewById(R.id.passwd_edittext);
		phoneNumberEditText.addTextChangedListener(new TextWatcher() {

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
				// The clear button shows only while the phone field has non-blank text. Clearing
				// the field with setText fires this watcher too, which hides the button and
				// disables login.
				if (phoneNumberEditText.getText().toString().trim().length() != 0) {
					clearPhoneNumberButton.setVisibility(View.VISIBLE);
				} else {
					clearPhoneNumberButton.setVisibility(View.INVISIBLE);
				}
				// Both watchers repeat this check because either field can change. Login stays
				// enabled only while both trimmed texts are non-empty.
				if (phoneNumberEditText.getText().toString().trim().length() != 0
						&& passwdEditText.getText().toString().trim()
						.length() != 0) {
					loginButton.setEnabled(true);
					loginButton.setAlpha(1.0f);
				} else {
					loginButton.setEnabled(false);
					loginButton.setAlpha(0.5f);
				}
			}
		});
		passwdEditText.addTextChangedListener(new TextWatcher() {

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
				if (phoneNumberEditText.getText().toString().trim().length() != 0
						&& passwdEditText.getText().toString().trim()
						.length() != 0) {
					loginButton.setEnabled(true);
					loginButton.setAlpha(1.0f);
				} else {
					loginButton.setEnabled(false);
					loginButton.setAlpha(0.5f);
				}
			}
		});
		// Starts disabled to match the empty fields, since the watchers run only once text
		// changes.
		loginButton.setEnabled(false);
		loginButton.setAlpha(0.5f);
		backLayout.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		showPasswdLayout.setOnClickListener(this);
		clearPhoneNumberButton.setOnClickListener(this);
		forgetPasswdTextView.setOnClickListener(this);
	}

	private void login(String phone, String passwd) {
		// Checks run in order and stop at the first failure, each with its own toast. For example,
		// '12345' trims to five characters and fails the length check before the digit and letter
		// checks run.
		if (!CodeUtil.isMobileNumber(phone)) {
			Toast.makeText(LoginActivity.this, "请输入正确的手机号码",
					Toast.LENGTH_SHORT).show();
		} else if (passwd.trim().length() < 6) {
			Toast.makeText(LoginActivity.this, "密码至少为6位", Toast.LENGTH_SHORT)
					.show();
		} else if (!CodeUtil.hasDigit(passwd)) {
			Toast.makeText(LoginActivity.this, "密码至少包含一个数字",
					Toast.LENGTH_SHORT).show();
		} else if (!CodeUtil.hasStr(passwd)) {
			Toast.makeText(LoginActivity.this, "密码至少包含一个字母",
					Toast.LENGTH_SHORT).show();
		} else {
			this.phone = phone;
			// The processed password, not the typed one, is what gets sent and later cached.
			this.passwd = CodeUtil.md5Password(passwd);
			showLoadingDialog("正在登录...");
			SyncHelper.login(this, phone, this.passwd, handler);
		}
	}

	private void turnToMainActivity() {
		// A normal login goes on to LoginChooseActivity with action 'login', and finish removes
		// this screen so back does not return to it.
		Intent intent = new Intent(LoginActivity.this, LoginChooseActivity.class);
		intent.setAction("login");
		startActivity(intent);
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent with a null or empty action keeps the current action.
		if (intent.getAction() != null && !intent.getAction().equals("")) {
			action = intent.getAction();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_layout:
				finish();
				break;
			case R.id.clear_phone_number_button:
				phoneNumberEditText.setText("");
				break;
			case R.id.show_passwd_layout:
				// The transformation and icon follow the old value of isPasswdShowing, which flips
				// after each tap, so the first tap reveals the password.
				if (isPasswdShowing) {
					passwdEditText
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
					showPasswdButton.setImageDrawable(getResources()
							.getDrawable(R.drawable.passwd_hide));
				} else {
					passwdEditText
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
					showPasswdButton.setImageDrawable(getResources()
							.getDrawable(R.drawable.passwd_show));
				}
				// Puts the cursor back at the end of the text after the transformation switch.
				passwdEditText.setSelection(passwdEditText.getText().toString()
						.length());
				isPasswdShowing = !isPasswdShowing;
				break;
			case R.id.login_button:
				login(phoneNumberEditText.getText().toString(), passwdEditText
						.getText().toString());
				break;
			case R.id.forget_passwd_textview:
				Intent intent = new Intent(this, ForgetPasswdActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

}
