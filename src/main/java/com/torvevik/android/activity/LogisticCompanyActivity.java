/*
 * Shows a fixed list of 17 couriers, each with a display name and a code, and returns the tapped
 * one to the caller. The list is built in initData and handed to the adapter. The adapter reports
 * taps through onCustomerListener, which puts the chosen LogisticCompany in the result intent
 * under LOGISTIC_COMPANY, sets RESULT_OK and closes the screen.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvevik.android.R;
import com.torvevik.android.adapter.LogisticCompanyAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.base.OnCustomListener;
import com.torvevik.android.entity.LogisticCompany;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择物流公司界面
 */
public class LogisticCompanyActivity extends BaseActivity implements OnCustomListener
{
    /**
     * Extra key that a caller uses to read the chosen LogisticCompany from the result intent.
     */
    public static String LOGISTIC_COMPANY = "LOGISTIC_COMPANY";
    public static int REQUEST_OPEN_LOGISTIC_COMPANY = 101;
    List<LogisticCompany> datas;
    LogisticCompanyAdapter adapter;

    @Override
    public void check_logistics(int layoutPosition)
    {

    }

    @Override
    public void onConfirm(int layoutPosition)
    {

    }

    @BindView(R.id.logistic_activity_recyclerview)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistic_company);
        // Binding has to come before initRecyclerView, because recyclerView is an injected field.
        ButterKnife.bind(this);
        initTitlebar();
        // datas must be filled before initRecyclerView, which passes it to the adapter.
        initData();
        initRecyclerView();
    }

    private void initRecyclerView()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LogisticCompanyAdapter();
        recyclerView.setAdapter(adapter);
        // This activity is registered as the listener, so a tap reaches onCustomerListener with
        // the row position.
        adapter.setOnCustomListener(this);
        adapter.addAll(datas, true);
    }

    private void initData()
    {
        datas = new ArrayList<>();
        // Each entry pairs a display name with a courier code; the same 17 pairs appear in
        // LogisticsActivity, which uses them to turn a code back into a name.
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

    /**
     * 初始化标题栏
     */
    private void initTitlebar()
    {
        initTitle("物流公司", ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white));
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
    protected void onHandleReceive(Message msg)
    {
    }

    @Override
    public void onCustomerListener(View v, int position)
    {
        // position indexes the adapter's own list, which holds exactly datas after addAll, so it
        // must be within 0..16.
        LogisticCompany logisticCompany = (LogisticCompany) adapter.getDatas().get(position);
        Intent intent = new Intent();
        intent.putExtra(LOGISTIC_COMPANY, logisticCompany);
        // RESULT_OK and the intent go back to the activity that started this one for a result, and
        // finish() ends the picker straight away.
        setResult(RESULT_OK, intent);
        finish();
    }
}
