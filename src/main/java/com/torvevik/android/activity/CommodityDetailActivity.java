/*
 * Shows the detail screen for one commodity whose id arrives as an intent extra. Startup sends
 * requests for goods detail, cart contents and share parameters, and every reply comes back
 * through onHandleReceive. The first goods reply builds the detail page and sends a second goods
 * request by id; a CommodityItem reply then appends three more pages. The four tab headers, the
 * ViewPager and a sliding mark line stay in step through currentPosition and changeSelectPager.
 * The class also keeps the cart badge current, shows the share dialog, plays video in an overlay
 * and resets cart selection state on the way out.
 */
package com.torvevik.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.constant.PigHandlerConstant;
import com.torvevik.android.entity.CommodityItem;
import com.torvevik.android.entity.MyInviter;
import com.torvevik.android.entity.wzy_bean.CartInfo;
import com.torvevik.android.entity.wzy_bean.GoodsDetailInfo;
import com.torvevik.android.entity.wzy_bean.SkuInfo;
import com.torvevik.android.fragment.CartFragment;
import com.torvevik.android.fragment.CommodityCommentFragment;
import com.torvevik.android.fragment.CommodityDetailFragment;
import com.torvevik.android.fragment.CommodityParameterFragment;
import com.torvevik.android.fragment.CommodityRecommendFragment;
import com.torvevik.android.helper.ShareHelper;
import com.torvevik.android.server.HttpsHelper;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.SyncHelper1;
import com.torvevik.android.server.entity.GetShareBean;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.view.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "CommodityDetailActivity";
    private LinearLayout backLayout;
    private Button shareButton;
    private LinearLayout commodityLayout;
    private RelativeLayout videoLayout;
    private VideoView videoView;

    private Button shoppingCartButton;
    private TextView detailTextView;
    private TextView recommendTextView;
    private TextView standardTextView;
    private TextView commentTextView;

    private View markLine;
    private View countView;

    private ViewPager commodityDetailViewPager;

    private ArrayList<Fragment> fragmentList;
    private CommodityDetailFragment detailFragment;
    /**
     * Index of the selected tab, 0 to 3. It is also the start point of the next mark-line
     * animation, so it must be read before it is overwritten.
     */
    private int currentPosition;
    /**
     * Gap between two tab headers in pixels. Both this and tabWidth stay 0 until the first global
     * layout measures the tabs.
     */
    private int dividerWidth;
    private int tabWidth;
    private BadgeView badgeView;
    private ImageView weixinFriendImageView, weixinFriendCircleImageView, qqZoneImageView, weiboImageView;
    private AlertDialog dialog;
    private String mShareTitle;
    private String mShareBody;
    private String mSharePicImage;
    private String mShareShareUrl;
    /**
     * Makes the 301 re-login run at most once in this activity's life, because the first attempt
     * sets it to false.
     */
    private boolean isLogin = true;
    private SkuInfo.DataBean skuData;
    private GoodsDetailInfo.DataBean data;
    private String mUserInviteCode;
    /**
     * Set to true when the cart request reports the user is not logged in, and nothing in this
     * class clears it again. While true, the cart button opens the login screen instead of the
     * cart.
     */
    private boolean flag;
    /**
     * True while the video overlay covers the commodity layout. Back uses it to close the overlay
     * instead of leaving the screen.
     */
    private boolean isVideoShowing;
    private TextView commodityDetailTitleTextView;
    /**
     * Goods id from the launching intent, or -1 when the extra is missing.
     */
    private int id;

    @Override
    protected void onHandleReceive(Message msg) {
        // Replies from SyncHelper, SyncHelper1 and HttpsHelper arrive here, because each request
        // is given this activity's handler.
        switch (msg.what) {
            // Codes 0 and LOGIN_THIRD_PART_SUCCESSFUL both mean the re-login worked. Codes 1, 2
            // and LOGIN_THIRD_PART_FAILED all open the login screen with action "relogin".
            case 0:
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录成功", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent1 = new Intent(this, MyLoginActivity.class);
                intent1.setAction("relogin");
                startActivity(intent1);
                break;
            case 2:
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent2 = new Intent(this, MyLoginActivity.class);
                intent2.setAction("relogin");
                startActivity(intent2);
                break;
            // Code 301 starts a single re-login attempt. A stored UID is tried first, then a
            // stored telephone and password pair. If neither is present, the login screen opens
            // with action "login". Only the telephone path shows a loading dialog.
            case 301: {
                dismissLoadingDialog();
                if (isLogin) {
                    isLogin = false;
                    if (!CacheUtil.getString(CommodityDetailActivity.this, "UID", "").equals("")) {
                        SyncHelper.authorizeLogin(CommodityDetailActivity.this, CacheUtil.getString(CommodityDetailActivity.this, "UID", ""), handler);
                    } else if (!CacheUtil.getString(CommodityDetailActivity.this, "TELEPHONE", "").equals("") && !CacheUtil.getString(CommodityDetailActivity.this, "PASSWD", "").equals("")) {
                        Toast.makeText(CommodityDetailActivity.this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
                        showLoadingDialog("重新登录中...");
                        SyncHelper.login(CommodityDetailActivity.this, CacheUtil.getString(CommodityDetailActivity.this, "TELEPHONE", ""), CacheUtil.getString(CommodityDetailActivity.this, "PASSWD", ""), handler);
                    } else {
                        Intent intent = new Intent(CommodityDetailActivity.this, MyLoginActivity.class);
                        intent.setAction("login");
                        startActivity(intent);
                    }
                }
            }
            break;
            case 122222:
                Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
                break;
            case 11111111:
                skuData = (SkuInfo.DataBean) msg.obj;
                break;
            // The first goods reply builds the single detail page and sets the pager adapter.
            // addTabPages later calls getAdapter(), so the CommodityItem reply must arrive after
            // this case has run.
            case HandlerConstant.GET_GOODS_SUCCEED1:
                dismissLoadingDialog();
                data = (GoodsDetailInfo.DataBean) msg.obj;
                data.getId();
                initFragment();
                SyncHelper.getGoodsInfo(id, handler);
                break;
            case HandlerConstant.GET_GOODS_SUCCEED:
                // Adds the specification, recommendation and comment pages as positions 1 to 3.
                addTabPages((CommodityItem) msg.obj);
                break;
            case HandlerConstant.GET_GOODS_FAILED:
                dismissLoadingDialog();
                Toast.makeText(CommodityDetailActivity.this, "获取商品失败", Toast.LENGTH_SHORT).show();
                break;
            case 48:
                // Shows the size of the reply list on the cart badge.
                List<CartInfo.DataBean> shopData2 = (ArrayList<CartInfo.DataBean>) msg.obj;
                showShoppingCartCount(shopData2.size());
                break;
            case 336:
                MyInviter inviter = (MyInviter) msg.obj;
                // Keeps the invite code from the inviter reply.
                mUserInviteCode = inviter.getUserCode();
                if (inviter.getInfo().isEmpty()) {
                }
                break;
            // Caches the four share parameters used by the share icon clicks. Until this reply
            // arrives, those fields stay null.
            case PigHandlerConstant.GET_SHARE_SUCCESS:
                GetShareBean getShareBean = (GetShareBean) msg.obj;
                Log.e(TAG, "GetShareBean: " + getShareBean.toString());
                GetShareBean.DataBean shareBeanData = getShareBean.getData();
                mShareTitle = shareBeanData.getShareParamSubject();
                mShareBody = shareBeanData.getShareParamBody();
                mSharePicImage = shareBeanData.getShareParamImg();
                mShareShareUrl = shareBeanData.getShareParamUrl();
                break;
            case PigHandlerConstant.GET_SHARE_ERROR:
                String mess = (String) msg.obj;
                ToastUtils.showShort(mess);
                break;
            case HandlerConstant.NEW_GET_CART_SUCCEED: {
                Log.e("获取购物车列表", "111111111");
                List<CartInfo.DataBean> shopping = (List<CartInfo.DataBean>) msg.obj;
                // A null list leaves the badge as it was.
                if (shopping != null) {
                    int shopNum = shopping.size();
                    showShoppingCartCount(shopNum);
                }

            }
            break;
            case HandlerConstant.NEW_GET_CART_FAIL:
                ToastUtils.showShort("获取数据失败");
                break;
            case 996:
                ToastUtils.showShort("未登录");
                break;
            case HandlerConstant.NEW_GET_CART_NOT_LOGIN:
                Log.e("购物车", "未登录。。。");
                // Routes later cart button taps to the login screen.
                flag = true;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_detail);

        // initData starts the network requests and initView binds the views and listeners.
        initData();
        initView();
    }


    private void initData() {
        // The loading dialog stays up until a goods reply or a failure dismisses it.
        showLoadingDialog("数据获取中...");
        Intent fromintent = getIntent();
        // Falls back to -1 when the intent carries no "id".
        id = fromintent.getIntExtra("id", -1);
        // The list must exist before any goods reply arrives, because both initFragment and
        // addTabPages append to it.
        fragmentList = new ArrayList<>();

        Log.e("商品Id", String.valueOf(id));
        // This goods reply ends up in the GET_GOODS_SUCCEED1 case, which builds the first page.
        SyncHelper.getGoods1(-1, id, handler);
        String userId = MyApplication.getUserIdString();
        SyncHelper1.getCart(userId, handler);
        HttpsHelper.getShare(handler);

    }

    private void initView() {
        commodityLayout = (LinearLayout) findViewById(R.id.commodity_layout);
        videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        shareButton = (Button) findViewById(R.id.share_button);
        shoppingCartButton = (Button) findViewById(R.id.shopping_cart_button);
        commodityDetailTitleTextView = (TextView) findViewById(R.id.commodity_detail_title_textview);
        detailTextView = (TextView) findViewById(R.id.detail_textview);
        standardTextView = (TextView) findViewById(R.id.standard_textview);
        recommendTextView = (TextView) findViewById(R.id.recommend_textview);
        commentTextView = (TextView) findViewById(R.id.comment_textview);
        videoView = (VideoView) findViewById(R.id.commodity_videoview);

        markLine = findViewById(R.id.mark_line);
        countView = (View) findViewById(R.id.count_view);
        commodityDetailViewPager = (ViewPager) findViewById(R.id.commodity_detail_viewpager);
        // Keeps the tab headers in step with swipes. A tab click calls changeSelectPager before
        // setCurrentItem, so this check sees no change and the animation does not run twice.
        commodityDetailViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != currentPosition) {
                    changeSelectPager(position);
                }
            }
        });

        // Tab widths read 0 before layout, so the measuring waits for the first global layout and
        // then removes the listener so it runs only once.
        detailTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                detailTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                tabWidth = detailTextView.getWidth();
                // Splits the leftover window width into three gaps between four tabs, after taking
                // off a 20dp margin on each side. Example: a 1080px window, 150px tabs and 20dp
                // equal to 60px give (1080 - 600 - 120) / 3 = 120.
                dividerWidth = (DisplayUtil.getWindowWidth(CommodityDetailActivity.this) - tabWidth * 4 - DisplayUtil.dp2px(CommodityDetailActivity.this, 20) * 2) / 3;
                markLine.getLayoutParams().width = tabWidth;
                // Places the mark line under the first tab. From 0 to 0 the translation is zero,
                // and the animation end sets X to the 20dp margin.
                changeSelectPager(0);
            }
        });

        backLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        shoppingCartButton.setOnClickListener(this);
        detailTextView.setOnClickListener(this);
        standardTextView.setOnClickListener(this);
        recommendTextView.setOnClickListener(this);
        commentTextView.setOnClickListener(this);
    }

    private void initFragment() {
        // Sets the title and passes the whole goods detail under "item" to the first page.
        commodityDetailTitleTextView.setText(data.getGoodsName());
        detailFragment = new CommodityDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", data);
        detailFragment.setArguments(bundle);
        detailFragment.setOnChildClickListener(new CommodityDetailFragment.OnChildClickListener() {
            @Override
            public void onVideoClick(String url) {
                // Hides the commodity layout and plays the given URL full-layout. The back button
                // undoes this.
                commodityLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                //视频播放逻辑
                videoView.setVideoPath(url);
                videoView.requestFocus();
                videoView.start();
                isVideoShowing = true;
            }

            @Override
            public void onMoreCommentClick() {
                // Jumps to the comment page, which exists only after addTabPages has run.
                changeSelectPager(3);
                commodityDetailViewPager.setCurrentItem(3);
            }

            @Override
            public void onRefresh() {
                // Lets the detail page ask for a fresh cart count, for example after it changes
                // the cart.
                String userId = MyApplication.getUserIdString();
                SyncHelper1.getCart(userId, handler);
            }
        });
        fragmentList.add(detailFragment);
        // The adapter reads fragmentList directly, so it starts with one page here and grows when
        // addTabPages notifies it.
        commodityDetailViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        commodityDetailViewPager.setCurrentItem(0);
    }

    //规格、推荐、评价三页
    private void addTabPages(CommodityItem item) {
        // The order must match the tab positions in changeSelectPager: specification 1,
        // recommendation 2, comment 3. Each call appends three more pages.
        Fragment[] pages = {new CommodityParameterFragment(), new CommodityRecommendFragment(), new CommodityCommentFragment()};
        for (Fragment page : pages) {
            // Each page gets its own Bundle holding the same CommodityItem.
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", item);
            page.setArguments(bundle);
            fragmentList.add(page);
        }
        // Without this notification the pager would keep reporting a single page.
        commodityDetailViewPager.getAdapter().notifyDataSetChanged();
    }

    private void showShoppingCartCount(int number) {
        if (countView != null) {
            // The badge is built once and attached to countView. Later calls only change its text
            // and visibility.
            if (badgeView == null) {
                badgeView = new BadgeView(CommodityDetailActivity.this);
                badgeView.setTargetView(countView);
                badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
                badgeView.setTextSize(8);
                badgeView.setBackground(getResources().getDrawable(R.drawable.point_red));
                badgeView.setPadding(3, 0, 3, 0);
            }
            // An empty cart hides the badge but keeps it in place.
            if (number == 0) {
                badgeView.setVisibility(View.INVISIBLE);
            } else {
                badgeView.setText(caculateCount(number));
                badgeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the badge label. 5 becomes " 5 " (padded with spaces), 42 stays "42", and 150 becomes
     * "99+". Zero and negative numbers also take the padded branch.
     */
    private String caculateCount(int number) {
        String temp;
        if (number < 10) {
            temp = " " + number + " ";
        } else if (number < 100) {
            temp = String.valueOf(number);
        } else {
            temp = "99+";
        }
        return temp;
    }

    private void changeSelectPager(int position) {
        // Animates from the old currentPosition, so the update on the next line has to come after
        // it.
        showMoveMarkLineAnimation(currentPosition, position);
        currentPosition = position;
        // Resets all four headers before highlighting one. A position outside 0 to 3 leaves every
        // header in the normal color.
        detailTextView.setTextColor(getResources().getColor(R.color.normal_text_color));
        standardTextView.setTextColor(getResources().getColor(R.color.normal_text_color));
        recommendTextView.setTextColor(getResources().getColor(R.color.normal_text_color));
        commentTextView.setTextColor(getResources().getColor(R.color.normal_text_color));

        if (position == 0) {
            detailTextView.setTextColor(getResources().getColor(R.color.main_color));
        } else if (position == 1) {
            standardTextView.setTextColor(getResources().getColor(R.color.main_color));
        } else if (position == 2) {
            recommendTextView.setTextColor(getResources().getColor(R.color.main_color));
        } else if (position == 3) {
            commentTextView.setTextColor(getResources().getColor(R.color.main_color));
        }
    }


    private void showMoveMarkLineAnimation(final int fromPosition, final int toPosition) {
        // A tab's X is the 20dp margin plus one tab and one gap per step. With the example widths,
        // position 1 is 60 + 270 = 330 and position 2 is 600.
        double fromX = DisplayUtil.dp2px(this, 20) + (dividerWidth + tabWidth) * fromPosition;
        final double toX = DisplayUtil.dp2px(this, 20) + (dividerWidth + tabWidth) * toPosition;

        // TranslateAnimation moves by an offset, not to an absolute spot, so only toX - fromX is
        // used. Going from 0 to 2 shifts the line by 540.
        TranslateAnimation animation = new TranslateAnimation(0, (float) (toX - fromX), 0, 0);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Disables the headers for the 200ms slide so a second click cannot start an
                // overlapping animation from an outdated position.
                detailTextView.setEnabled(false);
                standardTextView.setEnabled(false);
                recommendTextView.setEnabled(false);
                commentTextView.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation moves only the drawing, so the line's layout X is set to toX here
                // to keep it at the new spot.
                markLine.clearAnimation();
                DisplayUtil.setLayoutX(markLine, (int) toX);
                detailTextView.setEnabled(true);
                standardTextView.setEnabled(true);
                recommendTextView.setEnabled(true);
                commentTextView.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        markLine.startAnimation(animation);
    }

    private void showShareDialog() {
        // A new dialog and view are inflated on every share tap.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        weixinFriendImageView = (ImageView) dialogView.findViewById(R.id.weixin_friend_imageview);
        weixinFriendCircleImageView = (ImageView) dialogView.findViewById(R.id.weixin_friend_circle_imageview);
        qqZoneImageView = (ImageView) dialogView.findViewById(R.id.qq_zone_imageview);
        weiboImageView = (ImageView) dialogView.findViewById(R.id.weibo_imageview);

        // The Weibo icon is hidden, so its click case is only reachable if this visibility
        // changes.
        weiboImageView.setVisibility(View.GONE);
        weixinFriendImageView.setOnClickListener(this);
        weixinFriendCircleImageView.setOnClickListener(this);
        qqZoneImageView.setOnClickListener(this);
        weiboImageView.setOnClickListener(this);

        // show() comes first so the dialog's window exists before its content and size are set.
        // The width is the window width less 10dp on each side.
        dialog.show();
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 10) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void dismissShareDialog() {
        // Safe to call when the dialog was never created or is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen returns, for example back from the cart. On
        // first start this repeats the cart request made in initData.
        String userId = MyApplication.getUserIdString();
        SyncHelper1.getCart(userId, handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // Resets cart selection state before this screen closes.
                changeState();
                finish();
                break;
            case R.id.share_button:
                showShareDialog();
                break;
            case R.id.shopping_cart_button:
                // flag is set only by the not-logged-in cart reply.
                if (flag) {
                    Intent intent1 = new Intent(CommodityDetailActivity.this, MyLoginActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent(CommodityDetailActivity.this, ShoppingCartActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.detail_textview:
                // Each tab header updates the highlight and mark line before moving the pager, and
                // does nothing if its tab is already selected.
                if (currentPosition != 0) {
                    changeSelectPager(0);
                    commodityDetailViewPager.setCurrentItem(0);
                }
                break;
            case R.id.standard_textview:
                if (currentPosition != 1) {
                    changeSelectPager(1);
                    commodityDetailViewPager.setCurrentItem(1);
                }
                break;
            case R.id.recommend_textview:
                if (currentPosition != 2) {
                    changeSelectPager(2);
                    commodityDetailViewPager.setCurrentItem(2);
                }
                break;
            case R.id.comment_textview:
                if (currentPosition != 3) {
                    changeSelectPager(3);
                    commodityDetailViewPager.setCurrentItem(3);
                }
                break;
            case R.id.weixin_friend_imageview:
                dismissShareDialog();
                // Uses the cached share parameters, which are still null if the share reply has
                // not arrived yet.
                ShareHelper.showShare(mShareTitle, mShareBody, mSharePicImage, mShareShareUrl, Wechat.NAME);
                break;
            case R.id.weixin_friend_circle_imageview:
                dismissShareDialog();
                ShareHelper.showShare(mShareTitle, mShareBody, mSharePicImage, mShareShareUrl, WechatMoments.NAME);
                break;
            case R.id.qq_zone_imageview:
                dismissShareDialog();
                ShareHelper.showShare(mShareTitle, mShareBody, mSharePicImage, mShareShareUrl, QZone.NAME);
                break;
            case R.id.weibo_imageview:
                dismissShareDialog();
                ShareHelper.showShare(mShareTitle, mShareBody, mSharePicImage, mShareShareUrl, SinaWeibo.NAME);
                break;
            default:
                break;
        }
    }

    /**
     * Resets the static check-all and place-order state in CartFragment and ShoppingCartActivity.
     * For each one this happens only when both of its button references are non-null. The
     * place-order button is disabled and dimmed to half alpha, and check-all is cleared.
     */
    private void changeState() {
        if (CartFragment.placeOrderButton != null && CartFragment.checkAllButton != null) {
            CartFragment.placeOrderButton.setEnabled(false);
            CartFragment.placeOrderButton.setAlpha(0.5f);
            CartFragment.isCheckAll = false;
            CartFragment.checkAllButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
        }

        if (ShoppingCartActivity.placeOrderButton != null && ShoppingCartActivity.checkAllButton != null) {
            ShoppingCartActivity.placeOrderButton.setEnabled(false);
            ShoppingCartActivity.placeOrderButton.setAlpha(0.5f);
            ShoppingCartActivity.isCheckAll = false;
            ShoppingCartActivity.checkAllButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
        }
    }

    @Override
    public void onBackPressed() {
        // With the video overlay open, back pauses playback if possible and returns to the
        // commodity layout instead of leaving.
        if (isVideoShowing) { //点击back时如果视频正在播放，则视频缩小
            if (videoView.canPause()) {
                videoView.pause();

            }
            commodityLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            isVideoShowing = false;
        } else {
            super.onBackPressed();
        }
        // Runs on both paths, whether the overlay closes or the activity finishes.
        changeState();
    }

    /**
     * Serves pages straight from fragmentList, so the page count follows the list from 1 to 4.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
