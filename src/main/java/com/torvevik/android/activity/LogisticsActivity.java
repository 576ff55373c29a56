/*
 * Shows the delivery trace for one parcel, given a courier code and a waybill number as intent
 * extras. onCreate shows the courier name, which getCompany looks up from a fixed list of code and
 * name pairs, and the waybill. It then asks SyncHelper for the trace, with the activity's handler
 * as the callback. onHandleReceive fills the list from the LogisticInfo on success or shows a
 * short toast on failure. Swipe-to-refresh is turned off, and onRefresh does nothing.
 */
package com.torvevik.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.adapter.LogisticsAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.LogisticCompany;
import com.torvevik.android.entity.LogisticInfo;
import com.torvevik.android.helper.RefreshHelper;
import com.torvevik.android.server.SyncHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流详情界面
 */
public class LogisticsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Extra keys that a caller must set to the courier code and the waybill number.
     */
    public static String COMPANY_NO = "COMPANY_NO";
    public static String LOGISTIC_NO = "LOGISTIC_NO";

    private String companyNo;
    private String logisticNo;

    @BindView(R.id.logistic_activity_tv_company)
    TextView tvCompany;
    @BindView(R.id.logistic_activity_tv_code)
    TextView tvCode;
    @BindView(R.id.logistics_activity_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.logistics_activity_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    List<LogisticCompany> datas;
    LogisticsAdapter adapter;

    @Override
    protected void onHandleReceive(Message msg)
    {
        if (msg.what == HandlerConstant.GET_ORDER_BY_TRACE_SUCCESSFUL)
        {
            // On success msg.obj is a LogisticInfo, and its traces become the list's contents.
            adapter.addAll(((LogisticInfo) msg.obj).getTraces(), true);
        } else if (msg.what == HandlerConstant.GET_ORDER_BY_TRACE_FAILED)
        {
            ToastUtils.showShort("暂无物流信息");
        }
    }

    @Override
    public void getIntentData()
    {
        super.getIntentData();
        companyNo = getIntent().getStringExtra(COMPANY_NO);
        logisticNo = getIntent().getStringExtra(LOGISTIC_NO);
        // Missing extras become "" so getCompany's equals call and the waybill text view never get
        // null.
        if (companyNo == null)
        {
            companyNo = "";
        }
        if (logisticNo == null)
        {
            logisticNo = "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        // initData must run before initView, because getCompany searches datas to find the courier
        // name.
        initData();
        initTitlebar();
        initView();
        // The adapter is created before the request is sent, so it exists when the success message
        // arrives.
        initRecyclerView();
        // Pulling down to refresh is turned off, so onRefresh is never triggered by the user.
        refreshLayout.setEnabled(false);
        SyncHelper.getOrderByTrace(companyNo, logisticNo, handler);
    }

    private void initView()
    {
        tvCompany.setText(getCompany(companyNo));
        tvCode.setText(logisticNo);
    }

    private void initData()
    {
        datas = new ArrayList<>();
        datas.add(new LogisticCompany("顺丰速运", "SF"));
        datas.add(new LogisticCompany("百世快递", "HTKY"));
        datas.add(new LogisticCompany("中通快递", "ZTO"));
        datas.add(new LogisticCompany("申通快递", "STO"));
        datas.add(new LogisticCompany("圆通速递", "YTO"));
        datas.add(new LogisticCompany("韵达速递", "YD"));
        datas.add(new LogisticCompany("邮政快递包裹", "YZPY"));
        datas.add(new LogisticCompany("EMS", "EMS"));
        datas.add(new LogisticCompany("天天快递", "HHTT"));
        datas.add(new LogisticCompany("京东物流", "JD"));
        datas.add(new LogisticCompany("全峰快递", "QFKD"));
        datas.add(new LogisticCompany("国通快递", "GTO"));
        datas.add(new LogisticCompany("优速快递", "UC"));
        datas.add(new LogisticCompany("德邦", "DBL"));
        datas.add(new LogisticCompany("快捷快递", "FAST"));
        datas.add(new LogisticCompany("亚马逊", "AMAZON"));
        datas.add(new LogisticCompany("宅急送", "ZJS"));
    }

    private void initRefreshLayout()
    {
        RefreshHelper.initRefreshLayout(refreshLayout, this);
    }

    private void initRecyclerView()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LogisticsAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化标题栏
     */
    private void initTitlebar()
    {
        initTitle("物流详情", ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white));
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    public void onRefresh()
    {
    }

    /**
     * 通过物流公司的code获取name
     */
    private String getCompany(String companyCode)
    {
        // Linear search by code, where the first match wins: for example "SF" matches entry 0 and
        // returns its name.
        for (int i = 0; i < datas.size(); i++)
        {
            if (companyCode.equals(datas.get(i).getCode()))
            {
                return datas.get(i).getName();
            }
        }

        // An unknown code, or the "" left by a missing extra, falls through to this placeholder
        // name.
        return "未知公司名称";
    }


}
