/*
 * Shows the user's credit limit: a header with four formatted totals above a paged list of money
 * records, both filled by pull-to-refresh and load-more. Refresh sends two async requests through
 * SyncHelper, and every reply comes back as a Message to onHandleReceive via the shared handler.
 * That handler ends both spinners, then fills the header or the adapter based on msg.what. Paging
 * keeps pageCount at 1 and grows pageNum by 10, so each load-more requests a larger first page
 * rather than the next page.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.adapter.CreditLimitAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.CreditInfo;
import com.torvevik.android.entity.MoneyRecord;
import com.torvevik.android.server.SyncHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

//信用额度activity
public class CreditLimitActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initListView from the inflated list header, not by ButterKnife, so it is null
     * until that method runs.
     */
    TextView                              tvCreditMoney;            //信用额度总金额
    TextView                              tvAvailable;              //应付寄存款额度外可用
    TextView                              tvDeliver;                //待交割寄截款
    TextView                              tvLate;                   //滞纳款
    TextView                              tvLive;
    TextView                              tvTrusteeship;
    @BindView(R.id.credit_limit_activity_listview)           //记录listview
    ListView                              listView;
    @BindView(R.id.credit_limit_activity_refresh_layout)     //下拉刷新
    TwinklingRefreshLayout                refreshLayout;
    CreditLimitAdapter                    adapter;
    MoneyRecord                           moneyRecord;
    /**
     * Replaced by each successful record reply. The adapter gets the records through addAll, not
     * through this list.
     */
    private List<MoneyRecord.DataBean.Record> recordList;   // pageCount.pageNum 分页控制页数
    View       headerView;
    /**
     * Never changed here, so every record request asks for page 1.
     */
    int        pageCount = 1;
    //可见共享额度记录活动数
    int        pageNum   = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_limit);
        // Binding must come before initListView and initRefreshLayout, which use listView and
        // refreshLayout.
        ButterKnife.bind(this);
        initTitlebar();
        initListView();
        initRefreshLayout();
    }

    private void initRefreshLayout() {

        ProgressLayout headerView = new ProgressLayout(refreshLayout.getContext());
        headerView.setColorSchemeResources(R.color.main_color);
        headerView.setProgressBackgroundColorSchemeColor(refreshLayout.getContext().getResources().getColor(R.color.white));

        LoadingView bottomView = new LoadingView(refreshLayout.getContext());

        refreshLayout.setHeaderView(headerView);                  // 头部view
        refreshLayout.setFloatRefresh(true);                      // 头部是否悬浮
        refreshLayout.setEnableOverScroll(false);                 // 是否开启越界回弹
        refreshLayout.setHeaderHeight(140);                       // 头部初始高度
        refreshLayout.setMaxHeadHeight(200);                      // 头部最大高度
        refreshLayout.setOverScrollHeight(140);                   // 越界回弹高度
        refreshLayout.setEnableLoadmore(true);                    // 是否开启加载更多
        refreshLayout.setBottomView(bottomView);                  // 底部view
        refreshLayout.startRefresh();                             // 第一次进入自动刷新

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {  //当 pageNum > totalCount 时提示没有更多数据并结束加载
                // Stops once the requested size already exceeds the server's total. With
                // totalCount 25, pageNum goes 10 to 20 to 30, and the next pull shows the toast.
                // Before the first record reply moneyRecord is null, so the size keeps growing.
                if (moneyRecord != null && pageNum > moneyRecord.getData().getTotalCount()) {
                    ToastUtils.showShort("没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    // pageNum grows before the request is sent, so a failed request still leaves
                    // the larger size in place for the next refresh.
                    pageNum += 10;
                    SyncHelper.getCreditMoneyRecord(pageCount, pageNum, handler);
                }
            }
        });
    }

    // 初始化信用额度 listView
    private void initListView() {
        recordList = new ArrayList<>();

        // Passing listView as parent with attachToRoot false gives the header layout params suited
        // to the ListView without attaching it, since addHeaderView adds it.
        headerView = LayoutInflater.from(this).inflate(R.layout.inflate_credit_limit_header_view, listView, false);
        tvCreditMoney = (TextView) headerView.findViewById(R.id.credit_limit_activity_tv_credit_money);
        tvAvailable = (TextView) headerView.findViewById(R.id.credit_limit_activity_tv_available);
        tvDeliver = (TextView) headerView.findViewById(R.id.credit_limit_activity_tv_deliver);
        tvLate = (TextView) headerView.findViewById(R.id.credit_limit_activity_tv_late);

        // The header takes list position 0, so list positions are one ahead of adapter positions.
        listView.addHeaderView(headerView);
        adapter = new CreditLimitAdapter();
        listView.setAdapter(adapter);
    }

    //刷新
    private void refresh() {
        // Two replies arrive for one refresh. The first to reach onHandleReceive ends the spinner.
        SyncHelper.getCreditInfo(5, handler);
        SyncHelper.getCreditMoneyRecord(pageCount, pageNum, handler);
    }

    //信息栏
    private void initTitlebar() {

        // Title text and colours are handed to BaseActivity, which provides mTitle.
        initTitle("我的信用额度",
                ContextCompat.getColor(this, R.color.main_color),
                ContextCompat.getColor(this, R.color.white)
        );

        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onHandleReceive(Message msg) {
        // Both finish calls run for every reply, because refresh and load-more share one handler
        // and a reply does not say which gesture started it.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();

        switch (msg.what) {
            case HandlerConstant.GET_CREDIT_INFO_SUCCESSFUL:           //获取成功
                CreditInfo creditInfo = (CreditInfo) msg.obj;
                // Formats with two decimals in the default locale, e.g. 1234.5 becomes "1234.50".
                // The other three fields add a ￥ prefix.
                tvCreditMoney.setText(String.format("%.2f", creditInfo.getData().getMoneyCount()));
                tvAvailable.setText(String.format("￥%.2f", creditInfo.getData().getDeliveryTotle()));
                tvDeliver.setText(String.format("￥%.2f", creditInfo.getData().getDelivery()));
                tvLate.setText(String.format("￥%.2f", creditInfo.getData().getLate()));

                break;
            case HandlerConstant.GET_CREDIT_INFO_FAILED:             //获取失败
                ToastUtils.showShort("获取信息失败");
                break;
            // 301 is handled as not logged in: the user is told and sent to the login screen.
            case 301:                          //未登录时跳转到登录activity
                ToastUtils.showShort("未登录");
                startActivity(new Intent(CreditLimitActivity.this, MyLoginActivity.class));
                break;
            case HandlerConstant.GET_CREDIT_MONEY_RECORD_SUCCESSFUL:          //加载成功
                moneyRecord = (MoneyRecord) msg.obj;
                recordList = moneyRecord.getData().getRecordList();
                if (recordList != null) {
                    // The full first page of pageNum records goes to the adapter with the flag
                    // true each time.
                    adapter.addAll(moneyRecord.getData().getRecordList(), true);
                }
                break;
            case HandlerConstant.GET_CREDIT_MONEY_RECORD_FAILED:          //加载失败
                ToastUtils.showShort("加载失败");
            default:
                break;
        }
    }
}
