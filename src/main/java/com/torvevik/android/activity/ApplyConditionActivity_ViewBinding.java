/*
 * Looks up four views of ApplyConditionActivity in the given source view and stores them in the
 * activity's fields, and unbind clears them again. No listeners are set, so there is nothing else
 * to release.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class ApplyConditionActivity_ViewBinding<T extends ApplyConditionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyConditionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class. The activity is never left with a null or wrongly typed field here.
    target.tvNextTotalMoney = Utils.findRequiredViewAsType(source, R.id.apply_condition_activity_tv_next_total_money, "field 'tvNextTotalMoney'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.trusteeship_activity_tv_apply, "field 'tvApply'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.iv_apply_condition = Utils.findRequiredViewAsType(source, R.id.iv_apply_condition, "field 'iv_apply_condition'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNextTotalMoney = null;
    target.tvApply = null;
    target.tv_phone = null;
    target.iv_apply_condition = null;

    this.target = null;
  }
}
