/*
 * Robolectric tests for the cart, checkout with Alipay, the order list and detail, logistics,
 * reviews, returns and refunds, run against the ApiServer stub. setUp makes one user with a
 * default address and logs in. The cart and placed helpers put rows and orders straight into the
 * Store under its lock and return the same objects, so tests can watch their fields change as the
 * app acts. Screens are followed with App.next. result hands a finished activity's result back to
 * its caller, because Robolectric does not deliver it by itself. alipayPays rewrites the payment
 * answer while it waits in the main looper's queue.
 */
package com.torvevik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvevik.android.activity.AddCommentActivity;
import com.torvevik.android.activity.LogisticCompanyActivity;
import com.torvevik.android.activity.LogisticsActivity;
import com.torvevik.android.activity.MainActivity;
import com.torvevik.android.activity.MyOrderActivity;
import com.torvevik.android.activity.OrderDetailActivity;
import com.torvevik.android.activity.PhotoDetailActivity;
import com.torvevik.android.activity.PlaceOrderActivity;
import com.torvevik.android.activity.RemarkActivity;
import com.torvevik.android.activity.ReturnActivity;
import com.torvevik.android.activity.ReturnApplyActivity;
import com.torvevik.android.activity.ReturnInfoActivity;
import com.torvevik.android.activity.ShoppingCartActivity;
import com.torvevik.android.activity.UseDiscountCouponActivity;
import com.torvevik.android.activity.FundActivity;
import com.torvevik.android.entity.wzy_bean.NewOrderItem;
import com.torvevik.android.stub.AddressApi;
import com.torvevik.android.stub.ApiServer;
import com.torvevik.android.stub.OrderApi;
import com.torvevik.android.stub.Store;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.CodeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/** Cart, checkout and Alipay payment, orders, logistics, reviews, returns and refunds. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Started in setUp; the Store and OrderApi state read by the asserts are the same objects the
     * stub changes.
     */
    private ApiServer server;
    /**
     * The one buyer of each test. It is logged in at the end of setUp.
     */
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        user = new Store.User();
        user.userId = server.store.nextId();
        // Pads the id to eight digits, so userId 42 gives "13600000042".
        user.loginName = String.format("136%08d", user.userId);
        user.password = CodeUtil.md5Password(App.PASSWORD);
        user.nickName = "买家" + user.userId;
        AddressApi.Address home = new AddressApi.Address();
        // Address ids come from the same counter as users and orders, so they never clash with
        // them.
        home.id = server.store.nextId();
        home.userId = user.userId;
        home.name = "王先生";
        home.mobile = user.loginName;
        home.local = "广东省广州市天河区";
        home.address = "天河路1号";
        // Checkout waits for this receiver's name, so this address must be the default one.
        home.isDefault = true;
        synchronized (server.store) {
            server.store.users.add(user);
        }
        // ADDRESSES is static, so it is changed under the class lock rather than the store's.
        synchronized (AddressApi.class) {
            AddressApi.ADDRESSES.add(home);
        }
        App.logIn(user.loginName, App.PASSWORD);
    }

    @After
    public void settle() {
        App.settle();
    }

    /**
     * Returns the object put into the store, so a test can poll its count and ruleId or remove it
     * later.
     */
    private Store.CartRow cart(int goodsId, int ruleId, int count) {
        Store.CartRow row = new Store.CartRow();
        row.id = server.store.nextId();
        row.userId = user.userId;
        row.goodsId = goodsId;
        row.ruleId = ruleId;
        row.count = count;
        synchronized (server.store) {
            server.store.carts.add(row);
        }
        return row;
    }

    private static View row(AdapterView<?> list, int position) {
        // Builds a fresh row for the position on each call; the adapter binds its listeners on
        // that row.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cartListsChecksTotalsEditsAndDeletes() {
        // Goods 1 with rule 101 once, and two cabinets with rule 301.
        cart(1, 101, 1);
        Store.CartRow cabinet = cart(3, 301, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cart_layout).performClick();
        ListView list = (ListView) main.findViewById(R.id.shopping_cart_listview);
        App.waitFor("the cart", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        row(list, 0).findViewById(R.id.check_layout).performClick();
        // Only row 0 is checked, so the total and the order count cover just that row: 1080.00 and
        // one item.
        assertEquals("¥ 1080.00", text(main, R.id.total_money_textview));
        assertEquals("下单(1)", text(main, R.id.place_order_button));
        main.findViewById(R.id.check_all_layout).performClick();
        // With all rows checked, the two cabinets add 2 × 399.00 = 798.00, and 1080.00 + 798.00 =
        // 1878.00.
        assertEquals("¥ 1878.00", text(main, R.id.total_money_textview));

        // one more bedside cabinet, in the other colour (379.00)
        row(list, 1).findViewById(R.id.edit_order_layout).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog's confirm button stays disabled until its spec data loads.
        App.waitFor("the specs", () -> edit.findViewById(R.id.asure_edit_button).isEnabled());
        AdapterView<?> colours = (AdapterView<?>) edit.findViewById(R.id.commodity_color_listview);
        row(colours, 1).findViewById(R.id.color_check_state).performClick();
        edit.findViewById(R.id.add_button).performClick();
        edit.findViewById(R.id.asure_edit_button).performClick();
        // Polls the very CartRow held by the store: the other colour and one more gives rule 302
        // and count 3.
        App.waitFor("the edit", () -> cabinet.count == 3 && cabinet.ruleId == 302);
        // the row is patched at once (total 2217 already); the cart reloaded after it shows the new colour
        App.waitFor("the reload", () -> ((TextView) row(list, 1).findViewById(R.id.commodity_color_textview))
                .getText().toString().equals("两抽 原木色"));
        // 1080.00 + 3 × 379.00 = 2217.00.
        assertEquals("¥ 2217.00", text(main, R.id.total_money_textview));

        row(list, 0).findViewById(R.id.delete_order_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.asure_delete_button).performClick();
        App.waitFor("the delete", () -> list.getAdapter().getCount() == 1);
        assertTrue(App.toastShown("删除成功"));
        assertEquals(1, server.store.cartOf(user.userId).size());
        // Only the edited cabinets remain: 3 × 379.00 = 1137.00.
        assertEquals("¥ 1137.00", text(main, R.id.total_money_textview));

        synchronized (server.store) {
            server.store.carts.remove(cabinet); // already gone on the server: the delete is refused
        }
        // The row still shows on screen, but the store no longer has it, so the server refuses the
        // delete.
        row(list, 0).findViewById(R.id.delete_order_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.asure_delete_button).performClick();
        App.waitFor("the refusal", () -> App.toastShown("删除失败"));
    }

    /** Hands an activity's result back to the screen that started it for one. */
    private static void result(Activity from, Activity to) {
        // The result is ready only once the activity is finishing; the original intent, code and
        // data are then passed to from.
        App.waitFor(to.getClass().getSimpleName() + " to finish", to::isFinishing);
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    @Test
    public void checkoutWithCouponRemarkAndInvoiceMakesAnOrderThatAlipayLeavesUnpaid() {
        // Amounts are in hundredths: voucherAmount 3000 shows below as ¥30.0, and the limit 100000
        // stands for 1000.
        AddressApi.Voucher coupon = new AddressApi.Voucher();
        coupon.id = server.store.nextId();
        coupon.userId = user.userId;
        coupon.voucherName = "满1000减30";
        coupon.voucherAmount = 3000;
        coupon.voucherLimit = 100000;
        // The end time is in seconds, one day from now, so the coupon is still valid.
        coupon.voucherEndTime = System.currentTimeMillis() / 1000 + 86400;
        synchronized (AddressApi.class) {
            AddressApi.VOUCHERS.add(coupon);
        }
        cart(2, 201, 1);
        ShoppingCartActivity shop = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        ListView list = (ListView) shop.findViewById(R.id.shopping_cart_listview);
        App.waitFor("the cart", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The order can only be placed with the cart row checked.
        shop.findViewById(R.id.check_all_layout).performClick();
        shop.findViewById(R.id.place_order_button).performClick();
        PlaceOrderActivity place = App.next(shop, PlaceOrderActivity.class);
        App.waitFor("the default address", () -> text(place, R.id.receiver_textview).equals("王先生"));

        place.findViewById(R.id.discount_coupon_layout).performClick();
        UseDiscountCouponActivity coupons = App.next(place, UseDiscountCouponActivity.class);
        ListView couponList = (ListView) coupons.findViewById(R.id.discount_coupon_listview);
        App.waitFor("the coupons", () -> couponList.getAdapter().getCount() == 2);
        row(couponList, 1).findViewById(R.id.discount_layout).performClick();
        result(place, coupons);
        assertEquals("- ¥30.0", text(place, R.id.discount_coupon_textview));

        // Setting a remark and then an empty one must bring the placeholder back. The last remark
        // is set after the loop.
        for (String text : new String[]{"周六送货", ""}) {
            place.findViewById(R.id.remark_layout).performClick();
            RemarkActivity changed = App.next(place, RemarkActivity.class);
            ((EditText) changed.findViewById(R.id.add_remark_edittext)).setText(text);
            changed.findViewById(R.id.asure_textview).performClick();
            result(place, changed);
        }
        assertEquals("未填写", text(place, R.id.remark_textview));
        place.findViewById(R.id.remark_layout).performClick();
        RemarkActivity remark = App.next(place, RemarkActivity.class);
        ((EditText) remark.findViewById(R.id.add_remark_edittext)).setText("周末送货");
        remark.findViewById(R.id.asure_textview).performClick();
        result(place, remark);

        place.findViewById(R.id.invoice_layout).performClick();
        Dialog invoice = ShadowDialog.getLatestDialog();
        ((EditText) invoice.findViewById(R.id.invoice_title_edittext)).setText("王先生");
        // A personal invoice needs only a title, so confirming with the name alone is accepted.
        invoice.findViewById(R.id.asure_button).performClick();

        place.findViewById(R.id.place_order_activity_ll_third_pay).performClick();
        place.findViewById(R.id.asure_edit_button).performClick();
        // This toast is the app's reply to the Alipay answer it gets here. By then the order has
        // already been made in the store.
        App.waitFor("Alipay's answer", () -> App.toastShown("重复请求"));
        // The new order is the last one added to the store.
        Store.Order made = server.store.orders.get(server.store.orders.size() - 1);
        assertEquals(user.userId, made.userId);
        assertEquals(1, made.state);
        // One item at 2399.00 less the 30.00 coupon gives 2369.00.
        assertEquals(2369.0, made.amount, 0.001);
        assertEquals("周末送货", made.memo);
        assertTrue(made.invoice.contains("王先生"));
        // Checkout marks the coupon used and clears the bought row from the cart.
        assertEquals(1, coupon.voucherStatus);
        assertTrue(server.store.cartOf(user.userId).isEmpty());

        // The dialog left by the payment step leads to the new order's detail, which must still
        // show it unpaid with the pay button.
        ShadowDialog.getLatestDialog().findViewById(R.id.see_order_button).performClick();
        OrderDetailActivity detail = App.next(place, OrderDetailActivity.class);
        App.waitFor("the order", () -> text(detail, R.id.place_state_textview).equals("待支付"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pay_button).getVisibility());
        assertEquals("周末送货", text(detail, R.id.remark_textview));
    }

    /** An order of one bedside cabinet (399.00) in this state, as the checkout and the merchant leave it. */
    private Store.Order placed(int state) {
        // State 3 is stored as 2 at first; OrderApi.ship below then moves it on and sets the
        // courier and waybill, and ship must succeed.
        Store.Order o = new Store.Order();
        o.id = server.store.nextId();
        o.userId = user.userId;
        // The order number is a fixed prefix plus the order id, so each order's number is unique.
        o.orderNo = "20261210120000" + o.id;
        o.state = state == 3 ? 2 : state;
        o.ctime = System.currentTimeMillis();
        o.amount = 399.0;
        o.name = "王先生";
        o.mobile = user.loginName;
        o.local = "广东省广州市天河区";
        o.address = "天河路1号";
        Store.OrderLine line = new Store.OrderLine();
        line.goodsId = 3;
        line.goodsName = "实木床头柜";
        line.img = "http://api.shop.example/img/goods3-f01z01.png";
        line.ruleId = 301;
        line.ruleInfo = "胡桃色 | 两抽";
        line.count = 1;
        line.price = 399.0;
        o.lines.add(line);
        synchronized (server.store) {
            server.store.orders.add(o);
        }
        if (state == 3) {
            assertTrue(OrderApi.ship(server.store, o.id, "SF", "SF" + o.id));
        }
        return o;
    }

    private static MyOrderActivity myOrders(int groups) {
        // Type 0 opens the list of all orders.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("type", 0);
        MyOrderActivity my = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) my.findViewById(R.id.order_expandablelistview);
        App.waitFor("the orders", () -> list.getExpandableListAdapter().getGroupCount() == groups);
        return my;
    }

    /** The last goods row of an order in the list of all orders, where its buttons are. */
    private static View buttons(MyOrderActivity my, int group) {
        ExpandableListView list = (ExpandableListView) my.findViewById(R.id.order_expandablelistview);
        // Takes child 0 of the group: an order made by placed has a single goods row, so that row
        // is also the last one.
        return list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
    }

    private static OrderDetailActivity detail(Store.Order o, String state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", o.id);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        App.waitFor("the order", () -> text(detail, R.id.place_state_textview).equals(state));
        return detail;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<NewOrderItem> goods(Activity placeOrder) {
        return (ArrayList<NewOrderItem>) placeOrder.getIntent().getSerializableExtra("newOrderList");
    }

    @Test
    public void ordersAreListedDeletedReceivedAndBoughtAgain() {
        // All three are made in this order with almost the same ctime. The test expects the list
        // to show them newest first.
        Store.Order unpaid = placed(1), shipped = placed(3), received = placed(4);
        MyOrderActivity my = myOrders(3);
        // newest first: received, shipped, unpaid
        buttons(my, 2).findViewById(R.id.delete_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.asure_delete_button).performClick();
        App.waitFor("the delete", () -> App.toastShown("删除订单成功"));
        // The flag is read on the same Order object the store holds.
        assertTrue(unpaid.deleted);

        buttons(my, 1).findViewById(R.id.asure_receive_button).performClick();
        App.waitFor("the receipt", () -> App.toastShown("确认收货成功"));
        assertEquals(4, shipped.state);

        buttons(my, 0).findViewById(R.id.buy_again_button).performClick();
        PlaceOrderActivity again = App.next(my, PlaceOrderActivity.class);
        // Buy again carries the order line's rule 301 into the new checkout.
        assertEquals(301, goods(again).get(0).getRuleid());

        buttons(my, 0).findViewById(R.id.commodity_layout).performClick();
        OrderDetailActivity detail = App.next(my, OrderDetailActivity.class);
        App.waitFor("the order", () -> text(detail, R.id.place_state_textview).equals("已收货"));
        detail.findViewById(R.id.buy_again_button).performClick();
        assertEquals("实木床头柜", goods(App.next(detail, PlaceOrderActivity.class)).get(0).getGoodsName());
        // The detail screen was opened for the received order's id.
        assertEquals(received.id, detail.getIntent().getIntExtra("id", 0));
    }

    /** Alipay takes the money: its answer to the app is made 9000 by this test, as the SDK here never pays. */
    private static void alipayPays(String orderNo) throws Exception {
        // Tells the stub that this order number has been paid, ahead of the app's check.
        OrderApi.ALIPAY_PAID.add(orderNo);
        MessageQueue queue = Looper.getMainLooper().getQueue();
        // Gives up after 20 seconds with an AssertionError.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // holding the queue keeps Alipay's answer from coming in between the look and the next task
            synchronized (queue) {
                // Walks the queue's private message chain. A message whose obj is a Map with a
                // resultStatus key is taken as Alipay's answer, and its payload is replaced before
                // the app handles it.
                for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
                    if (m.obj instanceof Map && ((Map<?, ?>) m.obj).containsKey("resultStatus")) {
                        m.obj = Collections.singletonMap("resultStatus", "9000");
                        return;
                    }
                }
                // Nothing matched yet, so one queued task is run to let the payment flow move
                // forward.
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            Thread.sleep(5);
        }
        throw new AssertionError("Alipay did not answer");
    }

    @Test
    public void anUnpaidOrderPaidAgainIsRecordedPaidUnderItsOwnNumber() throws Exception {
        Store.Order unpaid = placed(1);
        // the number an earlier checkout cached for its own order
        CacheUtil.putString(RuntimeEnvironment.getApplication(), "orderNo", "20261201000000999");
        OrderDetailActivity detail = detail(unpaid, "待支付");
        detail.findViewById(R.id.pay_button).performClick();
        alipayPays(unpaid.orderNo);
        App.waitFor("the payment", () -> unpaid.state == 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.see_order_button).performClick();
        // State 2 shows on the detail screen once the payment dialog leads back to it.
        assertEquals("待发货", text(detail, R.id.place_state_textview));
    }

    @Test
    public void aShippedOrdersTracesAreShown() {
        Store.Order shipped = placed(3);
        MyOrderActivity my = myOrders(1);
        buttons(my, 0).findViewById(R.id.check_logistic_button).performClick();
        LogisticsActivity logistics = App.next(my, LogisticsActivity.class);
        RecyclerView traces = (RecyclerView) logistics.findViewById(R.id.logistics_activity_recyclerview);
        // The stub has one trace for the shipment made by placed(3).
        App.waitFor("the traces", () -> traces.getAdapter().getItemCount() == 1);
        assertEquals("顺丰速运", text(logistics, R.id.logistic_activity_tv_company));
        // The waybill shown is the one OrderApi.ship got from placed.
        assertEquals("SF" + shipped.id, text(logistics, R.id.logistic_activity_tv_code));
    }

    @Test
    public void receivedGoodsAreReviewedWithAPhoto() throws Exception {
        Store.Order received = placed(4);
        // Both grants are given up front, so the app never asks for them during the photo step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A small real PNG, so the picked Uri points at a file that can be decoded.
        File photo = File.createTempFile("review", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MyOrderActivity my = myOrders(1);
        // The evaluate button is clicked only after the private orderList has items.
        App.waitFor("the orders to review", () -> ReflectionHelpers.<java.util.List<?>>getField(my, "orderList") != null && !ReflectionHelpers.<java.util.List<?>>getField(my, "orderList").isEmpty());
        buttons(my, 0).findViewById(R.id.evaluate_button).performClick();
        AddCommentActivity review = App.next(my, AddCommentActivity.class);
        ListView rows = (ListView) review.findViewById(R.id.add_comment_listview);
        ((EditText) row(rows, 0).findViewById(R.id.add_comment_edittext)).setText("抽屉顺滑，颜色正");
        row(rows, 0).findViewById(R.id.add_photo_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_photo_button).performClick();
        // The pick dialog starts an activity for a result. The test answers it itself with the
        // file's Uri.
        Intent pick = shadowOf(review).getNextStartedActivityForResult().intent;
        shadowOf(review).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        AdapterView<?> photos = (AdapterView<?>) row(rows, 0).findViewById(R.id.photo_listview);
        row(photos, 0).findViewById(R.id.photo_imageview).performClick();
        // Tapping the photo opens the viewer with the local path as the first entry of the list.
        assertEquals(photo.getPath(), ((ArrayList<?>) App.next(review, PhotoDetailActivity.class).getIntent()
                .getSerializableExtra("list")).get(0));

        review.findViewById(R.id.submit_textview).performClick();
        App.waitFor("the review", () -> App.toastShown("提交成功"));
        JsonArray comments = server.store.goods(3).getAsJsonArray("comments");
        JsonObject mine = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals("抽屉顺滑，颜色正", mine.get("content").getAsString());
        // The uploaded photo is stored under the server's upload path, not the local one.
        assertTrue(mine.getAsJsonArray("pics").get(0).getAsString().startsWith("img/upload/"));
        assertTrue(received.commented);
        synchronized (server.store) {
            // Removes the new comment again under the store lock, so the shared goods record is as
            // it was before.
            comments.remove(comments.size() - 1);
        }
    }

    @Test
    public void aReturnIsAppliedForFromTheOrderWithTheCourierPicked() {
        Store.Order received = placed(4);
        OrderDetailActivity detail = detail(received, "已收货");
        ListView goods = (ListView) detail.findViewById(R.id.order_listview);
        // The after-sale entry on the goods row appears only once the order has loaded.
        App.waitFor("the after-sale entry", () -> row(goods, 0).findViewById(R.id.tv_apply_after_sell_service).getVisibility() == View.VISIBLE);
        row(goods, 0).findViewById(R.id.tv_apply_after_sell_service).performClick();
        Dialog service = ShadowDialog.getLatestDialog();
        // The return option must be chosen in the dialog before confirm.
        service.findViewById(R.id.inflate_after_sell_service_dialog_ll_return).performClick();
        service.findViewById(R.id.inflate_after_sell_service_dialog_tv_confirm).performClick();
        ReturnApplyActivity apply = App.next(detail, ReturnApplyActivity.class);
        // The refund shown is the order line's price.
        assertEquals("￥399.0", text(apply, R.id.return_apply_activity_tv_money));

        apply.findViewById(R.id.return_apply_activity_et_company).performClick();
        LogisticCompanyActivity companies = App.next(apply, LogisticCompanyActivity.class);
        RecyclerView list = (RecyclerView) companies.findViewById(R.id.logistic_activity_recyclerview);
        // Position 0 of the courier list is the company whose code is checked below as "SF".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        result(apply, companies);
        assertEquals("顺丰速运", text(apply, R.id.return_apply_activity_et_company));
        ((EditText) apply.findViewById(R.id.return_apply_activity_et_waybill)).setText("SF7000000001");
        ((EditText) apply.findViewById(R.id.return_apply_activity_et_reason)).setText("尺寸不合适");
        apply.findViewById(R.id.return_apply_activity_btn_submit).performClick();
        App.waitFor("the application", () -> App.toastShown("提交成功"));
        OrderApi.Refund made = OrderApi.REFUNDS.get(OrderApi.REFUNDS.size() - 1);
        assertEquals(received.id, made.receiptId);
        assertEquals(1, made.type);
        assertEquals("SF", made.companyNo);
        // 39900 is 399.0 in hundredths, the same unit as voucher amounts.
        assertEquals(39900, made.money);
    }

    @Test
    public void aReturnUnderWayIsTakenBackShownAndRefunded() {
        Store.Order received = placed(4);
        // Put straight into OrderApi as a return the merchant has accepted, so the list shows it
        // under way.
        OrderApi.Refund back = new OrderApi.Refund();
        back.id = server.store.nextId();
        back.userId = user.userId;
        back.receiptId = received.id;
        back.goodsId = 3;
        back.ruleId = 301;
        back.type = 1;
        back.status = 2; // the merchant took the application
        back.money = 39900;
        back.ctime = System.currentTimeMillis();
        back.reason = "尺寸不合适";
        back.companyNo = "SF";
        back.waybillNumber = "SF7000000002";
        synchronized (OrderApi.class) {
            OrderApi.REFUNDS.add(back);
        }
        ReturnActivity returns = Robolectric.buildActivity(ReturnActivity.class).setup().get();
        RecyclerView list = (RecyclerView) returns.findViewById(R.id.return_activity_recyclerview);
        App.waitFor("the returns", () -> list.getAdapter().getItemCount() == 1);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("退货中", ((TextView) row.findViewById(R.id.inflate_return_list_item_tv_state)).getText().toString());
        row.findViewById(R.id.inflate_return_list_item_tv_take_goods).performClick();
        // Taking the goods sets the refund's status to 4, which is read on the same object.
        App.waitFor("the return done", () -> App.toastShown("确认收货成功") && back.status == 4);
        App.waitFor("the list again", () -> ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.inflate_return_list_item_tv_state)).getText().toString().equals("退货成功"));
        Locale locale = Locale.getDefault();
        // The default locale is switched only around the buy-again click and restored in the
        // finally block, even if the click throws. Under it, the price read must still come out as
        // 399.0.
        Locale.setDefault(Locale.GERMANY); // prices written with a decimal comma
        try {
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.inflate_return_list_item_tv_buy_again).performClick();
        } finally {
            Locale.setDefault(locale);
        }
        NewOrderItem again = goods(App.next(returns, PlaceOrderActivity.class)).get(0);
        assertEquals(399.0, again.getPrice(), 0.001);
        assertEquals(301, again.getRuleid());

        OrderDetailActivity detail = detail(received, "已收货");
        ListView goods = (ListView) detail.findViewById(R.id.order_listview);
        // The goods row shows the return info entry once the order detail has loaded the return.
        App.waitFor("the return entry", () -> row(goods, 0).findViewById(R.id.tv_return_info).getVisibility() == View.VISIBLE);
        row(goods, 0).findViewById(R.id.tv_return_info).performClick();
        assertEquals("退货成功", text(App.next(detail, ReturnInfoActivity.class), R.id.return_info_activity_tv_state));

        FundActivity fund = Robolectric.buildActivity(FundActivity.class).setup().get();
        ViewPager pager = (ViewPager) fund.findViewById(R.id.fund_activity_viewpager);
        App.waitFor("the fund tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // Tab 3 is the refunds page, whose total must show the 399.00 refunded.
        pager.setCurrentItem(3);
        App.waitFor("the refunds", () -> text(fund, R.id.refund_info_fragment_tv_total).equals("￥399.00"));
    }

    @Test
    public void aCompanyInvoiceWithoutTaxCodeIsRefused() {
        // The goods line is built by hand and passed as the "newOrderList" extra, so checkout
        // opens without a cart.
        NewOrderItem lamp = new NewOrderItem();
        lamp.setGoodsId(4);
        lamp.setCount(1);
        lamp.setPrice(199.0);
        ArrayList<NewOrderItem> goods = new ArrayList<>();
        goods.add(lamp);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity.class).putExtra("newOrderList", goods);
        PlaceOrderActivity place = Robolectric.buildActivity(PlaceOrderActivity.class, intent).setup().get();
        place.findViewById(R.id.invoice_layout).performClick();
        Dialog invoice = ShadowDialog.getLatestDialog();
        // With the company invoice selected, a title alone is not enough: a tax code is also
        // required.
        invoice.findViewById(R.id.enterprise_invoice_layout).performClick();
        ((EditText) invoice.findViewById(R.id.invoice_title_edittext)).setText("某某公司");
        invoice.findViewById(R.id.asure_button).performClick();
        assertEquals("请输入纳税人识别号或统一社会信用代码", ShadowToast.getTextOfLatestToast());
        // The refused invoice leaves the dialog open, and the checkout still shows the
        // placeholder.
        assertTrue(invoice.isShowing());
        assertEquals("未填写", text(place, R.id.invoice_textview));
    }
}
