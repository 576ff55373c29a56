/*
 * Splash screen that asks the server for start configuration and, on each of the three outcomes it
 * handles, moves on to SpreadActivity with a fade after 2 seconds. On success, the review flag and
 * the protocol URL are copied into static fields of MyApplication for later screens. A network
 * failure also shows a toast first.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.wzy_bean.StartConfigInfo;
import com.torvevik.android.server.PublicPara;
import com.torvevik.android.server.SyncHelper1;

import java.util.Map;

public class OpenActivity extends BaseActivity {
    private static final String TAG = "OpenActivity";

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            // Code 0 carries the config DataBean. The static fields are set before the delayed
            // jump, so the next screen can already read them.
            case 0:
                StartConfigInfo.DataBean dataBean = (StartConfigInfo.DataBean) msg.obj;
                MyApplication.isAppInReview = dataBean.getIsAppInReview();
                MyApplication.register_url = dataBean.getProtocolUrl();

                // The delay runs on the activity's handler. finish() removes the splash from the
                // back stack, and overridePendingTransition, called after startActivity, sets the
                // fade between the two screens.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OpenActivity.this.finish();
                        startActivity(new Intent(OpenActivity.this, SpreadActivity.class));
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }, 2000);
                Log.e("openAc", dataBean.toString());
                break;

            case HandlerConstant.START_CONFIG_NET_FAIL:
                ToastUtils.showShort("请检查网络是否正常连接");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OpenActivity.this.finish();
                        startActivity(new Intent(OpenActivity.this, SpreadActivity.class));
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }, 2000);
                break;
            case HandlerConstant.START_CONFIG_FAIL:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OpenActivity.this.finish();
                        startActivity(new Intent(OpenActivity.this, SpreadActivity.class));
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }, 2000);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open);


        initData();
    }



    /**
     * Builds the public parameter map and logs it; an exception while building it is only printed.
     */
    private void getData() {

        Map<String, Object> pubPara = null;
        try {
            pubPara = PublicPara.getPubPara();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pubPara.toString();
        Log.e(TAG, "getData: " + pubPara);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        SyncHelper1.getStartConfig(this, handler);
    }

    /**
     * 初始化界面
     */
    private void initView() {

    }

    /**
     * 跳转到注册登陆界面
     */
    private void turnToLoginActivity() {
        // finish() after startActivity removes this screen, so pressing Back on the target does
        // not return here.
        startActivity(new Intent(this, MyLoginActivity.class));
        finish();
    }

    /**
     * 跳转到主界面
     */
    private void turnToMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
