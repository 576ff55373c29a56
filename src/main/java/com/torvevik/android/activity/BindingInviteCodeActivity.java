/*
 * Lets the user enter an invite code and submit it from the title bar's "完成" (done) button. A
 * non-empty code goes to DialogHelper.showInviteDialog together with this activity's handler.
 * onHandleReceive turns incoming message codes into toasts, and on success it finishes the screen
 * after a short delay. Message 301 starts a single re-login attempt. It uses the cached UID if
 * there is one, otherwise the cached phone and password, and opens the login screen when neither
 * can be used.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.User;
import com.torvevik.android.entity.wzy_bean.UserDetail;
import com.torvevik.android.helper.DialogHelper;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;

public class BindingInviteCodeActivity extends BaseActivity {
	@BindView(R.id.binding_invite_code_activity_et)
	EditText editText;
	User user;
	private UserDetail userDetail;

	/**
	 * Lets message 301 start a re-login only once. The flag is set false on first use and never
	 * reset here, so a later 301 only dismisses the loading dialog.
	 */
	boolean isLogin = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_invite_code);
		ButterKnife.bind(this);
		initTitle();
	}

	private void initTitle() {
		initTitle("邀请码填写", ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white));
		mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Stops the Enter key from acting in the code field (see LimitsEditEnter).
		LimitsEditEnter(editText);
		mTitle.setTv_Right("完成", ContextCompat.getColor(this, R.color.white), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an empty field is rejected here; the text is passed on as typed, without
				// trimming.
				if(TextUtils.isEmpty(editText.getText().toString())){
					ToastUtils.showShort("请输入邀请码");
				}else{
					DialogHelper.showInviteDialog(BindingInviteCodeActivity.this,editText.getText().toString(),handler);
				}
			}
		});
	}
	/**
	 * Consumes the key event by returning true when a hardware or soft Enter key event arrives.
	 * Any other action returns false, so the widget's default handling still runs.
	 */
	public static void LimitsEditEnter(final EditText et) {
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME actions may arrive without a key event
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void onHandleReceive(Message msg) {
		switch (msg.what) {
			case HandlerConstant.SUCCESS_EDIT_CODE://设置成功
				ToastUtils.showShort("设置成功");
				// Finishes through the handler 500 ms after the toast instead of at once. Case 344
				// below does the same.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				},500);
				break;
			case HandlerConstant.FAIL_EDIT_CODE:
				String info1 = (String) msg.obj;
				ToastUtils.showShort(info1);
				break;
			case HandlerConstant.FAIL_NET_EDIT_CODE://网络异常
				ToastUtils.showShort("网络异常");
				break;
			// Codes 407, 344, 345, 258, 22222 and 1111111 each dismiss the loading dialog first.
			// Codes 258 and 22222 expect msg.obj to be a String message, which is shown as is.
			case 407:
				dismissLoadingDialog();
				ToastUtils.showShort("无效的邀请码");
				break;
			case HandlerConstant.GET_MY_INFO_FAILED:
				dismissLoadingDialog();
				ToastUtils.showShort("修改失败");
				break;
			case 344://设置成功
				dismissLoadingDialog();
				ToastUtils.showShort("设置成功");
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				},500);
				break;
			case 345://设置失败
				dismissLoadingDialog();
				ToastUtils.showShort("设置失败");
				break;
			case 258:
				dismissLoadingDialog();
				String message = (String) msg.obj;
				ToastUtils.showShort(message);
				break;
			case 22222:
				dismissLoadingDialog();
				String message1 = (String) msg.obj;
				ToastUtils.showShort(message1);
				break;
			case 1111111://填写自己邀请码
				dismissLoadingDialog();
				ToastUtils.showShort("请勿填写自己的邀请码!");
				break;
			// Picks the re-login route from the cache. A non-empty UID means authorizeLogin. A
			// missing phone or password opens MyLoginActivity with action "login". Otherwise a
			// password login runs behind a loading dialog.
			case 301:
				dismissLoadingDialog();
				if(isLogin){
					isLogin=false;
					if(!CacheUtil.getString(this, "UID", "").equals("")){
						SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
					}
					else if(CacheUtil.getString(this, "TELEPHONE", "").equals("")
							|| CacheUtil.getString(this, "PASSWD", "").equals("")){
						Intent intent=new Intent(this,MyLoginActivity.class);
						intent.setAction("login");
						startActivity(intent);
					}else{
						ToastUtils.showShort("用户未登录，正在重新登录");
						showLoadingDialog("重新登录中...");
						SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""), CacheUtil.getString(this, "PASSWD", ""), handler);
					}
				}
				break;
			// Message 0 and a third-party login success are treated the same way: after re-login
			// the user info and address are fetched again. The invite code is not resubmitted, so
			// the user has to press done again.
			case 0:
			case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
				dismissLoadingDialog();
				Toast.makeText(this, "重新登录成功", Toast.LENGTH_SHORT).show();
				SyncHelper.getMyInfo(handler);
				SyncHelper.getAddress(handler);
				break;
			// Cases 1, 2 and LOGIN_THIRD_PART_FAILED all send the user to MyLoginActivity with
			// action "relogin".
			case 1:
				dismissLoadingDialog();
				Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
				Intent intent=new Intent(this,MyLoginActivity.class);
				intent.setAction("relogin");
				startActivity(intent);
				break;
			case 2:
			case HandlerConstant.LOGIN_THIRD_PART_FAILED:
				dismissLoadingDialog();
				Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
				Intent intent1=new Intent(this,MyLoginActivity.class);
				intent1.setAction("relogin");
				startActivity(intent1);
				break;
			default:
				break;
		}
	}
}
