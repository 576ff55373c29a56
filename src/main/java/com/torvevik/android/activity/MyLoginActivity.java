/*
 * Runs the login screen, which offers password login, SMS-code quick login and a third-party
 * platform authorization flow. Input handlers validate fields and then start calls through
 * SyncHelper or SyncHelper1. The results come back as messages on handler, and onHandleReceive
 * turns them into toasts, cached values or navigation to the next screen. Edits to either phone
 * field are debounced into one QUICK_EDIT_OK message, which enables or disables the buttons.
 * TimeThread runs the resend cooldown through currentTime, a field it shares with the UI code. Two
 * layouts, ll_normal_login and ll_quite_login, are swapped by tv_swich_login and tv_pwd_login.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.LoginThirdPart;
import com.torvevik.android.entity.wzy_bean.QuietLoginInfo;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.SyncHelper1;
import com.torvevik.android.tools.AnimUtil;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.CodeUtil;

import java.util.HashMap;

/**
 * handler, mTitle, initTitle, showLoadingDialog and dismissLoadingDialog are not declared here and
 * are inherited through BaseActivity.
 */
public class MyLoginActivity extends BaseActivity {

    @BindView(R.id.my_login_activity_et_password)
    EditText etPassword;
    @BindView(R.id.my_login_activity_et_phone)
    EditText etPhone;
    @BindView(R.id.my_login_activity_tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.my_login_activity_tv_login)
    TextView tvLogin;
    @BindView(R.id.my_login_activity_tv_register)
    TextView tvRegister;
    /**
     * Both tv_register and tvRegister open RegisterActivity and finish this screen, through
     * separate branches of onClick.
     */
    @BindView(R.id.tv_register)
    TextView tv_register;

    @BindView(R.id.tv_swich_login)
    TextView tv_swich_login;

    @BindView(R.id.et_quick_code)
    EditText et_quick_code;
    @BindView(R.id.et_quick_phone)
    EditText et_quick_phone;
    @BindView(R.id.tv_quick_login)
    TextView tv_quick_login;
    @BindView(R.id.tv_send_quick_code)
    TextView tv_send_quick_code;
    @BindView(R.id.tv_pwd_login)
    TextView tv_pwd_login;

    /**
     * After a switch, ll_normal_login (password form) and ll_quite_login (SMS form) are never both
     * visible, and ll_argeement is visible only together with the SMS form.
     */
    @BindView(R.id.ll_normal_login)
    LinearLayout ll_normal_login;
    @BindView(R.id.ll_quite_login)
    LinearLayout ll_quite_login;
    @BindView(R.id.ll_argeement)
    LinearLayout ll_argeement;
    @BindView(R.id.iv_yuedu)
    ImageView iv_yuedu;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    /**
     * Chooses the image the next tap on iv_yuedu shows: while true, the next tap shows the
     * selected image and sets flag to false.
     */
    private boolean flag = true;
    /**
     * Agreement state that gates quick login and opening the agreement page. It starts true, and
     * after the first tap on iv_yuedu it is always the opposite of flag.
     */
    private boolean flag1 = true;
    /**
     * The MSG_AUTH_* codes are posted by the listener set in authorize. In onHandleReceive the
     * complete case is written as the literal 101.
     */
    private static final int MSG_AUTH_COMPLETE = 101;
    private static final int MSG_AUTH_ERROR = 102;
    private static final int MSG_AUTH_CANCEL = 103;
    /**
     * Has the same value as MSG_AUTH_COMPLETE, but it is only used as a startActivityForResult
     * request code, so the two never meet in the same switch.
     */
    private static final int REQUEST_OPEN_BINDING_PHONE = 101;


    private String userId;
    private String userName;
    private String userPortrait;
    private String phone, passwd;
    private Platform platform;


