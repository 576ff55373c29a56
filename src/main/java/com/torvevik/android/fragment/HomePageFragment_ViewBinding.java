/*
 * Butter Knife binding for HomePageFragment: the constructor looks up five views in the given root
 * and assigns them to the fragment's fields, and unbind clears them again. The constructor must
 * run first, then unbind once; a second unbind throws.
 */
package com.torvevik.android.fragment;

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

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomePageFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in its message, so a layout change fails at bind time.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.xjtvTitleText = Utils.findRequiredViewAsType(source, R.id.xjtv_title_text, "field 'xjtvTitleText'", XiJuTextView.class);
        target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
        target.iv_title_right = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the views be released while the fragment object lives on.
        target.refreshLayout = null;
        target.recyclerview = null;
        target.xjtvTitleText = null;
        target.ll_left = null;
        target.iv_title_right = null;

        this.target = null;
    }
}
