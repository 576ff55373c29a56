/*
 * Reads a PayMsg from the launching intent and fills a read-only screen with its goods image,
 * name, colour and style, quantity, price, and a return-or-exchange type and status text. onCreate
 * uses payMsg without a null check, so it relies on getIntentData having already stored the extra.
 * No handler messages are processed.
 */
package com.torvevik.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.server.entity.PayMsg;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;

/**
 * Shows one goods line's return or exchange, passed as the PayMsg extra "return_data".
 */
public class ReturnInfoActivity extends BaseActivity {

    private PayMsg payMsg;

    @Override
    public void getIntentData() {
        super.getIntentData();
        // The serializable extra is cast to PayMsg; payMsg stays null when the intent has no
        // "return_data" extra.
        payMsg = (PayMsg) getIntent().getSerializableExtra("return_data");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_info);
        initTitle("退换货信息", ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white));
        // The left title icon calls finish, which returns to whatever screen launched this one.
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView ivGoods = (ImageView) findViewById(R.id.return_info_activity_iv);
        TextView tvName = (TextView) findViewById(R.id.return_info_activity_tv_name);
        TextView tvInfo = (TextView) findViewById(R.id.return_info_activity_tv_info);
        TextView tvCount = (TextView) findViewById(R.id.return_info_activity_tv_count);
        TextView tvMoney = (TextView) findViewById(R.id.return_info_activity_tv_money);
        TextView tvType = (TextView) findViewById(R.id.return_info_activity_tv_type);
        TextView tvState = (TextView) findViewById(R.id.return_info_activity_tv_state);

        // The small goods image is requested as a 75dp square, converted to pixels for this
        // screen's density.
        HttpUtil.LoadImageByUrl(this, ivGoods, payMsg.getGoodsSmallUrl(),
                DisplayUtil.dp2px(this, 75), DisplayUtil.dp2px(this, 75));
        tvName.setText(payMsg.getGoodsName());
        tvInfo.setText(payMsg.getColorName() + "|" + payMsg.getGoodsStyle());
        // Quantity shows as "x" followed by the amount, e.g. x2. The price below is divided as a
        // double, so 12990 shows as ￥129.9 and 12900 as ￥129.0.
        tvCount.setText("x" + payMsg.getGoodsAmount());
        // price is in cents for the whole quantity
        tvMoney.setText("￥" + payMsg.getPrice() / 100.0);

        // Only returnType "2" counts as an exchange; any other value, null included, is labelled
        // as a return.
        boolean change = "2".equals(payMsg.getReturnType());
        tvType.setText(change ? "换货" : "退货");
        String status = payMsg.getReturnStatus();
        // Status codes 1 to 4 map to applied, in progress, failed and succeeded, worded for either
        // an exchange or a return. Any other status, or null, leaves the state text empty.
        String state = "";
        if ("1".equals(status)) state = change ? "申请换货" : "申请退货";
        else if ("2".equals(status)) state = change ? "换货中" : "退货中";
        else if ("3".equals(status)) state = change ? "换货失败" : "退货失败";
        else if ("4".equals(status)) state = change ? "换货成功" : "退货成功";
        tvState.setText(state);
    }

    @Override
    protected void onHandleReceive(Message msg) {
    }
}