    /**
     * Seconds left before another code may be requested. getVerifyCode sets it to 60, TimeThread
     * decrements it, and TIME_RESET or tv_pwd_login sets it to 0. QUICK_EDIT_OK reads it to keep
     * the send button disabled during a cooldown.
     */
    private int currentTime = 0;
    /**
     * Non-null while a countdown counts as running. getVerifyCode starts a thread only when this
     * is null, and TIME_RESET sets it back to null.
     */
    private TimeThread timeThread;
    /**
     * TimeThread keeps looping only while this is true and currentTime is above zero.
     */
    private boolean isWaitForCheckNumber = false;//线程是否正在等待短信验证码
    /**
     * These private codes are posted by mRunnable and TimeThread and handled in onHandleReceive.
     */
    private final int QUICK_EDIT_OK = 111;
    private final int TIME_CHANGE = 1000;
    private final int TIME_RESET = 1001;


    /**
     * Switches on msg.what. Most failure branches dismiss the loading dialog before showing a
     * toast. MSG_AUTH_ERROR, MSG_AUTH_CANCEL, SEND_CODE_NET_ERROR, 14455 and SEND_CODE_SUCCESS
     * only toast. Java rejects duplicate case constants, so the HandlerConstant values are
     * distinct from the literals here.
     */
    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            // Password login succeeded. It caches the phone number and the MD5 form of the
            // password that login stored in the fields, then leaves for MainActivity.
            case 0:
                dismissLoadingDialog();
                CacheUtil.putString(this, "TELEPHONE", phone);
                CacheUtil.putString(this, "PASSWD", passwd);
                Log.e("登录成功", "qqqqqqqqqqq");
                turnToMainActivity();
                break;
            case 1:
                dismissLoadingDialog();
                ToastUtils.showShort("用户名不存在或密码错误");
                break;
            case 2:
                // msg.obj is taken to be the server's message text and is shown unchanged.
                String errorMsg = (String) msg.obj;
                dismissLoadingDialog();
                ToastUtils.showShort(errorMsg);
                break;
            // Whether third-party registration succeeded or found the account already registered,
            // the flow goes on to authorizeLogin with the userId captured in case 101. For that
            // reason the loading dialog stays up in both branches.
            case HandlerConstant.REGISTER_FAILED_FOR_PHONE_HAS_REGISTER:
                SyncHelper.authorizeLogin(this, userId, handler);
                break;
            case HandlerConstant.REGISTER_SUCCEED:
                SyncHelper.authorizeLogin(this, userId, handler);
                break;
            case 512:
                dismissLoadingDialog();
                ToastUtils.showShort("账号或密码错误");
                break;
            // Caches the third-party userId under UID. checkBindingPhone then uses the
            // LoginThirdPart in msg.obj to choose between binding a phone and going to the main
            // screen.
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                ToastUtils.showShort("登陆成功");
                CacheUtil.putString(this, "UID", userId);
                LoginThirdPart request = (LoginThirdPart) msg.obj;
                checkBindingPhone(request);
                break;
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                ToastUtils.showShort("登录失败");
                break;
            case HandlerConstant.REGISTER_FAILED:
                dismissLoadingDialog();
                ToastUtils.showShort("登录失败");
                break;
            // MSG_AUTH_COMPLETE: msg.obj is the Object[]{platformName, userInfoMap} built in
            // authorize. Only the name is used: it looks up the platform, whose stored id, icon
            // and name are then sent to authorizeRegister.
            case 101:
                showLoadingDialog("登录中...");
                Object[] datas = (Object[]) msg.obj;
                platform = ShareSDK.getPlatform((String) datas[0]);

                userId = platform.getDb().getUserId();
                userPortrait = platform.getDb().getUserIcon();
                userName = platform.getDb().getUserName();
                SyncHelper.authorizeRegister(userId, userPortrait, userName, handler);
                break;
            case MSG_AUTH_ERROR:
                ToastUtils.showShort("授权错误");
                break;
            case MSG_AUTH_CANCEL:
                ToastUtils.showShort("授权取消");
                break;
            case HandlerConstant.SEND_CODE_NET_ERROR:
                ToastUtils.showShort("网络开小差了");
                break;
            case HandlerConstant.QUIET_LOGIN_FAIL:
                dismissLoadingDialog();
                String msgs = (String) msg.obj;
                ToastUtils.showShort(msgs);
                break;
            case 14455:
                String msgss = (String) msg.obj;
                ToastUtils.showShort(msgss);
                break;

