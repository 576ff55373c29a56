/*
 * Shows the signed-in user's personal center: the portrait, the nickname, the designer
 * certification label, a badge for unread messages, badges for order counts, and entries to
 * related screens. Each onResume sends four SyncHelper requests. Their replies come back through
 * the shared handler into onHandleReceive, which fills the fields and views; a loaded profile and
 * a changed portrait each trigger one more request. Clicks on the page and on the photo dialog all
 * arrive in onClick. A photo taken with the camera or picked from the gallery returns in
 * onActivityResult, which shrinks it, encodes it as Base64 and uploads it; the upload result then
 * refreshes the profile.
 */
package com.torvevik.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.constant.SPConstant;
import com.torvevik.android.entity.DesignerItem;
import com.torvevik.android.entity.OrderGroupItem;
import com.torvevik.android.entity.User;
import com.torvevik.android.entity.wzy_bean.InfoCenterBean;
import com.torvevik.android.entity.wzy_bean.UserDetail;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.BitmapUtil;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;
import com.torvevik.android.view.BadgeView;
import com.torvevik.android.view.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SelfCenterActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes given to startActivityForResult and matched again in onActivityResult, so
	 * camera results and gallery results take different branches.
	 */
	private static final int ADD_PHOTO = 1;
	private static final int TAKE_PHOTO = 2;
	private static final int PICK_PHOTO = 3;
	private LinearLayout backLayout;
	private LinearLayout allOrderLayout;
	private LinearLayout waitForPayLayout;
	private LinearLayout hasPayedLayout;
	private LinearLayout waitForEvaluateLayout;
	private Button settingButton;
	private LinearLayout myProfileLayout;
	private LinearLayout myCollectionLayout;
	private LinearLayout myDiscountCouponLayout;
	private LinearLayout llInvite;
	private LinearLayout designerRewardLayout;
	private LinearLayout informationCenterLayout;
	private LinearLayout onlineServiceLayout;
	private LinearLayout aboutUsLayout;
	private User user;
	/**
	 * Last profile received with GET_MY_INFO_SUCCEED; it stays null until the first reply arrives.
	 */
	private UserDetail userDetail;
	private TextView userNameTextView;
	private TextView authenticationTextView; // 认证
	private RoundImageView portraitImageView;
	/**
	 * Badges are created on the first count update and reused afterwards, so each target view
	 * carries only one badge however many updates arrive.
	 */
	private BadgeView allOrderBadgeView;
	private BadgeView orderWaitForPayBadgeView;
	private BadgeView orderHasPayBadgeView;
	private BadgeView orderWaitForEvaluateBadgeView;
	private BadgeView informationCenterBadgeView;
	/**
	 * Anchor views the badges attach to; they are looked up in initView.
	 */
	private View allOrderView;
	private View waitForPayView;
	private View hasPayedView;
	private View waitForEvaluateView;
	private View informationCenterView;
	/**
	 * Photo-source dialog. It is rebuilt on every portrait tap, and the three button fields below
	 * always refer to the most recent one.
	 */
	private AlertDialog dialog;
	private Button takePhotoButton;
	private Button pickPhotoButton;
	private Button cancelButton;
	/**
	 * File path of the photo being uploaded. It is set before the camera starts, or from the
	 * picked Uri. It is saved in onSaveInstanceState, so a camera result can still find its file
	 * if the activity was recreated while the camera app was in front.
	 */
	private String capturePath;
	private LinearLayout llReturn; // 退货单
	private LinearLayout llFund; // 资金管理
	/**
	 * Designer record from GET_DESIGNER_INFORMATION_SUCCEED. While it is null, onClick refuses the
	 * reward entry and shows a toast instead.
	 */
	private DesignerItem designer;

	/**
	 * Handles the replies of the SyncHelper calls by msg.what. msg.obj carries the payload type
	 * that belongs to each code, and codes not listed here are ignored.
	 */
	@Override
	protected void onHandleReceive(Message msg) {
		switch (msg.what) {

		case HandlerConstant.GET_MY_INFO_SUCCEED:
			userDetail = (UserDetail) msg.obj;
			if (portraitImageView != null) {
				HttpUtil.LoadImageByUrl(this, portraitImageView, userDetail
						.getImg().contains("http://") ? userDetail.getImg()
						: "http://api.example/" + userDetail.getImg(),
						DisplayUtil.dp2px(this, 110), DisplayUtil.dp2px(this,
								110), R.drawable.no_portrait, ImageView.ScaleType.FIT_XY);
			}
			if (userNameTextView != null) {
				userNameTextView.setText(userDetail.getNickName());
			}
			// The designer request is keyed by the cached user id, which falls back to 0. This is
			// a second designer request, sent after the one made in onResume.
			SyncHelper.getDesignerInformation(CacheUtil.getInt(this, "USER_ID",
					0), handler);
			break;
		case HandlerConstant.CHANGE_PORTRAIT_SUCCEED:
			// Fetching the profile again makes the new portrait appear through the
			// GET_MY_INFO_SUCCEED branch.
			SyncHelper.getMyInfo(handler);
			Toast.makeText(this, "修改头像成功", Toast.LENGTH_SHORT).show();
			break;
		case HandlerConstant.CHANGE_PORTRAIT_FAILED:
			Toast.makeText(this, "修改头像失败", Toast.LENGTH_SHORT).show();
			break;
		case HandlerConstant.GET_ORDER_GROUP_SUCCEED:
			// The first badge uses filter 0 and the others use show states 1, 2 and 4. For orders
			// with states [1, 1, 2, 3, 4] the badges read 4, 2, 1 and 1.
			ArrayList<OrderGroupItem> temp = (ArrayList<OrderGroupItem>) msg.obj;
			showShoppingCartCount(orderFilter(0, temp), orderFilter(1, temp),
					orderFilter(2, temp), orderFilter(4, temp));
			break;
		case HandlerConstant.GET_INFORMATION_SUCCEED:
			// Only the records contained in this reply are counted toward the unread badge.
			showNotReadInfomationCount(getNotReadInfomationCount(((InfoCenterBean.DataBean) msg.obj).getRecordList()));
			break;
		case HandlerConstant.GET_INFORMATION_FAILED:
			Toast.makeText(this, "获取设计师信息失败", Toast.LENGTH_SHORT).show();
			break;
		case HandlerConstant.GET_DESIGNER_INFORMATION_SUCCEED:
			designer = (DesignerItem) msg.obj;
			// Status values 1 to 4 each select a label; any other value leaves the label as it
			// was.
			if (designer != null) {
				if (designer.getStatus() == 1) {
					authenticationTextView.setText("未认证");
				} else if (designer.getStatus() == 2) {
					authenticationTextView.setText("认证审核中");
				} else if (designer.getStatus() == 3) {
					authenticationTextView.setText("认证未通过");
				} else if (designer.getStatus() == 4) {
					authenticationTextView.setText("已认证");
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// capturePath is restored first, because onActivityResult can run on the recreated
		// activity and needs the camera file path.
		if (savedInstanceState != null) {
			capturePath = savedInstanceState.getString("capturePath");
		}
		setContentView(R.layout.activity_self_center);
		// initView must follow setContentView, since it looks up IDs in that layout.
		initData();
		initView();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("capturePath", capturePath);
	}

	private void initData() {
	}

	/**
	 * Binds every view field and registers this activity as the click listener for all of them;
	 * onClick then tells them apart by view ID.
	 */
	private void initView() {

		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		allOrderLayout = (LinearLayout) findViewById(R.id.all_order_layout);
		waitForPayLayout = (LinearLayout) findViewById(R.id.wait_for_pay_layout);
		hasPayedLayout = (LinearLayout) findViewById(R.id.has_payed_layout);
		waitForEvaluateLayout = (LinearLayout) findViewById(R.id.wait_for_evaluate_layout);
		settingButton = (Button) findViewById(R.id.setting_button);
		myProfileLayout = (LinearLayout) findViewById(R.id.my_profile_layout);
		myCollectionLayout = (LinearLayout) findViewById(R.id.my_collection_layout);
		myDiscountCouponLayout = (LinearLayout) findViewById(R.id.my_discount_coupon_layout);
		designerRewardLayout = (LinearLayout) findViewById(R.id.designer_reward_layout);
		informationCenterLayout = (LinearLayout) findViewById(R.id.information_center_layout);
		onlineServiceLayout = (LinearLayout) findViewById(R.id.online_service_layout);
		aboutUsLayout = (LinearLayout) findViewById(R.id.about_us_layout);
		userNameTextView = (TextView) findViewById(R.id.user_name_textview);
		authenticationTextView = (TextView) findViewById(R.id.authentication_textview);
		portraitImageView = (RoundImageView) findViewById(R.id.portrait_imageview);
		allOrderView = findViewById(R.id.all_order_view);
		waitForPayView = findViewById(R.id.wait_for_pay_view);
		hasPayedView = findViewById(R.id.has_payed_view);
		waitForEvaluateView = findViewById(R.id.wait_for_evaluate_view);
		informationCenterView = findViewById(R.id.information_center_view);
		llInvite = (LinearLayout) findViewById(R.id.self_center_activity_ll_invite);
		llReturn = (LinearLayout) findViewById(R.id.self_center_activity_ll_return);
		llFund = (LinearLayout) findViewById(R.id.self_center_activity_ll_fund);

		backLayout.setOnClickListener(this);
		portraitImageView.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		allOrderLayout.setOnClickListener(this);
		waitForPayLayout.setOnClickListener(this);
		hasPayedLayout.setOnClickListener(this);
		waitForEvaluateLayout.setOnClickListener(this);
		myProfileLayout.setOnClickListener(this);
		myCollectionLayout.setOnClickListener(this);
		myDiscountCouponLayout.setOnClickListener(this);
		designerRewardLayout.setOnClickListener(this);
		informationCenterLayout.setOnClickListener(this);
		onlineServiceLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		llInvite.setOnClickListener(this);
		llReturn.setOnClickListener(this);
		llFund.setOnClickListener(this);
	}

	/**
	 * Updates the four order badges. Each badge is shown only for a non-zero count, and a zero
	 * count hides it as INVISIBLE without removing it. The method returns early when
	 * waitForEvaluateView is not bound yet.
	 */
	private void showShoppingCartCount(int allCount, int waitForPayCount,
			int hasPayedCount, int waitForEvaluateCount) {
		if (null == waitForEvaluateView) {
			return;
		}
		// Badge style: red dot background, very small text, anchored to the top-left corner of its
		// target view.
		if (null == allOrderBadgeView) {
			allOrderBadgeView = new BadgeView(this);
			allOrderBadgeView.setTargetView(allOrderView);
			allOrderBadgeView.setBadgeGravity(Gravity.TOP | Gravity.LEFT);
			allOrderBadgeView.setTextSize(5);
			allOrderBadgeView.setBackground(getResources().getDrawable(
					R.drawable.point_red));
			allOrderBadgeView.setPadding(3, 0, 3, 0);
		}
		if (allCount != 0) {
			allOrderBadgeView.setText(caculateCount(allCount));
			allOrderBadgeView.setVisibility(View.VISIBLE);
		} else {
			allOrderBadgeView.setVisibility(View.INVISIBLE);
		}
		if (null == orderWaitForPayBadgeView) {
			orderWaitForPayBadgeView = new BadgeView(this);
			orderWaitForPayBadgeView.setTargetView(waitForPayView);
			orderWaitForPayBadgeView.setBadgeGravity(Gravity.TOP | Gravity.LEFT);
			orderWaitForPayBadgeView.setTextSize(5);
			orderWaitForPayBadgeView.setBackground(getResources().getDrawable(
					R.drawable.point_red));
			orderWaitForPayBadgeView.setPadding(3, 0, 3, 0);
		}
		if (waitForPayCount != 0) {
			orderWaitForPayBadgeView.setText(caculateCount(waitForPayCount));
			orderWaitForPayBadgeView.setVisibility(View.VISIBLE);
		} else {
			orderWaitForPayBadgeView.setVisibility(View.INVISIBLE);
		}
		if (null == orderHasPayBadgeView) {
			orderHasPayBadgeView = new BadgeView(this);
			orderHasPayBadgeView.setTargetView(hasPayedView);
			orderHasPayBadgeView.setBadgeGravity(Gravity.TOP | Gravity.LEFT);
			orderHasPayBadgeView.setTextSize(5);
			orderHasPayBadgeView.setBackground(getResources().getDrawable(
					R.drawable.point_red));
			orderHasPayBadgeView.setPadding(3, 0, 3, 0);
		}
		if (hasPayedCount != 0) {
			orderHasPayBadgeView.setText(caculateCount(hasPayedCount));
			orderHasPayBadgeView.setVisibility(View.VISIBLE);
		} else {
			orderHasPayBadgeView.setVisibility(View.INVISIBLE);
		}
		if (null == orderWaitForEvaluateBadgeView) {
			orderWaitForEvaluateBadgeView = new BadgeView(this);
			orderWaitForEvaluateBadgeView.setTargetView(waitForEvaluateView);
			orderWaitForEvaluateBadgeView.setBadgeGravity(Gravity.TOP
					| Gravity.LEFT);
			orderWaitForEvaluateBadgeView.setTextSize(5);
			orderWaitForEvaluateBadgeView.setBackground(getResources()
					.getDrawable(R.drawable.point_red));
			orderWaitForEvaluateBadgeView.setPadding(3, 0, 3, 0);
		}
		if (waitForEvaluateCount != 0) {
			orderWaitForEvaluateBadgeView
					.setText(caculateCount(waitForEvaluateCount));
			orderWaitForEvaluateBadgeView.setVisibility(View.VISIBLE);
		} else {
			orderWaitForEvaluateBadgeView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Counts the records whose status is 2. An empty list gives 0, and the list must not be null.
	 */
	private int getNotReadInfomationCount(List<InfoCenterBean.DataBean.RecordListBean> list) {
		int count = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getStatus() == 2) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Uses the same create-once pattern as the order badges, here for the information center
	 * entry; a count of 0 hides the badge.
	 */
	private void showNotReadInfomationCount(int count) {
		if (null == informationCenterView) {
			return;
		}
		if (null == informationCenterBadgeView) {
			informationCenterBadgeView = new BadgeView(this);
			informationCenterBadgeView.setTargetView(informationCenterView);
			informationCenterBadgeView.setBadgeGravity(Gravity.TOP
					| Gravity.LEFT);
			informationCenterBadgeView.setTextSize(5);
			informationCenterBadgeView.setBackground(getResources().getDrawable(
					R.drawable.point_red));
			informationCenterBadgeView.setPadding(3, 0, 3, 0);
		}
		if (count != 0) {
			informationCenterBadgeView.setText(caculateCount(count));
			informationCenterBadgeView.setVisibility(View.VISIBLE);
		} else {
			informationCenterBadgeView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Formats a badge number: 7 becomes " 7 " (the spaces pad a single digit), 42 stays "42", and
	 * 100 or more is capped at "99+".
	 */
	private String caculateCount(int count) {
		if (count < 10) {
			return " " + count + " ";
		} else if (count < 100) {
			return count + "";
		} else {
			return "99+";
		}
	}

	/**
	 * Starts the camera with EXTRA_OUTPUT pointing at a new file, so the full image is written
	 * there and not returned in the result Intent. That is why capturePath must be remembered
	 * until the result comes back.
	 */
	private void takePhoto() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// PHOTO_DIR is joined to the file name with no separator added, so it must end with
			// one.
			File destDir = new File(SPConstant.PHOTO_DIR);
			if (!destDir.exists()) {
				destDir.mkdirs();
			}
			// The name is "min" followed by a timestamp and ".jpg".
			String fileName = "min"
					+ DateFormat.format("yyyyMMdd_hhmmss",
							Calendar.getInstance(Locale.CHINA)) + ".jpg";
			capturePath = SPConstant.PHOTO_DIR + fileName;
			final Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("orientation", 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
					capturePath)));
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(intent, TAKE_PHOTO);
		} else {
			Toast.makeText(this, "存储卡不可用!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Lets any app that can pick an image answer. The returned Uri is resolved to a file path in
	 * onActivityResult.
	 */
	private void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_PHOTO);
	}

	/**
	 * Shows an action-sheet style dialog at the bottom of the screen. Its three buttons send their
	 * clicks to this activity's onClick. The custom view is set after show(), once the dialog
	 * window has been created.
	 */
	private void showTakePhotoDialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_take_photo, null);
		dialog = new AlertDialog.Builder(this,
				R.style.ActionSheetDialogStyle).create();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Lifts the sheet 10dp above the bottom edge.
		lp.y = DisplayUtil.dp2px(this, 10);
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		takePhotoButton = (Button) view.findViewById(R.id.take_photo_button);
		pickPhotoButton = (Button) view.findViewById(R.id.pick_photo_button);
		cancelButton = (Button) view.findViewById(R.id.cancel_button);
		takePhotoButton.setOnClickListener(this);
		pickPhotoButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
	}

	/**
	 * Does nothing if no dialog has been built or if it is already hidden.
	 */
	private void dismissTakePhotoDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * type is passed on as the "type" extra; onClick sends 0 to 3 from the four order entries.
	 */
	private void turnToMyOrderActivity(int type) {
		Intent intent = new Intent(this, MyOrderActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	/**
	 * Type 0 matches every order; any other type matches only orders whose show state equals it.
	 * An empty list gives 0.
	 */
	private int orderFilter(int type, ArrayList<OrderGroupItem> orderList) {
		int count = 0;
		for (int i = 0; i < orderList.size(); i++) {
			if (type == 0 || type == orderList.get(i).getShowState()) {
				if (orderList.get(i).getShowState() != 3) // show state 3 is never counted
					count++;
			}
		}
		return count;
	}

	/**
	 * Opens the online service chat page in WebViewActivity, passing its address as the "url"
	 * extra.
	 */
	private void turnToWebViewActivity() {
		 Intent intent=new Intent(this,WebViewActivity.class);
		 intent.putExtra("url", "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID");
		 startActivity(intent);
	}

	/**
	 * Both photo branches decode the image down-sampled toward 110dp square and then Base64-encode
	 * it, which keeps the upload close to the size the portrait is shown at. A result other than
	 * RESULT_OK uploads nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case ADD_PHOTO:
			break;
		case TAKE_PHOTO:
			if (resultCode == RESULT_OK) {
				// capturePath here is the camera output file chosen in takePhoto, or the one
				// restored in onCreate.
				SyncHelper.changePortrait(BitmapUtil.bitmapToBase64(BitmapUtil
						.decodeSampledBitmapFromFile(this.getResources(),
								capturePath, DisplayUtil.dp2px(this, 110),
								DisplayUtil.dp2px(this, 110))), handler);
			}
			break;
		case PICK_PHOTO:
			if (resultCode == RESULT_OK) {
				// Turning the picked content Uri into a file path can throw. Failures are logged
				// and the user gets a failure toast.
				try {
					capturePath = CacheUtil.getImageAbsolutePath(this, data.getData());
					SyncHelper.changePortrait(BitmapUtil.bitmapToBase64(BitmapUtil
							.decodeSampledBitmapFromFile(this.getResources(),
									capturePath, DisplayUtil.dp2px(this, 110),
									DisplayUtil.dp2px(this, 110))), handler);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "修改头像失败", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs on every return to this screen, so the profile, the order counts, the unread count and
	 * the certification state reflect changes made in the screens opened from here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		SyncHelper.getMyInfo(handler);
		SyncHelper.getOrderGroup(handler);
		SyncHelper.getInformation(
				CacheUtil.getInt(this, "USER_ID", -1), 1, 20, handler);
		SyncHelper.getDesignerInformation(CacheUtil.getInt(this,
				"USER_ID", 0), handler);
	}

	@Override
	public void onClick(View v) {
		// Routes clicks from both the page and the photo dialog. The dialog buttons dismiss the
		// dialog before starting their own action.
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.portrait_imageview:
			showTakePhotoDialog();
			break;
		case R.id.setting_button:
			startActivity(new Intent(this, SettingActivity.class));
			break;
		case R.id.all_order_layout:
			turnToMyOrderActivity(0);
			break;
		case R.id.wait_for_pay_layout:
			turnToMyOrderActivity(1);
			break;
		case R.id.has_payed_layout:
			turnToMyOrderActivity(2);
			break;
		case R.id.wait_for_evaluate_layout:
			turnToMyOrderActivity(3);
			break;
		case R.id.my_profile_layout:
			startActivity(new Intent(this, MyProfileActivity.class));
			break;
		case R.id.my_collection_layout:
			startActivity(new Intent(this, MyCollectionActivity.class));
			break;
		case R.id.my_discount_coupon_layout:
			startActivity(new Intent(this, MyDiscountCouponActivity.class));
			break;
		case R.id.self_center_activity_ll_fund: // 资金管理
			startActivity(new Intent(this, FundActivity.class));
			break;
		case R.id.self_center_activity_ll_return: // 退货单
			startActivity(new Intent(this, ReturnActivity.class));
			break;
		case R.id.information_center_layout:
			startActivity(new Intent(this, InformationCenterActivity.class));
			break;
		case R.id.self_center_activity_ll_invite: // 邀请码
			startActivity(new Intent(this, MyInviteActivity.class));
			break;
		case R.id.designer_reward_layout:
			// Status 1 opens the authentication screen, and 3 opens it as well as showing a toast.
			// Status 2 only shows a toast. Status 4 opens the reward screen with the designer
			// passed as the Serializable "item". Any other value does nothing.
			if (designer != null) {
				if (designer.getStatus() == 1) {
					startActivity(new Intent(this,
							DesignerAuthenticationActivity.class));
				} else if (designer.getStatus() == 2) {
					Toast.makeText(this, "您的设计师认证正在审核", Toast.LENGTH_SHORT)
							.show();
				} else if (designer.getStatus() == 3) {
					startActivity(new Intent(this,
							DesignerAuthenticationActivity.class));
					Toast.makeText(this, "您的设计师认证未通过审核",
							Toast.LENGTH_SHORT).show();
				} else if (designer.getStatus() == 4) {
					Intent intent = new Intent(SelfCenterActivity.this,
							DesignerRewardActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("item", designer);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			} else {
				Toast.makeText(this, "未获取设计师信息", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.online_service_layout:
			turnToWebViewActivity();
			break;
		case R.id.about_us_layout:
			startActivity(new Intent(this, ServeActivity.class));
			break;
		case R.id.cancel_button:
			dismissTakePhotoDialog();
			break;
		case R.id.take_photo_button:
			dismissTakePhotoDialog();
			takePhoto();
			break;
		case R.id.pick_photo_button:
			dismissTakePhotoDialog();
			pickPhoto();
			break;
		}
	}

}
