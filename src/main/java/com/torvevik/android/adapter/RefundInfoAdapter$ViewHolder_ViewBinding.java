/*
 * Binds the three text fields of RefundInfoAdapter.ViewHolder to their views by id and nulls them
 * on unbind; unbind may run once, and a second call throws.
 */
package com.torvevik.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class RefundInfoAdapter$ViewHolder_ViewBinding<T extends RefundInfoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RefundInfoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or is not a TextView, naming the field in
    // the message.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.inflate_refund_info_list_item_tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.inflate_refund_info_list_item_tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.inflate_refund_info_list_item_tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderId = null;
    target.tvMoney = null;
    target.tvTime = null;

    this.target = null;
  }
}
