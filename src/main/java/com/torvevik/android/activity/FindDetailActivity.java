/*
 * Shows one discovery entry whose id comes from the launching intent, and lets the user add its
 * listed commodities to the cart or share the page. initData fires the detail and cart requests
 * with the shared handler, and every reply comes back through onHandleReceive; only the detail
 * reply sets item and calls initView, so no view is bound before data exists. The add-to-cart
 * dialog reads and mutates the colour and style check flags stored on the CommodityItem objects
 * inside item. If those lack colour-and-style data, it first fetches them and fills the dialog
 * when the reply arrives. The single dialog field is reused by the share dialog and the cart
 * dialog.
 */
package com.torvevik.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.torvevik.android.R;
import com.torvevik.android.adapter.ColorListViewAdapter;
import com.torvevik.android.adapter.CommodityDescriptionListViewAdapter;
import com.torvevik.android.adapter.CommodityGridViewAdapter;
import com.torvevik.android.adapter.TypeListViewAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.ColorItem;
import com.torvevik.android.entity.CommodityItem;
import com.torvevik.android.entity.FindItem;
import com.torvevik.android.entity.TypeItem;
import com.torvevik.android.entity.CommodityDescriptionItem;
import com.torvevik.android.sku.Content;
import com.torvevik.android.entity.wzy_bean.SearchGoodsInfo;
import com.torvevik.android.helper.ShareHelper;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.entity.PayMsg;
import com.torvevik.android.server.entity.PayMsgList;
import com.torvevik.android.tools.BitmapUtil;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;
import com.torvevik.android.view.BadgeView;
import com.torvevik.android.view.HorizontalListView;
import com.torvevik.android.view.NoScrollGridView;
import com.torvevik.android.view.NoScrollListView;

import java.util.ArrayList;

