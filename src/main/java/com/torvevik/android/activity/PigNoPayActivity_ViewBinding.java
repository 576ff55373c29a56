/*
 * Binds views of a layout to fields of a PigNoPayActivity and sends clicks on six of them to that
 * activity's single onViewClicked method. The constructor looks up each view by resource id under
 * source, casts it, stores it on the target and, where a click handler is wanted, attaches a
 * debounced listener. unbind undoes this: it nulls every field it set, detaches the six listeners
 * through private view references and drops the target. The constructor runs once per instance,
 * and unbind may then be called at most once, because a second call throws.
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

public class PigNoPayActivity_ViewBinding<T extends PigNoPayActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value here is how unbind
   * detects that it has already run.
   */
  protected T target;

  /**
   * Private copies of the six clickable views, kept so unbind can still remove their listeners
   * after the matching target fields have been set to null.
   */
  private View llLeftView;
  private View llPigpayInvoiceView;
  private View tvPigpayCancleView;
  private View tvPigpaySubmitView;
  private View tvPigpayDeleteView;
  private View tvPigpayAgainbuyView;

  /**
   * Meant for the main thread. Each required lookup throws IllegalStateException if the id is
   * missing under source or the view is not of the requested class; fields assigned before such a
   * failure stay set on the target.
   */
  @UiThread
  public PigNoPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the uncast
    // View in hand so the listener can be attached to it and it can be stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's captured target, not this.target, so the call would still reach
        // the activity after unbind if the listener stayed attached; unbind therefore detaches it.
        target.onViewClicked(p0);
      }
    });
    // The class passed to each lookup must be assignable to the target field's declared type; here
    // an XiJuTextView is cast, so tvTitle must be that class or a supertype of it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.xjtv_title_text, "field 'tvTitle'", XiJuTextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvPigpayUsername = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_username, "field 'tvPigpayUsername'", XiJuTextView.class);
    target.tvPigpayUseridcard = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_useridcard, "field 'tvPigpayUseridcard'", XiJuTextView.class);
    target.tvPigpayReceiverpeople = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_receiverpeople, "field 'tvPigpayReceiverpeople'", XiJuTextView.class);
    target.tvPigpayUserphone = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_userphone, "field 'tvPigpayUserphone'", XiJuTextView.class);
    target.llReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    target.tvPigpayReceiveradress = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_receiveradress, "field 'tvPigpayReceiveradress'", XiJuTextView.class);
    target.llPigpayHaveadress = Utils.findRequiredViewAsType(source, R.id.ll_pigpay_haveadress, "field 'llPigpayHaveadress'", LinearLayout.class);
    target.ivPigpayPigpic = Utils.findRequiredViewAsType(source, R.id.iv_pigpay_pigpic, "field 'ivPigpayPigpic'", ImageView.class);
    target.tvPigpayPigname = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_pigname, "field 'tvPigpayPigname'", XiJuTextView.class);
    target.tvPigpayPiginfo = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_piginfo, "field 'tvPigpayPiginfo'", XiJuTextView.class);
    target.tvPigpayUnitprice = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_unitprice, "field 'tvPigpayUnitprice'", XiJuTextView.class);
    target.tvPigpayPignum = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_pignum, "field 'tvPigpayPignum'", XiJuTextView.class);
    target.ivPigpayGiftpic = Utils.findRequiredViewAsType(source, R.id.iv_pigpay_giftpic, "field 'ivPigpayGiftpic'", ImageView.class);
    target.tvPigpayGiftname = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_giftname, "field 'tvPigpayGiftname'", XiJuTextView.class);
    target.tvPigpayGiftoriginalprice = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_giftoriginalprice, "field 'tvPigpayGiftoriginalprice'", XiJuTextView.class);
    target.tvPigpayOrder = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_order, "field 'tvPigpayOrder'", XiJuTextView.class);
    target.llPigpayOrder = Utils.findRequiredViewAsType(source, R.id.ll_pigpay_order, "field 'llPigpayOrder'", LinearLayout.class);
    // Same wiring as ll_left: all six clickable views share onViewClicked, which receives the
    // clicked View and must tell them apart itself.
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
    target.tvInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_invoiceinfo, "field 'tvInvoiceInfo'", XiJuTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pigpay_cancle, "field 'tvPigpayCancle' and method 'onViewClicked'");
    target.tvPigpayCancle = Utils.castView(view, R.id.tv_pigpay_cancle, "field 'tvPigpayCancle'", XiJuTextView.class);
    tvPigpayCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pigpay_submit, "field 'tvPigpaySubmit' and method 'onViewClicked'");
    target.tvPigpaySubmit = Utils.castView(view, R.id.tv_pigpay_submit, "field 'tvPigpaySubmit'", XiJuTextView.class);
    tvPigpaySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPigpayBottom = Utils.findRequiredViewAsType(source, R.id.ll_pigpay_bottom, "field 'llPigpayBottom'", LinearLayout.class);
    target.llTimeDown = Utils.findRequiredViewAsType(source, R.id.ll_timedown, "field 'llTimeDown'", LinearLayout.class);
    target.tvPigpayTime = Utils.findRequiredViewAsType(source, R.id.tv_pigpay_time, "field 'tvPigpayTime'", XiJuTextView.class);
    // Unlike most text fields here, this one is cast to plain TextView, so its field type must
    // accept a TextView.
    target.tvDingdanLine = Utils.findRequiredViewAsType(source, R.id.tv_dingdan_line, "field 'tvDingdanLine'", TextView.class);
    target.llNopay = Utils.findRequiredViewAsType(source, R.id.ll_nopay, "field 'llNopay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pigpay_delete, "field 'tvPigpayDelete' and method 'onViewClicked'");
    target.tvPigpayDelete = Utils.castView(view, R.id.tv_pigpay_delete, "field 'tvPigpayDelete'", XiJuTextView.class);
    tvPigpayDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pigpay_againbuy, "field 'tvPigpayAgainbuy' and method 'onViewClicked'");
    target.tvPigpayAgainbuy = Utils.castView(view, R.id.tv_pigpay_againbuy, "field 'tvPigpayAgainbuy'", XiJuTextView.class);
    tvPigpayAgainbuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShutdown = Utils.findRequiredViewAsType(source, R.id.ll_shutdown, "field 'llShutdown'", LinearLayout.class);
    // These last five bindings get no listener, so unbind only has to null their fields.
    target.tv_gift_count=Utils.findRequiredViewAsType(source,R.id.tv_gift_count,"field 'tv_gift_count'",TextView.class);
    target.tv_getGift=Utils.findRequiredViewAsType(source,R.id.tv_getGift,"field 'tv_getGift'",TextView.class);
   target.tv_hx=Utils.findRequiredViewAsType(source,R.id.tv_hx,"field 'tv_hx'",TextView.class);
    target.ll_myGift= Utils.findRequiredViewAsType(source, R.id.ll_myGift, "field 'll_myGift'", LinearLayout.class);
  
    target.tv_info=Utils.findRequiredViewAsType(source,R.id.tv_info,"field 'tv_info'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity drop its view references once the layout is discarded;
    // the order of these assignments does not matter.
    target.llLeft = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.rlTitle = null;
    target.tvPigpayUsername = null;
    target.tvPigpayUseridcard = null;
    target.tvPigpayReceiverpeople = null;
    target.tvPigpayUserphone = null;
    target.llReceive = null;
    target.tvPigpayReceiveradress = null;
    target.llPigpayHaveadress = null;
    target.ivPigpayPigpic = null;
    target.tvPigpayPigname = null;
    target.tvPigpayPiginfo = null;
    target.tvPigpayUnitprice = null;
    target.tvPigpayPignum = null;
    target.ivPigpayGiftpic = null;
    target.tvPigpayGiftname = null;
    target.tvPigpayGiftoriginalprice = null;
    target.tvPigpayOrder = null;
    target.llPigpayOrder = null;
    target.llPigpayInvoice = null;
    target.tvPigpayTotal = null;
    target.tvInvoiceInfo = null;
    target.tvPigpayCancle = null;
    target.tvPigpaySubmit = null;
    target.llPigpayBottom = null;
    target.llTimeDown = null;
    target.tvPigpayTime = null;
    target.tvDingdanLine = null;
    target.llNopay = null;
    target.tvPigpayDelete = null;
    target.tvPigpayAgainbuy = null;
    target.llShutdown = null;
    target.tv_gift_count=null;
    target.tv_getGift=null;
    target.tv_hx=null;
    target. ll_myGift=null;

    target.tv_info=null;

    // Listeners are removed through the private copies because the target fields were already
    // cleared above; after this no later click reaches onViewClicked.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llPigpayInvoiceView.setOnClickListener(null);
    llPigpayInvoiceView = null;
    tvPigpayCancleView.setOnClickListener(null);
    tvPigpayCancleView = null;
    tvPigpaySubmitView.setOnClickListener(null);
    tvPigpaySubmitView = null;
    tvPigpayDeleteView.setOnClickListener(null);
    tvPigpayDeleteView = null;
    tvPigpayAgainbuyView.setOnClickListener(null);
    tvPigpayAgainbuyView = null;

    // Cleared last; this null is what makes a repeated unbind throw at the guard above.
    this.target = null;
  }
}
