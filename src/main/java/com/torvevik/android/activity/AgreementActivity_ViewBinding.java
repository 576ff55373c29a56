/*
 * Binds AgreementActivity's view fields from the source view and routes clicks on the check row
 * and the confirm text to the activity's onClick. unbind reverses both steps. The source must
 * contain every id used here, and unbind may be called only once.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class AgreementActivity_ViewBinding<T extends AgreementActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View viewAgreementActivityLlCheck;

  private View viewAgreementActivityTvConfirm;

  @UiThread
  public AgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.flWebContent = Utils.findRequiredViewAsType(source, R.id.agreement_activity_fl_web_content, "field 'flWebContent'", FrameLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.agreement_activity_checkbox, "field 'checkBox'", CheckBox.class);
    // One lookup serves both the field (through castView) and the listener. The message names
    // both, so a missing id reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.agreement_activity_ll_check, "field 'llCheck' and method 'onClick'");
    target.llCheck = Utils.castView(view, R.id.agreement_activity_ll_check, "field 'llCheck'", LinearLayout.class);
    viewAgreementActivityLlCheck = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread re-enables
    // clicking after the previous one. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_activity_tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.agreement_activity_tv_confirm, "field 'tvConfirm'", TextView.class);
    viewAgreementActivityTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.agreement_activity_ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flWebContent = null;
    target.checkBox = null;
    target.llCheck = null;
    target.tvConfirm = null;
    target.llBottom = null;

    viewAgreementActivityLlCheck.setOnClickListener(null);
    viewAgreementActivityLlCheck = null;
    viewAgreementActivityTvConfirm.setOnClickListener(null);
    viewAgreementActivityTvConfirm = null;

    this.target = null;
  }
}
