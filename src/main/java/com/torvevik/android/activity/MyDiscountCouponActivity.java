/*
 * Shows the user's discount coupons in a list and lets them redeem an exchange code for a new
 * coupon. onCreate creates the backing list and starts the fetch in initData before initView wraps
 * that same list in the adapter. Every SyncHelper reply comes back through onHandleReceive, which
 * refills the shared list, shows toasts, or starts further requests. A redemption or a successful
 * re-login triggers another fetch. The 301 reply attempts one automatic re-login from cached
 * credentials and marks the list for refetching in onResume.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.adapter.DiscountCouponListviewAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.DiscountCouponItem;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;

import java.util.ArrayList;

public class MyDiscountCouponActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout backLayout;
	private ListView discountCouponListView;
	private EditText exchangeCodeEditText;
	private Button exchangeButton;
	private ArrayList<DiscountCouponItem> discountCouponList;
	private DiscountCouponListviewAdapter adapter;
	private LinearLayout nothingLayout;
	/**
	 * Set when a 301 reply arrives so that the next onResume refetches the coupons, for example
	 * after returning from the login screen; it is cleared once that refetch has been started.
	 */
	private boolean isNeedRefresh = false;
	/**
	 * One-shot guard for automatic re-login: after the first 301 reply it stays false for this
	 * activity instance, so later 301 replies only set the refresh flag and close the dialog.
	 */
	private boolean isLogin = true;
	
	@Override
	protected void onHandleReceive(Message msg) {
		switch(msg.what){
		// 获取优惠券
		case HandlerConstant.GET_DISCOUNT_SUCCEED:
			dismissLoadingDialog();
			// Clearing and refilling keeps the same list instance the adapter was built with, so
			// notifyDataSetChanged shows the new contents; assigning a new list to the field would
			// leave the adapter showing the old one.
			discountCouponList.clear();
			discountCouponList.addAll((ArrayList<DiscountCouponItem>)msg.obj);
			// The fetch is started in initData before initView creates the adapter, so this check
			// covers the adapter not existing yet.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			if (discountCouponList.size() == 0) {
				nothingLayout.setVisibility(View.VISIBLE);
			} else {
				nothingLayout.setVisibility(View.GONE);
			}
			break;
		case HandlerConstant.GET_DISCOUNT_FAILED:
			dismissLoadingDialog();
			Toast.makeText(this, "获取优惠券失败", Toast.LENGTH_SHORT).show();
			break;
		case HandlerConstant.EXCHANGE_DISCOUT_SUCCEED:
			dismissLoadingDialog();
			Toast.makeText(this, "兑换成功", Toast.LENGTH_SHORT).show();
			// Refetch so the newly redeemed coupon appears in the list.
			SyncHelper.getDiscount(handler);
			break;
		case HandlerConstant.EXCHANGE_DISCOUT_FAILED:
			dismissLoadingDialog();
			Toast.makeText(this, "兑换优惠券失败", Toast.LENGTH_SHORT).show();
			break;
		// 兑换码已被兑换
		case HandlerConstant.EXCHANGE_DISCOUT_FAILED_FOR_HAS_GETED:
			dismissLoadingDialog();
			Toast.makeText(this, "该兑换码已被兑换", Toast.LENGTH_SHORT).show();
			break;
		// 兑换码不存在
		case HandlerConstant.EXCHANGE_DISCOUT_FAILED_FOR_UNEXIST:
			dismissLoadingDialog();
			Toast.makeText(this, "兑换码不存在", Toast.LENGTH_SHORT).show();
			break;
		// Code 1 shows the failure toast and opens the login screen with the "relogin" action, the
		// same handling as code 2 below.
		case 1:
			dismissLoadingDialog();
			Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this,MyLoginActivity.class);
			intent.setAction("relogin");
			startActivity(intent);
			break;
		case 0:
		// Code 0 is handled like a successful third-party login: the coupon fetch is repeated now
		// that the session is restored.
		case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
			dismissLoadingDialog();
			Toast.makeText(this, "重新登录成功", Toast.LENGTH_SHORT).show();
			SyncHelper.getDiscount(handler);
			break;
		case 2:
		case HandlerConstant.LOGIN_THIRD_PART_FAILED:
			dismissLoadingDialog();
			Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
			Intent intent1 = new Intent(MyDiscountCouponActivity.this,MyLoginActivity.class);
			intent1.setAction("relogin");
			startActivity(intent1);
			break;
		/**
		 * 用户未登录
		 */
		case 301:
			// Set before the guard, so even repeated 301 replies schedule a refetch on the next
			// onResume.
			isNeedRefresh = true;
			dismissLoadingDialog();
			if (isLogin) {
				isLogin = false;
				/** 已有授权UID时走授权登录 */
				if (!CacheUtil.getString(this, "UID", "").equals("")) {
					SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""),
							handler);
				}else if(!CacheUtil.getString(this, "TELEPHONE", "").equals("") && !CacheUtil.getString(this, "PASSWD", "").equals("")){
					Toast.makeText(this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
					showLoadingDialog("重新登录中...");
					SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""), CacheUtil.getString(this, "PASSWD", ""), handler);;
				} else {
					Intent intent2 = new Intent(this,MyLoginActivity.class);
					intent2.setAction("login");
					startActivity(intent2);
				}
			}
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_discount_coupon);
		// initData must run first because initView builds the adapter over discountCouponList;
		// with the order reversed the adapter would receive null.
		initData();
		initView();
	}
	
	private void initData(){
		showLoadingDialog("数据获取中...");
		discountCouponList = new ArrayList<DiscountCouponItem>();
		SyncHelper.getDiscount(handler);
	}
	
	private void initView(){
		backLayout = (LinearLayout)findViewById(R.id.back_layout);
		exchangeButton = (Button)findViewById(R.id.exchange_button);
		nothingLayout = (LinearLayout)findViewById(R.id.nothing_layout);
		exchangeCodeEditText = (EditText)findViewById(R.id.exchange_code_edittext);
		discountCouponListView = (ListView)findViewById(R.id.discount_coupon_listview);
		adapter = new DiscountCouponListviewAdapter(this, R.layout.item_discount_coupon_listview, false, discountCouponList);
		discountCouponListView.setAdapter(adapter);
		
		exchangeCodeEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Trimming keeps the button disabled at half opacity for whitespace-only input
				// such as "  ".
				if (exchangeCodeEditText.getText().toString().trim().length() != 0) {
					exchangeButton.setEnabled(true);
					exchangeButton.setAlpha(1.0f);
				} else {
					exchangeButton.setEnabled(false);
					exchangeButton.setAlpha(0.5f);
				}
			}
		});
		exchangeCodeEditText.clearFocus();
		// afterTextChanged fires only on edits, so the initial disabled state has to be set here
		// explicitly.
		exchangeButton.setEnabled(false);
		exchangeButton.setAlpha(0.5f);
		// The list is normally still empty here, so the placeholder shows until the first fetch
		// result toggles it in onHandleReceive.
		if (discountCouponList.size() == 0) {
			nothingLayout.setVisibility(View.VISIBLE);
		} else {
			nothingLayout.setVisibility(View.GONE);
		}
		
		backLayout.setOnClickListener(this);
		exchangeButton.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, but the flag is still false then, so this does
		// not duplicate the fetch from initData.
		if(isNeedRefresh){
			SyncHelper.getDiscount(handler);
			isNeedRefresh = false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.exchange_button:
			showLoadingDialog("兑换中...");
			// The untrimmed text is sent; the outcome arrives as one of the EXCHANGE_DISCOUT_*
			// messages handled in onHandleReceive.
			SyncHelper.exchangeDiscount(exchangeCodeEditText.getText().toString(), handler);
			break;
		default:
			break;
		}
	}
}
