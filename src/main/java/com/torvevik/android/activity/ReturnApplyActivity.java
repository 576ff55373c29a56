/*
 * Lets the user apply for a refund, return or exchange of one goods line from an order and submits
 * the request to the server. initView calls findPayMsg to get the goods line and its amount, and
 * this must happen before the amount is shown. The form then requires a reason and, except for
 * refunds, a courier picked in LogisticCompanyActivity plus a waybill number. submit sends the
 * request with the handler, and onHandleReceive closes the loading dialog and reacts to success,
 * failure or a not-logged-in reply.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.LogisticCompany;
import com.torvevik.android.entity.OrderGroupItem;
import com.torvevik.android.entity.OrderItem;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.entity.PayMsg;
import com.torvevik.android.server.entity.PayMsgList;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;

/**
 * Refund, return or exchange application for one goods line of an order, sent through
 * SyncHelper.returnOrExchangeReceipt. TYPE is also the "type" sent: 1 return, 2 exchange, 3 refund.
 */
public class ReturnApplyActivity extends BaseActivity implements View.OnClickListener {

    public static final String ORDER_GROUP_TYPE = "order_group_type";
    public static final String ITEM = "item";
    public static final String TYPE = "type";

    public static final int RETURN = 1;
    public static final int CHANGE = 2;
    public static final int RETURN_MONEY = 3;

    private OrderGroupItem orderGroupItem;
    private OrderItem item;
    private int type;

    /** the goods line as stored in the order; price in cents for the whole quantity */
    private PayMsg payMsg;
    /**
     * findPayMsg sets this in cents, and initView forces it to 0 for an exchange. submit sends it
     * as a decimal string.
     */
    private long money;

    private LinearLayout llLogistic;
    private EditText etCompany, etWaybill, etReason;
    /** the code of the courier picked in LogisticCompanyActivity */
    private String companyNo = "";

    @Override
    public void getIntentData() {
        super.getIntentData();
        orderGroupItem = (OrderGroupItem) getIntent().getSerializableExtra(ORDER_GROUP_TYPE);
        item = (OrderItem) getIntent().getSerializableExtra(ITEM);
        // A missing TYPE extra defaults to RETURN. If ORDER_GROUP_TYPE is absent, orderGroupItem
        // stays null and findPayMsg builds the line from the item alone.
        type = getIntent().getIntExtra(TYPE, RETURN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_apply);
        // This relies on type having been set by getIntentData before this point. Any value other
        // than 3 or 2 gets the return title.
        String title = type == RETURN_MONEY ? "申请退款" : type == CHANGE ? "申请换货" : "申请退货";
        initTitle(title, ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white));
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        ImageView ivGoods = (ImageView) findViewById(R.id.return_apply_activity_iv);
        TextView tvName = (TextView) findViewById(R.id.return_apply_activity_tv_name);
        TextView tvInfo = (TextView) findViewById(R.id.return_apply_activity_tv_info);
        LinearLayout llMoney = (LinearLayout) findViewById(R.id.return_apply_activity_ll_money);
        TextView tvMoney = (TextView) findViewById(R.id.return_apply_activity_tv_money);
        llLogistic = (LinearLayout) findViewById(R.id.return_apply_activity_ll_logistic);
        etCompany = (EditText) findViewById(R.id.return_apply_activity_et_company);
        etWaybill = (EditText) findViewById(R.id.return_apply_activity_et_waybill);
        etReason = (EditText) findViewById(R.id.return_apply_activity_et_reason);
        Button btnSubmit = (Button) findViewById(R.id.return_apply_activity_btn_submit);

        // Must run before the money text below, because findPayMsg is what sets money.
        payMsg = findPayMsg();
        HttpUtil.LoadImageByUrl(this, ivGoods, payMsg.getGoodsSmallUrl(),
                DisplayUtil.dp2px(this, 75), DisplayUtil.dp2px(this, 75));
        tvName.setText(payMsg.getGoodsName());
        tvInfo.setText(payMsg.getColorName() + "|" + payMsg.getGoodsStyle());

