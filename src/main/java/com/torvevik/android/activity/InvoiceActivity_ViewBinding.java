/*
 * Binds the InvoiceActivity fields to views in a source layout and routes clicks on the personal
 * and company rows to the activity's onClick. The constructor looks up eight views and keeps the
 * two clickable ones in viewPersonal and viewCompany, so unbind can detach their listeners after
 * clearing the fields. unbind can run only once, because it nulls target and throws when called
 * again.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class InvoiceActivity_ViewBinding <T extends InvoiceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor, after the
   * target's own fields have been nulled.
   */
  private View viewPersonal;
  private View viewCompany;

  @UiThread
  public InvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView splits the lookup from the type check, so the same
    // view can be both stored and given a listener. Each step throws with the quoted description
    // if the view is missing or of another type.
    view = Utils.findRequiredView(source, R.id.invoice_activity_ll_personal, "field 'llPersonal' and method 'onClick'");
    target.llPersonal = Utils.castView(view, R.id.invoice_activity_ll_personal, "field 'llPersonal'", LinearLayout.class);
    viewPersonal = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_activity_ll_company, "field 'llCompany' and method 'onClick'");
    target.llCompany = Utils.castView(view, R.id.invoice_activity_ll_company, "field 'llCompany'", LinearLayout.class);
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.invoice_activity_ll_invoice_title, "field 'llInvoiceTitle'", LinearLayout.class);
    target.llTaxCode = Utils.findRequiredViewAsType(source, R.id.invoice_activity_ll_tax_code, "field 'llTaxCode'", LinearLayout.class);
    target.etInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.invoice_activity_et_invoice_title, "field 'etInvoiceTitle'", EditText.class);
    target.etTaxCode = Utils.findRequiredViewAsType(source, R.id.invoice_activity_et_tax_code, "field 'etTaxCode'", EditText.class);
    target.ivPersonal = Utils.findRequiredViewAsType(source, R.id.invoice_activity_iv_personal, "field 'ivPersonal'", ImageView.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.invoice_activity_iv_company, "field 'ivCompany'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llPersonal = null;
    target.llCompany = null;
    target.llInvoiceTitle = null;
    target.llTaxCode = null;
    target.etInvoiceTitle = null;
    target.etTaxCode = null;
    target.ivPersonal = null;
    target.ivCompany = null;

    // The listeners are removed so these views no longer reach the target through the anonymous
    // listener classes.
    viewPersonal.setOnClickListener(null);
    viewPersonal = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;

    this.target = null;
  }
}
