/*
 * Shows the user's shipping addresses and keeps a local list in step with server calls that fetch,
 * delete and choose a default address. Requests go out through SyncHelper and SyncHelper1 with the
 * activity's handler. Every reply comes back into onHandleReceive, which edits addressList in
 * place and tells the adapter to redraw. The list is created in initData before initView hands
 * that same object to the adapter, so it is only cleared and refilled, never replaced. The
 * launching screen, passed as the "from" extra, decides whether rows offer a default checkbox and
 * what tapping a row or going back returns.
 */
package com.torvevik.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.adapter.AddressListViewAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.AddressItem;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.SyncHelper1;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.view.NoScrollListView;

import java.util.ArrayList;

public class AddressManageActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout backLayout;
	private Button addNewAddressButton;
	private NoScrollListView addressListView;
	private AddressListViewAdapter adapter;
	private ArrayList<AddressItem> addressList;
	private AlertDialog dialog;
	private Button asureDeleteButton;
	private Button cancelDeleteButton;
	/**
	 * Launch source read from the "from" extra; it is 0 when the extra is absent and is compared
	 * against the FROM_ constants.
	 */
	private int from;
	//关于是否要添加为默认地址的提醒
	private boolean isDefaultCheckable;
	//判断是否已经再次登录，防止login的handler被调用两次
	private boolean isLogin = true;
	//正在提交设为默认的地址及其提交前的默认值
	private AddressItem checkingItem;
	/**
	 * Lets a failed default-address request restore checkingItem to the flag it had before the
	 * checkbox was tapped.
	 */
	private boolean checkingItemWasDefault;
	/**
	 * Values a caller puts in the "from" extra; FROM_TRUSTEESHIP_AGREEMENT_ACTIVITY and an absent
	 * extra leave isDefaultCheckable at false.
	 */
	public static final int FROM_PLACE_ORDER_ACTIVITY = 1;
	public static final int FROM_MY_PROFILE_ACTIVITY = 2;
	public static final int FROM_TRUSTEESHIP_AGREEMENT_ACTIVITY = 3;
	public static final int FROM_PIG_PAY = 4;
	public static final int FROM_ME_FRAGMENT =5;
	/**
	 * Result codes expected back from the add and edit screens, distinct from the request codes
	 * below.
	 */
	public static final int ADDRESS_ADD = 2;
	public static final int ADDRESS_EDIT = 3;
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult.
	 */
	private static final int ADD_NEW_ADDRESS = 0;
	private static final int EDIT_ADDRESS = 1;
	
	/**
	 * Single entry point for replies to SyncHelper and SyncHelper1 calls; msg.what picks the
	 * branch, while arg1 and obj carry a row position or result data.
	 */
	@Override
	protected void onHandleReceive(Message msg) {
		switch (msg.what) {
		case 215:
			dismissLoadingDialog();
			Toast.makeText(this, "用户未登录", Toast.LENGTH_SHORT).show();
			turnToLoginActivity();
			break;
		case HandlerConstant.SET_DEFAULT_ADDRESS_SUCCEED:
			// Passing -1 matches no index, so every row loses its default flag before the row at
			// msg.arg1 is marked default and moved to index 0.
			setChencked(-1);
			AddressItem temp = addressList.get(msg.arg1);
			temp.setIsDefault(true);
			addressList.remove(msg.arg1);
			addressList.add(0,temp);
			adapter.notifyDataSetChanged();
			dismissLoadingDialog();
			Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
			break;
		case HandlerConstant.SET_DEFAULT_ADDRESS_FAILED:
			// Undoes the flag set early in onCheckClick; the null check skips the rollback when no
			// checkbox was tapped.
			if(checkingItem != null){
				checkingItem.setIsDefault(checkingItemWasDefault);
				checkingItem = null;
				adapter.notifyDataSetChanged();
			}
			dismissLoadingDialog();
			Toast.makeText(this, "设置失败", Toast.LENGTH_SHORT).show();
			break;
		case HandlerConstant.APPLY_BECOME_COUNSELOR_SUCCESSFUL:
			Intent intent = new Intent(this, VerifyResultActivity.class);
			startActivity(intent);
			break;
		case HandlerConstant.APPLY_BECOME_COUNSELOR_FAILED:
			ToastUtils.showShort("申请托管养殖师失败");
			break;
		case HandlerConstant.DELETE_ADDRESS_SUCCEED:
			int postion = msg.arg1;
			//删除成功后，将数据同步到本地
			addressList.remove(postion);
			adapter.notifyDataSetChanged();
			//获取到删除的地址的默认值，若是默认地址则更改新的地址到默认地址
			boolean isDefault = (boolean) msg.obj;
			Log.e("position", String.valueOf(postion));
			//数据更新到服务器上
			if(addressList!= null && addressList.size()>0){
				Log.e("地址", String.valueOf(addressList.size()) + "  " + addressList.toString());
				// A new default is only promoted when the deleted address was the default and at
				// least one address is left: the next one, or the new last one when the last was deleted.
				if(isDefault){
					// For three addresses, deleting index 2 leaves two rows, so min(2, 1) picks
					// index 1; deleting index 0 picks the new index 0, the former second row.
					AddressItem item = addressList.get(Math.min(postion, addressList.size() - 1));
					Log.e("下一个的默认值", String.valueOf(item.isDefault()));
					item.setIsDefault(true);
					// The adapter was already notified above, before this flag changed; the server
					// learns of the new default through changeAddress.
					SyncHelper.changeAddress(item, -1, handler);
				}
			}
			dismissLoadingDialog();
			Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
			break;
		case HandlerConstant.DELETE_ADDRESS_FAILED:
			dismissLoadingDialog();
			Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
			break;
		case HandlerConstant.GET_ADDRESS_SUCCEED:
			dismissLoadingDialog();
			// Refilled in place rather than replaced so the adapter, built around this same
			// ArrayList, sees the new rows; a null payload keeps the current rows.
			if((ArrayList<AddressItem>)msg.obj != null){
				addressList.clear();
				addressList.addAll((ArrayList<AddressItem>)msg.obj);
			}
			if(adapter !=null){
				adapter.notifyDataSetChanged();
			}
			break;
		case HandlerConstant.GET_ADDRESS_FAILED:
			dismissLoadingDialog();
			Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
			break;
		// Relogin succeeded by either route, so the address fetch is sent again.
		case 0:
		case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
			dismissLoadingDialog();
			Toast.makeText(this, "重新登录成功", Toast.LENGTH_SHORT).show();
			SyncHelper.getAddress(handler);
			break;
		// Both failure codes send the user to the login screen with the "relogin" action.
		case 1:
			dismissLoadingDialog();
			Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
			Intent in = new Intent(this, MyLoginActivity.class);
			in.setAction("relogin");
			startActivity(in);
			break;
		case 2:
		case HandlerConstant.LOGIN_THIRD_PART_FAILED:
			dismissLoadingDialog();
			Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
			Intent reloginIntent = new Intent(this, MyLoginActivity.class);
			reloginIntent.setAction("relogin");
			startActivity(reloginIntent);
			break;
		case 301:
			dismissLoadingDialog();
			// isLogin is never set back to true, so the automatic relogin runs at most once per
			// activity instance; later 301 replies only dismiss the loading dialog.
			if(isLogin){
				isLogin = false;
				// Tries the cached third-party UID first, then the saved phone and password, and
				// opens the login screen only when neither is cached; an empty string counts as
				// missing.
				if(!CacheUtil.getString(this, "UID", "").equals("")){
					SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
				}else if(!CacheUtil.getString(this, "TELEPHONE", "").equals("") && !CacheUtil.getString(this, "PASSWD", "").equals("")){
					Toast.makeText(this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
					showLoadingDialog("重新登录中...");
					SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""), CacheUtil.getString(this, "PASSWD", ""), handler);
					break;
				}else{
					Intent loginIntent = new Intent(this, MyLoginActivity.class);
					loginIntent.setAction("login");
					startActivity(loginIntent);
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_manage);
		// initData must run first, because it creates addressList and sets isDefaultCheckable, and
		// the adapter constructor in initView takes both.
		initData();
		initView();
	}
	
	private void initData() {
		// Dismissed by whichever GET_ADDRESS reply arrives.
		showLoadingDialog("数据获取中...");
		from = getIntent().getIntExtra("from", 0);
		// Only profile and me-fragment launches let rows be ticked as default; other sources keep
		// the field's false default.
		if(from == FROM_PLACE_ORDER_ACTIVITY){
			isDefaultCheckable = false;
		}else if(from == FROM_MY_PROFILE_ACTIVITY){
			isDefaultCheckable = true;
		}else if(from == FROM_PIG_PAY){
			isDefaultCheckable = false;
		}else if(from == FROM_ME_FRAGMENT){
			isDefaultCheckable = true;
		}
		addressList = new ArrayList<>();
		SyncHelper.getAddress(handler);
	}

	private void initView() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		addNewAddressButton = (Button) findViewById(R.id.add_new_address_button);
		addressListView = (NoScrollListView) findViewById(R.id.address_listview);
		//将数据源与适配器进行绑定
		adapter = new AddressListViewAdapter(this, R.layout.item_address_listview, isDefaultCheckable, addressList);
		adapter.setOnTextClickListener(new AddressListViewAdapter.OnTextClickListener() {
			
			// A tapped row is submitted for the counselor application or returned to pig pay with
			// result 100. For any other source, including an absent extra, it is returned with
			// EDIT_ADDRESS_ASURE and the screen closes.
			@Override
			public void onLayoutClick(int position, AddressItem item) {
				if(from == FROM_TRUSTEESHIP_AGREEMENT_ACTIVITY){
					//由托管协议页面调转过来的
					SyncHelper.applyBecomeCounselor(CacheUtil.getInt(AddressManageActivity.this, "USER_ID", 0), item, handler);
				}else if(from == FROM_PIG_PAY){
					//由小猪领取页面跳转过来的
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("item", item);
					intent.putExtras(bundle);
					setResult(100, intent);
					finish();
				}else{
					//其他情况
					Intent intent = new Intent(AddressManageActivity.this, PlaceOrderActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("item", item);
					intent.putExtras(bundle);
					setResult(PlaceOrderActivity.EDIT_ADDRESS_ASURE, intent);
					finish();
				}
			}
			
			// The row position travels with the intent so the edit result can replace or move that
			// same row in onActivityResult.
			@Override
			public void onEditClick(int position, AddressItem item) {
				Intent intent = new Intent(AddressManageActivity.this, EditAddressActivity.class);
				intent.putExtra("position", position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("item", item);
				intent.putExtras(bundle);
				startActivityForResult(intent, EDIT_ADDRESS);
			}
			
			@Override
			public void onDeleteClick(int position, AddressItem item) {
				// The default flag is read now and carried through the delete request so the
				// success branch knows whether another row must be promoted.
				boolean aDefault = item.isDefault();
				Log.e("删除的是否默认-->", String.valueOf(aDefault));
				showDeleteAddressDialog(position,aDefault);
			}
			
			@Override
			public void onCheckClick(int position, AddressItem item, boolean isDefault) {
				showLoadingDialog("提交中...");
				// The flag is set before the server answers so the checkbox shows at once, and the
				// earlier value is kept so the failure branch can restore it.
				checkingItem = item;
				checkingItemWasDefault = item.isDefault();
				item.setIsDefault(true);
				SyncHelper1.changeDefaultAddress(item, position, handler);
			}
		});
		addressListView.setAdapter(adapter);
		backLayout.setOnClickListener(this);
		addNewAddressButton.setOnClickListener(this);
	}
	
	/**
	 * Marks only the row at position as default and clears the rest; callers pass -1, which
	 * matches no index, to clear every row before putting a new default at the front.
	 */
	private void setChencked(int position) {
		for(int i=0;i<addressList.size() ; i++){
			if(i==position){
				addressList.get(position).setIsDefault(true);
			}else{
				addressList.get(i).setIsDefault(false);
			}
		}
	}
	
	/**
	 * Returns the first row flagged default, or null when the list is null, empty or has no
	 * default.
	 */
	private AddressItem getDefaultAddress(ArrayList<AddressItem> list){
		if(list != null){
			for(int i=0;i<list.size();i++){
				if(list.get(i).isDefault()){
					return list.get(i);
				}
			}
			return null;
		}else{
			return null;
		}
	}
	
	/**
	 * Opens LoginActivity, whereas the relogin branches open MyLoginActivity.
	 */
	private void turnToLoginActivity(){
    	Intent intent = new Intent(this, LoginActivity.class);
    	intent.setAction("relogin");
    	startActivity(intent);
    }
	
	/**
	 * Builds a new bottom-anchored dialog each time, 10dp above the bottom edge and as wide as the
	 * window less 10dp on each side, and rebinds the button fields to its view.
	 */
	private void showDeleteAddressDialog(final int position,final boolean aDefault){
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
		dialog = new AlertDialog.Builder(this, R.style.ActionSheetDialogStyle).create();
		dialog.getWindow().setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.y = DisplayUtil.dp2px(this, 10); //设置Dialog距离底部的距离
		//将属性设置给窗体
		dialog.getWindow().setAttributes(lp);
		//show填充的布局，注意此处需要在setContentView前面show
		dialog.show();
		
		asureDeleteButton = (Button) view.findViewById(R.id.asure_delete_button);
		cancelDeleteButton = (Button) view.findViewById(R.id.cancel_delete_button);
		
		asureDeleteButton.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismissDeleteAddressDialog();
				showLoadingDialog("提交中...");
				Log.e("isDefault", String.valueOf(isDefaultCheckable));
				// position must still point at the row the dialog was opened for, since the
				// address id is read from addressList when the user confirms.
				SyncHelper.deleteAddress(addressList.get(position).getAddressId(), position,aDefault, handler);
			}
		});
		cancelDeleteButton.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismissDeleteAddressDialog();
			}
		});
		
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - 2 * DisplayUtil.dp2px(this, 10), WindowManager.LayoutParams.WRAP_CONTENT);
	}
	
	private void dismissDeleteAddressDialog(){
		if(dialog!= null && dialog.isShowing()){
			dialog.dismiss();
		}
	}
	
	/**
	 * Applies add and edit results locally; onResume runs after this and fetches again, and that
	 * reply replaces these local edits with the server's rows.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case ADD_NEW_ADDRESS:
			switch (resultCode) {
			case ADDRESS_ADD:
				//新建地址返回，将新地址添加到数据源，刷新适配器
				AddressItem temp = (AddressItem) data.getSerializableExtra("item");
				//如果该地址是默认地址，则添加到数据源中第一个位置，否则添加到末尾
				if(temp.isDefault()){
					// A new default demotes every existing row first, so at most one row stays
					// flagged.
					setChencked(-1);
					addressList.add(0,temp);
				}else{
					addressList.add(temp);
				}
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
			break;
		case EDIT_ADDRESS:
			switch (resultCode) {
			case ADDRESS_EDIT:
				// -1 is the fallback when the edit screen returns no position.
				int position = data.getIntExtra("position", -1);
				//如果该地址是默认地址，则移到数据源中第一个位置，否则原位置替换
				if(position == -1){
					Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
				}else{
					AddressItem temp = (AddressItem) data.getSerializableExtra("item");
					// An edited default is moved to the front after the others are cleared;
					// editing row 2 into the default removes it there and inserts it at index 0.
					if(temp.isDefault()){
						setChencked(-1);
						addressList.remove(position);
						addressList.add(0,temp);
					}else{
						addressList.set(position, temp);
					}
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		default:
			break;
		}
	
	}
	
	/**
	 * From the profile screen, result code 2 carries the current default address, or null when
	 * none is flagged; from pig pay the screen closes with no result; otherwise normal back
	 * handling runs.
	 */
	private void back() {
		if(from == FROM_MY_PROFILE_ACTIVITY){
			//如果跳转来源是从我的资料页面，
			Intent intent = new Intent(AddressManageActivity.this, MyProfileActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("item", getDefaultAddress(addressList));
			intent.putExtras(bundle);
			setResult(2, intent);
			// Calls super so this class's onBackPressed, which calls back(), is not entered again.
			super.onBackPressed();
		}else if(from == FROM_PIG_PAY){
			finish();
		}else{
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onResume() {
		// Also runs right after onCreate, so a first opening sends two address fetches, one from
		// initData and this one.
		super.onResume();
		//从后台回来的时候主动刷新一次地址
		SyncHelper.getAddress(handler);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			back();
			break;
		case R.id.add_new_address_button:
			Intent intent = new Intent(this,AddNewAddressActivity.class);
			// Request code ADD_NEW_ADDRESS routes the result to the add branch of
			// onActivityResult.
			startActivityForResult(intent, ADD_NEW_ADDRESS);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The system back key and the back layout both go through back(), so both return the same
	 * result.
	 */
	@Override
	public void onBackPressed() {
		back();
	}
	
}
