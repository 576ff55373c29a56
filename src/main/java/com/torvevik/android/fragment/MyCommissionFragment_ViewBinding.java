/*
 * Fills the recyclerView, refreshLayout and tvTotal fields of a MyCommissionFragment from the
 * source view, and clears them on unbind. A missing view id, or a view of another type, makes
 * Utils.findRequiredViewAsType throw while the fragment is being bound. After unbind, target is
 * null, so any further call throws.
 */
package com.torvevik.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class MyCommissionFragment_ViewBinding<T extends MyCommissionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyCommissionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_commission_fragment_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_commission_fragment_refreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.my_commission_fragment_tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard turns a second unbind into an IllegalStateException instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTotal = null;

    this.target = null;
  }
}
