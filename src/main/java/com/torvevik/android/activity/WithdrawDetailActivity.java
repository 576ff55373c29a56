/*
 * Shows the details of one withdrawal record passed in by the launching screen. onCreate reads the
 * record from the Intent's "item" extra, then looks up the views and fills them from it. The
 * status value chooses both the status label and its color. Tapping the back area closes the
 * screen, and the message handler reacts to no message codes.
 */
package com.torvevik.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.entity.WithdrawItem;
import com.torvevik.android.tools.DateUtil;

public class WithdrawDetailActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView statusTextView;
    private TextView moneyTextView;
    private TextView dateTextView;
    private TextView nameTextView;
    private TextView cardCodeTextView;
    private TextView cardBankTextView;
    private TextView telephoneTextView;

    /**
     * The record being shown, set once in initData. The activity must be started with a "item"
     * extra, because initView reads this field without a null check.
     */
    private WithdrawItem item;

    @Override
    protected void onHandleReceive(Message msg) {
        // No message codes are handled, so every message falls through to the empty default.
        switch (msg.what) {
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_detail);

        // initData must run before initView, because initView reads every displayed value from
        // item.
        initData();
        initView();
    }

    private void initData() {
        item = (WithdrawItem) getIntent().getSerializableExtra("item");
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        statusTextView = (TextView) findViewById(R.id.status_textview);
        moneyTextView = (TextView) findViewById(R.id.money_textview);
        dateTextView = (TextView) findViewById(R.id.date_textview);
        nameTextView = (TextView) findViewById(R.id.name_textview);
        cardCodeTextView = (TextView) findViewById(R.id.card_code_textview);
        cardBankTextView = (TextView) findViewById(R.id.card_bank_textview);
        telephoneTextView = (TextView) findViewById(R.id.telephone_textview);

        // Status 1 gets the success text and the granted color, and status 2 gets the pending text
        // and the not-granted color. Any other value sets neither, so the view keeps whatever its
        // layout gives it.
        if (item.getStatus() == 1) {
            statusTextView.setText("提现成功");
            statusTextView.setTextColor(getResources().getColor(R.color.rebate_has_grant_color));
        } else if (item.getStatus() == 2) {
            statusTextView.setText("待处理");
            statusTextView.setTextColor(getResources().getColor(R.color.rebate_not_grant_color));
        }
        // The amount is shown with a yen sign in front, so an amount that prints as 50 shows as
        // ¥50.
        moneyTextView.setText("¥" + item.getMoney());
        // The stored timestamp is turned into a year-to-minute date string by DateUtil.
        dateTextView.setText(DateUtil.timeStamp2YearAndMinute(item.getDate()));
        nameTextView.setText(item.getName());
        cardCodeTextView.setText(item.getCardCode());
        cardBankTextView.setText(item.getCardBank());
        telephoneTextView.setText(item.getTelephone());

        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back area is the only view given this listener, and tapping it closes the
            // screen.
            case R.id.back_layout:
                finish();
                break;
            default:
                break;
        }
    }
}
