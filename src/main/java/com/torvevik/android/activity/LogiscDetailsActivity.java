/*
 * Shows the courier company and waybill number of a gift order, read from a serializable "data"
 * extra. Views are looked up in onCreate, and the extra is read again on every onResume, so the
 * text fields always exist by the time they are filled.
 */
package com.torvevik.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.entity.wzy_bean.GiftDetailsBean;

/**
 * 物流详情
 */
public class LogiscDetailsActivity extends BaseActivity
{

    TextView tv_company;
    TextView tv_code;
    GiftDetailsBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logisc_details);
        initView();
        initTitlebar();
    }


    private void initView()
    {
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_code = (TextView) findViewById(R.id.tv_code);
    }

    private void initData()
    {
        dataBean = (GiftDetailsBean.DataBean) getIntent().getSerializableExtra("data");
        // With no "data" extra both text views keep their layout text.
        if (dataBean != null)
        {
            tv_company.setText(dataBean.getGiftExpressName());
            tv_code.setText(dataBean.getWaybill());
        }
    }

    @Override
    protected void onHandleReceive(Message msg)
    {
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The intent is read here rather than in onCreate, so the fields are filled again each
        // time the screen comes back to the front.
        initData();
    }

    /**
     * 初始化标题栏
     */
    private void initTitlebar()
    {
        initTitle("物流详情", ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white));
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }
}
