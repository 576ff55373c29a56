/*
 * Shows the signed-in user's chick orders (business type 2) in a swipe-to-refresh list and handles
 * each row's buttons. onCreateView binds the views, registers a broadcast receiver, and sets up
 * the list and refresh layout. onRefresh, called on swipe, on every resume and on the refresh
 * broadcast, asks SyncHelper for species data. onHandleReceive then swaps between the list and an
 * empty-state layout. Row callbacks either open another activity with extras built from the row,
 * or check a date gate and show a toast or a two-button dialog.
 */
package com.torvevik.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.activity.AdvanceDeliverActivity;
import com.torvevik.android.activity.AgreementActivity;
import com.torvevik.android.activity.DeliveRecordActivity;
import com.torvevik.android.activity.PigGiftActivity;
import com.torvevik.android.activity.PigNoPayActivity;
import com.torvevik.android.adapter.FirstMarketAdapter;
import com.torvevik.android.base.LazyFragment;
import com.torvevik.android.base.OnCustomListener;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.PigGift;
import com.torvevik.android.entity.PigSpecies;
import com.torvevik.android.helper.DialogHelper;
import com.torvevik.android.helper.RefreshHelper;
import com.torvevik.android.server.SyncHelper;

import java.text.SimpleDateFormat;

public class FirsChickFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, FirstMarketAdapter.OnButtonClickListener {

    @BindView(R.id.first_market_fragment_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.first_market_fragment_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.nothing_layout)
    LinearLayout nothing_layout;
    View contentView;
    FirstMarketAdapter adapter;
    /**
     * Business type sent with the species request and to the payment screen; onRefresh and
     * onPayClick both set it to 2 just before use.
     */
    int bizType;

