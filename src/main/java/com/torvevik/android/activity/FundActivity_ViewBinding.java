/*
 * Connects six views of a FundActivity layout to the activity's fields and later clears them. The
 * constructor looks each view up in the given source view and assigns it to the target. unbind
 * sets every field back to null and drops the target, so each binding can be released only once.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class FundActivity_ViewBinding <T extends FundActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FundActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class,
    // and the quoted field name goes into that error message, so a layout mismatch shows up at
    // bind time rather than later as a null field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fund_activity_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fund_activity_viewpager, "field 'viewPager'", ViewPager.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.fund_activity_iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.fund_activity_tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.fund_activity_tv_money, "field 'tvMoney'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.fund_activity_tv_withdraw, "field 'tvWithdraw'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target doubles as the already-unbound marker: it is nulled at the end of this method, so a
    // second unbind call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvWithdraw = null;

    this.target = null;
  }
}
