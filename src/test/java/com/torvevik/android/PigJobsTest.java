/*
 * Drives the app's livestock screens under Robolectric against an in-process ApiServer, checking
 * both what each screen shows and what the server's order, stock, address and user stores hold
 * afterwards. Helpers seed users and addresses straight into those stores, log in through App, and
 * place or pay orders through the app's HttpsHelper, reading each posted Message back through
 * Replies. Each test builds an activity, taps through it with click so the main looper runs
 * between taps, waits with App.waitFor on conditions that arriving replies make true, and follows
 * started activities with App.next. PigApi's ORDERS and STOCK are static and are read under the
 * PigApi class lock, and App.settle runs after each test.
 */
package com.torvevik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.torvevik.android.activity.AddressManageActivity;
import com.torvevik.android.activity.AdvanceDeliverActivity;
import com.torvevik.android.activity.AgreementActivity;
import com.torvevik.android.activity.ApplyConditionActivity;
import com.torvevik.android.activity.DeliveRecordActivity;
import com.torvevik.android.activity.LogiscDetailsActivity;
import com.torvevik.android.activity.MainActivity;
import com.torvevik.android.activity.MyPigActivity;
import com.torvevik.android.activity.PigAgreementActivity;
import com.torvevik.android.activity.PigGiftActivity;
import com.torvevik.android.activity.PigNoPayActivity;
import com.torvevik.android.activity.PigPayActivity;
import com.torvevik.android.activity.ProduceDetailsActivity;
import com.torvevik.android.activity.TrusteeshipActivity;
import com.torvevik.android.activity.Trusteeship2Activity;
import com.torvevik.android.activity.VerifiedActivity;
import com.torvevik.android.activity.VerifyResultActivity;
import com.torvevik.android.entity.TrusteeshipApplyInfo;
import com.torvevik.android.fragment.FirsChickFragment;
import com.torvevik.android.fragment.FirstMarketFragment;
import com.torvevik.android.fragment.HomePageFragment;
import com.torvevik.android.server.HttpsHelper;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.entity.PigPayBean;
import com.torvevik.android.stub.AddressApi;
import com.torvevik.android.stub.ApiServer;
import com.torvevik.android.stub.OrderApi;
import com.torvevik.android.stub.PigApi;
import com.torvevik.android.stub.Store;
import com.torvevik.android.tools.CodeUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Livestock home page, buying and paying, unpaid orders, holdings, gifts, early delivery, counsellors. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PigJobsTest {
    /**
     * A server started afresh for each test; its store hands out ids and holds the users the tests
     * add.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // ButterKnife's click debouncer is static and turns itself on again only through the looper
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void settle() {
        // Runs after every test, failing ones included, so what App.settle handles cannot carry
        // into the next test.
        App.settle();
    }

    /** A tap, then the looper runs, as between two taps of a user. */
    private static void click(View view) {
        // performClick runs the listener at once; idling afterwards runs whatever it posted,
        // including the debouncer turning itself back on, so a second tap in the same test is not
        // dropped.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A user of this test's own, logged in through the app; verified users get a real name and ID. */
    private Store.User newUser(boolean verified) {
        // Drawing the id and adding the user under the store's monitor keeps the two steps
        // together for any other code that locks the store.
        Store.User u = new Store.User();
        synchronized (server.store) {
            u.userId = server.store.nextId();
            // Eleven digits while userId stays below 9000: for userId 5, 1000 + 5 = 1005 gives
            // "13920001005".
            u.loginName = "1392000" + (1000 + u.userId);
            // The stored password is the app's own md5 form of App.PASSWORD, so the login below
            // with the plain password matches it.
            u.password = CodeUtil.md5Password(App.PASSWORD);
            u.ownCode = "PG" + u.userId;
            if (verified) {
                u.realName = "林小红";
                // The ID comes from the user id, so later verification screens can type the same
                // value with idCard(u.userId).
                u.idCard = idCard(u.userId);
            }
            server.store.users.add(u);
        }
        // Logging in last, once the user is in the store, makes this user the one the app's later
        // requests act for; each newUser call replaces the previous login.
        App.logIn(u.loginName, App.PASSWORD);
        return u;
    }

    /** A valid ID number (GB 11643 check character) made from n. */
    private static String idCard(int n) {
        // A fixed ten-digit prefix plus n padded to seven digits: 17 digits while n stays below
        // ten million.
        String body = "1101051990" + String.format("%07d", n);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Each digit is weighted and the sum modulo 11 picks the check character from the table;
        // for n = 1 the sum is 108, 108 % 11 = 9, and index 9 of the table is '3'.
        for (int k = 0; k < 17; k++) {
            sum += (body.charAt(k) - '0') * w[k];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    private void addAddress(Store.User u) {
        // Stored straight into AddressApi's static list and marked default; the pay screen later
        // shows this address as the receiver's.
        AddressApi.Address a = new AddressApi.Address();
        a.id = server.store.nextId();
        a.userId = u.userId;
        a.name = "林小红";
        a.mobile = "13912345678";
        a.local = "广东省广州市天河区";
        a.address = "体育西路100号";
        a.isDefault = true;
        // AddressApi's list is guarded by its class lock, as PigApi's orders are by PigApi's.
        synchronized (AddressApi.class) {
            AddressApi.ADDRESSES.add(a);
        }
    }

    /** Orders a batch through the app's own helper as the logged-in user; paid=true pays for it. */
    private static PigApi.Order order(int batchId, String batch, String price, int count, int bizType, boolean paid) {
        // Replies collects the Message the helper posts back, and await blocks until it comes.
        Replies replies = new Replies();
        HttpsHelper.postPigpay(replies, "" + batchId, "" + count, "", batch, "12", price, "广东省广州市天河区体育西路100号",
                "广东省广州市天河区", "13912345678", "林小红", "2", bizType);
        Message m = replies.await();
        // The reply's obj is then read as a PigPayBean.DataBean carrying the new order's id; any
        // other code fails the test here.
        assertEquals(1040, m.what);
        int id = ((PigPayBean.DataBean) m.obj).getOrderId();
        PigApi.Order order = null;
        synchronized (PigApi.class) {
            // Scans the whole list under the PigApi lock and keeps the last order whose id
            // matches.
            for (PigApi.Order o : PigApi.ORDERS) {
                order = o.id == id ? o : order;
            }
        }
        if (paid) {
            // Alipay reports the order paid, which only a test can make happen; then the app's own call
            OrderApi.ALIPAY_PAID.add(order.orderNumber);
            HttpsHelper.pigPaySuccess(replies, "" + id);
            // The same Replies is awaited again, now for the answer to the success call.
            assertEquals(1048, replies.await().what);
        }
        return order;
    }

    private static int stock(int batchId) throws Exception {
        synchronized (PigApi.class) {
            // STOCK is private, so it is read by reflection; the Integer for batchId is unboxed to
            // the units left at the moment of the call.
            return ReflectionHelpers.<java.util.Map<Integer, Integer>>getStaticField(PigApi.class, "STOCK").get(batchId);
        }
    }

    private static String text(View root, int id) {
        // Casts to TextView, so the id must name a TextView or a subclass such as EditText within
        // the given tree.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Binds row position of the list's adapter to a fresh holder, as the list would show it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // A fresh holder rather than the one on screen, so this works whether or not the list has
        // laid out, and each call returns a new view bound to the adapter's current data with the
        // listeners binding sets.
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is made for the position's view type, so header and item rows each get their
        // own layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The activity's fragment of this type, once its pager has made it and its view. */
    private static View fragmentView(android.support.v4.app.FragmentActivity a, Class<? extends Fragment> type) {
        // One-element array because the lambda can only capture effectively final locals.
        final View[] view = new View[1];
        App.waitFor("a " + type.getSimpleName(), () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Only a fragment whose view exists counts; if several match, the last one in the
                // manager's list wins.
                if (type.isInstance(f) && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    private static Dialog dialogWith(int id) {
        // Goes through every dialog shown so far and returns the first still showing that contains
        // the id, or null, which callers use as a wait condition.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    private static String webUrl(Activity a, int container) {
        // The WebView must be the container's first child; its shadow gives the last URL loaded
        // into it.
        return shadowOf((WebView) ((FrameLayout) a.findViewById(container)).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void homePageListsBatchesPagesOnRefreshesAndOpensOne() throws Exception {
        // Glide keeps one engine per process: a load of the banner that an earlier test's main screen left
        // unfinished would hold this one, so start from a fresh engine as a fresh process would
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the pig tab moves the main pager to page 2, where the home page fragment lives.
        click(main.findViewById(R.id.pig_layout));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        View page = fragmentView(main, HomePageFragment.class);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerview);
        // the header and the first ten of the twelve batches
        App.waitFor("the first page", () -> list.getAdapter().getItemCount() == 11);
        // Row 0 is the header, so row 1 is the first batch, whose remaining count is checked
        // against STOCK live, and row 3 the third, expected sold out.
        assertEquals("黑毛土猪仔猪", text(row(list, 1), R.id.tv_goodsName));
        assertEquals("剩余 " + stock(1), text(row(list, 1), R.id.tv_count));
        assertEquals("已售罄", text(row(list, 3), R.id.tv_count));
        ImageView banner = (ImageView) page.findViewById(R.id.iv_home);
        // Waits until Glide has set its decoded bitmap on the banner, so the picture below shows
        // it.
        App.waitFor("the banner", () -> banner.getDrawable() instanceof GlideBitmapDrawable);
        App.picture(main, "pig-home");

        SmartRefreshLayout refresh = (SmartRefreshLayout) page.findViewById(R.id.refreshLayout);
        // The listeners are read from the layout's fields and called directly, which triggers
        // load-more and refresh without simulating a drag.
        ReflectionHelpers.<OnLoadmoreListener>getField(refresh, "loadmoreListener").onLoadmore(refresh);
        // 13 is the header plus all twelve batches once the second page is in.
        App.waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // Refreshing reloads from the first page, so the count drops back to 11.
        App.waitFor("the refresh", () -> list.getAdapter().getItemCount() == 11);

        // Row 2 is the second batch; tapping it starts the details screen with breed id 2 and its
        // business label.
        row(list, 2).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ProduceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("breedId", 0));
        assertEquals("小鸡", details.getStringExtra("bizTypeInfo"));
    }

    private ProduceDetailsActivity details(int breedId, String bizTypeInfo, int expectedStatus) {
        // the screen keeps its state in static fields: start from none, as a fresh process would
        ReflectionHelpers.setStaticField(ProduceDetailsActivity.class, "status", 0);
        ReflectionHelpers.setStaticField(ProduceDetailsActivity.class, "islogin", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProduceDetailsActivity.class)
                .putExtra("breedId", breedId).putExtra("bizTypeInfo", bizTypeInfo)
                .putExtra("contractIntroduce", "http://api.shop.example/pig/intro.html?bizType=1");
        ProduceDetailsActivity details = Robolectric.buildActivity(ProduceDetailsActivity.class, intent).setup().get();
        // Both fields are filled in as replies arrive, so the wait polls them through reflection
        // until status matches and islogin is 1.
        App.waitFor("the batch and the buyer's state", () -> (int) ReflectionHelpers.getStaticField(ProduceDetailsActivity.class, "status") == expectedStatus
                && (int) ReflectionHelpers.getStaticField(ProduceDetailsActivity.class, "islogin") == 1);
        return details;
    }

    @Test
    public void buyingABatchGoesThroughVerificationContractAndAnUnpaidAlipayPayment() throws Exception {
        // An unverified buyer, so the purchase has to pass through verification.
        Store.User u = newUser(false);
        addAddress(u);
        // Measured before any purchase, so the end can check a drop of exactly 2.
        int before = stock(1);
        ProduceDetailsActivity details = details(1, "小猪", 2);
        // 1280.00 per unit; one tap on add makes 2 units, 2 × 1280 = 2560.00.
        assertEquals("￥1280.00", text(details, R.id.tv_piginfo_price));
        click(details.findViewById(R.id.tv_buypig));
        PopupWindow pop = ReflectionHelpers.getField(details, "pop");
        assertTrue(pop.isShowing());
        click(pop.getContentView().findViewById(R.id.btn_pigpop_add));
        assertEquals("￥2560.00", text(pop.getContentView(), R.id.tv_pigpop_money));
        // more digits than an int holds ask for more than the stock
        ((EditText) pop.getContentView().findViewById(R.id.et_pigpop)).setText("99999999999");
        // The field is clamped back to the stock left, before, instead of keeping the typed value.
        assertEquals(String.valueOf(before), text(pop.getContentView(), R.id.et_pigpop));
        pop.dismiss();
        // after a pull to refresh the buy button uses the other pop-up
        details.onRefresh();
        // fresh1 turning 1 marks the refresh done; the buy button then shows pop1, which starts
        // again at one unit, 1280.00.
        App.waitFor("the refresh", () -> (int) ReflectionHelpers.getStaticField(ProduceDetailsActivity.class, "fresh1") == 1);
        click(details.findViewById(R.id.tv_buypig));
        PopupWindow pop1 = ReflectionHelpers.getField(details, "pop1");
        assertTrue(pop1.isShowing());
        assertEquals("￥1280.00", text(pop1.getContentView(), R.id.tv_pigpop_money));
        // One add makes 2 units again, the quantity the contract URL below must carry.
        click(pop1.getContentView().findViewById(R.id.btn_pigpop_add));
        click(pop1.getContentView().findViewById(R.id.tv_pigpop_submit));

        // Without a verified identity, submitting leads to verification first; the ID typed is the
        // one idCard gives this user.
        VerifiedActivity verified = App.next(details, VerifiedActivity.class);
        ((EditText) verified.findViewById(R.id.et_verifi_num)).setText(idCard(u.userId));
        ((EditText) verified.findViewById(R.id.et_verifi_name)).setText("林小红");
        click(verified.findViewById(R.id.tv_verifi_submit));

        PigAgreementActivity agreement = App.next(verified, PigAgreementActivity.class);
        String contract = webUrl(agreement, R.id.agreement_activity_fl_web_content);
        assertTrue(contract, contract.startsWith("http://api.shop.example/pigSpecies/contract.html?breedId=1&"));
        assertTrue(contract, contract.endsWith("&A_purchaseQuantity=2"));
        click(agreement.findViewById(R.id.agreement_activity_tv_confirm));

        PigPayActivity pay = App.next(agreement, PigPayActivity.class);
        App.waitFor("the buyer", () -> text(pay, R.id.tv_pigpay_username).equals("林小红"));
        assertEquals("您将认购小猪", text(pay, R.id.tv_rengou));
        // Characters 10 to 13 of the 18-character ID are replaced by four asterisks; the rest show
        // as entered.
        assertEquals(idCard(u.userId).substring(0, 10) + "****" + idCard(u.userId).substring(14), text(pay, R.id.tv_pigpay_useridcard));
        assertEquals("广东省广州市天河区体育西路100号", text(pay, R.id.tv_pigpay_receiveradress));
        assertEquals("￥2560.00", text(pay, R.id.tv_pigpay_total));
        assertEquals("实木床头柜", text(pay, R.id.tv_pigpay_giftname));
        App.picture(pay, "pig-pay");

        // The invoice dialog is found by its confirm button; a title set to the buyer's name then
        // shows as a personal invoice.
        click(pay.findViewById(R.id.ll_pigpay_invoice));
        Dialog invoice = dialogWith(R.id.asure_button);
        ((EditText) invoice.findViewById(R.id.invoice_title_edittext)).setText("林小红");
        click(invoice.findViewById(R.id.asure_button));
        assertEquals("个人 林小红", text(pay, R.id.tv_pigpay_invoice));

        click(pay.findViewById(R.id.tv_pigpay_submit));
        click(dialogWith(R.id.zhifubao_pay_button).findViewById(R.id.zhifubao_pay_button));
        // the served Alipay SDK answers unpaid: the failure dialog, and the order waits unpaid
        App.waitFor("the payment's answer", () -> dialogWith(R.id.see_order_button) != null);
        assertNull(dialogWith(R.id.see_order_button).findViewById(R.id.pay_money_textview));
        // The newest order is the one just made: this user's, two units, the invoice title, and
        // state still 0 after the unpaid answer.
        PigApi.Order o = PigApi.ORDERS.get(PigApi.ORDERS.size() - 1);
        assertEquals(u.userId, o.userId);
        assertEquals(0, o.state);
        assertEquals(2, o.count);
        assertTrue(o.invoice.contains("林小红"));
        // Stock dropped by the 2 units when the order was placed, though it is unpaid.
        assertEquals(before - 2, stock(1));

        // See order opens the unpaid-order screen with this order's number as its extra.
        click(dialogWith(R.id.see_order_button).findViewById(R.id.see_order_button));
        Intent unpaid = shadowOf(pay).getNextStartedActivity();
        assertEquals(PigNoPayActivity.class.getName(), unpaid.getComponent().getClassName());
        assertEquals(o.orderNumber, unpaid.getStringExtra("orderNo"));
    }

    @Test
    public void anUnpaidOrderCountsDownAndCanBePaidAgainCancelledOrDeleted() throws Exception {
        newUser(true);
        // Three units at 60.0 on batch 2, placed before stock is measured, so before already
        // excludes them.
        PigApi.Order o = order(2, "8", "60.0", 3, 2, false);
        int before = stock(2);
        // With that order outstanding, the details screen reaches status 3 and its buy button
        // opens the unpaid-order screen instead of a pop-up.
        ProduceDetailsActivity details = details(2, "小鸡", 3);
        click(details.findViewById(R.id.tv_buypig));
        PigNoPayActivity unpaid = App.next(details, PigNoPayActivity.class);
        App.waitFor("the order", () -> text(unpaid, R.id.tv_pigpay_order).equals(o.orderNumber));
        // 3 × 60.0 = 180.00.
        assertEquals("￥180.00", text(unpaid, R.id.tv_pigpay_total));
        App.picture(unpaid, "pig-unpaid");
        // Minutes and seconds, expected at 29 or 30 minutes since the order was just placed.
        App.waitFor("the countdown", () -> text(unpaid, R.id.tv_pigpay_time).matches("(29|30):\\d\\d"));

        click(unpaid.findViewById(R.id.tv_pigpay_submit));
        click(dialogWith(R.id.zhifubao_pay_button).findViewById(R.id.zhifubao_pay_button));
        App.waitFor("the payment's answer", () -> dialogWith(R.id.see_order_button) != null);
        // Paying again posts the total to rePay.do; the unpaid Alipay answer leaves state 0.
        assertEquals("180.00", server.last("/pigSpecies/rePay.do").p("totalPrice"));
        assertEquals(0, o.state);
        click(dialogWith(R.id.see_order_button).findViewById(R.id.see_order_button));

        // Cancelling finishes the screen, sets state 6 and returns the 3 units: before + 3.
        click(unpaid.findViewById(R.id.tv_pigpay_cancle));
        App.waitFor("the cancel", unpaid::isFinishing);
        assertTrue(App.toastShown("订单已取消"));
        assertEquals(6, o.state);
        assertEquals(before + 3, stock(2));

        // A second order takes one unit; deleting it must return that unit, so stock is before + 3
        // again and the order leaves ORDERS.
        PigApi.Order other = order(2, "8", "60.0", 1, 2, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PigNoPayActivity.class)
                .putExtra("orderNo", other.orderNumber).putExtra("type", 2);
        PigNoPayActivity second = Robolectric.buildActivity(PigNoPayActivity.class, intent).setup().get();
        App.waitFor("the order", () -> text(second, R.id.tv_pigpay_order).equals(other.orderNumber));
        click(second.findViewById(R.id.tv_pigpay_delete));
        App.waitFor("the delete", second::isFinishing);
        assertFalse(PigApi.ORDERS.contains(other));
        assertEquals(before + 3, stock(2));
    }

    @Test
    public void cancellingAnOrderThatHasNotLoadedSendsNothing() throws Exception {
        newUser(true);
        // "000" matches no order, so the screen never holds one to cancel.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PigNoPayActivity.class).putExtra("orderNo", "000");
        PigNoPayActivity unpaid = Robolectric.buildActivity(PigNoPayActivity.class, intent).setup().get();
        // Waits for the load's reply before taking the baseline, so that reply cannot land after
        // it.
        App.waitForReplies();
        ApiServer.Req before = server.last("/pigSpecies/deleteOrder.do");
        click(unpaid.findViewById(R.id.tv_pigpay_cancle));
        App.waitForReplies();
        // assertSame compares the last recorded request by identity: the same object means no new
        // deleteOrder.do request arrived.
        assertSame(before, server.last("/pigSpecies/deleteOrder.do"));
    }

    @Test
    public void anOrderNotPaidInTimeIsClosedAndItsStockReturns() throws Exception {
        newUser(true);
        // Measured ahead of ordering, so after the timeout the stock must be back to it exactly.
        int before = stock(4);
        PigApi.Order o = order(4, "10", "1050.0", 2, 1, false);
        // An overTime one millisecond in the past makes the order overdue as soon as the screen
        // loads it.
        o.overTime = System.currentTimeMillis() - 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PigNoPayActivity.class).putExtra("orderNo", o.orderNumber);
        PigNoPayActivity unpaid = Robolectric.buildActivity(PigNoPayActivity.class, intent).setup().get();
        final Intent[] next = new Intent[1];
        // Each poll saves the next started activity in the array, so the check below can see it is
        // the main screen.
        App.waitFor("the home page", () -> (next[0] = shadowOf(unpaid).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(App.toastShown("支付已超时"));
        assertEquals(6, o.state);
        assertEquals(before, stock(4));
    }

    @Test
    public void orderingMoreThanTheStockLeftIsRefused() throws Exception {
        newUser(true);
        Replies replies = new Replies();
        // One unit more than batch 6 has left.
        HttpsHelper.postPigpay(replies, "6", "" + (stock(6) + 1), "", "9", "14", "1880.0", "广东省广州市天河区体育西路100号",
                "广东省广州市天河区", "13912345678", "林小红", "2", 1);
        Message m = replies.await();
        // A different reply code, with a String obj holding the refusal text instead of a placed
        // order's DataBean.
        assertEquals(1060, m.what);
        assertTrue(((String) m.obj).startsWith("库存不足"));
    }

    @Test
    public void anEmptyInvoiceTitleIsRefusedAndNothingIsSet() {
        // No user or order is needed: the invoice dialog opens on a bare pay screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PigPayActivity.class).putExtra("type", 1);
        PigPayActivity pay = Robolectric.buildActivity(PigPayActivity.class, intent).setup().get();
        click(pay.findViewById(R.id.ll_pigpay_invoice));
        Dialog invoice = dialogWith(R.id.asure_button);
        // Confirming with the title left empty must show the prompt toast, keep the dialog open
        // and leave the invoice label without a personal title.
        click(invoice.findViewById(R.id.asure_button));
        assertTrue(App.toastShown("请输入发票抬头"));
        assertTrue(invoice.isShowing());
        assertFalse(text(pay, R.id.tv_pigpay_invoice).contains("个人"));
    }

    @Test
    public void holdingsAreListedByTypeAndAnUnpaidOneCanBeDeleted() throws Exception {
        newUser(true);
        // Four orders: a paid pig on batch 1, an unpaid pig on batch 4, four paid chicks and two
        // unpaid chicks on batch 5.
        PigApi.Order held = order(1, "12", "1280.0", 1, 1, true);
        PigApi.Order unpaid = order(4, "10", "1050.0", 1, 1, false);
        PigApi.Order chick = order(5, "7", "45.0", 4, 2, true);
        PigApi.Order owed = order(5, "7", "45.0", 2, 2, false);
        Trusteeship2Activity types = Robolectric.buildActivity(Trusteeship2Activity.class).setup().get();
        RecyclerView typeList = (RecyclerView) types.findViewById(R.id.recyclerview);
        // Two business types; row 0 opens the pig holdings.
        App.waitFor("the business types", () -> typeList.getAdapter().getItemCount() == 2);
        row(typeList, 0).performClick();

        MyPigActivity pigs = App.next(types, MyPigActivity.class);
        RecyclerView list = (RecyclerView) fragmentView(pigs, FirstMarketFragment.class).findViewById(R.id.first_market_fragment_recyclerview);
        App.waitFor("the holdings", () -> list.getAdapter().getItemCount() == 2);
        // Row 0 is the unpaid pig at 1050.00, row 1 the paid one with one unit left.
        assertEquals("￥1050.00", text(row(list, 0), R.id.tv_rengou));
        assertEquals("1", text(row(list, 1), R.id.inflate_first_market_list_item_remian_count));
        App.picture(pigs, "pig-holdings");
        // Once the unpaid row is deleted, one row is left, so row 0 is now the paid order and its
        // gift button must carry its id.
        click(row(list, 0).findViewById(R.id.inflate_first_market_list_item_tv_wait_for_pay_delete));
        App.waitFor("the delete", () -> list.getAdapter().getItemCount() == 1);
        assertFalse(PigApi.ORDERS.contains(unpaid));

        click(row(list, 0).findViewById(R.id.inflate_first_market_list_item_iv_gift));
        Intent gift = shadowOf(pigs).getNextStartedActivity();
        assertEquals(PigGiftActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals(held.id, gift.getIntExtra("orderId", 0));

        // Row 1 of the type list opens the chick holdings in a second MyPigActivity.
        row(typeList, 1).performClick();
        MyPigActivity chicks = App.next(types, MyPigActivity.class);
        RecyclerView chickList = (RecyclerView) fragmentView(chicks, FirsChickFragment.class).findViewById(R.id.first_market_fragment_recyclerview);
        App.waitFor("the chicks", () -> chickList.getAdapter().getItemCount() == 2);
        // The chick rows' order is not fixed here, so at is the paid order's position and 1 - at
        // the unpaid one's.
        int at = ((com.torvevik.android.adapter.FirstMarketAdapter) chickList.getAdapter()).getDatas().get(0).getId() == chick.id ? 0 : 1;
        assertEquals("4", text(row(chickList, at), R.id.inflate_first_market_list_item_tv_count));
        click(row(chickList, 1 - at).findViewById(R.id.inflate_first_market_list_item_tv_pay));
        PigNoPayActivity pay = App.next(chicks, PigNoPayActivity.class);
        assertEquals(owed.orderNumber, pay.getIntent().getStringExtra("orderNo"));
        // Pay on the unpaid chick row opens the unpaid screen for that order, labelled for chicks.
        assertEquals("您将认购小鸡", text(pay, R.id.tv_info));
    }

    @Test
    public void aSentGiftShowsItsWaybillAndItsReceiptCanBeConfirmed() {
        newUser(true);
        PigApi.Order held = order(1, "12", "1280.0", 1, 1, true);
        // Gift fields set straight on the stored order: status 2 with a courier and waybill, which
        // the row must show as shipped.
        held.giftStatus = 2;
        held.giftExpressName = "顺丰速运";
        held.waybill = "SF1234567890";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PigGiftActivity.class).putExtra("orderId", held.id)
                .putExtra("orderTime", "2026-12-01");
        PigGiftActivity gift = Robolectric.buildActivity(PigGiftActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) gift.findViewById(R.id.pig_gift_activity_recyclerview);
        App.waitFor("the gift", () -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("已发货", text(row, R.id.tv_state));
        assertEquals("实木床头柜", text(row, R.id.tv_goodsName));

        // The logistics screen reads the courier and waybill set above.
        click(row.findViewById(R.id.btn_check_logistics));
        LogiscDetailsActivity logistics = App.next(gift, LogiscDetailsActivity.class);
        assertEquals("顺丰速运", text(logistics, R.id.tv_company));
        assertEquals("SF1234567890", text(logistics, R.id.tv_code));

        // The same row view is tapped again since its listeners stay bound; confirming finishes
        // the screen and moves giftStatus from 2 to 3.
        click(row.findViewById(R.id.btn_confirm));
        App.waitFor("the receipt", gift::isFinishing);
        assertEquals(3, held.giftStatus);
    }

    @Test
    public void anEarlyDeliveryIsConfirmedRefreshesTheChickListAndIsRecorded() {
        newUser(true);
        // Five paid chicks at 60.0 on batch 2.
        PigApi.Order chick = order(2, "8", "60.0", 5, 2, true);
        // Opened directly with bizType 2, skipping the type list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPigActivity.class).putExtra("bizType", 2)
                .putExtra("bizTypeInfo", "小鸡");
        MyPigActivity chicks = Robolectric.buildActivity(MyPigActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) fragmentView(chicks, FirsChickFragment.class).findViewById(R.id.first_market_fragment_recyclerview);
        App.waitFor("the chicks", () -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.inflate_first_market_list_item_tv_advance_deliver));

        AgreementActivity confirm = App.next(chicks, AgreementActivity.class);
        assertTrue(webUrl(confirm, R.id.agreement_activity_fl_web_content).startsWith("http://api.shop.example/pig/deliver.html?bizType=2"));
        // The agreement's box is ticked before confirm is tapped.
        click(confirm.findViewById(R.id.agreement_activity_ll_check));
        click(confirm.findViewById(R.id.agreement_activity_tv_confirm));
        AdvanceDeliverActivity deliver = App.next(confirm, AdvanceDeliverActivity.class);
        // One tap of add; the before and after amounts must then read 72.00 and 108.00.
        click(deliver.findViewById(R.id.btn_add));
        assertEquals("72.00", text(deliver, R.id.tv_before_edu));
        assertEquals("108.00", text(deliver, R.id.tv_after_edu));
        // Confirm opens a two-button dialog whose own confirm sends the request.
        click(deliver.findViewById(R.id.advance_deliver_activity_tv_confirm));
        click(dialogWith(R.id.inflate_two_btn_dialog_tv_confirm).findViewById(R.id.inflate_two_btn_dialog_tv_confirm));
        // Success is announced by the REFRESH_MY_CHICK_ACTIVITY broadcast; each poll scans every
        // broadcast sent so far.
        App.waitFor("the refresh broadcast", () -> {
            for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if (AdvanceDeliverActivity.REFRESH_MY_CHICK_ACTIVITY.equals(sent.getAction())) {
                    return true;
                }
            }
            return false;
        });
        assertTrue(App.toastShown("提前交割确认成功"));
        // Remaining count goes from 5 to 3, two units delivered, the count the record below shows.
        assertEquals(3, chick.remainCount);
        // Each row(list, 0) call binds fresh, so the wait sees the list once it has reloaded after
        // the broadcast.
        App.waitFor("the list refreshed", () -> text(row(list, 0), R.id.inflate_first_market_list_item_remian_count).equals("3"));

        click(row(list, 0).findViewById(R.id.inflate_first_market_list_item_look_count));
        DeliveRecordActivity records = App.next(chicks, DeliveRecordActivity.class);
        ListView rows = (ListView) records.findViewById(R.id.lv_delive_record);
        // The record list's adapter is null until its data arrives, hence the null check.
        App.waitFor("the record", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        View record = rows.getAdapter().getView(0, null, rows);
        assertEquals("2", text(record, R.id.tv_delive_count));
        assertEquals("72.00", text(record, R.id.tv_before_total_money));
        assertEquals("40%", text(record, R.id.tv_before_delive_bili));
    }

    @Test
    public void applyingToBeACounsellorChecksTheConditionsVerifiesAndLeavesTheApplicationUnderReview() {
        // The applicant is unverified, so the flow includes verification.
        Store.User u = newUser(false);
        addAddress(u);
        // Two verified invitees whose useCode is the applicant's own code; each newUser call logs
        // that invitee in.
        for (int k = 0; k < 2; k++) {
            newUser(true).useCode = u.ownCode;
        }
        // one invitee and the user have each bought a pig
        order(1, "12", "1280.0", 1, 1, true);
        // The applicant's purchase goes straight into ORDERS, since order() buys only as the
        // logged-in user, here the second invitee; one unit at 1280 gives the 1280.00 spending
        // checked later.
        PigApi.Order own = new PigApi.Order();
        own.userId = u.userId;
        own.orderNumber = "LS" + u.userId;
        own.batchId = 1;
        own.bizType = 1;
        own.count = 1;
        own.price = 1280;
        own.state = 1;
        synchronized (PigApi.class) {
            PigApi.ORDERS.add(own);
        }
        // Logs the applicant back in, as newUser left the last invitee logged in.
        App.logIn(u.loginName, App.PASSWORD);

        TrusteeshipActivity intro = Robolectric.buildActivity(TrusteeshipActivity.class).setup().get();
        // Waits until the web view is in its container before reading its URL.
        App.waitFor("the introduction", () -> ((FrameLayout) intro.findViewById(R.id.trusteeship_activity_fl_web_content)).getChildCount() == 1);
        assertEquals("http://api.shop.example/counselor/introduction.html", webUrl(intro, R.id.trusteeship_activity_fl_web_content));
        click(intro.findViewById(R.id.trusteeship_activity_tv_apply));

        ApplyConditionActivity conditions = App.next(intro, ApplyConditionActivity.class);
        App.waitFor("the conditions", () -> text(conditions, R.id.tv_phone).equals("400-800-6699"));
        // Two of two invitees and 1280.00 personal spending, with the apply button enabled.
        assertTrue(text(conditions, R.id.apply_condition_activity_tv_next_total_money).startsWith("直推人数 2/2 人；个人消费 ￥1280.00"));
        assertTrue(conditions.findViewById(R.id.trusteeship_activity_tv_apply).isEnabled());
        click(conditions.findViewById(R.id.trusteeship_activity_tv_apply));

        VerifiedActivity verified = App.next(conditions, VerifiedActivity.class);
        ((EditText) verified.findViewById(R.id.et_verifi_num)).setText(idCard(u.userId));
        ((EditText) verified.findViewById(R.id.et_verifi_name)).setText("林小红");
        click(verified.findViewById(R.id.tv_verifi_submit));
        AgreementActivity agreement = App.next(verified, AgreementActivity.class);
        App.waitFor("the agreement", () -> ((FrameLayout) agreement.findViewById(R.id.agreement_activity_fl_web_content)).getChildCount() == 1);
        click(agreement.findViewById(R.id.agreement_activity_ll_check));
        click(agreement.findViewById(R.id.agreement_activity_tv_confirm));

        AddressManageActivity addresses = App.next(agreement, AddressManageActivity.class);
        ListView list = (ListView) addresses.findViewById(R.id.address_listview);
        App.waitFor("the addresses", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Tapping the only address submits the application with it; the address posted to apply.do
        // is checked below.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.address_layout));
        assertNotNull(App.next(addresses, VerifyResultActivity.class));
        assertEquals("广东省广州市天河区体育西路100号", server.last("/counselor/apply.do").p("address"));

        Replies replies = new Replies();
        // The application is read back for the applicant's id through the app's sync helper, and
        // its status is expected to be 0.
        SyncHelper.getApplyTrusteeshipInfo(u.userId, replies);
        assertEquals(Integer.valueOf(0), ((TrusteeshipApplyInfo) replies.await().obj).getData().getStatus());
    }
}
