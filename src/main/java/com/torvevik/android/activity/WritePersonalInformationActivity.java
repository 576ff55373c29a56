/*
 * Lets a signed-in user set a nickname, an optional invite code and a portrait, then closes the
 * screen. The profile is fetched on creation, and almost everything after that is driven by
 * handler messages. The portrait path runs: bottom dialog, camera (behind a runtime permission
 * check through the generated dispatcher) or gallery, crop, fetch upload info, upload to OSS, send
 * the image URL to the server, then refetch the profile. The nickname path calls changeNickName;
 * on success it finishes, or first calls updateUserInfo1 if an invite code was typed. capturePath
 * and imageUri carry the photo file across activity results and recreation, and ossInfo carries
 * upload data from the info reply to the upload reply.
 */
package com.torvevik.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.constant.SPConstant;
import com.torvevik.android.entity.OSSInfo;
import com.torvevik.android.entity.wzy_bean.UserDetail;
import com.torvevik.android.helper.ImageLoaderHelper;
import com.torvevik.android.oss.OssService;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;
import com.torvevik.android.view.RoundImageView;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class WritePersonalInformationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These request codes are passed to startActivityForResult and matched in onActivityResult, so
     * they must stay distinct.
     */
    private static final int TAKE_PHOTO = 1;  //未剪裁拍照
    private static final int PICK_PHOTO = 2;
    private static final int CROP_PHOTO = 3;   //已剪裁拍照

    private AlertDialog dialog;
    private Button takePhotoButton;
    private Button pickPhotoButton;
    private Button cancelButton;
    /**
     * This is the file path the camera or crop writes to. It is saved in onSaveInstanceState so
     * imageUri can be rebuilt if the activity is recreated while another app is in front.
     */
    private String capturePath;
    /**
     * This is the crop output target. Its path is the file uploaded once the OSS info arrives.
     */
    private Uri imageUri;

    /**
     * Limits the re-login attempt to one per activity instance. After the first 301 message it
     * becomes false, and later 301 messages only dismiss the loading dialog.
     */
    private boolean isLogin = true;
    private LinearLayout backLayout;
    private Button finishButton;
    private TextView skipTextView;
    private TextView nickNameLengthTextView;
    private EditText nickNameEditText;
    private RoundImageView portraitImageView;
    private UserDetail userDetail;
    /**
     * Kept from the GET_OSS_INFO_SUCCESSFUL reply so the OSS_UPLOAD_SUCCESSFUL branch can build
     * the image URL from it.
     */
    private OSSInfo ossInfo;
    private EditText etInviteCode;//邀请码

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            // The literal code 0 shares the success branch with LOGIN_THIRD_PART_SUCCESSFUL.
            case 0:
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                Toast.makeText(WritePersonalInformationActivity.this, "重新登录成功", Toast.LENGTH_SHORT).show();
                break;
            // Codes 1, 2 and LOGIN_THIRD_PART_FAILED all show the failure toast and open
            // MyLoginActivity with the "relogin" action.
            case 1:
                dismissLoadingDialog();
                Toast.makeText(WritePersonalInformationActivity.this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent5 = new Intent(WritePersonalInformationActivity.this, MyLoginActivity.class);
                intent5.setAction("relogin");
                startActivity(intent5);
                break;
            case 2:
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                Toast.makeText(WritePersonalInformationActivity.this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent5_1 = new Intent(WritePersonalInformationActivity.this, MyLoginActivity.class);
                intent5_1.setAction("relogin");
                startActivity(intent5_1);
                break;
            // For 301 a re-login is tried in a fixed order. A cached UID wins, using
            // authorizeLogin. If phone or password is missing, the login screen opens with the
            // "login" action. Otherwise the cached phone and password are used.
            case 301:
                dismissLoadingDialog();
                if (isLogin) {
                    isLogin = false;
                    if (!CacheUtil.getString(this, "UID", "").equals("")) {
                        SyncHelper.authorizeLogin(WritePersonalInformationActivity.this, CacheUtil.getString(this, "UID", ""), handler);
                    } else if (CacheUtil.getString(this, "TELEPHONE", "").equals("") || CacheUtil.getString(this, "PASSWD", "").equals("")) {
                        Intent intent2 = new Intent(WritePersonalInformationActivity.this, MyLoginActivity.class);
                        intent2.setAction("login");
                        startActivity(intent2);
                    } else {//重新登录
                        Toast.makeText(WritePersonalInformationActivity.this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
                        showLoadingDialog("重新登录中...");
                        SyncHelper.login(WritePersonalInformationActivity.this, CacheUtil.getString(this, "TELEPHONE", ""), CacheUtil.getString(this, "PASSWD", ""), handler);
                    }
                }
                break;
            case HandlerConstant.GET_MY_INFO_SUCCEED:
                dismissLoadingDialog();
                // The profile is kept in userDetail. A non-empty image path that does not start
                // with "http" gets the fixed host prefix put in front. The image is loaded at
                // 110dp square, converted to pixels.
                userDetail = (UserDetail) msg.obj;
                if (portraitImageView != null) {
                    if (userDetail.getImg() != null && !userDetail.getImg().equals(""))
                        HttpUtil.LoadImageByUrl(this, portraitImageView, (userDetail.getImg().startsWith("http") ? "" : "http://api.shop.example/") + userDetail.getImg(), DisplayUtil.dp2px(this, 110), DisplayUtil.dp2px(this, 110));
                }
                if (nickNameEditText != null) {
                    // setText also fires the TextWatcher added in initView, so the counter and
                    // button code below repeats what the watcher has just done.
                    nickNameEditText.setText(userDetail.getNickName());
                }
                // The counter shows the trimmed length over 11, so "  ab " shows "2/11". A
                // nickname that trims to empty disables the finish button and dims it to half
                // alpha.
                nickNameLengthTextView.setText(nickNameEditText.getText().toString().trim().length() + "/11");
                if (nickNameEditText.getText().toString().trim().length() == 0) {
                    nickNameLengthTextView.setTextColor(getResources().getColor(R.color.line_color));
                    finishButton.setEnabled(false);
                    finishButton.setAlpha(0.5f);
                } else {
                    nickNameLengthTextView.setTextColor(getResources().getColor(R.color.other_text_color));
                    finishButton.setEnabled(true);
                    finishButton.setAlpha(1.0f);
                }
                break;
            case HandlerConstant.GET_MY_INFO_FAILED:
                dismissLoadingDialog();
                Toast.makeText(WritePersonalInformationActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.CHANGE_PORTRAIT_SUCCEED:
                dismissLoadingDialog();
                Toast.makeText(WritePersonalInformationActivity.this, "修改头像成功", Toast.LENGTH_SHORT).show();
                // The profile is refetched so that GET_MY_INFO_SUCCEED reloads the new portrait.
                SyncHelper.getMyInfo(handler);
                break;
            case HandlerConstant.CHANGE_PORTRAIT_FAILED:
                dismissLoadingDialog();
                Toast.makeText(WritePersonalInformationActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.GET_OSS_INFO_SUCCESSFUL:
                dismissLoadingDialog();
                ossInfo = (OSSInfo) msg.obj;
                Log.e("回传的数据---", ossInfo.getData().getFileName());
                OssService ossService = OssService.initOSS(ossInfo);
                // The object key is the server-given file name plus ".jpg", and the source is
                // imageUri's file path. The upload reply comes back as OSS_UPLOAD_SUCCESSFUL or
                // OSS_UPLOAD_FAILED.
                ossService.asyncPutImage(handler, ossInfo.getData().getFileName() + ".jpg", imageUri.getPath());
                break;
            case HandlerConstant.GET_OSS_INFO_FAILED:
                dismissLoadingDialog();
                ToastUtils.showShort("上传失败");
                break;
            case HandlerConstant.OSS_UPLOAD_SUCCESSFUL:
                dismissLoadingDialog();
                // msg.obj is the finished PutObjectRequest. Together with the saved ossInfo it
                // yields the public image URL, which changePortrait sends to the server.
                PutObjectRequest request = ((PutObjectRequest) msg.obj);
                String imageUrl = ImageLoaderHelper.getOSSImgUrl(ossInfo, request);
                SyncHelper.changePortrait(imageUrl, handler);
                break;
            case HandlerConstant.OSS_UPLOAD_FAILED:
                dismissLoadingDialog();
                ToastUtils.showShort("上传失败");
                break;


            // Code 1111 reports success and finishes, 1112 shows the String carried in msg.obj,
            // and 1113 shows a network error.
            case 1111:
                dismissLoadingDialog();
                ToastUtils.showShort("设置成功");
                turnToMainActivity();
                break;
            case 1112:
                dismissLoadingDialog();
                String message = (String) msg.obj;
                ToastUtils.showShort(message);
                break;
            case 1113:
                dismissLoadingDialog();
                ToastUtils.showShort("网络异常");
                break;
            case HandlerConstant.CHANGE_NICKNAME_SUCCEED:
                dismissLoadingDialog();
                // isEmpty checks the raw text without trimming, so an invite code of only spaces
                // still triggers the second updateUserInfo1 call. That call sends the untrimmed
                // nickname again together with the code.
                if (TextUtils.isEmpty(etInviteCode.getText().toString())) {
                    Toast.makeText(WritePersonalInformationActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                    turnToMainActivity();
                } else {
                    SyncHelper.updateUserInfo1(nickNameEditText.getText().toString(), etInviteCode.getText().toString(), handler);
                }
                break;
            case HandlerConstant.CHANGE_NICKNAME_FAILED:
                dismissLoadingDialog();
                Toast.makeText(WritePersonalInformationActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, for example after the process was killed while the camera was open, the
        // saved path is restored. imageUri then points at the same file, so the crop and upload
        // steps still find it.
        if (savedInstanceState != null) {
            capturePath = savedInstanceState.getString("capturePath");
            if (capturePath != null) {
                imageUri = Uri.fromFile(new File(capturePath));
            }
        }
        setContentView(R.layout.activity_write_personal_information);

        initData();
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // capturePath may still be null if no photo was started. The null is stored and read back
        // as null, which the check in onCreate allows for.
        outState.putString("capturePath", capturePath);
    }

    private void initData() {
        // The request is asynchronous, and its reply reaches onHandleReceive as
        // GET_MY_INFO_SUCCEED or GET_MY_INFO_FAILED.
        SyncHelper.getMyInfo(handler);
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        finishButton = (Button) findViewById(R.id.finish_button);
        skipTextView = (TextView) findViewById(R.id.skip_textview);
        nickNameLengthTextView = (TextView) findViewById(R.id.nick_name_length_textview);
        nickNameEditText = (EditText) findViewById(R.id.nick_name_edittext);
        etInviteCode = (EditText) findViewById(R.id.write_personal_information_activity_et_invite_code);
        portraitImageView = (RoundImageView) findViewById(R.id.portrait_imageview);


        // The finish button starts disabled and dimmed until the nickname check below finds text.
        finishButton.setEnabled(false);
        finishButton.setAlpha(0.5f);
        // If a profile is already held, the portrait URL always gets the host prefix and the field
        // gets the login name. The handler path instead checks for "http" and uses the nickname.
        if (userDetail != null) {
            if (userDetail.getImg() != null && !userDetail.getImg().equals(""))
                HttpUtil.LoadImageByUrl(this, portraitImageView, "http://api.shop.example/" + userDetail.getImg(), DisplayUtil.dp2px(this, 110), DisplayUtil.dp2px(this, 110));
            nickNameEditText.setText(userDetail.getLoginName());
        }

        nickNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit and keeps the counter color and the finish button state in
                // step with the trimmed length.
                nickNameLengthTextView.setText(nickNameEditText.getText().toString().trim().length() + "/11");
                if (nickNameEditText.getText().toString().trim().length() == 0) {
                    nickNameLengthTextView.setTextColor(getResources().getColor(R.color.line_color));
                    finishButton.setEnabled(false);
                    finishButton.setAlpha(0.5f);
                } else {
                    nickNameLengthTextView.setTextColor(getResources().getColor(R.color.other_text_color));
                    finishButton.setEnabled(true);
                    finishButton.setAlpha(1.0f);
                }
            }
        });

        // Applies the same check once to the text already in the field, since no edit has fired
        // the watcher yet.
        nickNameLengthTextView.setText(nickNameEditText.getText().toString().trim().length() + "/11");
        if (nickNameEditText.getText().toString().trim().length() == 0) {
            nickNameLengthTextView.setTextColor(getResources().getColor(R.color.line_color));
            finishButton.setEnabled(false);
            finishButton.setAlpha(0.5f);
        } else {
            nickNameLengthTextView.setTextColor(getResources().getColor(R.color.other_text_color));
            finishButton.setEnabled(true);
            finishButton.setAlpha(1.0f);
        }

        backLayout.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        portraitImageView.setOnClickListener(this);
        skipTextView.setOnClickListener(this);
    }

    /**
     * ============================权限申请================================
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void takePhoto() {
        // 检查SD卡是否存在
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // takePhoto is only reached through the generated dispatcher, after both storage and
            // camera permissions are granted. Without mounted external storage it stops here with
            // a toast and does not open the camera.
            Toast.makeText(this, "存储卡不可用!", Toast.LENGTH_SHORT).show();
            return;
        }

        File pathFile = new File(SPConstant.PHOTO_DIR);
        if (!pathFile.exists())
            pathFile.mkdirs();

        // The file name is "min", then the local time as yyyyMMdd_hhmmss, then ".jpg". "hh" is the
        // 12-hour hour, so 15:05:09 gives the time part 030509.
        String imgName = "min" + DateFormat.format("yyyyMMdd_hhmmss",
                Calendar.getInstance(Locale.CHINA))
                + ".jpg";//按时间命名
        // capturePath is set before the camera starts so that onSaveInstanceState can keep it
        // while the camera app is in front.
        capturePath = SPConstant.PHOTO_DIR + imgName;
        imageUri = Uri.fromFile(new File(capturePath));
        // 打开照相机,拍摄图片
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 调用系统相机
        intent1.putExtra("orientation", 0);
        // With EXTRA_OUTPUT the camera writes the full image to imageUri. This is why the
        // TAKE_PHOTO result branch does not read the returned Intent.
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // 指定路径
        intent1.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//设置相机输出的质量
        startActivityForResult(intent1, TAKE_PHOTO);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleForPermission(final PermissionRequest request) {
        // "Allow" calls proceed(), which shows the system permission prompt. "Deny" calls
        // cancel(), which leads to the denied handler below.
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
    void showDeniedForPermission1() {
        // Denial and "never ask again" both end with the same toast, and the photo flow stops.
        ToastUtils.showShort("获取权限失败");
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showNeverAskForPermission1() {
        ToastUtils.showShort("获取权限失败");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        WritePersonalInformationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * ============================权限申请================================
     */

    private void pickPhoto() {//设置选择照片
        // Opens a gallery picker for any image type. The result is handled in the PICK_PHOTO
        // branch of onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PHOTO);
    }

    private void turnToMainActivity() {
        // This only finishes this screen, so whatever activity lies beneath it in the back stack
        // is shown next.
        this.finish();
    }

    private void writePersonalInfo(String nickName) {
        // The check uses the trimmed field text, but the caller's untrimmed nickName is what gets
        // sent. For example, " ab " passes the check and is sent with its spaces.
        if (nickNameEditText.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
        } else {
            showLoadingDialog("修改中...");
            SyncHelper.changeNickName(nickName, handler);
        }
    }

    //底部弹出拍照对话框
    public void showTakePhotoDialog() {
        // Builds a bottom action sheet whose three buttons all report to this activity's onClick.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_take_photo, null);
        dialog = new AlertDialog.Builder(WritePersonalInformationActivity.this, R.style.ActionSheetDialogStyle).create();

        // Gravity pins the sheet to the bottom edge, and lp.y lifts it 10dp above that edge.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.y = DisplayUtil.dp2px(this, 10);
        dialog.getWindow().setAttributes(lp);

        dialog.show();
        takePhotoButton = view.findViewById(R.id.take_photo_button);
        pickPhotoButton = view.findViewById(R.id.pick_photo_button);
        cancelButton = view.findViewById(R.id.cancel_button);
        takePhotoButton.setOnClickListener(this);
        pickPhotoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // The inflated view is attached after show(), and its buttons already have their listeners
        // set.
        dialog.setContentView(view);
    }

    private void dismissTakePhotoDialog() {
        // Does nothing when the dialog was never built or is already closed.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAKE_PHOTO) {
            // The camera photo is cropped in place: the crop reads from imageUri and writes back
            // to the same imageUri.
            if (resultCode == RESULT_OK) {
                /**拍照完成后剪裁*/
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(imageUri, "image/*");
                /**尺寸不同比例显示 true 比例显示*/
                intent.putExtra("scale", true);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, CROP_PHOTO);
            }
        } else if (requestCode == PICK_PHOTO) {
            if (resultCode == RESULT_OK) {
                /**选好照片剪裁*/
                capturePath = CacheUtil.getImageAbsolutePath(this, data.getData());
                Uri sourceUri = Uri.fromFile(new File(capturePath));
                new File(SPConstant.PHOTO_DIR).mkdirs();
                capturePath = SPConstant.PHOTO_DIR + "min" + DateFormat.format("yyyyMMdd_hhmmss",
                        Calendar.getInstance(Locale.CHINA)) + ".jpg";
                imageUri = Uri.fromFile(new File(capturePath));
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(sourceUri, "image/*");
                intent.putExtra("scale", true);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, CROP_PHOTO);
            }
        } else if (requestCode == CROP_PHOTO) {
            if (resultCode == RESULT_OK) {
                /**剪裁完成后上传头像*/
                showLoadingDialog("修改中...");
                // Requests upload info with the argument 2. The upload itself continues in the
                // GET_OSS_INFO_SUCCESSFUL branch.
                SyncHelper.getOSSInfo(2, handler);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Serves both the activity's views and the photo dialog's buttons, because all of them
        // register this listener.
        switch (view.getId()) {
            case R.id.back_layout:
                this.finish();
                break;
            case R.id.skip_textview:
                turnToMainActivity();
                break;
            case R.id.finish_button:
                writePersonalInfo(nickNameEditText.getText().toString());
                break;
            case R.id.portrait_imageview:
                showTakePhotoDialog();
                break;
            case R.id.cancel_button:
                dismissTakePhotoDialog();
                break;
            case R.id.take_photo_button:
                dismissTakePhotoDialog();
                // Only the camera path goes through the permission dispatcher; picking from the
                // gallery below asks for no runtime permission.
                WritePersonalInformationActivityPermissionsDispatcher.takePhotoWithPermissionCheck(this);
                break;
            case R.id.pick_photo_button:
                dismissTakePhotoDialog();
                pickPhoto();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
