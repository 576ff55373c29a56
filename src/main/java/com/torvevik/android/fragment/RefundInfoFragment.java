/*
 * Lists a user's refund history with the refund total above it, and reloads it on pull-to-refresh.
 * newInstance puts the UserDetail into the arguments, onCreateView reads it and binds the views,
 * and loadData from the LazyFragment base triggers the first request. SyncHelper replies through
 * handler, and onHandleReceive stops the spinner, then fills in the total and the list or shows a
 * failure toast.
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
import com.torvevik.android.adapter.RefundInfoAdapter;
import com.torvevik.android.base.LazyFragment;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.RefundInfo;
import com.torvevik.android.entity.User;
import com.torvevik.android.entity.wzy_bean.UserDetail;
import com.torvevik.android.helper.ConvertHelper;
import com.torvevik.android.helper.RefreshHelper;
import com.torvevik.android.server.SyncHelper;

public class RefundInfoFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refund_info_fragment_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refund_info_fragment_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.refund_info_fragment_tv_total)
    TextView tvTotal;
    View contentView;
    RefundInfoAdapter adapter;
    User user;
    UserDetail userDetail;

    /**
     * Use this factory rather than the constructor: getIntentData reads the "user" argument it
     * stores, and onRefresh needs that value.
     */
    public static RefundInfoFragment newInstance(UserDetail user) {
        RefundInfoFragment fragment = new RefundInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_refund_info, container, false);
        // Must run before any refresh, since onRefresh reads the id from userDetail.
        getIntentData();
        // Binding has to come before the list and refresh setup, which use the bound fields.
        initView();
        initRecyclerView();
        initRefreshLayout();
        return contentView;
    }

    private void initRefreshLayout() {
        RefreshHelper.initRefreshLayout(refreshLayout, this);
    }

    private void getIntentData() {
        userDetail = (UserDetail) getArguments().getSerializable("user");
    }

    private void initView() {
        ButterKnife.bind(this, contentView);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new RefundInfoAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Asynchronous; the result arrives later in onHandleReceive through handler.
        SyncHelper.getReceiptRefundHistoryByUserId(userDetail.getUserId(), handler);
    }

    @Override
    protected void onHandleReceive(Message msg) {
        // The spinner is turned off for every message: success, failure or any other code.
        RefreshHelper.changeRefreshLayoutState(refreshLayout, false);
        switch (msg.what) {
            case HandlerConstant.GET_RECEIPT_REFUND_HISTORY_BY_USER_ID_SUCCESSFUL:
                RefundInfo refundInfo = (RefundInfo) msg.obj;
                // Adds up the money of each record, e.g. records of 150 and 250 give 400, which is
                // shown through ConvertHelper.formatFen2Yuan after a "￥" sign; with no records the
                // total shown is the one for 0.
                int sum = 0;
                if (refundInfo.getInfo() != null) {
                    for (RefundInfo.Info info : refundInfo.getInfo()) {
                        sum += info.getMoney();
                    }
                }
                tvTotal.setText("￥" + ConvertHelper.formatFen2Yuan(sum));
                // Receives the same info list used for the sum, which is null when the reply has
                // no records.
                adapter.addAll(refundInfo.getInfo(), true);
                break;
            case HandlerConstant.GET_RECEIPT_REFUND_HISTORY_BY_USER_ID_FAILED:
                // On failure the old list and total stay on screen.
                ToastUtils.showShort("获取退款明细失败");
                break;
        }
    }
}
