/*
 * Shows the signed-in user's personal centre: portrait, nickname, order-count badges, designer and
 * trusteeship status, credit limit and bound invite code, plus rows that open other screens. Data
 * arrives asynchronously. SyncHelper calls are given the fragment's handler, and onHandleReceive
 * switches on msg.what to update views or start further requests. A details reply fans out into
 * five more requests. The isLogin flag is shared by the handler, the title bar and onClick, and it
 * decides whether a click opens its screen or the login screen. Changing the portrait runs from a
 * dialog to the camera or gallery, then onActivityResult, an upload, and a fresh details request.
 */
package com.torvevik.android.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.activity.AboutMeActivity;
import com.torvevik.android.activity.AddressManageActivity;
import com.torvevik.android.activity.BindingInviteCodeActivity;
import com.torvevik.android.activity.CreditLimitActivity;
import com.torvevik.android.activity.DesignerAuthenticationActivity;
import com.torvevik.android.activity.DesignerRewardActivity;
import com.torvevik.android.activity.FundActivity;
import com.torvevik.android.activity.InformationCenterActivity;
import com.torvevik.android.activity.MyCollectionActivity;
import com.torvevik.android.activity.MyDiscountCouponActivity;
import com.torvevik.android.activity.MyInviteActivity;
import com.torvevik.android.activity.MyLoginActivity;
import com.torvevik.android.activity.MyOrderActivity;
import com.torvevik.android.activity.MyProfileActivity;
import com.torvevik.android.activity.ReturnActivity;
import com.torvevik.android.activity.ServeActivity;
import com.torvevik.android.activity.SettingActivity;
import com.torvevik.android.activity.Trusteeship2Activity;
import com.torvevik.android.activity.TrusteeshipActivity;
import com.torvevik.android.activity.WebViewActivity;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.base.BaseFragment;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.constant.SPConstant;
import com.torvevik.android.entity.DesignerItem;
import com.torvevik.android.entity.InformationItem;
import com.torvevik.android.entity.OrderGroupItem;
import com.torvevik.android.entity.TrusteeshipApplyInfo;
import com.torvevik.android.entity.wzy_bean.InfoCenterBean;
import com.torvevik.android.entity.wzy_bean.UserDetail;
import com.torvevik.android.helper.LoginHelper;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.BitmapUtil;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;
import com.torvevik.android.view.BadgeView;
import com.torvevik.android.view.RoundImageView;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnClickListener so that a single onClick serves every row registered in initView and
 * the three buttons of the photo dialog.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {
    private static final int ADD_PHOTO = 1;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int TAKE_PHOTO = 2;
    private static final int PICK_PHOTO = 3;
    private static final String TAG = "MeFragment";
    private View contentView;
    private RoundImageView portraitImageView;
    private Button takePhotoButton;
    private Button pickPhotoButton;
    private Button cancelButton;
    private AlertDialog dialog;

    private LinearLayout allOrderLayout;
    private LinearLayout waitForPayLayout;
    private LinearLayout hasPayedLayout;
    private LinearLayout waitForEvaluateLayout;
    private LinearLayout myProfileLayout;
    private LinearLayout myCollectionLayout;
    private LinearLayout myDiscountCouponLayout;
    private LinearLayout designerRewardLayout;
    private LinearLayout informationCenterLayout;
    private LinearLayout onlineServiceLayout;
    private LinearLayout aboutUsLayout;

    private TextView userNameTextView;
    private TextView authenticationTextView;

    /**
     * Path of the image to upload. takePhoto sets it before the camera starts, the gallery branch
     * of onActivityResult sets it from the chosen image, and it is kept in the saved instance
     * state so it outlives a recreation of the fragment.
     */
    private String capturePath;
    public static boolean log1;
    /**
     * Order badges are created lazily on the first order-count reply and reused afterwards; they
     * stay null until then.
     */
    private BadgeView allOrderBadgeView;
    private BadgeView orderWaitForPayBadgeView;
    private BadgeView orderHasPayBadgeView;
    private BadgeView orderWaitForEvaluateBadgeView;
    private View allOrderView;
    private View waitForPayView;
    private View hasPayedView;
    private View waitForEvaluateView;

    /**
     * Badge on the message-centre row, also created on first use.
     */
    private BadgeView informationCenterBadgeView;
    private View informationCenterView;
    /**
     * Filled by the designer-information reply and read by the designer-reward click; it is null
     * until that reply arrives.
     */
    private DesignerItem designer;

    private LinearLayout llFund;
    private LinearLayout llMyLocation;
    private LinearLayout llMyInvite;
    private LinearLayout llSetting;
    private LinearLayout llWaitForSend;
    private LinearLayout llReturn;
    private LinearLayout llMyPig;

    private LinearLayout llMyTrusteeship;
    private LinearLayout llCreditLimit;

    private LinearLayout llPigContent;

    private LinearLayout ll_about_me;
    private LinearLayout ll_tuoguan;
    private TextView tvAuthState;
    private TextView tvCreditLimit;

    private UserDetail userDetail;//用户信息
    /**
     * Starts true, so until a reply changes it, clicks open their target screens instead of the
     * login screen.
     */
    private boolean isLogin = true;//是否登录

    private Button btn_back;

    private int pageNum = 1;
    private int numPerPage = 2;
    private int state = -1;
    /**
     * Set only by the trusteeship-info reply; the trusteeship row's click treats null as no
     * application made.
     */
    TrusteeshipApplyInfo info = null;

    /**
     * Runs for each reply SyncHelper posts to handler. msg.obj carries a payload whose type
     * depends on the case, so each cast below relies on the sender posting the matching type.
     */
    @Override
    protected void onHandleReceive(Message msg) {
        // Only the user's details (110) set isLogin to true; cases 1, 2, 82, 301, 996 and 997 set
        // it to false. Any other reply, including the failure toasts, leaves it as it was.
        Log.e("message", String.valueOf(msg.what));
        switch (msg.what) {
            // After a successful login, the details are fetched again, and their reply is handled
            // by GET_MY_INFO_SUCCEED, which refreshes the whole header.
            case 0:
                Log.e("登录成功","11111");
                dismissLoadingDialog();
                SyncHelper.getMyInfo(handler);
                break;
            case 1:
                isLogin = false;
                dismissLoadingDialog();
                changeUserInfoByLoginState();
                break;
            case 2:
                isLogin = false;
                dismissLoadingDialog();
                Toast.makeText(getContext(), "重新登录失败", Toast.LENGTH_SHORT).show();
                changeUserInfoByLoginState();
                break;
            // Stores 0 as the cached USER_ID and redraws the header in its logged-out form.
            case HandlerConstant.GET_MY_INFO_FAILED:
                String token = (String) msg.obj;
                isLogin = false;
                CacheUtil.putInt(getActivity(), "USER_ID",0);
                changeUserInfoByLoginState();
                break;
            // Requests the details again so the GET_MY_INFO_SUCCEED case loads the new portrait
            // URL.
            case HandlerConstant.CHANGE_PORTRAIT_SUCCEED:
                SyncHelper.getMyInfo(handler);
                ToastUtils.showShort("修改头像成功");
                break;
            case HandlerConstant.CHANGE_PORTRAIT_FAILED:
                ToastUtils.showShort("修改头像失败");
                break;
            case HandlerConstant.GET_MY_INFO_SUCCEED:
                Log.e("message111",String.valueOf(msg.what));
                Log.e("GET_MY_INFO_SUCCEED---","22222222");
                isLogin = true;
                userDetail = (UserDetail) msg.obj;
                // These five requests all depend on the user id just received, and each reply is
                // handled by its own case in this switch, independently of the others.
                SyncHelper.getDesignerInformation(userDetail.getUserId(), handler);
                SyncHelper.getCreditLimit(handler);
                SyncHelper.getOrderGroup(handler);
                SyncHelper.getInformation(userDetail.getUserId(), 1, 20, handler);
                SyncHelper.getApplyTrusteeshipInfo(userDetail.getUserId(), handler);
                String useInvitationCode = userDetail.getUseCode();
                // A null or empty upline code means none is bound, so the bind row stays clickable
                // and the back button shows. Once a code exists, it is displayed, the row stops
                // taking clicks, and the button is hidden.
                if (useInvitationCode==null||"".equals(useInvitationCode)){
                    ll_my_invite_code_spell.setClickable(true);
                    tv_invate_code.setText("待完善");
                    btn_back.setVisibility(View.VISIBLE);
                }else {
                    Log.e("获取的上级邀请码----》",useInvitationCode);
                    tv_invate_code.setText(useInvitationCode);
                    ll_my_invite_code_spell.setClickable(false);
                    btn_back.setVisibility(View.GONE);
                }

                if (userDetail.getImg() != null) {
                    HttpUtil.LoadImageByUrl(getContext(), portraitImageView, userDetail.getImg().contains("http://")?userDetail.getImg():"http://shop-api.example/" + userDetail.getImg(), DisplayUtil.dp2px(getContext(), 110), DisplayUtil.dp2px(getContext(), 110), R.drawable.ic_header_default, ImageView.ScaleType.FIT_XY);
                } else {
                    portraitImageView.setImageResource(R.drawable.ic_header_default);
                }
                // Guards the name label because this handler can run after replies that arrive
                // before or after the view exists.
                if (userNameTextView != null) {
                    userNameTextView.setText(userDetail.getNickName());
                }
                break;
            // Fills the four badges: all orders, then show states 1, 2 and 4. For example, states
            // [1, 3, 4, 1] give 3 in total (state 3 is never counted), 2 waiting to pay, 0 for
            // state 2 and 1 to evaluate.
            case HandlerConstant.GET_ORDER_GROUP_SUCCEED:
                ArrayList<OrderGroupItem> temp = (ArrayList<OrderGroupItem>) msg.obj;
                showShoppingCartCount(orderFilter(0, temp), orderFilter(1, temp), orderFilter(2, temp), orderFilter(4, temp));
                break;
            // The badge shows the size of the returned record list, with up to 20 records
            // requested on page 1. A null or empty list leaves the badge as it was rather than
            // hiding it.
            case HandlerConstant.GET_INFORMATION_SUCCEED:
                dismissLoadingDialog();
                InfoCenterBean.DataBean dataBean = (InfoCenterBean.DataBean) msg.obj;
                List<InfoCenterBean.DataBean.RecordListBean> recordList = dataBean.getRecordList();
                Log.e("MeFragemet","获取消息成功"+dataBean.toString());
                if(recordList!=null&&recordList.size()>0){
                    showNotReadInfomationCount1(recordList.size());
                }
                break;
            case HandlerConstant.GET_INFORMATION_FAILED:
                ToastUtils.showShort("获取设计师信息失败");
                break;
            //接受到设计师信息
            case HandlerConstant.GET_DESIGNER_INFORMATION_SUCCEED:
                designer = (DesignerItem) msg.obj;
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
            // Acts only while still logged in, so a repeat of this reply does nothing. It switches
            // to the logged-out header, clears stored user data, then reads cached credentials. A
            // cached UID starts authorizeLogin with this handler. Without one, a cached phone and
            // password only blank the invite code and show a toast, and with neither the header is
            // redrawn again.
            case 301:
                dismissLoadingDialog();
                if (isLogin) {
                    isLogin = false;
                    changeUserInfoByLoginState();
                    LoginHelper.clearUserData(getContext());
                    String uid = CacheUtil.getString(getContext(), "UID", "");
                    String telephone = CacheUtil.getString(getContext(), "TELEPHONE", "");
                    String password = CacheUtil.getString(getContext(), "PASSWD", "");
                    //如果用户id有
                    if (!uid.equals("")) {
                        SyncHelper.authorizeLogin(getContext(), uid, handler);
                        //用户id 没有
                    } else {
                        //有手机 和密码
                        if (!telephone.equals("") && !password.equals("")) {
                            tv_invate_code.setText("");
                            ToastUtils.showShort("用户未登录");
                        } else {
                            //都没有
                            changeUserInfoByLoginState();
                        }
                    }
                }
                break;
            // Only stored here. The trusteeship row's click reads it later to pick a label and a
            // screen.
            case HandlerConstant.GET_TRUSTEESHIP_APPLY_INFO_SUCCESSFUL:
                info = (TrusteeshipApplyInfo) msg.obj;
                break;
            // Clears the trusteeship status label on failure.
            case HandlerConstant.GET_TRUSTEESHIP_APPLY_INFO_FAILED:
                tvAuthState.setText( "");
                break;
            // msg.obj must be a boxed Double. It is formatted with two decimals in the default
            // locale, so 1234.5 becomes ￥1234.50.
            case HandlerConstant.GET_CREDIT_LIMIT_SUCCESSFUL://获取额度成功

                double lim = (double) msg.obj;
                String str = String.format("￥%.2f", lim);

                tvCreditLimit.setText(str);
                break;
            case HandlerConstant.GET_CREDIT_LIMIT_FAILED://获取额度失败
                tvCreditLimit.setText("");
                break;
            // Like 301, this acts only while still logged in, and it also blanks the credit limit
            // and trusteeship labels.
            case 996:
                if (isLogin) {
                    isLogin = false;
                    changeUserInfoByLoginState();
                    tvCreditLimit.setText("");
                    tvAuthState.setText("");
                }

                break;
            // Unlike 996, this resets whatever the current state and also stores 0 as the cached
            // USER_ID.
            case 997:
                isLogin = false;
                CacheUtil.putInt(getActivity(), "USER_ID",0);
                changeUserInfoByLoginState();
                break;
            case 1244:
                ToastUtils.showShort("获取订单失败: "+msg.obj);
                break;
            case 233333:
                Log.e("成功相应","11111222");
                break;
            case 6666666:
                ToastUtils.showShort("网络异常");
                break;
        }
    }

    /**
     * Redraws only the portrait and the nickname from isLogin and userDetail. Logged in with
     * details shows them, logged in without details shows the default avatar and an unset-name
     * label, and logged out shows the default avatar and a not-logged-in label. The badges, credit
     * limit and other labels are left untouched.
     */
    public void changeUserInfoByLoginState() {
        if (isLogin) {
            if (userDetail != null ) {
                HttpUtil.LoadImageByUrl(getContext(), portraitImageView, userDetail.getImg().contains("http://")?userDetail.getImg():"http://shop-api.example/" + userDetail.getImg(), DisplayUtil.dp2px(getContext(), 110), DisplayUtil.dp2px(getContext(), 110), R.drawable.ic_header_default, ImageView.ScaleType.FIT_XY);
                userNameTextView.setText(userDetail.getNickName());
            } else {
                portraitImageView.setImageResource(R.drawable.ic_header_default);
                userNameTextView.setText("未设置");
            }
        } else {
            Log.e("weidengli","1111");
            portraitImageView.setImageResource(R.drawable.ic_header_default);
            userNameTextView.setText("未登录");
        }

    }


    public MeFragment() {
        // Required empty public constructor
    }

    /**
     * capturePath is restored before anything else so that a camera result arriving after a
     * recreation still finds its file. initView must run after inflation because it looks up every
     * row in contentView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            capturePath = savedInstanceState.getString("capturePath");
        }
        contentView = inflater.inflate(R.layout.fragment_me, container, false);
        initData();
        initView();
        initTitlebar();
        return contentView;
    }

    /**
     * Saves the pending photo path alongside the fragment's own state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("capturePath", capturePath);
    }

    private void initInReview() {
        if (MyApplication.isAppInReview.equals(MyApplication.UN_REVIEW)) {
            llPigContent.setVisibility(View.VISIBLE);
        } else {
            llPigContent.setVisibility(View.GONE);
        }
    }

    /**
     * Static fields that initView assigns, so they hold the views of the most recently created
     * instance. The GET_MY_INFO_SUCCEED and 301 cases write to them.
     */
    public static LinearLayout ll_my_invite_code_spell;
    public static TextView tv_invate_code;


    /**
     * The right-hand title icon has its own listener. It opens the message centre when logged in,
     * otherwise the login screen, and it does not go through onClick.
     */
    private void initTitlebar() {
        initTitle("个人中心", contentView, ContextCompat.getColor(getContext(), R.color.main_color), ContextCompat.getColor(getContext(), R.color.white));
        mTitle.setSepetatorLineVisible(false);
        mTitle.setIv_right(R.drawable.ic_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    startActivity(new Intent(getContext(), InformationCenterActivity.class));
                } else {
                    startActivity(new Intent(getContext(), MyLoginActivity.class));
                }
            }
        });
    }

    private void initData() {
    }

    /**
     * Looks up every view, then registers this fragment as click listener for each row and the
     * portrait. If userDetail already exists when the view is rebuilt, the header is filled right
     * away. Otherwise it waits for the details reply.
     */
    private void initView() {
        allOrderLayout = (LinearLayout) contentView.findViewById(R.id.all_order_layout);
        waitForPayLayout = (LinearLayout) contentView.findViewById(R.id.wait_for_pay_layout);
        hasPayedLayout = (LinearLayout) contentView.findViewById(R.id.has_payed_layout);
        waitForEvaluateLayout = (LinearLayout) contentView.findViewById(R.id.wait_for_evaluate_layout);
        myProfileLayout = (LinearLayout) contentView.findViewById(R.id.my_profile_layout);
        myCollectionLayout = (LinearLayout) contentView.findViewById(R.id.my_collection_layout);
        myDiscountCouponLayout = (LinearLayout) contentView.findViewById(R.id.my_discount_coupon_layout);
        designerRewardLayout = (LinearLayout) contentView.findViewById(R.id.designer_reward_layout);
        informationCenterLayout = (LinearLayout) contentView.findViewById(R.id.information_center_layout);
        onlineServiceLayout = (LinearLayout) contentView.findViewById(R.id.online_service_layout);
        aboutUsLayout = (LinearLayout) contentView.findViewById(R.id.about_us_layout);

        userNameTextView = (TextView) contentView.findViewById(R.id.user_name_textview);
        authenticationTextView = (TextView) contentView.findViewById(R.id.authentication_textview);
        portraitImageView = (RoundImageView) contentView.findViewById(R.id.portrait_imageview);

        allOrderView = contentView.findViewById(R.id.all_order_view);
        waitForPayView = contentView.findViewById(R.id.wait_for_pay_view);
        hasPayedView = contentView.findViewById(R.id.has_payed_view);
        waitForEvaluateView = contentView.findViewById(R.id.wait_for_evaluate_view);
        informationCenterView = contentView.findViewById(R.id.information_center_view);
        llFund = (LinearLayout) contentView.findViewById(R.id.ll_my_fund);
        llMyLocation = (LinearLayout) contentView.findViewById(R.id.ll_my_location);
        llMyInvite = (LinearLayout) contentView.findViewById(R.id.ll_my_invite_code);
        llSetting = (LinearLayout) contentView.findViewById(R.id.me_fragment_ll_setting);
        llWaitForSend = (LinearLayout) contentView.findViewById(R.id.ll_wait_for_send);
        llReturn = (LinearLayout) contentView.findViewById(R.id.me_fragment_ll_return);
        llCreditLimit = (LinearLayout) contentView.findViewById(R.id.me_fragment_ll_my_credit_limit);
        llMyTrusteeship = (LinearLayout) contentView.findViewById(R.id.me_fragment_ll_my_trusteeship);

        ll_about_me = (LinearLayout) contentView.findViewById(R.id.ll_about_me);
        ll_my_invite_code_spell = (LinearLayout) contentView.findViewById(R.id.ll_my_invite_code_spell);

        tvAuthState = (TextView) contentView.findViewById(R.id.me_fragment_tv_auth_state);
        tvCreditLimit = (TextView) contentView.findViewById(R.id.me_fragment_tv_credit_limit);

        tv_invate_code = (TextView) contentView.findViewById(R.id.tv_invate_code);
        btn_back=(Button) contentView.findViewById(R.id.btn_back);
        ll_tuoguan=(LinearLayout) contentView.findViewById(R.id.ll_tuoguan);
        if (userDetail != null ) {
            if (userDetail.getImg() != null) {
                HttpUtil.LoadImageByUrl(getContext(), portraitImageView, userDetail.getImg().contains("http://")?userDetail.getImg():"http://shop-api.example/"  + userDetail.getImg(), DisplayUtil.dp2px(getContext(), 110), DisplayUtil.dp2px(getContext(), 110));
            }
            userNameTextView.setText(userDetail.getNickName());
        }
        allOrderLayout.setOnClickListener(this);
        waitForPayLayout.setOnClickListener(this);
        hasPayedLayout.setOnClickListener(this);
        waitForEvaluateLayout.setOnClickListener(this);
        myProfileLayout.setOnClickListener(this);
        portraitImageView.setOnClickListener(this);
        myCollectionLayout.setOnClickListener(this);
        myDiscountCouponLayout.setOnClickListener(this);
        designerRewardLayout.setOnClickListener(this);
        informationCenterLayout.setOnClickListener(this);
        onlineServiceLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        llFund.setOnClickListener(this);
        llMyLocation.setOnClickListener(this);
        llMyInvite.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        llWaitForSend.setOnClickListener(this);
        llReturn.setOnClickListener(this);
        llCreditLimit.setOnClickListener(this);
        llMyTrusteeship.setOnClickListener(this);
        ll_about_me.setOnClickListener(this);
        ll_my_invite_code_spell.setOnClickListener(this);

        ll_tuoguan.setOnClickListener(this);


    }

    /**
     * All four badges share one pattern: create once, attach to the target view at the top-left
     * with a red dot background, then show the formatted count or hide the badge when the count is
     * 0. The whole body runs only when waitForEvaluateView has been looked up.
     */
    private void showShoppingCartCount(int allCount, int waitForPayCount, int hasPayedCount, int waitForEvaluateCount) {
        if (waitForEvaluateView != null) {
            if (allOrderBadgeView == null) {
                allOrderBadgeView = new BadgeView(getContext());
                allOrderBadgeView.setTargetView(allOrderView);
                allOrderBadgeView.setBadgeGravity(Gravity.LEFT | Gravity.TOP);
                allOrderBadgeView.setTextSize(5);
                allOrderBadgeView.setBackground(getResources().getDrawable(R.drawable.point_red));
                allOrderBadgeView.setPadding(3, 0, 3, 0);
            }
            if (allCount != 0) {
                allOrderBadgeView.setText(caculateCount(allCount));
                allOrderBadgeView.setVisibility(View.VISIBLE);
            } else {
                allOrderBadgeView.setVisibility(View.INVISIBLE);
            }
            if (orderWaitForPayBadgeView == null) {
                orderWaitForPayBadgeView = new BadgeView(getContext());
                orderWaitForPayBadgeView.setTargetView(waitForPayView);
                orderWaitForPayBadgeView.setBadgeGravity(Gravity.LEFT | Gravity.TOP);
                orderWaitForPayBadgeView.setTextSize(5);
                orderWaitForPayBadgeView.setBackground(getResources().getDrawable(R.drawable.point_red));
                orderWaitForPayBadgeView.setPadding(3, 0, 3, 0);
            }
            if (waitForPayCount != 0) {
                orderWaitForPayBadgeView.setText(caculateCount(waitForPayCount));
                orderWaitForPayBadgeView.setVisibility(View.VISIBLE);
            } else {
                orderWaitForPayBadgeView.setVisibility(View.INVISIBLE);
            }
            if (orderHasPayBadgeView == null) {
                orderHasPayBadgeView = new BadgeView(getContext());
                orderHasPayBadgeView.setTargetView(hasPayedView);
                orderHasPayBadgeView.setBadgeGravity(Gravity.LEFT | Gravity.TOP);
                orderHasPayBadgeView.setTextSize(5);
                orderHasPayBadgeView.setBackground(getResources().getDrawable(R.drawable.point_red));
                orderHasPayBadgeView.setPadding(3, 0, 3, 0);
            }
            if (hasPayedCount != 0) {
                orderHasPayBadgeView.setText(caculateCount(hasPayedCount));
                orderHasPayBadgeView.setVisibility(View.VISIBLE);
            } else {
                orderHasPayBadgeView.setVisibility(View.INVISIBLE);
            }
            if (orderWaitForEvaluateBadgeView == null) {
                orderWaitForEvaluateBadgeView = new BadgeView(getContext());
                orderWaitForEvaluateBadgeView.setTargetView(waitForEvaluateView);
                orderWaitForEvaluateBadgeView.setBadgeGravity(Gravity.LEFT | Gravity.TOP);
                orderWaitForEvaluateBadgeView.setTextSize(5);
                orderWaitForEvaluateBadgeView.setBackground(getResources().getDrawable(R.drawable.point_red));
                orderWaitForEvaluateBadgeView.setPadding(3, 0, 3, 0);
            }
            if (waitForEvaluateCount != 0) {
                orderWaitForEvaluateBadgeView.setText(caculateCount(waitForEvaluateCount));
                orderWaitForEvaluateBadgeView.setVisibility(View.VISIBLE);
            } else {
                orderWaitForEvaluateBadgeView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private int getNotReadInfomationCount(ArrayList<InformationItem> items) {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getStatus() == 2) {
                count++;
            }
        }
        return count;
    }

    private void showNotReadInfomationCount(int count) {
        if (informationCenterView != null) {
            if (informationCenterBadgeView == null) {
                informationCenterBadgeView = new BadgeView(getContext());
                informationCenterBadgeView.setTargetView(informationCenterView);
                informationCenterBadgeView.setBadgeGravity(Gravity.LEFT | Gravity.TOP);
                informationCenterBadgeView.setTextSize(5);
                informationCenterBadgeView.setBackground(getResources().getDrawable(R.drawable.point_red));
                informationCenterBadgeView.setPadding(3, 0, 3, 0);
            }
            if (count != 0) {
                informationCenterBadgeView.setText(caculateCount(count));
                informationCenterBadgeView.setVisibility(View.VISIBLE);
            } else {
                informationCenterBadgeView.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Same create-once pattern for the message-centre badge. A count of 0 hides the badge instead
     * of showing "0".
     */
    private void showNotReadInfomationCount1(int count) {
        if (informationCenterView != null) {
            if (informationCenterBadgeView == null) {
                informationCenterBadgeView = new BadgeView(getContext());
                informationCenterBadgeView.setTargetView(informationCenterView);
                informationCenterBadgeView.setBadgeGravity(Gravity.LEFT | Gravity.TOP);
                informationCenterBadgeView.setTextSize(5);
                informationCenterBadgeView.setBackground(getResources().getDrawable(R.drawable.point_red));
                informationCenterBadgeView.setPadding(3, 0, 3, 0);
            }
            if (count != 0) {
                informationCenterBadgeView.setText(caculateCount(count));
                informationCenterBadgeView.setVisibility(View.VISIBLE);
            } else {
                informationCenterBadgeView.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Single digits get a space on each side, two digits are shown as they are, and 100 or more is
     * capped. For example, 7 gives " 7 ", 42 gives "42" and 150 gives "99+".
     */
    private String caculateCount(int count) {
        return count < 10 ? " " + count + " " : (count < 100 ? "" + count : "99+");
    }

    /**
     * Needs mounted external storage; otherwise it only shows a toast. It creates the photo
     * directory if missing, names the file from the current date and time to the second, and
     * stores the full path in capturePath before launching. The camera writes to that path via
     * EXTRA_OUTPUT, and onActivityResult reads it back.
     */
    private void takePhoto() {
        if (!android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            ToastUtils.showShort("存储卡不可用");
        } else {
            File file = new File(SPConstant.PHOTO_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
            String fileName = "min"
                    + DateFormat.format("yyyyMMdd_hhmmss",
                    Calendar.getInstance(Locale.CHINA)) + ".jpg";
            capturePath = SPConstant.PHOTO_DIR + fileName;
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(capturePath)));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(intent, TAKE_PHOTO);
        }
    }

    /**
     * Launches any image picker. The chosen image's Uri comes back under PICK_PHOTO and is
     * resolved to a file path there.
     */
    private void pickPhoto() {
        // 打开图库，挑选照片
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, PICK_PHOTO);
    }

    /**
     * Builds an action-sheet style dialog anchored at the bottom, 10dp above the edge. Its three
     * buttons use this fragment as listener, so their clicks also pass the isLogin check in
     * onClick. The view is set as content after show().
     */
    private void showTakePhotoDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_take_photo, null);
        dialog = new AlertDialog.Builder(getContext(), R.style.ActionSheetDialogStyle).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.y = DisplayUtil.dp2px(getContext(), 10);//距底部的偏移
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        takePhotoButton = (Button) view.findViewById(R.id.take_photo_button);
        pickPhotoButton = (Button) view.findViewById(R.id.pick_photo_button);
        cancelButton = (Button) view.findViewById(R.id.cancel_button);
        takePhotoButton.setOnClickListener(this);
        pickPhotoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        //配置对话框的属性
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
    }

    /**
     * Does nothing when no dialog has been created yet or when it is already hidden.
     */
    private void dismissTakePhotoDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The type extra selects the order list. onClick passes 0, 1, 2, 3 or 4 depending on the row
     * tapped.
     */
    private void turnToMyOrderActivity(int type) {
        Intent intent = new Intent(getContext(), MyOrderActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    //统计指定状态的订单数，0 表示全部，状态为 3 的订单不计入
    private int orderFilter(int filter, ArrayList<OrderGroupItem> orderItems) {
        int count = 0;
        for (int i = 0; i < orderItems.size(); i++) {
            if ((filter == 0 || filter == orderItems.get(i).getShowState()) && orderItems.get(i).getShowState() != 3) {
                count++;
            }
        }
        return count;
    }

    private void turnToWebViewActivity() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID");
        startActivity(intent);
    }

    /**
     * Both branches decode the image at capturePath, sampled to about 110dp square, encode it as
     * Base64 and upload it with changePortrait. The handler's CHANGE_PORTRAIT cases then report
     * the outcome. Cancelled results and unknown request codes do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO:
                // The camera has already written the file to the path set in takePhoto, so the
                // returned intent is not read.
                if (resultCode == getActivity().RESULT_OK) {
                    SyncHelper.changePortrait(BitmapUtil.bitmapToBase64(BitmapUtil
                            .decodeSampledBitmapFromFile(getResources(),
                                    capturePath, DisplayUtil.dp2px(getContext(), 110),
                                    DisplayUtil.dp2px(getActivity(), 110))), handler);
                }
                break;
            case PICK_PHOTO:
                if (resultCode == getActivity().RESULT_OK) {
                    try {
                        // The gallery result's Uri is turned into a file path first. Any
                        // exception, for example a null intent, is printed, and then no upload
                        // happens.
                        capturePath = CacheUtil.getImageAbsolutePath(getActivity(), data.getData());
                        SyncHelper.changePortrait(BitmapUtil.bitmapToBase64(BitmapUtil
                                .decodeSampledBitmapFromFile(getResources(),
                                        capturePath, DisplayUtil.dp2px(getContext(), 110),
                                        DisplayUtil.dp2px(getContext(), 110))), handler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Requests the details on every resume, which starts the whole GET_MY_INFO_SUCCEED chain and
     * refreshes badges, labels and the header.
     */
    @Override
    public void onResume() {
        super.onResume();
        SyncHelper.getMyInfo(handler);
        String token = CacheUtil.getString(getContext(), "TOKEN", "");
        Log.e(TAG, "onResume: "+token );
        int user_id = CacheUtil.getInt(getContext(), "USER_ID", 0);
    }

    /**
     * Also requests the details whenever the fragment becomes visible, so a resume and a
     * visibility change can each trigger one request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//可见
            SyncHelper.getMyInfo(handler);
        }
    }

    /**
     * Every click, including the photo-dialog buttons, first checks isLogin. When it is false, the
     * login screen opens whichever view was tapped.
     */
    @Override
    public void onClick(View view) {
        Log.e("登录状态--",String.valueOf(isLogin));
        if (isLogin == false) {//未登录
            startActivity(new Intent(getContext(), MyLoginActivity.class));
        } else {//登录了
            switch (view.getId()) {
                //未登录无法修改头像
                case R.id.portrait_imageview:
                    showTakePhotoDialog();
                    break;
                case R.id.all_order_layout:
                    turnToMyOrderActivity(0);
                    break;
                case R.id.wait_for_pay_layout:
                    turnToMyOrderActivity(1);
                    break;
                case R.id.has_payed_layout:
                    turnToMyOrderActivity(3);
                    break;
                case R.id.wait_for_evaluate_layout:
                    turnToMyOrderActivity(4);
                    break;
                // Builds the chat screen's intent with the chat SDK's builder, using the hosting
                // activity.
                case R.id.online_service_layout://在线客服
                    Intent intent = new MQIntentBuilder(getActivity()).build();
                    startActivity(intent);
                    break;
                case R.id.about_us_layout:
                    startActivity(new Intent(getContext(), ServeActivity.class));
                    break;
                case R.id.cancel_button:
                    dismissTakePhotoDialog();
                    break;

                // The dialog is dismissed before the camera or gallery starts so that it is gone
                // when this screen returns.
                case R.id.take_photo_button:
                    dismissTakePhotoDialog();
                    takePhoto();
                    break;
                case R.id.pick_photo_button:
                    dismissTakePhotoDialog();
                    pickPhoto();
                    break;
                case R.id.me_fragment_ll_setting://设置
                    Log.e("登录状态1111--",String.valueOf(isLogin));
                    startActivity(new Intent(getContext(), SettingActivity.class));
                    break;
                case R.id.ll_wait_for_send://待发货
                    turnToMyOrderActivity(2);
                    break;
                case R.id.ll_tuoguan://我的托管
                    startActivity(new Intent(getContext(), Trusteeship2Activity.class));
                    break;
                case R.id.ll_my_fund://我的基金
                    startActivity(new Intent(getContext(), FundActivity.class));
                    break;
                case R.id.me_fragment_ll_my_credit_limit://我的信用额度
                    startActivity(new Intent(getContext(), CreditLimitActivity.class));
                    break;
                case R.id.ll_my_invite_code://我的邀请码
                    startActivity(new Intent(getContext(), MyInviteActivity.class));
                    break;
                case R.id.ll_my_invite_code_spell://绑定上级邀请码
                    startActivity(new Intent(getContext(), BindingInviteCodeActivity.class));
                    break;
                // Chooses by the stored application info. No info, no data or a null status sets
                // an unverified label and opens the application form. Status 0 and status 1 only
                // set a label and refuse with a toast. Status 2 opens the form again. Any other
                // status does nothing.
                case R.id.me_fragment_ll_my_trusteeship://托管养殖师认证
                    Log.e("登录状态1111--",String.valueOf(isLogin));
                    if (info == null || info.getData() == null) {
                        tvAuthState.setText("未认证");
                        Intent intent1 = new Intent(getContext(), TrusteeshipActivity.class);
                        startActivity(intent1);
                    } else if (info.getData().getStatus() == null) {
                        tvAuthState.setText("未认证");
                        Intent intent1 = new Intent(getContext(), TrusteeshipActivity.class);
                        startActivity(intent1);
                    } else if (info.getData().getStatus() == 0) {
                        tvAuthState.setText("认证中");
                        ToastUtils.showShort("托管养殖师正在认证中,无法再次申请");
                    } else if (info.getData().getStatus() == 1) {
                        tvAuthState.setText("认证成功");
                        ToastUtils.showShort("托管养殖师认证成功,无法再次申请");
                    } else if (info.getData().getStatus() == 2) {
                        tvAuthState.setText("重新认证");
                        Intent intent1 = new Intent(getContext(), TrusteeshipActivity.class);
                        startActivity(intent1);
                    }
                    break;
                case R.id.ll_my_location://我的位置
                    // The from extra with value 5 is passed to the address screen.
                    startActivity(new Intent(getContext(), AddressManageActivity.class).putExtra("from",5));
                    break;
                case R.id.ll_about_me:
                    startActivity(new Intent(getContext(), AboutMeActivity.class));
                    break;
                case R.id.my_profile_layout:
                    startActivity(new Intent(getContext(), MyProfileActivity.class));
                    break;
                case R.id.my_collection_layout:
                    startActivity(new Intent(getContext(), MyCollectionActivity.class));
                    break;
                case R.id.my_discount_coupon_layout:
                    startActivity(new Intent(getContext(), MyDiscountCouponActivity.class));
                    break;
                case R.id.information_center_layout:
                    startActivity(new Intent(getContext(), InformationCenterActivity.class));
                    break;
                case R.id.me_fragment_ll_return:
                    startActivity(new Intent(getContext(), ReturnActivity.class));
                    break;
                // Chooses by the stored designer. A null item shows a toast, status 2 shows an
                // under-review toast, status 4 opens the reward screen with the item as an extra,
                // and any other status opens the authentication screen.
                case R.id.designer_reward_layout:
                    if (designer == null) {
                        ToastUtils.showShort("未获取设计师信息");
                    } else if (designer.getStatus() == 2) {
                        ToastUtils.showShort("您的设计师认证正在审核");
                    } else if (designer.getStatus() == 4) {
                        startActivity(new Intent(getContext(), DesignerRewardActivity.class).putExtra("item", designer));
                    } else {
                        startActivity(new Intent(getContext(), DesignerAuthenticationActivity.class));
                    }
                    break;
            }
        }
    }
}
