/*
 * Lists pig orders for a business type taken from the fragment arguments, in a swipe-to-refresh
 * list with per-row actions. onAttach reads bizType and bizTypeInfo before onCreateView binds the
 * views, registers the refresh receiver and builds the list. onRefresh, called on swipe, on resume
 * and on the broadcast, requests species data for bizType. onHandleReceive shows either the rows
 * or an empty-state layout and handles delete replies. Row callbacks open activities with bizType
 * and bizTypeInfo forwarded, or gate actions on order dates.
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

public class FirstMarketFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, FirstMarketAdapter.OnButtonClickListener {

    @BindView(R.id.first_market_fragment_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.first_market_fragment_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.nothing_layout)
    LinearLayout nothing_layout;
    View contentView;
    FirstMarketAdapter adapter;
    /**
     * Stays 0 until onAttach replaces it from the arguments; it is then sent with every species
     * request and to the payment and agreement screens.
     */
    int bizType = 0;
    /**
     * Replaced in onAttach by the argument value, which Bundle.getString returns as null when the
     * key is absent.
     */
    String bizTypeInfo="";

    /**
     * Last successful response; onPayClick reads rows from it by position, and it is null until
     * the first success message arrives.
     */
    private PigSpecies pigSpecies;

    @Override
    public void loadData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reading the arguments here means bizType is set before onCreateView and onResume, so the
        // first onRefresh already sends the right type.
        initData();
    }

    private void initData() {
        // Bundle.getInt returns 0 for a missing key, so a missing argument requests type 0.
        bizType = getArguments().getInt("bizType");
        bizTypeInfo = getArguments().getString("bizTypeInfo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_first_market, container, false);
        // Binding must precede the init calls, which all use the bound views.
        ButterKnife.bind(this, contentView);
        initBroadcastReciver();
        initRecyclerView();
        initRefreshLayout();
        return contentView;
    }

    private void initBroadcastReciver() {
        IntentFilter intentFilter = new IntentFilter();
        // Listens for the pig refresh action, not the chick one used by FirsChickFragment; the
        // receiver stays registered until onDestroy.
        intentFilter.addAction(AdvanceDeliverActivity.REFRESH_MY_PIG_ACTIVITY);
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // The literal must equal the broadcast's action text exactly for the reload to
                // run.
                case "REFRESH_MY_PIG_ACTIVITY":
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
        // The spinner turns on for swipe, resume and broadcast refreshes; the reply handler turns
        // it off.
        RefreshHelper.changeRefreshLayoutState(refreshLayout, true);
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
        // Each resume, including the first, reloads the list, so it reflects changes made on
        // screens opened from the rows.
        onRefresh();
    }

    @Override
    protected void onHandleReceive(Message msg) {
        // Runs for every reply code, so the spinner and the loading dialog from onDeleteClick are
        // always cleared.
        RefreshHelper.changeRefreshLayoutState(refreshLayout, false);
        dismissLoadingDialog();
        switch (msg.what) {
            case HandlerConstant.GET_PIG_SPECIES_SUCCESSFUL: {
                pigSpecies = (PigSpecies) msg.obj;
                // When the list is empty the adapter keeps its old rows but the list view is
                // hidden, and the empty-state layout is shown instead.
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
                ToastUtils.showShort("获取失败");
                break;
            case HandlerConstant.GET_SPECIES_DELETE_SUCCESSFUL:
                ToastUtils.showShort("删除成功");
                // After a delete succeeds the list is fetched again, so the removed row
                // disappears.
                onRefresh();
                break;
            case HandlerConstant.GET_SPECIES_DELETE_FAILED:
                ToastUtils.showShort("删除失败");
                break;

        }
    }

    @Override
    public void onGiftClick(int position) {
        PigSpecies.DataBean data = adapter.getDatas().get(position);
        int orderId = data.getId();
        Log.e("orderID----", String.valueOf(orderId));
        // millis2String renders the order time with the pattern, e.g. 2024-03-05, before passing
        // it to the gift screen.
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
        // The loading dialog shown here is dismissed at the top of onHandleReceive when the delete
        // reply arrives.
        showLoadingDialog();
        SyncHelper.getSpeciesDelete(data.getId(), handler);
    }

    @Override
    public void onPayClick(int position) {
        Intent intent = new Intent(getContext(), PigNoPayActivity.class);
        // Rows come from pigSpecies, not the adapter; bizType and bizTypeInfo from the arguments
        // are forwarded with the order number.
        PigSpecies.DataBean dataBean = pigSpecies.getData().get(position);
        String orderNumber = dataBean.getOrderNumber();
        Log.e("猪仔列表获取的orderNo", orderNumber);
        intent.putExtra("orderNo", orderNumber);
        intent.putExtra("type", bizType);
        intent.putExtra("bizTypeInfo", bizTypeInfo);
        startActivity(intent);
    }

    @Override
    public void onTrusteeshipInfoClick(int position) {

    }

    @Override
    public void onTrusteeshipClick(int position) {
        PigSpecies.DataBean data = adapter.getDatas().get(position);
        // The offset is 360 days: 360 * 24 * 60 * 60 = 31,104,000 in int arithmetic, and * 1000L
        // gives 31,104,000,000 ms. Before endTime plus that offset, only a toast with the unlock
        // date appears.
        if (System.currentTimeMillis() < data.getEndTime() + 360 * 24 * 60 * 60 * 1000L) {
            String time = TimeUtils.millis2String(data.getEndTime() + 360 * 24 * 60 * 60 * 1000L, new SimpleDateFormat("yyyy年MM月dd日"));
            ToastUtils.showShort("托管在" + time + "之后,方能发起!");
        } else {
            // All three listener callbacks are empty, so the dialog buttons trigger no further
            // action in this fragment.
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
        // Delivery opens exactly at endTime, with no offset added.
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
        // The sell gate is payTime plus 2,592,000,000 ms (30 days); before then, a fixed toast is
        // shown.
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
        // Stops with a toast when no count remains, so the agreement screen never opens for an
        // empty row.
        if (data.getRemainCount() < 1) {
            ToastUtils.showShort("暂无可交割的猪仔");
            return;
        }
        Intent intent = new Intent(getContext(), AgreementActivity.class);
        intent.putExtra(AgreementActivity.FROM, AgreementActivity.ADVANCE_DELIVER);
        intent.putExtra(AgreementActivity.TITLE, "提前交割确认");
        intent.putExtra(AgreementActivity.URL, data.getNormalContractUrl());
        intent.putExtra("pig_data", data);
        // Unlike the chick fragment, this forwards the argument-derived bizType and bizTypeInfo
        // rather than a fixed 2.
        intent.putExtra("type", bizType);
        intent.putExtra("bizTypeInfo", bizTypeInfo);
        startActivity(intent);
    }

    @Override
    public void onLookRecordClick(int layoutPosition) {
        PigSpecies.DataBean dataBean = adapter.getDatas().get(layoutPosition);
        int orderId = dataBean.getId();
        Log.e("传递orderId", String.valueOf(orderId));
        String pigName = dataBean.getPigName();
        // The record screen gets the row's order id and pig name, read by layoutPosition from the
        // adapter.
        Intent intent = new Intent(getActivity(), DeliveRecordActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("pigName", pigName);
        startActivity(intent);
    }
}
