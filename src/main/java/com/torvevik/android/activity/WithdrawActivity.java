/*
 * Lists the user's withdrawable items, lets the user tick them and shows the ticked total. Items
 * arrive from SyncHelper.getWithdraw as GET_WITHDRAW_* messages and are appended to list, which
 * the adapter displays. The next-step button hands the ticked items and their total to
 * WithdrawAsureActivity for a result. On WITHDRAW_OK the returned items are swapped into list by
 * id, then removed, and the total is recomputed.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.adapter.WithdrawListViewAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.WithdrawItem;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;

import java.util.ArrayList;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for WithdrawAsureActivity; WITHDRAW_OK is the result code that activity sets
     * after a successful withdrawal.
     */
    public static final int WITHDRAW = 1;
    public static final int WITHDRAW_OK = 2;
    private LinearLayout backLayout;
    private TextView withdrawRecordTextView;
    private TextView moneyTextView;
    private ListView listView;
    private Button nextStepButton;
    /**
     * The adapter is built on this same list, so changes made here show after
     * notifyDataSetChanged.
     */
    private ArrayList<WithdrawItem> list;
    private WithdrawListViewAdapter adapter;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case HandlerConstant.GET_WITHDRAW_SUCCEED:
                // Rows are appended, not replaced; requestData runs once in onCreate, so they load
                // once per screen.
                list.addAll((ArrayList<WithdrawItem>) msg.obj);
                adapter.notifyDataSetChanged();
                break;

            case HandlerConstant.GET_WITHDRAW_FAILED:
                Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // initData must come before initView because the adapter is created around list.
        initData();
        initView();
        requestData();
    }

    private void initData() {
        list = new ArrayList<>();
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        withdrawRecordTextView = (TextView) findViewById(R.id.withdraw_record_textview);
        moneyTextView = (TextView) findViewById(R.id.money_textview);
        nextStepButton = (Button) findViewById(R.id.next_step_button);
        listView = (ListView) findViewById(R.id.withdraw_listview);
        adapter = new WithdrawListViewAdapter(this, R.layout.item_withdraw_listview, list);
        adapter.setOnItemClickListener(new WithdrawListViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, WithdrawItem item) {

            }

            @Override
            public void onCheckClick(int position, WithdrawItem item, boolean isChecked) {
                // Stores the opposite of the flag the adapter passes, then redraws and re-totals;
                // with rows of 50.0 and 30.5 ticked, the label reads ¥80.5.
                item.setIsChecked(!isChecked);
                adapter.notifyDataSetChanged();
                moneyTextView.setText("¥" + getTotalMoney(list));
            }
        });
        listView.setAdapter(adapter);
        backLayout.setOnClickListener(this);
        withdrawRecordTextView.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
    }

    private void requestData() {
        // The user id comes from CacheUtil, with -1 given as the default when none is stored.
        SyncHelper.getWithdraw(CacheUtil.getInt(this, "USER_ID", -1), handler);
    }

    private boolean isAnyChecked(ArrayList<WithdrawItem> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                return true;
            }
        }
        return false;
    }

    private ArrayList<WithdrawItem> getChecked(ArrayList<WithdrawItem> list) {
        ArrayList<WithdrawItem> temp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                temp.add(list.get(i));
            }
        }
        return temp;
    }

    /**
     * Puts each returned item into the slot of the first row with the same id; rows with no match
     * are left alone, and so are returned items with no row.
     */
    private void replaceList(ArrayList<WithdrawItem> originalList, ArrayList<WithdrawItem> newList) {
        for (int i = 0; i < newList.size(); i++) {
            for (int j = 0; j < originalList.size(); j++) {
                if (newList.get(i).getId() == originalList.get(j).getId()) {
                    originalList.set(j, newList.get(i));
                    break;
                }
            }
        }
    }

    /**
     * Sums the money of ticked rows only; with none ticked it returns 0.0, shown as ¥0.0.
     */
    private double getTotalMoney(ArrayList<WithdrawItem> list) {
        double money = 0;
        for (int i = 0; i < list.size(); i++) {
            money = money + (list.get(i).isChecked() ? list.get(i).getMoney() : 0);
        }
        return money;
    }

    private void turnToWithdrawAsureActivity() {
        Intent intent = new Intent(this, WithdrawAsureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", getChecked(list));
        intent.putExtras(bundle);
        // The total travels as a string under "balance", for example "80.5".
        intent.putExtra("balance", String.valueOf(getTotalMoney(list)));
        startActivityForResult(intent, WITHDRAW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == WITHDRAW && resultCode == WITHDRAW_OK) {
            // The returned items are the withdrawn ones; they are matched to the rows by id.
            ArrayList<WithdrawItem> done = (ArrayList<WithdrawItem>) data.getSerializableExtra("item");
            // Swapping the returned objects in first lets removeAll, which matches with equals,
            // find those very instances, so they are removed even when equals is plain identity.
            replaceList(list, done);
            list.removeAll(done);
            adapter.notifyDataSetInvalidated();
            moneyTextView.setText("¥" + getTotalMoney(list));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;

            case R.id.next_step_button:
                if (isAnyChecked(list)) {
                    turnToWithdrawAsureActivity();
                } else {
                    Toast.makeText(this, "请至少选择一个订单", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.withdraw_record_textview:
                startActivity(new Intent(this, WithdrawRecordActivity.class));
                break;
        }
    }
}
