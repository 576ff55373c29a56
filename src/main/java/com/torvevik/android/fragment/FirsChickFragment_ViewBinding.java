/*
 * Butter Knife binding for FirsChickFragment: the constructor looks up the refresh layout, the
 * recycler view and the empty-state layout by id and assigns them to the fragment's fields, and
 * unbind clears them.
 */
package com.torvevik.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class FirsChickFragment_ViewBinding<T extends FirsChickFragment> implements Unbinder {
    protected T target;

    @UiThread
    public FirsChickFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing or the view
        // has the wrong type, so the layout must contain all three views.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.first_market_fragment_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.first_market_fragment_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.nothing_layout = Utils.findRequiredViewAsType(source, R.id.nothing_layout, "field 'nothing_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.recyclerView = null;
        target.nothing_layout = null;

        // Dropping the target reference lets the fragment be collected and marks this binding as
        // used.
        this.target = null;
    }
}
