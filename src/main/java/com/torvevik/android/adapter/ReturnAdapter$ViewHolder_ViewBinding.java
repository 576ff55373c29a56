/*
 * Binds the views of one return-list row to the fields of a ReturnAdapter.ViewHolder, and later
 * clears them. The constructor looks up each view by id under the row's root view, stores it in
 * the matching holder field and keeps the holder as target. unbind sets those fields and the
 * target back to null, so each binding can be cleared only once.
 */
package com.torvevik.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class ReturnAdapter$ViewHolder_ViewBinding<T extends ReturnAdapter.ViewHolder> implements Unbinder {
  /**
   * Kept so unbind can reach the same holder. A null value means the binding has already been
   * cleared.
   */
  protected T target;

  @UiThread
  public ReturnAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the id is missing under source or the view is not of
    // the given class. The quoted field name is used in that failure message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.inflate_return_list_item_tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.inflate_return_list_item_tv_state, "field 'tvState'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.inflate_return_list_item_iv, "field 'imageView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.inflate_return_list_item_tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.inflate_return_list_item_tv_price, "field 'tvPrice'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.inflate_return_list_item_tv_info, "field 'tvInfo'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.inflate_return_list_item_tv_count, "field 'tvCount'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.inflate_return_list_item_tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvLogistic = Utils.findRequiredViewAsType(source, R.id.inflate_return_list_item_tv_logistic, "field 'tvLogistic'", TextView.class);
    target.tvBuyAgain = Utils.findRequiredViewAsType(source, R.id.inflate_return_list_item_tv_buy_again, "field 'tvBuyAgain'", TextView.class);
    target.tvTakeGoods = Utils.findRequiredViewAsType(source, R.id.inflate_return_list_item_tv_take_goods, "field 'tvTakeGoods'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.inflate_return_list_item_ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvState = null;
    target.imageView = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvInfo = null;
    target.tvCount = null;
    target.tvTotalMoney = null;
    target.tvLogistic = null;
    target.tvBuyAgain = null;
    target.tvTakeGoods = null;
    target.llContent = null;

    // The target is cleared last, after every holder field, so a repeated call reaches the check
    // above.
    this.target = null;
  }
}
