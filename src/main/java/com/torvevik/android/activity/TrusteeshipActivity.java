/*
 * Shows the counselor introduction as a web page inside flWebContent and offers an apply button
 * that opens ApplyConditionActivity. The introduction URL is requested through SyncHelper in
 * onCreate, and the reply is handled in onHandleReceive. On success it loads the page with
 * initAgentWeb, on failure it shows a toast, and on a 301 reply it opens the login screen.
 * loginOpened links the 301 case to onResume, so coming back from login requests the introduction
 * again.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.base.WebBaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.CounselorIntroduction;
import com.torvevik.android.server.SyncHelper;

public class TrusteeshipActivity extends WebBaseActivity {

    @BindView(R.id.trusteeship_activity_fl_web_content)
    FrameLayout flWebContent;

    // Set once the login screen has been opened for a 301; cleared when the introduction loads.
    private boolean loginOpened;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trusteeship);
        ButterKnife.bind(this);
        initTitlebar();
        initData();
    }

    private void initData() {
        // Requested in onCreate, and again in onResume after the login screen was opened.
        SyncHelper.getCounselorIntroductionUrl(handler);
    }


    private void initTitlebar() {
        initTitle("托管养殖咨询师", ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white));
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setSepetatorLineVisible(false);
    }

    @OnClick(R.id.trusteeship_activity_tv_apply)
    public void onClick(View view) {
        switch (view.getId()){
            // This is the only case, so having no break here changes nothing.
            case R.id.trusteeship_activity_tv_apply:
                Intent intent  = new Intent(this,ApplyConditionActivity.class);
                startActivity(intent);
        }
    }

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what){
            case HandlerConstant.GET_COUNSELOR_INTRODUCTION_URL_FAILED:
                ToastUtils.showShort("获取协议失败");
                break;
            case HandlerConstant.GET_COUNSELOR_INTRODUCTION_URL_SUCCESSFUL:
                CounselorIntroduction counselorIntroduction = (CounselorIntroduction) msg.obj;
                // Assumes getData() is non-null. A null introduction leaves the web area empty but
                // still clears loginOpened.
                if (counselorIntroduction.getData().getIntroduction() != null) {
                    initAgentWeb(flWebContent,counselorIntroduction.getData().getIntroduction());
                }
                // Example: a 301 sets the flag and opens login, the resume after login requests
                // again, and this success clears the flag so later resumes do not request.
                loginOpened = false;
                break;

            // Opens the login screen on 301 unless it was already opened. The introduction is
            // requested again when this screen resumes.
            case 301:
                if (!loginOpened) {
                    loginOpened = true;
                    startActivity(new Intent(this, MyLoginActivity.class));
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On first start onResume follows onCreate with the flag false, so the introduction is not
        // requested twice.
        if (loginOpened) {
            initData();
        }
    }

}
