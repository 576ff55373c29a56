/*
 * Connects each view field of PigGiftAdapter.ViewHolder to its view in the item layout, and clears
 * those fields again on unbind. The constructor looks up every id inside the given source view.
 * unbind nulls the same fields, after which the holder keeps no references to the views.
 */
package com.torvevik.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevik.android.R;

/**
 * Implements ButterKnife's Unbinder; one instance serves one holder, held in target until unbind.
 */
public class PigGiftAdapter$ViewHolder_ViewBinding<T extends PigGiftAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PigGiftAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.inflate_pig_gift_list_layout_iv, "field 'imageView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.inflate_pig_gift_list_layout_tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.inflate_pig_gift_list_layout_tv_price, "field 'tvPrice'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.inflate_pig_gift_list_layout_tv_info, "field 'tvInfo'", TextView.class);
    target.tvtime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvtime'", TextView.class);
    target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tv_orderId'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.ll_wait_for_receive = Utils.findRequiredViewAsType(source, R.id.ll_wait_for_receive, "field 'll_wait_for_receive'", LinearLayout.class);
    target.btn_check_logistics = Utils.findRequiredViewAsType(source, R.id.btn_check_logistics, "field 'btn_check_logistics'", Button.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.gif_detail = Utils.findRequiredViewAsType(source, R.id.gif_detail, "field 'gif_detail'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'goodsName'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_gift_count = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvInfo = null;
    target.tvtime = null;
    target.tv_orderId = null;
    target.tv_state = null;
    target.ll_wait_for_receive = null;
    target.btn_check_logistics = null;
    target.btn_confirm = null;
    target.gif_detail = null;
    target.goodsName = null;
    target.tv_price = null;
    target.tv_gift_count = null;

    // Clearing target last is what makes a repeat call fail at the check above.
    this.target = null;
  }
}
