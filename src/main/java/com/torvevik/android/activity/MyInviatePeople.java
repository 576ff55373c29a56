/*
 * Lists the people the user has invited, requesting page pageNum with up to numPerPage records
 * through SyncHelper1. onCreate binds the views, then sets up the title bar and pull-to-refresh. A
 * fetch is started on every onResume and on every pull. onHandleReceive stops the refresh spinner
 * and shows either the empty view or a new adapter filled with the returned records.
 */
package com.torvevik.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.adapter.MyInviteAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.wzy_bean.MyInviatePeopleInfo;
import com.torvevik.android.helper.RefreshHelper;
import com.torvevik.android.server.SyncHelper1;

import java.util.List;

public class MyInviatePeople extends BaseActivity {
    /**
     * Nothing here changes pageNum, so every request asks for page 1 with at most 100 records.
     */
    private int pageNum = 1;
    private int numPerPage = 100;
    MyInviteAdapter adapter;
    @BindView(R.id.MyInviatePeople_Refresh)
    SwipeRefreshLayout MyInviatePeople_Refresh;
    @BindView(R.id.MyInviatePeople_Recycle)
    ListView MyInviatePeople_Recycle;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    List<MyInviatePeopleInfo.DataBean.RecordListBean> recordList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_inviate_people);
        // Binding must happen before initRefreshLayout, which uses the bound
        // MyInviatePeople_Refresh field.
        ButterKnife.bind(this);
        initHead();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        RefreshHelper.initRefreshLayout(MyInviatePeople_Refresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SyncHelper1.getOtherUserCodeInfo(pageNum, numPerPage, handler);
            }
        });
    }

    /**
     * 初始化头部
     */
    private void initHead() {
        initTitle("我邀请的人", ContextCompat.getColor(this, R.color.transparent), ContextCompat.getColor(this, R.color.white));
        mTitle.setBackgroundDrawable(R.drawable.shape_gradient_right);
        mTitle.setSepetatorLineVisible(false);
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onHandleReceive(Message msg) {
        // The spinner is stopped for every message, including codes the switch ignores.
        RefreshHelper.changeRefreshLayoutState(MyInviatePeople_Refresh, false);
        switch (msg.what) {
            case HandlerConstant.GET_OTHER_USERCODE_NET_FAILED:
                ToastUtils.showShort("网络出现异常");
                break;
            case HandlerConstant.GET_OTHER_USERCODE_SUCCESS:
                recordList = (List<MyInviatePeopleInfo.DataBean.RecordListBean>) msg.obj;
                // Only a null result shows the empty view; an empty non-null list takes the else
                // branch and shows an empty list.
                if (recordList == null) {
                    MyInviatePeople_Refresh.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                    MyInviatePeople_Recycle.setEmptyView(rl_empty);
                }else {
                    MyInviatePeople_Refresh.setVisibility(View.VISIBLE);
                    rl_empty.setVisibility(View.GONE);
                    // A new adapter replaces the previous one on each successful reply, so earlier
                    // records are not kept.
                    adapter = new MyInviteAdapter();
                    adapter.addAll(recordList, true);
                    MyInviatePeople_Recycle.setAdapter(adapter);
                }

                break;
            default:
                break;
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first resume after onCreate, so
        // the list reloads each time.
        SyncHelper1.getOtherUserCodeInfo(pageNum, numPerPage, handler);
    }
}
