/*
 * Binds PigAgreementActivity's title bar parts, web content frame, confirm text, a button and two
 * clickable rows. Clicks on three of these views go to the activity's onViewClicked, which has to
 * tell them apart by id. unbind clears the eight fields, detaches the three listeners and then
 * drops target, so it can run only once.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvevik.android.R;
import com.torvevik.android.view.XiJuTextView;

public class PigAgreementActivity_ViewBinding<T extends PigAgreementActivity> implements Unbinder {
  protected T target;

  /**
   * These fields keep the clickable views so that unbind can remove their listeners after the
   * target fields have been nulled.
   */
  private View agreementActivityTvConfirmView;
  private View flPigmentView;
  private View llLeftView;

  @UiThread
  public PigAgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ivTitleRight, tvTitle and rlTitle are looked up in the same source view as the rest. The
    // source must contain these title bar ids, or this constructor throws.
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.xjtv_title_text, "field 'tvTitle'", XiJuTextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.flWebContent = Utils.findRequiredViewAsType(source, R.id.agreement_activity_fl_web_content, "field 'flWebContent'", FrameLayout.class);
    // The confirm view is cast to XiJuTextView, and castView throws if the view found has another
    // class.
    view = Utils.findRequiredView(source, R.id.agreement_activity_tv_confirm, "field 'agreementActivityTvConfirm' and method 'onViewClicked'");
    target.agreementActivityTvConfirm = Utils.castView(view, R.id.agreement_activity_tv_confirm, "field 'agreementActivityTvConfirm'", XiJuTextView.class);
    agreementActivityTvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cbPigment is a Button bound without a listener. The clickable view is the fl_pigment_cb row
    // below, which castView expects to be a LinearLayout.
    target.cbPigment = Utils.findRequiredViewAsType(source, R.id.cb_pigment, "field 'cbPigment'", Button.class);
    view = Utils.findRequiredView(source, R.id.fl_pigment_cb, "field 'flPigment' and method 'onViewClicked'");
    target.flPigment = Utils.castView(view, R.id.fl_pigment_cb, "field 'flPigment'", LinearLayout.class);
    flPigmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_left routes to the same onViewClicked as the two clickable views above.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleRight = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.flWebContent = null;
    target.agreementActivityTvConfirm = null;
    target.cbPigment = null;
    target.flPigment = null;
    target.llLeft = null;

    // The listeners are removed through the kept views, because the target fields were already
    // nulled above. Removing them also drops the listeners' hold on the target.
    agreementActivityTvConfirmView.setOnClickListener(null);
    agreementActivityTvConfirmView = null;
    flPigmentView.setOnClickListener(null);
    flPigmentView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;

    this.target = null;
  }
}
