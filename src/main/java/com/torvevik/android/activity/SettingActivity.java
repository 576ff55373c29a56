/*
 * Settings screen for a signed-in user: it shows the avatar, nickname, password label and
 * certification state fetched through SyncHelper, and routes taps to editing screens, cache
 * clearing, logout and avatar replacement. Network helpers and a cache-clearing worker report back
 * by posting Messages to the shared handler, and onHandleReceive switches on msg.what to drive
 * each multi-step flow. An avatar change runs PhotoUtils result → SyncHelper.getOSSInfo → OSS
 * upload → SyncHelper.changePortrait → getMyInfo, with imageUri and ossInfo carrying state between
 * the steps. The single dialog field is reused by the clear-cache and photo-source dialogs, so
 * only the most recently shown one is tracked. Profile data is refetched on every onResume.
 */
package com.torvevik.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.OSSInfo;
import com.torvevik.android.entity.wzy_bean.UserDetail;
import com.torvevik.android.fragment.MeFragment;
import com.torvevik.android.helper.ImageLoaderHelper;
import com.torvevik.android.oss.OssService;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;
import com.torvevik.android.view.picker.PhotoUtils;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Generates SettingActivityPermissionsDispatcher, which calls the annotated permission methods
 * below, so they must stay non-private.
 */
