/*
 * Shows the user's message list and opens a message's detail, driving every SyncHelper request
 * through handler so each result comes back as a Message to onHandleReceive. initData sends the
 * list request, and initView builds the adapter over informationList and wires see-detail taps to
 * readMessage. The handler appends records, opens the detail screen or handles re-login. Code 301
 * triggers one automatic re-login from cached credentials, and a successful re-login fetches the
 * list again.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.adapter.InformationCenterListViewAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.wzy_bean.InfoCenterBean;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;

import java.util.ArrayList;
import java.util.List;

public class InformationCenterActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout backLayout;
	private ListView informationListView;
	private ArrayList<InfoCenterBean.DataBean.RecordListBean> informationList = new ArrayList<InfoCenterBean.DataBean.RecordListBean>();
	private InformationCenterListViewAdapter adapter;
	private boolean isNeedRefresh = false;

	/**
	 * Allows only one automatic re-login per activity instance: the 301 branch clears it before
	 * trying, and nothing in this class sets it back to true.
	 */
	private boolean isLogin = true;    //是否还允许自动重新登录

	@Override
	protected void onHandleReceive(Message msg) {
		switch (msg.what) {
			case HandlerConstant.GET_INFORMATION_SUCCEED:
				dismissLoadingDialog();
				InfoCenterBean.DataBean data = (InfoCenterBean.DataBean) msg.obj;
				Log.e("获取消息", data.toString());
				// Records are appended to the list the adapter was built with; the only clearing
				// of that list in this class is in initData.
				List<InfoCenterBean.DataBean.RecordListBean> recordList = data.getRecordList();
				if (recordList != null) {
					informationList.addAll(recordList);
				}
				// adapter is created in initView, and this check skips the redraw if it does not
				// exist yet.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

				break;

			case HandlerConstant.READ_INFO_SUCCESS:
				dismissLoadingDialog();
				// msg.obj is expected to be a RecordListBean, which the detail screen receives as
				// its 'item' extra.
				InfoCenterBean.DataBean.RecordListBean informationItem = (InfoCenterBean.DataBean.RecordListBean)msg.obj;
				turnToInformationDetailActivity(informationItem);
				break;

			case HandlerConstant.GET_INFORMATION_FAILED:
				dismissLoadingDialog();
				Toast.makeText(InformationCenterActivity.this, "获取消息失败", Toast.LENGTH_SHORT).show();
				break;
			case 272:
				if (adapter != null) {
					// msg.arg1 is used directly as an index into informationList, so it must be a
					// valid position; that entry's status becomes 1 and the list is redrawn.
					informationList.get(msg.arg1).setStatus(1);
					adapter.notifyDataSetChanged();
				}
				break;
			case 0:
			case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
				dismissLoadingDialog();
				Toast.makeText(this, "重新登录成功", Toast.LENGTH_SHORT).show();
				// After a successful re-login the list is requested again with the same cached
				// user id and arguments that initData uses.
				SyncHelper.getInformation(CacheUtil.getInt(this, "USER_ID", -1), 1, 20, handler);
				break;
			case 1:
				dismissLoadingDialog();
				Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();

				// 重登未成功，跳转到重登界面
				Intent intent2 = new Intent(this, MyLoginActivity.class);
				intent2.setAction("relogin");
				startActivity(intent2);
				break;
			case 2:
			case HandlerConstant.LOGIN_THIRD_PART_FAILED:
				dismissLoadingDialog();
				// With no cached phone or password there is nothing to retry with, so the plain
				// login screen opens with action 'login'. Otherwise the cached pair has failed,
				// and the relogin screen opens.
				if (CacheUtil.getString(this, "TELEPHONE", "").equals("") || CacheUtil.getString(this, "PASSWD", "").equals("")) {
					Intent intent = new Intent(this, MyLoginActivity.class);
					intent.setAction("login");
					startActivity(intent);
				} else {
					Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();

					// 重登未成功，跳转到重登界面
					Intent intent1 = new Intent(this, MyLoginActivity.class);
					intent1.setAction("relogin");
					startActivity(intent1);
				}
				break;
			case 301:
				isNeedRefresh = true;
				dismissLoadingDialog();

				/** 执行重登 */
				if (isLogin) {
					isLogin = false;

					// A cached UID is preferred; phone and password are used only when no UID is
					// stored, and with neither the user is sent to the login screen. The loading
					// dialog is shown only on the phone and password path.
					if (!CacheUtil.getString(this, "UID", "").equals("")) {
						/** 使用uid登录 */
						SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
					} else if (!CacheUtil.getString(this, "TELEPHONE", "").equals("") && !CacheUtil.getString(this, "PASSWD", "").equals("")) {
						Toast.makeText(this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
						showLoadingDialog("重新登录中...");
						SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""), CacheUtil.getString(this, "PASSWD", ""), handler);
					} else {
						Intent intent = new Intent(this, MyLoginActivity.class);
						intent.setAction("login");
						startActivity(intent);
					}
				}
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_center);

		// initData runs before initView, so the request is already sent when the adapter is built
		// over the same informationList the reply fills.
		initData();
		initView();
	}

	private void initData() {
		showLoadingDialog("获取消息中...");
		informationList.clear();
		SyncHelper.getInformation(CacheUtil.getInt(this, "USER_ID", -1), 1, 20, handler);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to this screen clears the list and requests it again, then reattaches the
		// adapter.
		initData();
		informationListView.setAdapter(adapter);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	private void initView() {
		CacheUtil.getInt(this, "USER_ID", -1);
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		informationListView = (ListView) findViewById(R.id.information_listview);
		adapter = new InformationCenterListViewAdapter(this,
				R.layout.item_information_center_listview, informationList);
		adapter.seetOnTextClickListener(new InformationCenterListViewAdapter.OnTextClickListener() {

			@Override
			public void onSeeDetailClick(int position, InfoCenterBean.DataBean.RecordListBean informationItem) {
				int id = informationItem.getId();
				SyncHelper.readMessage(id, handler, informationItem);
			}

		});
		informationListView.setAdapter(adapter);
		backLayout.setOnClickListener(this);
	}

	private void turnToInformationDetailActivity(InfoCenterBean.DataBean.RecordListBean informationItem) {
		Intent intent = new Intent(this, InformationDetailActivity.class);
		Bundle bundle = new Bundle();
		// The item travels as a Serializable under the key 'item', which InformationDetailActivity
		// reads back.
		bundle.putSerializable("item", informationItem);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		CacheUtil.getInt(this, "USER_ID", -1);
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
