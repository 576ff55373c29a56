/*
 * Shows the goods of a single order as rows in a ListView, one row per NewOrderItem. Each row
 * shows the image, name, unit price, spec, count and a line total. The OrderGroupItem supplies the
 * order's state and a payJson array, which is parsed for each row to find that good's return or
 * exchange record. A row with a return in progress shows its status and a link to
 * ReturnInfoActivity. Otherwise the order's showState decides whether a refund or after-sale entry
 * is offered, and each entry opens a DialogHelper dialog.
 */
package com.torvevik.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvevik.android.R;
import com.torvevik.android.activity.ReturnInfoActivity;
import com.torvevik.android.entity.OrderGroupItem;
import com.torvevik.android.entity.wzy_bean.NewOrderItem;
import com.torvevik.android.helper.DialogHelper;
import com.torvevik.android.server.entity.PayMsg;
import com.torvevik.android.server.entity.PayMsgList;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderListViewAdapter extends BaseAdapter {
    /**
     * The constructor casts the given List to ArrayList, so callers must pass an ArrayList or
     * construction throws ClassCastException.
     */
    private ArrayList<NewOrderItem> list;
    private Context context;
    private int resourceId;
    /**
     * Source of the order state and the payJson array. It may be null, in which case rows show
     * only the goods data.
     */
    private OrderGroupItem orderGroupItem;


    public OrderListViewAdapter(Context context, int resourceId, List<NewOrderItem> newOrderList, OrderGroupItem
            orderGroupItem) {
        this.context = context;
        this.resourceId = resourceId;
        this.list = (ArrayList<NewOrderItem>) newOrderList;
        this.orderGroupItem = orderGroupItem;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.commodityImageView = (ImageView) view.findViewById(R.id.commodity_imageview);
            viewHolder.commodityNameTextView = (TextView) view.findViewById(R.id.commodity_name_textview);
            viewHolder.commodityPriceTextView = (TextView) view.findViewById(R.id.commodity_price_textview);
            viewHolder.commodityColorTextView = (TextView) view.findViewById(R.id.commodity_color_textview);
            viewHolder.commodityNumberTextView = (TextView) view.findViewById(R.id.commodity_number_textview);
            viewHolder.bottomLine = view.findViewById(R.id.bottom_line);
            viewHolder.tvTotalMoney = (TextView) view.findViewById(R.id.tv_total_money);
            viewHolder.tvReturnMoney = (TextView) view.findViewById(R.id.tv_return_money);
            viewHolder.tvAfterSellService = (TextView) view.findViewById(R.id.tv_apply_after_sell_service);
            viewHolder.tvReturnStatus = (TextView) view.findViewById(R.id.tv_return_status);
            viewHolder.tvReturnInfo = (TextView) view.findViewById(R.id.tv_return_info);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        HttpUtil.LoadImageByUrl(context, viewHolder.commodityImageView, list.get(position).getGoodsImg(),
                DisplayUtil.dp2px(context, 75), DisplayUtil.dp2px(context, 75));
        viewHolder.commodityNameTextView.setText(list.get(position).getGoodsName());
        viewHolder.commodityPriceTextView.setText("¥" + list.get(position).getPrice());
        viewHolder.commodityColorTextView.setText(list.get(position).getRuleInfo());
        viewHolder.commodityNumberTextView.setText("×" + list.get(position).getCount());

        // The divider shows under every row except the last.
        if (position != list.size() - 1)
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        else
            viewHolder.bottomLine.setVisibility(View.INVISIBLE);


        // All return and after-sale views start hidden, so a recycled row does not keep another
        // good's state.
        viewHolder.tvReturnMoney.setVisibility(View.GONE);
        viewHolder.tvAfterSellService.setVisibility(View.GONE);
        viewHolder.tvReturnStatus.setVisibility(View.GONE);
        viewHolder.tvReturnInfo.setVisibility(View.GONE);

        NewOrderItem newOrderItem = list.get(position);
        int count = newOrderItem.getCount();
        // Line total is price × count in BigDecimal built from the price string, and toPlainString
        // avoids exponent notation. Example: price 19.9 and count 3 give "¥59.7".
        viewHolder.tvTotalMoney.setText("¥" + new BigDecimal(String.valueOf(newOrderItem.getPrice()))
                .multiply(new BigDecimal(count)).toPlainString());


        // Without an order or its payJson, the row shows only the goods data and its line total.
        if (orderGroupItem == null || orderGroupItem.getPayJson() == null) {
            return view;
        }
        // Parsed again for each row. The payMsg array is indexed by the row position, so it must
        // list goods in the same order as list and hold at least as many entries.
        PayMsgList payMsgList = new Gson().fromJson(orderGroupItem.getPayJson(), PayMsgList.class);
        final PayMsg payMsg = payMsgList.getPayMsg().get(position);
        // a return status other than "0" means a return or exchange is in progress
        if (payMsg.getReturnStatus() != null && !payMsg.getReturnStatus().equals("0")) {
            viewHolder.tvReturnStatus.setVisibility(View.VISIBLE);
            viewHolder.tvReturnInfo.setVisibility(View.VISIBLE);
            String returnType = payMsg.getReturnType();
            String returnStatus = payMsg.getReturnStatus();
            // returnType "1" is a return and "2" an exchange. Status 1 means applied, 2 in
            // progress, 3 failed and 4 succeeded.
            if (returnType.equals("1")) {
                if (returnStatus.equals("1"))
                    viewHolder.tvReturnStatus.setText("申请退货");
                if (returnStatus.equals("2"))
                    viewHolder.tvReturnStatus.setText("退货中");
                else if (returnStatus.equals("3"))
                    viewHolder.tvReturnStatus.setText("退货失败");
                else if (returnStatus.equals("4"))
                    viewHolder.tvReturnStatus.setText("退货成功");
            } else if (returnType.equals("2")) {
                if (returnStatus.equals("1"))
                    viewHolder.tvReturnStatus.setText("申请换货");
                if (returnStatus.equals("2"))
                    viewHolder.tvReturnStatus.setText("换货中");
                else if (returnStatus.equals("3"))
                    viewHolder.tvReturnStatus.setText("换货失败");
                else if (returnStatus.equals("4"))
                    viewHolder.tvReturnStatus.setText("换货成功");
            }
            viewHolder.tvReturnInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ReturnInfoActivity.class);
                    // putExtra only accepts this value because PayMsg is Serializable or
                    // Parcelable.
                    intent.putExtra("return_data", payMsg);
                    v.getContext().startActivity(intent);
                }
            });
        } else if (orderGroupItem != null) {
            // showState 2 (paid) offers a refund, 4 (received) the after-sale service.
            if (orderGroupItem.getShowState() == 2) {
                viewHolder.tvReturnMoney.setVisibility(View.VISIBLE);
            } else if (orderGroupItem.getShowState() == 4) {
                viewHolder.tvAfterSellService.setVisibility(View.VISIBLE);
            } else if (orderGroupItem.getShowState() == 6) {
            }
            // Both listeners are set whether or not their views are visible. The item handed to
            // the dialog comes from orderGroupItem.getOrders() at the same position, not from
            // list.
            viewHolder.tvReturnMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showReturnDialog(context, orderGroupItem.getOrders().get(position), orderGroupItem);
                }
            });
            viewHolder.tvAfterSellService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showAfterSellServiceDialog(context, orderGroupItem.getOrders().get(position), orderGroupItem);
                }
            });

        }

        return view;
    }

    /**
     * Caches the views of one goods row, including the return and after-sale entries.
     */
    class ViewHolder {
        ImageView commodityImageView;
        TextView commodityNameTextView;
        TextView commodityPriceTextView;
        TextView commodityColorTextView;
        TextView commodityNumberTextView;
        View bottomLine;
        TextView tvTotalMoney;
        TextView tvReturnInfo;
        TextView tvReturnStatus;
        TextView tvAfterSellService;
        TextView tvReturnMoney;
    }
}
