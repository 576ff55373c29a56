/*
 * Binds the six view fields of a LogisticsAdapter.ViewHolder to child views of a row and later
 * clears them. The constructor looks up each id in the source view and checks the view's type.
 * unbind nulls each field and the stored target, so a second call fails instead of running again.
 */
package com.torvevik.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class LogisticsAdapter$ViewHolder_ViewBinding< T extends LogisticsAdapter.ViewHolder > implements Unbinder {
  /**
   * The holder whose fields this binding fills. unbind sets it to null, which marks the bindings
   * as cleared.
   */
  protected T target;

  @UiThread
  public LogisticsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // source view or its view is of another type.
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.inflate_logistics_list_item_tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.inflate_logistics_list_item_tv_time2, "field 'tvTime2'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.inflate_logistics_list_item_iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.inflate_logistics_list_item_tv_state, "field 'tvState'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.inflate_logistics_list_item_tv_info, "field 'tvInfo'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.inflate_logistics_list_item_ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime1 = null;
    target.tvTime2 = null;
    target.ivState = null;
    target.tvState = null;
    target.tvInfo = null;
    target.llContent = null;

    this.target = null;
  }
}
