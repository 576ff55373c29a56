/*
 * Connects LogisticsActivity's four view fields to views found by id in a source view, and
 * disconnects them later. The constructor sets each field through Utils.findRequiredViewAsType,
 * which fails if a view is missing or is the wrong type. unbind nulls the fields and drops the
 * target, so it can run only once.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class LogisticsActivity_ViewBinding<T extends LogisticsActivity> implements Unbinder
{
    protected T target;

    @UiThread
    public LogisticsActivity_ViewBinding(T target, View source)
    {
        this.target = target;

        // The quoted field name is used only in the error message when the lookup fails.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.logistics_activity_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.logistics_activity_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.logistic_activity_tv_company, "field 'tvCompany'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.logistic_activity_tv_code, "field 'tvCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // target is cleared at the end of this method, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvCompany = null;
        target.tvCode = null;

        // Dropping the reference means this binding no longer holds on to the activity after
        // unbind.
        this.target = null;
    }
}
