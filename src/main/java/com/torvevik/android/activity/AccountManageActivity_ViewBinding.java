/*
 * Connects AccountManageActivity's annotated view fields to views found under a source view and
 * sends clicks on the phone row to its onClick. The constructor looks up three required views by
 * id, casts each to its field's type and installs a debouncing click listener on the row. unbind
 * must be called at most once afterwards: it nulls the fields and detaches the listener, and a
 * second call throws.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class AccountManageActivity_ViewBinding<T extends AccountManageActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the row view so unbind can remove the listener that the constructor set.
     */
    private View view2131689619;

    @UiThread
    public AccountManageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvPhoneState = Utils.findRequiredViewAsType(source, R.id.account_manager_activity_tv_phone_state, "field 'tvPhoneState'", TextView.class);
        target.btnPhone = Utils.findRequiredViewAsType(source, R.id.account_manager_activity_iv_phone, "field 'btnPhone'", Button.class);
        // One lookup serves both the llPhone field and the click target, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.account_activity_ll_phone, "field 'llPhone' and method 'onClick'");
        target.llPhone = Utils.castView(view, R.id.account_activity_ll_phone, "field 'llPhone'", LinearLayout.class);
        view2131689619 = view;
        // ButterKnife's debouncing listener drops clicks that follow too closely, so a quick
        // double tap opens one binding screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is nulled at the end of unbind, so this null check is what makes a repeat unbind
        // fail.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPhoneState = null;
        target.btnPhone = null;
        target.llPhone = null;

        view2131689619.setOnClickListener(null);
        view2131689619 = null;


        this.target = null;
    }
}
