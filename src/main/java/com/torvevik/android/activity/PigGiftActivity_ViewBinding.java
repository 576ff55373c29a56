/*
 * Binds PigGiftActivity's RecyclerView and SwipeRefreshLayout from the source view and nulls both
 * in unbind. target is cleared last, so a second unbind throws.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class PigGiftActivity_ViewBinding<T extends PigGiftActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PigGiftActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view is of another class, so after
    // construction neither field is null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pig_gift_activity_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pig_gift_activity_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
