/*
 * Confirms a withdrawal to a bank card. It fetches the user's cards and shows the last one
 * returned, or one picked in CardActivity, by its last four digits, then takes an amount typed by
 * the user. The confirm button requires a card and an amount other than "0", then opens
 * DialogHelper's withdraw dialog. submit checks that the amount is numeric and at least 100, then
 * sends it with the card details through SyncHelper.withdraw1. Success returns WITHDRAW_OK with
 * the launching intent and finishes 500 ms later.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.CardItem;
import com.torvevik.android.entity.WithdrawItem;
import com.torvevik.android.entity.wzy_bean.GetBankCardBean;
import com.torvevik.android.helper.DialogHelper;
import com.torvevik.android.helper.MaxLengthWatcherHelper;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.VerifyUtil;

import java.util.ArrayList;
import java.util.List;

public class WithdrawAsureActivity extends BaseActivity implements View.OnClickListener {
    public static final int CHOOSE_CARD = 1;
    public static final int CHOOSE_CARD_OK = 2;
    private String balance;
    private LinearLayout backLayout;
    private LinearLayout cardLayout;
    private TextView cardCodeTextView;
    private Button asureButton;
    private EditText etMoney;
    /**
     * Card used for the withdrawal, set by the bank-card reply or the CardActivity result; confirm
     * is refused while it is null.
     */
    private GetBankCardBean.DataBean.RecordListBean item;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case HandlerConstant.GET_BANK_CARD_SUCCEED:

                List<GetBankCardBean.DataBean.RecordListBean> recordList = (List<GetBankCardBean.DataBean.RecordListBean>) msg.obj;
                // The loop keeps only the last record, so with several cards the last one listed
                // is shown; an empty or null list leaves any earlier choice unchanged.
                if (recordList != null && recordList.size() > 0) {
                    for (int i = 0; i < recordList.size(); i++) {
                        item = recordList.get(i);
                    }
                }
                if (item != null) {
                    cardCodeTextView.setText(getCode(item.getNumber()));
                }
                break;
            case HandlerConstant.WITHDRAW_SUCCEED:
                dismissLoadingDialog();
                Log.e("22222", "2222222");
                ToastUtils.showShort("提现成功");
                // Opened from WithdrawActivity, the withdrawn items go back under "item".
                setResult(WithdrawActivity.WITHDRAW_OK, getIntent());
                // The 500 ms delay keeps the screen up briefly after the toast before back
                // finishes it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WithdrawAsureActivity.this.back();
                    }
                }, 500);
                break;
            case HandlerConstant.WITHDRAW_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "提现申请失败", Toast.LENGTH_SHORT).show();
                break;

            case HandlerConstant.WITHDRAW_NOTENOUGH:
                dismissLoadingDialog();
                Toast.makeText(this, "提现余额不足", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_asure);
        initData();
        initView();
        // Attached after initView, which is where etMoney is found; 9 is the limit handed to
        // MaxLengthWatcherHelper.
        etMoney.addTextChangedListener(new MaxLengthWatcherHelper(9, etMoney));
        requestData();
    }

    private void initData() {
        // Null when the launcher gave no balance; in this class it is used only in log output.
        balance = getIntent().getStringExtra("balance");
        Log.e("前面传过来的", String.valueOf(balance));
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        cardLayout = (LinearLayout) findViewById(R.id.card_layout);
        etMoney = (EditText) findViewById(R.id.et_money);
        cardCodeTextView = (TextView) findViewById(R.id.card_code_textview);
        asureButton = (Button) findViewById(R.id.asure_button);
        backLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        asureButton.setOnClickListener(this);
    }

    private void requestData() {
        SyncHelper.getBankCard(CacheUtil.getInt(this, "USER_ID", -1), handler);
    }

    /**
     * Adds every item's money with no check on a ticked flag; an empty list gives 0.0.
     */
    private double calculateMoney(ArrayList<WithdrawItem> list) {
        double money = 0;
        for (int i = 0; i < list.size(); i++) {
            money = money + list.get(i).getMoney();
        }

        return money;
    }

    /**
     * Returns the first card flagged as default, or null when none is.
     */
    private CardItem getDefaultCard(ArrayList<CardItem> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isDefault()) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Masks a card number to its last four digits, so "123456789" gives 尾号6789; fewer than four
     * characters gives the error text.
     */
    private String getCode(String code) {
        if (code.length() < 4) {
            return "卡号错误";
        } else {
            return "尾号" + code.substring(code.length() - 4, code.length());
        }
    }

    /**
     * Joins item ids with commas and no trailing comma: ids 3, 7 and 9 give "3,7,9", and an empty
     * list gives an empty string.
     */
    private String getOrderId(ArrayList<WithdrawItem> list) {
        String id = "";
        for (int i = 0; i < list.size(); i++) {
            id = id + "" + list.get(i).getId() + (i != list.size() - 1 ? "," : "");
        }
        return id;
    }

    /**
     * The loading dialog is shown before validation; after a withdraw1 call it stays open until a
     * WITHDRAW_* message dismisses it.
     */
    public void submit() {
        showLoadingDialog("提交中...");
        Editable text = etMoney.getText();
        if (text == null) {
            ToastUtils.showShort("请输入提现金额");
        } else if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
            ToastUtils.showShort("请输入提现金额");
            dismissLoadingDialog();
        } else {
            int userId = CacheUtil.getInt(this, "USER_ID", -1);
            // Reads the card fields from item, which submit does not null-check; the confirm path
            // in onClick requires a card before showing the dialog.
            String bank = item.getBank();
            String name = item.getName();
            String number = item.getNumber();
            String phone = item.getPhone();
            String money = etMoney.getText().toString().trim();
            if (!VerifyUtil.isNumeric(money)) {
                ToastUtils.showShort("请输入有效的金额");
                dismissLoadingDialog();
            } else {
                // Once numeric, "150" is sent, "99" is refused with the under-100 toast, and "100"
                // is the smallest amount sent.
                if (Long.parseLong(money) < 100) {
                    ToastUtils.showShort("输入的金额不足100，无法提现");
                    dismissLoadingDialog();
                } else {
                    SyncHelper.withdraw1(userId, name, number, bank, phone, money, handler);
                }
            }
        }
    }

    private void back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CardActivity returns the chosen card under "item", and the label is redrawn from it.
        if (requestCode == CHOOSE_CARD && resultCode == CHOOSE_CARD_OK) {
            item = (GetBankCardBean.DataBean.RecordListBean) data.getSerializableExtra("item");
            cardCodeTextView.setText(getCode(item.getNumber()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;

            case R.id.card_layout:
                startActivityForResult(new Intent(this, CardActivity.class), CHOOSE_CARD);
                break;

            case R.id.asure_button:
                if (item == null) {
                    ToastUtils.showShort("请选择银行卡");
                } else {
                     Log.e("抓换的数据--》", String.valueOf(Double.parseDouble(balance)));
                    String editMoney = etMoney.getText().toString().trim();
                    Log.e("数据", editMoney);

                    // Only the exact text "0" is refused here; an empty entry passes this check,
                    // and submit refuses it.
                    if (editMoney != null && !editMoney.equals("0")) {
                        DialogHelper.showWithdrawDialog(WithdrawAsureActivity.this);
                    } else {
                        ToastUtils.showShort("请输入金额");
                    }
                }
                break;
        }
    }
}
