/*
 * Offers password login, registration, or third-party login through ShareSDK with WeChat, Weibo or
 * QQ. A third-party button calls authorize, which attaches a listener and asks the platform for
 * user info. The listener posts each result to the activity's handler, and onHandleReceive then
 * runs the server steps in order: register, then login, then cache the user id. The action field,
 * taken from the starting intent or set by a later "exit" intent, decides whether a successful
 * login opens MainActivity or just closes this screen. onNewIntent sends other named actions on to
 * their screens.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;

import java.util.HashMap;

/**
 * <p>
 * 登录选择界面
 */

public class LoginChooseActivity extends BaseActivity implements View.OnClickListener
{
    private Button loginButton;
    private Button registerButton;
    private Button loginByWeixinButton;
    private Button loginByWeiboButton;
    private Button loginByQQButton;
    private String userId;
    private String userName;
    private String userPortrait;
    private Platform platform;

    /**
     * Starts as "" so the equals("exit") checks never meet null; only a non-empty intent action
     * replaces it.
     */
    private String action = "";

    /* for handler */
    private final static int MSG_AUTH_COMPLETE = 101;
    private final static int MSG_AUTH_ERROR = 102;
    private final static int MSG_AUTH_CANCEL = 103;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_choose);
        initData();
        initView();
    }

    private void initData()
    {
        // A null or empty action leaves the default "", which makes a successful login simply
        // finish.
        if (getIntent().getAction() != null && !getIntent().getAction().equals(""))
        {
            action = getIntent().getAction();
        }
    }

    private void initView()
    {
        loginButton = (Button) findViewById(R.id.login_button);
        registerButton = (Button) findViewById(R.id.register_button);
        loginByWeixinButton = (Button) findViewById(R.id.login_by_weixin_button);
        loginByWeiboButton = (Button) findViewById(R.id.login_by_weibo_button);
        loginByQQButton = (Button) findViewById(R.id.login_by_qq_button);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        loginByWeixinButton.setOnClickListener(this);
        loginByWeiboButton.setOnClickListener(this);
        loginByQQButton.setOnClickListener(this);
    }

    @Override
    protected void onHandleReceive(Message msg)
    {
        switch (msg.what)
        {
            case MSG_AUTH_COMPLETE:
                showLoadingDialog("登录中...");
                // msg.obj is the Object[] built in onComplete, {platform name, result map}; index
                // 0 finds the platform again, and the user fields are read from its stored data
                // rather than from the map.
                platform = ShareSDK.getPlatform((String) ((Object[]) msg.obj)[0]);
                userId = platform.getDb().getUserId();
                userPortrait = platform.getDb().getUserIcon();
                userName = platform.getDb().getUserName();
                // userId is kept in a field because the later REGISTER_* and LOGIN_* messages
                // carry no user id, and the login call and the cache write both need it.
                SyncHelper.authorizeRegister(userId, userPortrait, userName, handler);
                break;
            case MSG_AUTH_ERROR:
                Toast.makeText(this, "授权错误", Toast.LENGTH_SHORT).show();
                break;
            case MSG_AUTH_CANCEL:
                Toast.makeText(this, "授权取消", Toast.LENGTH_SHORT).show();
                break;
            // An account that already exists is not treated as an error: registration success and
            // the already-registered failure both move on to login with the same userId.
            case HandlerConstant.REGISTER_SUCCEED:
            case HandlerConstant.REGISTER_FAILED_FOR_PHONE_HAS_REGISTER:
                SyncHelper.authorizeLogin(this, userId, handler);
                break;
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                Toast.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show();
                // The user id is saved under the key "UID" only after the server login succeeds.
                CacheUtil.putString(this, "UID", userId);
                // With action "exit" the user is sent on to MainActivity; otherwise finishing
                // returns to whichever screen opened this one.
                if(action.equals("exit")){
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }else{
                    finish();
                }
                break;
            // Only these server failures close the loading dialog; the auth error and cancel cases
            // never opened it, because it is shown only after MSG_AUTH_COMPLETE.
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
            case HandlerConstant.REGISTER_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * <p>
     * 授权
     *
     * @param pf ShareSDK支持的平台
     */
    private void authorize(Platform pf)
    {
        // Does nothing when no platform was found for the button.
        if (pf == null)
        {
            return;
        }

        pf.setPlatformActionListener(new PlatformActionListener()
        {

            public void onComplete(Platform platform, int action, HashMap<String, Object> res)
            {
                // Only user-info results are forwarded, and the three callbacks use the same
                // filter, so results of any other platform action are dropped.
                if (action == Platform.ACTION_USER_INFOR)
                {
                    Message msg = Message.obtain();
                    msg.what = MSG_AUTH_COMPLETE;
                    msg.obj = new Object[]{platform.getName(), res};
                    handler.sendMessage(msg);
                }
            }

            public void onError(Platform platform, int action, Throwable t)
            {
                if (action == Platform.ACTION_USER_INFOR)
                {
                    handler.sendEmptyMessage(MSG_AUTH_ERROR);
                }
            }

            public void onCancel(Platform platform, int action)
            {
                if (action == Platform.ACTION_USER_INFOR)
                {
                    handler.sendEmptyMessage(MSG_AUTH_CANCEL);
                }
            }
        });
        pf.SSOSetting(false);
        // Asks the platform for the current user's info, which produces ACTION_USER_INFOR
        // callbacks, so the listener must be set before this call.
        pf.showUser(null);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.login_button:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.register_button:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_by_weixin_button:
                authorize(ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.login_by_weibo_button:
                authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.login_by_qq_button:
                authorize(ShareSDK.getPlatform(QQ.NAME));
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (intent.getAction() != null)
        {
            // "tologin", "main" and "register" each open their target screen and close this one,
            // while "login" does what a successful third-party login does, using the stored
            // action.
            if (intent.getAction().equals("tologin"))
            {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }else if(intent.getAction().equals("main")){
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }else if(intent.getAction().equals("register")){
                startActivity(new Intent(this, WritePersonalInformationActivity.class));
                finish();
            }else if(intent.getAction().equals("login")){
                if(action.equals("exit")){
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }else{
                    finish();
                }
            }else if(intent.getAction().equals("exit")){
                // "exit" only records the action; it changes where the next successful login goes.
                action = intent.getAction();
            }
        }
    }
}
