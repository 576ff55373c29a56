/*
 * Each test drives real screens under Robolectric by typing into fields and clicking. It waits
 * through App helpers for asynchronous replies, then checks both the server store's user record
 * and what the app cached. setUp starts a server through ApiServer.start, and App.settle runs
 * after every test. Accounts are made with fresh phone numbers so tests do not trip over users
 * already in the store. The private helpers wrap typing, enabled-only clicks, answering activity
 * results, counting requests and reading the cache.
 */
package com.torvevik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvevik.android.activity.AddOriginalityCommentActivity;
import com.torvevik.android.activity.AgreementActivity;
import com.torvevik.android.activity.BindingPhoneActivity;
import com.torvevik.android.activity.ChangePasswdActivity;
import com.torvevik.android.activity.ForgetPasswdActivity;
import com.torvevik.android.activity.LoginActivity;
import com.torvevik.android.activity.LoginChooseActivity;
import com.torvevik.android.activity.MainActivity;
import com.torvevik.android.activity.MyLoginActivity;
import com.torvevik.android.activity.MyProfileActivity;
import com.torvevik.android.activity.RegisterActivity;
import com.torvevik.android.activity.ResetPasswdActivity;
import com.torvevik.android.activity.SettingActivity;
import com.torvevik.android.activity.UserProtocolActivity;
import com.torvevik.android.activity.WritePersonalInformationActivity;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.entity.OriginalityItem;
import com.torvevik.android.entity.wzy_bean.UserDetail;
import com.torvevik.android.fragment.MeFragment;
import com.torvevik.android.server.SyncHelper1;
import com.torvevik.android.stub.ApiServer;
import com.torvevik.android.stub.Store;
import com.torvevik.android.stub.UserApi;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.CodeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

