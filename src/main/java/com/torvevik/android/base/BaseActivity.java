/*
 * Base for the app's activities. It registers each screen with the shared ActivityManager, sends
 * Handler messages to the subclass's onHandleReceive, and shows at most one loading dialog at a
 * time. onDestroy undoes all three: it closes the dialog, drops pending messages and unregisters
 * the screen.
 */
package com.torvevik.android.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.torvevik.android.R;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.view.LoadingDialog;

public abstract class BaseActivity extends FragmentActivity {

    protected TitleBar mTitle;
    private LoadingDialog loadingDialog;

    /**
     * Created on the thread that builds the activity, normally the main thread, so onHandleReceive
     * can touch views.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandleReceive(msg);
        }
    };

    protected abstract void onHandleReceive(Message msg);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getActivityManager().add(this);
        // Runs inside super.onCreate, so a subclass's values read here are ready as soon as its
        // own onCreate continues past super.
        getIntentData();
    }

    /** 读取启动参数，在子类的 onCreate 之前调用 */
    public void getIntentData() {
    }

    public void initTitle(String title, int bgColor, int textColor) {
        mTitle = new TitleBar(findViewById(R.id.title_bar), title, bgColor, textColor);
    }

    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    public void showLoadingDialog(String message) {
        // While a dialog is showing, further calls do nothing, and the new message is not applied.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this).createDialog().setMessage(message);
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        // Pending messages are dropped so onHandleReceive never runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        MyApplication.getActivityManager().remove(this);
        super.onDestroy();
    }
}
