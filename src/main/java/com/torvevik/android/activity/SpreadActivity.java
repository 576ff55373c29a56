/*
 * On creation, SpreadActivityPermissionsDispatcher checks four runtime permissions: phone state,
 * camera, and external storage write and read. Each of the granted, denied and never-ask handlers
 * ends in turnToMainActivity. A denial shows a short toast first, and a permanent refusal shows a
 * toast that points the user to settings. When the system wants a rationale, a dialog the user
 * cannot dismiss lets them either continue the request or cancel it.
 */
package com.torvevik.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Second start screen: asks the app's permissions, then opens MainActivity whatever the answer.
 */
@RuntimePermissions
public class SpreadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spread);
        // If all four permissions are already granted, the dispatcher calls initPermission
        // directly. Otherwise it requests them, going through showRationaleForPermission first
        // when a rationale is due.
        SpreadActivityPermissionsDispatcher.initPermissionWithPermissionCheck(this);
    }

    @Override
    protected void onHandleReceive(Message msg) {
    }

    @NeedsPermission({Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void initPermission() {
        turnToMainActivity();
    }

    @OnShowRationale({Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRationaleForPermission(final PermissionRequest request) {
        // setCancelable(false) forces a choice in this dialog. proceed issues the system
        // permission request again, and cancel leads to the denied handler.
        new AlertDialog.Builder(this)
                .setMessage("需要获取电话、相机和存储权限")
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
                .setCancelable(false)
                .show();
    }

    @OnPermissionDenied({Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showDeniedForPermission() {
        ToastUtils.showShort("获取权限失败");
        turnToMainActivity();
    }

    @OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showNeverAskForPermission() {
        ToastUtils.showShort("获取权限失败，请在设置中开启");
        turnToMainActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to the dispatcher, which chooses the granted, denied or
        // never-ask method. Without this call, none of those methods would run after a request and
        // this screen would never move on.
        SpreadActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void turnToMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes this screen from the back stack, so pressing Back in MainActivity does
        // not return here.
        finish();
    }
}
