/*
 * Shows the mall purchase history with a total, and reloads it on pull-to-refresh. Unlike the
 * other history fragments it takes no arguments: loadData from the LazyFragment base and each
 * swipe call onRefresh, which asks SyncHelper1 for records through handler. onHandleReceive stops
 * the spinner, then sets the total and the list on success or shows a toast on failure.
 */
package com.torvevik.android.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.adapter.StoreConsumeAdapter;
import com.torvevik.android.base.LazyFragment;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.wzy_bean.CountResultMapBean;
import com.torvevik.android.entity.wzy_bean.RecordListBean;
import com.torvevik.android.entity.wzy_bean.StoreInfo;
import com.torvevik.android.helper.RefreshHelper;
import com.torvevik.android.server.SyncHelper1;

import java.util.List;

public class StoreConsumeFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.store_consume_fragment_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.store_consume_fragment_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.store_consume_fragment_tv_total)
    TextView tvTotal;
    View contentView;
    StoreConsumeAdapter adapter;
    /**
     * Never changed, so every request asks for page 1.
     */
    private int pageNum = 1;
    /**
     * Grows by 10 before each request, so the first request already asks for 20.
     */
    private int numPerPage = 10;

    public static StoreConsumeFragment newInstance() {
        StoreConsumeFragment fragment = new StoreConsumeFragment();
        return fragment;
    }

    @Override
    public void loadData() {
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_store_consume, container, false);
        initView();
        initRecyclerView();
        initRefreshLayout();
        return contentView;
    }

    private void initRefreshLayout() {
        RefreshHelper.initRefreshLayout(refreshLayout, this);
    }

    private void initView() {
        ButterKnife.bind(this, contentView);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new StoreConsumeAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Each refresh asks for ten more records from page 1 than the last: 20, then 30, then 40.
        numPerPage += 10;

        SyncHelper1.getAllReceiptHistory(pageNum, numPerPage, handler);
    }

    @Override
    protected void onHandleReceive(Message msg) {
        // Stops the spinner whatever the outcome.
        RefreshHelper.changeRefreshLayoutState(refreshLayout, false);
        switch (msg.what) {
            case HandlerConstant.GET_ALL_RECEIPT_HISTORY_SUCCESSFUL:
                StoreInfo.DataBean data = (StoreInfo.DataBean) msg.obj;
                List<RecordListBean> recordList = data.getRecordList();
                CountResultMapBean countResultMap = data.getCountResultMap();
                // countResultMap is read without a null check, so a success reply must carry it.
                double shopCount = countResultMap.getShopCount();
                // Two decimals, e.g. 12.5 is shown as "￥12.50"; String.format uses the default
                // locale, so the decimal separator follows it.
                tvTotal.setText(String.format("￥%.2f",shopCount));
                // A null list leaves the rows already shown in place, while the total is still
                // updated.
                if (recordList != null) {
                    adapter.addAll(recordList, true);
                }
                break;
            case HandlerConstant.GET_ALL_RECEIPT_HISTORY_FAILED:
                ToastUtils.showShort("获取商城消费失败");
                break;
        }
    }
}
