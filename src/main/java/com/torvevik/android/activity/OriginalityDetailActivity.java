/*
 * Shows one discovery entry as a web page, with buttons to open its comment list and a share
 * dialog. onCreate calls initData, which shows a loading dialog and requests the entry by the id
 * from the intent. Only when GET_CHUANGYI_SUCCEED arrives does initView load the entry's URL and
 * attach the click listeners, so the comment and share actions cannot run before the item exists.
 * Comments changed in OriginalityCommentActivity come back through onActivityResult and are copied
 * into the held item. Message code 301 runs the same one-time re-login sequence as the comment
 * screen, and a successful re-login restarts initData.
 */
package com.torvevik.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.OriginalityItem;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.DisplayUtil;

import java.util.ArrayList;

/**
 * 	发现Fragment页面二级详细界面页面
 */
public class OriginalityDetailActivity extends BaseActivity implements View.OnClickListener {

	private static final int SHOW_COMMENT = 1;
	
	private WebView webView;
	private LinearLayout backLayout;
	private TextView webTitleTextView;
	private Button showCommentButton;
	private Button shareButton;
	
	private WebSettings settings;
	
	/**
	 * Defaults to -1 when the intent has no "id" extra, and that value is still sent to
	 * SyncHelper.
	 */
	private int id;
	private String title;
	private String description;
	private String imageUrl;
	/**
	 * Null until the first successful fetch. Each later fetch replaces it and reruns initView.
	 */
	private OriginalityItem item;
	
	private AlertDialog dialog;
	private ImageView weixinFriendImageView;
	private ImageView weixinFriendCircleImageView;
	private ImageView qqZoneImageView;
	private ImageView weiboImageView;
	private boolean isLogin = true;
	
	@Override
	protected void onHandleReceive(Message msg) {
		switch (msg.what) {
		case HandlerConstant.GET_CHUANGYI_SUCCEED:
			dismissLoadingDialog();
			item = (OriginalityItem) msg.obj;
			// initView runs on every success, so it reconfigures the same WebView and reloads the
			// URL each time.
			initView();
			break;
		case HandlerConstant.GET_CHUANGYI_FAILED:
			dismissLoadingDialog();
			Toast.makeText(OriginalityDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			break;
		case 0:
		case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
			dismissLoadingDialog();
			Toast.makeText(OriginalityDetailActivity.this, "重新登录成功", Toast.LENGTH_SHORT).show();
			// A successful re-login reruns initData, which shows the loading dialog again and
			// fetches the entry again.
			initData();
			break;
		case 1:
		case 2:
		case HandlerConstant.LOGIN_THIRD_PART_FAILED:
			dismissLoadingDialog();
			Toast.makeText(OriginalityDetailActivity.this, "重新登录失败", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(OriginalityDetailActivity.this, MyLoginActivity.class);
			intent.setAction("relogin");
			startActivity(intent);
			break;
		// isLogin lets this sequence start only once. It tries the cached UID, then the cached
		// phone and password, then falls back to the login screen.
		case 301:
			dismissLoadingDialog();
			if (isLogin) {
				isLogin = false;
				if (!CacheUtil.getString(this, "UID", "").equals("")) {
					SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
				} else if (!CacheUtil.getString(this, "TELEPHONE", "").equals("") && !CacheUtil.getString(this, "PASSWD", "").equals("")) {
					Toast.makeText(this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
					showLoadingDialog("重新登录中...");
					SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""), CacheUtil.getString(this, "PASSWD", ""), handler);
				} else {
					Intent intent1 = new Intent(this,MyLoginActivity.class);
					intent1.setAction("login");
					startActivity(intent1);
				}
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_originality_detail);

		initData();
	}
	
	private void initData() {
		showLoadingDialog("数据获取中...");
		id = getIntent().getIntExtra("id", -1);
		title = getIntent().getStringExtra("title");
		description = getIntent().getStringExtra("description");
		imageUrl = getIntent().getStringExtra("imageUrl");
		SyncHelper.getChuangYi(id,handler);
	}
	
	private void initView() {
		webView = (WebView) findViewById(R.id.webview);
		// Loading the URL here and returning true keeps link navigation inside this WebView
		// instead of handing it to another app.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				webView.loadUrl(url);// 载入网页
				return true;
			}
		});
		// Cache and history are cleared and the cache mode is LOAD_NO_CACHE, so each load fetches
		// the page from the network.
		webView.clearCache(true);
		webView.clearHistory();
		webView.setWebChromeClient(new WebChromeClient());
		settings = webView.getSettings();
		settings.setSupportZoom(true);
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Wide viewport plus overview mode make a page wider than the screen start zoomed out to
		// fit its width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.loadUrl(item.getUrl());
		
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		webTitleTextView = (TextView) findViewById(R.id.web_title_textview);
		showCommentButton = (Button) findViewById(R.id.show_comment_button);
		shareButton = (Button) findViewById(R.id.share_button);
		
