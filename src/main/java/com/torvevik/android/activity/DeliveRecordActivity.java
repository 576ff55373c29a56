/*
 * Lists the delivery records for one order, whose id and name arrive as intent extras. Records are
 * fetched through SyncHelper1 on every resume, behind a loading dialog, and again on
 * pull-to-refresh. The reply reaches onHandleReceive as a Message. There the code hides the dialog
 * and spinner, then shows either the filled list or an empty-state view.
 */
package com.torvevik.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.adapter.DeliveRecordAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.wzy_bean.DeliveRecordInfo;
import com.torvevik.android.helper.RefreshHelper;
import com.torvevik.android.server.SyncHelper1;

import java.util.List;

/**
 * 预交割记录
 */
public class DeliveRecordActivity extends BaseActivity {

    @BindView(R.id.lv_delive_record)
    ListView lv_delive_record;
    @BindView(R.id.delive_record_refresh)
    SwipeRefreshLayout delive_record_refresh;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    private DeliveRecordAdapter adapter;
    private List<DeliveRecordInfo.DataBean> data;
    private int orderId;
    private String pigName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delive_record);
        ButterKnife.bind(this);
        initToolBar();
        initData();
        initRefreshLayout();
    }


    /**
     * A missing orderId extra becomes 0. pigName may be null and is passed as is to the adapter.
     */
    public void initData(){
        orderId = getIntent().getIntExtra("orderId",0);
        pigName = getIntent().getStringExtra("pigName");
        Log.e("oid", String.valueOf(orderId));
    }

    private void initRefreshLayout() {
        // Starts the spinner as visible, though the first request is sent from onResume rather
        // than from this listener.
        RefreshHelper.changeRefreshLayoutState(delive_record_refresh, true);
        RefreshHelper.initRefreshLayout(delive_record_refresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh uses the same orderId and handler as onResume, so both replies
                // go through the same switch.
                SyncHelper1.getPreCutRecord(orderId, handler);
            }
        });
    }

    private void initToolBar() {
        initTitle("交割记录",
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
    protected void onHandleReceive(Message msg) {
        // Stops the spinner for any reply, success or failure.
        RefreshHelper.changeRefreshLayoutState(delive_record_refresh, false);
        switch (msg.what) {
            case HandlerConstant.CUTRECORDSUCCESS:
                dismissLoadingDialog();
                // Unchecked cast: the success reply is expected to carry a list of DataBean.
                data = (List<DeliveRecordInfo.DataBean>) msg.obj;
                if(data == null || data.size() == 0){
                    Log.e("data 无数据", String.valueOf("111"));
                    // Empty replies hide the whole refresh layout, so pull-to-refresh is
                    // unreachable until a later resume returns data.
                    delive_record_refresh.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                    lv_delive_record.setEmptyView(rl_empty);
                }else{
                    delive_record_refresh.setVisibility(View.VISIBLE);
                    rl_empty.setVisibility(View.GONE);
                    // A new adapter is built and set on every non-empty reply, so old rows are
                    // dropped, not merged.
                    adapter = new DeliveRecordAdapter(this,pigName);
                    adapter.addAll(data,true);
                    lv_delive_record.setAdapter(adapter);
                }
                break;
            case HandlerConstant.CUTRECORDFAIL:
                dismissLoadingDialog();
                ToastUtils.showShort("获取失败");
                break;
            case HandlerConstant.CUTRECORDNETFAIL:
                dismissLoadingDialog();
                ToastUtils.showShort("网络异常");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the extra on each resume, so the fetch below always uses the intent's current
        // order id.
        orderId = getIntent().getIntExtra("orderId",0);
        Log.e("oid----->", String.valueOf(orderId));
        showLoadingDialog();
        SyncHelper1.getPreCutRecord(orderId, handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
