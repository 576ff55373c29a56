/*
 * Connects AdvanceDeliverActivity's view fields to the views of an inflated layout, using the
 * ButterKnife binding pattern. The constructor looks up each annotated id in source and assigns it
 * to the matching field of target. It also routes clicks on the confirm button to target.onClick
 * through a debouncing listener. unbind reverses this: it nulls every field, detaches the confirm
 * listener, and forgets target, so the two calls must happen in that order.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvevik.android.R;

/**
 * Generic over the activity type so that a subclass of AdvanceDeliverActivity can reuse the same
 * bindings.
 */
public class AdvanceDeliverActivity_ViewBinding<T extends AdvanceDeliverActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm view so that unbind can remove its click listener after the target's field
   * has been cleared.
   */
  private View advanceConfirmView;

  @UiThread
  public AdvanceDeliverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required. If the layout lacks the id or the view has the wrong type, the
    // lookup fails with the quoted field description.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_remain_count = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'tv_remain_count'", TextView.class);
    target.tv_very_edu = Utils.findRequiredViewAsType(source, R.id.tv_very_edu, "field 'tv_very_edu'", TextView.class);
    target.tv_total_edu = Utils.findRequiredViewAsType(source, R.id.tv_total_edu, "field 'tv_total_edu'", TextView.class);
    target.tv_advance_deliver_percent = Utils.findRequiredViewAsType(source, R.id.advance_deliver_activity_tv_advance_deliver_percent, "field 'tv_advance_deliver_percent'", TextView.class);
    target.advance_deliver_activity_tv_expire_percent = Utils.findRequiredViewAsType(source, R.id.advance_deliver_activity_tv_expire_percent, "field 'advance_deliver_activity_tv_expire_percent'", TextView.class);
    target.tv_buy_qishu = Utils.findRequiredViewAsType(source, R.id.tv_buy_qishu, "field 'tv_buy_qishu'", TextView.class);
    target.advance_deliver_activity_tv_time = Utils.findRequiredViewAsType(source, R.id.advance_deliver_activity_tv_time, "field 'advance_deliver_activity_tv_time'", TextView.class);
    target.tv_before_edu = Utils.findRequiredViewAsType(source, R.id.tv_before_edu, "field 'tv_before_edu'", TextView.class);
    target.tv_after_edu = Utils.findRequiredViewAsType(source, R.id.tv_after_edu, "field 'tv_after_edu'", TextView.class);
    target.btn_sub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btn_sub'", ImageView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", ImageView.class);
    target.et_pignum = Utils.findRequiredViewAsType(source, R.id.et_pignum, "field 'et_pignum'", EditText.class);
    View view;
    // The confirm button needs its View both as a field and as a click source, so it is found once
    // and then cast, instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.advance_deliver_activity_tv_confirm, "field 'advance_deliver_activity_tv_confirm' and method 'onClick'");
    target.advance_deliver_activity_tv_confirm = Utils.castView(view, R.id.advance_deliver_activity_tv_confirm, "field 'advance_deliver_activity_tv_confirm'", TextView.class);
    advanceConfirmView = view;
    // A debouncing listener drops rapid repeated taps, so a double tap does not open two
    // confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.tv_edu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tv_edu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so each binding can only be
    // released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_time = null;
    target.tv_remain_count = null;
    target.tv_very_edu = null;
    target.tv_total_edu = null;
    target.tv_advance_deliver_percent = null;
    target.advance_deliver_activity_tv_expire_percent = null;
    target.tv_buy_qishu = null;
    target.advance_deliver_activity_tv_time = null;
    target.tv_before_edu = null;
    target.tv_after_edu = null;
    target.btn_sub = null;
    target.btn_add = null;
    target.et_pignum = null;
    target.advance_deliver_activity_tv_confirm = null;
    target.tv_select = null;
    target.tv_edu = null;

    // The listener is detached before the reference is dropped, so the button no longer calls into
    // the activity.
    advanceConfirmView.setOnClickListener(null);
    advanceConfirmView = null;

    this.target = null;
  }
}
