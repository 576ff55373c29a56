/*
 * Binds CreditLimitActivity's list view and its TwinklingRefreshLayout from the source view, and
 * nulls both on unbind. unbind clears target at the end, so a second call throws instead of
 * running twice.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torvevik.android.R;

public class CreditLimitActivity_ViewBinding<T extends CreditLimitActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreditLimitActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw when the id is missing or the view has another type, so once the
    // constructor returns both fields are set.
    target.listView = Utils.findRequiredViewAsType(source, R.id.credit_limit_activity_listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.credit_limit_activity_refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
