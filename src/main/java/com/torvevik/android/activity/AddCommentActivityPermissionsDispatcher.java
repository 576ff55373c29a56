/*
 * Lets the activity's photo sheet open only when the camera and external-storage-write permissions
 * are held. If both are already granted, the sheet opens at once; otherwise the activity's
 * rationale prompt is shown or the system is asked directly. The system's answer returns through
 * onRequestPermissionsResult, matched by request code. From the rationale prompt, proceed asks the
 * system and cancel reports a denial.
 */
package com.torvevik.android.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AddCommentActivityPermissionsDispatcher {

  /**
   * The same code is used for the request and for matching the result; results with any other code
   * are ignored.
   */
  private static final int REQUEST_SHOWTAKEPHOTODIALOG = 0;

  private static final String[] PERMISSION_SHOWTAKEPHOTODIALOG = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AddCommentActivityPermissionsDispatcher() {
  }

  static void showTakePhotoDialogWithPermissionCheck(AddCommentActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWTAKEPHOTODIALOG)) {
      target.showTakePhotoDialog();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWTAKEPHOTODIALOG)) {
        target.showRationaleForPermission(new AddCommentActivityShowTakePhotoDialogPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWTAKEPHOTODIALOG, REQUEST_SHOWTAKEPHOTODIALOG);
      }
    }
  }

  /**
   * Opens the sheet only if every permission was granted; after a denial, a missing rationale flag
   * means the system will not ask again.
   */
  static void onRequestPermissionsResult(AddCommentActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWTAKEPHOTODIALOG:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showTakePhotoDialog();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWTAKEPHOTODIALOG)) {
          target.showNeverAskForPermission();
        } else {
          target.showDeniedForPermission();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class AddCommentActivityShowTakePhotoDialogPermissionRequest implements PermissionRequest {
    /**
     * The activity is held weakly, so a pending request does not keep a closed activity in memory;
     * once it is gone, proceed and cancel do nothing.
     */
    private final WeakReference<AddCommentActivity> weakTarget;

    private AddCommentActivityShowTakePhotoDialogPermissionRequest(AddCommentActivity target) {
      this.weakTarget = new WeakReference<AddCommentActivity>(target);
    }

    @Override
    public void proceed() {
      AddCommentActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWTAKEPHOTODIALOG, REQUEST_SHOWTAKEPHOTODIALOG);
    }

    @Override
    public void cancel() {
      AddCommentActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForPermission();
    }
  }
}
