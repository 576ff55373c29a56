/*
 * Shows the authentication-review result screen with a title bar in the main colour. Both the
 * title's back arrow and the system back key clear the activity stack down to MainActivity instead
 * of returning to the previous screen, and the screen reacts to no handler messages.
 */
package com.torvevik.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.ButterKnife;

import com.torvevik.android.R;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.base.BaseActivity;

/*
* 认证审核结果的提示界面
*/
public class VerifyResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_result);
        ButterKnife.bind(this);
        initTitlebar();
    }

    private void initTitlebar() {
        initTitle("认证审核",ContextCompat.getColor(this,R.color.main_color),ContextCompat.getColor(this,R.color.white));
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.getActivityManager().popAllActivityExcept(MainActivity.class);
            }
        });
    }

    @Override
    public void onBackPressed() {
        MyApplication.getActivityManager().popAllActivityExcept(MainActivity.class);
    }

    @Override
    protected void onHandleReceive(Message msg) {

    }
}
