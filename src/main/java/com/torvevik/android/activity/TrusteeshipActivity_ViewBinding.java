/*
 * Butter Knife binding that stores the required web-content FrameLayout in flWebContent and sends
 * debounced clicks on the apply view to the activity's onClick. The apply view has no field on the
 * activity, so tvApplyView holds the only reference to it. unbind uses that reference to detach
 * the listener, and a second call to unbind throws IllegalStateException.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class TrusteeshipActivity_ViewBinding<T extends TrusteeshipActivity> implements Unbinder {
  protected T target;

  private View tvApplyView;

  @UiThread
  public TrusteeshipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.flWebContent = Utils.findRequiredViewAsType(source, R.id.trusteeship_activity_fl_web_content, "field 'flWebContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.trusteeship_activity_tv_apply, "method 'onClick'");
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flWebContent = null;

    tvApplyView.setOnClickListener(null);
    tvApplyView = null;

    this.target = null;
  }
}
