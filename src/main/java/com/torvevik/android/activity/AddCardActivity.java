/*
 * Form for adding a new bank card or editing an existing one, sending it through SyncHelper and
 * handling the reply on the shared handler. onCreate reads the mode and optional card item from
 * the intent before building views, because initView prefills the form from that item. The name
 * box is read-only and filled from the cached realName, or from the item's name when editing,
 * while submit always sends the cached realName. After a successful add or edit the screen waits
 * 500 ms, sets result SUCCEED and finishes; the back row finishes without setting a result.
 */
package com.torvevik.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.wzy_bean.GetBankCardBean;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.CodeUtil;

public class AddCardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ADD and EDIT are the values of the "action" extra that choose which SyncHelper call submit
     * makes.
     */
    public static final int ADD = 1;
    public static final int EDIT = 2;
    /**
     * Result code handed back to the caller only after a card was saved.
     */
    public static final int SUCCEED = 0x03;
    private int action;//标识编辑或添加，注意该值：1为添加，2为编辑
    private LinearLayout backLayout;//返回
    private LinearLayout defaultLayout;//设为默认
    private EditText nameEditText;//姓名
    private EditText cardCodeEditText;//卡号
    private EditText cardBankEditText;//开户银行
    private EditText telephoneEditText;//电话号码
    private Button submitButton;//提交
    private ImageView defaultImageView;//默认图标
    /**
     * 1 marks the card as default and 0 does not; toggled by the default row and sent unchanged
     * with the card.
     */
    private int isDefault = 0;//1为默认
    boolean flag = false;
    private String realName;
    /**
     * The card passed in the "item" extra; null when the extra is absent.
     */
    private GetBankCardBean.DataBean.RecordListBean item;//编辑时的item

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        initData();
        initView();
    }

    private void initData() {
        // A missing "action" extra means the screen acts as ADD.
        action = getIntent().getIntExtra("action", ADD);
        // Reads the extra once to test it and again to cast it, leaving item null when nothing was
        // passed.
        item = getIntent().getSerializableExtra("item") != null ? (GetBankCardBean.DataBean.RecordListBean) getIntent().getSerializableExtra("item") : null;
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        defaultLayout = (LinearLayout) findViewById(R.id.default_layout);
        nameEditText = (EditText) findViewById(R.id.name_edittext);
        cardCodeEditText = (EditText) findViewById(R.id.card_code_edittext);
        cardBankEditText = (EditText) findViewById(R.id.card_bank_edittext);
        telephoneEditText = (EditText) findViewById(R.id.telephone_edittext);
        submitButton = (Button) findViewById(R.id.submit_button);
        defaultImageView = (ImageView) findViewById(R.id.default_imageview);

        // Without a cached realName the name box stays empty and an empty name is submitted.
        realName = CacheUtil.getString(this, "realName", "");

        Log.e("realName---", realName);

        nameEditText.setText(realName);
        nameEditText.setFocusable(false);
        nameEditText.setFocusableInTouchMode(false);

        // Prefilling depends only on item being present, not on the action value.
        if (item != null) {
            isDefault = item.getIsDefault();
            nameEditText.setText(item.getName());
            cardCodeEditText.setText(item.getNumber());
            cardBankEditText.setText(item.getBank());
            telephoneEditText.setText(item.getPhone());

            //将光标定位在输入框文字最后
            nameEditText.setSelection(nameEditText.getText().toString().length());
            cardCodeEditText.setSelection(cardCodeEditText.getText().toString().length());
            cardBankEditText.setSelection(cardBankEditText.getText().toString().length());
            telephoneEditText.setSelection(telephoneEditText.getText().toString().length());

            // The checkbox icon shows the item's stored default flag.
            defaultImageView.setImageDrawable(getResources().getDrawable(isDefault == 1 ? R.drawable.checked : R.drawable.unchecked));
        }

        backLayout.setOnClickListener(this);
        defaultLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Checks card number, bank, empty phone, then phone format, in that order; the first failure
     * shows a toast and returns with no request. Whitespace-only input counts as empty, but values
     * are sent untrimmed, so " 6222 " passes the check and is sent with its spaces.
     */
    private void submit(String name, String code, String bank, String telephone, int isDefault) {
        if (code.trim().length() == 0) {
            Toast.makeText(this, "请输入卡号", Toast.LENGTH_SHORT).show();
            return;
        } else if (bank.trim().length() == 0) {
            Toast.makeText(this, "请输入开户银行", Toast.LENGTH_SHORT).show();
            return;
        } else if (telephone.trim().length() == 0) {
            Toast.makeText(this, "你输入的手机号", Toast.LENGTH_SHORT).show();
            return;
        } else if (!CodeUtil.isMobileNumber(telephone)) {
            ToastUtils.showShort("请输入正确的手机号码");
            return;
        }

        // The dialog is dismissed in onHandleReceive when any of the add, edit or existing-card
        // replies arrives.
        showLoadingDialog("提交中...");
        // Falls back to 0 when no USER_ID is cached, and that 0 is sent as the user id.
        int user_Id = CacheUtil.getInt(this, "USER_ID", 0);
        Log.e("获取用户userId===", user_Id + "");
        if (action == ADD) {
            SyncHelper.addBankCard(user_Id, name, code, bank, telephone, isDefault, handler);
        } else if (action == EDIT) {
            // Editing sends the id of the passed-in item so the server updates that card instead
            // of adding one.
            SyncHelper.changeBankCard(item.getId(), user_Id, name, code, bank, telephone, isDefault, handler);
        }
    }

    /**
     * Called only after a successful add or edit; SUCCEED tells the caller a card was saved.
     */
    private void back() {
        Log.e("back zhix ", "1111111111");
        setResult(SUCCEED);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Plain finish, so the caller gets the default cancelled result instead of SUCCEED.
            case R.id.back_layout:
                finish();
                break;
            case R.id.default_layout:
                // Flips isDefault between 0 and 1 and redraws the icon to match.
                if (isDefault == 0) {
                    isDefault = 1;
                    flag = false;
                } else {
                    isDefault = 0;
                    flag = true;
                }
                defaultImageView.setImageDrawable(getResources().getDrawable(isDefault == 1 ? R.drawable.checked : R.drawable.unchecked));
                break;
            case R.id.submit_button:
                // The name argument is the cached realName, not the name box, so an item's shown
                // name is never sent.
                submit(realName, cardCodeEditText.getText().toString(), cardBankEditText.getText().toString(), telephoneEditText.getText().toString(), isDefault);
                break;
        }
    }

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case HandlerConstant.ADD_BANK_CARD_SUCCEED:
                dismissLoadingDialog();
                Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
                // back() runs 500 ms later on the same handler, after the toast has been shown.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        back();
                    }
                }, 500);
                break;
            case HandlerConstant.ADD_BANK_CARD_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.CHANGE_BANK_CARD_SUCCEED:
                dismissLoadingDialog();
                Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        back();
                    }
                }, 500);
                break;
            case HandlerConstant.CHANGE_BANK_CARD_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
                break;
            // An existing card only closes the loading dialog; no message is shown and the screen
            // stays open.
            case HandlerConstant.EXIST_BANK_CARD:
                dismissLoadingDialog();
                break;
        }
    }
}
