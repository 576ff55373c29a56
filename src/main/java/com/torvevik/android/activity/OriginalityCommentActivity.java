/*
 * Lists the comments of one discovery entry passed in the intent and lets the user add more. The
 * entry's own comment list is the adapter's data, so each refresh clears and refills that list in
 * place. Adding goes through AddOriginalityCommentActivity, and a matching result triggers a
 * refetch through SyncHelper.getChuangYi. Message code 301 starts a one-time re-login attempt; its
 * outcome either refetches the comments or opens the login screen. Leaving by the back control or
 * the system back key returns the current comment list to the caller.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.adapter.CommentListViewAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.OriginalityItem;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.view.NoScrollListView;

/**
 * 	发现Fragment页面二级界面的详情的评论列表页面
 */
public class OriginalityCommentActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Request code for the add-comment screen. onActivityResult acts only when this request
	 * returns with ADD_COMMENT_OK.
	 */
	private static final int ADD_COMMENT = 1;
	public static final int ADD_COMMENT_OK = 2;
	
	private LinearLayout backLayout;
	private Button addCommentButton;
	
	private TextView originalityTitleTextView;
	private TextView commentTextView;
	private NoScrollListView commentListView;
	
	private CommentListViewAdapter commentAdapter;
	private OriginalityItem item;
	
	/**
	 * Guards the 301 branch so the re-login sequence starts at most once per instance of this
	 * activity; nothing sets it back to true.
	 */
	private boolean isLogin = true;
	
	@Override
	protected void onHandleReceive(Message msg) {
		switch (msg.what) {
		case HandlerConstant.GET_CHUANGYI_SUCCEED:
			item.getCommentItems().clear();
			// Only the comments of the fetched entry are used. The held item's title and other
			// fields stay as they were.
			item.getCommentItems().addAll(((OriginalityItem)msg.obj).getCommentItems());
			commentAdapter.notifyDataSetChanged();
			// After a refresh the header always uses the count form, so an empty result shows
			// "评论(0)" rather than the no-comments text chosen in initView.
			commentTextView.setText("评论("+item.getCommentItems().size()+")");
			break;
		case HandlerConstant.GET_CHUANGYI_FAILED:
			Toast.makeText(OriginalityCommentActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			break;
		// Message codes 0 and LOGIN_THIRD_PART_SUCCESSFUL are both treated as a successful
		// re-login and lead to refetching the comments.
		case 0:
		case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
			dismissLoadingDialog();
			Toast.makeText(OriginalityCommentActivity.this, "重新登录成功", Toast.LENGTH_SHORT).show();
			SyncHelper.getChuangYi(item.getId(), handler);
			break;
		case 1:
		case 2:
		case HandlerConstant.LOGIN_THIRD_PART_FAILED:
			dismissLoadingDialog();
			Toast.makeText(OriginalityCommentActivity.this, "重新登录失败", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(OriginalityCommentActivity.this, MyLoginActivity.class);
			intent.setAction("relogin");
			startActivity(intent);
			break;
		case 301:
			dismissLoadingDialog();
			if (isLogin) {
				isLogin = false;
				// A cached UID takes priority and leads to the authorize login. Phone and password
				// are used only when both are non-empty. With neither, the plain login screen is
				// opened.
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
		setContentView(R.layout.activity_originality_comment);

		initData();
		initView();
	}
	
	private void initData() {
		item = (OriginalityItem) getIntent().getSerializableExtra("item");
	}
	
	private void initView() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		addCommentButton = (Button) findViewById(R.id.add_comment_button);
		
		originalityTitleTextView = (TextView) findViewById(R.id.originality_title_textview);
		commentTextView = (TextView) findViewById(R.id.comment_textview);
		commentListView = (NoScrollListView) findViewById(R.id.comment_listview);
		
		originalityTitleTextView.setText(item.getTitle());
		if (item.getCommentItems().size() != 0) {
			commentTextView.setText("评论("+item.getCommentItems().size()+")");
		} else {
			commentTextView.setText("暂无评论");
		}
		// The adapter gets the entry's list itself, which is why onHandleReceive mutates that list
		// instead of building a new one.
		commentAdapter = new CommentListViewAdapter(this, R.layout.item_comment_listview, false, item.getCommentItems());
		commentListView.setAdapter(commentAdapter);
		commentListView.setEnabled(false);
		
		backLayout.setOnClickListener(this);
		addCommentButton.setOnClickListener(this);
	}
	
	/**
	 * 	跳转到添加发现评论界面
	 */
	private void turnToAddOriginalityCommentActivity() {
		Intent intent = new Intent(this, AddOriginalityCommentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("item", item);
		intent.putExtras(bundle);
		// Started for a result so that a successful add can trigger the refetch in
		// onActivityResult.
		startActivityForResult(intent, ADD_COMMENT);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
		case ADD_COMMENT:
			switch(resultCode){
			case ADD_COMMENT_OK:
				SyncHelper.getChuangYi(item.getId(), handler);
				break;
			}
			break;
		}
	}
	
	/**
	 * 	返回上一层，同时将视图更新后的数据传回
	 */
	private void back() {
		Intent intent = new Intent(this, OriginalityDetailActivity.class);
		Bundle bundle = new Bundle();
		// Result code 0 equals Activity.RESULT_CANCELED. The detail screen's onActivityResult does
		// not check the code and copies this comment list regardless.
		bundle.putSerializable("comment", item.getCommentItems());
		intent.putExtras(bundle);
		setResult(0, intent);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			back();
			break;
		case R.id.add_comment_button:
			turnToAddOriginalityCommentActivity();
			break;
		}
	}
	
	/**
	 * Routed through back() so the system back key also hands the updated comments to the caller.
	 */
	@Override
	public void onBackPressed() {
		back();
	}
	
}
