/*
 * Lists the user's return and exchange receipts and routes taps on each row to product detail,
 * order detail, logistics, reorder or receipt confirmation. onCreate binds views with ButterKnife,
 * builds the title bar and the ReturnAdapter, then refresh requests the receipts through
 * SyncHelper. Replies come back on the handler, where onHandleReceive hands the list to the
 * adapter, or refreshes again after a confirmed receipt. Each row callback looks up its receipt by
 * position in the adapter's data.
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

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torvevik.android.R;
import com.torvevik.android.adapter.ReturnAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.AllReceipt;
import com.torvevik.android.entity.wzy_bean.NewOrderItem;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.entity.PayMsg;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReturnActivity extends BaseActivity implements ReturnAdapter.OnButtonClickListener {

    @BindView(R.id.return_activity_recyclerview)
    RecyclerView recyclerView;

    /**
     * Created in initRecyclerView; the handler and the row callbacks use it, so initRecyclerView
     * must run before refresh.
     */
    ReturnAdapter adapter;

    @Override
    protected void onHandleReceive(Message msg) {
        // Dismissed before the switch for every message, whatever its what value, including
        // replies from paths that never showed a dialog.
        dismissLoadingDialog();
        switch (msg.what) {
            case HandlerConstant.GET_ALL_RECEIPT_REFUND_FAILED:
                ToastUtils.showShort("获取列表失败");
                break;
            case 301:
                ToastUtils.showShort("未登录");
                startActivity(new Intent(this, MyLoginActivity.class));
                break;
            case HandlerConstant.GET_ALL_RECEIPT_REFUND_SUCCESSFUL:
                AllReceipt allReceipt = (AllReceipt) msg.obj;
                List<AllReceipt.Data> list = allReceipt.getData();
                adapter.addAll(list,true);
                break;
            case 357:
                ToastUtils.showShort("确认收货失败");
                break;
            case HandlerConstant.AFFIRM_RETURN_OR_EXCHANGE_SUCCESSFUL:
                ToastUtils.showShort("确认收货成功");
                // Reloads the list after a confirmed receipt so the rows reflect the server's
                // updated state.
                refresh();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return);
        ButterKnife.bind(this);

        initTitlebar();
        initRecyclerView();

        refresh();
    }

    private void refresh() {
        showLoadingDialog("请求中...");
        SyncHelper.getAllReceiptRefund(handler);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ReturnAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnButtonClickListener(this);
    }

    private void initTitlebar() {
        initTitle("我的退换货", ContextCompat.getColor(this,R.color.main_color), ContextCompat.getColor(this,R.color.white));

        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onCommodityImageClick(int position) {
        AllReceipt.Data data = (AllReceipt.Data) adapter.getDatas().get(position);
        Intent intent = new Intent(this, CommodityDetailActivity.class);
        intent.putExtra("id", data.getGoodId());
        startActivity(intent);
    }

    @Override
    public void onCommodityLayoutClick(int position) {
        AllReceipt.Data data = (AllReceipt.Data) adapter.getDatas().get(position);
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("return_data",data);
        intent.putExtra("id",data.getReceiptId());
        startActivity(intent);
    }

    @Override
    public void onBtnLogisticClick(int position) {
        AllReceipt.Data data = (AllReceipt.Data) adapter.getDatas().get(position);
        Intent intent = new Intent(this, LogisticsActivity.class);
        intent.putExtra(LogisticsActivity.COMPANY_NO, data.getCompanyNo());
        intent.putExtra(LogisticsActivity.LOGISTIC_NO, data.getWaybillNumber());
        startActivity(intent);
    }

    @Override
    public void onBtnBuyAgainClick(int position) {
        AllReceipt.Data data = (AllReceipt.Data) adapter.getDatas().get(position);
        // convertData returns null when payMsg can't be read, and then nothing opens; the cast
        // holds because convertData builds an ArrayList.
        ArrayList<NewOrderItem> list = (ArrayList<NewOrderItem>) convertData(data);
        if (list != null) {
            Intent intent = new Intent(this, PlaceOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("newOrderList", list);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Rebuilds a one-item order from the receipt's payMsg JSON so PlaceOrderActivity can reorder
     * the same goods; Gson returns null for a null JSON string, and that case ends here with null.
     */
    private List<NewOrderItem> convertData(AllReceipt.Data data) {
        Gson gson = new Gson();
        PayMsg payMsg = gson.fromJson(data.getPayMsg(),PayMsg.class);
        if(payMsg==null) return null;
        NewOrderItem orderItem = new NewOrderItem();

        // the stored price covers the whole count
        orderItem.setPrice(getPrice(payMsg.getPrice() / payMsg.getGoodsAmount()));
        orderItem.setAmount(getPrice(payMsg.getPrice()));
        orderItem.setCount(payMsg.getGoodsAmount());
        // The rule text joins color and style with " | ", for example "red | L".
        orderItem.setRuleInfo(payMsg.getColorName() + " | " + payMsg.getGoodsStyle());
        orderItem.setRuleid(payMsg.getGoodsColorStyleId());

        orderItem.setGoodsId(payMsg.getGoodsId());
        orderItem.setGoodsName(payMsg.getGoodsName());
        orderItem.setGoodsImg(payMsg.getGoodsSmallUrl());
        List<NewOrderItem> list = new ArrayList<>();
        list.add(orderItem);
        return list;
    }

    /**
     * Turns hundredths into units rounded to two decimals by formatting and reparsing: 2599
     * becomes "25.99", then 25.99. Locale.US makes the decimal separator a dot, which
     * Double.parseDouble needs; a comma separator would make the parse throw.
     */
    private static double getPrice(double money) {
        DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        String format = df.format(money / 100.00);
        return Double.parseDouble(format);
    }

    @Override
    public void onAsureReceiveClick(int position) {
        AllReceipt.Data data = (AllReceipt.Data) adapter.getDatas().get(position);
        int id = data.getId();
        // Sends the row's id rather than its receipt id, as a string; no loading dialog is shown,
        // but the reply still reaches onHandleReceive, which refreshes on success.
        SyncHelper.affirmReturnOrExchange(id + "", handler);
    }
}
