/*
 * Runs the first step of password recovery: the user asks for an SMS code for a phone number, then
 * sends the phone and code back for checking. A send click checks the number's format and starts a
 * 60-second countdown on a background TimeThread. The thread posts TIME_CHANGE and TIME_RESET
 * messages to the same handler that receives the server replies. currentTime and
 * isWaitForCheckNumber are shared between the thread and the handler. A successful code check
 * opens ResetPasswdActivity with the phone and code that were stored when the check was sent, plus
 * the temp key from the reply.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.wzy_bean.ForgetPwdVerifyCode;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CodeUtil;

public class ForgetPasswdActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private Button sendCheckNumberButton, clearPhoneNumberButton, nextStepButton;
    private EditText phoneNumberEditText, checkNumberEditText;
    private String phone, code;

    /**
     * These local message codes go through the same switch as server codes such as 105 and 112, so
     * they must stay different from every code this handler can receive.
     */
    private final int TIME_CHANGE = 100, TIME_RESET = 101;
    /**
     * Seconds left before the code can be sent again. getCode sets it, TimeThread counts it down,
     * and TIME_RESET puts it back to zero.
     */
    private int currentTime = 0;
    private TimeThread timeThread;
    /**
     * Loop flag for TimeThread. It is set true when the thread starts, and clearing it from the
     * handler or from onDestroy ends the countdown early.
     */
    private boolean isWaitForCheckNumber = false;
    private boolean isLogin = true;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case TIME_CHANGE:
                if (sendCheckNumberButton != null) {
                    // Shows the value the thread has just decremented. A countdown that starts at
                    // 60 first shows "59s后重发".
                    sendCheckNumberButton.setText(currentTime + "s后重发");
                }
                break;
            // Sent once each time the thread ends. It restores the button and clears timeThread so
            // the next send starts a new thread.
            case TIME_RESET:
                if (sendCheckNumberButton != null) {
                    sendCheckNumberButton.setText("发送");
                    sendCheckNumberButton.setEnabled(true);
                    sendCheckNumberButton.setBackground(getResources().getDrawable(R.drawable.button_main_color_selector));
                    currentTime = 0;
                }
                timeThread = null;
                break;
            case HandlerConstant.FORGET_PASSWD_SUCCEED://验证码已发送
                Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.FORGET_PASSWD_FAILED://获取验证码失败
                // For this failure code, msg.obj carries the text to show as a String.
                String message = (String) msg.obj;
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;
            // Clearing the flag makes TimeThread leave its loop on its next check, within about a
            // second. The send button is then restored through TIME_RESET.
            case 112://手机号码未绑定
                Toast.makeText(this, "手机号码未绑定", Toast.LENGTH_SHORT).show();
                isWaitForCheckNumber = false;
                break;
            case 105://请求频率过快
                Toast.makeText(this, "请求频率过快", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.CHECK_CODE_SUCCEED://验证码校检成功
                dismissLoadingDialog();
                // The checked reply holds the temp key that the next screen needs.
                ForgetPwdVerifyCode forgetPwdVerifyCode = (ForgetPwdVerifyCode) msg.obj;
                turnToResetPasswdActivity(forgetPwdVerifyCode);
                break;
            case HandlerConstant.CHECK_CODE_FAILED://验证码校检失败
                dismissLoadingDialog();
                String message1 = (String) msg.obj;
                Toast.makeText(this, message1, Toast.LENGTH_SHORT).show();
                break;
            case 261://验证码错误
                dismissLoadingDialog();
                Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                break;
            case 260:  //手机号码未绑定
                dismissLoadingDialog();
                Toast.makeText(this, "号码未绑定", Toast.LENGTH_SHORT).show();
                break;
            case 3544://网络异常

                dismissLoadingDialog();
                ToastUtils.showShort("网络异常");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_passwd);
        initData();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        sendCheckNumberButton = (Button) findViewById(R.id.send_check_number_button);
        nextStepButton = (Button) findViewById(R.id.next_step_button);
        clearPhoneNumberButton = (Button) findViewById(R.id.clear_phone_number_button);
        phoneNumberEditText = (EditText) findViewById(R.id.phone_number_edittext);
        checkNumberEditText = (EditText) findViewById(R.id.check_number_edittext);

        phoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button and the clear icon follow whether the trimmed phone text is
                // empty.
                if (phoneNumberEditText.getText().toString().trim().length() != 0) {
                    sendCheckNumberButton.setEnabled(true);
                    sendCheckNumberButton.setAlpha(1.0f);
                    clearPhoneNumberButton.setVisibility(View.VISIBLE);
                } else {
                    sendCheckNumberButton.setEnabled(false);
                    sendCheckNumberButton.setAlpha(0.5f);
                    clearPhoneNumberButton.setVisibility(View.INVISIBLE);
                }
                // Next step needs both trimmed fields to be non-empty.
                if (phoneNumberEditText.getText().toString().trim().length() != 0 && checkNumberEditText.getText().toString().trim().length() != 0) {
                    nextStepButton.setEnabled(true);
                    nextStepButton.setAlpha(1.0f);
                } else {
                    nextStepButton.setEnabled(false);
                    nextStepButton.setAlpha(0.5f);
                }
            }
        });

        checkNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same test runs in both watchers because either field can change the result.
                if (phoneNumberEditText.getText().toString().trim().length() != 0 && checkNumberEditText.getText().toString().trim().length() != 0) {
                    nextStepButton.setEnabled(true);
                    nextStepButton.setAlpha(1.0f);
                } else {
                    nextStepButton.setEnabled(false);
                    nextStepButton.setAlpha(0.5f);
                }
            }
        });

        // Both buttons start disabled because neither watcher has run on the empty fields yet.
        nextStepButton.setEnabled(false);
        nextStepButton.setAlpha(0.5f);
        sendCheckNumberButton.setEnabled(false);
        sendCheckNumberButton.setAlpha(0.5f);
        backLayout.setOnClickListener(this);
        sendCheckNumberButton.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        clearPhoneNumberButton.setOnClickListener(this);
    }

    private void getCode(String phone) {
        // Nothing starts if the number fails CodeUtil.isMobileNumber: no countdown and no request.
        if (!CodeUtil.isMobileNumber(phone)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        }else {
            // The button is greyed and disabled before the request goes out, so a second tap
            // cannot send again until TIME_RESET arrives.
            currentTime = 60;
            sendCheckNumberButton.setBackground(getResources().getDrawable(R.drawable.button_grey_selector));
            sendCheckNumberButton.setText(currentTime + "s后重发");
            sendCheckNumberButton.setEnabled(false);
            // Reusing a live thread keeps a fast second tap from starting two countdowns that
            // would both decrement currentTime.
            if (timeThread == null) {
                timeThread = new TimeThread();
                timeThread.start();
            }
            SyncHelper.forgetPasswd(phone, handler);
        }
    }

    private void turnToNextStep(String phone, String code) {
        if (!CodeUtil.isMobileNumber(phone)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        }else {
            // The phone and code are saved now because the reset screen opens later, from the
            // handler, after the check reply has arrived.
            this.phone = phone;
            this.code = code;
            showLoadingDialog("验证码校检中...");
            SyncHelper.checkCode(phone, code, handler);
        }
    }

    private void turnToResetPasswdActivity(ForgetPwdVerifyCode forgetPwdVerifyCode) {
        Intent intent = new Intent(this, ResetPasswdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        // getData().getTempkey() is passed to the next screen as "forgetSign", together with the
        // checked phone and code.
        intent.putExtra("forgetSign", forgetPwdVerifyCode.getData().getTempkey());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.clear_phone_number_button:
                phoneNumberEditText.setText("");
                break;
            case R.id.send_check_number_button:
                getCode(phoneNumberEditText.getText().toString());
                break;
            case R.id.next_step_button:
                turnToNextStep(phoneNumberEditText.getText().toString(), checkNumberEditText.getText().toString());
                break;
        }
    }

    /**
     * Counts down once per second while posting progress to the handler, then always posts one
     * TIME_RESET at the end.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            isWaitForCheckNumber = true;

            // Each pass takes one second off before sleeping, so starting from 60 the loop runs 60
            // times, about a minute, and stops at 0.
            while (isWaitForCheckNumber && currentTime > 0) {
                try {
                    currentTime--;
                    Message m = new Message();
                    m.what = TIME_CHANGE;
                    handler.sendMessage(m);
                    sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This runs whether the loop ended by reaching zero or because the flag was cleared,
            // so the button is always restored.
            isWaitForCheckNumber = false;
            Message m = new Message();
            m.what = TIME_RESET;
            handler.sendMessage(m);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown thread, which then posts its final TIME_RESET and ends.
        isWaitForCheckNumber =false;
    }
}
