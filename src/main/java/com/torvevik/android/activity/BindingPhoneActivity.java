/*
 * Binds a phone number to the account through a form with phone, password and verification code
 * fields. Text watchers enable the send-code and bind buttons only while their required fields
 * hold non-blank text. Sending a code starts a 60-second countdown on TimeThread and calls
 * SyncHelper.getCode. The thread and the UI share currentTime and isWaitForCheckNumber, and the
 * thread reports to the UI through handler messages TIME_CHANGE and TIME_RESET. Binding checks the
 * phone and password locally, then calls SyncHelper.register with the MD5-hashed password. On
 * REGISTER_SUCCEED the activity returns the phone number to its caller and finishes.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.CodeUtil;

public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener  {

    private LinearLayout backLayout;
    private RelativeLayout showPasswdLayout;
    private EditText phoneNumberEditText;
    private EditText passwdEditText;
    private EditText checkNumberEditText;
    private ImageView showPasswdButton;
    private Button clearPhoneNumberButton;
    private Button sendCheckNumberButton;
    private Button bindingPhoneButton;
    private TextView skipTextView;

    /**
     * Message codes this activity sends to its own handler. They must stay different from every
     * other code handled in onHandleReceive, such as 0–8, 16, 17 and 301.
     */
    private final static int TIME_CHANGE = 100;
    private final static int TIME_RESET = 101;
    /**
     * Non-null while a countdown thread exists. It is set in getCode and cleared by TIME_RESET, so
     * at most one thread is started per countdown.
     */
    private TimeThread timeThread;

    /**
     * Seconds left before a code can be resent. The UI thread writes it in getCode and TIME_RESET,
     * and TimeThread decrements it.
     */
    private int currentTime = 0;
    private boolean isPasswdShowing = false;
    /**
     * Keeps the countdown loop running. Message 7 and onDestroy clear it, which ends the countdown
     * early.
     */
    private boolean isWaitForCheckNumber = false;

    /**
     * Phone and password are captured when bind is clicked. REGISTER_SUCCEED returns that captured
     * phone, not the field's current text.
     */
    private String phone;
    private String passwd;

    private boolean isLogin = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        initData();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        showPasswdLayout = (RelativeLayout) findViewById(R.id.show_passwd_layout);
        showPasswdButton = (ImageView) findViewById(R.id.show_passwd_button);
        sendCheckNumberButton = (Button) findViewById(R.id.send_check_number_button);
        bindingPhoneButton = (Button) findViewById(R.id.binding_phone_button);
        clearPhoneNumberButton = (Button) findViewById(R.id.clear_phone_number_button);
        phoneNumberEditText = (EditText) findViewById(R.id.phone_number_edittext);
        passwdEditText = (EditText) findViewById(R.id.passwd_edittext);
        checkNumberEditText = (EditText) findViewById(R.id.check_number_edittext);
        skipTextView = (TextView) findViewById(R.id.skip_textview);


        // The phone field controls three things: the clear button's visibility, the send button,
        // and (together with the other two fields) the bind button. Blank means empty after trim.
        phoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (phoneNumberEditText.getText().toString().trim().length() == 0) {
                    clearPhoneNumberButton.setVisibility(View.INVISIBLE);
                } else {
                    clearPhoneNumberButton.setVisibility(View.VISIBLE);
                }

                if (phoneNumberEditText.getText().toString().trim().length() != 0
                        && passwdEditText.getText().toString().trim().length() != 0
                        && checkNumberEditText.getText().toString().trim().length() != 0) {
                    bindingPhoneButton.setEnabled(true);
                    bindingPhoneButton.setAlpha((float) 1.0);
                } else {
                    bindingPhoneButton.setEnabled(false);
                    bindingPhoneButton.setAlpha((float) 0.5);
                }

                if (phoneNumberEditText.getText().toString().trim().length() != 0) {
                    sendCheckNumberButton.setEnabled(true);
                    sendCheckNumberButton.setAlpha((float) 1.0);
                } else {
                    sendCheckNumberButton.setEnabled(false);
                    sendCheckNumberButton.setAlpha((float) 0.5);
                }
            }
        });
        // Password changes only affect the bind button, which needs all three fields to be
        // non-blank.
        passwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (phoneNumberEditText.getText().toString().trim().length() != 0
                        && passwdEditText.getText().toString().trim().length() != 0
                        && checkNumberEditText.getText().toString().trim().length() != 0) {
                    bindingPhoneButton.setEnabled(true);
                    bindingPhoneButton.setAlpha((float) 1.0);
                } else {
                    bindingPhoneButton.setEnabled(false);
                    bindingPhoneButton.setAlpha((float) 0.5);
                }
            }
        });
        // Same bind-button rule as the password watcher, run when the code field changes.
        checkNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (phoneNumberEditText.getText().toString().trim().length() != 0
                        && passwdEditText.getText().toString().trim().length() != 0
                        && checkNumberEditText.getText().toString().trim().length() != 0) {
                    bindingPhoneButton.setEnabled(true);
                    bindingPhoneButton.setAlpha((float) 1.0);
                } else {
                    bindingPhoneButton.setEnabled(false);
                    bindingPhoneButton.setAlpha((float) 0.5);
                }
            }
        });

        // Both buttons start disabled because the watchers only run once text has changed.
        bindingPhoneButton.setEnabled(false);
        bindingPhoneButton.setAlpha((float) 0.5);
        sendCheckNumberButton.setEnabled(false);
        sendCheckNumberButton.setAlpha((float) 0.5);

        backLayout.setOnClickListener(this);
        showPasswdLayout.setOnClickListener(this);
        sendCheckNumberButton.setOnClickListener(this);
        bindingPhoneButton.setOnClickListener(this);
        clearPhoneNumberButton.setOnClickListener(this);
        skipTextView.setOnClickListener(this);
    }

    /**
     * Rejects a phone that fails CodeUtil.isMobileNumber. Otherwise it shows "60s后重发" on a grey,
     * disabled button and starts a thread only if none is running. TimeThread takes it from 60
     * down to 0 in about one second per step, then sends TIME_RESET.
     */
    private void getCode(String phone) {
        if (!CodeUtil.isMobileNumber(phone)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            currentTime = 60;
            sendCheckNumberButton.setBackground(getResources().getDrawable(R.drawable.button_grey_selector));
            sendCheckNumberButton.setText(currentTime + "s后重发");
            sendCheckNumberButton.setEnabled(false);
            if(timeThread==null) {
                timeThread=new TimeThread();
                timeThread.start();
            }
            SyncHelper.getCode(phone, handler);
        }
    }

    /**
     * Checks in order: phone format, then password length after trim, then digit, then letter. The
     * first failing check shows its toast and stops. For example, "  abcde  " trims to 5
     * characters, which is below 6, so it is rejected before the digit check. The code field is
     * not checked here.
     */
    private void register(String phone, String passwd, String code) {
        if (!CodeUtil.isMobileNumber(phone)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else if (passwd.trim().length() < 6) {
            Toast.makeText(this, "密码至少为6位", Toast.LENGTH_SHORT).show();
        } else if (!CodeUtil.hasDigit(passwd)) {
            Toast.makeText(this, "密码至少包含一个数字", Toast.LENGTH_SHORT).show();
        } else if (!CodeUtil.hasStr(passwd)) {
            Toast.makeText(this, "密码至少包含一个字母", Toast.LENGTH_SHORT).show();
        } else {
            showLoadingDialog("绑定中...");
            SyncHelper.register(phone, CodeUtil.md5Password(passwd), code, handler);
        }
    }

    /**
     * Returns the bound phone under the extra key "phone" with result code
     * MyProfileActivity.BINDING_SUCCEED.
     */
    private void back(String phoneNumber){
        setResult(MyProfileActivity.BINDING_SUCCEED, new Intent().putExtra("phone", phoneNumber));
        finish();
    }



    @Override
    protected void onHandleReceive(Message msg) {
        switch(msg.what) {
            // Cases 1, 2 and LOGIN_THIRD_PART_FAILED send the user to MyLoginActivity with action
            // "relogin".
            case 1:
                dismissLoadingDialog();
                ToastUtils.showShort("重新登录失败");
                Intent intent=new Intent(this,MyLoginActivity.class);
                intent.setAction("relogin");
                startActivity(intent);
                break;
            case 2:
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                ToastUtils.showShort("重新登录失败");
                Intent intent1=new Intent(this,MyLoginActivity.class);
                intent1.setAction("relogin");
                startActivity(intent1);
                break;
            case 5:
                ToastUtils.showShort("验证码已发送");
                break;
            case 6:

                ToastUtils.showShort("获取验证码失败");
                break;
            // Shows the String in msg.obj and clears the loop flag. TimeThread then stops within
            // about a second and sends TIME_RESET, which re-enables the send button.
            case 7:
                String message = (String) msg.obj;
                ToastUtils.showShort(message);
                isWaitForCheckNumber = false;
                break;
            // Tries to re-login at most once, using the same route as the invite-code screen: the
            // cached UID, then the cached phone and password, then the login screen.
            case 301:
                dismissLoadingDialog();
                if(isLogin){
                    isLogin=false;
                    if(!CacheUtil.getString(this, "UID", "").equals("")){
                        SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
                    }
                    else if(CacheUtil.getString(this, "TELEPHONE", "").equals("")
                            || CacheUtil.getString(this, "PASSWD", "").equals("")){
                        Intent i=new Intent(this,MyLoginActivity.class);
                        i.setAction("login");
                        startActivity(i);
                    }else{
                        ToastUtils.showShort("用户未登录，正在重新登录");
                        showLoadingDialog("重新登录中...");
                        SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""), CacheUtil.getString(this, "PASSWD", ""), handler);
                    }
                }
                break;
            // Re-login success only shows a toast. Nothing pending is resent, so the user has to
            // repeat the action.
            case 0:
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                ToastUtils.showShort("重新登录成功");
                break;
            case 8:
                ToastUtils.showShort("请求频率过快");
                break;
            case HandlerConstant.REGISTER_SUCCEED:
                dismissLoadingDialog();
                ToastUtils.showShort("绑定成功");
                back(phone);
                break;
            case 16:
                dismissLoadingDialog();
                ToastUtils.showShort("手机号已被绑定");
                break;
            case HandlerConstant.REGISTER_FAILED:
                dismissLoadingDialog();
                ToastUtils.showShort("绑定失败");
                break;

            case 17:
                dismissLoadingDialog();
                ToastUtils.showShort( "验证码错误");
                break;

            // Shows the value TimeThread has just decremented. For example, right after getCode
            // the thread lowers 60 to 59 and the text becomes "59s后重发".
            case TIME_CHANGE:
                if (sendCheckNumberButton != null) {
                    sendCheckNumberButton.setText(currentTime + "s后重发");
                }
                break;
            // Restores the send button and clears timeThread, so the next getCode creates a fresh
            // thread.
            case TIME_RESET:
                if (sendCheckNumberButton != null) {
                    sendCheckNumberButton.setText("发送");
                    sendCheckNumberButton.setEnabled(true);
                    sendCheckNumberButton.setBackground(getResources().getDrawable(R.drawable.button_main_color_selector));
                    currentTime = 0;
                }
                timeThread=null;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;

            // Opens MainActivity without finishing this activity or setting a result.
            case R.id.skip_textview:
                startActivity(new Intent(BindingPhoneActivity.this, MainActivity.class));
                break;

            case R.id.clear_phone_number_button:
                phoneNumberEditText.setText("");
                break;

            // Switches between masked and plain password display and updates the eye icon to
            // match. isPasswdShowing is flipped after the switch, so it describes the state now on
            // screen.
            case R.id.show_passwd_layout:
                if (isPasswdShowing) {
                    passwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPasswdButton.setImageDrawable(getResources().getDrawable(R.drawable.passwd_hide));
                } else {
                    passwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPasswdButton.setImageDrawable(getResources().getDrawable(R.drawable.passwd_show));
                }
                // Puts the cursor back at the end of the password after the display mode changes.
                passwdEditText.setSelection(passwdEditText.getText().toString().length());
                isPasswdShowing = !isPasswdShowing;
                break;

            case R.id.send_check_number_button:
                getCode(phoneNumberEditText.getText().toString());
                break;

            case R.id.binding_phone_button:
                phone=phoneNumberEditText.getText().toString();
                passwd=passwdEditText.getText().toString();
                register(phone, passwd, checkNumberEditText.getText().toString());
                break;
        }
    }

    /**
     * Clearing the flag makes a running TimeThread leave its loop within about one second. It
     * still sends TIME_RESET to the handler after that.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isWaitForCheckNumber=false;
    }

    /**
     * Decrements currentTime and sends TIME_CHANGE, then sleeps one second, repeating while the
     * flag is set and time remains. When it ends it always clears the flag and sends TIME_RESET.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            // Set here instead of in getCode, so the flag turns true only once the thread is
            // running.
            isWaitForCheckNumber=true;
            while (isWaitForCheckNumber&&currentTime > 0) {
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
            isWaitForCheckNumber=false;
            Message m = new Message();
            m.what = TIME_RESET;
            handler.sendMessage(m);
        }
    }
}
