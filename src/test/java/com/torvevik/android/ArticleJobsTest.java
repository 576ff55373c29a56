/*
 * Drives the find-article and creative-article screens against the stub ApiServer and checks what
 * they show, the toasts they raise, the cart rows the server stores and the parameters of the
 * requests it received. Each test starts the server in setUp, which also copies the cart rows
 * present before the test; tearDown first closes the test's screens and countdowns through
 * App.settle, then trims the cart back to that copy. Helpers open a find article and wait for its
 * goods, open the next started screen from an Intent passed through a Parcel, build single list
 * rows through the adapter and count requests by path.
 */
package com.torvevik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.torvevik.android.activity.AddOriginalityCommentActivity;
import com.torvevik.android.activity.BindingInviteCodeActivity;
import com.torvevik.android.activity.CommodityDetailActivity;
import com.torvevik.android.activity.FindDetailActivity;
import com.torvevik.android.activity.OriginalityCommentActivity;
import com.torvevik.android.activity.OriginalityDetailActivity;
import com.torvevik.android.activity.PhotoDetailActivity;
import com.torvevik.android.activity.SpellCodeActivity;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.stub.ApiServer;
import com.torvevik.android.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Find articles (FindDetailActivity, PhotoDetailActivity) and creative articles (Originality*, SpellCodeActivity). */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {
    /**
     * Stub server of this test; its store holds the seeded data and its received list logs each
     * request, and both are read under their own locks.
     */
    private ApiServer server;
    /**
     * Cart rows present before the test; a row a test adds is found as the one not contained here,
     * and tearDown keeps only these rows.
     */
    private List<Store.CartRow> carts;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // The copy is taken holding the store's lock, the same lock tearDown takes when it trims
        // the cart.
        synchronized (server.store) {
            carts = new ArrayList<>(server.store.carts);
        }
    }

    @After
    public void tearDown() {
        // Screens are closed before the cart is trimmed, so nothing this test left running sends
        // its late messages to the next test.
        App.settle();
        synchronized (server.store) {
            // retainAll drops every row not equal to a row of the snapshot, so rows added by the
            // test go and the seeded ones stay.
            server.store.carts.retainAll(carts);
        }
    }

    /**
     * Opens a find article by id; the goods grid getting an adapter is taken as the sign that the
     * article reply has been handled, so callers can read its views at once.
     */
    private static FindDetailActivity find(int id) {
        Intent intent = new Intent().putExtra("id", id).putExtra("title", "发现");
        FindDetailActivity find = Robolectric.buildActivity(FindDetailActivity.class, intent).setup().get();
        AdapterView<?> grid = (AdapterView<?>) find.findViewById(R.id.commodity_gridview);
        App.waitFor("the find article", () -> grid.getAdapter() != null);
        return find;
    }

    /** Opens the screen that from started, with its extras parcelled as Android hands them to another screen. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // One-element array so the lambda can hand out the Intent it found; a lambda cannot assign
        // a local variable.
        final Intent[] started = new Intent[1];
        App.waitFor("a screen after " + from.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(from).peekNextStartedActivity()) != null);
        // Writing the Intent to a Parcel and reading it back gives the new screen copies of the
        // extras, so an extra that cannot be parcelled fails here as it would between screens on a
        // device.
        Parcel parcel = Parcel.obtain();
        started[0].writeToParcel(parcel, 0);
        // The read must start from the beginning of the parcel; without resetting the position it
        // would read past the written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        shadowOf(from).getNextStartedActivity();
        // Checked after the Intent is taken off the queue, so a wrong screen fails with both class
        // names and is not left for a later call.
        assertEquals(expected.getName(), copy.getComponent().getClassName());
        return Robolectric.buildActivity(expected, copy).setup().get();
    }

    /**
     * Builds a new row view for the position from the adapter, passing null so no view is
     * recycled; the view is not a child of the list.
     */
    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Counts the received requests whose path equals this one exactly, holding the log's lock
     * while it iterates.
     */
    private int requests(String path) {
        int n = 0;
        synchronized (server.received) {
            for (ApiServer.Req req : server.received) {
                n += req.path.equals(path) ? 1 : 0;
            }
        }
        return n;
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void findArticleShowsItsGoodsAndPicturesAndAddsAChosenSpecToTheCart() {
        App.logIn();
        FindDetailActivity find = find(1);
        assertEquals("一张餐桌撑起整个餐厅", ((TextView) find.findViewById(R.id.commodity_name_textview)).getText().toString());
        assertEquals("¥199.0", ((TextView) find.findViewById(R.id.price_textview)).getText().toString());
        AdapterView<?> pictures = (AdapterView<?>) find.findViewById(R.id.commodity_description_listview);
        assertEquals(2, pictures.getAdapter().getCount());
        ImageView picture = (ImageView) row(pictures, 1).findViewById(R.id.description_imageview);
        // The class is compared by name, and the wait ends only once the image loader has put its
        // own drawable in place, not a placeholder.
        App.waitFor("the second picture", () -> picture.getDrawable() != null
                && picture.getDrawable().getClass().getName().equals("org.xutils.image.ReusableBitmapDrawable"));

        AdapterView<?> grid = (AdapterView<?>) find.findViewById(R.id.commodity_gridview);
        assertEquals(2, grid.getAdapter().getCount());
        View table = row(grid, 0);
        assertEquals("北欧实木餐桌", ((TextView) table.findViewById(R.id.commodity_name)).getText().toString());
        table.findViewById(R.id.item_layout).performClick();
        // The goods row click starts the goods detail screen carrying the goods id; the test only
        // reads the started Intent and does not open the screen.
        Intent goods = shadowOf(find).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getIntExtra("id", 0));

        table.findViewById(R.id.shopping_cart_button).performClick();
        Dialog dialog = latestDialog();
        AdapterView<?> colours = (AdapterView<?>) dialog.findViewById(R.id.commodity_color_listview);
        // The dialog fills its colour and size lists from a reply, so the wait ends when both
        // colours are there.
        App.waitFor("the colours and sizes", () -> colours.getAdapter() != null && colours.getAdapter().getCount() == 2);
        AdapterView<?> sizes = (AdapterView<?>) dialog.findViewById(R.id.dialog_commodity_type_gridview);
        row(colours, 0).findViewById(R.id.color_check_state).performClick();   // 白橡木色
        row(sizes, 1).findViewById(R.id.type_check_state).performClick();      // 1.4米
        // The add button raises the count; the stored row's count of 2 confirms it, and the price
        // shown is for that count.
        dialog.findViewById(R.id.add_button).performClick();
        TextView price = (TextView) dialog.findViewById(R.id.dialog_commodity_price_textview);
        assertEquals("¥2560.0", price.getText().toString());
        dialog.findViewById(R.id.asure_edit_button).performClick();
        App.waitFor("the add to cart", () -> App.toastShown("添加成功"));

        // Scans for rows missing from the snapshot; if several were added the last one found is
        // kept.
        Store.CartRow added = null;
        for (Store.CartRow row : server.store.cartOf(1)) {
            if (!carts.contains(row)) {
                added = row;
            }
        }
        assertNotNull(added);
        assertEquals(1, added.goodsId);
        assertEquals(102, added.ruleId);
        assertEquals(2, added.count);
    }

    @Test
    public void aSoldOutSpecIsRefusedAndTheScreenSaysSo() {
        App.logIn();
        FindDetailActivity find = find(1);
        AdapterView<?> grid = (AdapterView<?>) find.findViewById(R.id.commodity_gridview);
        row(grid, 0).findViewById(R.id.shopping_cart_button).performClick();
        Dialog dialog = latestDialog();
        AdapterView<?> colours = (AdapterView<?>) dialog.findViewById(R.id.commodity_color_listview);
        App.waitFor("the colours and sizes", () -> colours.getAdapter() != null && colours.getAdapter().getCount() == 2);
        row(colours, 1).findViewById(R.id.color_check_state).performClick();   // 胡桃色
        row((AdapterView<?>) dialog.findViewById(R.id.dialog_commodity_type_gridview), 1)
                .findViewById(R.id.type_check_state).performClick();            // 1.4米: none in stock
        dialog.findViewById(R.id.asure_edit_button).performClick();
        App.waitFor("the refusal", () -> App.toastShown("添加失败"));
        // A refused add must leave the number of cart rows what it was before the test.
        assertEquals(carts.size(), server.store.carts.size());
    }

    @Test
    public void aVideoArticleShowsTheFirstFrameAndPlaysAndTheShareReachesWeChat() {
        String video = "http://api.shop.example/video/find2.mp4";
        // Registers a 640×360 frame for the video's URL at time 1, so the screen's frame retriever
        // gets a bitmap to show as the poster.
        ShadowMediaMetadataRetriever.addFrame(video, new HashMap<String, String>(), 1,
                Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888));
        FindDetailActivity find = find(2);
        ImageView poster = (ImageView) find.findViewById(R.id.commodity_imageview);
        assertTrue(poster.getDrawable() instanceof BitmapDrawable);
        View play = find.findViewById(R.id.play_video_button);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        assertEquals(View.VISIBLE, find.findViewById(R.id.video_layout).getVisibility());
        // Back while the video is shown returns to the goods layout instead of closing the screen.
        find.onBackPressed();
        assertEquals(View.VISIBLE, find.findViewById(R.id.commodity_layout).getVisibility());
        assertFalse(find.isFinishing());

        find.findViewById(R.id.share_button).performClick();
        latestDialog().findViewById(R.id.weixin_friend_imageview).performClick();
        // The toast is checked right after the click, with no wait, so the share result is shown
        // at once.
        assertTrue(App.toastShown("分享成功"));
    }

    @Test
    public void aFindArticleOpenedWithoutItsIdSaysItCouldNotBeFetched() {
        // Built with no extras at all, the screen still sends its request; the server records -1
        // as the id and the screen stays open after the failure toast.
        FindDetailActivity find = Robolectric.buildActivity(FindDetailActivity.class).setup().get();
        App.waitFor("the failure", () -> App.toastShown("获取发现详情失败"));
        assertEquals("-1", server.last("/front/getFaxianActivity.do").p("id"));
        assertFalse(find.isFinishing());
    }

    @Test
    public void photoDetailShowsTheChosenPicture() {
        Intent intent = new Intent().putExtra("list", new ArrayList<>(Arrays.asList("img/find1-1.png", "img/find1-2.png")))
                .putExtra("position", 1);
        // Requests for the picture are counted before the screen opens, so a load left by another
        // test does not satisfy the wait below.
        int loaded = requests("/img/find1-2.png");
        PhotoDetailActivity photos = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        // The title reads position + 1 over the list size: position 1 of two pictures gives 2/2.
        assertEquals("2/2", ((TextView) photos.findViewById(R.id.title_textview)).getText().toString());
        ViewPager pager = (ViewPager) photos.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        App.waitFor("the picture", () -> requests("/img/find1-2.png") > loaded);
        // The pager's second child is the page for position 1.
        ImageView shown = (ImageView) pager.getChildAt(1);
        App.waitFor("the picture shown", () -> shown.getDrawable() instanceof GlideBitmapDrawable);
    }

    @Test
    public void creativeArticleShowsItsPageAndCommentsAndTakesANewComment() {
        App.logIn();
        Intent intent = new Intent().putExtra("id", 2).putExtra("title", "阳台小花园");
        OriginalityDetailActivity detail = Robolectric.buildActivity(OriginalityDetailActivity.class, intent).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.web_title_textview);
        App.waitFor("the article", () -> "阳台小花园".equals(title.getText().toString()));
        // The web view's page address is built from the article id passed in the Intent.
        assertEquals("http://api.shop.example/chuanyi/2.html",
                shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());

        detail.findViewById(R.id.show_comment_button).performClick();
        OriginalityCommentActivity comments = next(detail, OriginalityCommentActivity.class);
        AdapterView<?> list = (AdapterView<?>) comments.findViewById(R.id.comment_listview);
        int before = list.getAdapter().getCount();

        comments.findViewById(R.id.add_comment_button).performClick();
        AddOriginalityCommentActivity add = next(comments, AddOriginalityCommentActivity.class);
        ((EditText) add.findViewById(R.id.add_comment_edittext)).setText("三层花架在哪买？");
        add.findViewById(R.id.submit_textview).performClick();
        App.waitFor("the comment to be sent", add::isFinishing);
        assertTrue(App.toastShown("提交成功"));
        // Screens built on their own get no result from the screens they start, so the add
        // screen's result is handed to the comment list by hand.
        shadowOf(comments).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        // The new comment goes at the end of the list, so with before comments it sits at index
        // before, and the header count becomes before + 1.
        App.waitFor("the new comment", () -> list.getAdapter().getCount() == before + 1);
        View mine = row(list, before);
        assertEquals("小林", ((TextView) mine.findViewById(R.id.user_name_textview)).getText().toString());
        assertEquals("三层花架在哪买？", ((TextView) mine.findViewById(R.id.comment_constant_textview)).getText().toString());
        assertEquals("评论(" + (before + 1) + ")", ((TextView) comments.findViewById(R.id.comment_textview)).getText().toString());

        comments.onBackPressed();
        // The comment list's result goes back to the article, and opening the comments again must
        // show the new count it carries.
        shadowOf(detail).receiveResult(comments.getIntent(), shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
        detail.findViewById(R.id.show_comment_button).performClick();
        OriginalityCommentActivity again = next(detail, OriginalityCommentActivity.class);
        assertEquals(before + 1, ((AdapterView<?>) again.findViewById(R.id.comment_listview)).getAdapter().getCount());
    }

    @Test
    public void aBlankCommentCannotBeSentAndTheServerRefusesOne() {
        App.logIn();
        Intent intent = new Intent().putExtra("id", 1);
        OriginalityDetailActivity detail = Robolectric.buildActivity(OriginalityDetailActivity.class, intent).setup().get();
        App.waitFor("the article", () -> "旧木箱改造成茶几".equals(
                ((TextView) detail.findViewById(R.id.web_title_textview)).getText().toString()));
        detail.findViewById(R.id.show_comment_button).performClick();
        OriginalityCommentActivity comments = next(detail, OriginalityCommentActivity.class);
        comments.findViewById(R.id.add_comment_button).performClick();
        AddOriginalityCommentActivity add = next(comments, AddOriginalityCommentActivity.class);
        ((EditText) add.findViewById(R.id.add_comment_edittext)).setText("   ");
        // A comment of only spaces leaves submit disabled and the counter at 0, so the counter
        // counts the trimmed text.
        assertFalse(add.findViewById(R.id.submit_textview).isEnabled());
        assertEquals("0/200", ((TextView) add.findViewById(R.id.add_comment_length_textview)).getText().toString());

        // The screen cannot send a blank comment, so the app's call is made directly to check the
        // server's refusal; 144 is the reply code expected for it, where 0 is success.
        Replies replies = new Replies();
        SyncHelper.addChuangyiComment(1, "   ", replies);
        assertEquals(144, replies.await().what);
    }

    @Test
    public void spellCodeOpensTheInviteCodeBinding() {
        Activity spell = Robolectric.buildActivity(SpellCodeActivity.class).setup().get();
        spell.findViewById(R.id.account_activity_ll_invite_code).performClick();
        // App.next is used here; unlike the local next it opens the screen from the started Intent
        // itself, not a parcelled copy.
        assertNotNull(App.next(spell, BindingInviteCodeActivity.class));
    }
}
