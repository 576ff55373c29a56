/*
 * Robolectric tests drive the address, coupon, promotion-code and referred-order screens against a
 * stub API server, seeding the stub's static lists directly and then clicking real views and
 * reading list rows. setUp starts the server, creates a user of this test alone and logs in as
 * that user, so all seeded rows carry that userId. Helpers build the screens under test, unwrap
 * list adapters, pass a finished child screen's result back to its parent, and drive the
 * area-picker dialog. Because the screens fill themselves from server replies, most steps wait on
 * a condition through App.waitFor before asserting, and tests that check requests filter them by
 * this user's id.
 */
package com.torvevik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvevik.android.activity.AddNewAddressActivity;
import com.torvevik.android.activity.AddressManageActivity;
import com.torvevik.android.activity.ApplyDiscountCodeActivity;
import com.torvevik.android.activity.ApplyRecordActivity;
import com.torvevik.android.activity.EditAddressActivity;
import com.torvevik.android.activity.MyDiscountCouponActivity;
import com.torvevik.android.activity.OrderRecordActivity;
import com.torvevik.android.activity.OrderRecordDetailActivity;
import com.torvevik.android.activity.PlaceOrderActivity;
import com.torvevik.android.activity.UseDiscountCouponActivity;
import com.torvevik.android.entity.AddressItem;
import com.torvevik.android.entity.DiscountCouponItem;
import com.torvevik.android.entity.wzy_bean.NewOrderItem;
import com.torvevik.android.stub.AddressApi;
import com.torvevik.android.stub.ApiServer;
import com.torvevik.android.stub.Store;
import com.torvevik.android.tools.CodeUtil;
import com.torvevik.android.view.WheelView;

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

import java.util.ArrayList;
import java.util.Arrays;