        // An exchange sends no money back; a refund keeps the goods, so no waybill is asked.
        if (type == CHANGE) {
            money = 0;
            llMoney.setVisibility(View.GONE);
        } else {
            // money is in cents, so 1250 shows as ￥12.5. Because the division gives a double, 1200
            // shows as ￥12.0.
            tvMoney.setText("￥" + money / 100.0);
        }
        llLogistic.setVisibility(type == RETURN_MONEY ? View.GONE : View.VISIBLE);
        // Not focusable, so the courier can't be typed; a tap opens the picker instead. companyNo
        // is only ever set from the picker's result.
        etCompany.setFocusable(false);
        etCompany.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * The order's own entry for this goods line (same goods, colour and style), or one made from
     * the item when the order carries no payJson.
     */
    private PayMsg findPayMsg() {
        int goodsId = item.getCommodity().getCommodityId();
        if (orderGroupItem != null && orderGroupItem.getPayJson() != null) {
            PayMsgList list = new Gson().fromJson(orderGroupItem.getPayJson(), PayMsgList.class);
            PayMsg found = null;
            if (list != null && list.getPayMsg() != null) {
                for (PayMsg p : list.getPayMsg()) {
                    // Lines for other goods are skipped. The first line for this goods is kept as
                    // a fallback in case no line also matches colour and style.
                    if (p.getGoodsId() != goodsId) continue;
                    if (found == null) found = p;
                    // TextUtils.equals treats two nulls as equal. Example: with lines A (goods 5,
                    // red, L) and B (goods 5, blue, M), an item for goods 5 in blue M gets B,
                    // while an item in green gets A. If there are duplicates, the first exact
                    // match wins because of the break.
                    if (TextUtils.equals(p.getColorName(), item.getColorName())
                            && TextUtils.equals(p.getGoodsStyle(), item.getType())) {
                        found = p;
                        break;
                    }
                }
            }
            if (found != null) {
                // The stored price is rounded to a whole long, so a line priced 1250.0 gives money
                // 1250.
                money = Math.round(found.getPrice());
                return found;
            }
        }
        PayMsg p = new PayMsg();
        p.setGoodsId(goodsId);
        p.setGoodsName(item.getCommodity().getName());
        p.setGoodsSmallUrl(item.getCommodity().getSmallUrl());
        p.setColorName(item.getColorName());
        p.setGoodsStyle(item.getType());
        // The item's price is multiplied by 100 to match the cents used on the payJson path, so
        // 12.5 becomes 1250.
        money = Math.round(item.getPrice() * 100);
        return p;
    }

    private void submit() {
        String reason = etReason.getText().toString().trim();
        // companyNo holds the picked courier's code, not the name shown in etCompany.
        String company = companyNo;
        String waybill = etWaybill.getText().toString().trim();
        if (reason.length() == 0) {
            ToastUtils.showShort("请填写原因");
            return;
        }
        // The checks run in order, so an empty reason is reported first even when the courier is
        // also missing.
        if (type != RETURN_MONEY && (company.length() == 0 || waybill.length() == 0)) {
            ToastUtils.showShort("请填写物流公司和运单号");
            return;
        }
        // A refund sends empty courier fields regardless of what was entered, since its logistics
        // row is hidden.
        if (type == RETURN_MONEY) {
            company = "";
            waybill = "";
        }
        showLoadingDialog("提交中...");
        // The whole PayMsg is sent as JSON, with type and money as strings. The reply comes back
        // through handler to onHandleReceive.
        SyncHelper.returnOrExchangeReceipt(String.valueOf(orderGroupItem.getId()), company, waybill,
                new Gson().toJson(payMsg), reason, String.valueOf(type), String.valueOf(money), handler);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.return_apply_activity_btn_submit) {
            submit();
        } else if (v.getId() == R.id.return_apply_activity_et_company) {
            startActivityForResult(new Intent(this, LogisticCompanyActivity.class), LogisticCompanyActivity.REQUEST_OPEN_LOGISTIC_COMPANY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker leaves both companyNo and the field unchanged.
        if (requestCode == LogisticCompanyActivity.REQUEST_OPEN_LOGISTIC_COMPANY && resultCode == RESULT_OK) {
            LogisticCompany company = (LogisticCompany) data.getSerializableExtra(LogisticCompanyActivity.LOGISTIC_COMPANY);
            companyNo = company.getCode();
            etCompany.setText(company.getName());
        }
    }

    @Override
    protected void onHandleReceive(Message msg) {
        // The loading dialog shown in submit is closed for any reply, whichever kind it is.
        dismissLoadingDialog();
        switch (msg.what) {
            case HandlerConstant.RETURN_OR_EXCHANGE_RECEIPT_SUCCESSFUL:
                ToastUtils.showShort("提交成功");
                finish();
                break;
            case HandlerConstant.RETURN_OR_EXCHANGE_RECEIPT_FAILED:
                ToastUtils.showShort("提交失败");
                break;
            // A 301 reply shows 未登录 and opens the login screen without finishing this one, so the
            // filled form is still there for a retry.
            case 301:
                ToastUtils.showShort("未登录");
                startActivity(new Intent(this, MyLoginActivity.class));
                break;
        }
    }
}
