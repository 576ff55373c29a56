/*
 * Binds the single EditText of BindingInviteCodeActivity from the source view and clears it again
 * on unbind. unbind may run only once: a second call throws because target is already null.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class BindingInviteCodeActivity_ViewBinding<T extends BindingInviteCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindingInviteCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an EditText.
    target.editText = Utils.findRequiredViewAsType(source, R.id.binding_invite_code_activity_et, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;

    this.target = null;
  }
}
