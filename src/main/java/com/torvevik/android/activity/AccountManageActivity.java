/*
 * Shows the account screen, filling the phone row from the user details fetched on every resume,
 * and recovers when the server says the session must be restored. onResume asks
 * SyncHelper.getMyInfo to post its result to the shared handler. On a 301 reply, onHandleReceive
 * logs in again with the cached UID, or else with the cached telephone and password, or else opens
 * the login screen. A successful re-login fetches info and addresses again, so control loops back
 * through the same handler. The isLogin flag limits automatic re-login to one attempt per activity
 * instance.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.User;
import com.torvevik.android.entity.wzy_bean.UserDetail;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;

public class AccountManageActivity extends BaseActivity {

    @BindView(R.id.account_manager_activity_tv_phone_state)
    TextView tvPhoneState;
    @BindView(R.id.account_manager_activity_iv_phone)
    Button btnPhone;
    @BindView(R.id.account_activity_ll_phone)
    LinearLayout llPhone;

    private User user;

    /**
     * Last user details received; replaced on each GET_MY_INFO_SUCCEED message.
     */
    private UserDetail userDetail;
    /**
     * Starts true and is cleared on the first 301 and never set back, so a later 301 in the same
     * instance only dismisses the dialog.
     */
    private boolean isLogin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        ButterKnife.bind(this);

        initTitlebar();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from BindingPhoneActivity refreshes the phone row
        // with the newly bound number.
        SyncHelper.getMyInfo(handler);
    }

    /**
     * Sets the coloured title bar; its left arrow simply finishes the activity.
     */
    private void initTitlebar() {
        initTitle("账号管理", ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white));
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onHandleReceive(Message msg) {
        // Codes come from SyncHelper: 0/328 is a successful re-login, 1 and 2/329 are failures, 301 starts
        // re-login, 110 carries the user details.
        switch (msg.what) {
            case 0:
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录成功", Toast.LENGTH_SHORT).show();
                // After a re-login both info and addresses are requested again, and their replies
                // arrive back in this method.
                SyncHelper.getMyInfo(handler);
                SyncHelper.getAddress(handler);
                break;
            case 1:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                // Cases 1 and 2 act the same: open the login screen with action "relogin" so the
                // user signs in by hand.
                Intent intent2 = new Intent(AccountManageActivity.this, MyLoginActivity.class);
                intent2.setAction("relogin");
                startActivity(intent2);
                break;
            case 2:
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent3 = new Intent(AccountManageActivity.this, MyLoginActivity.class);
                intent3.setAction("relogin");
                startActivity(intent3);
                break;

            case 301:
                dismissLoadingDialog();
                if (isLogin) {
                    isLogin = false;
                    // An empty string is the cache default, so only a stored UID counts; the UID
                    // path is tried before the telephone and password path.
                    if (!CacheUtil.getString(this, "UID", "").equals("")) {
                        SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
                    } else if (!CacheUtil.getString(this, "TELEPHONE", "").equals("") && !CacheUtil.getString(this, "PASSWD", "").equals("")) {
                        ToastUtils.showShort("用户未登录，正在重新登录");
                        // Only the password path shows a loading dialog; the dialog from any
                        // earlier step was already dismissed above.
                        showLoadingDialog("重新登录中...");
                        SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""), CacheUtil.getString(this, "PASSWD", ""), handler);
                    } else {
                        // No usable credentials are cached, so the login screen opens with action
                        // "login" rather than "relogin".
                        Intent intent = new Intent(AccountManageActivity.this, MyLoginActivity.class);
                        intent.setAction("login");
                        startActivity(intent);
                    }
                }

                break;
            case HandlerConstant.GET_MY_INFO_SUCCEED:
                userDetail = (UserDetail) msg.obj;
                // The bound fields are null after unbind, so the UI update is skipped then.
                if (tvPhoneState != null) {
                    // A non-empty login name means a phone is bound: show it, hide the bind button
                    // and disable the row so it can't start binding again. Otherwise the button
                    // shows and the row stays clickable, while the label keeps its layout text.
                    if (userDetail.getLoginName() != null && !userDetail.getLoginName().equals("")) {
                        tvPhoneState.setText(userDetail.getLoginName());
                        btnPhone.setVisibility(View.GONE);
                        llPhone.setEnabled(false);
                    } else {
                        btnPhone.setVisibility(View.VISIBLE);
                        llPhone.setEnabled(true);
                    }
                }

                break;
        }
    }

    /**
     * Reached only through the row's click listener; opens the phone binding screen.
     */
    @OnClick({R.id.account_activity_ll_phone})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.account_activity_ll_phone:
                startActivity(new Intent(this, BindingPhoneActivity.class));
                break;
        }
    }


}
