/*
 * Lets the user attach three images (ID card, professional certification and business license)
 * from the camera or the gallery, preview each one, and submit them. Tapping an add button opens a
 * bottom sheet and records the target slot in currentType. Taking or picking a photo first passes
 * runtime permission checks, then starts another activity for a result. onActivityResult copies
 * the chosen file path into that slot's field and shows a preview. Submitting uploads the three
 * paths, stores the returned URLs, and calls the authentication request, whose outcome comes back
 * to onHandleReceive as a handler message.
 */
package com.torvevik.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torvevik.android.Interface.UploadImageInterface;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.constant.SPConstant;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DesignerAuthenticationActivity extends BaseActivity implements View.OnClickListener {

  private LinearLayout backLayout;
  private Button deleteCertificationButton;
  private Button deleteCardButton;
  private Button deleteLicenseButton;
  private Button addCertificationButton;
  private Button addCardButton;
  private Button addLicenseButton;
  private Button submitButton;
  private ImageView certificationImageView;
  private ImageView cardImageView;
  private ImageView licenseImageView;
  //选择图片
  private Button takePhotoButton;
  private Button pickPhotoButton;
  private Button cancelButton;
  /**
   * Rebuilt on every showTakePhotoDialog call, so dismissTakePhotoDialog only ever closes the most
   * recent sheet.
   */
  private AlertDialog dialog;
  /**
   * imageUri and capturePath are set by openCamra before the camera starts, because
   * onActivityResult gets no path back and must read it from here.
   */
  private Uri imageUri;
  private String capturePath;
  /**
   * Request codes for startActivityForResult. PICK_PHOTO is also passed as the action to
   * checkSDPermission, which tests it against the literal 2.
   */
  private static final int TAKE_PHOTO = 1;
  private static final int PICK_PHOTO = 2;
  /**
   * Slot tags held in currentType while a photo is being chosen. They decide which of the three
   * path fields and image views receive the result.
   */
  private static final int ADD_CERTIFICATION = 257;
  private static final int ADD_CARD = 258;
  private static final int ADD_LICENSE = 259;
  /**
   * currentType is set when the sheet opens. currentAction is set before the storage permission
   * request so the permission callback knows what to resume.
   */
  private int currentType;
  private int currentAction;

  /**
   * Local file paths for each slot. They are set in onActivityResult and reset to null by the
   * matching delete button.
   */
  private String capturePathCertification;
  private String capturePathCard;
  private String capturePathLicense;

  /**
   * Remote URLs. They start as empty strings and are overwritten only by the upload onSuccess
   * callback in submit.
   */
  private String certificationUrl = "";
  private String cardUrl = "";
  private String licenseUrl = "";
  /**
   * Receives the outcome of the authentication request, or the failure message sent by submit's
   * upload callback. Both cases dismiss the loading dialog that onClick shows before submitting.
   */
  @Override
  protected void onHandleReceive(Message msg) {
    switch (msg.what) {
      case HandlerConstant.DESIGNER_AUTHENTICATION_SUCCEED:
        dismissLoadingDialog();
        Toast.makeText(DesignerAuthenticationActivity.this, "认证提交成功",
            Toast.LENGTH_SHORT).show();
        // Waits 500 ms after the success toast before closing the screen.
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            finish();
          }
        }, 500);
        break;
      case HandlerConstant.DESIGNER_AUTHENTICATION_FAILED:
        dismissLoadingDialog();
        Toast.makeText(DesignerAuthenticationActivity.this, "认证提交失败",
            Toast.LENGTH_SHORT).show();
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_designer_authentication);
    initData();
    initView();
  }

  private void initData() {

  }

  private void initView() {
    backLayout = (LinearLayout) findViewById(R.id.back_layout);
    deleteCertificationButton = (Button) findViewById(R.id.delete_certification_button);
    deleteCardButton = (Button) findViewById(R.id.delete_card_button);
    deleteLicenseButton = (Button) findViewById(R.id.delete_license_button);
    addCertificationButton = (Button) findViewById(R.id.add_certification_button);
    addCardButton = (Button) findViewById(R.id.add_card_button);
    addLicenseButton = (Button) findViewById(R.id.add_license_button);
    submitButton = (Button) findViewById(R.id.submit_button);

    certificationImageView = (ImageView) findViewById(R.id.certification_imageview);
    cardImageView = (ImageView) findViewById(R.id.card_imageview);
    licenseImageView = (ImageView) findViewById(R.id.license_imageview);

    backLayout.setOnClickListener(this);
    deleteCertificationButton.setOnClickListener(this);
    deleteCardButton.setOnClickListener(this);
    deleteLicenseButton.setOnClickListener(this);

    addCertificationButton.setOnClickListener(this);
    addCardButton.setOnClickListener(this);
    addLicenseButton.setOnClickListener(this);

    submitButton.setOnClickListener(this);
  }

  /**
   * From API 23 on, the camera permission must be granted at runtime. If it is missing, a request
   * with code 222 is made and onRequestPermissionsResult opens the camera once it is granted.
   */
  private void takePhoto() {
    if (Build.VERSION.SDK_INT >= 23) {
      int hasCallPhonePermission = ContextCompat.checkSelfPermission(this,
          Manifest.permission.CAMERA);
      if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.CAMERA},
            222);
      } else {
        openCamra();
      }
    } else {
      openCamra();
    }
  }

  /**
   * Needs mounted external storage, because the camera writes its output to a file under
   * SPConstant.PHOTO_DIR, which is created if absent.
   */
  private void openCamra() {
    String status = Environment.getExternalStorageState();
    if (!status.equals(Environment.MEDIA_MOUNTED)) {
      Toast.makeText(this, "存储卡不可用!", Toast.LENGTH_SHORT).show();
    } else {

      File tempFile = new File(SPConstant.PHOTO_DIR);
      if (!tempFile.exists()) {
        tempFile.mkdirs();
      }
      // The file name is "min" followed by the current time in the pattern yyyyMMdd_hhmmss and
      // ".jpeg".
      String path = "min" + DateFormat.format("yyyyMMdd_hhmmss",
          Calendar.getInstance(Locale.CHINA)) + ".jpeg";
      capturePath = SPConstant.PHOTO_DIR + path;
      imageUri = Uri.fromFile(new File(capturePath));
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      intent.putExtra("orientation", 0);
      // EXTRA_OUTPUT tells the camera app to write the full image to this file, which is why the
      // result intent is never read for TAKE_PHOTO.
      intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
      intent.putExtra("android.intent.extra.videoQuality", 1);
      startActivityForResult(intent, TAKE_PHOTO);
      overridePendingTransition(R.anim.expand_in, R.anim.expand_out);
    }

  }

  /**
   * Asks for read and write storage permission with request code 1 when write access is missing on
   * API 23+. Only action 2 (PICK_PHOTO) leads on to the gallery, either right away or from the
   * permission callback.
   */
  private void checkSDPermission(int action) {
    currentAction = action;
    int permission;
    if (Build.VERSION.SDK_INT >= 23) {
      permission = ActivityCompat.checkSelfPermission(this,
          Manifest.permission.WRITE_EXTERNAL_STORAGE);
      if (permission != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this,
            new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
      } else {
        if (action == 2) {
          pickPhoto();
        }
      }
    } else {
      if (action == 2) {
        pickPhoto();
      }
    }
  }

  /**
   * The image the user selects comes back as a content URI in onActivityResult under PICK_PHOTO.
   */
  private void pickPhoto() {
    Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
    openAlbumIntent.setType("image/*");
    startActivityForResult(openAlbumIntent, PICK_PHOTO);
    overridePendingTransition(R.anim.expand_in, R.anim.expand_out);
  }

  /**
   * Stores the slot in currentType before anything else, because the camera or gallery result
   * arrives later and has only that field to say which image it belongs to.
   */
  private void showTakePhotoDialog(int type) {
    currentType = type;
    View addView = LayoutInflater.from(this).inflate(R.layout.dialog_take_photo_no_save, null);
    dialog = new AlertDialog.Builder(this, R.style.ActionSheetDialogStyle).create();
    takePhotoButton = (Button) addView.findViewById(R.id.take_photo_button);
    pickPhotoButton = (Button) addView.findViewById(R.id.pick_photo_button);
    cancelButton = (Button) addView.findViewById(R.id.cancel_button);
    takePhotoButton.setOnClickListener(this);
    pickPhotoButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    dialog.getWindow().setGravity(Gravity.BOTTOM);
    // Anchors the sheet to the bottom of the screen, lifted by 10 dp.
    dialog.getWindow().getAttributes().y = DisplayUtil.dp2px(this, 10);
    dialog.show();
    // The content view is set after show(), because AlertDialog installs its own layout when it is
    // first shown and would replace a view set earlier.
    dialog.setContentView(addView);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
  }

  /**
   * 隐藏拍照选择Dialog
   */
  private void dismissTakePhotoDialog() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  /**
   * Uploads the card, certification and license paths in that order. Upload positions 0, 1 and 2
   * are then mapped back to cardUrl, certificationUrl and licenseUrl.
   */
  private void submit() {
    List<String> imageUrlList = new ArrayList<>();
    imageUrlList.add(capturePathCard);//身份证
    imageUrlList.add(capturePathCertification);//职业认证
    imageUrlList.add(capturePathLicense);//营业执照

    // A one-element array lets the anonymous callback change the flag. It ensures only the first
    // upload failure sends the failure message.
    final boolean[] failed = { false };
    SyncHelper.UploadImage(imageUrlList, 0, new UploadImageInterface() {
      @Override
      public void onSuccess(int position, String imgUrl) {
        // 上传成功
        if (position == 0) {
          cardUrl = imgUrl;
        } else if (position == 1) {
          certificationUrl = imgUrl;
        } else if (position == 2) {
          licenseUrl = imgUrl;
        }
      }
      @Override
      public void onFailure(String msg) {
        if (!failed[0]) {
          failed[0] = true;
          handler.sendEmptyMessage(HandlerConstant.DESIGNER_AUTHENTICATION_FAILED);
        }
      }
      @Override
      public void onFinish() {
        if (failed[0]) {
          return;
        }
        SyncHelper.designerAuthentication(
            CacheUtil.getInt(DesignerAuthenticationActivity.this, "USER_ID", -1),
            cardUrl, certificationUrl, licenseUrl, handler);
      }
    });
  }

  /**
   * Code 222 resumes the camera and code 1 resumes the stored storage action. grantResults may be
   * empty when the request is interrupted, hence the length check before reading element 0.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 222:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          openCamra();
        } else {
          Toast.makeText(this, "未获取拍照权限", Toast.LENGTH_SHORT).show();
        }
        break;
      case 1:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (currentAction == 2) {
            pickPhoto();
          }
        } else {
          Toast.makeText(this, "未获取读写权限", Toast.LENGTH_SHORT).show();
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * For both request codes, a RESULT_OK result fills the slot named by currentType, hides its add
   * button, shows its delete button, and loads a 70×60 dp preview.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case TAKE_PHOTO:
        if (resultCode == RESULT_OK) {
          if (currentType == ADD_CERTIFICATION) {
            capturePathCertification = capturePath;
            addCertificationButton.setVisibility(View.GONE);
            deleteCertificationButton.setVisibility(View.VISIBLE);

            HttpUtil.LoadImageByUrl(DesignerAuthenticationActivity.this,
                certificationImageView,
                capturePath,
                DisplayUtil.dp2px(this, 70),
                DisplayUtil.dp2px(this, 60),
                ImageView.ScaleType.FIT_XY);
          } else if (currentType == ADD_CARD) {
            capturePathCard = capturePath;
            addCardButton.setVisibility(View.GONE);
            deleteCardButton.setVisibility(View.VISIBLE);

            HttpUtil.LoadImageByUrl(DesignerAuthenticationActivity.this,
                cardImageView,
                capturePath,
                DisplayUtil.dp2px(this, 70),
                DisplayUtil.dp2px(this, 60),
                ImageView.ScaleType.FIT_XY);
          } else if (currentType == ADD_LICENSE) {
            capturePathLicense = capturePath;
            addLicenseButton.setVisibility(View.GONE);
            deleteLicenseButton.setVisibility(View.VISIBLE);

            HttpUtil.LoadImageByUrl(DesignerAuthenticationActivity.this,
                licenseImageView,
                capturePath,
                DisplayUtil.dp2px(this, 70),
                DisplayUtil.dp2px(this, 60),
                ImageView.ScaleType.FIT_XY);
          }
        }
        // Cleared after every camera result, including a cancelled one, so a stale path cannot
        // leak into a later slot.
        capturePath = "";
        break;
      case PICK_PHOTO:
        if (resultCode == RESULT_OK) {
          // The gallery returns a content URI, which is first resolved to an absolute file path so
          // it can be stored and uploaded like a camera file.
          capturePath = CacheUtil.getImageAbsolutePath(this, data.getData());
          if (currentType == ADD_CERTIFICATION) {
            capturePathCertification = capturePath;
            addCertificationButton.setVisibility(View.GONE);
            deleteCertificationButton.setVisibility(View.VISIBLE);

            HttpUtil.LoadImageByUrl(DesignerAuthenticationActivity.this,
                certificationImageView,
                capturePath,
                DisplayUtil.dp2px(this, 70),
                DisplayUtil.dp2px(this, 60));

          } else if (currentType == ADD_CARD) {
            capturePathCard = capturePath;
            addCardButton.setVisibility(View.GONE);
            deleteCardButton.setVisibility(View.VISIBLE);

            HttpUtil.LoadImageByUrl(DesignerAuthenticationActivity.this,
                cardImageView,
                capturePath,
                DisplayUtil.dp2px(this, 70),
                DisplayUtil.dp2px(this, 60));

          } else if (currentType == ADD_LICENSE) {
            capturePathLicense = capturePath;
            addLicenseButton.setVisibility(View.GONE);
            deleteLicenseButton.setVisibility(View.VISIBLE);

            HttpUtil.LoadImageByUrl(DesignerAuthenticationActivity.this,
                licenseImageView,
                capturePath,
                DisplayUtil.dp2px(this, 70),
                DisplayUtil.dp2px(this, 60));
          }
        }
        // Cleared after every gallery result, successful or not.
        capturePath = "";
        break;
      default:
        break;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_layout:
        finish();
        break;
      case R.id.submit_button:
        // The loading dialog is shown before submit starts, and onHandleReceive dismisses it on
        // either outcome.
        showLoadingDialog("提交中...");
        submit();
        break;
      case R.id.add_certification_button:
        showTakePhotoDialog(ADD_CERTIFICATION);
        break;
      case R.id.delete_certification_button:
        // Deleting clears the slot's path and preview and brings back its add button, so the slot
        // can be filled again.
        capturePathCertification = null;
        certificationImageView.setImageDrawable(null);
        addCertificationButton.setVisibility(View.VISIBLE);
        deleteCertificationButton.setVisibility(View.GONE);
        break;
      case R.id.add_card_button:
        showTakePhotoDialog(ADD_CARD);
        break;
      case R.id.delete_card_button:
        capturePathCard = null;
        cardImageView.setImageDrawable(null);
        addCardButton.setVisibility(View.VISIBLE);
        deleteCardButton.setVisibility(View.GONE);
        break;
      case R.id.add_license_button:
        showTakePhotoDialog(ADD_LICENSE);
        break;
      case R.id.delete_license_button:
        capturePathLicense = null;
        licenseImageView.setImageDrawable(null);
        addLicenseButton.setVisibility(View.VISIBLE);
        deleteLicenseButton.setVisibility(View.GONE);
        break;
      case R.id.cancel_button:
        dismissTakePhotoDialog();
        break;
      case R.id.take_photo_button:
        // The sheet is closed before the camera or gallery flow begins, which covers both the path
        // that asks for permission and the one that doesn't.
        dismissTakePhotoDialog();
        takePhoto();
        break;
      case R.id.pick_photo_button:
        dismissTakePhotoDialog();
        checkSDPermission(PICK_PHOTO);
        break;
      default:
        break;
    }
  }

}
