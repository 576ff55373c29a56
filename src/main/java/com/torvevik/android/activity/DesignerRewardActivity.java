/*
 * Shows a designer's total and withdrawable amounts and links to the withdraw, discount code and
 * order record screens. The designer comes from the "item" serializable extra of the starting
 * intent. initData must run before initView, because the money labels read that object.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.entity.DesignerItem;

/**
 * 设计师奖励界面
 */
public class DesignerRewardActivity extends BaseActivity implements View.OnClickListener {
  private LinearLayout backLayout;
  private LinearLayout withdrawLayout;
  private LinearLayout getDiscountCodeLayout;
  private LinearLayout orderRecordLayout;
  private TextView totalMoneyTextView;
  private TextView withdrawMoneyTextView;
  private TextView authenticationTextView;
  private DesignerItem designer;

  /**
   * No handler messages are acted on here; every message falls through the empty switch.
   */
  @Override
  protected void onHandleReceive(Message msg) {
    switch (msg.what) {
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_designer_reward);
    initData();
    initView();
  }

  private void initData() {
    // The caller must put a DesignerItem under the key "item". initView dereferences it without a
    // null check.
    designer = (DesignerItem) getIntent().getSerializableExtra("item");
  }

  private void initView() {
    backLayout = (LinearLayout) findViewById(R.id.back_layout);
    withdrawLayout = (LinearLayout) findViewById(R.id.withdraw_layout);
    getDiscountCodeLayout = (LinearLayout) findViewById(R.id.get_discount_code_layout);
    orderRecordLayout = (LinearLayout) findViewById(R.id.order_record_layout);
    authenticationTextView = (TextView) findViewById(R.id.authentication_textview);
    totalMoneyTextView = (TextView) findViewById(R.id.total_money_textview);
    withdrawMoneyTextView = (TextView) findViewById(R.id.withdraw_money_textview);

    // Each amount is shown as the getter's value concatenated after a yuan sign.
    totalMoneyTextView.setText("¥"+designer.getTotalMoney());
    withdrawMoneyTextView.setText("¥"+designer.getWithdrawMoney());
    backLayout.setOnClickListener(this);
    withdrawLayout.setOnClickListener(this);
    getDiscountCodeLayout.setOnClickListener(this);
    orderRecordLayout.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Each row opens its own screen and keeps this one on the back stack. Only the back row
    // finishes this activity.
    switch (v.getId()) {
      case R.id.back_layout:
        finish();
        break;
      case R.id.withdraw_layout:
        startActivity(new Intent(this, WithdrawActivity.class));
        break;
      case R.id.get_discount_code_layout:
        startActivity(new Intent(this, ApplyDiscountCodeActivity.class));
        break;
      case R.id.order_record_layout:
        startActivity(new Intent(this, OrderRecordActivity.class));
        break;
    }
  }
}
