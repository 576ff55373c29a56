/*
 * Runs SettingActivity.showTakePhotoDialog only after WRITE_EXTERNAL_STORAGE and CAMERA are both
 * granted. The check either opens the dialog at once, hands the activity a request object so it
 * can show a rationale, or asks the system directly under request code 1. The activity must
 * forward its permission results to onRequestPermissionsResult for that flow to finish.
 */
package com.torvevik.android.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SettingActivityPermissionsDispatcher {
    private static final int REQUEST_SHOWTAKEPHOTODIALOG = 1;

    private static final String[] PERMISSION_SHOWTAKEPHOTODIALOG = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private SettingActivityPermissionsDispatcher() {
    }

    static void showTakePhotoDialogWithPermissionCheck(SettingActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWTAKEPHOTODIALOG)) {
            target.showTakePhotoDialog();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWTAKEPHOTODIALOG)) {
            // The request object holds the activity weakly, so a pending rationale does not keep a
            // destroyed activity alive; proceed asks the system again and cancel reports a denial.
            target.showRationaleForPermission(new SettingActivityShowTakePhotoDialogPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWTAKEPHOTODIALOG, REQUEST_SHOWTAKEPHOTODIALOG);
        }
    }

    static void onRequestPermissionsResult(SettingActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWTAKEPHOTODIALOG:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showTakePhotoDialog();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWTAKEPHOTODIALOG)) {
                    target.showNeverAskForPermission();
                } else {
                    target.showDeniedForPermission();
                }
                break;
            // Results for other request codes belong to other requests and are ignored here.
            default:
                break;
        }
    }

    private static final class SettingActivityShowTakePhotoDialogPermissionRequest implements PermissionRequest {
        private final WeakReference<SettingActivity> weakTarget;

        private SettingActivityShowTakePhotoDialogPermissionRequest(SettingActivity target) {
            this.weakTarget = new WeakReference<SettingActivity>(target);
        }

        @Override
        public void proceed() {
            SettingActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWTAKEPHOTODIALOG, SettingActivityPermissionsDispatcher.REQUEST_SHOWTAKEPHOTODIALOG);
            }
        }

        @Override
        public void cancel() {
            SettingActivity target = this.weakTarget.get();
            if (target != null) {
                target.showDeniedForPermission();
            }
        }
    }

}
