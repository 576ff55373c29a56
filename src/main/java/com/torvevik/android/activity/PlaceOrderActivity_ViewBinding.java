/*
 * Binds the single CheckBox of PlaceOrderActivity from the source view and nulls it in unbind.
 * unbind throws if called again after target has been cleared.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class PlaceOrderActivity_ViewBinding<T extends PlaceOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlaceOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a CheckBox.
    target.cb_third_payment = Utils.findRequiredViewAsType(source, R.id.cb_third_payment, "field 'cb_third_payment'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb_third_payment = null;

    this.target = null;
  }
}
