/*
 * Binds the login screen's fields for both the phone-and-password form and the phone-and-code
 * form, plus the agreement row, and routes clicks on ten of its views to the activity's single
 * onClick. Because every listener calls the same method, the activity has to tell the clicks apart
 * by view id. unbind first nulls the fields, then detaches each listener, then drops target, so it
 * can be called only once.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class MyLoginActivity_ViewBinding<T extends MyLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these ten fields holds a clickable view. This lets unbind remove the view's listener
   * even after the matching target field has been set to null.
   */
  private View viewMyLoginActivityTvForgetPassword;

  private View viewMyLoginActivityTvLogin;

  private View viewMyLoginActivityTvRegister;

  private View viewTvSwichLogin;

  private View viewTvSendQuickCode;

  private View viewTvQuickLogin;

  private View viewTvPwdLogin;

  private View viewTvRegister;

  private View viewIvYuedu;

  private View viewTvAgree;

  @UiThread
  public MyLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The two password-login inputs take no listener, so a plain typed lookup is enough. It throws
    // if the id is missing or the view is not an EditText.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.my_login_activity_et_password, "field 'etPassword'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.my_login_activity_et_phone, "field 'etPhone'", EditText.class);
    // Each clickable view is fetched once as a plain View, cast into its field, kept for unbind,
    // and then given a listener. The message names both the field and onClick, so a missing id
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.my_login_activity_tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = Utils.castView(view, R.id.my_login_activity_tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    viewMyLoginActivityTvForgetPassword = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicking after the last one. A quick double tap on login or send-code therefore reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_login_activity_tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.my_login_activity_tv_login, "field 'tvLogin'", TextView.class);
    viewMyLoginActivityTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_login_activity_tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.my_login_activity_tv_register, "field 'tvRegister'", TextView.class);
    viewMyLoginActivityTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_register and tvRegister are two different views with their own ids, and each is bound and
    // detached separately.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_swich_login, "field 'tv_swich_login' and method 'onClick'");
    target.tv_swich_login = Utils.castView(view, R.id.tv_swich_login, "field 'tv_swich_login'", TextView.class);
    viewTvSwichLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the password inputs, the quick-login phone and code inputs are bound without listeners.
    target.et_quick_code = Utils.findRequiredViewAsType(source, R.id.et_quick_code, "field 'et_quick_code'", EditText.class);
    target.et_quick_phone = Utils.findRequiredViewAsType(source, R.id.et_quick_phone, "field 'et_quick_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_quick_login, "field 'tv_quick_login' and method 'onClick'");
    target.tv_quick_login = Utils.castView(view, R.id.tv_quick_login, "field 'tv_quick_login'", TextView.class);
    viewTvQuickLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_quick_code, "field 'tv_send_quick_code' and method 'onClick'");
    target.tv_send_quick_code = Utils.castView(view, R.id.tv_send_quick_code, "field 'tv_send_quick_code'", TextView.class);
    viewTvSendQuickCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'tv_pwd_login' and method 'onClick'");
    target.tv_pwd_login = Utils.castView(view, R.id.tv_pwd_login, "field 'tv_pwd_login'", TextView.class);
    viewTvPwdLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three containers are bound without listeners, so clicks on them reach no onClick from
    // this class.
    target.ll_normal_login = Utils.findRequiredViewAsType(source, R.id.ll_normal_login, "field 'll_normal_login'", LinearLayout.class);
    target.ll_quite_login = Utils.findRequiredViewAsType(source, R.id.ll_quite_login, "field 'll_quite_login'", LinearLayout.class);
    target.ll_argeement = Utils.findRequiredViewAsType(source, R.id.ll_argeement, "field 'll_argeement'", LinearLayout.class);
    // Unlike the other clickable views, iv_yuedu is an ImageView, so castView checks for that
    // class here.
    view = Utils.findRequiredView(source, R.id.iv_yuedu, "field 'iv_yuedu' and method 'onClick'");
    target.iv_yuedu = Utils.castView(view, R.id.iv_yuedu, "field 'iv_yuedu'", ImageView.class);
    viewIvYuedu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'onClick'");
    target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    viewTvAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the bound views.
    target.etPassword = null;
    target.etPhone = null;
    target.tvForgetPassword = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.tv_register = null;
    target.tv_swich_login = null;
    target.et_quick_code = null;
    target.et_quick_phone = null;
    target.tv_quick_login = null;
    target.tv_send_quick_code = null;
    target.tv_pwd_login = null;
    target.ll_normal_login = null;
    target.ll_quite_login = null;
    target.ll_argeement = null;
    target.iv_yuedu = null;
    target.tv_agree = null;

    // Listeners are detached through the kept views, because the target fields were just cleared.
    // Each listener holds the target, so removing it also drops that reference.
    viewMyLoginActivityTvForgetPassword.setOnClickListener(null);
    viewMyLoginActivityTvForgetPassword = null;
    viewMyLoginActivityTvLogin.setOnClickListener(null);
    viewMyLoginActivityTvLogin = null;
    viewMyLoginActivityTvRegister.setOnClickListener(null);
    viewMyLoginActivityTvRegister = null;
    viewTvSwichLogin.setOnClickListener(null);
    viewTvSwichLogin = null;
    viewTvSendQuickCode.setOnClickListener(null);
    viewTvSendQuickCode = null;
    viewTvQuickLogin.setOnClickListener(null);
    viewTvQuickLogin = null;
    viewTvPwdLogin.setOnClickListener(null);
    viewTvPwdLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewIvYuedu.setOnClickListener(null);
    viewIvYuedu = null;
    viewTvAgree.setOnClickListener(null);
    viewTvAgree = null;

    // target is cleared last, so a later unbind call fails at the null check rather than repeating
    // the work.
    this.target = null;
  }
}
