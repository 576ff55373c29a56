/*
 * Shows the activity_quick_login layout and nothing more; no views are wired, and onHandleReceive
 * ignores every message it is given.
 */
package com.torvevik.android.activity;

import android.os.Bundle;
import android.os.Message;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;

/**
 * 快捷登录
 */

public class QuickLoginActivity extends BaseActivity {


    @Override
    protected void onHandleReceive(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);


    }
}
