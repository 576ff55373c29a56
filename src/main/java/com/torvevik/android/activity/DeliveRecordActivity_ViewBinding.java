/*
 * Binds the three views DeliveRecordActivity uses, looking each one up by id in the source view.
 * It fails if a view is missing or of the wrong type. unbind clears those fields and the target,
 * so a second call throws.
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

public class DeliveRecordActivity_ViewBinding<T extends DeliveRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeliveRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class. The quoted
    // name is used in that error message.
    target.lv_delive_record = Utils.findRequiredViewAsType(source, R.id.lv_delive_record, "field 'lv_delive_record'", ListView.class);
    target.delive_record_refresh = Utils.findRequiredViewAsType(source, R.id.delive_record_refresh, "field 'delive_record_refresh'", SwipeRefreshLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_delive_record = null;
    target.delive_record_refresh = null;
    target.rl_empty = null;

    this.target = null;
  }
}
