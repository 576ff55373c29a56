/*
 * Feeds an ExpandableListView with orders. Each group is one order record from a filtered list,
 * and its children are the goods parsed from that record's payMsg JSON with Gson. The constructor
 * keeps the caller's full list in totalList and copies the orders that match type into list.
 * notifyDataSetChanged rebuilds list from totalList, so callers change totalList and then call it.
 * Group rows show the order time and a state label. Only the last child row of each group shows
 * the state-dependent action buttons. Clicks reach the OnButtonClickListener with the order id and
 * the order's index in totalList, not its index in the filtered list.
 */
package com.torvevik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvevik.android.R;
import com.torvevik.android.entity.OrderGroupItem;
import com.torvevik.android.entity.wzy_bean.NewOrderListInfo;
import com.torvevik.android.entity.wzy_bean.PayMessageInfo;
import com.torvevik.android.tools.DateUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderExpandableListViewAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<OrderGroupItem> list1;
    /**
     * Orders currently shown as groups. It is a filtered copy of totalList, rebuilt by the
     * constructor and by notifyDataSetChanged.
     */
    private ArrayList<NewOrderListInfo.DataBean.RecordListBean> list;
    /**
     * The caller's full order list, held by reference, so changes made to it show up after
     * notifyDataSetChanged. It is also used to map an order id back to its unfiltered index.
     */
    private ArrayList<NewOrderListInfo.DataBean.RecordListBean> totalList;
    /**
     * Layout resource ids inflated for group rows and child rows.
     */
    private int groupId;
    private int childId;
    /**
     * Receives every button and commodity click from child rows, so it must be set through
     * setOnButtonClickListener before any row can be tapped.
     */
    private OnButtonClickListener listener;
    /**
     * The order state to keep, or 0 to keep every order (see orderFilter).
     */
    private int type;

    /**
     * The filtered copy is built once here. A null list fails inside orderFilter when its size is
     * read.
     */
    public OrderExpandableListViewAdapter(Context context, int groupId, int childId, int type, ArrayList<NewOrderListInfo.DataBean.RecordListBean> list) {
        this.context = context;
        this.groupId = groupId;
        this.childId = childId;
        this.type = type;
        this.totalList = list;
        this.list = new ArrayList<>();
        this.list.addAll(orderFilter(type, totalList));

    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from parsing the group's payMsg JSON again on each call; getChild
        // and getChildView repeat the same parse. A payMsg array of 3 goods gives 3 child rows,
        // and a missing array gives 0.
        String payMsg = list.get(groupPosition).getPayMsg();
        PayMessageInfo payMessageInfo = new Gson().fromJson(payMsg, PayMessageInfo.class);
        List<PayMessageInfo.PayMsgBean> orders = payMessageInfo.getPayMsg();
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String payMsg = list.get(groupPosition).getPayMsg();
        PayMessageInfo payMessageInfo = new Gson().fromJson(payMsg, PayMessageInfo.class);
        List<PayMessageInfo.PayMsgBean> orders = payMessageInfo.getPayMsg();
        // childPosition must be below getChildrenCount for the same group.
        return orders.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions, matching hasStableIds returning false, so they shift whenever
        // filtering removes or reorders groups.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        GroupViewHolder viewHolder;
        // Inflate and look up views only for a new row; a recycled row reuses the holder stored in
        // its tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(groupId, null);
            viewHolder = new GroupViewHolder();
            viewHolder.dateTextView = (TextView) view.findViewById(R.id.date_textview);
            viewHolder.stateTextView = (TextView) view.findViewById(R.id.state_textview);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (GroupViewHolder) view.getTag();
        }
        // The order's ctime is converted by DateUtil.timeStamp2Date and shown after an order-time
        // label.
        viewHolder.dateTextView.setText("下单时间：" + DateUtil.timeStamp2Date(list.get(groupPosition).getCtime()));

        // Maps state to label and color: 1 awaiting payment (orange), 2 awaiting shipment (blue),
        // 3 awaiting receipt, 4 received and 11 cancelled (normal text color). Any other state
        // sets neither, so a recycled view keeps the label and color it had before.
        if (list.get(groupPosition).getState() == 1) {
            viewHolder.stateTextView.setText("待支付");
            viewHolder.stateTextView.setTextColor(context.getResources().getColor(R.color.middleorange));
        } else if (list.get(groupPosition).getState() == 2) {
            viewHolder.stateTextView.setText("待发货");
            viewHolder.stateTextView.setTextColor(context.getResources().getColor(R.color.transparentblue));
        } else if (list.get(groupPosition).getState() == 4) {
            viewHolder.stateTextView.setText("已收货");
            viewHolder.stateTextView.setTextColor(context.getResources().getColor(R.color.normal_text_color));
        } else if (list.get(groupPosition).getState() == 11) {
            viewHolder.stateTextView.setText("取消订单");
            viewHolder.stateTextView.setTextColor(context.getResources().getColor(R.color.normal_text_color));
        } else if (list.get(groupPosition).getState() == 3) {
            viewHolder.stateTextView.setText("待收货");
            viewHolder.stateTextView.setTextColor(context.getResources().getColor(R.color.normal_text_color));
        }


        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        ChildViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(childId, null);
            viewHolder = new ChildViewHolder();

            viewHolder.commodityLayout = (LinearLayout) view.findViewById(R.id.commodity_layout);
            viewHolder.commodityImageView = (ImageView) view.findViewById(R.id.commodity_imageview);
            viewHolder.commodityNameTextView = (TextView) view.findViewById(R.id.commodity_name_textview);
            viewHolder.commodityPriceTextView = (TextView) view.findViewById(R.id.commodity_price_textview);
            viewHolder.commodityColorTextView = (TextView) view.findViewById(R.id.commodity_color_textview);
            viewHolder.commodityNumberTextView = (TextView) view.findViewById(R.id.commodity_number_textview);
            viewHolder.totalMoneyTitleTextView = (TextView) view.findViewById(R.id.total_money_title_textview);
            viewHolder.totalMoneyTextView = (TextView) view.findViewById(R.id.total_money_textview);
            viewHolder.buttonLayout = (LinearLayout) view.findViewById(R.id.button_layout);
            viewHolder.deleteButton = (Button) view.findViewById(R.id.delete_button);
            viewHolder.payButton = (Button) view.findViewById(R.id.pay_button);
            viewHolder.asureReceiveButton = (Button) view.findViewById(R.id.asure_receive_button);
            viewHolder.evaluateButton = (Button) view.findViewById(R.id.evaluate_button);
            viewHolder.buyAgainButton = (Button) view.findViewById(R.id.buy_again_button);
            viewHolder.logisticButton = (Button) view.findViewById(R.id.check_logistic_button);

            viewHolder.tvWaitForSend = (TextView) view.findViewById(R.id.tv_waite_for_send);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ChildViewHolder) view.getTag();
        }

        // The whole goods list is parsed, not just this child's entry, because the order total
        // below needs every entry.
        String payMsg = list.get(groupPosition).getPayMsg();
        PayMessageInfo payMessageInfo = new Gson().fromJson(payMsg, PayMessageInfo.class);
        List<PayMessageInfo.PayMsgBean> orders = payMessageInfo.getPayMsg();
        PayMessageInfo.PayMsgBean payMsgBean = orders.get(childPosition);

        // Loads the thumbnail into a 75dp square, converted to pixels.
        HttpUtil.LoadImageByUrl(context, viewHolder.commodityImageView, payMsgBean.getGoodsSmallUrl(),
                DisplayUtil.dp2px(context, 75), DisplayUtil.dp2px(context, 75));
        viewHolder.commodityNameTextView.setText(payMsgBean.getGoodsName());
        viewHolder.commodityPriceTextView.setText("¥" + payMsgBean.getPrice());
        viewHolder.commodityColorTextView.setText(payMsgBean.getRuleInfo());
        viewHolder.commodityNumberTextView.setText("×" + payMsgBean.getCount());

        // The order total covers every good in the order, so it is the same on each child of a
        // group. It is computed and set for each child row.
        double totalMoney = getTotalMoney(orders);
        viewHolder.totalMoneyTextView.setText("¥" + totalMoney);
        // Hidden by default so a recycled row that was once a last child does not keep its
        // buttons.
        viewHolder.buttonLayout.setVisibility(View.GONE);


        // only the last child of a group shows the action buttons
        if (isLastChild) {
            viewHolder.buttonLayout.setVisibility(View.VISIBLE);
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.payButton.setVisibility(View.GONE);
            viewHolder.asureReceiveButton.setVisibility(View.GONE);
            viewHolder.evaluateButton.setVisibility(View.GONE);
            viewHolder.buyAgainButton.setVisibility(View.GONE);
            viewHolder.logisticButton.setVisibility(View.GONE);
            // Every action view is reset to GONE first, so a reused row shows only the ones for
            // this order's state.
            viewHolder.tvWaitForSend.setVisibility(View.GONE);
            // Buttons per state: 1 shows delete and pay, 2 only the waiting label, 3 logistics and
            // confirm receipt, 4 evaluate and buy again, 11 delete.
            if (list.get(groupPosition).getState() == 1) {
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
                viewHolder.payButton.setVisibility(View.VISIBLE);
            } else if (list.get(groupPosition).getState() == 2) {
                viewHolder.tvWaitForSend.setVisibility(View.VISIBLE);
            } else if (list.get(groupPosition).getState() == 3) {
                viewHolder.logisticButton.setVisibility(View.VISIBLE);
                viewHolder.asureReceiveButton.setVisibility(View.VISIBLE);
            } else if (list.get(groupPosition).getState() == 4) {
                viewHolder.evaluateButton.setVisibility(View.VISIBLE);
                viewHolder.buyAgainButton.setVisibility(View.VISIBLE);
            } else if (list.get(groupPosition).getState() == 11) {
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            }
        }


        // Listeners are replaced on every bind, so a recycled view never reports the order it
        // showed before. The captured groupPosition indexes the filtered list and is turned into a
        // totalList index before it reaches the listener.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with type 3 and totalList states [1,3,3], list holds the last two
                // orders; deleting group 0 reports the id of totalList[1] and position 1.
                listener.onDeleteClick(list.get(groupPosition).getId(), getAbsoluteGroupPosition(list.get(groupPosition).getId()));
            }
        });
        viewHolder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPayClick(list.get(groupPosition).getId(), getAbsoluteGroupPosition(list.get(groupPosition).getId()));
            }
        });
        viewHolder.asureReceiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAsureReceiveClick(list.get(groupPosition).getId(), getAbsoluteGroupPosition(list.get(groupPosition).getId()));
            }
        });
        viewHolder.evaluateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEvaluateClick(list.get(groupPosition).getId(), getAbsoluteGroupPosition(list.get(groupPosition).getId()));
            }
        });
        viewHolder.buyAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBuyAgainClick(list.get(groupPosition).getId(), getAbsoluteGroupPosition(list.get(groupPosition).getId()));
            }
        });
        viewHolder.logisticButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCheckLogisticClick(list.get(groupPosition).getId(), getAbsoluteGroupPosition(list.get(groupPosition).getId()));
            }
        });


        viewHolder.commodityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommodityLayoutClick(list.get(groupPosition).getId(), getAbsoluteGroupPosition(list.get(groupPosition).getId()));
            }
        });


        viewHolder.commodityImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the image click also passes childPosition, which tells the listener which
                // good in the order was tapped.
                listener.onCommodityImageClick(list.get(groupPosition).getId(), getAbsoluteGroupPosition(list.get(groupPosition).getId()), childPosition);
            }
        });


        return view;
    }


    /**
     * Sums price × count using BigDecimal values built from the decimal string of each price, then
     * converts the total back to double. Example: 0.1 × 3 plus 0.2 × 1 gives 0.5. An empty list
     * gives 0.0.
     */
    private double getTotalMoney(List<PayMessageInfo.PayMsgBean> orders) {
        BigDecimal result = BigDecimal.ZERO;
        for (int i = 0; i < orders.size(); i++) {
            int count = orders.get(i).getCount();
            result = result.add(new BigDecimal(String.valueOf(orders.get(i).getPrice()))
                    .multiply(new BigDecimal(count)));
        }
        return result.doubleValue();
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; taps are handled only by the click listeners set in
        // getChildView.
        return false;
    }


    // type 0 keeps every order, otherwise only orders in that state
    private ArrayList<NewOrderListInfo.DataBean.RecordListBean> orderFilter(int type, ArrayList<NewOrderListInfo.DataBean.RecordListBean> orderList) {
        // Keeps the order of orderList. Example: type 2 over states [1,2,4,2] keeps the second and
        // fourth records.
        ArrayList<NewOrderListInfo.DataBean.RecordListBean> temp = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            if (type == 0 || type == orderList.get(i).getState())
                temp.add(orderList.get(i));
        }
        return temp;
    }

    // index of the order in the unfiltered list, -1 if absent
    private int getAbsoluteGroupPosition(int id) {
        // Linear scan by id; if ids repeat, the first match wins.
        for (int i = 0; i < totalList.size(); i++) {
            if (totalList.get(i).getId() == id)
                return i;
        }

        return -1;
    }


    /**
     * Adds up getPrice of each order in the group without multiplying by any count.
     */
    private double getTotalPrice(OrderGroupItem item) {
        double result = 0;
        for (int i = 0; i < item.getOrders().size(); i++)
            result += item.getOrders().get(i).getPrice();
        return result;
    }


    @Override
    public void notifyDataSetChanged() {
        // The filter must run again before super notifies observers, or the list would read stale
        // group counts.
        list.clear();
        list.addAll(orderFilter(type, totalList));
        super.notifyDataSetChanged();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }


    /**
     * Caches the date and state views of a group row.
     */
    class GroupViewHolder {
        TextView dateTextView;
        TextView stateTextView;
    }

    /**
     * Caches the views of a child row, including the action buttons and the waiting-for-shipment
     * label.
     */
    class ChildViewHolder {
        LinearLayout commodityLayout;
        ImageView commodityImageView;
        TextView commodityNameTextView;
        TextView commodityPriceTextView;
        TextView commodityColorTextView;
        TextView commodityNumberTextView;
        TextView totalMoneyTitleTextView;
        TextView totalMoneyTextView;

        LinearLayout buttonLayout;
        Button deleteButton;
        Button payButton;
        Button asureReceiveButton;
        Button evaluateButton;
        Button buyAgainButton;
        Button logisticButton;
        TextView tvWaitForSend;
    }

    /**
     * Each callback gets the order id and the order's index in the full unfiltered list, or -1 if
     * no order in totalList has that id.
     */
    public interface OnButtonClickListener {
        void onDeleteClick(int orderId, int groupPosition);

        void onPayClick(int orderId, int groupPosition);

        void onAsureReceiveClick(int orderId, int groupPosition);

        void onEvaluateClick(int orderId, int groupPosition);

        void onBuyAgainClick(int orderId, int groupPosition);

        void onCheckLogisticClick(int orderId, int groupPosition);

        void onCommodityLayoutClick(int orderId, int groupPosition);

        void onCommodityImageClick(int orderId, int groupPosition, int childPosition);


    }

}
