/*
 * Binds the views of MyInviteActivity's layout into the activity's annotated fields and routes
 * clicks on the invite-friend text and the "look" row to onViewClicked. The constructor looks up
 * each view by id in the given source view, failing if a required view is missing or of the wrong
 * type. unbind reverses this: it nulls the fields, detaches both click listeners and clears the
 * target, so it may be called only once.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class MyInviteActivity_ViewBinding<T extends MyInviteActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View view2131689870;

  private View view2131689871;

  @UiThread
  public MyInviteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.my_invite_activity_iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.my_invite_activity_tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.my_invite_activity_tv_info, "field 'tvInfo'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.my_invite_activity_tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.my_invite_activity_iv_qrcode, "field 'ivQrCode'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_invite_activity_refreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_invate_friend, "field 'tv_invate_friend' and method 'onViewClicked'");
    target.tv_invate_friend = Utils.castView(view, R.id.tv_invate_friend, "field 'tv_invate_friend'", TextView.class);
    view2131689870 = view;
    // A debouncing listener ignores repeated taps that arrive in quick succession before passing
    // the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look, "field 'll_look' and method 'onViewClicked'");
    target.ll_look = Utils.castView(view, R.id.ll_look, "field 'll_look'", LinearLayout.class);
    view2131689871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvInviteCode = null;
    target.ivQrCode = null;
    target.refreshLayout = null;
    target.tv_invate_friend = null;
    target.ll_look = null;
    target.tv_count = null;

    // Removing the listeners drops their reference to the target activity.
    view2131689870.setOnClickListener(null);
    view2131689870 = null;
    view2131689871.setOnClickListener(null);
    view2131689871 = null;

    this.target = null;
  }
}
