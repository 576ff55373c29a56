/*
 * Shows the "关于我们" screen: the app name with the installed version, plus two rows that open the
 * introduction page and the user protocol page. onCreate sets the layout before initTitlebar and
 * initView, because both look up views in it. Clicks on the two rows come back to onClick here,
 * which picks the page to open by view id.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;

/**
 * 关于我们: the app's version and the entries to the introduction and the user protocol.
 */
public class AboutMeActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llIntroduction;
    private LinearLayout llProtocol;
    private TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        initTitlebar();
        initView();
    }

    private void initTitlebar() {
        initTitle("关于我们", ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white));
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        llIntroduction = (LinearLayout) findViewById(R.id.about_me_activity_ll_introduction);
        llProtocol = (LinearLayout) findViewById(R.id.about_me_activity_ll_protocol);
        tvVersion = (TextView) findViewById(R.id.about_me_activity_tv_version);

        // The text reads as the app name, a space, then the versionName, for example "AppName
        // 1.2.0". If the package lookup fails, the version part is the 未知版本号 text from
        // getCurrentVersion.
        tvVersion.setText(getString(R.string.app_name) + " " + getCurrentVersion());
        llIntroduction.setOnClickListener(this);
        llProtocol.setOnClickListener(this);
    }

    private String getCurrentVersion() {
        try {
            // Flag 0 asks the PackageManager for no extra package data, since only versionName is
            // read. The checked NameNotFoundException still has to be caught even though the app
            // looks up its own package.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "未知版本号";
        }
    }

    /**
     * Left empty because this screen sends no requests, so there are no handler messages to react
     * to.
     */
    @Override
    protected void onHandleReceive(Message msg) {
    }

    @Override
    public void onClick(View v) {
        // Any id other than the two rows falls through the switch with no action.
        switch (v.getId()) {
            case R.id.about_me_activity_ll_introduction:
                startActivity(new Intent(this, XiJuIntroductionActivity.class));
                break;
            case R.id.about_me_activity_ll_protocol:
                startActivity(new Intent(this, UserProtocolActivity.class));
                break;
        }
    }
}
