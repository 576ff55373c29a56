/*
 * Copies the five ButterKnife-bound views of a Trusteeship2Activity out of a source view and
 * clears them again. The constructor looks up each id in the source and assigns the typed view to
 * the matching field. unbind nulls those fields and then the stored target, so it can run only
 * once.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevik.android.R;
import com.torvevik.android.view.XiJuTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same binding serve any subclass of Trusteeship2Activity.
 */
public class Trusteeship2Activity_ViewBinding<T extends Trusteeship2Activity> implements Unbinder {
  protected T target;

  @UiThread
  public Trusteeship2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout and the field declarations must agree.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.iv_title_right = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
    target.xjtvTitleText = Utils.findRequiredViewAsType(source, R.id.xjtv_title_text, "field 'xjtvTitleText'", XiJuTextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_left = null;
    target.iv_title_right = null;
    target.xjtvTitleText = null;
    target.smartRefreshLayout = null;
    target.recyclerview = null;

    // Cleared last; this null is what marks the binding as spent.
    this.target = null;
  }
}
