/*
 * Butter Knife binding for VerifiedActivity. It fills eight view fields from the source view and
 * attaches debounced click listeners to four of them, each forwarding to the activity's
 * onViewClicked. Four of the lookups use raw id numbers in place of R.id constants. unbind nulls
 * every target field, clears the four listeners and then drops the target, so a second call throws
 * IllegalStateException.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvevik.android.R;
import com.torvevik.android.view.XiJuEditText;
import com.torvevik.android.view.XiJuTextView;

/**
 * The click ids are the numbers VerifiedActivity's @OnClick names; res/values/public.xml keeps
 * them: 2131690152 tv_verifi_submit, 2131690131 ll_left, 2131690337 et_verifi_num,
 * 2131690339 et_verifi_name.
 */
public class VerifiedActivity_ViewBinding<T extends VerifiedActivity> implements Unbinder {
  protected T target;

  /**
   * There is one field per clicked view, each named after the id it was found with. They exist so
   * unbind can still reach those views after the activity's own fields have been nulled.
   */
  private View view2131690131;
  private View view2131690337;
  private View view2131690339;
  private View view2131690152;

  @UiThread
  public VerifiedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, 2131690131, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, 2131690131, "field 'llLeft'", LinearLayout.class);
    view2131690131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.xjtv_title_text, "field 'tvTitle'", XiJuTextView.class);
    // The two edit texts get click listeners too, so tapping either input field also calls
    // onViewClicked with that view.
    view = Utils.findRequiredView(source, 2131690337, "field 'etVerifiNum' and method 'onViewClicked'");
    target.etVerifiNum = Utils.castView(view, 2131690337, "field 'etVerifiNum'", XiJuEditText.class);
    view2131690337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131690339, "field 'etVerifiName' and method 'onViewClicked'");
    target.etVerifiName = Utils.castView(view, 2131690339, "field 'etVerifiName'", XiJuEditText.class);
    view2131690339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131690152, "field 'tvVerifiSubmit' and method 'onViewClicked'");
    target.tvVerifiSubmit = Utils.castView(view, 2131690152, "field 'tvVerifiSubmit'", XiJuTextView.class);
    view2131690152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVerifi = Utils.findRequiredViewAsType(source, R.id.rl_verifi, "field 'rlVerifi'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitle = null;
    target.llLeft = null;
    target.ivTitleRight = null;
    target.tvTitle = null;
    target.etVerifiNum = null;
    target.etVerifiName = null;
    target.tvVerifiSubmit = null;
    target.rlVerifi = null;

    // The listeners are removed after the target fields are cleared; at that point the views are
    // still reachable through the id-named fields.
    view2131690131.setOnClickListener(null);
    view2131690131 = null;
    view2131690337.setOnClickListener(null);
    view2131690337 = null;
    view2131690339.setOnClickListener(null);
    view2131690339 = null;
    view2131690152.setOnClickListener(null);
    view2131690152 = null;

    this.target = null;
  }
}
