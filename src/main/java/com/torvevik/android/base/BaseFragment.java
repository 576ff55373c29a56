/*
 * Fragment version of BaseActivity, with a message handler, a title bar and one loading dialog. It
 * differs in two ways: messages and dialogs need an attached activity, and it does not register
 * with the ActivityManager.
 */
package com.torvevik.android.base;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torvevik.android.R;
import com.torvevik.android.view.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    protected TitleBar mTitle;
    private LoadingDialog loadingDialog;

    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the fragment is detached are dropped, since getActivity
            // is then null.
            if (getActivity() != null) {
                onHandleReceive(msg);
            }
        }
    };

    protected abstract void onHandleReceive(Message msg);

    public void initTitle(String title, View root, int bgColor, int textColor) {
        mTitle = new TitleBar(root.findViewById(R.id.title_bar), title, bgColor, textColor);
    }

    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    public void showLoadingDialog(String message) {
        // Needs an attached activity as the dialog's context; otherwise, or while a dialog is
        // showing, the call does nothing.
        if (getActivity() != null && (loadingDialog == null || !loadingDialog.isShowing())) {
            loadingDialog = new LoadingDialog(getActivity()).createDialog().setMessage(message);
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Pending handler messages are not removed here; the getActivity check in handleMessage
        // stands in for that.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
