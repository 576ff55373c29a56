/*
 * Walks the launch path from the manifest's launcher activity through the spread screen to
 * MainActivity with the local ApiServer running, saving a picture of each screen along the way.
 * Native graphics mode makes Robolectric render the views, so the pictures show real drawing. The
 * permission request from the spread screen is answered by hand before MainActivity is reached.
 */
package com.torvevik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import com.torvevik.android.activity.MainActivity;
import com.torvevik.android.activity.OpenActivity;
import com.torvevik.android.activity.SpreadActivity;
import com.torvevik.android.stub.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start, from the manifest's launcher to the three tabs; a picture of each screen under target/screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @After
    public void settle() {
        App.settle();
    }

    @Test
    public void splashThenPermissionsThenHomeCartAndMeWithTheGoods() throws Exception {
        ApiServer server = ApiServer.start();
        Activity open = App.launch();
        assertTrue(open instanceof OpenActivity);
        App.picture(open, "1-open");

        SpreadActivity spread = App.next(open, SpreadActivity.class);
        App.picture(spread, "2-spread");
        // The spread screen must have asked for at least the camera permission. The same array is
        // then granted both in the shadow application and through the callback.
        String[] asked = shadowOf(spread).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.CAMERA));
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so every permission is
        // reported as granted.
        int[] granted = new int[asked.length];
        shadowOf(spread.getApplication()).grantPermissions(asked);
        spread.onRequestPermissionsResult(shadowOf(spread).getLastRequestedPermission().requestCode, asked, granted);
        assertEquals(PackageManager.PERMISSION_GRANTED, granted[0]);

        MainActivity main = App.next(spread, MainActivity.class);
        // All three tab layouts must be visible on the main screen.
        for (int id : new int[]{R.id.home_page_layout, R.id.cart_layout, R.id.me_layout}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        ListView list = (ListView) main.findViewById(R.id.main_listview);
        // The expected count follows the seeded goods list size rather than a fixed number.
        App.waitFor("the home goods", () -> list.getAdapter() != null && list.getAdapter().getCount() == server.store.list("goods").size());
        App.picture(main, "3-main");
    }
}
