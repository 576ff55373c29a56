/*
 * Binds StoreConsumeFragment's list, refresh layout and total text from its content view, and
 * clears them again on unbind. The constructor runs from ButterKnife.bind in initView; each lookup
 * throws if its id is missing or the view has another type, and unbind may be called only once.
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

public class StoreConsumeFragment_ViewBinding<T extends StoreConsumeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StoreConsumeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is missing or of the
    // wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.store_consume_fragment_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.store_consume_fragment_refreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.store_consume_fragment_tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the fields so the fragment keeps no reference to the old views.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTotal = null;

    this.target = null;
  }
}
