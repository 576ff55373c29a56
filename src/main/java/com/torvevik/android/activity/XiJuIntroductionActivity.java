/*
 * Displays an introduction text loaded from the server. onCreate sets the layout and binds the
 * views, and only then calls SyncHelper.getXiJuIntro with the handler inherited from BaseActivity.
 * That order means the text view exists before a reply arrives. The reply comes back as a Message
 * to onHandleReceive, which shows the text on success or a short toast on failure; the back layout
 * finishes the activity.
 */
package com.torvevik.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.server.SyncHelper;

public class XiJuIntroductionActivity extends BaseActivity implements View.OnClickListener{
    /***********************************UI***********************************/
    /** 返回布局 */
    private LinearLayout backLayout;
    /** 介绍文本 */
    private TextView xijuIntroductionTextView;


    /***********************************Override***********************************/
    @Override
    protected void onHandleReceive(Message msg) {
        // Any other what value falls to default and is ignored.
        switch (msg.what) {
            case HandlerConstant.GET_XIJU_INTRO_SUCCEED:
                // The success message carries the text in obj, and its toString is shown
                // unchanged.
                xijuIntroductionTextView.setText(msg.obj.toString());
                break;
            case HandlerConstant.GET_XIJU_INTRO_FAILED:
                Toast.makeText(this,"获取数据失败",Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiju_introduction);
        initData();
        initView();
        requestData();
    }

    /***********************************Initialize***********************************/
    /**
     * 初始化数据
     */
    private void initData() {

    }

    /**
     * 初始化布局
     */
    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        xijuIntroductionTextView = (TextView) findViewById(R.id.xiju_introduction_textview);
        backLayout.setOnClickListener(this);
    }

    private void requestData () {
        SyncHelper.getXiJuIntro(handler);
    }

    /***********************************Interface***********************************/
    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                XiJuIntroductionActivity.this.finish();
                break;
            default:
                break;
        }
    }
}
