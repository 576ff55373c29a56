/*
 * Connects each view field of FirstMarketAdapter.ViewHolder to the matching child of an inflated
 * list-item view, and later clears those references. The constructor runs once per holder, when
 * ButterKnife.bind is called from the ViewHolder constructor. It fills all 35 fields before the
 * holder attaches its click listeners to them. unbind() undoes the work field by field and then
 * drops its own reference to the holder, so binding and clearing form a one-time pair.
 */
package com.torvevik.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevik.android.R;

public class FirstMarketAdapter$ViewHolder_ViewBinding<T extends FirstMarketAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. It stays set until unbind() runs; null afterwards marks
   * the bindings as cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread, as the annotation states, because it reads the view tree. Every
   * lookup is required: Utils.findRequiredViewAsType throws IllegalStateException when source has
   * no child with that id or the child is not of the requested class. The quoted field description
   * appears in that message. A layout missing any one id stops construction at that line and
   * leaves every later field unset.
   */
  @UiThread
  public FirstMarketAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_name, "field 'tvName'", TextView.class);
    // ivGift is looked up as ImageButton, not ImageView, so the layout's widget must be an
    // ImageButton or a subclass of it for the cast to succeed.
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_iv_gift, "field 'ivGift'", ImageButton.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_count, "field 'tvCount'", TextView.class);
    target.tvBuyMonth = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_buy_month, "field 'tvBuyMonth'", TextView.class);
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_current_month, "field 'tvCurrentMonth'", TextView.class);
    target.tvBuyMoney = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_buy_money, "field 'tvBuyMoney'", TextView.class);
    target.tvTotalBuyMoney = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_total_buy_money, "field 'tvTotalBuyMoney'", TextView.class);
    target.tvChuShou = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_chu_shou, "field 'tvChuShou'", TextView.class);
    target.tvBianShou = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_bian_shou, "field 'tvBianShou'", TextView.class);
    target.tvTuoGuan = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_tuo_guan, "field 'tvTuoGuan'", TextView.class);
    target.tvJiaoGe = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_jiao_ge, "field 'tvJiaoGe'", TextView.class);
    target.tvXiaoFei = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_xiao_fei, "field 'tvXiaoFei'", TextView.class);
    target.tvGouMai = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_gou_mai, "field 'tvGouMai'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_iv_state, "field 'ivState'", ImageView.class);
    target.llDaiZhiFu = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_ll_dai_zhi_fu, "field 'llDaiZhiFu'", LinearLayout.class);
    target.llYiTuoGuan = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_ll_yi_tuo_guan, "field 'llYiTuoGuan'", LinearLayout.class);
    target.llYiDaoQi = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_ll_yi_dao_qi, "field 'llYiDaoQi'", LinearLayout.class);
    target.llYiGuanBi = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_ll_yi_guan_bi, "field 'llYiGuanBi'", LinearLayout.class);
    target.llYiGouMai = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_ll_yi_gou_mai, "field 'llYiGouMai'", LinearLayout.class);
    target.tvWaitForPayDelete = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_wait_for_pay_delete, "field 'tvWaitForPayDelete'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_pay, "field 'tvPay'", TextView.class);
    target.tvTrusteeshipInfo = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_trusteeship_info, "field 'tvTrusteeshipInfo'", TextView.class);
    target.tvTrusteeship = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_trusteeship, "field 'tvTrusteeship'", TextView.class);
    target.tvDeliver = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_deliver, "field 'tvDeliver'", TextView.class);
    target.tvCloseOrderDelete = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_close_order_delete, "field 'tvCloseOrderDelete'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_sell, "field 'tvSell'", TextView.class);
    target.tvAdvanceDeliver = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_tv_advance_deliver, "field 'tvAdvanceDeliver'", TextView.class);
    target.tv_remian_count = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_remian_count, "field 'tv_remian_count'", TextView.class);
    target.tv_look_count = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_look_count, "field 'tv_look_count'", TextView.class);
    target.tv_delive_count = Utils.findRequiredViewAsType(source, R.id.inflate_first_market_list_item_delive_count, "field 'tv_delive_count'", TextView.class);
    // These last four ids lack the list-item prefix, but they are found the same way, anywhere in
    // the subtree under source.
    target.tv_rengou = Utils.findRequiredViewAsType(source, R.id.tv_rengou, "field 'tv_rengou'", TextView.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
    target.tv_expire_time = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tv_expire_time'", TextView.class);
    target.ll_pig_gift = Utils.findRequiredViewAsType(source, R.id.ll_pig_gift, "field 'll_pig_gift'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the holder outlive its views without keeping them reachable. Any
    // later use of a field through the holder then fails with NullPointerException instead of
    // touching a detached view.
    target.tvName = null;
    target.ivGift = null;
    target.tvTime = null;
    target.tvCount = null;
    target.tvBuyMonth = null;
    target.tvCurrentMonth = null;
    target.tvBuyMoney = null;
    target.tvTotalBuyMoney = null;
    target.tvChuShou = null;
    target.tvBianShou = null;
    target.tvTuoGuan = null;
    target.tvJiaoGe = null;
    target.tvXiaoFei = null;
    target.tvGouMai = null;
    target.ivState = null;
    target.llDaiZhiFu = null;
    target.llYiTuoGuan = null;
    target.llYiDaoQi = null;
    target.llYiGuanBi = null;
    target.llYiGouMai = null;
    target.tvWaitForPayDelete = null;
    target.tvPay = null;
    target.tvTrusteeshipInfo = null;
    target.tvTrusteeship = null;
    target.tvDeliver = null;
    target.tvCloseOrderDelete = null;
    target.tvSell = null;
    target.tvAdvanceDeliver = null;
    target.tv_remian_count = null;
    target.tv_look_count = null;
    target.tv_delive_count = null;
    target.tv_rengou = null;
    target.tv_current = null;
    target.tv_expire_time = null;
    target.ll_pig_gift =null;
    // Dropping the stored target is what makes the check above reject a repeated call.
    this.target = null;
  }
}
