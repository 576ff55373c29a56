/*
 * Copies three views of a FirstMarketFragment out of the source view into the fragment's fields,
 * and sets those fields back to null on unbind. If an id is missing or has the wrong view type,
 * Utils.findRequiredViewAsType throws in the constructor. unbind works only once: it nulls target,
 * so a second call throws IllegalStateException.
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

public class FirstMarketFragment_ViewBinding<T extends FirstMarketFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstMarketFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is what the exception reports when this view cannot be found.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.first_market_fragment_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.first_market_fragment_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.nothing_layout = Utils.findRequiredViewAsType(source, R.id.nothing_layout, "field 'nothing_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.nothing_layout = null;

    this.target = null;
  }
}
