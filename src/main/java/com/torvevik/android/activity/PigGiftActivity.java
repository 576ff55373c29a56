/*
 * Shows the gift details for one order in a pull-to-refresh list and handles the actions its rows
 * offer. onCreate binds views, sets up the title bar, RecyclerView and refresh layout, then calls
 * onRefresh once so data loads without a swipe. SyncHelper requests report back through the shared
 * handler, and onHandleReceive turns each reply into a list update, a login redirect, a toast or
 * closing the screen. The adapter calls back through OnCustomListener to open product details,
 * open logistics details or confirm receipt, each using the row position to index the adapter's
 * data.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torvevik.android.R;
import com.torvevik.android.adapter.PigGiftAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.base.OnCustomListener;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.ColorItem;
import com.torvevik.android.entity.PigGift;
import com.torvevik.android.entity.wzy_bean.GiftDetailsBean;
import com.torvevik.android.helper.RefreshHelper;
import com.torvevik.android.server.SyncHelper;

import java.util.ArrayList;
import java.util.List;

//看礼品情况
public class PigGiftActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnCustomListener {

    @BindView(R.id.pig_gift_activity_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.pig_gift_activity_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    PigGiftAdapter adapter;

    /**
     * pigGift, orderTime and orderId come from the Intent in getIntentData. orderId defaults to 0
     * and is sent with both SyncHelper calls.
     */
    PigGift pigGift;

    int orderId;
    String orderTime;

    @Override
    public void getIntentData() {
        super.getIntentData();
        pigGift = (PigGift) getIntent().getSerializableExtra("pigGift");
        orderTime = getIntent().getStringExtra("orderTime");
        orderId = getIntent().getIntExtra("orderId", 0);
        Log.e("2222222", String.valueOf(orderId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pig_gift);
        ButterKnife.bind(this);

        initTitlebar();

        initRecyclerView();

        initRefreshLayout();

        // Called directly so the first load happens when the screen opens; the same method also
        // answers swipe gestures.
        onRefresh();
    }

    private void initRefreshLayout() {
        RefreshHelper.initRefreshLayout(refreshLayout, this);
    }

    private void initTitlebar() {
        initTitle("礼包详情", ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white));

        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the same handler and the order time, and the listener is attached
        // just below.
        adapter = new PigGiftAdapter(this, handler,orderTime);
        recyclerView.setAdapter(adapter);
        adapter.setOnCustomListener(this);
    }

    @Override
    public void onRefresh() {
        //获取商品数据
        Log.e("orderID ", String.valueOf(orderId));
        // The reply is posted to handler and dealt with in onHandleReceive.
        SyncHelper.getGoods(orderId, handler);
    }

    @Override
    protected void onHandleReceive(Message msg) {
        // Every reply stops the spinner first, whatever its type, so a failed or unmatched message
        // never leaves it turning.
        RefreshHelper.changeRefreshLayoutState(refreshLayout, false);

        switch (msg.what) {
            // 301 takes the same branch as 996.
            case 996:
            case 301:
                // 996 (getGoods, confirmtGoods) means not logged in. It opens the login screen,
                // and this screen stays open beneath it.
                ToastUtils.showShort("未登录");
                startActivity(new Intent(PigGiftActivity.this, MyLoginActivity.class));
                break;
            case HandlerConstant.TAKE_GOODS:
                finish();
                break;

            case HandlerConstant.GET_GOODS_SUCCEED: {

                // The reply is a JSON string whose single data object becomes the one row passed
                // to addAll.
                String giftDetailsJson = (String) msg.obj;
                Log.e("通过Handler 数据---》", giftDetailsJson);
                Gson gson = new Gson();
                GiftDetailsBean giftDetailsBean = gson.fromJson(giftDetailsJson, GiftDetailsBean.class);
                List<GiftDetailsBean.DataBean> list = new ArrayList<>();

                GiftDetailsBean.DataBean dataBean = giftDetailsBean.getData();

                list.add(dataBean);
                adapter.addAll(list, true);
                break;
            }
            // 37 shows only a failure toast, and the list keeps its previous rows.
            case 37: {
                ToastUtils.showShort("获取信息失败");
                break;
            }
        }
    }

    /**
     * Linear scan that returns the first ColorItem whose isCheck is true, or null when none is
     * checked or the list is empty.
     */
    private ColorItem getColor(ArrayList<ColorItem> colorItems) {
        for (int i = 0; i < colorItems.size(); i++) {
            if (colorItems.get(i).isCheck()) {
                return colorItems.get(i);
            }
        }
        return null;
    }

    @Override
    public void onCustomerListener(View view, int position) {
        // position indexes adapter.getDatas(), whose entries are cast to DataBean, and the product
        // is opened by its goodsId under the "id" extra.
        GiftDetailsBean.DataBean dataBean =   (GiftDetailsBean.DataBean) adapter.getDatas().get(position);

        Intent intent = new Intent(PigGiftActivity.this, CommodityDetailActivity.class);
        intent.putExtra("id",dataBean.getGoodsId());
        startActivity(intent);

    }

    @Override
    public void check_logistics(int position) {
        GiftDetailsBean.DataBean pigGift = (GiftDetailsBean.DataBean) adapter.getDatas().get(position);
        Log.e("data", String.valueOf(pigGift));
        Intent intent = new Intent(PigGiftActivity.this, LogiscDetailsActivity.class);
        // The whole DataBean travels as the "data" extra, and "from" marks it as sent by this
        // screen.
        intent.putExtra("data",  pigGift);
        intent.putExtra("from", "pigGift");
        startActivity(intent);
    }

    @Override
    public void onConfirm(int position) {
        // Sends the row position and this order's id. The outcome arrives through handler, where
        // 996 leads to the login screen.
        SyncHelper.confirmtGoods(position, orderId, handler);

    }
}