/** Register, log in by password, SMS code and third party, passwords, silent re-login, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Mixed into generated numbers so two calls in the same microsecond still differ.
     */
    private static int serial;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The helpers below read this server's store and its list of received requests.
        server = ApiServer.start();
    }

    @After
    public void settle() {
        // Runs after every test, whether it passed or failed.
        App.settle();
    }

    /** A phone number no user of the stand-in has. */
    private String newPhone() {
        String phone;
        do {
            // Gives "1370" plus seven digits from the clock and serial, taken modulo 10^7 to fit,
            // so a remainder of 42 becomes 13700000042. The loop retries while the store already
            // has that login name.
            phone = String.format("1370%07d", (System.nanoTime() / 1000 + serial++) % 10000000);
        } while (server.store.userByName(phone) != null);
        return phone;
    }

    /** A user of the stand-in with this phone and password (kept as the app sends it). */
    private Store.User addUser(String phone, String password) {
        // The password is stored as CodeUtil.md5Password gives it, the form the assertions compare
        // with the store and the cache. The own code comes from the id, and the add is made under
        // the store's lock.
        Store.User u = new Store.User();
        u.userId = server.store.nextId();
        u.loginName = phone;
        u.password = CodeUtil.md5Password(password);
        u.ownCode = "T" + u.userId;
        synchronized (server.store) {
            server.store.users.add(u);
        }
        return u;
    }

    private String smsTo(String phone) {
        // Blocks until the server has recorded a code for this phone, then returns the latest one.
        App.waitFor("the SMS code to " + phone, () -> UserApi.SMS_CODES.containsKey(phone));
        return UserApi.SMS_CODES.get(phone);
    }

    private int requests(String path) {
        // Counts received requests to one path, under the list's lock. Tests compare counts before
        // and after a step to show whether it sent a request.
        synchronized (server.received) {
            return (int) server.received.stream().filter(r -> r.path.equals(path)).count();
        }
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks as a user can: only an enabled view (waiting for the screen's watchers to enable it). */
    private static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // performClick runs the listener even on a disabled view, so the wait is what keeps the
        // click to what a user could do.
        App.waitFor("the button to be enabled", v::isEnabled);
        v.performClick();
    }

    /** Answers the screen's last request for a result (gallery, crop) as the other app would. */
    private static void answer(Activity activity, Intent data) {
        // Consumes the oldest pending for-result start, so answers must come in the order the
        // screen started them.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }

    private static String cached(String key) {
        // A missing key reads as "" or 0, which the log-out and quick-login checks rely on.
        return CacheUtil.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    private static int cachedUserId() {
        return CacheUtil.getInt(RuntimeEnvironment.getApplication(), "USER_ID", 0);
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Runs the activity through its start-up lifecycle to the visible state.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The start hands out the agreement's address (MyApplication.register_url). */
    private static void startConfig() throws Exception {
        // Tests that check the agreement address call this first so register_url is filled.
        Activity start = App.launch();
        App.waitFor("the start config", () -> !MyApplication.register_url.isEmpty());
        App.waitFor("the splash to go on", () -> shadowOf(start).getNextStartedActivity() != null);
    }

    private static String shownUrl(Activity agreement) {
        ViewGroup web = (ViewGroup) agreement.findViewById(R.id.agreement_activity_fl_web_content);
        // The agreement screen holds its WebView as the first child of this container; the shadow
        // gives the last URL loaded into it.
        return shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void registersWithSmsCodeAndAgreementThenFillsTheProfile() throws Exception {
        // Register with an SMS code, view the agreement, accept it, then finish the profile form
        // that opens after registering.
        startConfig();
        String phone = newPhone();
        MyLoginActivity login = open(MyLoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = App.next(login, RegisterActivity.class);
        type(register, R.id.phone_number_edittext, phone);
        click(register, R.id.send_check_number_button);
        type(register, R.id.check_number_edittext, smsTo(phone));
        type(register, R.id.passwd_edittext, "abc123");

        register.findViewById(R.id.register_activity_ll_protocol).performClick();
        AgreementActivity agreement = App.next(register, AgreementActivity.class);
        assertEquals("http://api.shop.example/protocol/register.html", shownUrl(agreement));
        agreement.finish();

        ((CheckBox) register.findViewById(R.id.register_activity_checkbox)).setChecked(true);
        click(register, R.id.register_button);
        WritePersonalInformationActivity profile = App.next(register, WritePersonalInformationActivity.class);
        // The new account's hashed password, token and id must match what the app stored and
        // cached.
        Store.User user = server.store.userByName(phone);
        assertEquals(CodeUtil.md5Password("abc123"), user.password);
        assertEquals(user.token, cached("TOKEN"));
        assertEquals(user.userId, cachedUserId());

        // The form must have loaded the user's details before the portrait can be changed.
        App.waitFor("the profile", () -> ReflectionHelpers.getField(profile, "userDetail") != null);
        profile.findViewById(R.id.portrait_imageview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_photo_button).performClick();
        // A small real JPEG in a temp file serves as the gallery pick.
        File picked = File.createTempFile("gallery", ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        // Answering the gallery request makes the screen start the crop with an output Uri.
        answer(profile, new Intent().setData(Uri.fromFile(picked)));
        Uri cropped = shadowOf(profile).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Does the crop app's work by copying the picked image to the crop's output path, then
        // answers the crop request with no data.
        Files.copy(picked.toPath(), Paths.get(cropped.getPath()));
        answer(profile, null);
        App.waitFor("the avatar", () -> App.toastShown("修改头像成功")
                && ((UserDetail) ReflectionHelpers.getField(profile, "userDetail")).getImg().startsWith("http"));
        // The server saved an uploaded-image address built from the user id.
        assertTrue(user.img, user.img.startsWith("http://api.shop.example/img/upload/oss" + user.userId));

        type(profile, R.id.nick_name_edittext, "小北");
        type(profile, R.id.write_personal_information_activity_et_invite_code, "TV0001");
        click(profile, R.id.finish_button);
        App.waitFor("the profile to be saved", profile::isFinishing);
        assertTrue(App.toastShown("设置成功"));
        assertEquals("小北", user.nickName);
        assertEquals("TV0001", user.useCode);
    }

    @Test
    public void aMalformedPhoneOrAPasswordWithoutLettersIsRefusedBeforeAnyRequest() {
        RegisterActivity register = open(RegisterActivity.class);
        // Counts taken before the attempts; the last two asserts show neither check sent anything.
        int sms = requests("/sms/send.do"), regist = requests("/regist/regist.do");
        type(register, R.id.phone_number_edittext, "1380000");
        click(register, R.id.send_check_number_button);
        assertTrue(App.toastShown("请输入正确的手机号码"));

        type(register, R.id.phone_number_edittext, newPhone());
        type(register, R.id.check_number_edittext, "123456");
        // Digits only, so the letter rule refuses it.
        type(register, R.id.passwd_edittext, "12345678");
        ((CheckBox) register.findViewById(R.id.register_activity_checkbox)).setChecked(true);
        click(register, R.id.register_button);
        assertTrue(App.toastShown("密码至少包含一个字母"));
        assertEquals(sms, requests("/sms/send.do"));
        assertEquals(regist, requests("/regist/regist.do"));
    }

    @Test
    public void logsInWithPhoneAndPassword() {
        // the seeded user, through the form
        Store.User seeded = server.store.userByName(App.PHONE);
        // First the account the server is seeded with, App.PHONE and App.PASSWORD.
        MyLoginActivity login = open(MyLoginActivity.class);
        type(login, R.id.my_login_activity_et_phone, App.PHONE);
        type(login, R.id.my_login_activity_et_password, App.PASSWORD);
        click(login, R.id.my_login_activity_tv_login);
        App.next(login, MainActivity.class);
        assertEquals(seeded.token, cached("TOKEN"));
        assertEquals(seeded.userId, cachedUserId());

        String phone = newPhone();
        Store.User user = addUser(phone, "abc123");
        login = open(MyLoginActivity.class);
        type(login, R.id.my_login_activity_et_phone, phone);
        // A wrong password must leave the screen open with the refusal toast.
        type(login, R.id.my_login_activity_et_password, "abc999");
        click(login, R.id.my_login_activity_tv_login);
        App.waitFor("the refusal", () -> App.toastShown("账号或密码错误"));

        type(login, R.id.my_login_activity_et_password, "abc123");
        click(login, R.id.my_login_activity_tv_login);
        App.next(login, MainActivity.class);
        assertEquals(user.token, cached("TOKEN"));
        assertEquals(user.userId, cachedUserId());
        assertEquals(phone, cached("TELEPHONE"));
        // The cache keeps the hashed password, the same form the store holds.
        assertEquals(user.password, cached("PASSWD"));

        // the older screens: the chooser opens LoginActivity, which hands back to the chooser
        ActivityController<LoginChooseActivity> chooser = Robolectric.buildActivity(LoginChooseActivity.class).setup();
        // On success LoginActivity finishes and starts an Intent with action "login". Delivered
        // back to the chooser, that Intent makes the chooser finish.
        chooser.get().findViewById(R.id.login_button).performClick();
        LoginActivity old = App.next(chooser.get(), LoginActivity.class);
        type(old, R.id.phone_number_edittext, phone);
        type(old, R.id.passwd_edittext, "abc123");
        click(old, R.id.login_button);
        App.waitFor("the log-in", old::isFinishing);
        Intent back = shadowOf(old).getNextStartedActivity();
        assertEquals("login", back.getAction());
        assertEquals(user.token, cached("TOKEN"));
        assertEquals(user.password, cached("PASSWD"));
        // Hands the Intent to the chooser as a new intent.
        chooser.newIntent(back);
        assertTrue(chooser.get().isFinishing());
    }

    @Test
    public void logsInWithAnSmsCodeAndAFirstLoginOpensTheProfileForm() {
        String phone = newPhone();
        MyLoginActivity login = open(MyLoginActivity.class);
        click(login, R.id.tv_swich_login);
        type(login, R.id.et_quick_phone, phone);
        click(login, R.id.tv_send_quick_code);
        String code = smsTo(phone);
        // Chooses a code certain to differ from the real one.
        type(login, R.id.et_quick_code, code.equals("111111") ? "222222" : "111111");
        click(login, R.id.tv_quick_login);
        App.waitFor("the refusal", () -> App.toastShown("验证码错误"));

        type(login, R.id.et_quick_code, code);
        click(login, R.id.tv_quick_login);
        App.next(login, WritePersonalInformationActivity.class);
        Store.User user = server.store.userByName(phone);
        assertEquals(user.token, cached("TOKEN"));
        assertEquals(user.userId, cachedUserId());
    }

    @Test
    public void logsInWithWeiboThenBindsAPhone() {
        synchronized (server.store) {
            // Drops any earlier account with this uid so the sign-in creates a new one.
            server.store.users.removeIf(u -> "SinaWeibo-user".equals(u.uid));
        }
        LoginChooseActivity chooser = open(LoginChooseActivity.class);
        chooser.findViewById(R.id.login_by_weibo_button).performClick();
        App.waitFor("the sign-in", chooser::isFinishing);
        assertTrue(App.toastShown("登陆成功"));
        Store.User user = null;
        // Keeps the last match; after the removal above, that is the account just created.
        for (Store.User u : server.store.users) {
            user = "SinaWeibo-user".equals(u.uid) ? u : user;
        }
        assertNotNull(user);
        assertEquals("SinaWeibo user", user.nickName);
        assertEquals("SinaWeibo-user", cached("UID"));
        assertEquals(user.token, cached("TOKEN"));
        assertEquals(user.userId, cachedUserId());

        // the account has no phone yet: bind one (MyLoginActivity.checkBindingPhone opens this screen)
        String phone = newPhone();
        BindingPhoneActivity bind = open(BindingPhoneActivity.class);
        type(bind, R.id.phone_number_edittext, phone);
        click(bind, R.id.send_check_number_button);
        smsTo(phone);
        // waitForReplies lets the second send's code arrive before smsTo reads it.
        type(bind, R.id.phone_number_edittext, phone); // retyped during the countdown, which enables sending again
        click(bind, R.id.send_check_number_button);
        App.waitForReplies();
        String code = smsTo(phone);
        // Again a code certain to be wrong.
        type(bind, R.id.check_number_edittext, code.equals("111111") ? "222222" : "111111");
        type(bind, R.id.passwd_edittext, "abc123");
        click(bind, R.id.binding_phone_button);
        App.waitFor("the refusal", () -> App.toastShown("绑定失败"));
        // A failed binding leaves the cached uid and token unchanged.
        assertEquals("SinaWeibo-user", cached("UID"));
        assertEquals(user.token, cached("TOKEN"));

        type(bind, R.id.check_number_edittext, code);
        click(bind, R.id.binding_phone_button);
        App.waitFor("the binding", bind::isFinishing);
        // Success hands the phone back to the caller with the BINDING_SUCCEED result.
        assertEquals(MyProfileActivity.BINDING_SUCCEED, shadowOf(bind).getResultCode());
        assertEquals(phone, shadowOf(bind).getResultIntent().getStringExtra("phone"));
        assertEquals(phone, user.loginName);
        assertEquals(CodeUtil.md5Password("abc123"), user.password);
        assertEquals(user.token, cached("TOKEN"));
        assertEquals(user.userId, cachedUserId());

        // a second sign-in finds the same account
        int users = server.store.users.size();
        // A repeat sign-in must add no user and leave the cache holding the account's current
        // token.
        LoginChooseActivity again = open(LoginChooseActivity.class);
        again.findViewById(R.id.login_by_weibo_button).performClick();
        App.waitFor("the second sign-in", again::isFinishing);
        assertEquals(users, server.store.users.size());
        assertEquals(user.token, cached("TOKEN"));
    }

    @Test
    public void resetsAForgottenPasswordWithAnSmsCode() {
        String phone = newPhone();
        Store.User user = addUser(phone, "abc123");
        MyLoginActivity login = open(MyLoginActivity.class);
        click(login, R.id.my_login_activity_tv_forget_password);
        ForgetPasswdActivity forget = App.next(login, ForgetPasswdActivity.class);
        type(forget, R.id.phone_number_edittext, phone);
        click(forget, R.id.send_check_number_button);
        type(forget, R.id.check_number_edittext, smsTo(phone));
        click(forget, R.id.next_step_button);
        ResetPasswdActivity reset = App.next(forget, ResetPasswdActivity.class);
        type(reset, R.id.passwd_edittext, "new456");
        click(reset, R.id.next_step_button);
        // The reset closes both the reset and forgot-password screens but keeps the log-in screen.
        App.waitFor("the reset", () -> reset.isFinishing() && forget.isFinishing());
        assertFalse(login.isFinishing());
        assertTrue(App.toastShown("密码重置成功"));
        assertEquals(CodeUtil.md5Password("new456"), user.password);
        // As after a log-in, the new hash and the account's token are cached.
        assertEquals(user.password, cached("PASSWD"));
        assertEquals(user.token, cached("TOKEN"));
    }

    @Test
    public void changesThePasswordFromTheSettings() {
        String phone = newPhone();
        Store.User user = addUser(phone, "abc123");
        // Puts the account in the app's cache before the settings screen opens.
        App.logIn(phone, "abc123");
        SettingActivity setting = open(SettingActivity.class);
        TextView row = (TextView) setting.findViewById(R.id.change_passwd_textview);
        // The row's label depends on whether the account has a password; this waits for the label
        // for one that does.
        App.waitFor("the profile", () -> org.robolectric.util.ReflectionHelpers.getField(setting, "userDetail") != null
                && row.getText().toString().equals("修改密码"));
        setting.findViewById(R.id.change_passwd_layout).performClick();
        ChangePasswdActivity change = App.next(setting, ChangePasswdActivity.class);
        type(change, R.id.old_passwd_edittext, "abc999");
        type(change, R.id.new_passwd_edittext, "def456");
        type(change, R.id.reinput_new_passwd_edittext, "def456");
        click(change, R.id.finish_button);
        App.waitFor("the refusal", () -> App.toastShown("原密码错误"));

        type(change, R.id.old_passwd_edittext, "abc123");
        click(change, R.id.finish_button);
        App.waitFor("the change", change::isFinishing);
        assertTrue(App.toastShown("修改成功"));
        assertEquals(CodeUtil.md5Password("def456"), user.password);
        assertEquals(user.password, cached("PASSWD"));
    }

    @Test
    public void changingThePasswordBeforeTheProfileLoadedIsIgnored() {
        SettingActivity setting = open(SettingActivity.class);
        // With nothing cached the screen shows a refusal, and the click must start no screen.
        App.waitFor("the refusal", () -> App.toastShown("未登录"));
        setting.findViewById(R.id.change_passwd_layout).performClick();
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void aQuickLoginUserWithoutAPasswordSetsOne() {
        String phone = newPhone();
        Replies replies = new Replies();
        // Logs in through SyncHelper1 without any password ever being set; both calls report to
        // replies.
        SyncHelper1.sendVerifyCode(phone, "LOGIN", replies);
        SyncHelper1.quietLogin(RuntimeEnvironment.getApplication(), phone, smsTo(phone), replies);
        // A user id in the cache marks the log-in as done.
        App.waitFor("the quick login", () -> cachedUserId() != 0);
        Store.User user = server.store.userByName(phone);
        SettingActivity setting = open(SettingActivity.class);
        TextView row = (TextView) setting.findViewById(R.id.change_passwd_textview);
        // This account has no password, so the row shows its other label and the form asks only
        // for the new password twice.
        App.waitFor("the profile", () -> row.getText().toString().equals("设置密码"));
        setting.findViewById(R.id.change_passwd_layout).performClick();
        ChangePasswdActivity change = App.next(setting, ChangePasswdActivity.class);
        type(change, R.id.new_passwd_edittext, "ghi789");
        type(change, R.id.reinput_new_passwd_edittext, "ghi789");
        click(change, R.id.finish_button);
        App.waitFor("the new password", change::isFinishing);
        assertEquals(CodeUtil.md5Password("ghi789"), user.password);
    }

    @Test
    public void anExpiredSessionIsRenewedFromTheCachedLoginAndTheScreenGoesOn() {
        String phone = newPhone();
        Store.User user = addUser(phone, "abc123");
        MyLoginActivity login = open(MyLoginActivity.class);
        type(login, R.id.my_login_activity_et_phone, phone);
        type(login, R.id.my_login_activity_et_password, "abc123");
        click(login, R.id.my_login_activity_tv_login);
        MainActivity main = App.next(login, MainActivity.class);
        // the main screen has loaded (the Me tab's profile, designer state and trusteeship answered):
        // a reply that met the expired session would make the Me tab clear the cached log-in
        App.waitFor("the main screen", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MeFragment && ReflectionHelpers.getField(f, "designer") != null
                        && ReflectionHelpers.getField(f, "info") != null) {
                    return true;
                }
            }
            return false;
        });
        server.store.logIn(user); // a log-in elsewhere: the token the app holds has expired

        // a screen whose helper reports 301 (AddOriginalityCommentActivity, opened from the comments of a creative article)
        OriginalityItem item = new OriginalityItem();
        item.setId(1);
        item.setTitle("旧木箱改造成茶几");
        // The item extra names the article the comment is for.
        AddOriginalityCommentActivity add = Robolectric.buildActivity(AddOriginalityCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddOriginalityCommentActivity.class).putExtra("item", item)).setup().get();
        type(add, R.id.add_comment_edittext, "周末试试");
        click(add, R.id.submit_textview);
        // The first submit meets the expired token; the app logs in again, shows a toast and
        // caches the account's new token.
        App.waitFor("the silent re-login", () -> App.toastShown("重新登录成功"));
        assertEquals(user.token, cached("TOKEN"));
        // The second submit, after the renewal, goes through and closes the screen.
        click(add, R.id.submit_textview);
        App.waitFor("the comment", add::isFinishing);
        assertTrue(App.toastShown("提交成功"));
    }

    @Test
    public void aThirdPartyUserWithAnExpiredSessionIsLoggedInAgainByUid() {
        LoginChooseActivity chooser = open(LoginChooseActivity.class);
        chooser.findViewById(R.id.login_by_qq_button).performClick();
        App.waitFor("the sign-in", chooser::isFinishing);
        Store.User user = null;
        for (Store.User u : server.store.users) {
            user = "QQ-user".equals(u.uid) ? u : user;
        }
        server.store.logIn(user); // a sign-in elsewhere: the token the app holds has expired

        OriginalityItem item = new OriginalityItem();
        item.setId(1);
        item.setTitle("旧木箱改造成茶几");
        AddOriginalityCommentActivity add = Robolectric.buildActivity(AddOriginalityCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddOriginalityCommentActivity.class).putExtra("item", item)).setup().get();
        // The renewal for this account must use the uid endpoint exactly once.
        int byUid = requests("/front/loginByUid.do");
        type(add, R.id.add_comment_edittext, "周末试试");
        click(add, R.id.submit_textview);
        App.waitFor("the silent re-login", () -> App.toastShown("重新登录成功"));
        assertEquals(byUid + 1, requests("/front/loginByUid.do"));
        assertEquals(user.token, cached("TOKEN"));
        click(add, R.id.submit_textview);
        App.waitFor("the comment", add::isFinishing);
        assertTrue(App.toastShown("提交成功"));
    }

    @Test
    public void settingsClearTheCacheOpenTheProtocolAndLogOut() throws Exception {
        startConfig();
        String phone = newPhone();
        Store.User user = addUser(phone, "abc123");
        App.logIn(phone, "abc123");
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.me_layout).performClick();
        // The Me tab must have loaded the user's details before its settings entry is used.
        App.waitFor("the Me tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MeFragment && ReflectionHelpers.getField(f, "userDetail") != null) {
                    return true;
                }
            }
            return false;
        });
        main.findViewById(R.id.me_fragment_ll_setting).performClick();
        SettingActivity setting = App.next(main, SettingActivity.class);

        // A 4 KB file in the cache directory shows that clearing the cache really deletes files.
        File junk = new File(setting.getCacheDir(), "junk.tmp");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        setting.findViewById(R.id.clear_cache_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.asure_clear_cache_button).performClick();
        // The dialog hides when done but keeps its result text, which is read next.
        App.waitFor("the cache to be cleared", () -> !dialog.isShowing());
        assertEquals("缓存清除成功", ((TextView) dialog.findViewById(R.id.dialog_is_clear_cache_textview)).getText().toString());
        assertFalse(junk.exists());

        setting.findViewById(R.id.user_protocol_layout).performClick();
        // The protocol row opens the agreement at the address from the start config.
        assertEquals(MyApplication.register_url, shownUrl(App.next(setting, AgreementActivity.class)));

        setting.findViewById(R.id.logout_button).performClick();
        App.waitFor("the log-out", setting::isFinishing);
        assertTrue(App.toastShown("退出登录成功"));
        // Log-out empties the token in the store and in the app's cache.
        assertEquals("the session has ended", "", user.token);
        assertEquals("", cached("TOKEN"));

        UserProtocolActivity protocol = open(UserProtocolActivity.class);
        TextView text = (TextView) protocol.findViewById(R.id.user_protocol_textview);
        // The protocol screen loads its text after opening, hence the wait for its heading.
        App.waitFor("the protocol text", () -> text.getText().toString().startsWith("用户注册协议"));
    }
}