		webTitleTextView.setText(item.getTitle());
		
		backLayout.setOnClickListener(this);
		showCommentButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}
	
	/**
	 * 	跳转到评论列表界面
	 */
	private void turnToOriginalityCommentActivity() {
		Intent intent = new Intent(this, OriginalityCommentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("item", item);
		intent.putExtras(bundle);
		// Started for a result so the comment list from OriginalityCommentActivity can be read
		// back under the "comment" key.
		startActivityForResult(intent, SHOW_COMMENT);
	}
	
	/**
	 * 	显示分享dialog
	 */
	private void showShareDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
		
		// Each share press creates a new dialog and new icon views, and dismissShareDialog closes
		// only the latest one.
		dialog = (AlertDialog) new AlertDialog.Builder(this, R.style.CustomDialog).create();
		
		weixinFriendImageView = (ImageView) view.findViewById(R.id.weixin_friend_imageview);
		weixinFriendCircleImageView = (ImageView) view.findViewById(R.id.weixin_friend_circle_imageview);
		qqZoneImageView = (ImageView) view.findViewById(R.id.qq_zone_imageview);
		weiboImageView = (ImageView) view.findViewById(R.id.weibo_imageview);
		// The Weibo icon is hidden, leaving three share icons visible.
		weiboImageView.setVisibility(View.GONE);
		
		weixinFriendImageView.setOnClickListener(this);
		weixinFriendCircleImageView.setOnClickListener(this);
		qqZoneImageView.setOnClickListener(this);
		weiboImageView.setOnClickListener(this);
		
		dialog.show();
		// setContentView comes after show() because an AlertDialog installs its own content when
		// first shown, which would replace a view set earlier.
		dialog.setContentView(view);
		dialog.setCancelable(true);// 设置可按返回键取消dialog
		dialog.setCanceledOnTouchOutside(true);// 设置点击dialog外部可以消失
		// The width is the screen width minus a 10 dp margin on each side, and the height wraps
		// the content. On a 1080 px screen where dp2px(10) gives 30, the width is 1080 - 30*2 =
		// 1020 px.
		dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this)-DisplayUtil.dp2px(this, 10)*2, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	private void dismissShareDialog() {
		if (dialog!=null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
		case SHOW_COMMENT:
			// The returned comments are copied into the held item's list in place, leaving its
			// other fields untouched. A result without the extra keeps the old comments.
			if(data.getSerializableExtra("comment") != null){
				item.getCommentItems().clear();
				item.getCommentItems().addAll((ArrayList)data.getSerializableExtra("comment"));
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			super.onBackPressed();
			break;
		case R.id.share_button:
			showShareDialog();
			break;
		case R.id.show_comment_button:
			turnToOriginalityCommentActivity();
			break;
		case R.id.weixin_friend_imageview:
			dismissShareDialog();
			break;
		case R.id.weixin_friend_circle_imageview:
			dismissShareDialog();
			break;
		case R.id.qq_zone_imageview:
			dismissShareDialog();
			break;
		case R.id.weibo_imageview:
			dismissShareDialog();
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			// The WebView is detached from its parent before destroy() so the view hierarchy no
			// longer holds it. The field is then nulled so this block runs only once.
			if (webView.getParent() instanceof ViewGroup) {
				((ViewGroup) webView.getParent()).removeView(webView);
			}
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}
	
}
