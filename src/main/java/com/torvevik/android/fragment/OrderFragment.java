/*
 * Shows one list of orders in an ExpandableListView that is always expanded, and passes the
 * adapter's button events on to a listener set by the host. Arguments are read in onAttach, the
 * view and adapter are built once in onCreate, and onCreateView returns that same view, so the
 * list and type must be in the arguments before the fragment attaches. Scrolling turns the
 * pull-to-refresh of MyOrderActivity's shared layout on or off, and refreshList redraws the list
 * after the host changes its data.
 */
package com.torvevik.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.torvevik.android.R;
import com.torvevik.android.activity.MyOrderActivity;
import com.torvevik.android.adapter.OrderExpandableListViewAdapter;
import com.torvevik.android.base.BaseFragment;
import com.torvevik.android.entity.wzy_bean.NewOrderListInfo;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment {
    private View view;
    private ExpandableListView listView;
    private OrderExpandableListViewAdapter adapter;
    /**
     * Order records read from the "orderList" argument and passed to the adapter together with
     * type.
     */
    ArrayList<NewOrderListInfo.DataBean.RecordListBean> list;
    private int type;
    /**
     * Receives every button event except the commodity image click; it is not null-checked, so it
     * must be set before the user can press a button.
     */
    private OnButtonClickListener listener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreate, so list and type are set by the time initView builds the adapter.
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated here with no parent, not in onCreateView, and initView runs right
        // after it, so the adapter exists before onCreateView returns this view.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order,null);
        initView(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Returns the view built in onCreate; the inflater and container passed in are not used.
    return view;
    }

    private void initData() {
        // Both keys must be in the arguments: a missing "type" makes the unboxing cast throw, and
        // a missing "orderList" makes the size log throw.
        list = (ArrayList<NewOrderListInfo.DataBean.RecordListBean>) getArguments().getSerializable("orderList");
        type = (int) getArguments().getSerializable("type");
        Log.e("bundle传递的数据", String.valueOf(list.size()));
        Log.e("bundle传递的type", String.valueOf(type));
    }

    private void initView(View v) {
        listView = (ExpandableListView) v.findViewById(R.id.order_expandablelistview);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstView = absListView.getChildAt(firstVisibleItem);
                // Pull-to-refresh stays enabled only when firstVisibleItem is 0 and the child at
                // that index is absent or has its top at 0; any other scroll position disables it,
                // so a downward swipe scrolls the list instead of refreshing.
                if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                    MyOrderActivity.vpSwipeRefreshLayout.setEnabled(true);
                } else {
                    MyOrderActivity.vpSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        adapter = new OrderExpandableListViewAdapter(getActivity(),
                R.layout.item_order_expandablelistview_group,
                R.layout.item_order_expandablelistview_child,
                type,
                list);
        // Each callback except the image click forwards the same orderId and position to the host
        // listener.
        adapter.setOnButtonClickListener(new OrderExpandableListViewAdapter.OnButtonClickListener() {
            @Override
            public void onCommodityImageClick(int orderId, int childId, int position) {
            }

            @Override
            public void onCommodityLayoutClick(int orderId, int position) {
                listener.onCommodityLayoutClick(orderId, position);
            }

            @Override
            public void onDeleteClick(int orderId, int position) {
                listener.onDeleteClick(orderId, position);
            }

            @Override
            public void onPayClick(int orderId, int position) {
                listener.onPayClick(orderId, position);
            }

            @Override
            public void onAsureReceiveClick(int orderId, int position) {
                listener.onAsureReceiveClick(orderId, position);
            }

            @Override
            public void onEvaluateClick(int orderId, int position) {
               listener.onEvaluateClick(orderId, position);
            }

            @Override
            public void onBuyAgainClick(int orderId, int position) {
                listener.onBuyAgainClick(orderId, position);
            }

            @Override
            public void onCheckLogisticClick(int orderId, int position) {
                listener.onCheckLogisticClick(orderId, position);
            }
        });
        listView.setAdapter(adapter);
        // Removes the expand/collapse arrow, since the groups are kept open.
        listView.setGroupIndicator(null);
        // Groups start collapsed, so each one is opened after the adapter is set.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so tapping a group header never collapses it.
                return true;
            }
        });
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        // Does nothing until onCreate has built the adapter.
        if(adapter != null){
            adapter.notifyDataSetChanged();
            // Opens every group again after the change, since groups added by the new data would
            // otherwise show collapsed.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
        }
    }



    public interface OnButtonClickListener{
        void onCommodityLayoutClick(int orderId, int position);
        void onDeleteClick(int orderId, int position);
        void onPayClick(int orderId, int position);
        void onAsureReceiveClick(int orderId, int position);
        void onEvaluateClick(int orderId, int position);
        void onBuyAgainClick(int orderId, int position);
        void onCheckLogisticClick(int orderId, int position);

    }

    /**
     * Setter for the host; until it is called, any forwarded button click throws.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener){
        this.listener = listener;
    }

    @Override
    protected void onHandleReceive(Message msg) {

    }
}
