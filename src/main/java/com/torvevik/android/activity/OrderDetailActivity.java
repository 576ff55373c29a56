/*
 * Shows a single order's details and runs the actions its status allows: paying through Alipay,
 * confirming receipt, viewing logistics, ordering again and commenting. onCreate reads the order
 * id from the intent and starts two requests, one for the order detail and one for the group
 * order. Their replies come back as messages to onHandleReceive and are stored in orderDetailData
 * and item. refreshData draws orderDetailData, builds the goods list adapter once, and then sets
 * button visibility by state. Payment goes from a repay request, to a NEW_REPAY_SUCCED message
 * carrying the order string, to requestPayZFB on a worker thread, and ends in a result popup held
 * in the shared dialog field.
 */
package com.torvevik.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torvevik.android.R;
import com.torvevik.android.adapter.OrderListViewAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.AllReceipt;
import com.torvevik.android.entity.OrderGroupItem;
import com.torvevik.android.entity.wzy_bean.NewOrderItem;
import com.torvevik.android.entity.wzy_bean.OrderDetailInfo;
import com.torvevik.android.entity.wzy_bean.PayMessageInfo;
import com.torvevik.android.helper.DialogHelper;
import com.torvevik.android.helper.pay.PayResult;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.SyncHelper1;
import com.torvevik.android.server.entity.ReceiptCommentInfo;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.CaleUtil;
import com.torvevik.android.tools.DateUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener so initView can register this activity on the back area and every
 * action button, and onClick dispatches by view id.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private Button payButton, buyAgainButton, asureReceiveButton, evaluateButton, btnLogistics;
    private Button seeOrderButton, backToHomeButton, kqPayButton;
    private TextView receiverTextView, invoiceTextView, tvWaitForSend;
    private TextView addressTextView, discountCouponTextView, remarkTextView;
    private TextView phoneNumberTextView, commodityPriceTextView, moneyTextView;
    private TextView placeOrderDateTextView, placeStateTextView, orderIdTextView;
    private TextView dialogPayMoneyTextView, dialogPlaceOrderDateTextView;
    private LinearLayout backLayout, llFapiao;
    private Button zhifubaoPayButton, weixinPayButton;
    private NoScrollListView orderListView;
    private OrderListViewAdapter adapter;
    /**
     * Order id from the intent extra "id", or -1 when that extra is missing. The detail,
     * group-detail and repay requests are keyed by it, while confirm-receipt uses
     * orderDetailData.getId() instead.
     */
    private int id;
    /**
     * The one popup currently tracked. Each show method overwrites it, so dismissDialog and
     * dismissPayFailedDialog can only close the most recently shown popup.
     */
    private AlertDialog dialog;
    /**
     * One-shot guard for the automatic re-login in case 301. It turns false on the first attempt,
     * so later 301 messages only close the loading dialog.
     */
    private boolean isLogin = true;

    /**
     * Message code used only between the payment worker thread and the local handler in
     * requestPayZFB, so it never reaches onHandleReceive.
     */
    private static final int SDK_PAY_FLAG = 1111;

    /**
     * Channel values passed as the first argument of repay and kept in currentPayWay.
     */
    public static final String ALIPAY = "alipay";
    public static final String WXPAY = "wx";
    public static final String KQ_PAY = "KQ_PAY";
    private String currentPayWay = "";
    /**
     * Group order from GET_ORDER_GROUP_DETAIL_SUCCEED. It is null until that reply arrives, which
     * blocks the evaluate button, and it is handed to the list adapter when the adapter is built.
     */
    private OrderGroupItem item;//组合订单的每一项
    private AllReceipt.Data data;
    /**
     * Detail from ORDER_DEATAIL_SUCCESS. refreshData, the click handlers and the Alipay success
     * path all read it, and onResume re-requests it while it is still null.
     */
    OrderDetailInfo.DataBean orderDetailData;


    @Override
    protected void onHandleReceive(Message msg) {
        // Each branch except default closes the loading dialog before acting on the reply.
        switch (msg.what) {

            // Cases 1, 2 and LOGIN_THIRD_PART_FAILED behave the same: a failed re-login sends the
            // user to the login screen with action "relogin".
            case 1:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent1 = new Intent(this, MyLoginActivity.class);
                intent1.setAction("relogin");
                startActivity(intent1);
                break;
            case 2:
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent2 = new Intent(this, MyLoginActivity.class);
                intent2.setAction("relogin");
                startActivity(intent2);
                break;
            case HandlerConstant.PAY_FAILED_FOR_UNLOGIN:
                dismissLoadingDialog();
                Toast.makeText(OrderDetailActivity.this, "用户未登录", Toast.LENGTH_SHORT).show();

                break;
            case HandlerConstant.PAY_SUCCEED:
                dismissLoadingDialog();
                // Only arg1 == 1 is acted on. In that case msg.obj is taken as a URL and opened in
                // WebViewActivity; any other arg1 value just closes the loading dialog.
                if (msg.arg1 == 1) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", msg.obj.toString());
                    startActivity(intent);
                }
                break;
            // Voucher errors close the loading dialog without a toast, and so does the voucher
            // amount error below.
            case HandlerConstant.PAY_FAILED_FOR_VOUCHER_ERROR:
                dismissLoadingDialog();
                break;
            case HandlerConstant.PAY_FAILED_FOR_NO_SUCH_GOODS:
                dismissLoadingDialog();
                Toast.makeText(this, "商品不存在", Toast.LENGTH_SHORT).show();

                break;
            case HandlerConstant.PAY_FAILED_FOR_GOODS_OFFLINE:
                dismissLoadingDialog();
                Toast.makeText(this, "商品已下架", Toast.LENGTH_SHORT).show();

                break;
            case HandlerConstant.PAY_FAILED_FOR_PAY_ERROR:
                dismissLoadingDialog();
                Toast.makeText(this, "支付错误", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.PAY_FAILED_FOR_VOUCHER_AMOUNT_ERROR:
                dismissLoadingDialog();
                break;
            case HandlerConstant.PAY_FAILED_FOR_PAY_MSG_ERROR:
                dismissLoadingDialog();
                Toast.makeText(this, "支付信息错误", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.PAY_FAILED_FOR_UNKNOW:
                dismissLoadingDialog();
                Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.PAY_FAILED_FOR_GOODS_NOT_ENOUGH:
                dismissLoadingDialog();
                Toast.makeText(this, "库存不足", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.RECEIVE_ORDER_SUCCESS:
                dismissLoadingDialog();
                Toast.makeText(this, "确认收货成功", Toast.LENGTH_SHORT).show();
                // The detail is fetched again by id, so the ORDER_DEATAIL_SUCCESS branch redraws
                // the status and buttons. The goods list is kept, because refreshData builds the
                // adapter only while it is null.
                SyncHelper1.getOrderDetail(id, handler);
                break;
            case HandlerConstant.RECEIVE_ORDER_FAIL:
                dismissLoadingDialog();
                Toast.makeText(this, "确认收货失败", Toast.LENGTH_SHORT).show();
                break;

            case HandlerConstant.NEW_REPAY_SUCCED:
                dismissLoadingDialog();
                // msg.obj is the order string for the Alipay SDK and goes straight to
                // requestPayZFB, which calls the SDK off the calling thread.
                String payString = (String) msg.obj;
                requestPayZFB(payString);
                break;

            case HandlerConstant.GET_ORDER_GROUP_COMMENT_ID_FAILED_FOR_ID_ERROR:
                dismissLoadingDialog();
                Toast.makeText(this, "订单id错误", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.GET_ORDER_GROUP_COMMENT_ID_SUCCEED:
                dismissLoadingDialog();
                // The comment id list travels to AddCommentActivity together with the current
                // group item.
                turnToAddCommentActivity(item, (ArrayList<ReceiptCommentInfo>) msg.obj);
                break;
            case HandlerConstant.GET_ORDER_GROUP_COMMENT_ID_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "请求失败", Toast.LENGTH_SHORT).show();
                break;

            case HandlerConstant.GET_ORDER_GROUP_DETAIL_SUCCEED:
                dismissLoadingDialog();
                item = (OrderGroupItem) msg.obj;
                // Clearing adapter makes refreshData rebuild the list so it receives this item.
                // When the order detail has not arrived yet, the ORDER_DEATAIL_SUCCESS branch
                // builds the list later instead.
                adapter = null;
                if (orderDetailData != null) {
                    refreshData();

                }
                break;
            case HandlerConstant.GET_ORDER_GROUP_DETAIL_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "获取订单详情失败", Toast.LENGTH_SHORT).show();
                break;
            // Codes 130 and 131 are a second confirm-receipt reply pair. On success the group item
            // is marked with show state 4 locally and the page is redrawn from the existing
            // orderDetailData, without a new request.
            case 130:
                dismissLoadingDialog();
                Toast.makeText(this, "确认收货成功", Toast.LENGTH_SHORT).show();
                if (item != null) {
                    item.setShowState(4);//已收货
                }
                refreshData();
                break;
            case 131:
                dismissLoadingDialog();
                Toast.makeText(this, "确认收货失败", Toast.LENGTH_SHORT).show();
                break;

            case HandlerConstant.ORDER_DEATAIL_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "获取订单详情失败:" + msg.obj, Toast.LENGTH_SHORT).show();
                break;


            case HandlerConstant.ORDER_DEATAIL_SUCCESS:
                dismissLoadingDialog();
                orderDetailData = (OrderDetailInfo.DataBean) msg.obj;
                //拿到信息进行展示
                if (backLayout != null) {
                    refreshData();

                }
                break;

            // Code 301 means the session is not logged in. The first time it is seen, a cached
            // third-party UID is tried first, then a cached phone and password. Only when neither
            // is cached does the login screen open with action "login". Each break skips the later
            // options once one has been chosen.
            case 301:
                dismissLoadingDialog();
                // 只尝试自动重新登录一次
                if (isLogin) {
                    isLogin = false;
                    if (!CacheUtil.getString(this, "UID", "").equals("")) {
                        // The reply to authorizeLogin or login comes back to this method through
                        // the same handler.
                        SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
                        break;
                    }
                    if (!CacheUtil.getString(this, "TELEPHONE", "").equals("")
                            && !CacheUtil.getString(this, "PASSWD", "").equals("")) {
                        Toast.makeText(this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
                        showLoadingDialog("重新登录中...");
                        SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""),
                                CacheUtil.getString(this, "PASSWD", ""), handler);
                        break;
                    }
                    Intent intent = new Intent(this, MyLoginActivity.class);
                    intent.setAction("login");
                    startActivity(intent);
                }
                break;

            case HandlerConstant.NEW_REPAY_FAILED:
                dismissLoadingDialog();
                // msg.obj is appended to the toast as the failure detail.
                ToastUtils.showShort("支付失败 " + msg.obj);
                break;

            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before initView, so the loading dialog and both requests start before the
        // views are looked up.
        setContentView(R.layout.activity_order_detail);

        initData();

        initView();
    }

    /**
     * Reads the intent extras and starts both fetches. Their replies can arrive in either order,
     * which is why the success branches in onHandleReceive each check what the other has already
     * stored.
     */
    private void initData() {
        //首先获取intent传过来的值

        showLoadingDialog("获取订单中...");

        //上个页面传过来的订单id是int型
        id = getIntent().getIntExtra("id", -1);
        data = (AllReceipt.Data) getIntent().getSerializableExtra("return_data");
        Log.e("获取的receipId" , id+"");
        //订单详情
        SyncHelper1.getOrderDetail(id, handler);
        // The group detail comes from SyncHelper and the order detail from SyncHelper1. Both reply
        // through the same handler.
        SyncHelper.getOrderGroupDetail(id, handler);


    }


    /**
     * Binds the views and wires click handling for the back area and five action buttons. Which
     * buttons are visible is decided later, in refreshData.
     */
    private void initView() {
        buyAgainButton = (Button) findViewById(R.id.buy_again_button);
        asureReceiveButton = (Button) findViewById(R.id.asure_receive_button);
        evaluateButton = (Button) findViewById(R.id.evaluate_button);
        payButton = (Button) findViewById(R.id.pay_button);

        receiverTextView = (TextView) findViewById(R.id.receiver_textview);
        phoneNumberTextView = (TextView) findViewById(R.id.phone_number_textview);
        addressTextView = (TextView) findViewById(R.id.address_textview);
        placeOrderDateTextView = (TextView) findViewById(R.id.place_order_date_textview);
        placeStateTextView = (TextView) findViewById(R.id.place_state_textview);
        orderIdTextView = (TextView) findViewById(R.id.order_id_textview);
        commodityPriceTextView = (TextView) findViewById(R.id.commodity_price_textview);
        discountCouponTextView = (TextView) findViewById(R.id.discount_coupon_textview);
        invoiceTextView = (TextView) findViewById(R.id.invoice_textview);
        remarkTextView = (TextView) findViewById(R.id.remark_textview);
        moneyTextView = (TextView) findViewById(R.id.money_price_textview);
        orderListView = (NoScrollListView) findViewById(R.id.order_listview);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        llFapiao = (LinearLayout) findViewById(R.id.order_detail_activity_ll_fapiao);

        tvWaitForSend = (TextView) findViewById(R.id.tv_wait_for_send);

        btnLogistics = (Button) findViewById(R.id.btn_logistics);


        //父布局加载完毕后才加载以下内容 否则 会有空指针异常
        if (item != null) {
            refreshData();
        }

        backLayout.setOnClickListener(this);
        buyAgainButton.setOnClickListener(this);
        asureReceiveButton.setOnClickListener(this);
        evaluateButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        btnLogistics.setOnClickListener(this);
    }


    /**
     * Redraws the page from orderDetailData, which it reads without a null check. The goods list
     * is built only on the first call after adapter was cleared; later calls update only the text
     * and the buttons.
     */
    private void refreshData() {


        if (adapter == null) {
            // payMsg holds a JSON string. Gson turns it into PayMessageInfo, and a null result or
            // a null list leaves the goods list empty rather than throwing.
            String payMsg = orderDetailData.getPayMsg();

            Gson gson = new Gson();

            PayMessageInfo payMessageInfo = gson.fromJson(payMsg, PayMessageInfo.class);



            List<PayMessageInfo.PayMsgBean> payMsgs = payMessageInfo == null ? null : payMessageInfo.getPayMsg();

            List<NewOrderItem> orderItemList = new ArrayList<>();


            if (payMsgs != null) {

                for (int i = 0; i < payMsgs.size(); i++) {

                    // This local item shadows the group-order field only inside the loop. The
                    // adapter constructor below sees the field again.
                    NewOrderItem item = new NewOrderItem();

                    PayMessageInfo.PayMsgBean payMsgBean = payMsgs.get(i);

                    // Amounts are copied as stored in payMsg, unlike turnToOrderDetailActivity,
                    // which recomputes them from count and price.
                    item.setAmount(payMsgBean.getAmount());
                    item.setCartId(payMsgBean.getCartId());
                    item.setCount(payMsgBean.getCount());
                    item.setGoodsId(payMsgBean.getGoodsId());
                    item.setGoodsImg(payMsgBean.getGoodsSmallUrl());
                    item.setGoodsName(payMsgBean.getGoodsName());
                    item.setPrice(payMsgBean.getPrice());
                    item.setRuleid(payMsgBean.getRuleId());
                    item.setRuleInfo(payMsgBean.getRuleInfo());

                    orderItemList.add(item);
                }
            }

            adapter = new OrderListViewAdapter(this, R.layout.item_order_listview, orderItemList, item);
            orderListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        // All action buttons and the waiting label are hidden first, so only the ones matching the
        // current state become visible. A state outside 1 to 4 leaves every one hidden and the
        // status text unchanged.
        buyAgainButton.setVisibility(View.GONE);
        asureReceiveButton.setVisibility(View.GONE);
        evaluateButton.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        tvWaitForSend.setVisibility(View.GONE);
        btnLogistics.setVisibility(View.GONE);


        String name = orderDetailData.getName();

        //收货人
        receiverTextView.setText(name);
        phoneNumberTextView.setText(orderDetailData.getMobile());
        addressTextView.setText("收货地址：" + orderDetailData.getAddress());

        placeOrderDateTextView.setText(DateUtil.timeStamp2Date(orderDetailData.getCtime()));

        orderIdTextView.setText(orderDetailData.getOrderNo());
        // The goods price label shows the raw amount, while the total label passes it through
        // CaleUtil.save2Point.
        commodityPriceTextView.setText("¥" + orderDetailData.getAmount());
        moneyTextView.setText("¥" + CaleUtil.save2Point((orderDetailData.getAmount())));


        // State 1 (awaiting payment) shows Pay. State 2 (awaiting shipment) shows only the waiting
        // label. State 3 (awaiting receipt) shows logistics and confirm. State 4 (received) shows
        // buy-again and evaluate.
        if (orderDetailData.getState() == 1) {
            placeStateTextView.setText("待支付");
            placeStateTextView.setTextColor(getResources().getColor(R.color.middleorange));
            //待付款
            payButton.setVisibility(View.VISIBLE);
        } else if (orderDetailData.getState()== 2) {

            placeStateTextView.setText("待发货");
            placeStateTextView.setTextColor(getResources().getColor(R.color.transparentblue));
            tvWaitForSend.setVisibility(View.VISIBLE);
        } else if (orderDetailData.getState() == 4) {
            placeStateTextView.setText("已收货");
            placeStateTextView.setTextColor(getResources().getColor(R.color.normal_text_color));
            //已收货
            // 再次购买
            buyAgainButton.setVisibility(View.VISIBLE);
            evaluateButton.setVisibility(View.VISIBLE);
        } else if (orderDetailData.getState() == 3) {
            placeStateTextView.setText("待收货");
            placeStateTextView.setTextColor(getResources().getColor(R.color.normal_text_color));
            //待收货
            btnLogistics.setVisibility(View.VISIBLE);//物流
            asureReceiveButton.setVisibility(View.VISIBLE);
        }

        //判断是否有发票的信息
        if (orderDetailData.getInvoice() != null) {
            Log.e("发票信息", orderDetailData.getInvoice().toString());
            invoiceTextView.setText(orderDetailData.getInvoice() + "");


            llFapiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showFaPiaoInfo(OrderDetailActivity.this, String.valueOf(orderDetailData.getInvoice()));
                }
            });

        } else {
            invoiceTextView.setText("未填写");
        }

        //判断备注信息
        if (orderDetailData.getMemo() != null) {
            // A null memo shows the not-filled text, while an empty string is shown as it is.
            remarkTextView.setText(orderDetailData.getMemo());
        } else {
            remarkTextView.setText("未填写");
        }

    }

    /**
     * Runs the Alipay SDK with orderInfo and reacts to its result status. payV2 blocks, so it runs
     * on a new thread, and the result map comes back through a Handler created here. Handler()
     * binds to the Looper of the calling thread, so the toasts and popups run on the thread that
     * called this method.
     */
    private void requestPayZFB(final String orderInfo) {

        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultStatus = payResult.getResultStatus();
                        /**
                         * 9000             订单支付成功
                         * 8000            正在处理中，支付结果未知
                         * 4000           订单支付失败
                         * 5000           重复请求
                         * 6001           用户中途取消
                         * 6002           网络连接出错
                         * 6004          支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                         * 其它            其它支付错误
                         */
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {

                            // Only status 9000 reports the payment to the server by order number
                            // and shows the success popup. Every other status, including 8000 and
                            // 6004 where the outcome is unknown, shows its own toast and then the
                            // failure popup.
                            SyncHelper.payCallBack(orderDetailData.getOrderNo());
                            Toast.makeText(OrderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            showPaySucceedDialog();


                        } else {
                            // 判断resultStatus 为非"9000"则代表可能支付失败
                            if (TextUtils.equals(resultStatus, "8000")) {
                                Toast.makeText(OrderDetailActivity.this, "正在处理中，支付结果未知", Toast.LENGTH_SHORT).show();
                                showPayFailedDialog();
                            } else if (TextUtils.equals(resultStatus, "4000")) {
                                Toast.makeText(OrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                                showPayFailedDialog();
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                Toast.makeText(OrderDetailActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                                showPayFailedDialog();
                            } else if (TextUtils.equals(resultStatus, "6002")) {
                                Toast.makeText(OrderDetailActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
                                showPayFailedDialog();
                            } else if (TextUtils.equals(resultStatus, "5000")) {
                                Toast.makeText(OrderDetailActivity.this, "重复请求", Toast.LENGTH_SHORT).show();
                                showPayFailedDialog();
                            } else if (TextUtils.equals(resultStatus, "6004")) {
                                Toast.makeText(OrderDetailActivity.this, "支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态", Toast.LENGTH_SHORT).show();
                                showPayFailedDialog();
                            } else {
                                Toast.makeText(OrderDetailActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                                showPayFailedDialog();
                            }
                        }
                        break;
                    }
                }
            }
        };


        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(OrderDetailActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Posting to mHandler moves result handling off the worker thread.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Shows the success popup with two exits. Confirm marks the order as state 2 locally and
     * redraws only the status row and buttons, without a new request. The other button returns to
     * MainActivity.
     */
    private void showPaySucceedDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_succeed, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        dialogPlaceOrderDateTextView = (TextView) view.findViewById(R.id.place_order_date_textview);
        dialogPayMoneyTextView = (TextView) view.findViewById(R.id.pay_money_textview);
        seeOrderButton = (Button) view.findViewById(R.id.see_order_button);
        backToHomeButton = (Button) view.findViewById(R.id.back_to_home_button);
        seeOrderButton.setText("确定");
        seeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local state change matters because any later refreshData call would
                // otherwise still see state 1 and show the Pay button again.
                orderDetailData.setState(2);
                placeStateTextView.setText("待发货");
                placeStateTextView.setTextColor(getResources().getColor(R.color.transparentblue));
                tvWaitForSend.setVisibility(View.VISIBLE);

                payButton.setVisibility(View.GONE);

                dismissDialog();

            }
        });
        backToHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dismissDialog();
                backToMainActivity();
            }
        });
        // Content is set after show() because an AlertDialog installs its own layout when it is
        // first shown, which would replace a view set earlier.
        dialog.show();
        dialog.setContentView(view);
        // Back and outside touches are blocked, so the user must pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Width is the screen width minus 30 dp on each side. For example, on a 1080 px wide
        // screen where 30 dp is 90 px, the popup is 1080 - 90 * 2 = 900 px wide.
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 30) * 2, ViewGroup
                .LayoutParams.WRAP_CONTENT);
    }


    /**
     * 选择支付方式的弹窗
     */
    private void showPayWayDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_way, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        zhifubaoPayButton = (Button) view.findViewById(R.id.zhifubao_pay_button);
        weixinPayButton = (Button) view.findViewById(R.id.weixin_pay_button);
        kqPayButton = (Button) view.findViewById(R.id.kq_pay_button);

        // Alipay and WeChat request repay through SyncHelper1, and the KQ option through
        // SyncHelper. Each option sets currentPayWay and shows a loading dialog, which the reply
        // branch in onHandleReceive closes.
        zhifubaoPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                currentPayWay = ALIPAY;

                //重新发
                SyncHelper1.repay(currentPayWay, id, handler);
                showLoadingDialog("请求中...");
            }
        });
        weixinPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                currentPayWay = WXPAY;

                SyncHelper1.repay(currentPayWay, id, handler);


                showLoadingDialog("请求中...");
            }
        });

        kqPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                currentPayWay = KQ_PAY;
                SyncHelper.repay(currentPayWay, id, handler);
                showLoadingDialog("请求中...");
            }
        });
        dialog.show();
        dialog.setContentView(view);
        // Unlike the result popups, this chooser can be closed with back or an outside touch.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 30) * 2, ViewGroup
                .LayoutParams.WRAP_CONTENT);
    }

    /**
     * Used by the Pay button. It always re-requests payment by Alipay for this order id; a
     * NEW_REPAY_SUCCED reply then starts the SDK, and NEW_REPAY_FAILED shows the reason.
     */
    private void requestAliPayAnew() {
        // Closes whatever popup the dialog field holds before the loading dialog appears.
        dismissDialog();
        currentPayWay = ALIPAY;

        SyncHelper1.repay(currentPayWay, id, handler);


        showLoadingDialog("请求中...");
    }


    /**
     * Does nothing when no popup was created or the current one is already closed.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shown for every Alipay status other than 9000. It cannot be cancelled: confirm just closes
     * it, and the other button also returns to MainActivity.
     */
    private void showPayFailedDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_failed, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        seeOrderButton = (Button) view.findViewById(R.id.see_order_button);
        backToHomeButton = (Button) view.findViewById(R.id.back_to_home_button);
        seeOrderButton.setText("确定");
        seeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPayFailedDialog();
            }
        });
        backToHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPayFailedDialog();
                backToMainActivity();
            }
        });
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 30) * 2, ViewGroup
                .LayoutParams.WRAP_CONTENT);
    }

    /**
     * Uses the same check as dismissDialog, since both close the popup held in the shared dialog
     * field.
     */
    private void dismissPayFailedDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Results from activities started here are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Starts PlaceOrderActivity with the order's goods as a serializable list under
     * "newOrderList", so the same items can be ordered again.
     */
    private void turnToOrderDetailActivity(OrderDetailInfo.DataBean item) {
        Intent intent = new Intent(this, PlaceOrderActivity.class);
        Bundle bundle = new Bundle();

        String payMsg = item.getPayMsg();
        Log.e("payMessage==>", String.valueOf(payMsg));

        Gson gson = new Gson();

        PayMessageInfo payMessageInfo = gson.fromJson(payMsg, PayMessageInfo.class);



        List<PayMessageInfo.PayMsgBean> payMsgs = payMessageInfo == null ? null : payMessageInfo.getPayMsg();

        ArrayList<NewOrderItem> orderItemList = new ArrayList<>();


        if (payMsgs != null) {

            for (int i = 0; i < payMsgs.size(); i++) {

                NewOrderItem item1 = new NewOrderItem();

                PayMessageInfo.PayMsgBean payMsgBean = payMsgs.get(i);


                //计算小计 数量 * 单价，保留两位小数
                int count = payMsgBean.getCount();
                double price = payMsgBean.getPrice();
                // Each line total is recomputed as count times price, then passed through
                // save2Point and Double.parseDouble. In double arithmetic 3 × 19.9 gives
                // 59.699999999999996, so the string round trip stores the formatted value instead
                // of that raw product.
                double amount = count * price;
                String s = CaleUtil.save2Point(amount);

                item1.setAmount(Double.parseDouble(s));
                item1.setCartId(payMsgBean.getCartId());
                item1.setCount(payMsgBean.getCount());
                item1.setGoodsId(payMsgBean.getGoodsId());
                item1.setGoodsImg(payMsgBean.getGoodsSmallUrl());
                item1.setGoodsName(payMsgBean.getGoodsName());
                item1.setPrice(payMsgBean.getPrice());
                item1.setRuleid(payMsgBean.getRuleId());
                item1.setRuleInfo(payMsgBean.getRuleInfo());

                orderItemList.add(item1);
            }
        }

        // ArrayList is used rather than List because putSerializable needs a Serializable value.
        bundle.putSerializable("newOrderList", orderItemList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The group item and the comment id list both travel as serializable extras, under "item" and
     * "info".
     */
    private void turnToAddCommentActivity(OrderGroupItem item, ArrayList<ReceiptCommentInfo> info) {

        Intent intent = new Intent(this, AddCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        bundle.putSerializable("info", info);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void backToMainActivity() {
        Intent intent = new Intent(OrderDetailActivity.this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes this screen, and any others above an existing
        // MainActivity, from the task's back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Fetches the detail again whenever none has been stored, for example after a failed first
        // request. The group detail is not re-requested here.
        super.onResume();

        //订单详情还没拿到时重新请求
        if (orderDetailData == null) {
            SyncHelper1.getOrderDetail(id, handler);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;

            case R.id.buy_again_button:
                turnToOrderDetailActivity(orderDetailData);
                break;

            case R.id.btn_logistics:

                Intent intent = new Intent (OrderDetailActivity.this , LogisticsActivity.class);
                // getCompanyNo is cast to String and sent with the waybill number under
                // LogisticsActivity's own extra keys.
                intent.putExtra(LogisticsActivity.COMPANY_NO , (String) orderDetailData.getCompanyNo());
                intent.putExtra(LogisticsActivity.LOGISTIC_NO , orderDetailData.getWaybillNumber());
                startActivity(intent);
            break;
            case R.id.asure_receive_button:

                // Confirm-receipt uses the id inside the fetched detail, and its reply comes back
                // through handler.
                SyncHelper1.asureReceived(orderDetailData.getId(), handler);
                showLoadingDialog("请求中...");


                break;
            case R.id.evaluate_button:
                // 群组订单获取 评论id 之后 再获取列表
                if (item == null) {
                    Toast.makeText(OrderDetailActivity.this, "未获取订单详情", Toast.LENGTH_SHORT).show();
                    return;
                }
                // -1 is passed as the first argument and the group item's id as the second. A
                // GET_ORDER_GROUP_COMMENT_ID_SUCCEED reply then opens AddCommentActivity.
                SyncHelper.getOrderGroupCommentId(-1, item.getId(), handler);
                showLoadingDialog("请求中...");


                break;
            case R.id.pay_button:
                // Pay needs the loaded detail, and it always goes to Alipay through
                // requestAliPayAnew rather than through the channel chooser.
                if (orderDetailData == null) {
                    Toast.makeText(OrderDetailActivity.this, "未获取订单详情", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestAliPayAnew();
                break;
            default:
                break;
        }
    }

}
