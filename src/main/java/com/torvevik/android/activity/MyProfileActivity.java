/*
 * Profile screen that shows the user's portrait, nickname, bound phone number and default address,
 * and lets each of them be changed. Data is requested through SyncHelper with the shared handler,
 * and the replies come back to onHandleReceive, which fills in the views or reacts to login
 * failures by trying to log in again from cached credentials. Nickname, address and phone edits go
 * to other screens through startActivityForResult and return in onActivityResult, sorted first by
 * request code and then by result code. A new portrait passes through a chain of results: a bottom
 * dialog starts the camera or the gallery, the image is cropped into imageUri, and then it is
 * decoded, Base64-encoded and uploaded.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.constant.SPConstant;
import com.torvevik.android.entity.AddressItem;
import com.torvevik.android.entity.User;
import com.torvevik.android.entity.wzy_bean.UserDetail;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.BitmapUtil;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;
import com.torvevik.android.view.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 修改个人资料界面（相当于个人中心）
 */
public class MyProfileActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private RoundImageView portraitImageView;
    private TextView finishTextView;
    private Button phoneNumberArrowButton;
    private LinearLayout phoneNumberLayout;
    private LinearLayout nickNameLayout;
    private LinearLayout addressManageLayout;
    private TextView nickNameTextView;
    private TextView phoneNumberTextView;
    private TextView addressManageTextView;

    private User user;
    private AddressItem address;

    /**
     * Request code shared by the nickname and address screens; the result codes EDIT_NICK_NAME and
     * EDIT_ADDRESS tell them apart in onActivityResult.
     */
    private static final int EDIT = 0;
    public static final int EDIT_NICK_NAME = 1;
    public static final int EDIT_ADDRESS = 2;
    /**
     * BINDING is a request code, while BINDING_SUCCEED and BINDING_FAILED are result codes. All
     * the request codes used here (0, 4, 5, 6, 7) differ, so onActivityResult can branch on the
     * request code alone.
     */
    public static final int BINDING = 7;
    public static final int BINDING_SUCCEED = 8;
    public static final int BINDING_FAILED = 9;


    private AlertDialog dialog; // 底部弹出框
    private Button takePhotoButton;
    private Button pickPhotoButton;
    private Button cancelButton;
    private static final int TAKE_PHOTO = 4;  // 拍照
    private static final int PICK_PHOTO = 5;  // 选择照片
    private static final int CROP_PHOTO = 6;  // 剪裁照片

    /**
     * The camera and the crop both write to imageUri. capturePath holds the same file as a path
     * string, so it can be saved across recreation.
     */
    private Uri imageUri;
    private String capturePath;
    private UserDetail userDetail;

    /**
     * Lets the code-301 branch try a re-login only once per activity instance; later 301 replies
     * only close the loading dialog.
     */
    private boolean isLogin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity may be destroyed while the camera app runs. Restoring capturePath rebuilds
        // imageUri, so the crop step after TAKE_PHOTO still knows which file to use.
        if (savedInstanceState != null) {
            capturePath = savedInstanceState.getString("capturePath");
            if (capturePath != null) {
                imageUri = Uri.fromFile(new File(capturePath));
            }
        }

        setContentView(R.layout.activity_my_profile);


        initData();
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the photo path is kept; the profile and address are fetched again in any case.
        outState.putString("capturePath", capturePath);
    }

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case HandlerConstant.GET_ADDRESS_SUCCEED:
                // A null list, or one with no default entry, gives null, and the address text then
                // keeps whatever it showed before.
                address = getDefaultAddress((ArrayList<AddressItem>) msg.obj);           // 得到当前用户的默认地址
                if (address != null) {
                    addressManageTextView.setText(address.getAddressDetail());
                }
                break;
            case HandlerConstant.GET_ADDRESS_FAILED:
                Toast.makeText(this, "获取默认地址失败", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.CHANGE_PORTRAIT_SUCCEED:
                // After a successful upload the profile is fetched again, so GET_MY_INFO_SUCCEED
                // reloads the portrait.
                dismissLoadingDialog();
                Toast.makeText(this, "修改头像成功", Toast.LENGTH_SHORT).show();
                SyncHelper.getMyInfo(handler);
                break;
            case HandlerConstant.CHANGE_PORTRAIT_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "修改头像失败", Toast.LENGTH_SHORT).show();
                break;
            // Codes 1, 2 and 329 are all handled as a failed re-login and open the login screen with
            // the action "relogin".
            case 1:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, MyLoginActivity.class);
                intent.setAction("relogin");
                startActivity(intent);
                break;
            // A successful re-login, by password or third-party, requests both the profile and the
            // address again.
            case 0:
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录成功", Toast.LENGTH_SHORT).show();
                // 重新获取数据
                SyncHelper.getMyInfo(handler);
                SyncHelper.getAddress(handler);
                break;
            case 2:
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent1 = new Intent(this, MyLoginActivity.class);
                intent1.setAction("relogin");
                startActivity(intent1);
                break;
            // Code 301 tries to restore the session in this order: a cached UID goes to
            // authorizeLogin; otherwise a cached phone number and password go to login behind a
            // loading dialog; otherwise the login screen opens with action "login". The first two
            // calls report back through this same handler.
            case 301:
                dismissLoadingDialog();
                if (isLogin) {
                    isLogin = false;
                    if (!CacheUtil.getString(this, "UID", "").equals("")) {   // 本地缓存信息未清空，尝试发送请求验证该用户
                        SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
                    } else if (!CacheUtil.getString(this, "TELEPHONE", "").equals("") && !CacheUtil.getString(this, "PASSWD", "").equals("")) {
                        // 重新登录
                        Toast.makeText(this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
                        showLoadingDialog("重新登录中...");
                        SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""), CacheUtil.getString(this, "PASSWD", ""), handler);
                    } else {
                        // 通知返回，由客户重新登录
                        Intent intent2 = new Intent(this, MyLoginActivity.class);
                        intent2.setAction("login");
                        startActivity(intent2);
                    }
                }
                break;
            case HandlerConstant.GET_MY_INFO_SUCCEED:
                userDetail = (UserDetail) msg.obj;
                if (portraitImageView != null) {
                    HttpUtil.LoadImageByUrl(this, portraitImageView, userDetail.getImg().contains("http://") ? userDetail.getImg() : "http://api.example/" + userDetail.getImg(), DisplayUtil.dp2px(this, 110), DisplayUtil.dp2px(this, 110));
                }

                if (nickNameTextView != null) {
                    nickNameTextView.setText(userDetail.getNickName());
                }

                if (phoneNumberTextView != null) {
                    // An empty or missing login name means no phone is bound: the arrow shows and
                    // the row becomes clickable to open BindingPhoneActivity. Otherwise the number
                    // is shown and the row is locked.
                    if (userDetail.getLoginName() == null || userDetail.getLoginName().equals("")) {
                        phoneNumberArrowButton.setVisibility(View.VISIBLE);
                        phoneNumberLayout.setEnabled(true);
                    } else {
                        phoneNumberTextView.setText(userDetail.getLoginName());
                        phoneNumberArrowButton.setVisibility(View.INVISIBLE);
                        phoneNumberLayout.setEnabled(false);
                    }
                }
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        SyncHelper.getMyInfo(handler);
        SyncHelper.getAddress(handler);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        portraitImageView = (RoundImageView) findViewById(R.id.portrait_imageview);
        phoneNumberArrowButton = (Button) findViewById(R.id.phone_number_arrow_button);
        phoneNumberLayout = (LinearLayout) findViewById(R.id.phone_number_layout);
        nickNameLayout = (LinearLayout) findViewById(R.id.nick_name_layout);
        addressManageLayout = (LinearLayout) findViewById(R.id.address_manage_layout);
        finishTextView = (TextView) findViewById(R.id.finish_textview);
        nickNameTextView = (TextView) findViewById(R.id.nick_name_textview);
        phoneNumberTextView = (TextView) findViewById(R.id.phone_number_textview);
        addressManageTextView = (TextView) findViewById(R.id.address_manage_textview);

        // The phone row starts disabled and is enabled only when the data shows that no number is
        // bound.
        phoneNumberLayout.setEnabled(false);
        if (user != null) {
            if (user.getNickname() != null && !user.getNickname().equals("")) {
                nickNameTextView.setText(user.getNickname());
            }
            if (user.getPhoneNumber() != null && !user.getPhoneNumber().equals("")) {
                phoneNumberTextView.setText(user.getPhoneNumber());
                phoneNumberArrowButton.setVisibility(View.INVISIBLE);
                phoneNumberLayout.setEnabled(false);
            } else {
                phoneNumberArrowButton.setVisibility(View.VISIBLE);
                phoneNumberLayout.setEnabled(true);
            }
        }
        if (address != null) {
            addressManageTextView.setText(address.getAddressDetail());
        }

        backLayout.setOnClickListener(this);
        portraitImageView.setOnClickListener(this);
        phoneNumberLayout.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        addressManageLayout.setOnClickListener(this);
        finishTextView.setOnClickListener(this);
    }

    /**
     * 返回默认地址
     */
    private AddressItem getDefaultAddress(ArrayList<AddressItem> list) {
        // Returns the first entry marked as default, or null when the list is null, empty or has
        // no default entry.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isDefault()) {
                    return list.get(i);
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * 拍摄照片
     */
    private void takePhoto() {
        // The photo goes to external storage, so capture is refused with a toast when that storage
        // is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File out = new File(SPConstant.PHOTO_DIR);
            if (!out.exists()) {
                out.mkdirs();
            }
            // The name is "min", a timestamp down to the second, and ".jpg", so captures made in
            // different seconds get different files in PHOTO_DIR.
            CharSequence curTime = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
            String fileName = "min" + curTime + ".jpg";
            capturePath = SPConstant.PHOTO_DIR + fileName;
            imageUri = Uri.fromFile(new File(capturePath));

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("orientation", 0);
            // EXTRA_OUTPUT makes the camera write the full image to imageUri, so the TAKE_PHOTO
            // result's data is never read; the crop works from that file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(intent, TAKE_PHOTO);
        } else {
            Toast.makeText(this, "存储卡不可用!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 选择图片
     */
    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PHOTO);
    }

    /**
     * 显示拍摄或选择照片对话框
     */
    private void showTakePhotoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_take_photo, null);
        dialog = new AlertDialog.Builder(this, R.style.ActionSheetDialogStyle).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Lifts the bottom-aligned dialog 10 dp above the screen edge.
        lp.y = DisplayUtil.dp2px(this, 10);
        dialog.getWindow().setAttributes(lp);
        // The custom view is set after show() because AlertDialog installs its own layout when it
        // is first shown, and that would replace a view set earlier.
        dialog.show();
        takePhotoButton = (Button) view.findViewById(R.id.take_photo_button);
        pickPhotoButton = (Button) view.findViewById(R.id.pick_photo_button);
        cancelButton = (Button) view.findViewById(R.id.cancel_button);

        // All three buttons send their clicks to this activity's onClick, which closes the dialog
        // before acting.
        takePhotoButton.setOnClickListener(this);
        pickPhotoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
    }

    private void dismissTakePhotoDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, including after the nickname, address and
        // binding screens, so the shown data is refreshed from the server. Meanwhile the last
        // known address is drawn right away.
        SyncHelper.getMyInfo(handler);
        SyncHelper.getAddress(handler);
        if (address != null) {
            if (addressManageTextView != null) {
                addressManageTextView.setText(address.getAddressDetail());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == EDIT) {
            if (resultCode == EDIT_NICK_NAME) {
                if (data.getStringExtra("nick_name") != null) {
                    nickNameTextView.setText(data.getStringExtra("nick_name"));
                }
            } else if (resultCode == EDIT_ADDRESS) {
                if ((AddressItem) data.getSerializableExtra("item") != null) {
                    address = (AddressItem) data.getSerializableExtra("item");
                    addressManageTextView.setText(address.getAddressDetail());
                }
            }
        } else if (requestCode == TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {

                // The photo is cropped in place: the crop reads from and writes to the same
                // imageUri.
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(imageUri, "image/*");
                intent.putExtra("scale", true);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, CROP_PHOTO);
            }
        } else if (requestCode == PICK_PHOTO) {
            if (resultCode == RESULT_OK) {
                // The picked gallery image is resolved to a file path, and the crop writes its
                // result to a new file in PHOTO_DIR.
                capturePath = CacheUtil.getImageAbsolutePath(this, data.getData());
                Uri sourceUri = Uri.fromFile(new File(capturePath));
                // The directory is created here because the camera path, which also creates it,
                // may never have run.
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
                showLoadingDialog("修改中...");
                // The cropped file is decoded down to about 110 dp square, encoded as Base64 and
                // uploaded. The reply arrives through the handler, whose portrait cases close the
                // loading dialog.
                SyncHelper.changePortrait(BitmapUtil.bitmapToBase64(BitmapUtil.decodeSampledBitmapFromURI(this, imageUri, DisplayUtil.dp2px(this, 110), DisplayUtil.dp2px(this, 110))), handler);
            }
        } else if (requestCode == BINDING) {
            if (resultCode == BINDING_SUCCEED) {
                // The bound number comes back in the "phone" extra, and the row is locked in the
                // same way as in the profile reply.
                phoneNumberTextView.setText(data.getStringExtra("phone"));
                phoneNumberArrowButton.setVisibility(View.INVISIBLE);
                phoneNumberLayout.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.finish_textview:
                finish();
                break;
            case R.id.portrait_imageview:
                showTakePhotoDialog();
                break;
            case R.id.nick_name_layout:
                Intent intent1 = new Intent(this, EditNickNameActivity.class);
                // The placeholder text is sent as an empty string, so the editor starts blank when
                // no nickname is set.
                intent1.putExtra("nick_name", nickNameTextView.getText().toString().equals("未设置") ? "" : nickNameTextView.getText().toString());
                startActivityForResult(intent1, EDIT);
                break;
            case R.id.phone_number_layout:
                Intent intent2 = new Intent(this, BindingPhoneActivity.class);
                startActivityForResult(intent2, BINDING);
                break;
            case R.id.address_manage_layout:
                Intent intent3 = new Intent(this, AddressManageActivity.class);
                intent3.putExtra("from", 2);
                startActivityForResult(intent3, EDIT);
                break;
            case R.id.cancel_button:
                dismissTakePhotoDialog();
                break;
            // Each photo button closes the dialog before leaving for the camera or the gallery.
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