    /**
     * Holds the last successful species response; onPayClick indexes its data list, and it stays
     * null until the first success message is handled.
     */
    private PigSpecies pigSpecies;

    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_first_market, container, false);
        // Binding must come before the init calls below, because each of them uses a bound view.
        ButterKnife.bind(this, contentView);
        // Registered on the host activity here and unregistered in onDestroy, so the receiver
        // lives from view creation to fragment destruction.
        initBroadcastReciver();
        initRecyclerView();
        initRefreshLayout();
        return contentView;
    }

    private void initBroadcastReciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AdvanceDeliverActivity.REFRESH_MY_CHICK_ACTIVITY);
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The case label is a string literal, so only a broadcast whose action is exactly this
            // text triggers a reload.
            switch (action) {
                case "REFRESH_MY_CHICK_ACTIVITY":
                    onRefresh();
                    break;
            }
        }
    };

    private void initRefreshLayout() {
        RefreshHelper.initRefreshLayout(refreshLayout, this);
    }

    private void initRecyclerView() {
        //1 layoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        //2 adapter
        adapter = new FirstMarketAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnButtonClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Turns the spinner on for swipes and for calls from onResume or the broadcast alike;
        // onHandleReceive turns it off again for any reply code.
        RefreshHelper.changeRefreshLayoutState(refreshLayout, true);
        bizType = 2;
        SyncHelper.getPigSpecies(handler, bizType);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first display and each return from a screen
        // opened by a row button.
        onRefresh();
    }

    @Override
    protected void onHandleReceive(Message msg) {
        // Runs before the switch so the spinner and loading dialog are cleared for success,
        // failure and delete replies alike.
        RefreshHelper.changeRefreshLayoutState(refreshLayout, false);
        dismissLoadingDialog();
        switch (msg.what) {
            case HandlerConstant.GET_PIG_SPECIES_SUCCESSFUL: {
                pigSpecies = (PigSpecies) msg.obj;
                // On an empty list the adapter is not touched, so it keeps its previous rows, but
                // they are hidden behind the empty-state layout.
                if (pigSpecies.getData().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    nothing_layout.setVisibility(View.GONE);
                    adapter.addAll(pigSpecies.getData(), true);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    nothing_layout.setVisibility(View.VISIBLE);
                }
                break;
            }
            case HandlerConstant.GET_PIG_SPECIES_FAILED:
                dismissLoadingDialog();
                ToastUtils.showShort("获取我的鸡仔失败");
                break;
            case HandlerConstant.GET_SPECIES_DELETE_SUCCESSFUL:
                ToastUtils.showShort("删除成功");
                // A successful delete triggers a full reload so the removed row disappears.
                onRefresh();
                break;
            case HandlerConstant.GET_SPECIES_DELETE_FAILED:
                ToastUtils.showShort("删除失败");
                break;

        }
    }

    @Override
    public void onGiftClick(int position) {
        // position indexes the adapter's current list, which is the same list the row was drawn
        // from.
        PigSpecies.DataBean data = adapter.getDatas().get(position);
        int orderId = data.getId();
        Log.e("orderID----", String.valueOf(orderId));
        // Formats the order time as year-month-day for the gift screen, e.g. 2024-03-05; the raw
        // id is also sent separately as orderId.
        String time = TimeUtils.millis2String(data.getTime(), new SimpleDateFormat("yyyy-MM-dd"));
        Intent intent = new Intent(getContext(), PigGiftActivity.class);
        PigGift pigGift = new PigGift(data.getGoodsImg(), data.getGoodsName(), data.getGoodsId(), orderId);
        intent.putExtra("pigGift", pigGift);
        intent.putExtra("orderTime", time);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    public void onDeleteClick(int position) {
        PigSpecies.DataBean data = adapter.getDatas().get(position);
        showLoadingDialog();
        SyncHelper.getSpeciesDelete(data.getId(), handler);
    }

    @Override
    public void onPayClick(int position) {
        Intent intent = new Intent(getContext(), PigNoPayActivity.class);
        bizType = 2;
        // Unlike the other handlers, this reads the row from pigSpecies rather than from the
        // adapter.
        PigSpecies.DataBean dataBean = pigSpecies.getData().get(position);
        String orderNumber = dataBean.getOrderNumber();
        Log.e("传递的OrderNO", orderNumber);
        intent.putExtra("orderNo", orderNumber);
        intent.putExtra("type", bizType);
        // bizTypeInfo is passed through unchanged from this fragment's arguments.
        intent.putExtra("bizTypeInfo", getArguments().getString("bizTypeInfo"));
        startActivity(intent);
    }

    @Override
    public void onTrusteeshipInfoClick(int position) {

    }

    @Override
    public void onTrusteeshipClick(int position) {
        PigSpecies.DataBean data = adapter.getDatas().get(position);
        // 360 * 24 * 60 * 60 is 31,104,000, which fits in an int, and * 1000L makes it the long
        // 31,104,000,000 ms (360 days). Trusteeship is allowed only once the current time is at or
        // past endTime plus that offset; before then, a toast shows the unlock date.
        if (System.currentTimeMillis() < data.getEndTime() + 360 * 24 * 60 * 60 * 1000L) {
            String time = TimeUtils.millis2String(data.getEndTime() + 360 * 24 * 60 * 60 * 1000L, new SimpleDateFormat("yyyy年MM月dd日"));
            ToastUtils.showShort("托管在" + time + "之后,方能发起!");
        } else {
            // Every callback of this listener has an empty body, so the dialog's buttons trigger
            // nothing further in this fragment.
            DialogHelper.showTwoBtnDialog(getContext(), "发起托管请先下载新版本", "立即下载", new OnCustomListener() {
                @Override
                public void onCustomerListener(View v, int position) {

                }

                @Override
                public void check_logistics(int layoutPosition) {

                }

                @Override
                public void onConfirm(int layoutPosition) {

                }
            });
        }
    }

    @Override
    public void onDeliverClick(int position) {
        PigSpecies.DataBean data = adapter.getDatas().get(position);
        // Delivery is gated on endTime itself, with no added offset; the toast shows that date.
        if (System.currentTimeMillis() < data.getEndTime()) {
            String time = TimeUtils.millis2String(data.getEndTime(), new SimpleDateFormat("yyyy年MM月dd日"));
            ToastUtils.showShort("交割在" + time + "之后,方能发起!");
        } else {
            DialogHelper.showTwoBtnDialog(getContext(), "发起交割请先下载新版本", "交割", new OnCustomListener() {
                @Override
                public void onCustomerListener(View v, int position) {

                }

                @Override
                public void check_logistics(int layoutPosition) {

                }

                @Override
                public void onConfirm(int layoutPosition) {

                }
            });
        }
    }

    @Override
    public void onSellClick(int position) {
        PigSpecies.DataBean data = adapter.getDatas().get(position);
        // The gate here is payTime plus 30 days: 30 * 24 * 60 * 60 = 2,592,000, and * 1000L gives
        // 2,592,000,000 ms.
        if (System.currentTimeMillis() < data.getPayTime() + 30 * 24 * 60 * 60 * 1000L) {
            String time = TimeUtils.millis2String(data.getPayTime() + 30 * 24 * 60 * 60 * 1000L, new SimpleDateFormat("yyyy年MM月dd日"));
            ToastUtils.showShort("当前二级变售市场暂未开放，敬请期待！");
        } else {
            DialogHelper.showTwoBtnDialog(getContext(), "发起变售请先下载新版本", "立即下载", new OnCustomListener() {
                @Override
                public void onCustomerListener(View v, int position) {

                }

                @Override
                public void check_logistics(int layoutPosition) {

                }

                @Override
                public void onConfirm(int layoutPosition) {

                }
            });
        }
    }

    @Override
    public void onAdvanceDeliver(int position) {
        PigSpecies.DataBean data = adapter.getDatas().get(position);
        // A row with no remaining count stops here with a toast, before any agreement screen
        // opens.
        if (data.getRemainCount() < 1) {
            ToastUtils.showShort("暂无可交割的鸡仔");
            return;
        }
        Intent intent = new Intent(getContext(), AgreementActivity.class);
        intent.putExtra(AgreementActivity.FROM, AgreementActivity.ADVANCE_DELIVER);
        intent.putExtra(AgreementActivity.TITLE, "提前交割确认");
        intent.putExtra(AgreementActivity.URL, data.getNormalContractUrl());
        intent.putExtra("pig_data", data);
        // Type is hard-coded to 2, matching bizType, and no bizTypeInfo extra is sent here, unlike
        // in onPayClick.
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    public void onLookRecordClick(int layoutPosition) {
        PigSpecies.DataBean dataBean = adapter.getDatas().get(layoutPosition);
        int orderId = dataBean.getId();
        Log.e("传递orderId", String.valueOf(orderId));
        String pigName = dataBean.getPigName();
        Intent intent = new Intent(getActivity(), DeliveRecordActivity.class);
        // The record screen gets the order id and pig name read from the adapter row at
        // layoutPosition.
        intent.putExtra("orderId", orderId);
        intent.putExtra("pigName", pigName);
        startActivity(intent);
    }
}
