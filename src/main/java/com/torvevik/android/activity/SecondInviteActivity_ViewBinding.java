/*
 * Butter Knife binding that finds the required ListView in the source view, stores it in the
 * activity's listView field, and clears that field on unbind. unbind may run only once: after it
 * nulls target, a second call throws IllegalStateException.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class SecondInviteActivity_ViewBinding<T extends SecondInviteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SecondInviteActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.second_invite_activity_listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
