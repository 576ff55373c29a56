/*
 * Binds MyPigActivity's ViewPager and TabLayout from the source view and nulls them in unbind. No
 * listeners are attached, and a second unbind throws once target has been cleared.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class MyPigActivity_ViewBinding<T extends MyPigActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyPigActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so after construction
    // both fields are non-null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.my_pig_activity_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.my_pig_activity_tablayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabLayout = null;

    this.target = null;
  }
}