            case HandlerConstant.QUIET_LOGIN_NET_ERRPR:
                dismissLoadingDialog();
                ToastUtils.showShort("网络开小差了");
                break;
            case HandlerConstant.LOGIN_NET_FAILED:
                dismissLoadingDialog();
                ToastUtils.showShort("网络请求异常");
                break;
            // Quick login succeeded. If isOne() is true the user goes to
            // WritePersonalInformationActivity, otherwise to MainActivity; both paths finish this
            // screen.
            case HandlerConstant.QUIET_LOGIN_SUCCESS:
                dismissLoadingDialog();
                Log.e("快捷登录 ", "成功！！！！");
                QuietLoginInfo.DataBean data_info= (QuietLoginInfo.DataBean) msg.obj;
                boolean one=data_info.isOne();
                if (one){
                    Intent intent = new Intent(this, WritePersonalInformationActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    turnToMainActivity();
                }
                break;
            // Arrives 800 ms after the last keystroke in either phone field. It re-evaluates both
            // forms no matter which field was edited.
            case QUICK_EDIT_OK:
                String phone = et_quick_phone.getText().toString().trim();
                if (!CodeUtil.isMobileNumber(phone)) {
                    setClick();
                }else {
                    // During a cooldown (currentTime 1 to 60) the send button stays disabled even
                    // for a valid number. For example, with 42 seconds left only the quick login
                    // button is enabled.
                    if (currentTime <= 60 && currentTime > 0){
                        tv_send_quick_code.setBackground(getResources().getDrawable(R.drawable.shape_color_main_r_5));
                        tv_send_quick_code.setEnabled(false);
                    }else {
                        tv_send_quick_code.setBackground(getResources().getDrawable(R.drawable.shape_color_main_r_4));
                        tv_send_quick_code.setEnabled(true);
                    }
                    tv_quick_login.setBackground(getResources().getDrawable(R.drawable.shape_color_main_r_4));
                    tv_quick_login.setEnabled(true);
                }
                // The password login button depends only on the phone number format. The password
                // rules are checked later, in login.
                String phoneNo = etPhone.getText().toString().trim();
                if (!CodeUtil.isMobileNumber(phoneNo)) {
                    setLoginClick();
                }else {
                    tvLogin.setEnabled(true);
                    tvLogin.setBackground(getResources().getDrawable(R.drawable.shape_color_main_r_4));
                }
                break;
            // Shows the value TimeThread has just decremented, so the first tick after
            // getVerifyCode reads 59s.
            case TIME_CHANGE:
                if (tv_send_quick_code != null) {
                    tv_send_quick_code.setText(currentTime + "s后重发");
                }
                break;
            // Posted when TimeThread leaves its loop. It restores the send button and clears
            // timeThread, so the next getVerifyCode starts a fresh countdown.
            case TIME_RESET:
                if (tv_send_quick_code != null) {
                    tv_send_quick_code.setText("发送验证码");
                    tv_send_quick_code.setEnabled(true);
                    tv_send_quick_code.setBackground(getResources().getDrawable(R.drawable.shape_color_main_r_4));
                    currentTime = 0;
                }
                timeThread = null;
                break;
            case HandlerConstant.SEND_CODE_SUCCESS:
                ToastUtils.showShort("验证码已发送");
                break;
        }
    }

    /**
     * Disables the password login button and greys it out. It is called at startup and whenever
     * the debounced check finds the number invalid.
     */
    private void setLoginClick() {
        tvLogin.setEnabled(false);
        tvLogin.setBackground(getResources().getDrawable(R.drawable.shape_color_main_r_5));
    }

    /**
     * Disables both SMS form buttons and greys them out. It is called at startup and for an
     * invalid quick-login number.
     */
    private void setClick() {
        tv_send_quick_code.setBackground(getResources().getDrawable(R.drawable.shape_color_main_r_5));
        tv_quick_login.setBackground(getResources().getDrawable(R.drawable.shape_color_main_r_5));
        tv_send_quick_code.setEnabled(false);
        tv_quick_login.setEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_login);
        ButterKnife.bind(this);
        initTitlebar();
        // Every button starts disabled and stays so until a debounced check sees a valid phone
        // number.
        setClick();
        setLoginClick();

        // Both watchers share mRunnable, so removing and reposting it restarts a single 800 ms
        // timer. Typing eleven digits quickly therefore yields one QUICK_EDIT_OK, 800 ms after the
        // last digit.
        et_quick_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入停顿800毫秒后再检查手机号
                handler.removeCallbacks(mRunnable);
                handler.postDelayed(mRunnable, 800);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入停顿800毫秒后再检查手机号
                handler.removeCallbacks(mRunnable);
                handler.postDelayed(mRunnable, 800);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The runnable only posts QUICK_EDIT_OK, so the button logic runs inside onHandleReceive
     * together with the other handler messages.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(QUICK_EDIT_OK);
        }
    };

    /**
     * Sets a title bar with no text and white colours, no separator line, and a left close icon
     * that just finishes the activity.
     */
    private void initTitlebar() {
        initTitle("", ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.white));
        mTitle.setSepetatorLineVisible(false);
        mTitle.setIv_left(R.drawable.ic_close_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * An empty phone number in the third-party login result opens BindingPhoneActivity for a
     * result. onActivityResult then closes this screen if binding reports success.
     */
    private void checkBindingPhone(LoginThirdPart request) {
        if (TextUtils.isEmpty(request.getInfo().getPhone())) {
            Intent intent = new Intent(this, BindingPhoneActivity.class);
            startActivityForResult(intent, REQUEST_OPEN_BINDING_PHONE);
        } else {
            turnToMainActivity();
        }
    }

    // 跳转到主页面
    private void turnToMainActivity() {
        Log.e("登录成功","t跳转主页");
        // Starting MainActivity and finishing here removes the login screen from the back stack.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 授权
     */
    private void authorize(Platform platform) {
        // A null platform does nothing. Only callbacks for ACTION_USER_INFOR are forwarded as
        // messages, and any other action code is ignored.
        if (platform == null) {
            return;
        }

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (i == Platform.ACTION_USER_INFOR) {
                    Message msg = Message.obtain();
                    msg.what = MSG_AUTH_COMPLETE;
                    msg.obj = new Object[]{platform.getName(), hashMap};
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (i == Platform.ACTION_USER_INFOR) {
                    handler.sendEmptyMessage(MSG_AUTH_ERROR);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (i == Platform.ACTION_USER_INFOR) {
                    handler.sendEmptyMessage(MSG_AUTH_CANCEL);
                }
            }
        });
        // showUser(null) starts the user-info request, whose outcome reaches the listener set
        // above.
        platform.SSOSetting(false);
        platform.showUser(null);
    }

    private void login(String phoneNumber, String passwd) {
        // The rules are checked in order: phone format, then trimmed length 6 to 16, then at least
        // one digit and one letter. The first rule that fails shows its toast and stops. For
        // example, "abc12" stops at the length rule with 5 characters. The same length message is
        // shown for 17 or more characters.
        if (!CodeUtil.isMobileNumber(phoneNumber)) {
            ToastUtils.showShort("请输入正确的手机号码");
            return;
        }

        if (passwd.trim().length() < 6 || passwd.trim().length() > 16) {
            ToastUtils.showShort("密码至少为6位");
            return;
        }

        if (!CodeUtil.hasDigit(passwd)) {
            ToastUtils.showShort("密码至少包含一个数字");
            return;
        }
        if (!CodeUtil.hasStr(passwd)) {
            ToastUtils.showShort("密码至少包含一个字母");
            return;
        }


        // The field keeps the MD5 of the untrimmed input, which case 0 caches. The server receives
        // the same hash.
        this.phone = phoneNumber;
        this.passwd = CodeUtil.md5Password(passwd);
        showLoadingDialog("正在登录...");
        String pwd = CodeUtil.md5Password(passwd);
        SyncHelper.login(this, phoneNumber, pwd, handler);

    }

    /*执行快捷登陆*/
    private void quickLogin(String phone, String code) {
        // Needs a valid phone number and a non-empty code. The result comes back as
        // QUIET_LOGIN_SUCCESS, QUIET_LOGIN_FAIL or QUIET_LOGIN_NET_ERRPR.
        if (!CodeUtil.isMobileNumber(phone)) {
            ToastUtils.showShort("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入您的短信验证码");
            return;
        }
        showLoadingDialog("正在登录...");
        SyncHelper1.quietLogin(this,phone,code,handler);
    }

    /*获取短信验证码*/
    private void getVerifyCode(String phone) {
        // The 60-second cooldown starts before the request is sent. SEND_CODE_NET_ERROR only shows
        // a toast, so the button stays disabled even when sending fails.
        if (!CodeUtil.isMobileNumber(phone)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        currentTime = 60;
        tv_send_quick_code.setBackground(getResources().getDrawable(R.drawable.button_grey_selector));
        tv_send_quick_code.setText(currentTime + "s后重发");
        tv_send_quick_code.setEnabled(false);
        // If a thread is still referenced it is reused. Because currentTime was just set back to
        // 60, that thread simply counts down from 60 again.
        if (timeThread == null) {
            timeThread = new TimeThread();
            timeThread.start();
        }

        String flag = "LOGIN";
        SyncHelper1.sendVerifyCode(phone,flag,handler);
    }


    /**
     * One ButterKnife handler serves all ten ids and branches on the view id.
     */
    @OnClick({R.id.my_login_activity_tv_forget_password, R.id.my_login_activity_tv_login, R.id.my_login_activity_tv_register, R.id.tv_swich_login,
            R.id.tv_send_quick_code, R.id.tv_quick_login, R.id.tv_pwd_login, R.id.tv_register, R.id.iv_yuedu, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_login_activity_tv_forget_password:
                Intent intent1 = new Intent(this, ForgetPasswdActivity.class);
                startActivity(intent1);
                break;
            case R.id.my_login_activity_tv_login:
                String phone = etPhone.getText().toString();
                String passwd = etPassword.getText().toString();
                login(phone, passwd);
                break;
            case R.id.tv_swich_login: // 切换到快捷登录

                // The isEmpty checks avoid setText on a field that is already empty. Clearing a
                // non-empty quick phone field fires its watcher, and the debounced check then
                // greys out the SMS buttons again.
                if (!TextUtils.isEmpty(et_quick_phone.getText())) {
                    et_quick_phone.setText("");
                }

                if (!TextUtils.isEmpty(et_quick_code.getText())) {
                    et_quick_code.setText("");
                }
                ll_normal_login.setVisibility(View.GONE);
                ll_quite_login.setVisibility(View.VISIBLE);
                ll_argeement.setVisibility(View.VISIBLE);
                //动画
                tvForgetPassword.setAnimation(AnimUtil.moveToRightViewLocation());
                tv_swich_login.setAnimation(AnimUtil.moveToRightViewLocation());
                etPassword.setAnimation(AnimUtil.moveToRightViewLocation());
                ll_normal_login.setAnimation(AnimUtil.moveToRightViewLocation());
                ll_quite_login.setAnimation(AnimUtil.moveToRightViewLocation());
                ll_argeement.setAnimation(AnimUtil.moveToRightViewLocation());
                break;
            case R.id.my_login_activity_tv_register:
                Intent intent2 = new Intent(this, RegisterActivity.class);
                startActivity(intent2);
                finish();
                break;
            case R.id.tv_send_quick_code: //  发送快捷登录验证码
                getVerifyCode(et_quick_phone.getText().toString());
                break;
            case R.id.tv_quick_login: // 快捷登录

                // flag1 must be true for quick login. Otherwise only a toast asks the user to
                // accept the agreement.
                if (flag1){
                    quickLogin(et_quick_phone.getText().toString(),et_quick_code.getText().toString());
                }else {
                    ToastUtils.showShort("请选择协议");
                }
                break;
            case R.id.tv_pwd_login:// 切换到普通登录
                // Setting currentTime to 0 makes the running TimeThread leave its loop after its
                // current one-second sleep and post TIME_RESET. The timeThread reference is
                // cleared right away.
                if (timeThread != null) {
                    if (tv_send_quick_code != null) {
                        tv_send_quick_code.setText("发送验证码");
                        tv_send_quick_code.setEnabled(true);
                        tv_send_quick_code.setBackground(getResources().getDrawable(R.drawable.shape_color_main_r_4));
                        currentTime = 0;
                    }
                    timeThread = null;
                }

                // Clearing etPhone fires its watcher, so the debounced check disables the password
                // login button.
                if (!TextUtils.isEmpty(etPhone.getText())) {
                    etPhone.setText("");
                }

                if (!TextUtils.isEmpty(etPassword.getText())) {
                    etPassword.setText("");
                }
                ll_normal_login.setVisibility(View.VISIBLE);
                ll_quite_login.setVisibility(View.GONE);
                ll_argeement.setVisibility(View.GONE);
                //执行动画
                tv_pwd_login.setAnimation(AnimUtil.moveToRightViewLocation());
                tv_send_quick_code.setAnimation(AnimUtil.moveToRightViewLocation());
                et_quick_code.setAnimation(AnimUtil.moveToRightViewLocation());
                ll_normal_login.setAnimation(AnimUtil.moveToRightViewLocation());
                ll_quite_login.setAnimation(AnimUtil.moveToRightViewLocation());
                ll_argeement.setAnimation(AnimUtil.moveToRightViewLocation());
                break;
            case R.id.tv_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_yuedu:
                // Alternates the image shown and keeps flag1 opposite to flag after each tap.
                if (flag) {
                    iv_yuedu.setBackground(getResources().getDrawable(R.drawable.xuanzhong));
                    flag = false;
                    flag1 = true;
                } else {
                    iv_yuedu.setBackground(getResources().getDrawable(R.drawable.weixuan));
                    flag = true;
                    flag1 = false;
                }
                break;
            case R.id.tv_agree:
                // The agreement page opens only while flag1 is true. It receives the register
                // type, a title and MyApplication.register_url as extras.
                if (flag1) {
                    Intent intent_agree = new Intent(this, AgreementActivity.class);
                    intent_agree.putExtra(AgreementActivity.FROM, AgreementActivity.REGISTER);
                    intent_agree.putExtra(AgreementActivity.TITLE, "用户注册协议");
                    Log.e("注册的协议URL===》", MyApplication.register_url);
                    intent_agree.putExtra(AgreementActivity.URL, MyApplication.register_url);
                    startActivity(intent_agree);
                }else {
                    ToastUtils.showShort("请选择协议");
                }

                break;

        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent with action "register" sends the user to WritePersonalInformationActivity
        // and closes login. Any other intent, including one with no action, is ignored.
        if (intent.getAction() != null && intent.getAction().equals("register")) {
            Intent intent1 = new Intent(this, WritePersonalInformationActivity.class);
            startActivity(intent1);
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the phone-binding request that returns MyProfileActivity.BINDING_SUCCEED closes
        // this screen. Any other result leaves login open.
        if (requestCode == REQUEST_OPEN_BINDING_PHONE && resultCode == MyProfileActivity.BINDING_SUCCEED) {
            finish();
        }
    }

    /*计时线程*/
    class TimeThread extends Thread {
        @Override
        public void run() {
            Message m;
            isWaitForCheckNumber = true;
            // Each pass decrements currentTime, posts TIME_CHANGE and sleeps one second. Starting
            // from 60, that makes 60 ticks down to 0. An exception in a pass is printed and the
            // loop continues.
            while (isWaitForCheckNumber && currentTime > 0) {
                try {
                    m = handler.obtainMessage();
                    currentTime--;
                    m.what = TIME_CHANGE;
                    handler.sendMessage(m);
                    sleep(1000);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached once the countdown ends or currentTime was set to 0 elsewhere. It clears the
            // wait flag and posts TIME_RESET so the UI restores the send button.
            Message m1 = new Message();
            isWaitForCheckNumber = false;
            m1.what = TIME_RESET;
            handler.sendMessage(m1);
        }
    }
}
