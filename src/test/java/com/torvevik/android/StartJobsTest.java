/*
 * Drives MainActivity and the launch activity against the local ApiServer to check the
 * version-update dialog, the home goods list and a start with no server reply. setUp keeps a deep
 * copy of the server's version object, which mainWithVersion edits in place. tearDown puts the
 * copy back into the seed so later tests see the original version. mainWithVersion builds
 * MainActivity and waits until the update dialog shows. When the latest name is 1.0 it returns at
 * once, and the home list test relies on that case.
 */
package com.torvevik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.torvevik.android.activity.MainActivity;
import com.torvevik.android.activity.OpenActivity;
import com.torvevik.android.activity.SpreadActivity;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The update prompt, the home goods list, and the start when the server does not answer. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private ApiServer server;
    private JsonObject version;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // A deep copy is needed because mainWithVersion mutates the object that obj returns, and a
        // plain reference would change along with it.
        version = server.store.obj("version").deepCopy();
    }

    @After
    public void tearDown() {
        App.settle();
        server.down = false;
        // JsonObject.add replaces an existing member of the same name, so this restores the saved
        // version entry.
        server.store.seed.add("version", version);
    }

    private MainActivity mainWithVersion(String latest, boolean forced) {
        server.store.obj("version").addProperty("versionName", latest);
        server.store.obj("version").addProperty("version", 2);
        server.store.obj("version").addProperty("forced", forced);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // For 1.0 the condition is true immediately, so no dialog is awaited.
        App.waitFor("the version check", () -> latest.equals("1.0") || updateDialog() != null);
        return main;
    }

    private static Dialog updateDialog() {
        // The first shown dialog that contains the confirm view counts as the update dialog, and
        // null is returned if none does.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.inflate_two_btn_dialog_tv_confirm) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void aForcedUpdateCannotBeCancelledAndOpensTheDownloadAddress() {
        MainActivity main = mainWithVersion("2.0", true);
        Dialog dialog = updateDialog();
        // In a forced update the cancel view is present but disabled.
        assertFalse(dialog.findViewById(R.id.inflate_two_btn_dialog_tv_cancel).isEnabled());
        // Confirming must start a view intent for the download address.
        dialog.findViewById(R.id.inflate_two_btn_dialog_tv_confirm).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://api.shop.example/download/app.apk", view.getDataString());
    }

    @Test
    public void anOptionalUpdateCanBeCancelled() {
        mainWithVersion("1.1", false);
        Dialog dialog = updateDialog();
        dialog.findViewById(R.id.inflate_two_btn_dialog_tv_cancel).performClick();
        // Cancelling an optional update dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void homeListRefreshesOpensAGoodsItemAndSearch() {
        MainActivity main = mainWithVersion("1.0", false);
        ListView list = (ListView) main.findViewById(R.id.main_listview);
        // Four is the goods count this test expects from the server's seeded data.
        App.waitFor("the home goods", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.refresh_layout);
        // setRefreshing alone does not notify the listener, so the private mListener field is read
        // and called directly.
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        App.waitFor("the refresh to end", () -> !refresh.isRefreshing());
        // The count is still four after the reload, so a refresh replaces the list rather than
        // appending to it.
        assertEquals(4, list.getAdapter().getCount());

        // The image in row 1 carries goods id 2, which the detail screen receives as its id extra.
        list.getAdapter().getView(1, null, list).findViewById(R.id.image_imageview).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("com.torvevik.android.activity.CommodityDetailActivity", detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));

        // The left title icon opens search.
        main.findViewById(R.id.title_iv_left).performClick();
        assertEquals("com.torvevik.android.activity.SearchActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheServerDownTheSplashStillMovesOnWithItsToast() throws Exception {
        server.down = true;
        // The launch still reaches SpreadActivity and shows the network toast even though every
        // request fails.
        OpenActivity open = (OpenActivity) App.launch();
        SpreadActivity spread = App.next(open, SpreadActivity.class);
        assertNotNull(spread);
        assertTrue(App.toastShown("请检查网络是否正常连接"));
        // The review flag is still UN_REVIEW after the failed start.
        assertEquals(MyApplication.UN_REVIEW, MyApplication.isAppInReview);
    }
}
