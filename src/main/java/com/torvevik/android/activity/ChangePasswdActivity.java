/*
 * Lets the user change an existing password or set a first one, picked by the "hasPassword" intent
 * extra (1 = change, 2 = set). initView shows or hides the old-password row and attaches text
 * watchers that enable the finish button only when every visible field is non-blank. changePasswd
 * validates the input, hashes it with CodeUtil.md5Password and calls SyncHelper.changePasswd. The
 * results come back as handler messages to onHandleReceive, which also runs a one-time re-login
 * flow on message 301 using cached credentials.
 */
package com.torvevik.android.activity;

import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.CodeUtil;

/**
 * 设置密码、修改密码
 */
public class ChangePasswdActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private Button finishButton;

    private TextView change_passwd_title_textview;

    private EditText oldPasswdEditText;
    private EditText newPasswdEditText;
    private EditText reinputNewPasswdEditText;

    private ImageView showNewPasswdButton;
    private ImageView showReinputPasswdButton;
    private ImageView showOldPasswdButton;

    private RelativeLayout showOldPasswdLayout;
    private RelativeLayout showNewPasswdLayout;
    private RelativeLayout showReinputPasswdLayout;

    private LinearLayout old_passwd_layout;

    /**
     * Visibility state of each field; false means masked. Each flag flips on every tap of its
     * toggle.
     */
    private boolean isOldPasswdShowing=false;
    private boolean isNewPasswdShowing=false;
    private boolean isReinputPasswdShowing=false;

    /**
     * Read from the intent with a default of 0. Only 1 and 2 are acted on; any other value
     * attaches no watchers and leaves the finish button disabled.
     */
    int hasPassword;

    /**
     * Plain new password kept until CHANGE_PASSWD_SUCCEED so its MD5 digest can be cached.
     */
    private String passwd;
    /**
     * One-shot guard: only the first 301 message starts a re-login, and later ones only dismiss
     * the dialog.
     */
    private boolean isLogin = true;


    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            // Message 0 and LOGIN_THIRD_PART_SUCCESSFUL share this branch.
            case 0:
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                Toast.makeText(ChangePasswdActivity.this, "重新登录成功", Toast.LENGTH_SHORT).show();
                break;
            // Messages 1, 2 and LOGIN_THIRD_PART_FAILED all toast and open MyLoginActivity with
            // action "relogin".
            case 1:
                dismissLoadingDialog();
                Toast.makeText(ChangePasswdActivity.this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent1 = new Intent(ChangePasswdActivity.this, MyLoginActivity.class);
                intent1.setAction("relogin");
                startActivity(intent1);
                break;
            case 2:
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                Toast.makeText(ChangePasswdActivity.this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent2 = new Intent(ChangePasswdActivity.this, MyLoginActivity.class);
                intent2.setAction("relogin");
                startActivity(intent2);
                break;
            case 301:
                dismissLoadingDialog();
                // The order of preference is a cached UID via authorizeLogin, then cached
                // TELEPHONE plus PASSWD via login, and otherwise MyLoginActivity with action
                // "login". PASSWD is the entry the success branch below writes as an MD5 digest.
                if (isLogin) {
                    isLogin = false;
                    if (!CacheUtil.getString(ChangePasswdActivity.this, "UID", "").equals("")) {
                        SyncHelper.authorizeLogin(ChangePasswdActivity.this, CacheUtil.getString(ChangePasswdActivity.this, "UID", ""), handler);
                    } else {
                        if (!CacheUtil.getString(ChangePasswdActivity.this, "TELEPHONE", "").equals("") && !CacheUtil.getString(ChangePasswdActivity.this, "PASSWD", "").equals("")) {
                            Toast.makeText(this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
                            showLoadingDialog("重新登录中...");
                            SyncHelper.login(ChangePasswdActivity.this, CacheUtil.getString(ChangePasswdActivity.this, "TELEPHONE", ""), CacheUtil.getString(ChangePasswdActivity.this, "PASSWD", ""), handler);
                        } else {
                            Intent intent = new Intent(ChangePasswdActivity.this, MyLoginActivity.class);
                            intent.setAction("login");
                            startActivity(intent);
                        }
                    }
                }
                break;
            case HandlerConstant.CHANGE_PASSWD_SUCCEED:
                dismissLoadingDialog();
                Toast.makeText(ChangePasswdActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                // The cache is updated only after the server reports success, so a failed change
                // keeps the old cached value.
                CacheUtil.putString(ChangePasswdActivity.this,"PASSWD",CodeUtil.md5Password(passwd));
                finish();
                break;
            case HandlerConstant.CHANGE_PASSWD_FAILED:
                dismissLoadingDialog();
                // The failure text is taken from msg.obj and cast to String.
                String info = (String) msg.obj;
                Toast.makeText(ChangePasswdActivity.this, info, Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.CHANGE_NET_PASSWD_FAILED:
                dismissLoadingDialog();
                ToastUtils.showShort("修改失败");
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_passwd);

        initData();
        initView();
    }

    private void initData() {
        hasPassword = getIntent().getIntExtra("hasPassword", 0);
        Log.e("hasPassword-->",String.valueOf(hasPassword));
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        finishButton = (Button) findViewById(R.id.finish_button);

        showOldPasswdLayout = (RelativeLayout) findViewById(R.id.show_old_passwd_layout);
        showNewPasswdLayout = (RelativeLayout) findViewById(R.id.show_new_passwd_layout);
        showReinputPasswdLayout = (RelativeLayout) findViewById(R.id.show_reinput_passwd_layout);

        showOldPasswdButton = (ImageView) findViewById(R.id.show_old_passwd_button);
        showNewPasswdButton = (ImageView) findViewById(R.id.show_new_passwd_button);
        showReinputPasswdButton = (ImageView) findViewById(R.id.show_reinput_passwd_button);

        oldPasswdEditText = (EditText) findViewById(R.id.old_passwd_edittext);
        newPasswdEditText = (EditText) findViewById(R.id.new_passwd_edittext);
        reinputNewPasswdEditText = (EditText) findViewById(R.id.reinput_new_passwd_edittext);

        change_passwd_title_textview = (TextView) findViewById(R.id.change_passwd_title_textview);

        old_passwd_layout = (LinearLayout) findViewById(R.id.old_passwd_layout);

        // In change mode all three fields must be non-blank. Each watcher rechecks every field,
        // not just its own, so typing into any one can enable or disable the button.
        if(hasPassword==1){
            change_passwd_title_textview.setText("修改密码");
            old_passwd_layout.setVisibility(View.VISIBLE);

            oldPasswdEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // trim makes a whitespace-only field count as empty, and the button is dimmed
                    // to alpha 0.5 while disabled.
                    if(oldPasswdEditText.getText().toString().trim().length()==0||
                            newPasswdEditText.getText().toString().trim().length()==0||
                            reinputNewPasswdEditText.getText().toString().trim().length()==0){
                        finishButton.setEnabled(false);
                        finishButton.setAlpha(0.5f);
                    }else{
                        finishButton.setEnabled(true);
                        finishButton.setAlpha(1f);
                    }
                }
            });

            newPasswdEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(oldPasswdEditText.getText().toString().trim().length()==0||
                            newPasswdEditText.getText().toString().trim().length()==0||
                            reinputNewPasswdEditText.getText().toString().trim().length()==0){
                        finishButton.setEnabled(false);
                        finishButton.setAlpha(0.5f);
                    }else{
                        finishButton.setEnabled(true);
                        finishButton.setAlpha(1f);
                    }

                }
            });
            reinputNewPasswdEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(oldPasswdEditText.getText().toString().trim().length()==0||
                            newPasswdEditText.getText().toString().trim().length()==0||
                            reinputNewPasswdEditText.getText().toString().trim().length()==0){
                        finishButton.setEnabled(false);
                        finishButton.setAlpha(0.5f);
                    }else{
                        finishButton.setEnabled(true);
                        finishButton.setAlpha(1f);
                    }

                }
            });
        }else if(hasPassword==2){
            old_passwd_layout.setVisibility(View.GONE);
            change_passwd_title_textview.setText("设置密码");

            newPasswdEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // In set mode the old-password row is hidden, so only the new and repeated
                    // fields are checked.
                    if(newPasswdEditText.getText().toString().trim().length()==0||
                            reinputNewPasswdEditText.getText().toString().trim().length()==0){
                        finishButton.setEnabled(false);
                        finishButton.setAlpha(0.5f);
                    }else{
                        finishButton.setEnabled(true);
                        finishButton.setAlpha(1f);
                    }
                }
            });
            reinputNewPasswdEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(newPasswdEditText.getText().toString().trim().length()==0||
                            reinputNewPasswdEditText.getText().toString().trim().length()==0){
                        finishButton.setEnabled(false);
                        finishButton.setAlpha(0.5f);
                    }else{
                        finishButton.setEnabled(true);
                        finishButton.setAlpha(1f);
                    }
                }
            });
        }

        // Watchers fire only on edits, so the button starts disabled until the user types.
        finishButton.setEnabled(false);
        finishButton.setAlpha(0.5f);

        backLayout.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        showOldPasswdLayout.setOnClickListener(this);
        showNewPasswdLayout.setOnClickListener(this);
        showReinputPasswdLayout.setOnClickListener(this);
    }

    /**
     * Rules are checked in order and the first failure shows a toast and returns without a
     * request. For example, "abc12" fails on length (5 < 6), and "abcdef" passes length but fails
     * the digit rule. Length is measured after trim, while the other checks and the equality test
     * use the text as typed.
     */
    private void changePasswd(String oldPasswd, String newPasswd, String reinputNewPasswd){
        if(hasPassword==1){
            if(oldPasswd.trim().length()<6){
                Toast.makeText(this,"旧密码至少为6位",Toast.LENGTH_SHORT).show();
                return;
            }else if(!CodeUtil.hasDigit(oldPasswd)){
                Toast.makeText(this,"旧密码至少包含一个数字",Toast.LENGTH_SHORT).show();
                return;
            }else if(!CodeUtil.hasStr(oldPasswd)){
                Toast.makeText(this,"旧密码至少包含一个字母",Toast.LENGTH_SHORT).show();
                return;
            }else if(newPasswd.trim().length()<6){
                Toast.makeText(this,"新密码至少为6位",Toast.LENGTH_SHORT).show();
                return;
            }else if(!CodeUtil.hasDigit(newPasswd)){
                Toast.makeText(this,"新密码至少包含一个数字",Toast.LENGTH_SHORT).show();
                return;
            }else if(!CodeUtil.hasStr(newPasswd)){
                Toast.makeText(this,"新密码至少包含一个字母",Toast.LENGTH_SHORT).show();
                return;
            }else if(!newPasswd.equals(reinputNewPasswd)){
                Toast.makeText(this,"两次输入密码不一致！",Toast.LENGTH_SHORT).show();
                return;
            }else {
                // passwd is saved before hashing because the success handler needs the plain text
                // to compute the digest it caches.
                passwd =newPasswd;
                showLoadingDialog("修改中...");
                // Both passwords go to the server only as CodeUtil.md5Password digests.
                oldPasswd = CodeUtil.md5Password(oldPasswd);
                newPasswd = CodeUtil.md5Password(newPasswd);
                SyncHelper.changePasswd(oldPasswd, newPasswd, handler);
            }
        }else if(hasPassword==2){//设置密码
            // oldPasswd is null here when called from onClick, and this branch never reads it. The
            // server receives an empty string as the old password.
            if(newPasswd.trim().length()<6){
                Toast.makeText(this,"新密码至少为6位",Toast.LENGTH_SHORT).show();
                return;
            }else if(!CodeUtil.hasDigit(newPasswd)){
                Toast.makeText(this,"新密码至少包含一个数字",Toast.LENGTH_SHORT).show();
                return;
            }else if(!CodeUtil.hasStr(newPasswd)){
                Toast.makeText(this,"新密码至少包含一个字母",Toast.LENGTH_SHORT).show();
                return;
            }else if(!newPasswd.equals(reinputNewPasswd)){
                Toast.makeText(this,"两次输入密码不一致！",Toast.LENGTH_SHORT).show();
                return;
            }else {
                passwd =newPasswd;
                showLoadingDialog("修改中...");
                String newPwd = CodeUtil.md5Password(newPasswd);
                SyncHelper.changePasswd("",newPwd,handler);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.show_old_passwd_layout:
                // When showing, the field switches back to PasswordTransformationMethod and the
                // hide icon. Otherwise it uses HideReturnsTransformationMethod and the show icon.
                if(isOldPasswdShowing){
                    oldPasswdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showOldPasswdButton.setImageDrawable(getResources().getDrawable(R.drawable.passwd_hide));
                }else {
                    oldPasswdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showOldPasswdButton.setImageDrawable(getResources().getDrawable(R.drawable.passwd_show));
                }
                // Moves the cursor to the end of the text after the transformation changes.
                oldPasswdEditText.setSelection(oldPasswdEditText.getText().toString().length());
                isOldPasswdShowing=!isOldPasswdShowing;
                break;
            case R.id.show_new_passwd_layout:
                if(isNewPasswdShowing){
                    newPasswdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showNewPasswdButton.setImageDrawable(getResources().getDrawable(R.drawable.passwd_hide));
                }else {
                    newPasswdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showNewPasswdButton.setImageDrawable(getResources().getDrawable(R.drawable.passwd_show));
                }
                newPasswdEditText.setSelection(newPasswdEditText.getText().toString().length());
                isNewPasswdShowing=!isNewPasswdShowing;
                break;
            case R.id.show_reinput_passwd_layout:
                if(isReinputPasswdShowing){
                    reinputNewPasswdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showReinputPasswdButton.setImageDrawable(getResources().getDrawable(R.drawable.passwd_hide));
                }else {
                    reinputNewPasswdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showReinputPasswdButton.setImageDrawable(getResources().getDrawable(R.drawable.passwd_show));
                }
                reinputNewPasswdEditText.setSelection(reinputNewPasswdEditText.getText().toString().length());
                isReinputPasswdShowing=!isReinputPasswdShowing;
                break;
            case R.id.finish_button:
                // For change mode all three fields are passed. For set mode null replaces the old
                // password. Any other hasPassword value makes the button do nothing.
                if(hasPassword==1){
                    changePasswd(oldPasswdEditText.getText().toString(),newPasswdEditText.getText().toString(),reinputNewPasswdEditText.getText().toString());
                }else if(hasPassword==2){
                    changePasswd(null,newPasswdEditText.getText().toString(),reinputNewPasswdEditText.getText().toString());
                }
                break;
        }
    }
}
