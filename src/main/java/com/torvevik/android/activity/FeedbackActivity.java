/*
 * Lets the user type a feedback text and send it to the server, then shows the reply that comes
 * back through the activity's handler. A text watcher keeps a trimmed character count on screen
 * and enables the submit button only while that count is above zero. The submit click shows a
 * loading dialog and calls the feedback request. If the server answers 301, the activity tries one
 * automatic re-login from cached credentials, and the login results also arrive in
 * onHandleReceive.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.SyncHelper1;
import com.torvevik.android.tools.CacheUtil;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private TextView submitTextView, feedbackLengthTextView;
    private EditText feedbackEditText;
    /**
     * Stays true until the first 301 reply arrives, so each instance of this screen starts at most
     * one automatic re-login. Later 301 replies only close the dialog.
     */
    private boolean isLogin = true;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case HandlerConstant.FEED_BACK_SUCCEED://提交成功
                dismissLoadingDialog();
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case HandlerConstant.FEED_BACK_FAILED://提交失败
                dismissLoadingDialog();
                Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
                break;
            // A successful re-login only closes the dialog and shows a toast, and the screen stays
            // open so the user can press submit again.
            case 0://重新登录成功
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录成功", Toast.LENGTH_SHORT).show();

                break;
            case 1://重新登录失败
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, MyLoginActivity.class);
                intent.setAction("relogin");
                startActivity(intent);
                break;
            case 2://用户不存在
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent1= new Intent(this, MyLoginActivity.class);
                intent1.setAction("relogin");
                startActivity(intent1);
                break;
            // Cached login data is tried in a fixed order. A non-empty UID goes to authorizeLogin,
            // otherwise a stored telephone and password go to login, and with neither the login
            // screen is opened with action "login".
            case 301://用户未登录
                dismissLoadingDialog();
                if (isLogin) {
                    isLogin = false;
                    if (!CacheUtil.getString(this, "UID", "").equals("")) {
                        SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
                    }
                    else if (!CacheUtil.getString(this, "TELEPHONE", "").equals("") && !CacheUtil.getString(this, "PASSWD", "").equals("")) {
                        Toast.makeText(this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
                        showLoadingDialog("重新登录中...");
                        SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""), CacheUtil.getString(this, "PASSWD", ""), handler);
                        // This break, like the one after the if block, leaves the switch.
                        break;
                    }
                    else {
                        Intent i = new Intent(this, MyLoginActivity.class);
                        i.setAction("login");
                        startActivity(i);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initData();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        submitTextView = (TextView) findViewById(R.id.submit_textview);
        feedbackLengthTextView = (TextView) findViewById(R.id.feedback_length_textview);
        feedbackEditText = (EditText) findViewById(R.id.feedback_edittext);
        feedbackEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count ignores leading and trailing spaces, so "  ab " shows "2/200" and text
                // of only spaces shows "0/200" and disables submit.
                int length = feedbackEditText.getText().toString().trim().length();
                feedbackLengthTextView.setText(length + "/200");
                if (length == 0) {
                    feedbackLengthTextView.setTextColor(getResources().getColor(R.color.line_color));
                    submitTextView.setEnabled(false);
                    submitTextView.setAlpha(0.5f);
                } else {
                    feedbackLengthTextView.setTextColor(getResources().getColor(R.color.normal_text_color));
                    submitTextView.setEnabled(true);
                    submitTextView.setAlpha(1.0f);
                }
            }
        });
        // afterTextChanged has not run yet on an empty field, so the disabled look is set here by
        // hand to match a count of zero.
        submitTextView.setEnabled(false);
        submitTextView.setAlpha(0.5f);

        backLayout.setOnClickListener(this);
        submitTextView.setOnClickListener(this);
    }

    /**
     * The loading dialog stays up until a FEED_BACK_SUCCEED or FEED_BACK_FAILED message reaches
     * onHandleReceive and dismisses it.
     */
    private void submitFeedback(String content) {
        showLoadingDialog("提交中...");
        SyncHelper1.feedback(content, handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.submit_textview:
                // The untrimmed text is sent, although the button state depends on the trimmed
                // length.
                submitFeedback(feedbackEditText.getText().toString());
                break;
        }
    }
}
