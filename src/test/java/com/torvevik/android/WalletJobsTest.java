/*
 * Exercises the wallet screens against the local ApiServer, logging in either as a seeded user or
 * as a fresh one made by newUser. Store.User keeps money in cents, so the tests check both the
 * shown text and the server-side field after each flow. The helpers open a screen, wait for its
 * data, and fill and confirm forms through their views. Private fields and listeners are reached
 * with ReflectionHelpers. Each test that changes money uses its own user or restores the shared
 * user's balance, so store changes do not leak between tests.
 */
package com.torvevik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torvevik.android.activity.AddCardActivity;
import com.torvevik.android.activity.CardActivity;
import com.torvevik.android.activity.CreditLimitActivity;
import com.torvevik.android.activity.FundActivity;
import com.torvevik.android.activity.MainActivity;
import com.torvevik.android.activity.WithdrawActivity;
import com.torvevik.android.activity.WithdrawAsureActivity;
import com.torvevik.android.activity.WithdrawDetailActivity;
import com.torvevik.android.activity.WithdrawRecordActivity;
import com.torvevik.android.entity.wzy_bean.GetBankCardBean;
import com.torvevik.android.fragment.MeFragment;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.stub.ApiServer;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Funds and its tabs, withdrawals (both flows), bank cards, the credit limit. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void settle() {
        App.settle();
    }

    /** A user of this test's own, logged in through the app; realName null means not verified. */
    private Store.User newUser(int money, String realName) {
        Store.User u = new Store.User();
        // The store lock covers both taking the id and adding the user, so the pair stays
        // consistent with other code that uses the store.
        synchronized (server.store) {
            u.userId = server.store.nextId();
            // The name is built from the id, e.g. id 7 gives 13910001007, so each fresh user gets
            // a distinct login.
            u.loginName = "1391000" + (1000 + u.userId);
            // The store keeps the password as CodeUtil.md5Password produces it, while logIn is
            // given the plain password.
            u.password = CodeUtil.md5Password(App.PASSWORD);
            // money is in cents, e.g. 50000 is shown as 500.00.
            u.money = money;
            u.realName = realName;
            server.store.users.add(u);
        }
        App.logIn(u.loginName, App.PASSWORD);
        return u;
    }

    private static void addCard(Store.User u, String number) {
        Replies replies = new Replies();
        // The card is added through SyncHelper rather than the UI, and reply code 290 is required
        // before the test goes on.
        SyncHelper.addBankCard(u.userId, u.realName, number, "招商银行", "13912345678", 0, replies);
        assertEquals(290, replies.await().what);
    }

    private int requests(String path) {
        int n = 0;
        // The received list is locked while it is read because it is also written as requests
        // arrive.
        synchronized (server.received) {
            for (ApiServer.Req req : server.received) {
                n += req.path.equals(path) ? 1 : 0;
            }
        }
        return n;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Types the amount, presses confirm and then confirms the dialog that follows. The latest
     * dialog must be that confirmation.
     */
    private static void confirmWithdraw(WithdrawAsureActivity asure, String amount) {
        ((EditText) asure.findViewById(R.id.et_money)).setText(amount);
        asure.findViewById(R.id.asure_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.inflate_two_btn_dialog_tv_confirm).performClick();
    }

    /**
     * Starts the confirm screen directly with a balance extra and waits for the card ending in
     * tail, e.g. 0001 for card 6225880012340001.
     */
    private static WithdrawAsureActivity openAsure(String balance, String tail) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawAsureActivity.class).putExtra("balance", balance);
        WithdrawAsureActivity asure = Robolectric.buildActivity(WithdrawAsureActivity.class, intent).setup().get();
        App.waitFor("the card", () -> text(asure, R.id.card_code_textview).equals("尾号" + tail));
        return asure;
    }

    @Test
    public void fundsShowTheBalanceAndEachTabLoadsWhenFirstShown() {
        App.logIn();
        // These baselines let later asserts show that a tab's data is not fetched until that tab
        // is shown.
        int fees = requests("/money/getFeeRecord.do"), withdraws = requests("/withdraw/myWithdraws.do");
        // The cents are divided by 100 and printed with two decimals, e.g. 123456 gives 1234.56.
        String balance = String.format("%.2f", server.store.userByName(App.PHONE).money / 100.0);
        FundActivity fund = Robolectric.buildActivity(FundActivity.class).setup().get();
        App.waitFor("the balance", () -> text(fund, R.id.fund_activity_tv_money).equals(balance));
        assertEquals("小林", text(fund, R.id.fund_activity_tv_name));

        RecyclerView spending = (RecyclerView) fund.findViewById(R.id.store_consume_fragment_recyclerview);
        App.waitFor("the mall spending", () -> spending.getAdapter().getItemCount() == 3);
        assertEquals("￥4078.00", text(fund, R.id.store_consume_fragment_tv_total));
        // Only the first tab is shown, so the fee record endpoint has not been called yet.
        assertEquals(fees, requests("/money/getFeeRecord.do"));

        ViewPager pager = (ViewPager) fund.findViewById(R.id.fund_activity_viewpager);
        // Showing the second tab loads its data, while the withdraw list stays untouched until the
        // third tab.
        pager.setCurrentItem(1);
        App.waitFor("the commission total", () -> text(fund, R.id.my_commission_fragment_tv_total).equals("￥40.78"));
        RecyclerView commissions = (RecyclerView) fund.findViewById(R.id.my_commission_fragment_recyclerview);
        App.waitFor("the commissions", () -> commissions.getAdapter() != null && commissions.getAdapter().getItemCount() == 3);
        assertEquals(withdraws, requests("/withdraw/myWithdraws.do"));

        pager.setCurrentItem(2);
        App.waitFor("the withdrawals", () -> text(fund, R.id.withdraw_info_fragment_tv_total).equals("￥100.00"));
        assertEquals(1, ((RecyclerView) fund.findViewById(R.id.withdraw_info_fragment_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void withdrawToABankCardTakesTheAmountFromTheBalance() {
        // The user has a 500.00 balance, a real name and one card ending 5678.
        Store.User u = newUser(50000, "赵敏");
        addCard(u, "6225880012345678");
        ActivityController<FundActivity> controller = Robolectric.buildActivity(FundActivity.class).setup();
        FundActivity fund = controller.get();
        App.waitFor("the balance", () -> text(fund, R.id.fund_activity_tv_money).equals("500.00"));

        fund.findViewById(R.id.fund_activity_tv_withdraw).performClick();
        WithdrawAsureActivity asure = App.next(fund, WithdrawAsureActivity.class);
        App.waitFor("the card", () -> text(asure, R.id.card_code_textview).equals("尾号5678"));
        confirmWithdraw(asure, "120");
        App.waitFor("the withdrawal", () -> App.toastShown("提现成功") && asure.isFinishing());
        // Withdrawing 120.00 takes 12000 cents, so 50000 - 12000 = 38000.
        assertEquals(38000, u.money);

        // Pausing and resuming makes the screen show the new balance of 380.00.
        controller.pause().resume();
        App.waitFor("the new balance", () -> text(fund, R.id.fund_activity_tv_money).equals("380.00"));
        ((ViewPager) fund.findViewById(R.id.fund_activity_viewpager)).setCurrentItem(2);
        App.waitFor("the withdrawal record", () -> text(fund, R.id.withdraw_info_fragment_tv_total).equals("￥120.00"));
    }

    @Test
    public void aWithdrawalWithoutRealNameOpensTheVerification() {
        // A null real name marks the user as unverified.
        newUser(50000, null);
        FundActivity fund = Robolectric.buildActivity(FundActivity.class).setup().get();
        App.waitFor("the balance", () -> text(fund, R.id.fund_activity_tv_money).equals("500.00"));
        fund.findViewById(R.id.fund_activity_tv_withdraw).performClick();
        // A one-slot array lets the lambda keep the started intent, since a lambda cannot assign a
        // local variable.
        Intent[] started = new Intent[1];
        App.waitFor("the verification", () -> (started[0] = shadowOf(fund).getNextStartedActivity()) != null);
        assertEquals("com.torvevik.android.activity.VerifiedActivity", started[0].getComponent().getClassName());
        // The verification screen is told that it was opened from the funds screen.
        assertEquals("FundActivity", started[0].getStringExtra("FROM"));
    }

    @Test
    public void aMalformedAmountIsRefusedBeforeAnyRequest() {
        Store.User u = newUser(50000, "钱进");
        addCard(u, "6225880012340001");
        WithdrawAsureActivity asure = openAsure("500.00", "0001");
        int applies = requests("/withdraw/addWithdrawApply.do");
        // 12.5 is refused before sending. The unchanged request count and money show that no apply
        // request reached the server.
        confirmWithdraw(asure, "12.5");
        assertTrue(App.toastShown("请输入有效的金额"));
        assertEquals(applies, requests("/withdraw/addWithdrawApply.do"));
        assertEquals(50000, u.money);
    }

    @Test
    public void anAmountOverTheBalanceIsRefused() {
        Store.User u = newUser(15000, "孙立");
        addCard(u, "6225880012340002");
        WithdrawAsureActivity asure = openAsure("150.00", "0002");
        // 200 exceeds the 150.00 balance, so the money stays at 15000 cents.
        confirmWithdraw(asure, "200");
        App.waitFor("the refusal", () -> App.toastShown("提现余额不足"));
        assertEquals(15000, u.money);
    }

    @Test
    public void theOlderFlowWithdrawsCheckedRebatesAndListsTheRecord() {
        // This is a shared seeded user, so its money is saved here and restored in finally to keep
        // other tests' expectations intact.
        Store.User designer = server.store.userByName("13912340002");
        int money = designer.money;
        try {
            App.logIn(designer.loginName, App.PASSWORD);
            WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
            ListView rows = (ListView) withdraw.findViewById(R.id.withdraw_listview);
            App.waitFor("the rebates", () -> rows.getAdapter().getCount() == 3);
            // Row 1 is a finished rebate. Clicking its image selects it, and the selected total
            // becomes 239.9.
            View finished = rows.getAdapter().getView(1, null, rows);
            assertEquals("已完成", ((TextView) finished.findViewById(R.id.status_textview)).getText().toString());
            finished.findViewById(R.id.default_imageview).performClick();
            TextView total = ReflectionHelpers.getField(withdraw, "moneyTextView");
            assertEquals("¥239.9", total.getText().toString());

            withdraw.findViewById(R.id.next_step_button).performClick();
            WithdrawAsureActivity asure = App.next(withdraw, WithdrawAsureActivity.class);
            App.waitFor("the card", () -> text(asure, R.id.card_code_textview).equals("尾号5678"));
            confirmWithdraw(asure, "200");
            App.waitFor("the withdrawal", () -> asure.isFinishing());
            // The 200 withdrawn is 20000 cents.
            assertEquals(money - 20000, designer.money);
            assertEquals(WithdrawActivity.WITHDRAW_OK, shadowOf(asure).getResultCode());
            // Robolectric does not pass the result between activities by itself, so it is fed to
            // WithdrawActivity here. Afterwards the withdrawn row is gone and the total resets to
            // 0.0.
            shadowOf(withdraw).receiveResult(asure.getIntent(), shadowOf(asure).getResultCode(), shadowOf(asure).getResultIntent());
            assertEquals(2, rows.getAdapter().getCount());
            assertEquals("¥0.0", total.getText().toString());

            withdraw.findViewById(R.id.withdraw_record_textview).performClick();
            WithdrawRecordActivity records = App.next(withdraw, WithdrawRecordActivity.class);
            ListView list = (ListView) records.findViewById(R.id.withdraw_record_listview);
            App.waitFor("the records", () -> list.getAdapter().getCount() > 0);
            View first = list.getAdapter().getView(0, null, list);
            // The first record must carry the pending status text before it is opened.
            assertEquals("待处理", ((TextView) first.findViewById(R.id.status_textview)).getText().toString());
            first.findViewById(R.id.item_layout).performClick();
            WithdrawDetailActivity detail = App.next(records, WithdrawDetailActivity.class);
            assertEquals("¥200.0", text(detail, R.id.money_textview));
            // The detail screen shows the full card number.
            assertEquals("6217000010012345678", text(detail, R.id.card_code_textview));
        } finally {
            designer.money = money;
        }
    }

    /**
     * Clicks the add link or, for an edit, the given view in the given row, and returns the
     * add-card screen that opens. row is unused for the add link.
     */
    private AddCardActivity openAddCard(CardActivity cards, int viewId, int row) {
        ListView list = (ListView) cards.findViewById(R.id.card_listview);
        (viewId == R.id.add_card_textview ? cards.findViewById(viewId)
                : list.getAdapter().getView(row, null, list).findViewById(viewId)).performClick();
        return App.next(cards, AddCardActivity.class);
    }

    private static void submitCard(CardActivity cards, AddCardActivity add, String number, String bank, boolean toggleDefault) {
        // A null number means an edit, so only the bank and optionally the default toggle change.
        if (number != null) {
            ((EditText) add.findViewById(R.id.card_code_edittext)).setText(number);
            ((EditText) add.findViewById(R.id.telephone_edittext)).setText("13912345678");
        }
        ((EditText) add.findViewById(R.id.card_bank_edittext)).setText(bank);
        if (toggleDefault) {
            add.findViewById(R.id.default_layout).performClick();
        }
        add.findViewById(R.id.submit_button).performClick();
        App.waitFor("the card saved", add::isFinishing);
        // Only the result code is passed back, because the card list reloads on that code rather
        // than on result data.
        shadowOf(cards).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
    }

    /**
     * A fresh view built from the adapter reflects the current data rather than what was last on
     * screen.
     */
    private static Row card(CardActivity cards, int row) {
        ListView list = (ListView) cards.findViewById(R.id.card_listview);
        return new Row(list.getAdapter().getView(row, null, list));
    }

    /** One row of the card list as shown. */
    private static class Row {
        final String bank;
        final boolean isDefault;

        Row(View row) {
            bank = ((TextView) row.findViewById(R.id.bank_textview)).getText().toString();
            isDefault = row.findViewById(R.id.default_textview).getVisibility() == View.VISIBLE;
        }
    }

    @Test
    public void bankCardsAreAddedEditedMadeDefaultDeletedAndPicked() {
        newUser(0, "李娜");
        CacheUtil.putString(RuntimeEnvironment.getApplication(), "realName", "李娜");
        CardActivity cards = Robolectric.buildActivity(CardActivity.class).setup().get();
        ListView list = (ListView) cards.findViewById(R.id.card_listview);

        // The first card becomes the default even though the toggle was not pressed.
        submitCard(cards, openAddCard(cards, R.id.add_card_textview, 0), "6228480011112222", "农业银行", false);
        App.waitFor("the first card", () -> list.getAdapter().getCount() == 1);
        assertTrue("the first card is the default", card(cards, 0).isDefault);

        submitCard(cards, openAddCard(cards, R.id.add_card_textview, 0), "6228480033334444", "中国银行", true);
        // The second card was toggled to default, so it moves to row 0.
        App.waitFor("the second card", () -> list.getAdapter().getCount() == 2 && card(cards, 0).bank.equals("中国银行"));
        assertTrue(card(cards, 0).isDefault);

        // Row 1 holds the first card, and editing it with the toggle brings it back to row 0 under
        // its new bank name.
        submitCard(cards, openAddCard(cards, R.id.edit_textview, 1), null, "中国农业银行", true);
        App.waitFor("the edit", () -> card(cards, 0).bank.equals("中国农业银行") && card(cards, 0).isDefault);
        assertTrue(App.toastShown("修改成功"));

        // Deleting the default card in row 0 is refused with a toast, so the non-default card in
        // row 1 is deleted next.
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete_textview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.del).performClick();
        assertTrue(App.toastShown("默认银行卡无法删除"));
        list.getAdapter().getView(1, null, list).findViewById(R.id.delete_textview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.del).performClick();
        App.waitFor("the delete", () -> list.getAdapter().getCount() == 1 && App.toastShown("删除成功"));

        // Picking a row returns result code 2 with the card bean as the item extra, here the
        // remaining first card.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_layout).performClick();
        assertEquals(2, shadowOf(cards).getResultCode());
        assertEquals("6228480011112222", ((GetBankCardBean.DataBean.RecordListBean)
                shadowOf(cards).getResultIntent().getSerializableExtra("item")).getNumber());
    }

    @Test
    public void theCreditLimitShowsItsTotalAndPagesItsRecords() {
        App.logIn();
        // the Me tab shows the limit beside the order badges, and its row opens the records
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me_layout).performClick();
        TextView limit = (TextView) main.findViewById(R.id.me_fragment_tv_credit_limit);
        // The limit text is checked only once a MeFragment's order badge is visible, so the wait
        // covers both loads.
        App.waitFor("the limit and an order badge", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                View badge = f instanceof MeFragment ? ReflectionHelpers.getField(f, "allOrderBadgeView") : null;
                if (badge != null && badge.getVisibility() == View.VISIBLE) {
                    return limit.getText().toString().equals("￥3600.00");
                }
            }
            return false;
        });
        main.findViewById(R.id.me_fragment_ll_my_credit_limit).performClick();
        CreditLimitActivity credit = App.next(main, CreditLimitActivity.class);
        TextView total = ReflectionHelpers.getField(credit, "tvCreditMoney");
        App.waitFor("the credit total", () -> total.getText().toString().equals("3600.00"));
        assertEquals("￥35.50", ReflectionHelpers.<TextView>getField(credit, "tvLate").getText().toString());
        ListView list = (ListView) credit.findViewById(R.id.credit_limit_activity_listview);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // Header views wrap the list adapter, so the count comes from the wrapped adapter, and the
        // first page holds 10 records.
        App.waitFor("the first page", () -> adapter.getWrappedAdapter().getCount() == 10);

        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) credit.findViewById(R.id.credit_limit_activity_refresh_layout);
        // The load-more listener is read from the private field and called directly. The second
        // page brings the total to 12, and a further call gives the no-more-data toast.
        RefreshListenerAdapter listener = ReflectionHelpers.getField(refresh, "listener");
        listener.onLoadMore(refresh);
        App.waitFor("the more records", () -> adapter.getWrappedAdapter().getCount() == 12);
        listener.onLoadMore(refresh);
        assertTrue(App.toastShown("没有更多数据了"));
    }
}
