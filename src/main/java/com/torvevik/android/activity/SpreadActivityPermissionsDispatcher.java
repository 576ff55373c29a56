/*
 * Runs SpreadActivity.initPermission only after READ_PHONE_STATE, CAMERA, WRITE_EXTERNAL_STORAGE
 * and READ_EXTERNAL_STORAGE are all granted. It follows the same three-way check as the settings
 * dispatcher: run at once, hand over a request object for a rationale, or ask the system directly,
 * here under request code 2. SpreadActivity must forward its permission results to
 * onRequestPermissionsResult.
 */
package com.torvevik.android.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SpreadActivityPermissionsDispatcher {
    private static final int REQUEST_INITPERMISSION = 2;

    private static final String[] PERMISSION_INITPERMISSION = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private SpreadActivityPermissionsDispatcher() {
    }

    static void initPermissionWithPermissionCheck(SpreadActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITPERMISSION)) {
            target.initPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPERMISSION)) {
            // The request object keeps only a weak reference to the activity; proceed asks the
            // system again with code 2, and cancel reports a denial when the activity still
            // exists.
            target.showRationaleForPermission(new SpreadActivityInitPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITPERMISSION, REQUEST_INITPERMISSION);
        }
    }

    static void onRequestPermissionsResult(SpreadActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPERMISSION)) {
                    target.showNeverAskForPermission();
                } else {
                    target.showDeniedForPermission();
                }
                break;
            // Other request codes are ignored here.
            default:
                break;
        }
    }

    private static final class SpreadActivityInitPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<SpreadActivity> weakTarget;

        private SpreadActivityInitPermissionPermissionRequest(SpreadActivity target) {
            this.weakTarget = new WeakReference<SpreadActivity>(target);
        }

        @Override
        public void proceed() {
            SpreadActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PERMISSION_INITPERMISSION, SpreadActivityPermissionsDispatcher.REQUEST_INITPERMISSION);
            }
        }

        @Override
        public void cancel() {
            SpreadActivity target = this.weakTarget.get();
            if (target != null) {
                target.showDeniedForPermission();
            }
        }
    }

}
