/*
 * Binds views of a layout to fields of a PigPayActivity and routes clicks on six of them, among
 * them the title bar and both address rows, to the activity's onViewClicked. The constructor looks
 * up each view by id under source, casts it to the requested class and stores it on the target,
 * attaching a debounced listener to the clickable ones. unbind nulls every bound field, detaches
 * the six listeners through private references and clears the target, so it may run only once
 * after construction.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvevik.android.R;
import com.torvevik.android.view.XiJuTextView;

public class PigPayActivity_ViewBinding<T extends PigPayActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it first and throws if it is already
   * null.
   */
  protected T target;

  /**
   * Copies of the six clickable views, needed because unbind nulls the target fields before it
   * detaches the listeners.
   */
  private View llLeftView;
  private View rlTitleView;
  private View llPigpayHaveadressView;
  private View llPigpayAddadressView;
  private View llPigpayInvoiceView;
  private View tvPigpaySubmitView;

  /**
   * Meant for the main thread; any missing id or class mismatch throws IllegalStateException and
   * leaves the fields bound before it in place.
   */
  @UiThread
  public PigPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // A debounced click drops taps that arrive before the previous one has been handled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.xjtv_title_text, "field 'tvTitle'", XiJuTextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    // rl_title is clickable here, so it is found uncast first and remembered in rlTitleView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'onViewClicked'");
    target.rlTitle = Utils.castView(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    rlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked View to the same onViewClicked, which has to branch
        // on it itself.
        target.onViewClicked(p0);
      }
    });
    target.tvPigpayUsername = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_username, "field 'tvPigpayUsername'", XiJuTextView.class);
    target.tvPigpayUseridcard = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_useridcard, "field 'tvPigpayUseridcard'", XiJuTextView.class);
    target.tvPigpayReceiverpeople = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_receiverpeople, "field 'tvPigpayReceiverpeople'", XiJuTextView.class);
    target.tvPigpayUserphone = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_userphone, "field 'tvPigpayUserphone'", XiJuTextView.class);
    target.tvPigpayReceiveradress = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_receiveradress, "field 'tvPigpayReceiveradress'", XiJuTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pigpay_haveadress, "field 'llPigpayHaveadress' and method 'onViewClicked'");
    target.llPigpayHaveadress = Utils.castView(view, R.id.ll_pigpay_haveadress, "field 'llPigpayHaveadress'", LinearLayout.class);
    llPigpayHaveadressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pigpay_addadress, "field 'llPigpayAddadress' and method 'onViewClicked'");
    target.llPigpayAddadress = Utils.castView(view, R.id.ll_pigpay_addadress, "field 'llPigpayAddadress'", LinearLayout.class);
    llPigpayAddadressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    target.ivPigpayPigpic = Utils.findRequiredViewAsType(source, R.id.iv_pigpay_pigpic, "field 'ivPigpayPigpic'", ImageView.class);
    // The id iv_pigpay_giftpic is bound to a field named ivGiftPic here; the field name, not the
    // id, is what the activity reads.
    target.ivGiftPic = Utils.findRequiredViewAsType(source, R.id.iv_pigpay_giftpic, "field 'ivGiftPic'", ImageView.class);
    target.tvPigpayPigname = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_pigname, "field 'tvPigpayPigname'", XiJuTextView.class);
    target.tvPigpayPiginfo = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_piginfo, "field 'tvPigpayPiginfo'", XiJuTextView.class);
    target.tvPigpayUnitprice = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_unitprice, "field 'tvPigpayUnitprice'", XiJuTextView.class);
    target.tvPigpayPignum = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_pignum, "field 'tvPigpayPignum'", XiJuTextView.class);
    target.tvPigpayGiftname = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_giftname, "field 'tvPigpayGiftname'", XiJuTextView.class);
    target.tvPigpayGiftoriginalprice = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_giftoriginalprice, "field 'tvPigpayGiftoriginalprice'", XiJuTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pigpay_invoice, "field 'llPigpayInvoice' and method 'onViewClicked'");
    target.llPigpayInvoice = Utils.castView(view, R.id.ll_pigpay_invoice, "field 'llPigpayInvoice'", LinearLayout.class);
    llPigpayInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPigpayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_total, "field 'tvPigpayTotal'", XiJuTextView.class);
    // Bound to tv_pigpay_invoice, while the clickable invoice row above uses ll_pigpay_invoice.
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_invoice, "field 'tvInvoice'", XiJuTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pigpay_submit, "field 'tvPigpaySubmit' and method 'onViewClicked'");
    // Cast to plain TextView, so tvPigpaySubmit must be declared as TextView or a supertype.
    target.tvPigpaySubmit = Utils.castView(view, R.id.tv_pigpay_submit, "field 'tvPigpaySubmit'", TextView.class);
    tvPigpaySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five bindings have no listener, so unbind only nulls their fields.
    target.tv_gift_count=Utils.findRequiredViewAsType(source,R.id.tv_gift_count,"field 'tv_gift_count'",TextView.class);
    target.tv_rengou=Utils.findRequiredViewAsType(source,R.id.tv_rengou,"field 'tv_rengou'",TextView.class);
    target.tv_getGift=Utils.findRequiredViewAsType(source,R.id.tv_getGift,"field 'tv_getGift'",TextView.class);
    target.tv_hx=Utils.findRequiredViewAsType(source,R.id.tv_hx,"field 'tv_hx'",TextView.class);
    target. ll_myGift= Utils.findRequiredViewAsType(source, R.id.ll_myGift, "field 'll_myGift'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears each field the constructor set so the activity holds no view references after
    // unbinding; the order among them does not matter.
    target.llLeft = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.rlTitle = null;
    target.tvPigpayUsername = null;
    target.tvPigpayUseridcard = null;
    target.tvPigpayReceiverpeople = null;
    target.tvPigpayUserphone = null;
    target.tvPigpayReceiveradress = null;
    target.llPigpayHaveadress = null;
    target.llPigpayAddadress = null;
    target.llReceive = null;
    target.ivPigpayPigpic = null;
    target.ivGiftPic = null;
    target.tvPigpayPigname = null;
    target.tvPigpayPiginfo = null;
    target.tvPigpayUnitprice = null;
    target.tvPigpayPignum = null;
    target.tvPigpayGiftname = null;
    target.tvPigpayGiftoriginalprice = null;
    target.llPigpayInvoice = null;
    target.tvPigpayTotal = null;
    target.tvInvoice = null;
    target.tvPigpaySubmit = null;
    target.tv_gift_count=null;
    target.tv_rengou=null;
    target.tv_getGift=null;
    target.tv_hx=null;
    target. ll_myGift=null;
    // Detaching through the private copies works even though the target fields are null by now,
    // and stops clicks from reaching the captured target.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    rlTitleView.setOnClickListener(null);
    rlTitleView = null;
    llPigpayHaveadressView.setOnClickListener(null);
    llPigpayHaveadressView = null;
    llPigpayAddadressView.setOnClickListener(null);
    llPigpayAddadressView = null;
    llPigpayInvoiceView.setOnClickListener(null);
    llPigpayInvoiceView = null;
    tvPigpaySubmitView.setOnClickListener(null);
    tvPigpaySubmitView = null;

    // Cleared last, which arms the guard that rejects a repeated unbind.
    this.target = null;
  }
}
