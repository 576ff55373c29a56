/*
 * Registration screen: the user enters a phone number, password and SMS code, accepts the user
 * agreement, then submits. Requesting a code starts a 60-second countdown on a background
 * TimeThread that lowers currentTime once per second and posts TIME_CHANGE and TIME_RESET through
 * the inherited handler, and onHandleReceive updates the resend button for those. SyncHelper
 * results come back through the same handler as numeric codes. On REGISTER_SUCCEED the phone,
 * hashed password, token and user id go to CacheUtil before the personal-information screen opens.
 * The text watchers enable the register button only when all three fields hold non-blank text.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.wzy_bean.RegisterInfoBean;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.CodeUtil;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText passwdEditText;
    private EditText phoneNumberEditText;
    private EditText checkNumberEditText;
    private Button clearPhoneNumberButton;
    private RelativeLayout showPasswdLayout;
    private ImageView showPasswdButton;
    private TextView sendCheckNumberButton;
    private TextView registerButton;


    /**
     * Seconds left before a new code can be requested. getCode sets it to 60, TimeThread
     * decrements it, and TIME_RESET returns it to 0.
     */
    private int currentTime = 0;

    /**
     * 计时常量
     */
    private final static int TIME_CHANGE = 100;
    /**
     * Neither timer value matches any other case in onHandleReceive, so countdown messages cannot
     * be mistaken for server results.
     */
    private final static int TIME_RESET = 101;

    /**
     * 密码是否在显示
     */
    private boolean isPasswdShowing = false;
    /**
     * 是否在等待验证码的进程
     */
    private boolean isWaitForCheckNumber = false;
    /**
     * Non-null while a countdown runs; TIME_RESET clears it so that the next getCode starts a
     * fresh thread.
     */
    private TimeThread timeThread;
    /**
     * Saved when register is clicked, because the success message carries only the token and user
     * id, and these are what get written to the cache.
     */
    private String phone;
    private String passwd;
    private TextView tvAgreement;
    private CheckBox checkBox;
    private LinearLayout llProtocol;

    @Override
    protected void onHandleReceive(Message msg) {
        // The numeric cases are result codes posted by SyncHelper; several of them only dismiss
        // the loading dialog and show a toast.
        switch (msg.what) {
            case 1:
                dismissLoadingDialog();
                turnToLoginActivity();
                break;
            case 2:

                dismissLoadingDialog();
                turnToLoginActivity();
                break;
            // Server-supplied message text is carried in msg.obj. Setting the flag to false ends
            // TimeThread's loop, which then posts TIME_RESET and re-enables the resend button
            // early.
            case HandlerConstant.GET_MESSAGE_OTHER:
                String msg1 = (String) msg.obj;
                ToastUtils.showShort(msg1);
                isWaitForCheckNumber = false;
                break;
            case 5:
                ToastUtils.showShort("验证码已发送");
                break;
            case 16:
                dismissLoadingDialog();
                ToastUtils.showShort("手机号已被注册");
                break;
            case 408:
                dismissLoadingDialog();
                ToastUtils.showShort("验证码错误");
                break;

            case 6://验证码发送失败
                dismissLoadingDialog();
                ToastUtils.showShort("获取验证码失败");
                break;
            case 17://验证码错误
                dismissLoadingDialog();
                ToastUtils.showShort("验证码错误");
                break;
            // Like GET_MESSAGE_OTHER, this ends the countdown so the user can request a code again
            // for another number.
            case 7:
                ToastUtils.showShort("手机号已被注册");
                isWaitForCheckNumber = false;
                break;
            case HandlerConstant.REGISTER_FAILED://服务器返回的提示信息
                dismissLoadingDialog();
                String message = (String) msg.obj;
                ToastUtils.showShort(message);
                break;
            // There is no break here, so control falls through into case 0 and the loading dialog
            // is dismissed after the toast.
            case HandlerConstant.REGISTER_NET_FAILED://网络请求失败
                ToastUtils.showShort("网络请求失败");
            case 0:
                dismissLoadingDialog();
                break;
            case 8://频率太快
                ToastUtils.showShort("请求频率过快");
                break;
            // The thread has already decremented currentTime, so the first tick after getCode
            // shows 59.
            case TIME_CHANGE:
                if (sendCheckNumberButton != null) {
                    sendCheckNumberButton.setText(currentTime + "s后重发");
                }
                break;
            // Posted once when TimeThread exits, whether the countdown ran out or the flag was
            // cleared. It restores the button's text, enabled state and background.
            case TIME_RESET:
                if (sendCheckNumberButton != null) {
                    sendCheckNumberButton.setText("发送验证码");
                    sendCheckNumberButton.setEnabled(true);
                    sendCheckNumberButton.setBackground(this.getResources().getDrawable(R.drawable.button_main_color_selector));
                    currentTime = 0;
                }
                // Only the reference is dropped here, because the thread has already finished its
                // run method.
                if (timeThread != null) {
                    timeThread = null;
                }
                break;
            // msg.obj must be a RegisterInfoBean.DataBean; any other type would throw
            // ClassCastException at the cast.
            case HandlerConstant.REGISTER_SUCCEED:
                dismissLoadingDialog();
                ToastUtils.showShort("注册成功");
                RegisterInfoBean.DataBean dataBean = (RegisterInfoBean.DataBean) msg.obj;
                String token = dataBean.getToken();
                int userId = dataBean.getUserId();
                // The password is cached only as its CodeUtil.md5Password value, the same form
                // that register sends to the server.
                CacheUtil.putString(this, "TELEPHONE", phone);//注册的时候就直接存储到SP中了
                CacheUtil.putString(this, "PASSWD", CodeUtil.md5Password(passwd));
                Log.e("注册获取ID", userId + "");
                CacheUtil.putString(this, "TOKEN", token);
                CacheUtil.putInt(this, "USER_ID", userId);
                turnToWritePersonalInformationActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // initView must run after setContentView, since its findViewById calls need the inflated
        // layout. initData is empty.
        initData();
        initTitlebar();
        initView();
    }

    private void initTitlebar() {
        // The back arrow opens MyLoginActivity and finishes this screen, rather than only
        // finishing it.
        initTitle("注册", ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white));
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RegisterActivity.this, MyLoginActivity.class));
                finish();
            }
        });
    }

    private void initData() {


    }


    private void initView() {
        showPasswdLayout = (RelativeLayout) findViewById(R.id.show_passwd_layout);
        showPasswdButton = (ImageView) findViewById(R.id.show_passwd_button);//眼闭眼开
        sendCheckNumberButton = (TextView) findViewById(R.id.send_check_number_button);//获取验证码
        registerButton = (TextView) findViewById(R.id.register_button);//注册
        clearPhoneNumberButton = (Button) findViewById(R.id.clear_phone_number_button);//清空手机号
        phoneNumberEditText = (EditText) findViewById(R.id.phone_number_edittext);//手机号
        passwdEditText = (EditText) findViewById(R.id.passwd_edittext);//密码
        checkNumberEditText = (EditText) findViewById(R.id.check_number_edittext);//验证码

        tvAgreement = (TextView) findViewById(R.id.register_activity_tv_agreement);//协议
        checkBox = (CheckBox) findViewById(R.id.register_activity_checkbox);
        llProtocol = (LinearLayout) findViewById(R.id.register_activity_ll_protocol);

        phoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank phone text enables the send-code button; format is checked only
                // later in getCode. The clear button is hidden in both branches.
                if (phoneNumberEditText.getText().toString().trim().length() != 0) {
                    sendCheckNumberButton.setEnabled(true);
                    sendCheckNumberButton.setAlpha(1f);
                    clearPhoneNumberButton.setVisibility(View.GONE);
                } else {
                    sendCheckNumberButton.setEnabled(false);
                    sendCheckNumberButton.setAlpha(0.5f);
                    clearPhoneNumberButton.setVisibility(View.GONE);
                }

                // The same three-field check repeats in every watcher, so editing any field can
                // enable or disable the register button. For example, phone "13800000000",
                // password "   " and code "1234" leave the button disabled because the password
                // trims to empty.
                if (phoneNumberEditText.getText().toString().trim().length() != 0 && passwdEditText.getText().toString().trim().length() != 0 && checkNumberEditText.getText().toString().trim().length() != 0) {
                    registerButton.setEnabled((true));
                    registerButton.setAlpha(1f);
                } else {
                    registerButton.setEnabled((false));
                    registerButton.setAlpha(0.5f);
                }
            }
        });

        passwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (phoneNumberEditText.getText().toString().trim().length() != 0 && passwdEditText.getText().toString().trim().length() != 0 && checkNumberEditText.getText().toString().trim().length() != 0) {
                    registerButton.setEnabled((true));
                    registerButton.setAlpha(1f);
                } else {
                    registerButton.setEnabled((false));
                    registerButton.setAlpha(0.5f);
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
                if (phoneNumberEditText.getText().toString().trim().length() != 0 && passwdEditText.getText().toString().trim().length() != 0 && checkNumberEditText.getText().toString().trim().length() != 0) {
                    registerButton.setEnabled((true));
                    registerButton.setAlpha(1f);
                } else {
                    registerButton.setEnabled((false));
                    registerButton.setAlpha(0.5f);
                }
            }
        });

        // Both buttons start disabled at half alpha until the watchers see input.
        registerButton.setEnabled(false);
        registerButton.setAlpha(0.5f);
        sendCheckNumberButton.setEnabled(false);
        sendCheckNumberButton.setAlpha(0.5f);

        showPasswdLayout.setOnClickListener(this);
        sendCheckNumberButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        clearPhoneNumberButton.setOnClickListener(this);
        llProtocol.setOnClickListener(this);
    }

    /**
     * Invalid numbers get only a toast, and no countdown or request starts.
     */
    private void getCode(String phone) {
        if (!CodeUtil.isMobileNumber(phone)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            // The button is disabled right away, so it cannot be clicked again until TIME_RESET.
            // If a thread is somehow still running, resetting currentTime restarts its count from
            // 60 without creating a second thread.
            currentTime = 60;
            sendCheckNumberButton.setBackground(getResources().getDrawable(R.drawable.button_grey_selector));
            sendCheckNumberButton.setText(currentTime + "s后重发");
            sendCheckNumberButton.setEnabled(false);
            if (timeThread == null) {
                timeThread = new TimeThread();
                timeThread.start();
            }
            // The request goes out after the countdown has started, so a failure reply such as
            // case 6 leaves the countdown running.
            SyncHelper.getCode(phone, handler);
        }
    }

    private void turnToLoginActivity() {
        finish();
    }

    private void turnToWritePersonalInformationActivity() {
        Intent intent = new Intent(this, WritePersonalInformationActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Checks run in order and stop at the first one that fails, so only one toast appears. For
     * example, "abc12" fails the length check, and "abcdef" passes length but fails the digit
     * check. Any length check counts trimmed characters.
     */
    private void register(String phone, String passwd, String code) {
        if (!CodeUtil.isMobileNumber(phone)) {
            ToastUtils.showShort("请输入正确的手机号码");
        } else if (passwd.trim().length() < 6) {
            ToastUtils.showShort("密码至少为6位");
        } else if (!CodeUtil.hasDigit(passwd)) {
            ToastUtils.showShort("密码至少包含一个数字");
        } else if (!CodeUtil.hasStr(passwd)) {
            ToastUtils.showShort("密码至少包含一个字母");
        } else if (!checkBox.isChecked()) {
            ToastUtils.showShort("请先同意并已阅读此份协议");
        }
        else {
            // Only the hashed password is sent; the raw text stays in the passwd field for the
            // success case to hash again when caching.
            showLoadingDialog("注册中...");
            String pwd = CodeUtil.md5Password(passwd);
            SyncHelper.register(phone, pwd, code, handler);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_phone_number_button://清空输入框
                phoneNumberEditText.setText("");
                break;
            case R.id.show_passwd_layout:
                // The flag records the current state, so each branch switches to the other mode
                // and its icon, and the toggle comes after.
                if (isPasswdShowing) {
                    passwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPasswdButton.setImageDrawable(getResources().getDrawable(R.drawable.passwd_hide));
                } else {
                    passwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPasswdButton.setImageDrawable(getResources().getDrawable(R.drawable.passwd_show));
                }
                // Changing the transformation method moves the cursor, so it is placed back at the
                // end of the text.
                passwdEditText.setSelection(passwdEditText.getText().toString().length());
                isPasswdShowing = !isPasswdShowing;
                break;

            case R.id.send_check_number_button:
                getCode(phoneNumberEditText.getText().toString());
                break;
            case R.id.register_button:
                // These are stored in fields rather than locals because the REGISTER_SUCCEED case
                // needs them later.
                phone = phoneNumberEditText.getText().toString();
                passwd = passwdEditText.getText().toString();

                String code = checkNumberEditText.getText().toString();
                register(phone, passwd, code);
                break;
            case R.id.register_activity_ll_protocol://协议
                // The agreement screen receives its source, title and URL as extras.
                // MyApplication.register_url is read at click time.
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra(AgreementActivity.FROM, AgreementActivity.REGISTER);
                intent.putExtra(AgreementActivity.TITLE, "用户注册协议");
                Log.e("注册协议的URL", MyApplication.register_url);
                intent.putExtra(AgreementActivity.URL, MyApplication.register_url);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag makes a running TimeThread leave its loop within about one second,
        // after which it still posts TIME_RESET.
        isWaitForCheckNumber = false;
    }

    /**
     * Inner class, so it reads and writes the activity's currentTime and isWaitForCheckNumber
     * directly.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            isWaitForCheckNumber = true;
            // Each pass lowers currentTime, posts a tick, then sleeps about one second. Starting
            // at 60, after 60 passes currentTime is 0 and the loop ends.
            while (isWaitForCheckNumber && currentTime > 0) {
                try {
                    currentTime--;
                    Message m = new Message();
                    m.what = TIME_CHANGE;
                    handler.sendMessage(m);
                    TimeThread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reset before posting TIME_RESET so the flag reads false once the countdown ends.
            isWaitForCheckNumber = false;
            Message m = new Message();
            m.what = TIME_RESET;
            handler.sendMessage(m);
        }
    }
}
