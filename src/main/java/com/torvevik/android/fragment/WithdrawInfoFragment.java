/*
 * Lists withdrawals with the withdrawn total, and reloads them on pull-to-refresh. newInstance
 * stores a UserDetail in the arguments, onCreateView reads it and binds the views, and each
 * request takes the user id from CacheUtil under "USER_ID". loadData from the LazyFragment base
 * and each swipe call onRefresh; SyncHelper replies through handler, and onHandleReceive stops the
 * spinner, then shows the total and rows or a failure toast.
 */
package com.torvevik.android.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.adapter.WithdrawInfoAdapter;
import com.torvevik.android.base.LazyFragment;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.User;
import com.torvevik.android.entity.wzy_bean.UserDetail;
import com.torvevik.android.entity.wzy_bean.WithdrawDetails;
import com.torvevik.android.helper.RefreshHelper;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;

import java.util.List;

public class WithdrawInfoFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.withdraw_info_fragment_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.withdraw_info_fragment_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.withdraw_info_fragment_tv_total)
    TextView tvTotal;
    View contentView;
    WithdrawInfoAdapter adapter;
    User user;
    UserDetail userDetail;

    /**
     * Use this factory rather than the constructor: getIntentData reads the "user" argument it
     * stores.
     */
    public static WithdrawInfoFragment newInstance(UserDetail user) {
        WithdrawInfoFragment fragment = new WithdrawInfoFragment();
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
        contentView = inflater.inflate(R.layout.fragment_withdraw_info, container, false);
        getIntentData();
        initView();
        initRecyclerView();
        initRefreshLayout();
        return contentView;
    }

    private void getIntentData() {
        userDetail = (UserDetail) getArguments().getSerializable("user");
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
        // The list does not pass nested scroll events to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new WithdrawInfoAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Always the first page of 10 records; unlike StoreConsumeFragment, the size does not grow
        // between refreshes.
        int pageNum = 1;
        int numPageCount = 10;
        // Falls back to -1 when no id has been cached, and that value is still sent.
        int userId = CacheUtil.getInt(getContext(), "USER_ID",-1);
        SyncHelper.getWithdrawInfo1(userId, pageNum, numPageCount, handler);

    }

    @Override
    protected void onHandleReceive(Message msg) {
        // The spinner is turned off for every message, whatever its code.
        RefreshHelper.changeRefreshLayoutState(refreshLayout, false);
        switch (msg.what) {
            case HandlerConstant.GET_WITHDRAW_MONEY_BY_USER_ID_SUCCESSFUL:

                WithdrawDetails.DataBean data = (WithdrawDetails.DataBean) msg.obj;
                // getPageBean is read without a check, so a success reply must include it.
                List<WithdrawDetails.DataBean.PageBeanBean.RecordListBean> recordList = data.getPageBean().getRecordList();
                String withdrawMoneys = data.getWithdrawMoneys();
                Log.e("shuju--->", String.valueOf(withdrawMoneys));
                // The total is the server's string shown as it is after "￥", with no number
                // formatting.
                tvTotal.setText("￥" + withdrawMoneys);

                // A null record list keeps the rows already shown.
                if (recordList != null) {
                    adapter.addAll(recordList, true);
                }

                break;
            case HandlerConstant.GET_WITHDRAW_MONEY_BY_USER_ID_FAILED:
                // On failure the previous list and total are left unchanged.
                ToastUtils.showShort("获取提现明细失败");
                break;
        }
    }
}
