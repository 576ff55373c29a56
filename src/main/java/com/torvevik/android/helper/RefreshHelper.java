/*
 * Sets up a SwipeRefreshLayout with the app's colors and a refresh listener and puts it in the
 * refreshing state. changeRefreshLayoutState toggles the spinner and ignores a null layout.
 */
package com.torvevik.android.helper;

import android.support.v4.widget.SwipeRefreshLayout;

import com.torvevik.android.R;

public class RefreshHelper {

    public static void initRefreshLayout(final SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener refreshListener) {
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        refreshLayout.setOnRefreshListener(refreshListener);
        // Posting delays this until the layout is attached. setRefreshing does not call the
        // listener, so the caller must start the first load itself.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                changeRefreshLayoutState(refreshLayout, true);
            }
        });
    }

    public static void changeRefreshLayoutState(SwipeRefreshLayout refreshLayout, boolean refresh) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refresh);
        }
    }

}
