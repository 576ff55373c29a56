/*
 * Lets the user pick a discount coupon for an order and returns it with
 * setResult(PlaceOrderActivity.USE_DISCOUNT_ASURE), with the coupon stored under "item". The order
 * amount comes from the "money" extra. Coupons are fetched with SyncHelper.getDiscount at creation
 * and on every resume, and each reply refills discountCouponList, which the adapter shares. A 301
 * reply starts at most one re-login, using the cached UID or the cached phone and password, and a
 * successful re-login fetches the coupons again. Tapping an eligible coupon makes it the only
 * checked one and finishes the screen 500 ms later.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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

public class UseDiscountCouponActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backLayout, nothingLayout;
	private Button asureButton;
	private ListView discountCouponListView;
	/**
	 * The same instance is handed to the adapter, so replies refill it in place with clear and
	 * addAll; replacing the reference would leave the adapter showing the old list.
	 */
	private ArrayList<DiscountCouponItem> discountCouponList;
	private DiscountCouponListviewAdapter adapter;
	/**
	 * Compared with each coupon's limit. It is 0 when the extra is absent, so any coupon with a
	 * positive limit is then refused.
	 */
	private double money;
	/** 判断登陆失败的时候 重新登陆 只处理一次 不能反复重新登陆**/
	private boolean isLogin = true;

	@Override
	protected void onHandleReceive(Message msg) {
		// 0/328, 1 and 2/329 are replies to the re-login started under 301. 118 and 119 answer
		// getDiscount.
		switch (msg.what) {
		case 1:
			dismissLoadingDialog();
			Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this, MyLoginActivity.class);
			intent.setAction("relogin");
			startActivity(intent);
			break;
		case 2:
		case HandlerConstant.LOGIN_THIRD_PART_FAILED:
			dismissLoadingDialog();
			Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
			Intent intentAuthorizeLogin = new Intent(this, MyLoginActivity.class);
			intentAuthorizeLogin.setAction("relogin");
			startActivity(intentAuthorizeLogin);
			break;
		case 0:
		case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
			dismissLoadingDialog();
			Toast.makeText(this, "重新登录成功", Toast.LENGTH_SHORT).show();
			SyncHelper.getDiscount(handler);
			break;
		case 301:
			dismissLoadingDialog();
			if (isLogin){
				isLogin = false;
				// An empty string is the "not cached" value. UID takes priority and uses
				// authorizeLogin, which replies with the third-party codes. Otherwise the cached
				// phone and password are used, and with neither the login screen opens with action
				// "login".
				if(!CacheUtil.getString(this, "UID", "").equals("")){
					SyncHelper.authorizeLogin(UseDiscountCouponActivity.this, CacheUtil.getString(UseDiscountCouponActivity.this, "UID", ""), handler);
				}else if(!CacheUtil.getString(this, "TELEPHONE", "").equals("") && !CacheUtil.getString(this, "PASSWD", "").equals("")){
					Toast.makeText(this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
					showLoadingDialog("重新登录中...");
					SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""), CacheUtil.getString(this, "PASSWD", ""), handler);
				}else{
					Intent intentTokenInvalid = new Intent(this, MyLoginActivity.class);
					intentTokenInvalid.setAction("login");
					startActivity(intentTokenInvalid);
				}
			}
			break;
		case HandlerConstant.GET_DISCOUNT_SUCCEED:
			dismissLoadingDialog();
			discountCouponList.clear();
			// The cast assumes msg.obj is an ArrayList of DiscountCouponItem. Replacing the items
			// discards any checked state from before.
			discountCouponList.addAll((ArrayList<DiscountCouponItem>)msg.obj);
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}
			if(discountCouponList.size() == 0){
				nothingLayout.setVisibility(View.VISIBLE);
			}else{
				nothingLayout.setVisibility(View.GONE);
			}
			break;
		case HandlerConstant.GET_DISCOUNT_FAILED:
			dismissLoadingDialog();
			Toast.makeText(this, "获取优惠券失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use_discount_coupon);
		// initData must come first, because initView hands discountCouponList to the adapter and
		// the list is null before initData.
		initData();
		initView();
	}

	private void initData(){
		money = getIntent().getDoubleExtra("money", 0.00);
		showLoadingDialog("数据获取中...");
		discountCouponList = new ArrayList<>();
		SyncHelper.getDiscount(handler);
	}
	
	private void initView(){
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		asureButton = (Button) findViewById(R.id.asure_button);
		nothingLayout = (LinearLayout) findViewById(R.id.nothing_layout);
		discountCouponListView = (ListView) findViewById(R.id.discount_coupon_listview);
		addHeadView();
		adapter = new DiscountCouponListviewAdapter(UseDiscountCouponActivity.this,
				R.layout.item_discount_coupon_listview, true, discountCouponList);
		adapter.setOnCouponClickListener(new DiscountCouponListviewAdapter.OnCouponClickListener() {
			
			@Override
			public void onCouponClick(final int position, DiscountCouponItem item, boolean isChecked) {
				// Example: with limit 100, an order of 80 is refused. An order of exactly 100
				// passes because the test is strictly greater.
				if(item.getLimit() > money){	//未达到满减条件
					Toast.makeText(UseDiscountCouponActivity.this, "未达到满减条件", Toast.LENGTH_SHORT).show();
				}else{
					// Unchecks every coupon and then sets the tapped one to the opposite of its
					// previous state, so at most one is checked. The delayed result still returns
					// the tapped row either way.
					setChecked(false);
					discountCouponList.get(position).setIsChecked(!isChecked);
					adapter.notifyDataSetChanged();
					// Posted on a new main-thread Handler. During the 500 ms the list shows the
					// updated check marks before the result is set and the screen closes.
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							Intent intent = new Intent(UseDiscountCouponActivity.this, PlaceOrderActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("item", discountCouponList.get(position));
							intent.putExtras(bundle);
							setResult(PlaceOrderActivity.USE_DISCOUNT_ASURE, intent);
							finish();
						}
					}, 500);
					
					if(isAnyChecked()){
						asureButton.setEnabled(true);
						asureButton.setAlpha(1.0f);
					}else{
						asureButton.setEnabled(false);
						asureButton.setAlpha(0.5f);
					}
				}
			}
		});
		discountCouponListView.setAdapter(adapter);
		asureButton.setEnabled(false);
		asureButton.setAlpha(0.5f);

		if (discountCouponList.size() != 0) {
			nothingLayout.setVisibility(View.GONE);
			asureButton.setVisibility(View.VISIBLE);
		} else {
			nothingLayout.setVisibility(View.VISIBLE);
			asureButton.setVisibility(View.GONE);
		}

		asureButton.setVisibility(View.GONE);
		
		backLayout.setOnClickListener(this);
		asureButton.setOnClickListener(this);
	}
	
	private void addHeadView(){
		View view = LayoutInflater.from(this).inflate(R.layout.head_discount_note, null);
		// Called before setAdapter; on older platform versions ListView rejects a header added
		// after the adapter is set.
		discountCouponListView.addHeaderView(view);
	}
	
	private void setChecked(boolean isCheck){
		for(int i = 0; i < discountCouponList.size(); i++){
			discountCouponList.get(i).setIsChecked(isCheck);
		}
	}
	
	private boolean isAnyChecked(){
		for(int i = 0; i < discountCouponList.size(); i++){
			if(discountCouponList.get(i).isChecked()){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the first checked coupon, or null when none is checked; that null is what onClick
	 * would put under "item".
	 */
	private DiscountCouponItem getCheckedItem(){
		for(int i = 0; i < discountCouponList.size(); i++){
			if(discountCouponList.get(i).isChecked()){
				return discountCouponList.get(i);
			}
		}
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate as well, so a first open sends two getDiscount requests, and each
		// reply refills the list.
		SyncHelper.getDiscount(handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.asure_button:
			Intent intent = new Intent(this, PlaceOrderActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("item", getCheckedItem());
			intent.putExtras(bundle);
			setResult(PlaceOrderActivity.USE_DISCOUNT_ASURE, intent);
			finish();
			break;
		}
	}
}