/** Addresses (list, add, edit, delete, default, picking one) and coupons, promotion codes, referred orders. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {
    /**
     * Started fresh in setUp; its store hands out ids, and the tests read back what it received
     * through last and received.
     */
    private ApiServer server;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        // The server must exist before newUser, which writes into server.store, and the user must
        // be in the store before App.logIn uses its login name.
        server = ApiServer.start();
        user = newUser();
        App.logIn(user.loginName, App.PASSWORD);
    }

    @After
    public void settle() {
        // Runs after every test, whatever its outcome.
        App.settle();
    }

    /** A user of this test alone, so that no other test's addresses or coupons get in the way. */
    private Store.User newUser() {
        Store.User u = new Store.User();
        // Each user gets a new store id, so the login name, own code and every seeded row tied to
        // this user are distinct from other tests'.
        u.userId = server.store.nextId();
        // "137" followed by the id zero-padded to eight digits, e.g. id 42 gives "13700000042", an
        // eleven-digit phone-like name; ids above 99999999 would make it longer.
        u.loginName = String.format("137%08d", u.userId);
        // Stored as the md5 form of App.PASSWORD, the same plain password setUp logs in with.
        u.password = CodeUtil.md5Password(App.PASSWORD);
        u.ownCode = "AD" + u.userId;
        // The shared users list is written while holding the store's monitor.
        synchronized (server.store) {
            server.store.users.add(u);
        }
        return u;
    }

    /**
     * Seeds an address straight into the stub for the current user; the detail line is the name
     * plus "路1号", and the default flag is set as given, so a test decides which address starts as
     * default.
     */
    private AddressApi.Address address(String name, String local, boolean isDefault) {
        AddressApi.Address a = new AddressApi.Address();
        a.id = server.store.nextId();
        a.userId = user.userId;
        a.name = name;
        a.mobile = "13911112222";
        a.local = local;
        a.address = name + "路1号";
        a.isDefault = isDefault;
        // Writers of the stub's static lists lock on AddressApi.class, here and in every other
        // seeding step in this class.
        synchronized (AddressApi.class) {
            AddressApi.ADDRESSES.add(a);
        }
        return a;
    }

    /**
     * Seeds a voucher for the current user. Amounts are in hundredths: 5000 shows at checkout as
     * "- ¥50.0", and a limit of 50000 means an order must reach 500 yuan.
     */
    private AddressApi.Voucher voucher(String name, int amount, int limit) {
        AddressApi.Voucher v = new AddressApi.Voucher();
        v.id = server.store.nextId();
        v.userId = user.userId;
        v.voucherName = name;
        v.voucherAmount = amount;
        v.voucherLimit = limit;
        // Times are in seconds; beginning a minute ago and ending 86400 seconds (one day) later
        // keeps the voucher valid while the test runs.
        v.voucherBeginTime = System.currentTimeMillis() / 1000 - 60;
        v.voucherEndTime = v.voucherBeginTime + 86400;
        synchronized (AddressApi.class) {
            AddressApi.VOUCHERS.add(v);
        }
        return v;
    }

    /**
     * The "from" extra selects the mode the address screen opens in; the tests show it changes,
     * for example, whether the set-default button shows and what picking a row does.
     */
    private static ActivityController<AddressManageActivity> manage(int from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class).putExtra("from", from);
        return Robolectric.buildActivity(AddressManageActivity.class, intent).setup();
    }

    /** The checkout of one seeded goods item (spec 102, 1280 yuan) as the cart opens it, with the default address shown. */
    private static ActivityController<PlaceOrderActivity> checkout() {
        // One goods line: goods 1, rule 102, count 1 at 1280, so the order total before any coupon
        // is 1280.
        NewOrderItem goods = new NewOrderItem();
        goods.setGoodsId(1);
        goods.setGoodsName("北欧实木餐桌");
        goods.setRuleid(102);
        goods.setCount(1);
        goods.setPrice(1280);
        goods.setAmount(1280);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity.class)
                .putExtra("newOrderList", new ArrayList<>(Arrays.asList(goods)));
        ActivityController<PlaceOrderActivity> controller = Robolectric.buildActivity(PlaceOrderActivity.class, intent).setup();
        View screen = controller.get().getWindow().getDecorView();
        // Returns only once the default address's receiver shows "家", so a caller must first seed
        // a default address named "家"; otherwise this wait is never met.
        App.waitFor("the default address", () -> "家".equals(text(screen, R.id.receiver_textview)));
        return controller;
    }

    private static ListAdapter rows(Activity activity, int listId) {
        // A ListView wraps its adapter in HeaderViewListAdapter once headers or footers are added;
        // unwrapping keeps counts and positions to the data rows alone.
        ListAdapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static View row(Activity activity, int listId, int position) {
        // Builds a fresh row view with no view to reuse, so it shows the adapter's current data
        // and carries the listeners the adapter sets while binding.
        return rows(activity, listId).getView(position, null, (ListView) activity.findViewById(listId));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The showing dialog that holds this view. */
    private static Dialog dialogWith(int id) {
        // getShownDialogs also keeps dialogs that were dismissed, so only one still showing is
        // returned; null means none holds the view, and callers that chain findViewById on the
        // result need one to be open.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    /** Hands the finished child's result back to its parent, as Android does when the parent comes back. */
    private static void returnTo(ActivityController<? extends Activity> parent, Activity child) {
        // The result is only read once the child has called finish.
        App.waitFor("the screen to finish", child::isFinishing);
        // Pausing, delivering the result and resuming mirrors the order in which the parent gets
        // onActivityResult when it comes back to the front.
        parent.pause();
        shadowOf(parent.get()).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        parent.resume();
    }

    /** Picks on the area wheels as a user scrolling them would: the listener hears of each settled choice. */
    private static void pickArea(int province, String provinceName) {
        WheelView wheel = (WheelView) dialogWith(R.id.province_wheelview).findViewById(R.id.province_wheelview);
        // Reads the wheel's private listener field and calls it with the chosen province index and
        // name, as a settled scroll would; the dialog's other wheels stay as they open, and the
        // tests expect index 0 to give "广东省深圳市南山区" and index 1 "浙江省宁波市江北区".
        ReflectionHelpers.<WheelView.OnWheelViewListener>getField(wheel, "listener").onSelected(province, provinceName);
        // The confirm button lives in the same dialog; clicking it hands the chosen area to the
        // screen.
        dialogWith(R.id.asure_textview).findViewById(R.id.asure_textview).performClick();
    }

    @Test
    public void anAddressIsAddedWithTheAreaPickerThenEdited() {
        ActivityController<AddressManageActivity> controller = manage(AddressManageActivity.FROM_ME_FRAGMENT);
        AddressManageActivity manage = controller.get();
        // Waiting for the list request first keeps that load from landing after the add and
        // redrawing the list.
        App.waitFor("the address list", () -> server.last("/address/getAddress.do") != null);

        manage.findViewById(R.id.add_new_address_button).performClick();
        AddNewAddressActivity add = App.next(manage, AddNewAddressActivity.class);
        type(add, R.id.name_edittext, "周小姐");
        type(add, R.id.phone_number_edittext, "13912345678");
        type(add, R.id.address_detail_edittext, "解放路8号");
        add.findViewById(R.id.address_area_layout).performClick();
        pickArea(0, "广东省");
        assertEquals("广东省深圳市南山区", text(add.getWindow().getDecorView(), R.id.address_area_note_textview));
        add.findViewById(R.id.save_textview).performClick();
        returnTo(controller, add);
        // A count of one alone is not enough: the row must also carry a non-zero id, which it has
        // only once it comes back from the server.
        App.waitFor("the new address listed", () -> rows(manage, R.id.address_listview).getCount() == 1
                && ((AddressItem) rows(manage, R.id.address_listview).getItem(0)).getAddressId() != 0);
        // The first address of a user with none becomes the default, which is how the test finds
        // it here.
        AddressApi.Address saved = AddressApi.defaultAddress(user.userId);
        assertEquals("广东省深圳市南山区", saved.local);
        assertEquals("周小姐", saved.name);

        row(manage, R.id.address_listview, 0).findViewById(R.id.edit_layout).performClick();
        EditAddressActivity edit = App.next(manage, EditAddressActivity.class);
        assertEquals("解放路8号", text(edit.getWindow().getDecorView(), R.id.address_detail_edittext));
        type(edit, R.id.address_detail_edittext, "中山路9号");
        edit.findViewById(R.id.save_textview).performClick();
        returnTo(controller, edit);
        // The list row joins the area and the detail line with a space.
        assertEquals("广东省深圳市南山区 中山路9号", text(row(manage, R.id.address_listview, 0), R.id.address_detail_textview));
        assertEquals("中山路9号", AddressApi.address(user.userId, saved.id).address);
        // Editing the detail line leaves the default flag as it was.
        assertTrue(AddressApi.address(user.userId, saved.id).isDefault);
    }

    @Test
    public void anotherAddressIsMadeDefaultAndDeletingTheDefaultPromotesTheNext() {
        AddressApi.Address home = address("家", "浙江省杭州市西湖区", true);
        AddressApi.Address office = address("公司", "浙江省宁波市海曙区", false);
        ActivityController<AddressManageActivity> controller = manage(AddressManageActivity.FROM_MY_PROFILE_ACTIVITY);
        AddressManageActivity manage = controller.get();
        App.waitFor("two addresses", () -> rows(manage, R.id.address_listview).getCount() == 2);
        App.waitForReplies(); // the screen loads twice (create and resume): a late load would undo the reorder

        // Row 1 is the non-default "公司" address; the default one is listed first.
        View second = row(manage, R.id.address_listview, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.check_address_button).getVisibility());
        second.findViewById(R.id.check_address_button).performClick();
        // Waits for both the toast and the reorder: once office is default it moves to the top of
        // the list.
        App.waitFor("设置成功", () -> App.toastShown("设置成功")
                && ((AddressItem) rows(manage, R.id.address_listview).getItem(0)).getAddressId() == office.id);
        // These are the same objects the stub holds, so their flags show what the server changed.
        assertTrue(office.isDefault);
        assertFalse(home.isDefault);

        // Row 0 is now the office, the default, so deleting it should make the remaining home
        // address default.
        row(manage, R.id.address_listview, 0).findViewById(R.id.delete_layout).performClick();
        dialogWith(R.id.asure_delete_button).findViewById(R.id.asure_delete_button).performClick();
        App.waitFor("the other address made default", () -> home.isDefault);
        assertNull(AddressApi.address(user.userId, office.id));
        assertEquals(1, rows(manage, R.id.address_listview).getCount());
        assertTrue(App.toastShown("删除成功"));
    }

    @Test
    public void aRefusedDefaultIsUndoneSoDeletingThatAddressLeavesTheDefaultAlone() {
        AddressApi.Address home = address("家", "浙江省杭州市西湖区", true);
        AddressApi.Address office = address("公司", "浙江省宁波市海曙区", false);
        AddressApi.Address store = address("仓库", "浙江省温州市鹿城区", false);
        // The office gets a three-digit mobile; the test expects the stub to refuse making this
        // address default.
        office.mobile = "123";
        AddressManageActivity manage = manage(AddressManageActivity.FROM_MY_PROFILE_ACTIVITY).get();
        App.waitFor("three addresses", () -> rows(manage, R.id.address_listview).getCount() == 3);
        App.waitForReplies();

        // Row 1 is the office; the click is expected to fail with "设置失败".
        row(manage, R.id.address_listview, 1).findViewById(R.id.check_address_button).performClick();
        App.waitFor("设置失败", () -> App.toastShown("设置失败"));
        // Row 1 is still the office, since the refused change must not reorder the list; deleting
        // it should leave the defaults untouched.
        row(manage, R.id.address_listview, 1).findViewById(R.id.delete_layout).performClick();
        dialogWith(R.id.asure_delete_button).findViewById(R.id.asure_delete_button).performClick();
        App.waitFor("删除成功", () -> App.toastShown("删除成功"));
        // Lets any request the delete set off finish before the flags are checked.
        App.waitForReplies();
        assertTrue(home.isDefault);
        assertFalse(store.isDefault);
    }

    @Test
    public void anAddressIsPickedForAnOrderALivestockPaymentAndACounsellorApplication() {
        address("家", "浙江省杭州市西湖区", true);
        AddressApi.Address office = address("公司", "浙江省宁波市海曙区", false);
        ActivityController<PlaceOrderActivity> controller = checkout();
        PlaceOrderActivity order = controller.get();

        order.findViewById(R.id.address_layout).performClick();
        AddressManageActivity pick = App.next(order, AddressManageActivity.class);
        App.waitFor("two addresses", () -> rows(pick, R.id.address_listview).getCount() == 2);
        // In this picking mode the set-default button is hidden even on the default row.
        assertEquals(View.GONE, row(pick, R.id.address_listview, 0).findViewById(R.id.check_address_button).getVisibility());
        // Clicking a row body in picking mode picks that address and finishes the screen.
        row(pick, R.id.address_listview, 1).findViewById(R.id.address_layout).performClick();
        returnTo(controller, pick);
        assertEquals("公司", text(order.getWindow().getDecorView(), R.id.receiver_textview));
        // The order shows the area and the detail line run together after its label.
        assertEquals("收货地址：浙江省宁波市海曙区公司路1号", text(order.getWindow().getDecorView(), R.id.address_textview));

        AddressManageActivity pig = manage(AddressManageActivity.FROM_PIG_PAY).get();
        App.waitFor("two addresses", () -> rows(pig, R.id.address_listview).getCount() == 2);
        row(pig, R.id.address_listview, 1).findViewById(R.id.address_layout).performClick();
        // In this mode the screen sets result code 100 with the picked item as the "item" extra,
        // rather than going back through returnTo.
        assertEquals(100, shadowOf(pig).getResultCode());
        assertEquals(office.id, ((AddressItem) shadowOf(pig).getResultIntent().getSerializableExtra("item")).getAddressId());

        AddressManageActivity counsellor = manage(AddressManageActivity.FROM_TRUSTEESHIP_AGREEMENT_ACTIVITY).get();
        App.waitFor("two addresses", () -> rows(counsellor, R.id.address_listview).getCount() == 2);
        row(counsellor, R.id.address_listview, 1).findViewById(R.id.address_layout).performClick();
        // The userId check ties the request to this test, because server.last may still hold an
        // application sent for another test's user.
        App.waitFor("the application", () -> server.last("/counselor/apply.do") != null
                && server.last("/counselor/apply.do").p("userId").equals(String.valueOf(user.userId)));
        ApiServer.Req apply = server.last("/counselor/apply.do");
        assertEquals("公司", apply.p("consignee"));
        assertEquals("浙江省宁波市海曙区公司路1号", apply.p("address"));
    }

    @Test
    public void aMalformedPhoneIsRefusedBeforeAnythingIsSent() {
        AddressManageActivity manage = manage(AddressManageActivity.FROM_ME_FRAGMENT).get();
        manage.findViewById(R.id.add_new_address_button).performClick();
        AddNewAddressActivity add = App.next(manage, AddNewAddressActivity.class);
        type(add, R.id.name_edittext, "周小姐");
        // Seven digits, too short for a mobile number, so the screen should reject it before
        // saving.
        type(add, R.id.phone_number_edittext, "1391234");
        add.findViewById(R.id.save_textview).performClick();
        assertTrue(App.toastShown("请输入正确的手机号！"));
        assertFalse(add.isFinishing());
        // Iterates over a copy, as the received list may still grow during the loop; the check is
        // that no add request carries this number.
        for (ApiServer.Req req : new ArrayList<>(server.received)) {
            assertFalse(req.path.equals("/address/add.do") && req.p("mobile").equals("1391234"));
        }
    }

    @Test
    public void myCouponsAreListedAndARedeemCodeWorksOnce() {
        // A redeem code unique to this user: 3000 hundredths off, usable from 30000 (300 yuan),
        // valid seven days.
        AddressApi.RedeemCode code = new AddressApi.RedeemCode();
        code.code = "T" + user.userId;
        code.voucherName = "满300减30";
        code.voucherAmount = 3000;
        code.voucherLimit = 30000;
        code.days = 7;
        synchronized (AddressApi.class) {
            AddressApi.REDEEM_CODES.add(code);
        }
        MyDiscountCouponActivity coupons = Robolectric.buildActivity(MyDiscountCouponActivity.class).setup().get();
        App.waitFor("the coupon list", () -> server.last("/user/getVoucher.do") != null);
        App.waitFor("no coupons", () -> coupons.findViewById(R.id.nothing_layout).getVisibility() == View.VISIBLE);
        // The exchange button stays disabled until a code is typed.
        assertFalse(coupons.findViewById(R.id.exchange_button).isEnabled());

        type(coupons, R.id.exchange_code_edittext, code.code);
        coupons.findViewById(R.id.exchange_button).performClick();
        App.waitFor("the redeemed coupon", () -> rows(coupons, R.id.discount_coupon_listview).getCount() == 1);
        assertTrue(App.toastShown("兑换成功"));
        View coupon = row(coupons, R.id.discount_coupon_listview, 0);
        assertEquals("满300减30", text(coupon, R.id.discount_title_textview));
        // 3000 hundredths shows as "30.0" and the limit of 30000 as "满300.0可用".
        assertEquals("30.0", text(coupon, R.id.discount_money_textview));
        assertEquals("满300.0可用", text(coupon, R.id.discount_note_textview));

        // The same code is still in the field, so this second try must be refused as already
        // redeemed.
        coupons.findViewById(R.id.exchange_button).performClick();
        App.waitFor("the second try refused", () -> App.toastShown("该兑换码已被兑换"));
        type(coupons, R.id.exchange_code_edittext, "NOSUCHCODE");
        coupons.findViewById(R.id.exchange_button).performClick();
        App.waitFor("an unknown code refused", () -> App.toastShown("兑换码不存在"));
        // Neither refusal adds a row to the list.
        assertEquals(1, rows(coupons, R.id.discount_coupon_listview).getCount());
    }

    @Test
    public void aCouponIsChosenAtCheckoutAndSentWithTheOrder() {
        address("家", "浙江省杭州市西湖区", true);
        // Needs an order of 2000 yuan (200000 hundredths), which the 1280 order does not reach;
        // the 50 yuan voucher needs 500 and fits.
        voucher("满2000减200", 20000, 200000);
        AddressApi.Voucher fifty = voucher("满500减50", 5000, 50000);
        ActivityController<PlaceOrderActivity> controller = checkout();
        PlaceOrderActivity order = controller.get();

        order.findViewById(R.id.discount_coupon_layout).performClick();
        UseDiscountCouponActivity use = App.next(order, UseDiscountCouponActivity.class);
        App.waitFor("two coupons", () -> rows(use, R.id.discount_coupon_listview).getCount() == 2);
        // The list order is not fixed, so big is the position of the 2000 voucher: 1 when row 0 is
        // the fifty, else 0.
        int big = ((DiscountCouponItem) rows(use, R.id.discount_coupon_listview).getItem(0)).getId() == fifty.id ? 1 : 0;
        row(use, R.id.discount_coupon_listview, big).findViewById(R.id.discount_layout).performClick();
        // Picking a voucher whose limit the order misses shows a toast and keeps the screen open.
        assertTrue(App.toastShown("未达到满减条件"));
        assertFalse(use.isFinishing());
        // 1 - big is the position of the fifty voucher.
        row(use, R.id.discount_coupon_listview, 1 - big).findViewById(R.id.discount_layout).performClick();
        returnTo(controller, use);
        assertEquals("- ¥50.0", text(order.getWindow().getDecorView(), R.id.discount_coupon_textview));

        // Chooses the third-party payment way, then confirms the order.
        order.findViewById(R.id.place_order_activity_ll_third_pay).performClick();
        order.findViewById(R.id.asure_edit_button).performClick();
        App.waitFor("the order sent", () -> server.last("/pay/submit.do") != null
                && server.last("/pay/submit.do").p("userId").equals(String.valueOf(user.userId)));
        ApiServer.Req pay = server.last("/pay/submit.do");
        assertTrue(pay.p("payMsg"), pay.p("payMsg").contains("\"voucherId\":" + fifty.id));
        // 1280 minus the 50 yuan voucher gives 1230.0.
        assertEquals("1230.0", pay.p("amount"));
        // The stub marks the voucher as used once the order is paid with it.
        App.waitFor("the coupon used up", () -> fifty.voucherStatus == 1);
    }

    @Test
    public void aPromotionCodeIsAppliedForThenListedAndCopied() {
        // A second user whose login name serves as the customer's phone number for the
        // application.
        Store.User customer = newUser();
        ApplyDiscountCodeActivity apply = Robolectric.buildActivity(ApplyDiscountCodeActivity.class).setup().get();
        type(apply, R.id.name_edittext, "吴女士");
        type(apply, R.id.telephone_edittext, customer.loginName);
        apply.findViewById(R.id.city_layout).performClick();
        pickArea(1, "浙江省");
        // Reopening the picker and cancelling must keep the area chosen just before, as the stored
        // address below shows.
        apply.findViewById(R.id.city_layout).performClick();
        dialogWith(R.id.cancel_textview).findViewById(R.id.cancel_textview).performClick();
        type(apply, R.id.address_edittext, "翠苑一区");
        apply.findViewById(R.id.apply_button).performClick();
        App.waitFor("the code", () -> dialogWith(R.id.dialog_content_textview) != null);
        String shown = text(dialogWith(R.id.dialog_content_textview).getWindow().getDecorView(), R.id.dialog_content_textview);
        AddressApi.PromotionCode code = null;
        // Scans a copy of the codes and keeps the last one issued to the customer's phone.
        for (AddressApi.PromotionCode p : new ArrayList<>(AddressApi.PROMOTION_CODES)) {
            code = customer.loginName.equals(p.cellphone) ? p : code;
        }
        assertEquals("优惠码：" + code.promotionCode, shown);
        // The code belongs to the user who applied, not to the customer.
        assertEquals(user.userId, code.userId);
        assertEquals("浙江省宁波市江北区", code.address);
        dialogWith(R.id.dialog_asure_button).findViewById(R.id.dialog_asure_button).performClick();

        // A second application for the same phone is expected to be refused.
        type(apply, R.id.name_edittext, "吴女士");
        type(apply, R.id.telephone_edittext, customer.loginName);
        apply.findViewById(R.id.city_layout).performClick();
        pickArea(1, "浙江省");
        type(apply, R.id.address_edittext, "翠苑一区");
        apply.findViewById(R.id.apply_button).performClick();
        App.waitFor("the refusal", () -> dialogWith(R.id.dialog_content_textview) != null);
        assertEquals("该手机号已存在有效优惠码",
                text(dialogWith(R.id.dialog_content_textview).getWindow().getDecorView(), R.id.dialog_content_textview));
        dialogWith(R.id.dialog_asure_button).findViewById(R.id.dialog_asure_button).performClick();

        apply.findViewById(R.id.apply_record_textview).performClick();
        ApplyRecordActivity records = App.next(apply, ApplyRecordActivity.class);
        App.waitFor("the record", () -> rows(records, R.id.apply_record_listview).getCount() == 1);
        View record = row(records, R.id.apply_record_listview, 0);
        assertEquals(code.promotionCode, text(record, R.id.code_textview));
        // An unused code's status text invites a long press to copy.
        assertEquals("可使用 长按复制", text(record, R.id.status_textview));
        // A long press on the row copies its code to the clipboard.
        record.findViewById(R.id.item_layout).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) records.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.promotionCode, clipboard.getText().toString());
    }

    @Test
    public void referredOrdersAreListedAndOneOpened() {
        // A code of this user; status 2 and the referred order's statuses are the values the
        // detail screen is checked against below.
        AddressApi.PromotionCode code = new AddressApi.PromotionCode();
        code.id = server.store.nextId();
        code.userId = user.userId;
        code.promotionCode = "R" + user.userId;
        code.name = "郑先生";
        code.cellphone = "13955556666";
        code.status = 2;
        AddressApi.ReferredOrder referred = new AddressApi.ReferredOrder();
        referred.id = server.store.nextId();
        referred.promotionCode = code.promotionCode;
        referred.status = 5;
        referred.name = "郑先生";
        // Amounts in hundredths: 239900 shows as "¥ 2399.0" and the 12000 withdrawal as "¥120.0".
        referred.amount = 239900;
        referred.withdrawMoney = 12000;
        // Withdraw status 0 is expected to show as "待发放".
        referred.withdrawStatus = 0;
        referred.createTime = System.currentTimeMillis() / 1000;
        synchronized (AddressApi.class) {
            AddressApi.PROMOTION_CODES.add(code);
            AddressApi.REFERRED_ORDERS.add(referred);
        }
        OrderRecordActivity list = Robolectric.buildActivity(OrderRecordActivity.class).setup().get();
        App.waitFor("the referred order", () -> rows(list, R.id.order_record_listview).getCount() == 1);
        // The list row shows the withdrawal amount, not the order amount.
        assertEquals("¥120.0", text(row(list, R.id.order_record_listview, 0), R.id.money_textview));

        row(list, R.id.order_record_listview, 0).findViewById(R.id.item_layout).performClick();
        OrderRecordDetailActivity detail = App.next(list, OrderRecordDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        App.waitFor("the detail", () -> text(screen, R.id.discount_code_textview).equals(code.promotionCode));
        // The order number shown is the record id plus 10000000, e.g. id 57 shows as "10000057".
        assertEquals(String.valueOf(referred.id + 10000000), text(screen, R.id.order_code_textview));
        // Order status 5 is expected to show as "已完成".
        assertEquals("已完成", text(screen, R.id.order_status_textview));
        assertEquals("¥ 2399.0", text(screen, R.id.order_money));
        assertEquals("13955556666", text(screen, R.id.telephone_textview));
        assertEquals("待发放", text(screen, R.id.rebate_status_textview));
    }
}
