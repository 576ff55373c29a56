/*
 * Shows the user's commission history and total commission. It loads on the first lazy load and on
 * each swipe refresh. Both paths send two SyncHelper requests, whose results arrive at
 * onHandleReceive. That method stops the spinner on every message, then either shows the history
 * records, shows a failure toast, or writes the total into tvTotal. ButterKnife binds the views in
 * onCreateView before the RecyclerView and refresh layout are set up.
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
import com.torvevik.android.adapter.MyCommissionAdapter;
import com.torvevik.android.base.LazyFragment;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.wzy_bean.CommonsBean;
import com.torvevik.android.helper.RefreshHelper;
import com.torvevik.android.server.SyncHelper;

import java.util.List;

public class MyCommissionFragment extends LazyFragment

 implements SwipeRefreshLayout.OnRefreshListener {

    MyCommissionAdapter adapter;

    @BindView(R.id.my_commission_fragment_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.my_commission_fragment_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.my_commission_fragment_tv_total)
    TextView tvTotal;

    private int pageNum = 1;
    /**
     * Every request asks for page 1 with up to 100 records, because pageNum is never changed in
     * this class.
     */
    private int numPerPage = 100;
    View contentView;

    public MyCommissionFragment() {
    }

    public static MyCommissionFragment newInstance() {
        MyCommissionFragment fragment = new MyCommissionFragment();
        return fragment;
    }

    @Override
    public void loadData() {
        // The first lazy load reuses the swipe handler, so both send the same two requests.
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_my_commission, container, false);

        initView();

        initRecyclerView();

        initRefreshLayout();

        return contentView;
    }

    private void initRefreshLayout() {
        // Passing this as the listener routes each swipe to onRefresh.
        RefreshHelper.initRefreshLayout(refreshLayout, this);
    }

    private void initView() {
        // Must run before initRecyclerView and initRefreshLayout, which use the bound fields.
        ButterKnife.bind(this, contentView);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //为了流畅地滚动，在初始化RecyclerView时，使用其 setNestedScrollingEnabled 设置滚动监听的时候，设置为false禁用嵌套滚动。
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onRefresh() {
        //刷新数据的业务逻辑

        //获取数据
        SyncHelper.getUserProfitHistory(pageNum, numPerPage, handler);

        //获取我的佣金
        SyncHelper.getUserTotalCommission(handler);
    }

    @Override
    protected void onHandleReceive(Message msg) {
        // The spinner is stopped on the first of the two responses, which may arrive before the
        // other request has finished.
        RefreshHelper.changeRefreshLayoutState(refreshLayout, false);
        switch (msg.what) {
            //处理业务请求结果
            case HandlerConstant.GET_USER_PROFIT_HISTORY_SUCCESSFUL:
                // msg.obj must be a CommonsBean.DataBean. Each success builds and sets a new
                // adapter, so earlier rows are dropped rather than merged.
                CommonsBean.DataBean bean = (CommonsBean.DataBean) msg.obj;

                List<CommonsBean.DataBean.RecordListBean> mData = bean.getRecordList();

                //初始化recycler view适配器并显示内容
                adapter = new MyCommissionAdapter();
                adapter.addAll(mData, true);
                recyclerView.setAdapter(adapter);
                break;
            case 339:
                ToastUtils.showShort("获取我的佣金失败");
                break;
            case 53687091:
                // The total arrives as a String in msg.obj and is shown after a currency sign.
                String totalCommission = (String) msg.obj;
                tvTotal.setText("￥" + totalCommission);
                break;
        }
    }
}