// 发现详情页
public class FindDetailActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * commodityLayout and videoLayout are swapped by the play button and swapped back by
	 * onBackPressed, so exactly one of them is visible.
	 */
	private LinearLayout commodityLayout;
	private LinearLayout backLayout;
	private RelativeLayout videoLayout;
	private Button shoppingCartButton;
	private Button shareButton;
	private Button playVideoButton;
	private TextView commodityDetailTitleTextView;
	private TextView commodityNameTextView;
	private TextView commodityDescriptionTextView;
	private TextView priceTextView;
	private NoScrollListView commodityDescriptionListView;
	private CommodityDescriptionListViewAdapter descriptionAdapter;
	private ImageView commodityImageView;
	private NoScrollGridView commodityGridView;
	private CommodityGridViewAdapter commodityAdapter;
	private VideoView videoView;
	/**
	 * Set by the play button and cleared by onBackPressed, so a back press closes the video before
	 * it can leave the activity.
	 */
	private boolean isVideoShowing = false;
	
	// 分享对话框部件
	private ImageView weixinFriendImageView;
	private ImageView weixinFriendCircleImageView;
	private ImageView qqZoneImageView;
	private ImageView weiboImageView;
	/**
	 * Shared by the share dialog and the add-to-cart dialog, so it always refers to whichever was
	 * shown last; the goods-detail (36) handler checks it before refreshing the cart dialog.
	 */
	private AlertDialog dialog;
	// Position of the commodity whose cart dialog was shown last, or -1 once the share dialog replaces it.
	private int cartDialogPosition = -1;
	
	// 加入购物车对话框部件
	private ImageView dialogCommodityImageView;
	// 加入购物车布局部件
	private TextView dialogCommodityNameTextView;
	private TextView dialogCommodityDescriptionTextView;
	/**
	 * The quantity lives only as this text. showSpecs and the plus, minus and confirm buttons
	 * parse it with Integer.parseInt, and loadDialogData resets it to "1".
	 */
	private TextView dialogCommodityNumberTextView;
	private TextView dialogCommodityPriceTextView;
	private HorizontalListView colorListView;
	private NoScrollGridView typeGridView;
	private Button addButton;
	private Button reduceButton;
	private Button asureEditButton;
	/**
	 * These adapters are replaced on every loadDialogData call and set to null when the cart
	 * dialog is dismissed.
	 */
	private ColorListViewAdapter colorAdapter;
	private TypeListViewAdapter typeAdapter;

	/**
	 * Created on the first cart count that arrives after initView, then reused for later counts.
	 */
	private BadgeView badgeView;
	private View countView;
	/**
	 * Null until the GET_FAXIAN_SUCCEED reply, and initView and the cart dialog code dereference
	 * it without a check.
	 */
	private FindItem item;
	private int id;
	private String title;
	
	//记录是否已经登录
	private boolean isLogin = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_detail);
		// Views are not bound here because initView needs the fetched item, so binding waits for
		// the detail reply.
		initData();
	}

	// 初始化数据
	private void initData() {
		// Dismissed by either the GET_FAXIAN_SUCCEED or the GET_FAXIAN_FAILED branch of
		// onHandleReceive.
		showLoadingDialog("数据获取中...");
		
		// Falls back to -1 when the intent has no "id", and that value is still sent to getFaXian.
		id = getIntent().getIntExtra("id", -1);
		title = getIntent().getStringExtra("title");
		
		// The two replies can arrive in either order. If the cart count comes first, countView is
		// still null, so showShoppingCartCount skips it until a later cart reply.
		SyncHelper.getFaXian(id, handler);
		//获取购物车数量
		SyncHelper.getCart(false, handler);
	}
	
	// 初始化界面
	private void initView() {
		// Precondition: item is non-null, because this runs only from the GET_FAXIAN_SUCCEED
		// branch right after item is assigned.
		commodityLayout = (LinearLayout) findViewById(R.id.commodity_layout);
		videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		shoppingCartButton = (Button) findViewById(R.id.shopping_cart_button);
		shareButton = (Button) findViewById(R.id.share_button);
		playVideoButton = (Button) findViewById(R.id.play_video_button);
		commodityDetailTitleTextView = (TextView) findViewById(R.id.commodity_detail_title_textview);
		commodityNameTextView = (TextView) findViewById(R.id.commodity_name_textview);
		commodityDescriptionTextView = (TextView) findViewById(R.id.commodity_description_textview);
		priceTextView = (TextView) findViewById(R.id.price_textview);
		commodityDescriptionListView = (NoScrollListView) findViewById(R.id.commodity_description_listview);
		commodityImageView = (ImageView) findViewById(R.id.commodity_imageview);
		commodityGridView = (NoScrollGridView) findViewById(R.id.commodity_gridview);
		videoView = (VideoView) findViewById(R.id.commodity_videoview);
		
		countView = findViewById(R.id.count_view);
		
		commodityNameTextView.setText(item.getTitle());
		commodityDescriptionTextView.setText(item.getDescription());
		priceTextView.setText("¥" + item.getPrice());
		commodityDetailTitleTextView.setText(title);
		
		// Only description entries of type 2 add their image URL. For types [1, 2, 2] the adapter
		// gets two pictures, in list order.
		ArrayList<String> pictures = new ArrayList<String>();
		for (CommodityDescriptionItem description : item.getDescriptionItems()) {
			if (description.getType() == 2) {
				pictures.add(description.getImageUrl());
			}
		}
		descriptionAdapter = new CommodityDescriptionListViewAdapter(this, R.layout.item_commodity_description_listview, pictures.toArray(new String[0]));
		// Each CommodityItem becomes the bean the grid adapter takes, in the same order. A grid
		// position is therefore also an index into item.getCommodityItems(), which the cart
		// callback relies on.
		ArrayList<SearchGoodsInfo.DataBean.RecordListBean> goods = new ArrayList<SearchGoodsInfo.DataBean.RecordListBean>();
		for (CommodityItem commodity : item.getCommodityItems()) {
			goods.add(new SearchGoodsInfo.DataBean.RecordListBean(commodity.getCommodityId(), commodity.getName(), commodity.getSmallUrl(), "" + commodity.getPrice()));
		}
		commodityAdapter = new CommodityGridViewAdapter(this, R.layout.item_commodity_gridview, false, true, goods);
		commodityAdapter.setOnCommodityClickListener(new CommodityGridViewAdapter.OnCommodityClickListener() {
			@Override
			public void onShoppingCartClick(int position, CommodityItem item) {
				showAddToShoppingCartDialog(position);
			}

			@Override
			public void onCommodityClick(int position, SearchGoodsInfo.DataBean.RecordListBean commodity) {
				Intent intent = new Intent(FindDetailActivity.this, CommodityDetailActivity.class);
				intent.putExtra("id", commodity.getId());
				startActivity(intent);
			}

			public void onCollectClick(int position, CommodityItem commodity,
					boolean isCollect) {

			}
		});
		
		commodityDescriptionListView.setAdapter(descriptionAdapter);
		commodityGridView.setAdapter(commodityAdapter);

		// For type 1, getImageUrl holds the video address. It feeds both the VideoView and the
		// thumbnail below.
		if (item.getType() == 1) {
			videoView.setMediaController(new MediaController(this));
			videoView.setVideoURI(Uri.parse(item.getImageUrl()));
		}
		// A type 2 entry shows a network image sized to the window width by 250dp. A type other
		// than 1 or 2 matches neither branch, so the image is left unset and the play button keeps
		// its layout visibility.
		if (item.getType() == 2) {
			playVideoButton.setVisibility(View.GONE);
			HttpUtil.LoadImageByUrl(this, commodityImageView, "http://api.shop.example/" + item.getImageUrl(), DisplayUtil.getWindowWidth(this), DisplayUtil.dp2px(this, 250));
		}
		else if (item.getType() == 1) {
			playVideoButton.setVisibility(View.VISIBLE);
			commodityImageView.setImageBitmap(BitmapUtil.createVideoThumbnail(item.getImageUrl(), DisplayUtil.getWindowWidth(this), DisplayUtil.dp2px(this, 250)));
		}
		
		// Listeners are attached only here, so before the detail arrives these views ignore taps.
		backLayout.setOnClickListener(this);
		shoppingCartButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		playVideoButton.setOnClickListener(this);
	}
	
	// 显示购物车项目数
	private void showShoppingCartCount(int count) {
		// countView is null until initView runs, so counts that arrive earlier are dropped.
		if (countView != null) {
			if (badgeView == null) {
				badgeView = new BadgeView(this);
				badgeView.setTargetView(countView);
				badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
				badgeView.setTextSize(8);
				badgeView.setBackground(getResources().getDrawable(R.drawable.point_red));
			}
			// A zero count uses INVISIBLE rather than GONE, so the badge keeps its place in the
			// layout.
			if (count != 0) {
				badgeView.setBadgeCount(count);
				badgeView.setVisibility(View.VISIBLE);
			} else {
				badgeView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	// 接收异步任务的消息
	@Override
	protected void onHandleReceive(Message msg) {
		switch (msg.what) {
		case HandlerConstant.GET_FAXIAN_FAILED: // 获取发现详情失败
			dismissLoadingDialog();
			Toast.makeText(this, "获取发现详情失败", Toast.LENGTH_SHORT).show();
			break;
		case HandlerConstant.GET_GOODS_FAILED: // 获取商品详情失败
			Toast.makeText(this, "获取商品详情失败", Toast.LENGTH_SHORT).show();
			break;
		case HandlerConstant.GET_FAXIAN_SUCCEED: // 获取发现详情成功
			dismissLoadingDialog();
			// item must be assigned before initView, which reads it at once.
			item = (FindItem) msg.obj;
			initView();
			break;
		// Reply to getGoodsInfo; the fetched commodity, with its colours and styles, replaces the
		// entry of the same id.
		case HandlerConstant.GET_GOODS_SUCCEED: // 获取商品详情成功
			// The loop keeps going after a match, so every entry that shares the fetched id is
			// replaced.
			for (int i = 0; i < item.getCommodityItems().size(); i++) {
				if (item.getCommodityItems().get(i).getCommodityId() == ((CommodityItem) msg.obj).getCommodityId()) {
					item.getCommodityItems().set(i, (CommodityItem) msg.obj);
					// The refresh runs only if the showing dialog is the cart dialog for this same
					// index. The share dialog sets cartDialogPosition to -1, so it never matches.
					if (dialog != null && dialog.isShowing() && cartDialogPosition == i) {
						loadDialogData(i);
					}
				}
			}
			break;
		case HandlerConstant.ADD_OR_EDIT_CART_SUCCEED: // 添加购物车成功
			// This closes the "提交中..." loading dialog opened by the confirm button.
			dismissLoadingDialog();
			Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
			
			break;
		// The four cart failure codes fall through to one shared toast.
		case HandlerConstant.ADD_OR_EDIT_CART_FAILED_FOR_GOODS_OFFLINE: // 商品已下架
		case HandlerConstant.ADD_OR_EDIT_CART_FAILED_FOR_NO_SUCH_GOODS: // 商品不存在
		case HandlerConstant.ADD_OR_EDIT_CART_FAILED_FOR_GOODS_NOT_ENOUGH: // 库存不足
		case HandlerConstant.ADD_OR_EDIT_CART_FAILED: // 添加购物车失败
			dismissLoadingDialog();
			Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();
			
			break;
			
		// The failure codes go to the login screen with the "relogin" action.
		case 1: // 重新登录失败
		case 2:
		case HandlerConstant.LOGIN_THIRD_PART_FAILED:
			dismissLoadingDialog();
			Toast.makeText(FindDetailActivity.this, "重新登录失败", Toast.LENGTH_SHORT).show();
			// Codes 1 and 2 are handled the same as LOGIN_THIRD_PART_FAILED.
			Intent intentReLogin = new Intent(FindDetailActivity.this, MyLoginActivity.class);
			intentReLogin.setAction("relogin");
			startActivity(intentReLogin);
			break;
			
		case 0: // 重新登录成功
		case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
			dismissLoadingDialog();
			Toast.makeText(FindDetailActivity.this, "重新登录成功", Toast.LENGTH_SHORT).show();
			break;

		case 301: // 获取购物车时未登录
			dismissLoadingDialog();
			// isLogin starts true and is only ever set to false, so at most one re-login attempt
			// is made per activity instance. Any later 301 only dismisses the loading dialog.
			if (isLogin) {
				isLogin = false;
				// The order of attempts is a cached UID first, then cached phone and password, and
				// otherwise the login screen with the "login" action.
				if (!CacheUtil.getString(this, "UID", "").equals("")) {
					SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
				} else {
					if (CacheUtil.getString(this, "TELEPHONE", "").equals("")
						|| CacheUtil.getString(this, "PASSWD", "").equals("")) {
						Intent intent = new Intent(this, MyLoginActivity.class);
						intent.setAction("login");
						startActivity(intent);
					} else {
						Toast.makeText(FindDetailActivity.this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
						showLoadingDialog("重新登录中...");
						SyncHelper.login(FindDetailActivity.this, CacheUtil.getString(FindDetailActivity.this, "TELEPHONE", ""), CacheUtil.getString(FindDetailActivity.this, "PASSWD", ""), handler);
					}
				}
			}
			break;
		case HandlerConstant.GET_CART_SUCCEED: // 获取购物车成功
			// The elements are not inspected, so the badge shows how many entries the list holds.
			ArrayList<?> items = (ArrayList<?>) msg.obj;
			showShoppingCartCount(items.size());
			break;
		default:
			break;
		}
	}
	
	// 点击事件
	@Override
	public void onClick(View v) {
		// The share dialog's icons also route here, because showShareDialog registers this
		// activity as their listener.
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.share_button:
			showShareDialog();
			break;
		case R.id.shopping_cart_button:
			Intent intent = new Intent(this, ShoppingCartActivity.class);
			startActivity(intent);
			break;
		case R.id.play_video_button:
			commodityLayout.setVisibility(View.GONE);
			videoLayout.setVisibility(View.VISIBLE);
			videoView.requestFocus();
			videoView.start();
			isVideoShowing = true;
			break;
		case R.id.weixin_friend_imageview:
			// The share dialog is closed before sharing starts. Each platform case then decodes
			// the same logo at 30dp square and differs only in the platform name passed.
			dismissShareDialog();
            Bitmap weixinFriendBitmap = BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.logo_white
            		, DisplayUtil.dp2px(this, 30), DisplayUtil.dp2px(this, 30));
			ShareHelper.showShareBitmap("优选商城", "我们只出柜", weixinFriendBitmap, getResources().getString(R.string.share_url), Wechat.NAME);
			break;
		case R.id.weixin_friend_circle_imageview:
			dismissShareDialog();
            Bitmap weixinFriendCircleBitmap = BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.logo_white
            		, DisplayUtil.dp2px(this, 30), DisplayUtil.dp2px(this, 30));
			ShareHelper.showShareBitmap("优选商城", "我们只出柜", weixinFriendCircleBitmap, getResources().getString(R.string.share_url), WechatMoments.NAME);
			break;
		case R.id.qq_zone_imageview:
			dismissShareDialog();
            Bitmap qqZoneBitmap = BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.logo_white
            		, DisplayUtil.dp2px(this, 30), DisplayUtil.dp2px(this, 30));
			ShareHelper.showShareBitmap("优选商城", "我们只出柜", qqZoneBitmap, getResources().getString(R.string.share_url), QZone.NAME);
			break;
		case R.id.weibo_imageview:
			dismissShareDialog();
            Bitmap weiboBitmap = BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.logo_white
            		, DisplayUtil.dp2px(this, 30), DisplayUtil.dp2px(this, 30));
			ShareHelper.showShareBitmap("优选商城", "我们只出柜", weiboBitmap, getResources().getString(R.string.share_url), SinaWeibo.NAME);
			break;
		default:
			break;
		}
	}
	
	// 监听返回键
	@Override
	public void onBackPressed() {
		if (isVideoShowing) {
			// canPause is checked first, then the view returns to the commodity layout whether or
			// not the video was paused.
			if (videoView.canPause()) {
				videoView.pause();
			}
			commodityLayout.setVisibility(View.VISIBLE);
			videoLayout.setVisibility(View.GONE);
			isVideoShowing = false;
		} else {
			super.onBackPressed();
		}
	}
	/**
	 * Clears every colour. Click handlers call this before setting one, so at most one colour is
	 * checked at a time.
	 */
	private void setColorChecked(ArrayList<ColorItem> items, boolean isChecked) {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setIsCheck(isChecked);
		}
	}
	private void setTypeChecked(ArrayList<TypeItem> items, boolean isChecked) {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setIsCheck(isChecked);
		}
	}
	// 获取某种型号的价格
	private double getPrice(CommodityItem item, String color, String style, int number) {
		for (int i = 0; i < item.getColorAndStyles().size(); i++) {
			if (item.getColorAndStyles().get(i).getColorContent().equals(color)
					&& item.getColorAndStyles().get(i).getStyleName().equals(style)) {
				return item.getColorAndStyles().get(i).getSalePrice() / 100.0 * (double) number;
			}
		}
		return 0.0;
	}
	// 获取某种型号的id
	private int getColorAndStyleId(CommodityItem item, String color, String style) {
		for (int i = 0; i < item.getColorAndStyles().size(); i++) {
			if (item.getColorAndStyles().get(i).getColorContent().equals(color)
					&& item.getColorAndStyles().get(i).getStyleName().equals(style)) {
				return item.getColorAndStyles().get(i).getId();
			}
		}
		return 0;
	}
	// 获取选中的颜色
	private ColorItem getColor(ArrayList<ColorItem> items) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).isCheck()) {
				return items.get(i);
			}
		}
		return null;
	}
	// 获取选中的类型
	private TypeItem getType(ArrayList<TypeItem> items) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).isCheck()) {
				return items.get(i);
			}
		}
		return null;
	}
	
	// 获取某个颜色和类型下的小图URL
	private String getSmallUrl(CommodityItem item, String color, String style) {
		for (int i = 0; i < item.getColorAndStyles().size(); i++) {
			if (item.getColorAndStyles().get(i).getColorContent().equals(color)
					&& item.getColorAndStyles().get(i).getStyleName().equals(style)) {
				return item.getColorAndStyles().get(i).getUrl();
			}
		}
		return "";
	}
	// 颜色、类型选中或不可选时刷新列表和价格
	private void showSpecs(CommodityItem commodity, ArrayList<Content> colors, ArrayList<Content> types) {
		colors.clear();
		for (ColorItem color : commodity.getColorItems()) {
			colors.add(content(color.getName(), color.isCheck(), color.isCheckable()));
		}
		types.clear();
		for (TypeItem type : commodity.getTypeItems()) {
			types.add(content(type.getType(), type.isCheck(), type.isCheckable()));
		}
		colorAdapter.notifyDataSetChanged();
		typeAdapter.notifyDataSetChanged();
		int number = Integer.parseInt(dialogCommodityNumberTextView.getText().toString());
		ColorItem sColor = getColor(commodity.getColorItems());
		TypeItem sType = getType(commodity.getTypeItems());
		if (sColor != null && sType != null) {
			dialogCommodityPriceTextView.setText("¥" + getPrice(commodity, sColor.getColor(), sType.getType(), number));
		} else {
			// Until both a colour and a type are checked, the commodity's base price is shown with
			// the "起" suffix, and the quantity is ignored.
			dialogCommodityPriceTextView.setText("¥" + commodity.getPrice() + "起");
		}
	}
	/**
	 * The state is "0" for checked, "1" for selectable and "2" for disabled. Checked wins: an item
	 * with isCheck true reports "0" even if it is not checkable.
	 */
	private Content content(String name, boolean isCheck, boolean isCheckable) {
		Content content = new Content();
		content.setGoodsContentValue(name);
		content.setStates(isCheck ? "0" : isCheckable ? "1" : "2");
		return content;
	}
	// 颜色数据源变动的时候对类型数据源进行相应变动
	private void typeFilter(String color, ArrayList<TypeItem> items) {
		for (int i = 0; i < items.size(); i++) {
			if (color == null) {
				items.get(i).setIsCheckable(true);
			} else {
				boolean isExist = isColorExist(color, items.get(i).getColorItems());								// 该类型是否存在所选颜色
				items.get(i).setIsCheckable(isExist);			// 若该类型存在所选颜色则可用，否则不可用
				items.get(i).setIsCheck(isExist && items.get(i).isCheck());	// 若该类型存在所选颜色且自身已选中则选中，否则不选中
			}
		}
	}
	// 类型数据源变动的时候对颜色数据源进行相应变动
	private void colorFilter(String type, ArrayList<ColorItem> items) {
		for (int i = 0; i < items.size(); i++) {
			if (type == null) {
				items.get(i).setIsCheckable(true);
			} else {
				boolean isExist = isTypeExist(type, items.get(i).getTypeItems());								// 该颜色是否存在所选类型
				items.get(i).setIsCheckable(isExist);							// 若该颜色存在所选类型则可用，否则不可用
				items.get(i).setIsCheck(isExist && items.get(i).isCheck());	// 若该颜色存在所选类型且自身已选中则选中，否则不选中
			}
		}
	}
	// 该类型是否存在所选颜色
	private boolean isColorExist(String color, ArrayList<ColorItem> items) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getColor().equals(color)) {
				return true;
			}
		}
		return false;
	}
	// 该颜色是否存在所选类型
	private boolean isTypeExist(String type, ArrayList<TypeItem> items) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getType().equals(type)) {
				return true;
			}
		}
		return false;
	}
	
	// 显示分享对话框
	private void showShareDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
		dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
		// The field now holds the share dialog, so -1 stops a late goods-detail reply from
		// refreshing a cart dialog.
		cartDialogPosition = -1;
		weixinFriendImageView = (ImageView) view.findViewById(R.id.weixin_friend_imageview);
		weixinFriendCircleImageView = (ImageView) view.findViewById(R.id.weixin_friend_circle_imageview);
		qqZoneImageView = (ImageView) view.findViewById(R.id.qq_zone_imageview);
		weiboImageView = (ImageView) view.findViewById(R.id.weibo_imageview);
		// The weibo icon is hidden, so only three share targets can be tapped.
		weiboImageView.setVisibility(View.GONE);
		
		weixinFriendImageView.setOnClickListener(this);
		weixinFriendCircleImageView.setOnClickListener(this);
		qqZoneImageView.setOnClickListener(this);
		weiboImageView.setOnClickListener(this);
		// The custom view is set after show(), so it replaces the AlertDialog's own layout instead
		// of being overwritten when the dialog is first created.
		dialog.show();
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		// The dialog is the window width minus a 10dp margin on each side.
		dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 10) *2, LayoutParams.WRAP_CONTENT);
	}
	
	// 关闭分享对话框
	private void dismissShareDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	private void showAddToShoppingCartDialog(final int position) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_place_order, null);
		dialog = new AlertDialog.Builder(this, R.style.ActionSheetDialogStyle).create();
		// The position is recorded before any request, so the GET_GOODS_SUCCEED branch can tell
		// whether this dialog is still the one showing.
		cartDialogPosition = position;
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		
		dialogCommodityImageView = (ImageView) view.findViewById(R.id.dialog_commodity_imageview);
		addButton = (Button) view.findViewById(R.id.add_button);
		reduceButton = (Button) view.findViewById(R.id.reduce_button);
		asureEditButton = (Button) view.findViewById(R.id.asure_edit_button);
		dialogCommodityNameTextView = (TextView) view.findViewById(R.id.dialog_commodity_name_textview);
		dialogCommodityDescriptionTextView = (TextView) view.findViewById(R.id.dialog_commodity_description_textview);
		dialogCommodityNumberTextView = (TextView) view.findViewById(R.id.dialog_commodity_number_textview);
		dialogCommodityPriceTextView = (TextView) view.findViewById(R.id.dialog_commodity_price_textview);
		colorListView = (HorizontalListView) view.findViewById(R.id.commodity_color_listview);
		typeGridView = (NoScrollGridView) view.findViewById(R.id.dialog_commodity_type_gridview);
		
		// All three buttons stay disabled until loadDialogData has data to act on.
		addButton.setEnabled(false);
		reduceButton.setEnabled(false);
		asureEditButton.setEnabled(false);
		
		// 已有颜色和型号数据时直接加载，否则先请求商品详情
		if (item.getCommodityItems().get(position).getColorAndStyles() != null) {
			loadDialogData(position);
		} else {
			SyncHelper.getGoodsInfo(item.getCommodityItems().get(position).getCommodityId(), handler);
		}
		
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		// The dialog spans the full width and three quarters of the window height.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, DisplayUtil.getWindowHeight(this) * 3 / 4);
	}
	
	// 关闭加入购物车对话框
	private void dismissAddToShoppingCartDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	// 数据获取成功之后再为Dialog添加数据
	private void loadDialogData(final int position) {
		addButton.setEnabled(true);
		reduceButton.setEnabled(true);
		asureEditButton.setEnabled(true);
		
		HttpUtil.LoadImageByUrl(this, dialogCommodityImageView, "http://api.shop.example/" + item.getCommodityItems().get(position).getSmallUrl(), DisplayUtil.dp2px(this, 90), DisplayUtil.dp2px(this, 90));
		dialogCommodityNameTextView.setText(item.getCommodityItems().get(position).getName());
		// The description shown is the discovery entry's, not the commodity's.
		dialogCommodityDescriptionTextView.setText(item.getDescription());
		dialogCommodityNumberTextView.setText("1");
		ColorItem sColor = getColor(item.getCommodityItems().get(position).getColorItems());
		TypeItem sType = getType(item.getCommodityItems().get(position).getTypeItems());
		if (sColor != null && sType != null) {
			dialogCommodityPriceTextView.setText("¥" + getPrice(item.getCommodityItems().get(position), sColor.getColor(), sType.getType(), 1));
		} else {
			dialogCommodityPriceTextView.setText("¥" + item.getCommodityItems().get(position).getPrice() + "起");
		}
		
		// Captured so the click handlers work on the entry as it was at this call. A later
		// replacement triggers another loadDialogData, which captures the new one.
		final CommodityItem commodity = item.getCommodityItems().get(position);
		final ArrayList<Content> colors = new ArrayList<Content>();
		final ArrayList<Content> types = new ArrayList<Content>();
		colorAdapter = new ColorListViewAdapter(this, R.layout.item_color_listview, colors);
		typeAdapter = new TypeListViewAdapter(this, R.layout.item_type_listview, types);
		showSpecs(commodity, colors, types);
		colorAdapter.setOnColorClickListener(new ColorListViewAdapter.OnColorClickListener() {
			@Override
			public void onCheck(int i, Content content, ArrayList<Content> list) {
				ColorItem color = commodity.getColorItems().get(i);
				// Tapping the checked colour unchecks it. typeFilter then gets null and re-enables
				// every type.
				boolean isCheck = !color.isCheck();
				setColorChecked(commodity.getColorItems(), false);
				color.setIsCheck(isCheck);
				typeFilter(isCheck ? color.getColor() : null, commodity.getTypeItems());
				showSpecs(commodity, colors, types);
			}
		});
		typeAdapter.setOnTypeClickListener(new TypeListViewAdapter.OnTypeClickListener() {
			@Override
			public void onTypeClick(int i, Content content) {
				TypeItem type = commodity.getTypeItems().get(i);
				boolean isCheck = !type.isCheck();
				setTypeChecked(commodity.getTypeItems(), false);
				type.setIsCheck(isCheck);
				colorFilter(isCheck ? type.getType() : null, commodity.getColorItems());
				showSpecs(commodity, colors, types);
			}
		});
		colorListView.setAdapter(colorAdapter);
		typeGridView.setAdapter(typeAdapter);
		
		// 加法按钮
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No upper limit is applied to the quantity.
				dialogCommodityNumberTextView.setText((Integer.parseInt(dialogCommodityNumberTextView.getText().toString()) + 1) + "");
				int number = Integer.parseInt(dialogCommodityNumberTextView.getText().toString());
				ColorItem sColor = getColor(item.getCommodityItems().get(position).getColorItems());
				TypeItem sType = getType(item.getCommodityItems().get(position).getTypeItems());
				if (sColor != null && sType != null) {
					dialogCommodityPriceTextView.setText("¥" + getPrice(item.getCommodityItems().get(position), sColor.getColor(), sType.getType(), number));
				} else {
					dialogCommodityPriceTextView.setText("¥" + item.getCommodityItems().get(position).getPrice() + "起");
				}
			}
		});
		// 减法按钮
		reduceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The quantity never drops below 1. At 1 the tap does nothing.
				if (Integer.parseInt(dialogCommodityNumberTextView.getText().toString()) > 1) {
					dialogCommodityNumberTextView.setText((Integer.parseInt(dialogCommodityNumberTextView.getText().toString()) - 1) + "");
					int number = Integer.parseInt(dialogCommodityNumberTextView.getText().toString());
					ColorItem sColor = getColor(item.getCommodityItems().get(position).getColorItems());
					TypeItem sType = getType(item.getCommodityItems().get(position).getTypeItems());
					if (sColor != null && sType != null) {
						dialogCommodityPriceTextView.setText("¥" + getPrice(item.getCommodityItems().get(position), sColor.getColor(), sType.getType(), number));
					} else {
						dialogCommodityPriceTextView.setText("¥" + item.getCommodityItems().get(position).getPrice() + "起");
					}
				} 
			}
		});
		// 确定按钮
		asureEditButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int number = Integer.parseInt(dialogCommodityNumberTextView.getText().toString());
				ColorItem colorItem = getColor(item.getCommodityItems().get(position).getColorItems());
				TypeItem typeItem = getType(item.getCommodityItems().get(position).getTypeItems());
				// Colour is validated before type, so with neither selected only the colour prompt
				// appears.
				if (colorItem == null) {
					Toast.makeText(FindDetailActivity.this, "请选择一种颜色", Toast.LENGTH_SHORT).show();
				} else if (typeItem == null) {
					Toast.makeText(FindDetailActivity.this, "请选择一种类型", Toast.LENGTH_SHORT).show();
				} else {
					// Dismissing here also fires the dismiss listener, which nulls the list views
					// and adapters before the request is sent.
					dismissAddToShoppingCartDialog();
					showLoadingDialog("提交中...");
					
					ArrayList<PayMsg> payMsg = new ArrayList<PayMsg>();
					PayMsg msg = new PayMsg();
					msg.setGoodsName(item.getCommodityItems().get(position).getName());
					msg.setGoodsColorStyleId(getColorAndStyleId(item.getCommodityItems().get(position), colorItem.getColor(), typeItem.getType()));
					msg.setGoodsId(item.getCommodityItems().get(position).getCommodityId());
					msg.setGoodsSmallUrl(getSmallUrl(item.getCommodityItems().get(position), colorItem.getColor(), typeItem.getType()));
					msg.setGoodsAmount(number);
					msg.setGoodsColor(colorItem.getColor());
					msg.setGoodsStyle(typeItem.getType());
					msg.setColorName(colorItem.getName());
					payMsg.add(msg);
					PayMsgList msgList = new PayMsgList();
					msgList.setPayMsg(payMsg);
					
					// The cart request carries one PayMsg serialised by Gson. Its reply lands in
					// the ADD_OR_EDIT_CART branches, which close the loading dialog.
					SyncHelper.addOrEditCart(0, item.getCommodityItems().get(position).getCommodityId(), new Gson().toJson(msgList), handler);
				}
			}
		});
		
		// 弹出框消失的时候将控件置空，释放内存，以便下一次重新创建
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Only the list views and adapters are cleared. The text views and buttons keep
				// pointing at the old dialog's views until the next showAddToShoppingCartDialog
				// rebinds them.
				colorListView = null;
				typeGridView = null;
				colorAdapter = null;
				typeAdapter = null;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The badge is refreshed each time the activity returns to the foreground, for example
		// after leaving ShoppingCartActivity.
		SyncHelper.getCart(false, handler);
	}
}
