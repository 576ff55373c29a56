/*
 * Runs takePhoto on the target activity only when both external storage write and camera
 * permissions are held. takePhotoWithPermissionCheck calls it at once if they are granted.
 * Otherwise it either hands the activity a rationale request or asks the system for both
 * permissions under request code 3. The activity must forward its permission results to
 * onRequestPermissionsResult, which matches that code and then either takes the photo or reports a
 * denial.
 */
package com.torvevik.android.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WritePersonalInformationActivityPermissionsDispatcher {
  /**
   * Ties the system request to the result handler; any other request code reaching
   * onRequestPermissionsResult falls to default and is ignored.
   */
  private static final int REQUEST_TAKEPHOTO = 3;

  private static final String[] PERMISSION_TAKEPHOTO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private WritePersonalInformationActivityPermissionsDispatcher() {
  }

  static void takePhotoWithPermissionCheck(WritePersonalInformationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
      target.takePhoto();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
        // On the rationale path nothing is requested yet; the activity later calls proceed or
        // cancel on the supplied request.
        target.showRationaleForPermission(new WritePersonalInformationActivityTakePhotoPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
      }
    }
  }

  static void onRequestPermissionsResult(WritePersonalInformationActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEPHOTO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.takePhoto();
      } else {
        // After a denial, a false rationale flag means the user chose not to be asked again, so
        // the never-ask message is shown instead of the plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
          target.showNeverAskForPermission1();
        } else {
          target.showDeniedForPermission1();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class WritePersonalInformationActivityTakePhotoPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a finished activity alive; proceed and
     * cancel do nothing once it has been collected.
     */
    private final WeakReference<WritePersonalInformationActivity> weakTarget;

    private WritePersonalInformationActivityTakePhotoPermissionRequest(WritePersonalInformationActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      WritePersonalInformationActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
    }

    @Override
    public void cancel() {
      WritePersonalInformationActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForPermission1();
    }
  }
}
