/*
 * Robolectric tests that drive the profile, verification, feedback, message, about, invite and
 * personal-centre screens end to end against an ApiServer started for each test. Most tests first
 * seed Store, AddressApi or ProfileApi data and log a user in through newUser. They then open
 * screens by tapping rows and use the private helpers to answer activity-for-result requests and
 * dialogs. Finally they wait with App.waitFor for asynchronous replies and assert both on views
 * and on the server-side records the calls changed. Helpers that consume a started-for-result
 * request (answer, handBack) must run in the same order the screens issued those requests.
 */
package com.torvevik.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvevik.android.activity.AboutMeActivity;
import com.torvevik.android.activity.AccountManageActivity;
import com.torvevik.android.activity.BindingInviteCodeActivity;
import com.torvevik.android.activity.BindingPhoneActivity;
import com.torvevik.android.activity.DesignerAuthenticationActivity;
import com.torvevik.android.activity.DesignerRewardActivity;
import com.torvevik.android.activity.EditNickNameActivity;
import com.torvevik.android.activity.FeedbackActivity;
import com.torvevik.android.activity.InformationCenterActivity;
import com.torvevik.android.activity.InformationDetailActivity;
import com.torvevik.android.activity.MainActivity;
import com.torvevik.android.activity.MyInviatePeople;
import com.torvevik.android.activity.MyInviteActivity;
import com.torvevik.android.activity.MyLoginActivity;
import com.torvevik.android.activity.MyProfileActivity;
import com.torvevik.android.activity.SecondInviteActivity;
import com.torvevik.android.activity.SelfCenterActivity;
import com.torvevik.android.activity.ServeActivity;
import com.torvevik.android.activity.SettingActivity;
import com.torvevik.android.activity.ShareCodeActivity;
import com.torvevik.android.activity.VerifiedActivity;
import com.torvevik.android.activity.VerifyResultActivity;
import com.torvevik.android.activity.XiJuIntroductionActivity;
import com.torvevik.android.activity.XiJuPublicActivity;
import com.torvevik.android.constant.MarkConstant;
import com.torvevik.android.constant.SPConstant;
import com.torvevik.android.entity.wzy_bean.InfoCenterBean;
import com.torvevik.android.fragment.MeFragment;
import com.torvevik.android.stub.AddressApi;
import com.torvevik.android.stub.ApiServer;
import com.torvevik.android.stub.ProfileApi;
import com.torvevik.android.stub.Store;
import com.torvevik.android.stub.UserApi;
import com.torvevik.android.tools.CodeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Profile, real-name verification, feedback, messages, about, invites, upline code, personal centre. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Started afresh in setUp for each test, so routes and store records from one test are not the
     * starting state of the next apart from the static lists in the Api classes.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Must run before any screen is built, because newUser and the tests write into this
        // server's store.
        server = ApiServer.start();
    }

    @After
    public void settle() {
        // Runs after every test whatever its outcome, so it also covers tests that failed mid-way.
        App.settle();
    }

    /** A new user of the stand-in, logged in through the app's login call. */
    private Store.User newUser(String nickName) {
        // The id drives every unique field below; for example userId 42 gives loginName
        // "17600000042" and ownCode "TV42".
        Store.User u = new Store.User();
        u.userId = server.store.nextId();
        u.loginName = String.format("1760%07d", u.userId);
        // Stores the hash of App.PASSWORD, so the plain App.PASSWORD given to App.logIn must match
        // it on the server side.
        u.password = CodeUtil.md5Password(App.PASSWORD);
        u.nickName = nickName;
        u.ownCode = "TV" + u.userId;
        // Screens reach the store from other threads through the server, so writes to the shared
        // users list are made under its lock.
        synchronized (server.store) {
            server.store.users.add(u);
        }
        // Logging in last means the user is already in the store when the login request arrives; a
        // later newUser call replaces this session with the newer user.
        App.logIn(u.loginName, App.PASSWORD);
        return u;
    }

    /** A JPEG file, as a camera or the gallery leaves one. */
    private static File photo(File file, Color colour) throws Exception {
        // A 40 by 30 image filled with one colour, so tests can tell uploads apart by colour and
        // the file is a real decodable JPEG.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        // Creates the parent folders first, because the crop output path chosen by the app may
        // point into a folder that does not exist yet.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Answers the activity's last request for a result, as the other app would. */
    private static void answer(Activity activity, int resultCode, Intent data) {
        // getNextStartedActivityForResult removes the request from the queue, so each call answers
        // a different request, oldest first, and fails if none is pending.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no request for a result", request);
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
    }

    /** Picks a picture in the gallery and lets the crop screen write it where it was asked to. */
    private static File pickAndCrop(Activity activity, Color colour) throws Exception {
        File picked = photo(File.createTempFile("gallery", ".jpg"), colour);
        // Answers the gallery request with a file URI, which makes the screen start its crop
        // request next.
        answer(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Peeks rather than consumes, so the answer call below can still take this same crop
        // request off the queue.
        Intent crop = shadowOf(activity).peekNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the cropped picture to the exact path the app put in EXTRA_OUTPUT, as a crop app
        // would.
        photo(new File(out.getPath()), colour);
        // The crop result carries no data; the app is expected to read the file it named itself.
        answer(activity, Activity.RESULT_OK, null);
        return new File(out.getPath());
    }

    /** The main screen on its Me tab, once the tab shows the user (and, when asked, the designer state). */
    private static MainActivity meTab(String field) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the tab is what adds the MeFragment, so the search below only finds it after
        // this click.
        main.findViewById(R.id.me_layout).performClick();
        App.waitFor("the Me tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The named MeFragment field is read by reflection; a non-null value is taken as
                // the sign that the server reply has been applied to the tab.
                if (f instanceof MeFragment && ReflectionHelpers.getField(f, field) != null) {
                    return true;
                }
            }
            return false;
        });
        return main;
    }

    /** Taps a row of the Me tab and opens the screen it starts. */
    private static <T extends Activity> T meRow(int row, Class<T> screen) {
        // Waits for userDetail so the rows are not tapped before the tab has loaded the user.
        MainActivity main = meTab("userDetail");
        main.findViewById(row).performClick();
        return App.next(main, screen);
    }

    private static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports end of stream, so the whole response body
            // is returned.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Opens the screen the caller started for a result. */
    private static <T extends Activity> T openForResult(Activity caller, Class<T> type) {
        // Peeks without consuming, leaving the request queued for handBack to take once the callee
        // finishes.
        Intent request = shadowOf(caller).peekNextStartedActivityForResult().intent;
        // Fails early if the tap started a different screen than the test expects.
        assertEquals(type.getName(), request.getComponent().getClassName());
        // Builds the callee from the very intent the caller sent, so extras the caller passed
        // reach it.
        return Robolectric.buildActivity(type, request).setup().get();
    }

    /** Waits for the screen to finish and hands its result to the caller, as Android would. */
    private static void handBack(Activity caller, Activity callee) {
        // The callee only finishes after its own server call returns, hence the wait rather than a
        // direct check.
        App.waitFor(callee.getClass().getSimpleName() + " to finish", callee::isFinishing);
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        // Delivers the callee's result code and intent to the caller, which is where the caller
        // updates its views.
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheDefaultAddressAndChangesNicknameAndAvatar() throws Exception {
        // The address below is marked default, so the profile row is expected to show its street
        // line rather than the region.
        Store.User u = newUser("阿青");
        AddressApi.Address home = new AddressApi.Address();
        home.id = server.store.nextId();
        home.userId = u.userId;
        home.name = "阿青";
        home.local = "浙江省杭州市西湖区";
        home.address = "文一路8号";
        home.isDefault = true;
        // ADDRESSES is a static list, so writes are made under the AddressApi class lock.
        synchronized (AddressApi.class) {
            AddressApi.ADDRESSES.add(home);
        }
        MyProfileActivity profile = meRow(R.id.my_profile_layout, MyProfileActivity.class);
        App.waitFor("the profile", () -> text(profile, R.id.nick_name_textview).equals("阿青")
                && text(profile, R.id.address_manage_textview).equals("文一路8号"));
        // The phone row shows the login name, which newUser built from the user id.
        assertEquals(u.loginName, text(profile, R.id.phone_number_textview));

        profile.findViewById(R.id.nick_name_layout).performClick();
        EditNickNameActivity edit = openForResult(profile, EditNickNameActivity.class);
        ((TextView) edit.findViewById(R.id.edit_nick_name_edittext)).setText("青青");
        // Saving sends the new nickname to the server before the edit screen finishes.
        edit.findViewById(R.id.save_textview).performClick();
        handBack(profile, edit);
        assertEquals("青青", text(profile, R.id.nick_name_textview));
        // Checks the store record too, so the test proves the server was changed and not only the
        // label.
        assertEquals("青青", u.nickName);

        profile.findViewById(R.id.portrait_imageview).performClick();
        // The avatar tap opens a chooser dialog; the pick-photo button starts the gallery request
        // that pickAndCrop answers.
        lastDialog().findViewById(R.id.pick_photo_button).performClick();
        pickAndCrop(profile, Color.GREEN);
        App.waitFor("the new avatar", () -> App.toastShown("修改头像成功"));
        // The saved avatar is a relative upload path here, unlike the full URL expected from the
        // settings screen in the next test.
        assertTrue(u.img, u.img.startsWith("img/upload/"));
    }

    @Test
    public void avatarFromTheGalleryGoesUpThroughOssAndIsShownBack() throws Exception {
        Store.User u = newUser("阿宁");
        // Grants storage and camera up front so the avatar flow does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SettingActivity setting = meRow(R.id.me_fragment_ll_setting, SettingActivity.class);
        TextView nick = (TextView) setting.findViewById(R.id.setting_activity_tv_nickname);
        App.waitFor("the profile", () -> "阿宁".equals(nick.getText().toString()));

        setting.findViewById(R.id.setting_activity_ll_avatar).performClick();
        lastDialog().findViewById(R.id.pick_photo_button).performClick();
        File cropped = pickAndCrop(setting, Color.ORANGE);

        App.waitFor("the new avatar", () -> App.toastShown("修改头像成功"));
        // The stored avatar here is a full URL whose path carries the user id.
        assertTrue(u.img, u.img.startsWith("http://api.shop.example/img/upload/oss" + u.userId));
        // Byte equality with the cropped file shows the uploaded picture is the crop output as
        // written, not a re-encoded copy.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), download(u.img));
    }

    @Test
    public void aPhoneIsBoundFromTheProfile() {
        Store.User u = newUser("阿泽");
        // An empty login name stands for an account with no phone; the profile is expected to
        // enable the phone row only in that case.
        u.loginName = "";
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        App.waitFor("the phone row", () -> profile.findViewById(R.id.phone_number_layout).isEnabled());
        profile.findViewById(R.id.phone_number_layout).performClick();
        BindingPhoneActivity bind = openForResult(profile, BindingPhoneActivity.class);
        // Uses the 1761 prefix so the new number cannot clash with any login name newUser made
        // with 1760.
        String phone = String.format("1761%07d", u.userId);
        ((TextView) bind.findViewById(R.id.phone_number_edittext)).setText(phone);
        bind.findViewById(R.id.send_check_number_button).performClick();
        // The server records the code it would text, so the test reads it from SMS_CODES instead
        // of a message.
        App.waitFor("the SMS code", () -> UserApi.SMS_CODES.containsKey(phone));
        ((TextView) bind.findViewById(R.id.check_number_edittext)).setText(UserApi.SMS_CODES.get(phone));
        ((TextView) bind.findViewById(R.id.passwd_edittext)).setText("abc123");
        bind.findViewById(R.id.binding_phone_button).performClick();
        handBack(profile, bind);
        // ends the resend countdown as onDestroy does, so that its thread stops within this test
        ReflectionHelpers.setField(bind, "isWaitForCheckNumber", false);
        // Waits until the countdown thread has cleared its own field, so no thread of this screen
        // outlives the test.
        App.waitFor("the countdown to end", () -> ReflectionHelpers.getField(bind, "timeThread") == null);
        assertEquals(phone, text(profile, R.id.phone_number_textview));
        // Once a phone is bound, the row turns disabled so it cannot be bound twice.
        assertFalse(profile.findViewById(R.id.phone_number_layout).isEnabled());
        assertEquals(phone, u.loginName);

        AccountManageActivity account = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        App.waitFor("the account", () -> phone.equals(text(account, R.id.account_manager_activity_tv_phone_state)));
        // The account screen hides this icon once the phone state shows a number.
        assertEquals(View.GONE, account.findViewById(R.id.account_manager_activity_iv_phone).getVisibility());
    }

    private SettingActivity settingsOf(Store.User u) {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The nickname label is the sign the settings screen has loaded its user from the server.
        App.waitFor("the profile", () -> u.nickName.equals(text(setting, R.id.setting_activity_tv_nickname)));
        return setting;
    }

    @Test
    public void realNameIsVerifiedFromTheSettings() {
        Store.User u = newUser("阿诚");
        SettingActivity setting = settingsOf(u);
        // A new user starts unverified; the label changes only after the server accepts the ID
        // number and name.
        assertEquals("未认证", text(setting, R.id.setting_activity_tv_certification));
        setting.findViewById(R.id.setting_activity_ll_certification).performClick();
        VerifiedActivity verified = App.next(setting, VerifiedActivity.class);
        ((TextView) verified.findViewById(R.id.et_verifi_num)).setText("11010519491231002X");
        ((TextView) verified.findViewById(R.id.et_verifi_name)).setText("王小明");
        verified.findViewById(R.id.tv_verifi_submit).performClick();
        App.waitFor("the verification", verified::isFinishing);
        assertTrue(App.toastShown("认证成功"));
        assertEquals("王小明", u.realName);
        // Builds a fresh settings screen to prove the verified state comes back from the server
        // and not from a view left over in memory.
        assertEquals("已认证", text(settingsOf(u), R.id.setting_activity_tv_certification));
    }

    @Test
    public void aMalformedIdNumberIsRefused() {
        newUser("阿辉");
        // Opened directly with the FROM extra set as the settings screen would set it, without
        // going through settings.
        VerifiedActivity verified = Robolectric.buildActivity(VerifiedActivity.class,
                new Intent().putExtra(VerifiedActivity.FROM, VerifiedActivity.FROM_SETTING_ACTIVITY)).setup().get();
        TextView number = (TextView) verified.findViewById(R.id.et_verifi_num);
        ((TextView) verified.findViewById(R.id.et_verifi_name)).setText("王小明");
        // A 10-character number; the refusal toast is asserted at once, with no wait, so this
        // check happens on the device before any request.
        number.setText("1101051949");
        verified.findViewById(R.id.tv_verifi_submit).performClick();
        assertTrue(App.toastShown("请输入有效的号码"));
        // Runs the pending main-thread work left by the first submit before the second try.
        ShadowLooper.idleMainLooper();
        // An 18-character number passes the length check and goes to the server, which refuses it;
        // hence the wait for the toast.
        number.setText("110105194912310021");
        verified.findViewById(R.id.tv_verifi_submit).performClick();
        App.waitFor("the refusal", () -> App.toastShown("身份证号码或姓名不正确"));
        // A refused verification leaves the screen open for another try.
        assertFalse(verified.isFinishing());
    }

    @Test
    public void theReviewNoticeGoesBackToTheMainScreen() {
        newUser("阿航");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        VerifyResultActivity notice = Robolectric.buildActivity(VerifyResultActivity.class).setup().get();
        // Back on the notice is expected to close both the notice and the settings screen while
        // the main screen stays open.
        notice.onBackPressed();
        assertTrue(setting.isFinishing());
        assertTrue(notice.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void feedbackIsSentFromTheSettings() {
        Store.User u = newUser("阿飞");
        SettingActivity setting = settingsOf(u);
        setting.findViewById(R.id.feedback_layout).performClick();
        FeedbackActivity feedback = App.next(setting, FeedbackActivity.class);
        TextView content = (TextView) feedback.findViewById(R.id.feedback_edittext);
        // Blank input, spaces only, keeps submit disabled.
        content.setText("   ");
        assertFalse(feedback.findViewById(R.id.submit_textview).isEnabled());
        content.setText("沙发到货很快，安装师傅很专业");
        // The counter shows characters typed against a limit of 200; the sentence above is 14
        // characters long, punctuation included.
        assertEquals("14/200", text(feedback, R.id.feedback_length_textview));
        feedback.findViewById(R.id.submit_textview).performClick();
        App.waitFor("the feedback", feedback::isFinishing);
        assertTrue(App.toastShown("提交成功"));
        // FEEDBACK maps a user id to the list of texts that user sent, so exactly one entry shows
        // one submission.
        assertEquals(Collections.singletonList("沙发到货很快，安装师傅很专业"), ProfileApi.FEEDBACK.get(u.userId));
    }

    @Test
    public void aReplyThatArrivesAfterTheSessionEndedLeavesTheMeTabLoggedOut() throws Exception {
        Store.User u = newUser("阿宁");
        MainActivity main = meTab("userDetail");
        // Keeps the route the server registered, so the wrapper can delegate to it and the finally
        // block can put it back.
        ApiServer.Route credit = ReflectionHelpers.<Map<String, ApiServer.Route>>getField(server, "routes").get("/credit/getCount.do");
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch late = new CountDownLatch(1);
        // The wrapper computes the real answer at once, signals that the request has arrived, then
        // holds the reply for up to 20 seconds until the test releases it.
        server.route("/credit/getCount.do", req -> {
            Object answer = credit.handle(req);
            asked.countDown();
            late.await(20, TimeUnit.SECONDS);
            return answer;
        });
        try {
            // Leaving and returning to the Me tab makes it ask for the credit count again, which
            // is the request held back here.
            main.findViewById(R.id.home_page_layout).performClick();
            main.findViewById(R.id.me_layout).performClick();
            App.waitFor("the credit limit asked for", () -> asked.getCount() == 0);
            // Clearing the token while that reply is held ends the session before the reply can
            // arrive.
            u.token = "";
            main.findViewById(R.id.home_page_layout).performClick();
            main.findViewById(R.id.me_layout).performClick();
            // The next return to the tab must show the logged-out label even though the earlier
            // reply is still pending.
            App.waitFor("the Me tab logged out", () -> "未登录".equals(text(main, R.id.user_name_textview)));
        } finally {
            // Always releases the held reply and restores the route, even if a wait above failed,
            // so the server thread is not left blocked.
            late.countDown();
            server.route("/credit/getCount.do", credit);
        }
        // Lets the late reply reach the app and its main-thread work run before the final check.
        App.waitForReplies();
        ShadowLooper.idleMainLooper();
        // After the late reply is handled, the all-orders row must still send the user to the
        // login screen, proving the reply did not bring the session back.
        main.findViewById(R.id.all_order_layout).performClick();
        App.next(main, MyLoginActivity.class);
    }

    @Test
    public void messagesAreListedMarkedReadAndOpened() {
        newUser("阿美");
        MainActivity main = meTab("userDetail");
        main.findViewById(R.id.information_center_layout).performClick();
        // Keeps the controller so the test can later drive the list screen through stop and
        // restart.
        ActivityController<InformationCenterActivity> controller = Robolectric.buildActivity(InformationCenterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ListView list = (ListView) controller.get().findViewById(R.id.information_listview);
        App.waitFor("the messages", () -> list.getAdapter().getCount() == 2);
        InfoCenterBean.DataBean.RecordListBean first = (InfoCenterBean.DataBean.RecordListBean) list.getAdapter().getItem(0);
        assertEquals("活动消息", first.getTitle());
        // The first message starts unread; opening it should change its status on the server.
        assertEquals(MarkConstant.INFORMATION_NOT_READED, first.getStatus());

        // Builds the row view from the adapter and taps it, since the list is not laid out in the
        // test.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_layout).performClick();
        InformationDetailActivity detail = App.next(controller.get(), InformationDetailActivity.class);
        assertEquals("活动消息", text(detail, R.id.information_title_textview));
        assertEquals(first.getContent(), text(detail, R.id.information_constant_textview));

        // Running the screen through pause, stop, restart, start and resume makes it load the list
        // again, which is how the read status becomes visible.
        controller.pause().stop().restart().start().resume();
        App.waitFor("the message read", () -> list.getAdapter().getCount() == 2
                && ((InfoCenterBean.DataBean.RecordListBean) list.getAdapter().getItem(0)).getStatus() == MarkConstant.INFORMATION_HAS_READED);
    }

    @Test
    public void aboutAndServiceShowTheServersTextsAndShare() throws Exception {
        // CALL_PHONE is granted so the call button starts ACTION_CALL directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        newUser("阿灿");
        ServeActivity serve = meRow(R.id.about_us_layout, ServeActivity.class);
        // The service number arrives from the server into a field; the dialog below must show that
        // same number.
        App.waitFor("the service phone", () -> "400-820-1234".equals(ReflectionHelpers.getField(serve, "telephone")));
        serve.findViewById(R.id.xiju_service_layout).performClick();
        assertEquals("400-820-1234", ((TextView) lastDialog().findViewById(R.id.dialog_phone_number_textview)).getText().toString());
        lastDialog().findViewById(R.id.call_phone_button).performClick();
        Intent call = shadowOf(serve).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial intent carries the number as a tel URI.
        assertEquals("tel:400-820-1234", call.getDataString());

        serve.findViewById(R.id.share_button).performClick();
        lastDialog().findViewById(R.id.weixin_friend_imageview).performClick();
        assertTrue(App.toastShown("分享成功"));
        // Clears recorded toasts so later toast checks are not satisfied by this share toast.
        ShadowToast.reset();

        serve.findViewById(R.id.xiju_introduce_layout).performClick();
        XiJuIntroductionActivity intro = App.next(serve, XiJuIntroductionActivity.class);
        App.waitFor("the introduction", () -> text(intro, R.id.xiju_introduction_textview).startsWith("壹筑e家是一家专注整体家居"));

        serve.findViewById(R.id.xiju_official_account_layout).performClick();
        XiJuPublicActivity official = App.next(serve, XiJuPublicActivity.class);
        // A long press on the code image opens a dialog whose first button shares and whose second
        // saves the image.
        official.findViewById(R.id.code_imageview).performLongClick();
        lastDialog().findViewById(R.id.take_photo_button).performClick();
        assertTrue(App.toastShown("分享成功"));
        official.findViewById(R.id.code_imageview).performLongClick();
        lastDialog().findViewById(R.id.pick_photo_button).performClick();
        // Saving writes min.jpg into SPConstant.IMAGE_DIR and toasts its absolute path; the length
        // check shows the file has content.
        File saved = new File(SPConstant.IMAGE_DIR, "min.jpg");
        assertTrue(App.toastShown(saved.getAbsolutePath()));
        assertTrue(saved.length() > 0);

        AboutMeActivity about = meRow(R.id.ll_about_me, AboutMeActivity.class);
        about.findViewById(R.id.about_me_activity_ll_introduction).performClick();
        App.next(about, XiJuIntroductionActivity.class);
    }

    @Test
    public void ownCodeWithQrInviteesSecondLevelAndShareCard() {
        // Logs in an existing account by its number rather than via newUser; its code, invitees,
        // second-level entries and nickname are all expected to come from the server's data.
        App.logIn("13800000061", App.PASSWORD);
        MyInviteActivity invite = meRow(R.id.ll_my_invite_code, MyInviteActivity.class);
        // The share URL field is filled from the server reply, so its presence marks the screen as
        // loaded.
        App.waitFor("the share texts", () -> ReflectionHelpers.getField(invite, "mShareShareUrl") != null);
        assertEquals("邀请码：TV0061", text(invite, R.id.my_invite_activity_tv_invite_code));
        assertEquals("已成功邀请2人", text(invite, R.id.tv_count));
        invite.findViewById(R.id.tv_invate_friend).performClick();
        lastDialog().findViewById(R.id.weixin_friend_imageview).performClick();
        assertTrue(App.toastShown("分享成功"));

        // Runs pending main-thread work left by the share dialog before the next tap.
        ShadowLooper.idleMainLooper();
        invite.findViewById(R.id.ll_look).performClick();
        MyInviatePeople people = App.next(invite, MyInviatePeople.class);
        ListView invitees = (ListView) people.findViewById(R.id.MyInviatePeople_Recycle);
        App.waitFor("the invitees", () -> invitees.getAdapter() != null && invitees.getAdapter().getCount() == 2);
        View row = invitees.getAdapter().getView(0, null, invitees);
        // The invitee row shows the name, two spaces and a bracketed number, as asserted.
        assertEquals("小雨  (1)", ((TextView) row.findViewById(R.id.inflate_my_invite_list_item_tv_name)).getText().toString());

        invite.findViewById(R.id.my_invite_activity_tv_info).performClick();
        SecondInviteActivity second = App.next(invite, SecondInviteActivity.class);
        ListView secondLevel = (ListView) second.findViewById(R.id.second_invite_activity_listview);
        assertEquals(1, secondLevel.getAdapter().getCount());

        invite.findViewById(R.id.my_invite_activity_iv_qrcode).performClick();
        ShareCodeActivity card = App.next(invite, ShareCodeActivity.class);
        assertEquals("TV0061", text(card, R.id.tv_code));
        assertEquals("#阿杰#", text(card, R.id.tv_nick));
        // The card receives the share link in the url extra, ending with the user's code as a
        // query parameter.
        assertTrue(card.getIntent().getStringExtra("url").endsWith("?code=TV0061"));
        lastDialog().findViewById(R.id.take_photo_button).performClick();
        // The take-photo button on the card's dialog sends it, confirmed by its toast.
        assertTrue(App.toastShown("发送给微信好友"));
    }

    @Test
    public void anUplinesInviteCodeIsBoundOnce() {
        Store.User upline = newUser("阿强");
        // This second login replaces the upline's session, so the screens below act for u.
        Store.User u = newUser("阿珍");
        BindingInviteCodeActivity bind = meRow(R.id.ll_my_invite_code_spell, BindingInviteCodeActivity.class);
        TextView code = (TextView) bind.findViewById(R.id.binding_invite_code_activity_et);
        // Submitting with an empty field is refused by toast and opens no dialog.
        bind.findViewById(R.id.title_tv_right).performClick();
        assertTrue(App.toastShown("请输入邀请码"));

        code.setText(upline.ownCode);
        bind.findViewById(R.id.title_tv_right).performClick();
        // A valid code asks for confirmation first; only the confirm button sends it.
        lastDialog().findViewById(R.id.tv_confirm).performClick();
        App.waitFor("the binding", bind::isFinishing);
        assertTrue(App.toastShown("设置成功"));
        // useCode stores the upline's own code on the binding user's record.
        assertEquals(upline.ownCode, u.useCode);
    }

    private static String badge(Activity activity, String field) {
        // Reads a badge view held in a private field of the screen; the test fails with a cast or
        // null error if that field is missing.
        return ((TextView) ReflectionHelpers.getField(activity, field)).getText().toString();
    }

    @Test
    public void personalCentreShowsBadgesAndDesignerRewards() {
        Store.User u = newUser("阿岚");
        // Seeds four orders in states 1, 1, 2 and 3; with them the badges below are expected to
        // read 3 for all orders, 2 for waiting to pay and 1 for paid.
        for (int state : new int[]{1, 1, 2, 3}) {
            Store.Order order = new Store.Order();
            order.id = server.store.nextId();
            order.userId = u.userId;
            order.state = state;
            // Orders are added under the store lock for the same reason as users.
            synchronized (server.store) {
                server.store.orders.add(order);
            }
        }
        ProfileApi.Stylist designer = new ProfileApi.Stylist();
        designer.id = designer.userId = u.userId;
        // Status 3 is expected to show the certified label on the personal centre; after a
        // designer submits, the next test expects status 1.
        designer.certificationStatus = 3;
        // Money is kept in hundredths: 845000 shows as ¥8450.0 and 8400 as ¥84.0 on the reward
        // screen.
        designer.totalMoney = 845000;
        designer.withdrawMoney = 8400;
        ProfileApi.STYLISTS.put(u.userId, designer);

        SelfCenterActivity centre = Robolectric.buildActivity(SelfCenterActivity.class).setup().get();
        // Badge views are created only once data arrives, so the wait checks they exist before the
        // text is read.
        App.waitFor("the badges", () -> ReflectionHelpers.getField(centre, "informationCenterBadgeView") != null
                && ReflectionHelpers.getField(centre, "allOrderBadgeView") != null
                && "已认证".equals(text(centre, R.id.authentication_textview)));
        // The message badge is expected to read 2, padded with a space on each side.
        assertEquals(" 2 ", badge(centre, "informationCenterBadgeView"));
        assertEquals(" 3 ", badge(centre, "allOrderBadgeView"));
        assertEquals(" 2 ", badge(centre, "orderWaitForPayBadgeView"));
        assertEquals(" 1 ", badge(centre, "orderHasPayBadgeView"));

        centre.findViewById(R.id.designer_reward_layout).performClick();
        DesignerRewardActivity reward = App.next(centre, DesignerRewardActivity.class);
        assertEquals("¥8450.0", text(reward, R.id.total_money_textview));
        assertEquals("¥84.0", text(reward, R.id.withdraw_money_textview));
    }

    @Test
    public void designerVerificationSendsThreePictures() throws Exception {
        Store.User u = newUser("阿木");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Waits for the designer field so the tab has loaded the designer state before the label
        // is read.
        MainActivity main = meTab("designer");
        assertEquals("未认证", text(main, R.id.authentication_textview));
        // For an unverified designer the reward row leads to the verification screen.
        main.findViewById(R.id.designer_reward_layout).performClick();
        DesignerAuthenticationActivity auth = App.next(main, DesignerAuthenticationActivity.class);

        int[] slots = {R.id.add_card_button, R.id.add_certification_button, R.id.add_license_button};
        // Each slot takes one gallery pick and no crop, so only one request per slot is answered.
        for (int slot : slots) {
            auth.findViewById(slot).performClick();
            lastDialog().findViewById(R.id.pick_photo_button).performClick();
            answer(auth, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(File.createTempFile("slot", ".jpg"), Color.BLUE))));
        }
        auth.findViewById(R.id.submit_button).performClick();
        App.waitFor("the verification", auth::isFinishing);
        assertTrue(App.toastShown("认证提交成功"));
        // Submitting moves the designer to status 1 and stores an upload path for the card
        // picture.
        assertEquals(1, ProfileApi.STYLISTS.get(u.userId).certificationStatus);
        assertTrue(ProfileApi.STYLISTS.get(u.userId).stylistCardUrl.startsWith("img/upload/"));
        // A fresh main screen must show the under-review label, read back from the server.
        MainActivity again = meTab("designer");
        App.waitFor("the state under review", () -> "认证审核中".equals(text(again, R.id.authentication_textview)));
    }
}