@RuntimePermissions
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for EditNickNameActivity; onActivityResult reads the new nickname only when
     * that screen returns result code 1.
     */
    private static final int EDIT = 0;

    /**
     * 设置昵称
     */
    public static final int EDIT_NICK_NAME = 0x1;
    /**
     * what-codes the background clearing thread posts to the handler so that the dialog views are
     * updated from onHandleReceive rather than from the worker thread.
     */
    private static final int CLEAR_CACHE_SUCCEED = 101;
    private static final int CLEAR_CACHE_FAILED = 102;

    private LinearLayout backLayout;
    private LinearLayout clearCacheLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout userProtocolLayout;
    private LinearLayout appGradeLayout;
    private Button logoutButton;

    private TextView cacheSizeTextView;

    /**
     * Shared by showClearCacheDialog and showTakePhotoDialog; each assignment replaces the
     * previous reference, and both dismiss helpers act on whichever dialog is current.
     */
    private AlertDialog dialog;
    /**
     * These five views come from the clear-cache dialog layout and stay null until
     * showClearCacheDialog first runs, which is why the handler cases null-check them.
     */
    private LinearLayout buttonLayout;
    private ImageView clearCacheProgressImageView;
    private TextView dialogIsClearCacheTextView;
    private Button cancelClearCacheButton;
    private Button asureClearCacheButton;

    private Button takePhotoButton;
    private Button pickPhotoButton;
    private Button cancelButton;

    /**
     * Request codes for the crop-based branches of onActivityResult; they must differ from 2, 3
     * and 4, which are forwarded to PhotoUtils.
     */
    private static final int TAKE_PHOTO = 43;
    private static final int PICK_PHOTO = 0x5;
    private static final int CROP_PHOTO = 0x6;

    private ImageView ivAvatar;
    private TextView tvNickName;
    private LinearLayout llAvatar;
    private LinearLayout llNickName;

    private PhotoUtils photoUtils;
    /**
     * Set only in the PICK_PHOTO branch, from the absolute path resolved for the picked image.
     */
    private String capturePath;
    /**
     * Image to upload; set by the PhotoUtils callback or the PICK_PHOTO branch, and read when
     * GET_OSS_INFO_SUCCESSFUL arrives, so it must be assigned before getOSSInfo is requested.
     */
    private Uri imageUri;
    /**
     * Held from GET_OSS_INFO_SUCCESSFUL until OSS_UPLOAD_SUCCESSFUL, where it is needed again to
     * build the uploaded image's URL.
     */
    private OSSInfo ossInfo;
    private LinearLayout llAccountManage;
    private LinearLayout llCertification;
    private TextView tvCertification;
    private LinearLayout changePasswdLayout;

    /**
     * Last loaded profile; null until the first GET_MY_INFO_SUCCEED, and the password row ignores
     * taps while it is null.
     */
    private UserDetail userDetail;

    private TextView change_passwd_textview;

    /**
     * Allows one automatic re-login per activity instance: the first 301 sets it false and no
     * shown code sets it back, so later 301 messages only dismiss the loading dialog.
     */
    private boolean isLogin = true;

    /**
     * Single sink for results from SyncHelper, OssService and the cache-clearing thread; each case
     * finishes or advances one flow, and several cases start the next request with the same
     * handler.
     */
    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case CLEAR_CACHE_SUCCEED:
                // The dialog views exist only after showClearCacheDialog, so a stray message
                // before that is ignored.
                if (clearCacheProgressImageView != null && dialogIsClearCacheTextView != null) {
                    clearCacheProgressImageView.clearAnimation();
                    clearCacheProgressImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_red));
                    dialogIsClearCacheTextView.setText("缓存清除成功");

                    try {
                        // Recomputes the size so the row shows the figure after clearing.
                        cacheSizeTextView.setText(CacheUtil.getTotalCacheSize(SettingActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort("读取缓存失败");
                    }

                    // The one-second delay leaves the success icon visible before the dialog
                    // closes.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            dismissClearCacheDialog();
                        }
                    }, 1000);
                }
                break;
            case CLEAR_CACHE_FAILED:
                if (clearCacheProgressImageView != null && dialogIsClearCacheTextView != null) {
                    clearCacheProgressImageView.clearAnimation();
                    // On failure the spinner is hidden rather than swapped for an icon.
                    clearCacheProgressImageView.setVisibility(View.INVISIBLE);
                    dialogIsClearCacheTextView.setText("缓存清除失败");

                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            dismissClearCacheDialog();
                        }
                    }, 1000);
                }
                break;
            // Cases 3 and 4 both clear local credentials and close the screen, so the user ends up
            // signed out locally whatever the server reply.
            case 3: // 退出登录成功
                dismissLoadingDialog();
                ToastUtils.showShort("退出登录成功");
                clearUserData();
                turnToLoginActivity();
                break;
            case 4: // 退出登录失败
                dismissLoadingDialog();
                ToastUtils.showShort("退出登录成功");
                clearUserData();
                turnToLoginActivity();
                break;
            // Server reports the session as not logged in. Fallback order: a cached UID triggers
            // authorizeLogin; otherwise a cached TELEPHONE and PASSWD pair triggers login;
            // otherwise MyLoginActivity opens with action "login". Missing keys read as "", the
            // same value clearUserData writes, so a signed-out user goes straight to the login
            // screen.
            case 301: // 需要登录
                dismissLoadingDialog();
                if (isLogin) {
                    isLogin = false;
                    // 重新登录
                    if (!CacheUtil.getString(this, "UID","").equals("")) {
                        SyncHelper.authorizeLogin(SettingActivity.this, CacheUtil.getString(this, "UID",""), handler);
                    } else {
                        if (!CacheUtil.getString(SettingActivity.this, "TELEPHONE","").equals("")&&
                                !CacheUtil.getString(SettingActivity.this, "PASSWD","").equals("")) {
                            Toast.makeText(SettingActivity.this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
                            showLoadingDialog("重新登录中...");
                            SyncHelper.login(SettingActivity.this, CacheUtil.getString(this, "TELEPHONE",""),
                                    CacheUtil.getString(this, "PASSWD",""), handler);
                        } else {
                            Intent intent = new Intent(SettingActivity.this, MyLoginActivity.class);
                            intent.setAction("login");
                            startActivity(intent);
                        }
                    }
                }
                break;
            // A successful re-login refetches the profile and address, since the request that got
            // 301 was not retried.
            case 0: // 重新登录成功
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                Toast.makeText(SettingActivity.this, "重新登录成功", Toast.LENGTH_SHORT).show();
                SyncHelper.getMyInfo(handler);
                SyncHelper.getAddress(handler);
                break;
            // Cases 1, 2 and LOGIN_THIRD_PART_FAILED all send the user to MyLoginActivity with
            // action "relogin".
            case 1: // 重新登录失败
                dismissLoadingDialog();
                Toast.makeText(SettingActivity.this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent loginIntent = new Intent(SettingActivity.this, MyLoginActivity.class);
                loginIntent.setAction("relogin");
                startActivity(loginIntent);
                break;
            case 2: // 重新登录失败
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                Toast.makeText(SettingActivity.this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent loginIntent1 = new Intent(SettingActivity.this, MyLoginActivity.class);
                loginIntent1.setAction("relogin");
                startActivity(loginIntent1);
                break;
            case HandlerConstant.CHANGE_NET_PORTRAIT_FAILED: // 网络异常
                dismissLoadingDialog();
                ToastUtils.showShort("网络异常");
                break;
            // Step two of the avatar flow: the object key is the server-given file name plus
            // ".jpg" (for example "abc" becomes "abc.jpg"), and the local file is read from
            // imageUri.getPath().
            case HandlerConstant.GET_OSS_INFO_SUCCESSFUL: // 获取 OSS 信息成功，开始上传头像
                ossInfo = (OSSInfo) msg.obj;
                Log.e("回传的数据---", ossInfo.getData().getFileName());
                OssService.initOSS(ossInfo).asyncPutImage(handler, ossInfo.getData().getFileName() + ".jpg", imageUri.getPath());
                break;
            case HandlerConstant.GET_OSS_INFO_FAILED: // 获取 OSS 信息失败
                dismissLoadingDialog();
                ToastUtils.showShort("上传失败");
                break;
            case HandlerConstant.CHANGE_PORTRAIT_SUCCEED: // 修改头像成功
                dismissLoadingDialog();
                ToastUtils.showShort("修改头像成功");
                SyncHelper.getMyInfo(handler);
                break;
            case HandlerConstant.GET_MY_INFO_FAILED: // 获取个人信息失败
                ToastUtils.showShort("获取信息失败");
                break;
            case HandlerConstant.GET_MY_INFO_SUCCEED: // 获取个人信息成功
                // msg.obj is expected to carry the parsed UserDetail for this what-code.
                userDetail = (UserDetail) msg.obj;
                if (userDetail != null) {
                    if (userDetail.getImg()!=null){
                        HttpUtil.LoadImageByUrl(this,ivAvatar,userDetail.getImg().contains("http://") ? userDetail.getImg() : "http://api.shop.example/" + userDetail.getImg(), DisplayUtil.dp2px(this, 110), DisplayUtil.dp2px(this, 110));
                    }
                    if (userDetail.getNickName()!=null){
                        tvNickName.setText(userDetail.getNickName());
                    }
                    // The label follows isHasPwd, matching the hasPassword extra sent from the
                    // password row.
                    if (userDetail.isHasPwd()) {
                        change_passwd_textview.setText("修改密码");
                    } else {
                        change_passwd_textview.setText("设置密码");
                    }
                }
                // Certification state can only be read from a loaded profile.
                if (userDetail == null) break;
                // State 0 opens VerifiedActivity; any other state only shows a toast. The row's
                // listener is replaced on each profile load; before that it is the activity, whose
                // onClick has no case for this id, so early taps do nothing.
                if (userDetail.getState() == 0) {
                    tvCertification.setText("未认证");
                    llCertification.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SettingActivity.this, VerifiedActivity.class);
                            intent.putExtra(VerifiedActivity.FROM, VerifiedActivity.FROM_SETTING_ACTIVITY);
                            startActivity(intent);
                        }
                    });
                } else {
                    tvCertification.setText("已认证");
                    llCertification.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showShort("已认证,无法再次认证");
                        }
                    });
                }
                break;
            case 997: // 未登录
                ToastUtils.showShort("未登录");
                break;
            // On this code msg.obj is the server's message string, shown verbatim.
            case HandlerConstant.CHANGE_PORTRAIT_FAILED: // 失败，显示返回的提示
                dismissLoadingDialog();
                String toast = (String) msg.obj;
                ToastUtils.showShort(toast);
                break;
            case HandlerConstant.OSS_UPLOAD_FAILED: // OSS 上传失败
                dismissLoadingDialog();
                ToastUtils.showShort("上传失败");
                break;
            // Final upload step: the public URL is built from the stored ossInfo and the finished
            // request, then sent to changePortrait; CHANGE_PORTRAIT_SUCCEED then refetches the
            // profile to show the new avatar.
            case HandlerConstant.OSS_UPLOAD_SUCCESSFUL: // OSS 上传成功
                PutObjectRequest request = (PutObjectRequest) msg.obj;
                String imgUrl =ImageLoaderHelper.getOSSImgUrl(ossInfo, request);
                Log.e("oss上传成功", imgUrl);
                SyncHelper.changePortrait(imgUrl, handler);
                break;
    }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // 使用空的 VmPolicy，允许将 file:// Uri 交给其他应用
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // initView must run before initInReview, which changes the visibility of llCertification.
        initView();
        initInReview();
    }

    /**
     * Shows the certification row only when MyApplication.isAppInReview equals UN_REVIEW; any
     * other value hides it with GONE, so it takes no space.
     */
    private void initInReview() {
        if (MyApplication.isAppInReview.equals(MyApplication.UN_REVIEW)) {
            llCertification.setVisibility(View.VISIBLE);
        } else {
            llCertification.setVisibility(View.GONE);
        }
    }

    /**
     * Refetching here means returning from the nickname, password, certification or account
     * screens shows current data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {

        SyncHelper.getMyInfo(handler);
    }

    /**
     * Binds the views, shows the cache size once, and makes this activity the click listener for
     * every row, so onClick must keep a case for each id it should handle.
     */
    private void initView() {

        backLayout = findViewById(R.id.back_layout);
        logoutButton = findViewById(R.id.logout_button);
        clearCacheLayout = findViewById(R.id.clear_cache_layout);
           changePasswdLayout = findViewById(R.id.change_passwd_layout);
           change_passwd_textview = findViewById(R.id.change_passwd_textview);
        feedbackLayout = findViewById(R.id.feedback_layout);
        userProtocolLayout = findViewById(R.id.user_protocol_layout);
        appGradeLayout = findViewById(R.id.app_grade_layout);
        cacheSizeTextView = findViewById(R.id.cache_size_textview);

        llAvatar = (LinearLayout) findViewById(R.id.setting_activity_ll_avatar);
        ivAvatar = (ImageView) findViewById(R.id.setting_activity_iv_avatar);
        tvNickName = (TextView) findViewById(R.id.setting_activity_tv_nickname);
        llNickName = (LinearLayout) findViewById(R.id.setting_activity_ll_nickname);
        llAccountManage = (LinearLayout) findViewById(R.id.setting_activity_ll_account_manager);
        llCertification = (LinearLayout) findViewById(R.id.setting_activity_ll_certification);
        tvCertification = (TextView) findViewById(R.id.setting_activity_tv_certification);


        // If reading the size fails, the text view keeps its layout default and a toast is shown.
        try {
            cacheSizeTextView.setText(CacheUtil.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(SettingActivity.this, "读取缓存失败", Toast.LENGTH_SHORT).show();
        }

        backLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);

        //修改密码
        changePasswdLayout.setOnClickListener(this);

        feedbackLayout.setOnClickListener(this);
        userProtocolLayout.setOnClickListener(this);
        appGradeLayout.setOnClickListener(this);
        llAvatar.setOnClickListener(this);
        llNickName.setOnClickListener(this);
        llAccountManage.setOnClickListener(this);
        llCertification.setOnClickListener(this);


        // photoUtils must exist before any avatar result arrives, since onActivityResult forwards
        // codes 2 to 4 to it.
        setPortraitChangeListener();
    }

    /**
     * Each call inflates a fresh layout and overwrites the dialog view fields; the dialog opens in
     * its confirm state, with the spinner hidden and both buttons shown.
     */
    private void showClearCacheDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear_cache, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();

        buttonLayout = (LinearLayout) view.findViewById(R.id.button_layout);
        clearCacheProgressImageView = (ImageView) view.findViewById(R.id.clear_cache_progress_imageview);
        dialogIsClearCacheTextView = (TextView) view.findViewById(R.id.dialog_is_clear_cache_textview);
        cancelClearCacheButton = (Button) view.findViewById(R.id.cancel_clear_cache_button);
        asureClearCacheButton = (Button) view.findViewById(R.id.asure_clear_cache_button);

        clearCacheProgressImageView.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.VISIBLE);
        dialogIsClearCacheTextView.setText("是否清除缓存？");

        cancelClearCacheButton.setOnClickListener(this);
        asureClearCacheButton.setOnClickListener(this);

        // Stops the endlessly repeating rotation however the dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (clearCacheProgressImageView != null) {
                    clearCacheProgressImageView.clearAnimation();
                }
            }
        });
        dialog.show();
        dialog.setContentView(view);
        // Back and outside taps are disabled, so the dialog closes only through its buttons or the
        // delayed auto-dismiss after clearing.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Width is the window width minus 30dp on each side; for example, with a window width of
        // 1080 and dp2px(this, 30) returning 90, the width is 900.
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 30) * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Writes to MeFragment's static views, so those fields must already be set when logout
     * completes.
     */
    private void clearUserData() {

        MeFragment.tv_invate_code.setText("");
        MeFragment.ll_my_invite_code_spell.setClickable(true);

        //清空用户名和密码
        CacheUtil.putString(this, "TELEPHONE", "");
        CacheUtil.putString(this, "PASSWD", "");
        CacheUtil.putString(this, "UID", "");
        CacheUtil.putString(this, "TOKEN", "");
        CacheUtil.putInt(this, "USER_ID", 0);
        // Drops the stored ShareSDK authorization for QQ, Sina Weibo and WeChat, so a later
        // third-party login must authorize again.
        ShareSDK.getPlatform(QQ.NAME).removeAccount(true);
        ShareSDK.getPlatform(SinaWeibo.NAME).removeAccount(true);
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);

        Log.e("setting退出-----", "清除之前的Token UserId信息");

    }

    /**
     * Stops the animation before dismissing so the rotation does not keep running on a view that
     * is going away.
     */
    private void dismissClearCacheDialog() {
        if (clearCacheProgressImageView != null) {
            clearCacheProgressImageView.clearAnimation();
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Only finishes this screen; no login activity is started here.
     */
    private void turnToLoginActivity() {
        finish();
    }

    /**
     * One dispatcher for the screen rows and for the buttons of both dialogs, keyed by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_layout:
                finish();
                break;
            case R.id.setting_activity_ll_avatar:
                // Goes through the generated dispatcher, so showTakePhotoDialog runs only once
                // storage and camera permissions are granted.
                SettingActivityPermissionsDispatcher.showTakePhotoDialogWithPermissionCheck(this);
                break;
            case R.id.setting_activity_ll_nickname:
                Intent intent = new Intent(this, EditNickNameActivity.class);
                // The "未设置" placeholder is passed as an empty string so the editor does not start
                // with placeholder text.
                intent.putExtra("nick_name", tvNickName.getText().toString().equals("未设置")?"":tvNickName.getText().toString());
                startActivityForResult(intent, EDIT);
                break;
            case R.id.setting_activity_ll_account_manager:
                startActivity(new Intent(SettingActivity.this, AccountManageActivity.class));
                break;
            case R.id.clear_cache_layout:
                showClearCacheDialog();
                break;
            case R.id.feedback_layout:
                startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
                break;
            case R.id.user_protocol_layout:
                Intent intent2 = new Intent(SettingActivity.this, AgreementActivity.class);
                intent2.putExtra(AgreementActivity.FROM,AgreementActivity.REGISTER);
                intent2.putExtra(AgreementActivity.TITLE,"用户注册协议");
                // The static register_url is read right after this call and sent to
                // AgreementActivity.
                MyApplication.getRegisterURl();
                Log.e("注册的协议URL===》",MyApplication.register_url);
                intent2.putExtra(AgreementActivity.URL, MyApplication.register_url);
                startActivity(intent2);
                break;
            case R.id.change_passwd_layout:
                // ChangePasswdActivity reads hasPassword as 1 when a password exists and 2 when
                // one must be set. The tap is ignored until userDetail has been loaded by message
                // 110.
                if (userDetail == null) break;
                if (userDetail.isHasPwd()) {
                    Intent intent3 = new Intent(SettingActivity.this, ChangePasswdActivity.class);
                    intent3.putExtra("hasPassword", 1);
                    startActivity(intent3);
                } else {
                    Intent intent3 = new Intent(SettingActivity.this, ChangePasswdActivity.class);
                    intent3.putExtra("hasPassword", 2);
                    startActivity(intent3);
                }
                break;
            case R.id.logout_button:
                // The logout result arrives as what-code 3 or 4, and both dismiss this loading
                // dialog.
                showLoadingDialog("退出登录中...");
                SyncHelper.logout(handler);
                break;
            case R.id.cancel_clear_cache_button:
                dismissClearCacheDialog();
                break;
            case R.id.asure_clear_cache_button:
                // Switches the dialog from its confirm state to its progress state.
                dialogIsClearCacheTextView.setText("清除缓存中...");
                clearCacheProgressImageView.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);

                // Turns from 360 to 0 degrees about the view centre, 500 ms per turn, repeating
                // until clearAnimation is called on success, failure or dismiss.
                final RotateAnimation animation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(500);
                animation.setRepeatCount(Animation.INFINITE);
                clearCacheProgressImageView.startAnimation(animation);

                // After a 500 ms delay the clearing runs on a new thread; the outcome is sent only
                // as a Message, so views are touched only in onHandleReceive.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                Message m = new Message();
                                try {
                                    CacheUtil.clearAllCache(SettingActivity.this);
                                    m.what = CLEAR_CACHE_SUCCEED;

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    m.what = CLEAR_CACHE_FAILED;
                                }
                                handler.sendMessage(m);
                            }
                        }).start();
                    }
                }, 500);
                break;
            // Each photo-source button closes the action sheet before starting the camera or
            // gallery flow.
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

    /**
     * Bottom action sheet offering camera or gallery; its buttons are routed to onClick.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void showTakePhotoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_take_photo, null);
        dialog = new AlertDialog.Builder(this, R.style.ActionSheetDialogStyle).create();

        dialog.getWindow().setGravity(Gravity.BOTTOM);//显示在底部
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // With bottom gravity, y lifts the sheet 10dp above the bottom edge.
        lp.y = DisplayUtil.dp2px(this, 10); //距离底部的距离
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

    private void dismissTakePhotoDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 设置头像改变监听
     */
    private void setPortraitChangeListener() {
        // Accepts only a non-null Uri with a non-empty path, stores it as imageUri, then requests
        // upload credentials, which starts the OSS chain in onHandleReceive; a cancel does
        // nothing.
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(Uri uri) {
                if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                    imageUri = uri;
                    showLoadingDialog("修改中...");
                    Log.e("test", "imgUri: " + imageUri);
                    SyncHelper.getOSSInfo(2, handler);
                }
            }

            @Override
            public void onPhotoCancel() {

            }
        });
    }

    private void takePhoto() {
        // The camera is started only when external storage is mounted; otherwise a toast is shown.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            photoUtils.takePicture(SettingActivity.this);
        } else {
            Toast.makeText(this, "存储卡不可用!", Toast.LENGTH_SHORT).show();
        }
    }

    private void pickPhoto() {
        photoUtils.selectPicture(SettingActivity.this);
    }



    /**
     * Nickname results need a non-null data Intent when the result code is 1. Codes 2 to 4 belong
     * to PhotoUtils, whose callback feeds the upload flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case EDIT:
                if (resultCode == 1) {
                    if (data.getStringExtra("nick_name")!=null){
                        tvNickName.setText(data.getStringExtra("nick_name"));
                    }
                }
                break;
            case 2:
            case 3:
            case 4:
                // 拍照、选图、裁剪的结果交给 PhotoUtils 处理
                photoUtils.onActivityResultForBig(this, requestCode, resultCode, data);
                break;
            case PICK_PHOTO:// 从相册选取
                if (resultCode == RESULT_OK) {
                    // Resolves the picked content to a file path and crops that file in place,
                    // since EXTRA_OUTPUT is the same Uri as the input.
                    capturePath = CacheUtil.getImageAbsolutePath(this, data.getData());
                    imageUri = Uri.fromFile(new File(capturePath));// 将图片转化为Uri类型的地址

                    //调用截取图片的函数。
                    Intent cropImageIntent = new Intent("com.android.camera.action.CROP");
                    cropImageIntent.setDataAndType(imageUri, "image/*");
                    cropImageIntent.putExtra("scale", true);
                    cropImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(cropImageIntent, CROP_PHOTO);
                }
                break;
            case TAKE_PHOTO:// 照相
                // Crops whatever imageUri already holds, so it must point at the captured file
                // before this branch runs.
                if (resultCode == RESULT_OK) {
                    // 调用截取图片的函数
                    Intent cropImageIntent = new Intent("com.android.camera.action.CROP");
                    cropImageIntent.setDataAndType(imageUri, "image/*");
                    cropImageIntent.putExtra("scale", true);
                    cropImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(cropImageIntent, CROP_PHOTO);
                }
                break;
        }
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleForPermission(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("需要获取一些权限")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showDeniedForPermission() {
        ToastUtils.showShort("获取权限失败");
    }


    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showNeverAskForPermission() {
        ToastUtils.showShort("获取权限失败");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the outcome to the generated dispatcher, which then calls showTakePhotoDialog or
        // one of the denial handlers.
        SettingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
