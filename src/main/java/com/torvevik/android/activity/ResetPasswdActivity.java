/*
 * Collects a new password for the phone number handed over by the previous step, checks it locally
 * and asks the server to reset it. initData reads the phone, code and forgetSign extras. The next
 * button stays disabled and dimmed until the field holds non-blank text. Tapping it runs
 * resetPasswd, which validates, shows a loading dialog and calls SyncHelper.resetPasswd with this
 * activity's handler. Replies arrive in onHandleReceive, which dismisses the dialog and then
 * either caches phone, hashed password and token and returns to the login screen, or shows an
 * error toast.
 */
package com.torvevik.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.wzy_bean.ResetPasswordSuccess;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.CodeUtil;

public class ResetPasswdActivity extends BaseActivity implements View.OnClickListener {

    private String phone;
    private String code;
    private String forgetSign;

    private LinearLayout backLayout;
    private RelativeLayout showPasswdLayout;
    private ImageView showPasswdButton;
    private Button nextStepButton;
    private EditText passwdEditText;

    /**
     * True while the field shows plain text; flipped on every tap of the show/hide layout.
     */
    private boolean isPasswdShowing = false;
    /**
     * Raw password from the latest resetPasswd call, stored even when validation then rejects it,
     * so the success branch can cache its MD5 hash.
     */
    private String passwd;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case HandlerConstant.RESET_PASSWD_SUCCEED:
                dismissLoadingDialog();
                ResetPasswordSuccess resetPasswordSuccess = (ResetPasswordSuccess) msg.obj;
                Toast.makeText(this, "密码重置成功", Toast.LENGTH_SHORT).show();
                // 重置成功后，本地保存手机号，密码
                CacheUtil.putString(this, "TELEPHONE", phone);
                // Caches the hash of the last submitted password, not the field's current text,
                // using the same CodeUtil.md5Password call that produced the value sent to the
                // server.
                CacheUtil.putString(this, "PASSWD", CodeUtil.md5Password(passwd));
                // 在本地存储token
                ResetPasswordSuccess.DataBean data = resetPasswordSuccess.getData();
                // The token is written only when the reply carries a data object; otherwise any
                // token cached earlier stays as it was.
                if (data != null) {
                    CacheUtil.putString(this, "TOKEN", data.getToken());
                }
                turnToLoginActivity();
                break;
            case HandlerConstant.RESET_PASSWD_FAILED:
                dismissLoadingDialog();
                String errorMessage = (String) msg.obj;
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
                break;
            // Like the other failure branches, this only dismisses the dialog and shows a toast;
            // no fields or cache entries change.
            case 115:
                dismissLoadingDialog();
                Toast.makeText(this, "手机号未绑定", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.RESET_NET_PASSWD_FAILED:
                dismissLoadingDialog();
                ToastUtils.showShort("网络异常");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_passwd);
        initData();
        initView();
    }

    private void initData() {
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        forgetSign = getIntent().getStringExtra("forgetSign");
    }

    private void initView() {
        backLayout = (LinearLayout)findViewById(R.id.back_layout);
        showPasswdLayout = (RelativeLayout) findViewById(R.id.show_passwd_layout);
        showPasswdButton = (ImageView)findViewById(R.id.show_passwd_button);
        nextStepButton = (Button) findViewById(R.id.next_step_button);
        passwdEditText = (EditText)findViewById(R.id.passwd_edittext);

        passwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (passwdEditText.getText().toString().trim().length() != 0) {
                    nextStepButton.setEnabled(true);
                    nextStepButton.setAlpha(1.0f);
                } else {
                    nextStepButton.setEnabled(false);
                    nextStepButton.setAlpha(0.5f);
                }
            }
        });

        // Starts disabled and dimmed because the watcher runs only on edits, so an untouched empty
        // field would otherwise leave the button active.
        nextStepButton.setEnabled(false);
        nextStepButton.setAlpha(0.5f);

        backLayout.setOnClickListener(this);
        showPasswdLayout.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
    }

    private void resetPasswd(String passwd) {
        this.passwd = passwd;

        // Checks run in order and stop at the first failure with a toast, before any dialog or
        // request: trimmed length of at least 6, then a digit, then a letter. For example,
        // "abcdef" passes the length check but fails the digit check.
        if (passwd.trim().length() < 6) {
            Toast.makeText(this, "密码至少为6位", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CodeUtil.hasDigit(passwd)) {
            Toast.makeText(this, "密码至少包含一个数字", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CodeUtil.hasStr(passwd)) {
            Toast.makeText(this, "密码至少包含一个字母", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog("密码重置中...");
        Log.e("USER_TELEPHONE----", phone);
        // The MD5 form is taken from the untrimmed input, so leading or trailing spaces become
        // part of the new password; the code extra is not passed in this request.
        String pwd = CodeUtil.md5Password(passwd);
        SyncHelper.resetPasswd(phone, forgetSign, pwd, handler);
    }

    private void turnToLoginActivity() {
        MyApplication.getActivityManager().popAllActivityExcept(MyLoginActivity.class);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.show_passwd_layout:
                // The flag is read before it flips: true means the text is currently visible, so
                // this branch masks it again.
                if (isPasswdShowing) {
                    passwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码明文
                    showPasswdButton.setImageDrawable(getResources().getDrawable(R.drawable.passwd_hide));
                } else {
                    passwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码明文
                    showPasswdButton.setImageDrawable(getResources().getDrawable(R.drawable.passwd_show));
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                passwdEditText.setSelection(passwdEditText.getText().toString().length());
                isPasswdShowing = !isPasswdShowing;
                break;
            case R.id.next_step_button:
                resetPasswd(passwdEditText.getText().toString());
                break;
        }
    }
}
