/*
 * Shows a service screen whose rows open other activities, a call dialog for a support number and
 * a share dialog, and labels the app version. onCreate inflates the layout, wires click listeners
 * in initView, then calls SyncHelper.getXiJuInfo with the base handler. When the success message
 * arrives, onHandleReceive replaces the default number in telephone, so a call dialog opened
 * before that reply still shows the default. The activity is the click listener for its own rows
 * and for the buttons inside both dialogs, and onClick tells them apart by view id. Both dialogs
 * are stored in the same dialog field, so each dismiss helper closes whichever one was shown last.
 */
package com.torvevik.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.helper.ShareHelper;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.entity.XiJuInfo;
import com.torvevik.android.tools.BitmapUtil;
import com.torvevik.android.tools.DisplayUtil;

public class ServeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 小巨介绍
     */
    private LinearLayout xiJuIntroduceLayout;

    /**
     * 小巨服务
     */
    private LinearLayout xiJuServiceLayout;

    private LinearLayout xiJuOfficialAccountLayout;

    private LinearLayout xiJuWeiboLayout;

    /**
     * 当前版本
     */
    private TextView versionTextView;

    private LinearLayout backLayout;

    /**
     * 分享
     */
    private Button shareButton;

    private ImageView weixinFriendImageView;
    private ImageView weixinFriendCircleImageView;
    private ImageView qqZoneImageView;
    private ImageView weiboImageView;

    /**
     * 小巨客服电话
     */
    private String telephone = "400-000-0000";

    /**
     * Last info object received from the server; it stays null until a success message arrives,
     * and onHandleReceive is the only place it is read.
     */
    private XiJuInfo item;

    /**
     * Views of the call dialog, reassigned each time showCallPhoneDialog inflates a fresh layout.
     */
    private TextView dialogPhoneNumberTextView;
    private Button cancelCallPhoneButton;
    private Button callPhoneButton;

    /**
     * Holds whichever dialog was created last, either the call dialog or the share dialog.
     */
    private AlertDialog dialog;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case HandlerConstant.GET_XIJU_INFO_SUCCEED:
                // A null object keeps the current number; otherwise the customer-service mobile
                // from the reply becomes the number that is shown and dialed later.
                item = (XiJuInfo) msg.obj;
                if (item != null)
                    telephone = item.getKfMobile();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serve);
        // initView must run after setContentView, because findViewById only finds views once the
        // layout is inflated.
        initData();
        initView();
        requestData();
    }

    private void initData() {

    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        xiJuIntroduceLayout = (LinearLayout) findViewById(R.id.xiju_introduce_layout);
        xiJuServiceLayout = (LinearLayout) findViewById(R.id.xiju_service_layout);
        xiJuOfficialAccountLayout = (LinearLayout) findViewById(R.id.xiju_official_account_layout);
        xiJuWeiboLayout = (LinearLayout) findViewById(R.id.xiju_weibo_layout);
        versionTextView = (TextView) findViewById(R.id.version_textview);
        shareButton = (Button) findViewById(R.id.share_button);

        // The label is the app name, a space, then the version name, e.g. "AppName 2.1.0", or the
        // fallback text when the package lookup fails.
        versionTextView.setText(getString(R.string.app_name) + " " + getCurrentVersion());

        backLayout.setOnClickListener(this);
        xiJuIntroduceLayout.setOnClickListener(this);
        xiJuServiceLayout.setOnClickListener(this);
        xiJuOfficialAccountLayout.setOnClickListener(this);
        xiJuWeiboLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    private void requestData() {
        // The result is delivered as a message to handler and picked up in onHandleReceive.
        SyncHelper.getXiJuInfo(handler);
    }

    /**
     * 获取当前的版本号
     */
    private String getCurrentVersion() {
        String currentVersion;
        PackageManager manager = getPackageManager();
        PackageInfo info;
        try {
            // Flag 0 asks for no extra package details, since only versionName is read; any
            // exception, including the package-not-found case, yields the fixed fallback label.
            info = manager.getPackageInfo(getPackageName(), 0);
            currentVersion = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            currentVersion = "未知版本号";
        }
        return currentVersion;
    }

    private void showCallPhoneDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_call_phone, null);
        // A new dialog is built on every call, so each tap inflates fresh views and replaces the
        // shared dialog field.
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        cancelCallPhoneButton = (Button) view.findViewById(R.id.cancel_call_phone_button);
        callPhoneButton = (Button) view.findViewById(R.id.call_phone_button);
        dialogPhoneNumberTextView = (TextView) view.findViewById(R.id.dialog_phone_number_textview);
        dialogPhoneNumberTextView.setText(telephone);
        cancelCallPhoneButton.setOnClickListener(this);
        callPhoneButton.setOnClickListener(this);

        // AlertDialog installs its own layout when it is first shown, so the custom view is set
        // after show(); setting it earlier would be replaced.
        dialog.show();
        dialog.setContentView(view);
        // Back and outside touches do nothing, so the dialog closes only through its cancel or
        // call button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The width is the window width minus twice DisplayUtil.dp2px(this, 30): with a 1080 px
        // window and dp2px returning 90, that gives 1080 - 180 = 900 px. The height wraps the
        // content. This runs after show() so that the window has been set up.
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 30) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Does nothing when no dialog has been created yet or it is already closed; it acts on the
     * shared field, which may hold the share dialog instead.
     */
    private void dismissCallPhoneDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    private void showShareDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        weixinFriendImageView = (ImageView) view.findViewById(R.id.weixin_friend_imageview);
        weixinFriendCircleImageView = (ImageView) view.findViewById(R.id.weixin_friend_circle_imageview);
        qqZoneImageView = (ImageView) view.findViewById(R.id.qq_zone_imageview);
        weiboImageView = (ImageView) view.findViewById(R.id.weibo_imageview);
        // The Weibo icon is hidden, so the dialog shows three share targets.
        weiboImageView.setVisibility(View.GONE);
        weixinFriendImageView.setOnClickListener(this);
        weixinFriendCircleImageView.setOnClickListener(this);
        qqZoneImageView.setOnClickListener(this);
        weiboImageView.setOnClickListener(this);
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Uses the same sizing as the call dialog but with a 10-unit margin per side, e.g. 1080 -
        // 2 × 30 = 1020 px when dp2px returns 30.
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 10) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void dismissShareDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * 转跳到小巨介绍页面
     */
    private void turnToXiJuIntroductionActivity() {
        Intent intent = new Intent(this, XiJuPublicActivity.class);
        startActivity(intent);
    }

    /**
     * Receives clicks from the activity rows and from buttons inside both dialogs, since every one
     * of them registers this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_layout:
                finish();
                break;

            case R.id.share_button:
                showShareDialog();
                break;

            // The introduce row opens XiJuIntroductionActivity directly, while the
            // official-account row goes through turnToXiJuIntroductionActivity, which starts
            // XiJuPublicActivity.
            case R.id.xiju_introduce_layout:
                startActivity(new Intent(this,XiJuIntroductionActivity.class));
                break;

            case R.id.xiju_service_layout:

                showCallPhoneDialog();

                break;

            case R.id.xiju_official_account_layout:
                turnToXiJuIntroductionActivity();
                break;

            case R.id.cancel_call_phone_button:
                dismissCallPhoneDialog();
                break;

            case R.id.call_phone_button:
                //判断实现当前需要手动获取权限
                int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
                // When CALL_PHONE is not granted, this tap only asks for it with request code 1
                // and places no call.
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    // ACTION_CALL dials at once with the current telephone value, which is still
                    // the default until the server reply has replaced it.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telephone));
                    startActivity(intent);
                }
                // The dialog closes in both branches, including while the permission prompt is on
                // screen.
                dismissCallPhoneDialog();
                break;

            // Each share target first dismisses the dialog, then shares the same fixed title and
            // text, the logo decoded at dp2px(30) square and the share URL from resources; only
            // the platform name passed last differs between the four cases.
            case R.id.weixin_friend_imageview:
                dismissShareDialog();
                ShareHelper.showShareBitmap("壹筑e家",
                        "我们只出柜",
                        BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.logo_white,
                    DisplayUtil.dp2px(this, 30), DisplayUtil.dp2px(this, 30)),
                        getResources().getString(R.string.share_url), Wechat.NAME);
                break;

            case R.id.weixin_friend_circle_imageview:
                dismissShareDialog();
                ShareHelper.showShareBitmap("壹筑e家",
                        "我们只出柜",
                        BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.logo_white,
                    DisplayUtil.dp2px(this, 30), DisplayUtil.dp2px(this, 30)),
                        getResources().getString(R.string.share_url), WechatMoments.NAME);
                break;

            case R.id.qq_zone_imageview:
                dismissShareDialog();
                ShareHelper.showShareBitmap("壹筑e家",
                        "我们只出柜",
                        BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.logo_white,
                    DisplayUtil.dp2px(this, 30), DisplayUtil.dp2px(this, 30)),
                        getResources().getString(R.string.share_url), QZone.NAME);
                break;

            case R.id.weibo_imageview:
                dismissShareDialog();
                ShareHelper.showShareBitmap("壹筑e家",
                        "我们只出柜",
                        BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.logo_white,
                    DisplayUtil.dp2px(this, 30), DisplayUtil.dp2px(this, 30)),
                        getResources().getString(R.string.share_url), SinaWeibo.NAME);
                break;
        }
    }
}
