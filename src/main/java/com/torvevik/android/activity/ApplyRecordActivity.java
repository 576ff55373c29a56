/*
 * Lists the discount codes recorded for the cached user and lets a long press copy one to the
 * clipboard. onCreate creates the list, binds it to an ApplyRecordListViewAdapter, then asks
 * SyncHelper.getDiscountCode for the records; onHandleReceive refills the list and notifies the
 * adapter on success, or shows a toast on failure.
 */
package com.torvevik.android.activity;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.adapter.ApplyRecordListViewAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.DiscountCodeItem;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;

import java.util.ArrayList;

public class ApplyRecordActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private ListView listView;

    private ArrayList<DiscountCodeItem> list;
    private ApplyRecordListViewAdapter adapter;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case HandlerConstant.GET_DISCOUNT_CODE_SUCCEED: // 数据更新成功
                // The adapter was built around this same list object, so it is cleared and
                // refilled in place rather than replaced.
                list.clear();
                list.addAll((ArrayList<DiscountCodeItem>) msg.obj);
                adapter.notifyDataSetChanged();
                break;

            case HandlerConstant.GET_DISCOUNT_CODE_FAILED: // 数据更新失败
                Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_record);

        // The adapter in initView needs the list from initData, and requestData runs last so a
        // reply finds the adapter ready.
        initData();
        initView();
        requestData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        list = new ArrayList<>();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        backLayout = findViewById(R.id.back_layout);
        listView = findViewById(R.id.apply_record_listview);

        adapter = new ApplyRecordListViewAdapter(this, R.layout.item_apply_record_listview, list);
        adapter.setOnItemClickListener(new ApplyRecordListViewAdapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(int position, DiscountCodeItem item) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies only the code string of the long-pressed item.
                cmb.setText(item.getCode());
                Toast.makeText(ApplyRecordActivity.this, "已复制到剪贴板", Toast.LENGTH_LONG).show();
            }
        });
        listView.setAdapter(adapter);

        backLayout.setOnClickListener(this);
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Sends -1 as the user id when none is cached; the result comes back through
        // onHandleReceive.
        SyncHelper.getDiscountCode(CacheUtil.getInt(this, "USER_ID", -1), handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout: // 返回
                finish();
                break;
        }
    }
}
