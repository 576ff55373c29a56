/*
 * Butter Knife binding for SpellCodeActivity. It finds the required invite-code LinearLayout,
 * stores it in ll_invite_code, and routes the layout's clicks to the activity's onClick through a
 * debouncing listener. unbind clears the field, detaches the listener and drops the target, and it
 * throws IllegalStateException if it is called twice.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class SpellCodeActivity_ViewBinding<T extends SpellCodeActivity> implements Unbinder {
  protected T target;

  private View llInviteCodeView;

  @UiThread
  public SpellCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.account_activity_ll_invite_code, "field 'll_invite_code' and method 'onClick'");
    target.ll_invite_code = Utils.castView(view, R.id.account_activity_ll_invite_code, "field 'll_invite_code'", LinearLayout.class);
    // The view is kept here as well, because unbind nulls the activity's field first but still
    // needs the view to remove its click listener.
    llInviteCodeView = view;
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

    target.ll_invite_code = null;

    llInviteCodeView.setOnClickListener(null);
    llInviteCodeView = null;

    this.target = null;
  }
}
