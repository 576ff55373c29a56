/*
 * Robolectric tests that drive the goods detail screen, its spec dialog, search and favourites
 * against the ApiServer stub, then check both the screen text and the stub's Store. Each test
 * builds activities with Robolectric and clicks views directly or through rows made by list
 * adapters. It polls with App.waitFor until replies from the stub reach the UI. newUser seeds a
 * user in the Store under its lock and logs in through the app, so tests that touch the cart or
 * favourites do not see each other's rows. Several checks read private fields by name through
 * ReflectionHelpers, so renaming those fields in the app breaks these tests.
 */
package com.torvevik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.torvevik.android.activity.CommodityDetailActivity;
import com.torvevik.android.activity.MyCollectionActivity;
import com.torvevik.android.activity.PlaceOrderActivity;
import com.torvevik.android.activity.SearchActivity;
import com.torvevik.android.entity.CommodityItem;
import com.torvevik.android.entity.wzy_bean.NewOrderItem;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.stub.ApiServer;
import com.torvevik.android.stub.Store;
import com.torvevik.android.tools.CodeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Goods detail and its tabs, spec, cart and buy now, search, favourites. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {
    /**
     * Set before each test; the tests read its store and received lists while the app's requests
     * are served, hence the synchronized blocks around them.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void settle() {
        // Runs after every test, whether it passed or failed.
        App.settle();
    }

    /** A user of this test's own (own cart and favourites), logged in through the app. */
    private Store.User newUser() {
        // The id is drawn and the user added inside one store lock. For userId 5 the login name is
        // "1392000" + 1005, which gives "13920001005".
        Store.User u = new Store.User();
        synchronized (server.store) {
            u.userId = server.store.nextId();
            u.loginName = "1392000" + (1000 + u.userId);
            // The stored password is CodeUtil.md5Password of App.PASSWORD, while App.logIn below
            // is given App.PASSWORD itself.
            u.password = CodeUtil.md5Password(App.PASSWORD);
            server.store.users.add(u);
        }
        // Logs in only after the user is in the store, so the login request can find it.
        App.logIn(u.loginName, App.PASSWORD);
        return u;
    }

    private static CommodityDetailActivity detail(int goodsId) {
        // setup() runs the whole create-to-visible lifecycle. The goods id goes in as the "id"
        // extra.
        CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class,
                new Intent().putExtra("id", goodsId)).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.commodity_detail_viewpager);
        // The tests use pages 0 to 3 as info, parameters, recommendations and comments, so the
        // detail screen is not used until all four exist.
        App.waitFor("the four pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        return detail;
    }

    private static Fragment page(Activity detail, int position) {
        ViewPager pager = (ViewPager) detail.findViewById(R.id.commodity_detail_viewpager);
        // Returns whatever the app's adapter gives for this position. Its getView() stays null
        // until that page has been shown, which is why the tests wait after switching tabs.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** Clicks the view with this id in the row the list's adapter makes for this position. */
    private static void clickRow(AdapterView<?> list, int position, int id) {
        // Passing a null convertView makes the adapter build a fresh row for the position, so the
        // click fires the listener that getView sets on that row.
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
    }

    private static Dialog spec(Fragment detail, int button) {
        // Waits for the private skuData field to be filled, so the click happens only after the
        // spec data has arrived.
        App.waitFor("the specs", () -> ReflectionHelpers.getField(detail, "skuData") != null);
        detail.getView().findViewById(button).performClick();
        // Takes the newest dialog Robolectric saw, so this must directly follow the click that
        // opens it.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void detailShowsParametersRecommendationsAndCommentsCollectsSharesAndOpensTheChat() {
        newUser();
        CommodityDetailActivity detail = detail(1);
        assertEquals("北欧实木餐桌", ((TextView) detail.findViewById(R.id.commodity_detail_title_textview)).getText().toString());
        Fragment info = page(detail, 0);
        assertEquals("已售53件", ((TextView) info.getView().findViewById(R.id.commodity_fragment_tv_sell_count)).getText().toString());

        detail.findViewById(R.id.standard_textview).performClick();
        App.waitFor("the parameter page", () -> page(detail, 1).getView() != null);
        AdapterView<?> params = (AdapterView<?>) page(detail, 1).getView().findViewById(R.id.commodity_parameter_gridview);
        assertEquals(3, params.getAdapter().getCount()); // "安装: 0" is left out

        detail.findViewById(R.id.recommend_textview).performClick();
        App.waitFor("the recommendation page", () -> page(detail, 2).getView() != null);
        AdapterView<?> recommended = (AdapterView<?>) page(detail, 2).getView().findViewById(R.id.commodity_recommend_gridview);
        assertEquals(3, recommended.getAdapter().getCount());
        clickRow(recommended, 0, R.id.item_layout);
        // getNextStartedActivity removes the intent it returns, so each later call sees the next
        // start.
        Intent other = shadowOf(detail).getNextStartedActivity();
        assertEquals(((CommodityItem) recommended.getAdapter().getItem(0)).getCommodityId(), other.getIntExtra("id", 0));

        detail.findViewById(R.id.comment_textview).performClick();
        App.waitFor("the comment page", () -> page(detail, 3).getView() != null);
        View comments = page(detail, 3).getView();
        assertEquals("评论(2)", ((TextView) comments.findViewById(R.id.comment_textview)).getText().toString());
        clickRow((AdapterView<?>) comments.findViewById(R.id.comment_listview), 0, R.id.comment_imageview2);
        Intent photos = shadowOf(detail).getNextStartedActivity();
        // The click was on the second image of the first comment, giving position 1 in a list of
        // that comment's two pictures.
        assertEquals(1, photos.getIntExtra("position", -1));
        assertEquals(2, ((ArrayList<?>) photos.getSerializableExtra("list")).size());

        detail.findViewById(R.id.detail_textview).performClick();
        App.waitFor("the info page again", () -> info.getView() != null);
        Button collect = (Button) info.getView().findViewById(R.id.collection_button);
        // Each click toggles the favourite, and the button text shows the server's answer. The
        // second wait proves the toggle goes both ways.
        collect.performClick();
        App.waitFor("collected", () -> collect.getText().toString().equals("已收藏"));
        collect.performClick();
        App.waitFor("no longer collected", () -> collect.getText().toString().equals("收藏"));

        // The share dialog is opened only after the share title has loaded into the private field.
        App.waitFor("the share texts", () -> ReflectionHelpers.getField(detail, "mShareTitle") != null);
        detail.findViewById(R.id.share_button).performClick();
        // The test expects a success toast from the share target, with no other app involved.
        ShadowDialog.getLatestDialog().findViewById(R.id.weixin_friend_imageview).performClick();
        assertTrue(App.toastShown("分享成功"));

        info.getView().findViewById(R.id.online_service_button).performClick();
        assertEquals("com.torvevik.android.activity.WebViewActivity",
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChosenSpecAndQuantityGoIntoTheCartWithTheBadgeOrOnToBuyNow() {
        Store.User u = newUser();
        CommodityDetailActivity detail = detail(2);
        Fragment info = page(detail, 0);

        // Confirming before any spec is picked must give a toast and add nothing.
        Dialog sheet = spec(info, R.id.add_shopping_cart_button);
        sheet.findViewById(R.id.asure_edit_button).performClick();
        assertTrue(App.toastShown("请选择一种类型"));
        clickRow((AdapterView<?>) sheet.findViewById(R.id.commodity_color_listview), 0, R.id.color_check_state);
        clickRow((AdapterView<?>) sheet.findViewById(R.id.dialog_commodity_type_gridview), 1, R.id.type_check_state);
        // One tap on ll_add raises the quantity from 1 to 2, which the cart row's count of 2 below
        // confirms.
        sheet.findViewById(R.id.ll_add).performClick();
        assertEquals("¥5398.0", ((TextView) sheet.findViewById(R.id.dialog_commodity_price_textview)).getText().toString());
        sheet.findViewById(R.id.asure_edit_button).performClick();
        App.waitFor("the cart add", () -> App.toastShown("添加成功"));
        // The stub's cart is read directly; colour row 0 with type row 1 must map to rule 202.
        List<Store.CartRow> cart = server.store.cartOf(u.userId);
        assertEquals(1, cart.size());
        assertEquals(202, cart.get(0).ruleId);
        assertEquals(2, cart.get(0).count);
        // The badge is a private view filled once the cart count comes back. Its text is padded
        // with a space on each side.
        App.waitFor("the badge", () -> ReflectionHelpers.getField(detail, "badgeView") != null
                && ((TextView) ReflectionHelpers.getField(detail, "badgeView")).getText().toString().equals(" 1 "));

        sheet = spec(info, R.id.buy_button);
        // The type is picked before the colour here, the reverse of the cart case. The rule info
        // still lists the colour first and the type second, joined by " | ".
        clickRow((AdapterView<?>) sheet.findViewById(R.id.dialog_commodity_type_gridview), 0, R.id.type_check_state);
        clickRow((AdapterView<?>) sheet.findViewById(R.id.commodity_color_listview), 1, R.id.color_check_state);
        sheet.findViewById(R.id.asure_edit_button).performClick();
        // Buy now skips the cart and hands the chosen line to PlaceOrderActivity in the
        // "newOrderList" extra. Since quantity was not raised, count is 1.
        Intent buy = App.next(detail, PlaceOrderActivity.class).getIntent();
        NewOrderItem item = (NewOrderItem) ((ArrayList<?>) buy.getSerializableExtra("newOrderList")).get(0);
        assertEquals(203, item.getRuleid());
        assertEquals(1, item.getCount());
        assertEquals(2399.0, item.getPrice(), 0);
        assertEquals("米白 | 三人位", item.getRuleInfo());
    }

    @Test
    public void moreThanTheStockIsRefusedAndLeavesTheCartAsItWas() {
        Store.User u = newUser();
        Fragment info = page(detail(2), 0);
        Dialog sheet = spec(info, R.id.add_shopping_cart_button);
        clickRow((AdapterView<?>) sheet.findViewById(R.id.commodity_color_listview), 0, R.id.color_check_state);
        clickRow((AdapterView<?>) sheet.findViewById(R.id.dialog_commodity_type_gridview), 1, R.id.type_check_state);
        // Two taps ask for three of rule 202. The stub refuses and answers with the stock toast.
        sheet.findViewById(R.id.ll_add).performClick();
        sheet.findViewById(R.id.ll_add).performClick();
        sheet.findViewById(R.id.asure_edit_button).performClick();
        App.waitFor("the refusal", () -> App.toastShown("添加失败 库存不足"));
        // The refused add must leave no row behind.
        assertTrue(server.store.cartOf(u.userId).isEmpty());
    }

    @Test
    public void aGuestWhoWantsToBuyIsSentToLogIn() {
        // No user is logged in here, so the detail screen is used as a guest.
        Activity detail = detail(3);
        page(detail, 0).getView().findViewById(R.id.add_shopping_cart_button).performClick();
        assertTrue(App.toastShown("未登录"));
        assertEquals("com.torvevik.android.activity.MyLoginActivity",
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchByNameSceneAndCategory() {
        // The controller stops after create so the test can wait for the first list and the scenes
        // before the rest of the lifecycle runs.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).create();
        SearchActivity search = controller.get();
        AdapterView<?> grid = (AdapterView<?>) search.findViewById(R.id.search_gridview);
        App.waitFor("the first list", () -> grid.getAdapter() != null
                && ReflectionHelpers.getField(search, "goodsScenes") != null);
        controller.start().postCreate(null).resume().visible();
        assertEquals(4, grid.getAdapter().getCount());

        EditText text = (EditText) search.findViewById(R.id.search_activity_et);
        text.setText("沙发");
        // Calls the editor action as the keyboard's search key would, which runs the screen's
        // search listener.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.waitFor("the goods named so", () -> grid.getAdapter().getCount() == 1);

        search.findViewById(R.id.search_scene_layout).performClick();
        // Keeps the current adapter so the wait below needs a new adapter, not just a matching
        // count.
        ListAdapter before = (ListAdapter) grid.getAdapter();
        // searchGridView is the private picker grid that the tap on the scene layout fills; row 1
        // is picked from it.
        clickRow((AdapterView<?>) ReflectionHelpers.getField(search, "searchGridView"), 1, R.id.search_type_layout); // 客厅
        App.waitFor("the goods of the scene", () -> grid.getAdapter() != before && grid.getAdapter().getCount() == 2);

        search.findViewById(R.id.search_type_layout).performClick();
        clickRow((AdapterView<?>) ReflectionHelpers.getField(search, "searchGridView"), 3, R.id.search_type_layout); // 灯具
        App.waitFor("the goods of the category", () -> grid.getAdapter().getCount() == 1);
        // Picking a category sends categoryCode C04 with sceneCode "-1", so the scene chosen
        // before is not sent with it.
        ApiServer.Req sent = server.last("/goods/getGoods.do");
        assertEquals("C04", sent.p("categoryCode"));
        assertEquals("-1", sent.p("sceneCode"));

        clickRow(grid, 0, R.id.item_layout);
        assertEquals(4, shadowOf(search).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void anEmptySearchIsNotSent() {
        // Opening the screen sends one getGoods request, so the expected total is the current
        // count plus one.
        int sent = requests("/goods/getGoods.do") + 1;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        App.waitFor("the first lists", () -> requests("/goods/getGoods.do") == sent);
        EditText text = (EditText) search.findViewById(R.id.search_activity_et);
        text.setText("");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(App.toastShown("请输入搜索内容"));
        // The empty search must add no request beyond the one the screen sent on opening.
        assertEquals(sent, requests("/goods/getGoods.do"));
    }

    @Test
    public void favouritesAreListedOpenedAndRemoved() {
        newUser();
        for (int goodsId : new int[]{3, 1}) {
            Replies added = new Replies();
            // Goes through SyncHelper, not the UI. Replies.await blocks until the answer arrives,
            // and each answer must carry what 52 before the next add.
            SyncHelper.addCollection(goodsId, added);
            assertEquals(52, added.await().what);
        }
        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        AdapterView<?> grid = (AdapterView<?>) favourites.findViewById(R.id.collection_gridview);
        App.waitFor("the favourites", () -> grid.getAdapter().getCount() == 2);

        clickRow(grid, 0, R.id.item_layout);
        // Row 0 is goods 3, the first one added in the loop above.
        assertEquals(3, shadowOf(favourites).getNextStartedActivity().getIntExtra("id", 0));

        // Row 1's button asks for confirmation in a dialog before the favourite is removed.
        clickRow(grid, 1, R.id.collection_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.asure_delete_button).performClick();
        App.waitFor("the removal", () -> App.toastShown("删除成功"));
        assertEquals(1, grid.getAdapter().getCount());
        Replies left = new Replies();
        // Reads the list back from the server, so the removal is checked there and not only in the
        // adapter.
        SyncHelper.getCollection(left);
        List<?> now = (List<?>) left.await().obj;
        assertEquals(1, now.size());
        assertEquals(3, ((CommodityItem) now.get(0)).getCommodityId());
    }

    private int requests(String path) {
        int n = 0;
        // Read under the list's own lock, as the stub records each request into it while the app
        // runs.
        synchronized (server.received) {
            for (ApiServer.Req r : server.received) {
                n += r.path.equals(path) ? 1 : 0;
            }
        }
        return n;
    }
}
