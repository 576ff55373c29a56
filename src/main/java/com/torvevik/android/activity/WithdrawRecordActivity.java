/*
 * Lists the current user's withdrawal records and opens a detail screen for the one tapped.
 * onCreate builds an empty list, binds an adapter to that same list object, and then asks the
 * server for records using the cached user id. The reply comes back as a handler message. On
 * success the list is refilled in place and the adapter is told to redraw; on failure a toast is
 * shown. Each tapped record is handed to WithdrawDetailActivity as a serializable extra.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.adapter.WithdrawRecordListViewAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.WithdrawItem;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;

import java.util.ArrayList;

public class WithdrawRecordActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private ListView listview;

    private WithdrawRecordListViewAdapter adapter;
    /**
     * This list object is shared with the adapter, so its contents must be changed in place and
     * the field never reassigned.
     */
    private ArrayList<WithdrawItem> list;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case HandlerConstant.GET_WITHDRAW_RECORD_SUCCEED:
                // The list is cleared before adding so that each reply replaces the rows instead
                // of appending to them. notifyDataSetChanged then redraws from the same list the
                // adapter holds.
                list.clear();
                list.addAll((ArrayList<WithdrawItem>) msg.obj);
                adapter.notifyDataSetChanged();
                break;
            case HandlerConstant.GET_WITHDRAW_RECORD_FAILED:
                Toast.makeText(WithdrawRecordActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);

        // The order matters: the list must exist before the adapter wraps it, and the request goes
        // last because its reply touches the adapter.
        initData();
        initView();
        requestData();
    }

    private void initData() {
        list = new ArrayList<WithdrawItem>();
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        listview = (ListView) findViewById(R.id.withdraw_record_listview);

        adapter = new WithdrawRecordListViewAdapter(this, R.layout.item_withdraw_record_listview, list);
        adapter.setOnItemClickListener(new WithdrawRecordListViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, WithdrawItem item) {
                turnToWithdrawDetailActivity(item);
            }
        });
        listview.setAdapter(adapter);

        backLayout.setOnClickListener(this);
    }

    private void requestData() {
        // The user id comes from the cache and is -1 when none is stored. The result arrives
        // asynchronously through handler as GET_WITHDRAW_RECORD_SUCCEED or
        // GET_WITHDRAW_RECORD_FAILED.
        SyncHelper.getWithdrawRecord(CacheUtil.getInt(this, "USER_ID", -1), handler);
    }

    private void turnToWithdrawDetailActivity(WithdrawItem item) {
        Intent intent = new Intent(WithdrawRecordActivity.this, WithdrawDetailActivity.class);
        Bundle bundle = new Bundle();
        // The key "item" must match the key WithdrawDetailActivity reads in its initData.
        bundle.putSerializable("item", item);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back area is the only view wired to this listener, and tapping it closes the
            // list.
            case R.id.back_layout:
                finish();
                break;

            default:
                break;
        }
    }
}
