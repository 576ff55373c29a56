/*
 * Shows the signed-in user's invite page: avatar, nickname, invite code, a QR code of that code
 * and a colored count of people invited, and lets the user share an invite link or open related
 * screens. Each resume or pull-to-refresh requests the invite info through SyncHelper1; all
 * replies come back as handler messages to onHandleReceive. A successful invite-info reply fills
 * the header and then requests share parameters, which are stored in fields later read by the
 * share buttons and the QR-code click. A "not logged in" reply (301) triggers at most one
 * automatic re-login per activity instance, and a successful re-login requests the invite info
 * again.
 */
package com.torvevik.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.adapter.MyInviteAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.constant.PigHandlerConstant;
import com.torvevik.android.entity.User;
import com.torvevik.android.entity.wzy_bean.MyInviateCode;
import com.torvevik.android.entity.wzy_bean.MyInviterBean;
import com.torvevik.android.entity.wzy_bean.UserDetail;
import com.torvevik.android.helper.RefreshHelper;
import com.torvevik.android.helper.ShareHelper;
import com.torvevik.android.server.HttpsHelper;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.SyncHelper1;
import com.torvevik.android.server.entity.GetShareBean;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;
import com.torvevik.android.tools.QRCodeUtil;

import java.util.HashMap;

public class MyInviteActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG="MyInviteActivity";
    @BindView(R.id.my_invite_activity_iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.my_invite_activity_tv_name)
    TextView tvName;
    @BindView(R.id.my_invite_activity_tv_info)
    TextView tvInfo;
    @BindView(R.id.my_invite_activity_tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.my_invite_activity_iv_qrcode)
    ImageView ivQrCode;
    @BindView(R.id.my_invite_activity_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_invate_friend)
    TextView tv_invate_friend;
    @BindView(R.id.ll_look)
    LinearLayout ll_look;
    @BindView(R.id.tv_count)
    TextView tv_count;

    Dialog dialog;
    ImageView weixinFriendImageView, weixinFriendCircleImageView, qqZoneImageView, weiboImageView;
    /**
     * Guards the one automatic re-login attempt; it is cleared on the first 301 reply and never
     * set back to true here, so later 301 replies only dismiss the loading dialog.
     */
    boolean isLogin = true;
    private UserDetail userDetail;
    private User user;
    /**
     * The four share fields stay null until a GET_SHARE_SUCCESS reply arrives; mUserInviteCode is
     * set when the header is filled.
     */
    private String mUserInviteCode,mShareTitle,mShareBody,mSharePicImage,mShareShareUrl;
    MyInviateCode.DataBean data;
    MyInviteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_invite);
        ButterKnife.bind(this);
        // tvInfo shares the activity's onClick with the share-dialog icons, so its id is one of
        // the cases handled there.
        tvInfo.setOnClickListener(this);
        initTitlebar();
        initRefreshLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the header and count are reloaded whenever
        // the user returns to this screen.
        SyncHelper1.getMyUserCodeInfo(handler);
    }

    @Override
    protected void onHandleReceive(Message msg) {
        // Every reply, success or failure, stops the pull-to-refresh spinner first, so a refresh
        // never stays spinning after any answer.
        RefreshHelper.changeRefreshLayoutState(refreshLayout, false);
        switch (msg.what) {
            // Re-login replies: on success the invite info is requested again; both failure codes open
            // the login screen with action "relogin".
            case 0:
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                ToastUtils.showShort("重新登录成功");
                SyncHelper1.getMyUserCodeInfo(handler);
                break;
            case 1:
                dismissLoadingDialog();
                ToastUtils.showShort("重新登录失败");
                Intent intent = new Intent(MyInviteActivity.this, MyLoginActivity.class);
                intent.setAction("relogin");
                startActivity(intent);
                break;
            case 2:
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                ToastUtils.showShort("重新登录失败");
                Intent intent2 = new Intent(MyInviteActivity.this, MyLoginActivity.class);
                intent2.setAction("relogin");
                startActivity(intent2);
                break;
            case 301:
                dismissLoadingDialog();
                //未登录时只尝试一次自动重新登录
                if(isLogin) {
                    isLogin = false;
                    // A stored third-party UID takes priority over phone and password; an empty
                    // string means no value is cached.
                    if (!CacheUtil.getString(this, "UID", "").equals("")) {
                        SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
                    } else {
                        // With neither a UID nor both phone and password cached, no silent login
                        // is possible, so the login screen opens with action "login" and the
                        // method returns without reaching the break.
                        if (CacheUtil.getString(this, "TELEPHONE", "").equals("") || CacheUtil.getString(this, "PASSWD", "").equals("")) {
                            Intent intent4 = new Intent(this, MyLoginActivity.class);
                            intent4.setAction("login");
                            startActivity(intent4);
                            return;
                        }
                        ToastUtils.showShort("用户未登录，正在重新登录");
                        showLoadingDialog("重新登录中...");
                        SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""), CacheUtil.getString(this, "PASSWD", ""), handler);
                    }
                }
                break;
            case HandlerConstant.GET_MYUSERCODE_INFO_NET_FAILED:
                ToastUtils.showShort("网络出现异常");
                break;
            case 82:
                ToastUtils.showShort("获取个人信息失败");
                break;
            case HandlerConstant.GET_MY_INVITER_SUCCESSFUL:
                startActivity(new Intent(this, SecondInviteActivity.class).putExtra(SecondInviteActivity.SECOND_INFO, (MyInviterBean.DataBean) msg.obj));
                break;
            case HandlerConstant.GET_MY_INVITER_FAILED:
                ToastUtils.showShort("获取邀请人相关信息失败");
                break;
            case HandlerConstant.GET_MYUSERCODE_INFO_SUCCESS:
                // Share parameters are requested only after the invite info arrives, so the share
                // fields are always loaded after the header.
                data = (MyInviateCode.DataBean) msg.obj;

                initHeaderView(data);
                HttpsHelper.getShare(handler);
                break;
            case PigHandlerConstant.GET_SHARE_SUCCESS:
                GetShareBean shareBean = (GetShareBean) msg.obj;
                Log.e(TAG, "GetShareBean: "+shareBean.toString() );
                GetShareBean.DataBean bean = shareBean.getData();
                // These four values feed every ShareHelper.showShare call and the "url" extra
                // passed to ShareCodeActivity.
                mShareTitle = bean.getShareParamSubject();
                mShareBody = bean.getShareParamBody();
                mSharePicImage = bean.getShareParamImg();
                mShareShareUrl = bean.getShareParamUrl();
                break;
            case PigHandlerConstant.GET_SHARE_ERROR:
                String mess = (String) msg.obj;
                ToastUtils.showShort(mess);
                break;
        }
    }


    private void initHeaderView(MyInviateCode.DataBean myInviter) {

        /**
         * 头像
         */
        String imgUrl = myInviter.getImg();
        if (imgUrl != null && !imgUrl.equals("")) {
            HttpUtil.LoadImageByUrl(MyInviteActivity.this, ivAvatar, imgUrl.contains("http://") ? imgUrl : "http://shop-api.example/" + imgUrl, DisplayUtil.dp2px(MyInviteActivity.this, 50), DisplayUtil.dp2px(MyInviteActivity.this, 50), R.drawable.ic_header_default, ImageView.ScaleType.FIT_XY);
        } else {
            ivAvatar.setImageResource(R.drawable.ic_header_default);
        }
        /**
         * 已邀请人
         */
        int data = myInviter.getCount();
        String tv_count_text="已成功邀请"+data+"人";
        SpannableString spannableString= new SpannableString(tv_count_text);
        ForegroundColorSpan span= new ForegroundColorSpan(Color.parseColor("#B5251E"));
        // The colored span starts at index 5, right after the five-character prefix, and ends
        // before the trailing character, so only the number is colored; for a count of 12 the text
        // "已成功邀请12人" has length 8 and the span covers indices 5 and 6, the "12".
        spannableString.setSpan(span,5,spannableString.length()-1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_count.setText(spannableString);
        /**
         * 昵称
         */
        tvName.setText(myInviter.getNickName());
        /**
         * 邀请码
         */
        tvInviteCode.setText("邀请码：" + myInviter.getOwnInvitationCode());
        // Kept in a field so the QR-code click listener can pass the code to ShareCodeActivity.
        mUserInviteCode=myInviter.getOwnInvitationCode();
        /**
         * 二维码
         */
        Bitmap bitmap = QRCodeUtil.createQRImage(this, myInviter.getOwnInvitationCode(), ConvertUtils.dp2px(252),
                ConvertUtils.dp2px(252), null);
        // The bitmap is set even when it is null, which clears the image; the listeners below are
        // attached only when a QR image was produced.
        ivQrCode.setImageBitmap(bitmap);
        if (bitmap != null) {
            ivQrCode.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });
            ivQrCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mShareShareUrl is read when the tap happens, so it holds whatever the most
                    // recent share reply stored, or null if none has arrived yet.
                    startActivity(new Intent(MyInviteActivity.this, ShareCodeActivity.class).putExtra("code", mUserInviteCode)
                            .putExtra("img", myInviter.getImg()).putExtra("url", mShareShareUrl).putExtra("nick", myInviter.getNickName()));
                }
            });
        }
    }


    /**
     * 下拉刷新
     */
    private void initRefreshLayout() {
        RefreshHelper.initRefreshLayout(refreshLayout, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reissues the same request as onResume; its reply stops the spinner
                // in onHandleReceive.
                SyncHelper1.getMyUserCodeInfo(handler);
            }
        });
    }

    /**
     * 标题栏
     */
    private void initTitlebar() {
        initTitle("我的邀请码", ContextCompat.getColor(this, R.color.transparent), ContextCompat.getColor(this, R.color.white));
        // The title bar is given a gradient background on top of the transparent color passed to
        // initTitle above.
        mTitle.setBackgroundDrawable(R.drawable.shape_gradient_right);
        mTitle.setSepetatorLineVisible(false);
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Bound through the generated view binding, which wraps these clicks in a debouncing listener.
     */
    @OnClick({R.id.tv_invate_friend, R.id.ll_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invate_friend:
                showShareDialog();
                break;
            case R.id.ll_look:
                //点击查看已经成功邀请的人员
                startActivity(new Intent(MyInviteActivity.this,MyInviatePeople.class));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_invite_activity_tv_info:
                // Requests the user's inviter; a successful reply opens SecondInviteActivity with
                // the returned data.
                SyncHelper.getInviter(handler);
                break;
            /**
             * 分享到微信好友
             */
            case R.id.weixin_friend_imageview:
                // Each platform case closes the share dialog before handing the stored share
                // fields to ShareHelper with that platform's name.
                dismissShareDialog();
                ShareHelper.showShare(mShareTitle,mShareBody,mSharePicImage,mShareShareUrl,Wechat.NAME);
                break;
            /**
             * 微信朋友圈
             */
            case R.id.weixin_friend_circle_imageview:
                dismissShareDialog();
                ShareHelper.showShare(mShareTitle,mShareBody,mSharePicImage,mShareShareUrl,WechatMoments.NAME);
                break;
            /**
             * QQ空间
             */
            case R.id.qq_zone_imageview:
                dismissShareDialog();
                ShareHelper.showShare(mShareTitle,mShareBody,mSharePicImage,mShareShareUrl,QZone.NAME);
                break;
            /**
             * 微博
             */
            case R.id.weibo_imageview:
                dismissShareDialog();
                ShareHelper.showShare(mShareTitle,mShareBody,mSharePicImage,mShareShareUrl,SinaWeibo.NAME);
                break;
        }
    }

    private void shareW(String title, String text, String imageUrl, String url) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        sp.setUrl(url);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setImageUrl(imageUrl);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.i("1234","onComplete");
            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.i("1234",throwable.toString());
            }
            @Override
            public void onCancel(Platform platform, int i) {
                Log.v("1234","onCancel");
            }
        });
        wechat.share(sp);
    }

    private void dismissShareDialog() {
        // Checks both conditions because the dialog is created only once the share button is first
        // tapped and may already be closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Builds a new dialog on every call and replaces the field, so dismissShareDialog always acts
     * on the most recent one.
     */
    private void showShareDialog() {
        //填充得到view
        View view = LayoutInflater.from(MyInviteActivity.this).inflate(R.layout.dialog_share, null);
        //获取dialog
        dialog = new AlertDialog.Builder(MyInviteActivity.this, R.style.CustomDialog).create();
        weixinFriendImageView = view.findViewById(R.id.weixin_friend_imageview);
        weixinFriendCircleImageView = view.findViewById(R.id.weixin_friend_circle_imageview);
        qqZoneImageView = view.findViewById(R.id.qq_zone_imageview);
        weiboImageView = view.findViewById(R.id.weibo_imageview);
        // The Weibo icon is hidden, though it still gets the same click listener as the others.
        weiboImageView.setVisibility(View.GONE);
        weixinFriendImageView.setOnClickListener(this);
        weixinFriendCircleImageView.setOnClickListener(this);
        qqZoneImageView.setOnClickListener(this);
        weiboImageView.setOnClickListener(this);
        //显示dialog
        dialog.show();
        //设置dialog内容
        dialog.setContentView(view);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        //dialog宽度
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(MyInviteActivity.this) - DisplayUtil.dp2px(MyInviteActivity.this, 10) * 2, WindowManager.LayoutParams.WRAP_CONTENT);
    }




}
