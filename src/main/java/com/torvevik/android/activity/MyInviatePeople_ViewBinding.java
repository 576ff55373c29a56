/*
 * Fills the three view fields of a MyInviatePeople from a view tree and clears them again. The
 * constructor looks up each id in source through Utils.findRequiredViewAsType, which fails with
 * the quoted field name when a view is missing or has the wrong type. unbind nulls those fields
 * and the stored target.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class MyInviatePeople_ViewBinding<T extends MyInviatePeople> implements Unbinder {
  protected T target;

  @UiThread
  public MyInviatePeople_ViewBinding(T target, View source) {
    this.target = target;

    target.MyInviatePeople_Refresh = Utils.findRequiredViewAsType(source, R.id.MyInviatePeople_Refresh, "field 'MyInviatePeople_Refresh'", SwipeRefreshLayout.class);
    target.MyInviatePeople_Recycle = Utils.findRequiredViewAsType(source, R.id.MyInviatePeople_Recycle, "field 'MyInviatePeople_Recycle'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once, because target is set to null at its end; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to these views.
    target.MyInviatePeople_Refresh = null;
    target.MyInviatePeople_Recycle = null;
    target.rl_empty = null;

    this.target = null;
  }
}
