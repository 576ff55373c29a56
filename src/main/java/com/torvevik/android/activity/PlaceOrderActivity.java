/*
 * Runs the order-confirmation screen. It takes the NewOrderItem list from the launching intent,
 * shows the items and totals, loads a default address, and lets the user change the address,
 * coupon and remark through child activities and the invoice through a dialog. The selected
 * address, coupon, invoice fields, remark and discountMoney are fields that feed both the
 * displayed prices and the payment request. Confirming with only the third-party option checked
 * sends an Alipay request through SyncHelper1.pay1. All asynchronous results arrive as Messages in
 * onHandleReceive; on NEW_PAY_SUCCEED the Alipay SDK is started on a worker thread, and its result
 * comes back through a local Handler that shows a success or failure dialog.
 */
package com.torvevik.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torvevik.android.R;
import com.torvevik.android.adapter.OrderListViewAdapter;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.AddressItem;
import com.torvevik.android.entity.DiscountCouponItem;
import com.torvevik.android.entity.OrderGroupItem;
import com.torvevik.android.entity.User;
import com.torvevik.android.entity.wzy_bean.GoodsDetailInfo;
import com.torvevik.android.entity.wzy_bean.NewOrderItem;
import com.torvevik.android.entity.wzy_bean.PayConditionBean;
import com.torvevik.android.entity.wzy_bean.PayMessage;
import com.torvevik.android.entity.wzy_bean.PayMsg;
import com.torvevik.android.entity.wzy_bean.SkuInfo;
import com.torvevik.android.entity.wzy_bean.UserDetail;
import com.torvevik.android.fragment.CartFragment;
import com.torvevik.android.helper.DialogHelper;
import com.torvevik.android.helper.pay.PayResult;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.SyncHelper1;
import com.torvevik.android.server.entity.Invoice;
import com.torvevik.android.server.entity.MoneyOff;
import com.torvevik.android.server.entity.PayMsgList;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.CaleUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.view.NoScrollListView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 提交订单界面
 */
public class PlaceOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult, each followed by its matching result code.
     * onActivityResult acts only when both match. For example, EDIT_ADDRESS must come back with
     * EDIT_ADDRESS_ASURE, or the returned data is ignored.
     */
    public static final int EDIT_ADDRESS = 1;
    public static final int EDIT_ADDRESS_ASURE = 2;
    public static final int USE_DISCOUNT = 3;
    public static final int USE_DISCOUNT_ASURE = 4;
    public static final int ADD_REMARK = 5;
    public static final int ADD_REMARK_ASURE = 6;

    /**
     * Channel strings passed as the first argument of SyncHelper1.pay1. The chosen one is also
     * stored in currentPayWay once the request has been sent.
     */
    public static final String WXPAY = "wx";
    public static final String ALIPAY = "alipay";

    /**
     * Channel keys for SyncHelper.pay and SyncHelper1.pay2. When PAY_SUCCEED arrives, KQ_PAY is
     * compared with currentPayWay to decide whether msg.obj is a URL or an OrderGroupItem.
     */
    public static final String KQ_PAY = "KQ_PAY";
    public static final String XY_PAY = "XY_PAY"; //信用支付
    public static final String YE_PAY = "YE_PAY"; //余额支付

    /**
     * The what-value used only between the payment worker thread and the local Handler built in
     * requestPayZFB. It never passes through onHandleReceive.
     */
    private static final int SDK_PAY_FLAG = 1111;

    private LinearLayout backLayout;
    private Button asureEditButton;

    private TextView receiverTextView;
    private TextView phoneNumberTextView;
    private TextView addressTextView;
    private TextView commodityPriceTextView;
    private TextView discountCouponTextView;
    private TextView discountCodeTextView;
    private TextView discountTextView;
    private TextView invoiceTextView;
    private TextView remarkTextView;
    private TextView dialogCommodityPriceTextView;

    private NoScrollListView orderListView;              //商品清单ListView

    private LinearLayout addressLayout;
    private LinearLayout discountCouponLayout;
    private LinearLayout discountCodeLayout;
    private LinearLayout invoiceLayout;
    private LinearLayout remarkLayout;

    private RelativeLayout addNewAddressLayout;

    private AlertDialog dialog;
    private TextView dialogTitleTextView;
    private EditText dialogContentEditText;
    private EditText invoiceTitleEditText;
    private EditText taxCodeEditText;
    private Button dialogAsureButton;

    private LinearLayout personalInvoiceLayout;
    private Button dialogPersonalInvoiceButton;
    private LinearLayout enterpriseInvoiceLayout;
    private Button dialogEnterpriseInvoiceButton;

    private Button zhifubaoPayButton;
    private Button weixinPayButton;
    private Button kqPayButton;

    /**
     * Rows and check boxes of the three payment options. The onClick handlers keep at most one box
     * checked, because a row that checks its own box first unchecks the other two.
     */
    private LinearLayout llPayBalance, llPayCredit, llThirdPay;
    private TextView tvBalance, tvCredit;
    private CheckBox cbBalance, cbCredit;
    /**
     * Bound by ButterKnife.bind in onCreate, so it stays null until that call. The other views are
     * looked up by hand in initView.
     */
    @BindView(R.id.cb_third_payment)
    CheckBox cb_third_payment;

    private TextView placeOrderDateTextView;
    private TextView payMoneyTextView;
    private Button seeOrderButton;
    private Button backToHomeButton;

    /**
     * Null until the address list arrives or the user picks an address. Every pay path checks it
     * first and only shows a toast while it is null.
     */
    private AddressItem address;//当前选中的地址
    /**
     * The coupon returned by UseDiscountCouponActivity, or null when no coupon is used.
     * requestAliPay sends its id and subtracts its getDiscountMoney from the amount.
     */
    private DiscountCouponItem discount;//当前使用的优惠券
    /**
     * Handed to the adapter in initView while still null. It is assigned only when PAY_SUCCEED
     * arrives for a channel other than KQ_PAY.
     */
    private OrderGroupItem item;

    /**
     * The confirmed invoice type sent with a payment; -1 means no invoice, and getInvoice turns -1
     * into an empty string.
     */
    private int currentInvoiceType = -1;//1-个人  2-公司
    /**
     * The working copy edited inside the invoice dialog. It is copied into currentInvoiceType only
     * when the confirm button passes validation, so dismissing the dialog keeps the confirmed
     * choice.
     */
    private int tempInvoiceType = -1;//1-个人  2-公司

    /**
     * Values edited through dialogs and child activities. An empty string stands for "not filled
     * in" and is sent to the server as it is.
     */
    private String invoiceTitle = "";
    private String taxCode = "";
    private String discountCode = "";
    private String remark = "";
    /**
     * Makes the relogin branch for message 301 run at most once for this instance of the screen,
     * even if several requests fail the same way.
     */
    private boolean isLogin = true;

    ArrayList<NewOrderItem> newOrderItemList;

    private OrderListViewAdapter adapter;

    private User user;

    private UserDetail userDetail;
    /**
     * Account balance in yuan, parsed in message 110. It stays 0 until that message arrives, so
     * before then the balance row refuses any positive amount.
     */
    private double balanceMoney;

    /**
     * Set right after a payment request is sent and empty before the first one. PAY_SUCCEED reads
     * it to interpret its payload.
     */
    private String currentPayWay = "";
    /**
     * Set in NEW_PAY_SUCCEED before the Alipay SDK starts. The success and failure dialogs later
     * read its receipt id.
     */
    private PayConditionBean payConditionBean;
    /**
     * Credit limit from message 384. Like balanceMoney, it is 0 until that message arrives.
     */
    private double creditLimit;

    /**
     * moneyOff holds the reduction data from message 320. discountMoney is that reduction
     * converted to yuan, and it is 0 until the message comes.
     */
    private MoneyOff moneyOff;                //减免信息
    /**
     * Subtracted from the item total wherever a payable amount is shown or compared with the
     * balance or credit limit.
     */
    private double discountMoney;     //优惠金额

    int num;
    SkuInfo.DataBean skuData;
    GoodsDetailInfo.DataBean detailInfo;
    double price;


    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case HandlerConstant.GET_ADDRESS_SUCCEED:
                // Keeps the first address flagged as default. A list with no default leaves
                // address null, and setAddress then shows the add-address row.
                address = getDefaultAddress((ArrayList<AddressItem>) msg.obj);
                setAddress();
                break;
            case HandlerConstant.GET_ADDRESS_FAILED:
                Toast.makeText(this, "获取默认地址失败", Toast.LENGTH_SHORT).show();
                // Without an address the only way forward is the add-address row, which opens the
                // address picker.
                addressLayout.setVisibility(View.GONE);
                addNewAddressLayout.setVisibility(View.VISIBLE);
                break;
            case HandlerConstant.PAY_SUCCEED:
                dismissLoadingDialog();
                // KQ_PAY results carry a URL, which is opened in WebViewActivity. The other
                // channels deliver an OrderGroupItem.
                if (currentPayWay.equals(PlaceOrderActivity.KQ_PAY)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", msg.obj.toString());
                    startActivity(intent);
                } else {
                    item = (OrderGroupItem) msg.obj;
                }
                break;
            // Not-logged-in reply. It tries, in this order: authorize with the cached UID; open
            // the login screen when either the cached phone or password is empty; otherwise log in
            // again with the cached phone and password while a loading dialog is shown.
            case 301:
                dismissLoadingDialog();
                if (isLogin) {
                    isLogin = false;
                    String uid = CacheUtil.getString(this, "UID", "");
                    if (!uid.equals("")) {
                        //根据缓存的UID自动登录
                        SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
                    } else if (CacheUtil.getString(this, "TELEPHONE", "").equals("")
                            || CacheUtil.getString(this, "PASSWD", "").equals("")) {
                        //跳转登录界面
                        Intent intent = new Intent(this, MyLoginActivity.class);
                        intent.setAction("login");
                        startActivity(intent);
                    } else {
                        //用之前最后一次登录的手机号和密码登录
                        Toast.makeText(this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
                        showLoadingDialog("重新登录中...");
                        SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""), CacheUtil.getString(this, "PASSWD", ""), handler);
                    }
                }
                break;
            // Each of these codes ends in a toast and the login screen opened with the relogin
            // action, leaving this screen underneath.
            case 1:
            case 2:
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, MyLoginActivity.class);
                intent.setAction("relogin");
                startActivity(intent);
                break;
            // A successful relogin only closes the spinner and toasts. The user has to confirm the
            // order again.
            case 0:
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录成功", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.PAY_FAILED_FOR_UNLOGIN:
                dismissLoadingDialog();
                Toast.makeText(this, "用户未登录", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.PAY_FAILED_FOR_VOUCHER_ERROR:
                dismissLoadingDialog();
                Toast.makeText(this, "优惠券错误", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.PAY_FAILED_FOR_VOUCHER_AMOUNT_ERROR:
                dismissLoadingDialog();
                Toast.makeText(this, "优惠券无法使用", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.PAY_FAILED_FOR_GOODS_OFFLINE:
                dismissLoadingDialog();
                Toast.makeText(this, "商品已下架", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.PAY_FAILED_FOR_NO_SUCH_GOODS:
                dismissLoadingDialog();
                Toast.makeText(this, "商品不存在", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.PAY_FAILED_FOR_PAY_ERROR:
                dismissLoadingDialog();
                Toast.makeText(this, "支付错误", Toast.LENGTH_SHORT).show();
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
                ToastUtils.showShort("库存不足");
                break;
            case 320:
                // msg.obj must be a MoneyOff. Its amounts are in fen, while the labels here are in
                // yuan.
                moneyOff = (MoneyOff) msg.obj;                        //减免信息
                // Example: an initial amount of 10000 and a favorable amount of 8500 give (10000 -
                // 8500) / 100.0 = 15.0 yuan off. Both price labels then show the item total minus
                // 15.0, rounded by save2Point.
                discountMoney = (moneyOff.getInitiaMoney() - moneyOff.getFavorableMoney()) / 100.0; //优惠金额由分转为元
                discountTextView.setText(getDiscount(moneyOff));
                commodityPriceTextView.setText("¥" + CaleUtil.save2Point(getTotalPrice() - discountMoney));
                dialogCommodityPriceTextView.setText("¥" + CaleUtil.save2Point(getTotalPrice() - discountMoney));
                break;
            case 321:
                Toast.makeText(this, "获取满减信息失败", Toast.LENGTH_SHORT).show();//获取满减
                break;
            case 110:
                userDetail = (UserDetail) msg.obj;
                // parseDouble throws if the string is not numeric. The label shows the server's
                // string rather than the parsed double.
                balanceMoney = Double.parseDouble(userDetail.getUserMoneyStr());
                tvBalance.setText("￥" + userDetail.getUserMoneyStr());
                break;
            case 384:
                // msg.obj must be a Double. The cast unboxes it, so a null payload would throw.
                creditLimit = (double) msg.obj;
                tvCredit.setText("￥" + creditLimit);
                break;

            case 390:
                dismissLoadingDialog();
                //显示支付成功提示框
                ToastUtils.showShort("支付成功");
                // changeState disables the cart screens' order buttons and clears their select-all
                // state. The delayed runnable gives the info dialog 1500 ms on screen before every
                // activity except MainActivity is popped.
                changeState();
                DialogHelper.showInfoDialog(PlaceOrderActivity.this, "提示", "支付成功");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.getActivityManager().popAllActivityExcept(MainActivity.class);
                    }
                }, 1500);
                break;
            case 391:
                dismissLoadingDialog();
                // msg.obj must be a String with the server's failure text, shown as it is.
                String payFailStr = (String) msg.obj;
                ToastUtils.showShort(payFailStr);
                break;
            case 400:
                dismissLoadingDialog();
                ToastUtils.showShort("支付失败");
                break;
            case HandlerConstant.NEW_PAY_SUCCEED:
                //   显示支付页面
                dismissLoadingDialog();
                // Stored before the SDK is started because the result dialogs read its receipt id
                // later.
                payConditionBean = (PayConditionBean) msg.obj;
                String payString = payConditionBean.getPayString();
                Log.e("调用payString", payString + "");
                // requestPayZFB returns at once. The SDK result arrives later on its own Handler,
                // not here.
                requestPayZFB(payString);
                break;
            case HandlerConstant.NET_PAY_FAILED:
                // Unlike most failure branches, this one shows the toast before closing the
                // spinner. The order makes no visible difference.
                String errorString = (String) msg.obj;
                ToastUtils.showShort("支付失败: " + errorString);
                dismissLoadingDialog();
                break;
            case HandlerConstant.OTHER_PAY_SUCCEED:    //支付成功
                dismissLoadingDialog();
                //显示支付成功提示框
                ToastUtils.showShort("支付成功");
                // Same completion sequence as message 390: reset the cart screens, show the
                // dialog, then pop back to MainActivity after 1500 ms.
                changeState();
                DialogHelper.showInfoDialog(PlaceOrderActivity.this, "提示", "支付成功");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.getActivityManager().popAllActivityExcept(MainActivity.class);
                    }
                }, 1500);
                break;

            case HandlerConstant.OTHER_PAY_FAILED:  //支付失败
                dismissLoadingDialog();
                String errorInfoStr = (String) msg.obj;
                ToastUtils.showShort("支付失败: " + errorInfoStr);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        // ButterKnife.bind must come before any use of cb_third_payment. initData must come before
        // initView because the adapter and getTotalPrice read newOrderItemList. requestData runs
        // last so the address reply finds all views already looked up.
        ButterKnife.bind(this);
        initData();
        initView();
        initInReview();
        requestData();
    }

    private void initInReview() {
        // Both branches hide the balance and credit rows, so after this call only the third-party
        // row is shown.
        if (MyApplication.isAppInReview.equals(MyApplication.UN_REVIEW)) {
            llPayBalance.setVisibility(View.GONE);
            llPayCredit.setVisibility(View.GONE);
        } else {
            llPayBalance.setVisibility(View.GONE);
            llPayCredit.setVisibility(View.GONE);

        }
    }


    private void initData() {
        // The extra is required. getTotalPrice, getPayMessageList and getCartIdsStr all iterate or
        // index this list, so a missing extra makes initView throw.
        newOrderItemList = (ArrayList<NewOrderItem>) getIntent().getSerializableExtra("newOrderList");
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        asureEditButton = (Button) findViewById(R.id.asure_edit_button);
        receiverTextView = (TextView) findViewById(R.id.receiver_textview);
        phoneNumberTextView = (TextView) findViewById(R.id.phone_number_textview);
        addressTextView = (TextView) findViewById(R.id.address_textview);
        commodityPriceTextView = (TextView) findViewById(R.id.commodity_price_textview);
        discountCouponTextView = (TextView) findViewById(R.id.discount_coupon_textview);
        discountCodeTextView = (TextView) findViewById(R.id.discount_code_textview);
        discountTextView = (TextView) findViewById(R.id.discount_textview);
        invoiceTextView = (TextView) findViewById(R.id.invoice_textview);
        remarkTextView = (TextView) findViewById(R.id.remark_textview);
        dialogCommodityPriceTextView = (TextView) findViewById(R.id.dialog_commodity_price_textview);
        orderListView = (NoScrollListView) findViewById(R.id.order_listview);

        addressLayout = (LinearLayout) findViewById(R.id.address_layout);
        discountCouponLayout = (LinearLayout) findViewById(R.id.discount_coupon_layout);
        discountCodeLayout = (LinearLayout) findViewById(R.id.discount_code_layout);
        invoiceLayout = (LinearLayout) findViewById(R.id.invoice_layout);
        remarkLayout = (LinearLayout) findViewById(R.id.remark_layout);

        addNewAddressLayout = (RelativeLayout) findViewById(R.id.add_new_address_layout);

        llPayBalance = (LinearLayout) findViewById(R.id.place_order_activity_ll_pay_balance);
        llPayCredit = (LinearLayout) findViewById(R.id.place_order_activity_ll_pay_credit);
        tvCredit = (TextView) findViewById(R.id.place_order_activity_tv_credit);
        llThirdPay = (LinearLayout) findViewById(R.id.place_order_activity_ll_third_pay);
        cbBalance = (CheckBox) findViewById(R.id.place_order_activity_checkbox_pay_balance);
        cbCredit = (CheckBox) findViewById(R.id.place_order_activity_checkbox_credit);
        tvBalance = (TextView) findViewById(R.id.place_order_activity_tv_balance);

        // item is still null at this point.
        adapter = new OrderListViewAdapter(this, R.layout.item_order_listview, newOrderItemList, item);
        orderListView.setAdapter(adapter);
        setAddress();
        // discountMoney is 0 here, so both labels start at the plain item total.
        commodityPriceTextView.setText("¥" + CaleUtil.save2Point(getTotalPrice() - discountMoney));
        dialogCommodityPriceTextView.setText("¥" + CaleUtil.save2Point(getTotalPrice()));

        // One listener, this activity, serves every row. onClick tells them apart by view id.
        backLayout.setOnClickListener(this);
        asureEditButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        discountCouponLayout.setOnClickListener(this);
        discountCodeLayout.setOnClickListener(this);
        invoiceLayout.setOnClickListener(this);
        remarkLayout.setOnClickListener(this);
        addNewAddressLayout.setOnClickListener(this);
        llThirdPay.setOnClickListener(this);
        llPayCredit.setOnClickListener(this);
        llPayBalance.setOnClickListener(this);
    }

    private void requestData() {
        // Loads the address list. The reply is dispatched through handler, and a failure is
        // reported with a toast and the add-address row.
        SyncHelper.getAddress(handler);                                                           //获取地址信息，初始化地址信息显示区域
    }

    /**
     * Switches between the filled address row and the add-address row. The address line is the
     * area followed directly by the detail, with no separator.
     */
    private void setAddress() {
        if (address != null) {
            addressLayout.setVisibility(View.VISIBLE);
            addNewAddressLayout.setVisibility(View.GONE);
            receiverTextView.setText(address.getName());
            phoneNumberTextView.setText(address.getPhoneNumber());
            addressTextView.setText("收货地址：" + address.getAddressArea() + address.getAddressDetail());
        } else {
            addressLayout.setVisibility(View.GONE);
            addNewAddressLayout.setVisibility(View.VISIBLE);
            receiverTextView.setText("");
            phoneNumberTextView.setText("");
            addressTextView.setText("未设置收货地址");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns the first entry flagged as default. A null list, an empty list or a list with no
     * default all give null.
     */
    private AddressItem getDefaultAddress(ArrayList<AddressItem> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isDefault()) {
                    return list.get(i);
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Sum of price × count over every item. Example: items at 12.5 × 2 and 30 × 1 give 55.0. No
     * discount is applied here; callers subtract discountMoney and the coupon themselves.
     */
    private double getTotalPrice() {
        double money = 0;
        for (int i = 0; i < newOrderItemList.size(); i++) {
            int count = newOrderItemList.get(i).getCount();
            money += newOrderItemList.get(i).getPrice() * count;
        }
        return money;
    }

    /**
     * Builds a new invoice dialog on every call and stores it in the shared dialog field.
     */
    private void showInvoiceDialog() {

        // Starts from the confirmed type, so reopening the dialog shows the last confirmed choice.
        tempInvoiceType = currentInvoiceType;

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_invoice, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        personalInvoiceLayout = (LinearLayout) view.findViewById(R.id.personal_invoice_layout);
        enterpriseInvoiceLayout = (LinearLayout) view.findViewById(R.id.enterprise_invoice_layout);
        dialogPersonalInvoiceButton = (Button) view.findViewById(R.id.personal_invoice_button);
        dialogEnterpriseInvoiceButton = (Button) view.findViewById(R.id.enterprise_invoice_button);
        dialogAsureButton = (Button) view.findViewById(R.id.asure_button);
        invoiceTitleEditText = (EditText) view.findViewById(R.id.invoice_title_edittext);
        taxCodeEditText = (EditText) view.findViewById(R.id.tax_code_edittext);
        personalInvoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing personal from another state clears the tax code field. Tapping personal
                // again while it is selected resets the choice to -1. The tax field is visible
                // only while enterprise (2) is selected.
                if (tempInvoiceType != 1) taxCodeEditText.setText("");
                if (tempInvoiceType != 1) {
                    tempInvoiceType = 1;
                    dialogPersonalInvoiceButton.setBackground(getResources().getDrawable(R.drawable.checked));
                    dialogEnterpriseInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
                } else {
                    tempInvoiceType = -1;
                    dialogPersonalInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
                    dialogEnterpriseInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
                }
                taxCodeEditText.setVisibility(tempInvoiceType == 2 ? View.VISIBLE : View.GONE);
            }
        });
        enterpriseInvoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If enterprise is already selected, the saved taxCode is put back in the field
                // and the choice is reset to -1. Otherwise enterprise becomes the selection.
                if (tempInvoiceType == 2) taxCodeEditText.setText(taxCode);
                if (tempInvoiceType != 2) {
                    tempInvoiceType = 2;
                    dialogPersonalInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
                    dialogEnterpriseInvoiceButton.setBackground(getResources().getDrawable(R.drawable.checked));
                } else {
                    tempInvoiceType = -1;
                    dialogPersonalInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
                    dialogEnterpriseInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
                }
                taxCodeEditText.setVisibility(tempInvoiceType == 2 ? View.VISIBLE : View.GONE);
            }
        });
        dialogAsureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no type chosen, the dialog only shows a toast. An enterprise invoice also
                // needs a non-blank tax code; otherwise it returns early and the dialog stays
                // open.
                if (tempInvoiceType == -1) Toast.makeText(PlaceOrderActivity.this, "请选择发票类型", Toast.LENGTH_SHORT).show();//选择发票类型
                else {
                    if (tempInvoiceType == 2) {
                        if (taxCodeEditText.getText().toString().trim().length() == 0) {
                            Toast.makeText(PlaceOrderActivity.this, "请输入纳税人识别号或统一社会信用代码", Toast.LENGTH_SHORT).show();//输入纳税人识别号
                            return;
                        }
                        taxCode = taxCodeEditText.getText().toString();
                    }

                    // The summary label is the type word, the title and the tax code joined by
                    // spaces. Example: enterprise, title "ABC", tax code "123" gives "公司 ABC 123".
                    String s = "";
                    currentInvoiceType = tempInvoiceType;
                    if (currentInvoiceType == 1) s = "个人";
                    else if (currentInvoiceType == 2) s = "公司";

                    invoiceTitle = invoiceTitleEditText.getText().toString();//发票抬头
                    s += " " + invoiceTitle;

                    taxCode = taxCodeEditText.getText().toString();
                    s += " " + taxCode;

                    if (s.trim().length() != 0) invoiceTextView.setText(s);
                    else invoiceTextView.setText("未填写");
                    dismissDialog();
                }
            }
        });
        // Marks the buttons for the confirmed type. With no confirmed type, performClick runs the
        // personal row's listener, which selects personal, so the dialog opens with a type already
        // chosen.
        if (tempInvoiceType == 1) {
            dialogPersonalInvoiceButton.setBackground(getResources().getDrawable(R.drawable.checked));
            dialogEnterpriseInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
        } else if (tempInvoiceType == 2) {
            dialogPersonalInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
            dialogEnterpriseInvoiceButton.setBackground(getResources().getDrawable(R.drawable.checked));
        } else {
            dialogPersonalInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
            dialogEnterpriseInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
            personalInvoiceLayout.performClick();//默认开启个人发票
        }
        taxCodeEditText.setVisibility(tempInvoiceType == 2 ? View.VISIBLE : View.GONE);
        // Restores the saved title and tax code after the clicks above. The text set here is what
        // the dialog finally shows.
        invoiceTitleEditText.setText(invoiceTitle);
        if (taxCode != null) taxCodeEditText.setText(taxCode);
        // show() comes before setContentView because AlertDialog installs its own content when
        // shown, and setting the view afterwards replaces it.
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The dim flag is written straight into the window's attributes.
        dialog.getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // The width is the screen width minus 30 dp on each side. Example: on a 1080 px screen
        // where 30 dp is 90 px, the dialog is 1080 - 180 = 900 px wide.
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 30) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 支付宝支付
     */
    private void requestAliPay() {
        // The amount sent is the item total minus discountMoney minus the coupon value. Example:
        // 55.0 - 15.0 - 10.0 = 30.0. The coupon id travels inside payMsg, and the reply comes back
        // through handler.
        if (address == null) {
            Toast.makeText(PlaceOrderActivity.this, "请先选择收货地址", Toast.LENGTH_SHORT).show();
        } else {
            // Closes any dialog still showing before the loading dialog is opened.
            dismissDialog();
            PayMsg payMsg = getPayMessageList();
            if (discount != null) {
                payMsg.setVoucherId(discount.getId());
            }
            String loginName = MyApplication.getLoginName();
            SyncHelper1.pay1(this, ALIPAY, new Gson().toJson(payMsg), currentInvoiceType, invoiceTitle, taxCode, loginName, getTotalPrice() - discountMoney - (discount == null ? 0 : discount.getDiscountMoney()), remark, address.getName(), address.getPhoneNumber(), address.getAddressDetail(), address.getAddressArea(), handler);
            currentPayWay = ALIPAY;
            showLoadingDialog("请求中...");
        }

    }

    /**
     * 展示 支付方式对话框
     */
    private void showPayWayDialog() {
        // Each button checks the address on its own. The Alipay and wx buttons build the item list
        // through getPayMessageList, while KQ_PAY goes through SyncHelper.pay with its own
        // payload.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_way, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        zhifubaoPayButton = (Button) view.findViewById(R.id.zhifubao_pay_button);
        weixinPayButton = (Button) view.findViewById(R.id.weixin_pay_button);
        kqPayButton = (Button) view.findViewById(R.id.kq_pay_button);
        zhifubaoPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (address == null) {
                    Toast.makeText(PlaceOrderActivity.this, "请先选择收货地址", Toast.LENGTH_SHORT).show();
                } else {
                    dismissDialog();
                    PayMsg payMsg = getPayMessageList();
                    if (discount == null) {
                        String loginName = MyApplication.getLoginName();
                        SyncHelper1.pay1(PlaceOrderActivity.this, ALIPAY, new Gson().toJson(payMsg), currentInvoiceType, invoiceTitle, taxCode, loginName, getTotalPrice(), remark, address.getName(), address.getPhoneNumber(), address.getAddressDetail(), address.getAddressArea(), handler);
                    }
                    currentPayWay = ALIPAY;
                    showLoadingDialog("请求中...");
                }
            }
        });
        weixinPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (address == null) {
                    Toast.makeText(PlaceOrderActivity.this, "请先选择收货地址", Toast.LENGTH_SHORT).show();
                } else {
                    dismissDialog();
                    PayMsg payMsg = getPayMessageList();
                    if (discount == null) {
                        String loginName = MyApplication.getLoginName();
                        SyncHelper1.pay1(PlaceOrderActivity.this, WXPAY, new Gson().toJson(payMsg), currentInvoiceType, invoiceTitle, taxCode, loginName, getTotalPrice(), remark, address.getName(), address.getPhoneNumber(), address.getAddressDetail(), address.getAddressArea(), handler);
                    }
                    currentPayWay = WXPAY;
                    showLoadingDialog("请求中...");
                }
            }
        });

        kqPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (address == null) {
                    Toast.makeText(PlaceOrderActivity.this, "请先选择收货地址", Toast.LENGTH_SHORT).show();
                } else {
                    dismissDialog();
                    // Wraps a single default server-side PayMsg in a PayMsgList. It is sent with
                    // the address id, the coupon id (0 without a coupon), the invoice JSON from
                    // getInvoice, the remark, the discount code, moneyOff and the first cart id.
                    ArrayList<com.torvevik.android.server.entity.PayMsg> payMsg = new ArrayList<>();
                    com.torvevik.android.server.entity.PayMsg payMsg1 = new com.torvevik.android.server.entity.PayMsg();
                    payMsg.add(payMsg1);
                    PayMsgList list = new PayMsgList();
                    list.setPayMsg(payMsg);
                    if (discount != null) {
                        SyncHelper.pay(PlaceOrderActivity.this, KQ_PAY, address.getAddressId(), discount.getId(), getInvoice(currentInvoiceType, invoiceTitle, taxCode), remark, discountCode, moneyOff, new Gson().toJson(list), getCartIdsStr(), handler);
                    } else {
                        SyncHelper.pay(PlaceOrderActivity.this, KQ_PAY, address.getAddressId(), 0, getInvoice(currentInvoiceType, invoiceTitle, taxCode), remark, discountCode, moneyOff, new Gson().toJson(list), getCartIdsStr(), handler);
                    }
                    currentPayWay = KQ_PAY;
                    showLoadingDialog("请求中...");
                }
            }
        });
        // Same show-then-setContentView order and 30 dp margins as the invoice dialog.
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 30) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a worker thread. The
     * no-argument Handler binds to the looper of the thread that calls this method, so
     * handleMessage, with its toasts and dialogs, runs back on that thread.
     */
    private void requestPayZFB(final String orderInfo) {
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        // Only status "9000" counts as success. Every other status, including
                        // "8000" and "6004" whose toasts say the result is unknown, leads to the
                        // failure dialog.
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // The order number is read from the cache key "orderNo", defaulting to
                            // "". It is reported through payCallBack and then passed to the
                            // success dialog.
                            String orderNo = CacheUtil.getString(PlaceOrderActivity.this, "orderNo", "");
                            SyncHelper.payCallBack(orderNo);
                            Toast.makeText(PlaceOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            showPaySucceedDialog(orderNo);
                        } else {
                            // 判断resultStatus 为非"9000"则代表可能支付失败
                            if (TextUtils.equals(resultStatus, "8000")) {
                                Toast.makeText(PlaceOrderActivity.this, "正在处理中，支付结果未知", Toast.LENGTH_SHORT).show();
                                showPayFailedDialog();
                            } else if (TextUtils.equals(resultStatus, "4000")) {
                                Toast.makeText(PlaceOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                                showPayFailedDialog();
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                Toast.makeText(PlaceOrderActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                                showPayFailedDialog();
                            } else if (TextUtils.equals(resultStatus, "6002")) {
                                Toast.makeText(PlaceOrderActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
                                showPayFailedDialog();
                            } else if (TextUtils.equals(resultStatus, "5000")) {
                                Toast.makeText(PlaceOrderActivity.this, "重复请求", Toast.LENGTH_SHORT).show();
                                showPayFailedDialog();
                            } else if (TextUtils.equals(resultStatus, "6004")) {
                                Toast.makeText(PlaceOrderActivity.this, "支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态", Toast.LENGTH_SHORT).show();
                                showPayFailedDialog();
                            } else {
                                Toast.makeText(PlaceOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                                showPayFailedDialog();
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };

        Thread payThread = new Thread() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PlaceOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The map returned by payV2 travels as msg.obj, and the handler casts it back to
                // Map<String, String>.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调起支付，结果通过mHandler回到主线程
        payThread.start();
    }

    /**
     * 展示 支付成功的提示框
     */
    private void showPaySucceedDialog(String orderNo) {
        // The dialog cannot be cancelled, so the user must choose between viewing the order and
        // going home.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_succeed, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        placeOrderDateTextView = (TextView) view.findViewById(R.id.place_order_date_textview);
        payMoneyTextView = (TextView) view.findViewById(R.id.pay_money_textview);
        seeOrderButton = (Button) view.findViewById(R.id.see_order_button);
        backToHomeButton = (Button) view.findViewById(R.id.back_to_home_button);
        seeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                // Relies on payConditionBean from NEW_PAY_SUCCEED. turnToOrderDetailActivity also
                // finishes this screen.
                Log.e("传递的receiptId==  ", payConditionBean.getReceiptId() + "");

                turnToOrderDetailActivity(payConditionBean.getReceiptId());
            }
        });
        backToHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                backToMainActivity();
            }
        });
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 30) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 展示 支付失败的提示框
     */
    private void showPayFailedDialog() {
        // Same two buttons as the success dialog and also not cancellable. Its see-order button
        // still opens the order detail for the receipt id.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_failed, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        seeOrderButton = (Button) view.findViewById(R.id.see_order_button);
        backToHomeButton = (Button) view.findViewById(R.id.back_to_home_button);
        seeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                Log.e("传递的receiptId==  ", payConditionBean.getReceiptId() + "");
                turnToOrderDetailActivity(payConditionBean.getReceiptId());
            }
        });
        backToHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                backToMainActivity();
            }
        });
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 30) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 展示 添加优惠码的对话框
     */
    private void showAddDiscountCodeDialog(String titleText, String hintText, String contentText) {
        // The title, hint and current value come from the caller. The cursor is put at the end of
        // the prefilled text.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        dialogTitleTextView = (TextView) view.findViewById(R.id.dialog_title_textview);
        dialogContentEditText = (EditText) view.findViewById(R.id.dialog_content_edittext);
        dialogAsureButton = (Button) view.findViewById(R.id.dialog_asure_button);
        dialogTitleTextView.setText(titleText);
        dialogContentEditText.setHint(hintText);
        dialogContentEditText.setText(contentText);
        dialogContentEditText.setSelection(dialogContentEditText.getText().toString().length());
        dialogAsureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is stored as "". Other input is kept as typed,
                // untrimmed, so " AB " stays " AB ".
                discountCode = dialogContentEditText.getText().toString().trim().length() != 0 ? dialogContentEditText.getText().toString() : "";
                discountCodeTextView.setText(discountCode.length() != 0 ? discountCode : "未填写");
                dismissDialog();
            }
        });
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 30) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 隐藏AlertDialog
     */
    private void dismissDialog() {
        // All dialogs share this field, and each show method overwrites it, so only the most
        // recently built dialog can be dismissed here.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private String getInvoice(int type, String invoiceTitle, String taxCode) {
        // Type 1 becomes an Invoice of kind 0 with no tax code, and type 2 becomes kind 1 with the
        // tax code. Any other type, including -1, gives "", meaning no invoice.
        return type == 1 ? new Gson().toJson(new Invoice(0, invoiceTitle, null)) : type == 2 ? new Gson().toJson(new Invoice(1, invoiceTitle, taxCode)) : "";
    }

    private String getDiscount(MoneyOff moneyOff) {
        // A non-zero factor gives (100 - factor) / 10 followed by the amount saved. Example:
        // factor 20, initial 10000, favorable 8500 gives "8.0折,已减免15.0元". A zero factor gives
        // "暂无减免", whatever the amounts are.
        return moneyOff.getDiscountFactor() != 0 ? (100.0 - moneyOff.getDiscountFactor()) / 10.0 + "折,已减免" + (moneyOff.getInitiaMoney() - moneyOff.getFavorableMoney()) / 100.0 + "元" : "暂无减免";
    }

    private void turnToOrderDetailActivity(int id) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
        // Finishing here means Back from the order detail does not return to this confirmation
        // screen.
        finish();
    }

    private void backToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP closes the activities above an existing MainActivity in the task. This screen
        // does not finish itself here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whenever a result code matches, data must be non-null, because each branch reads extras
        // from it without a check.
        if (requestCode == EDIT_ADDRESS) {
            if (resultCode == EDIT_ADDRESS_ASURE) {
                address = (AddressItem) data.getSerializableExtra("item");
                receiverTextView.setText(address.getName());
                phoneNumberTextView.setText(address.getPhoneNumber());
                addressTextView.setText(address.getAddressDetail());
                // setAddress rewrites all three labels, so the address line ends up as area plus
                // detail rather than the detail set just above.
                setAddress();
            }
        } else if (requestCode == USE_DISCOUNT) {            //选择优惠券
            if (resultCode == USE_DISCOUNT_ASURE) {
                DiscountCouponItem temp = (DiscountCouponItem) data.getSerializableExtra("item");
                // A null extra means the coupon was removed. Only the dialog price label changes
                // here; commodityPriceTextView keeps its value.
                if (temp == null) {
                    discountCouponTextView.setText("未使用");
                    discount = null;
                    dialogCommodityPriceTextView.setText("¥" + CaleUtil.save2Point(getTotalPrice() - discountMoney));
                } else {
                    discountCouponTextView.setText("- ¥" + temp.getDiscountMoney());
                    discount = temp;
                    dialogCommodityPriceTextView.setText("¥" + (getTotalPrice() - discountMoney - temp.getDiscountMoney()));
                }
            }
        } else if (requestCode == ADD_REMARK) {
            if (resultCode == ADD_REMARK_ASURE) {
                // The remark extra must be present. A blank remark is stored as "" and the label
                // shows "未填写".
                if (data.getStringExtra("remark").trim().length() != 0) {
                    remark = data.getStringExtra("remark");
                    remarkTextView.setText(remark);
                } else {
                    remark = "";
                    remarkTextView.setText("未填写");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // Resets the cart screens' shared buttons before leaving, just as onBackPressed
                // does.
                changeState();
                finish();
                break;
            case R.id.address_layout:
                // Both address rows open the same picker with the same request code, so either one
                // returns through the EDIT_ADDRESS branch.
                Intent intent1 = new Intent(this, AddressManageActivity.class);
                intent1.putExtra("from", 1);
                startActivityForResult(intent1, EDIT_ADDRESS);
                break;
            case R.id.add_new_address_layout:
                Intent intent2 = new Intent(this, AddressManageActivity.class);
                intent2.putExtra("from", 1);
                startActivityForResult(intent2, EDIT_ADDRESS);
                break;
            case R.id.discount_coupon_layout:
                Intent intent = new Intent(this, UseDiscountCouponActivity.class);
                // Passes the plain item total, with no reduction or coupon subtracted, as "money".
                intent.putExtra("money", getTotalPrice());
                startActivityForResult(intent, USE_DISCOUNT);
                break;
            case R.id.invoice_layout:
                showInvoiceDialog();
                break;
            case R.id.remark_layout:
                Intent intent3 = new Intent(this, RemarkActivity.class);
                // This local remark hides the field. The "未填写" placeholder is turned back into ""
                // so the remark screen never receives the placeholder as text.
                String remark = remarkTextView.getText().toString();
                if (remark.equals("未填写")) {
                    remark = "";
                }
                intent3.putExtra("remark", remark);
                startActivityForResult(intent3, ADD_REMARK);
                break;
            case R.id.place_order_activity_ll_third_pay:
                cbBalance.setChecked(false);
                cbCredit.setChecked(false);
                // Toggles the third-party box and always clears the other two, even when turning
                // it off.
                cb_third_payment.setChecked(cb_third_payment.isChecked() ? false : true);
                break;
            case R.id.place_order_activity_ll_pay_balance:
                // Example: balance 30, total 55, discountMoney 15 gives 40 > 30, so only the toast
                // appears and no box changes. The coupon is not part of this comparison.
                if (balanceMoney < getTotalPrice() - discountMoney) {
                    ToastUtils.showShort("您的余额不足");
                } else {
                    cbCredit.setChecked(false);
                    cb_third_payment.setChecked(false);
                    cbBalance.setChecked(cbBalance.isChecked() ? false : true);
                }
                break;
            case R.id.place_order_activity_ll_pay_credit:
                // Same check against the credit limit, which is 0 until message 384 arrives.
                if (creditLimit < getTotalPrice() - discountMoney) {
                    ToastUtils.showShort("您的信用额度不足");
                } else {
                    cbBalance.setChecked(false);
                    cb_third_payment.setChecked(false);
                    cbCredit.setChecked(cbCredit.isChecked() ? false : true);
                }
                break;
            case R.id.asure_edit_button:
                // At least one box must be checked, or only the toast appears.
                if (cbBalance.isChecked() || cbCredit.isChecked() || cb_third_payment.isChecked()) {
                    // 只有选择第三方支付时才发起支付
                    if (!cbCredit.isChecked() && !cbBalance.isChecked() && cb_third_payment.isChecked()) {
                        requestAliPay();
                    }
                } else ToastUtils.showShort("请选择支付方式");


                break;
            default:
                break;

        }
    }


    /**
     * Works on static UI fields of CartFragment and ShoppingCartActivity. Each pair is touched
     * only when both of its fields are non-null.
     */
    private void changeState() {
        if (CartFragment.placeOrderButton != null && CartFragment.checkAllButton != null) {
            CartFragment.placeOrderButton.setEnabled(false);
            CartFragment.placeOrderButton.setAlpha(0.5f);
            CartFragment.isCheckAll = false;
            CartFragment.checkAllButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
        }

        if (ShoppingCartActivity.placeOrderButton != null && ShoppingCartActivity.checkAllButton != null) {
            ShoppingCartActivity.placeOrderButton.setEnabled(false);
            ShoppingCartActivity.placeOrderButton.setAlpha(0.5f);
            ShoppingCartActivity.isCheckAll = false;
            ShoppingCartActivity.checkAllButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
        }

    }

    //余额支付
    private void showPayWithBalance() {
        // Balance version of the Alipay button: the same address check, then YE_PAY through pay2
        // with the plain item total.
        if (address == null) {
            Toast.makeText(this, "请先选择收货地址", Toast.LENGTH_SHORT).show();
        } else {
            dismissDialog();
            PayMsg payMsg = getPayMessageList();
            if (discount == null) {
                String loginName = MyApplication.getLoginName();
                SyncHelper1.pay2(this, YE_PAY, new Gson().toJson(payMsg), currentInvoiceType, invoiceTitle, taxCode, loginName, getTotalPrice(), remark, address.getName(), address.getPhoneNumber(), address.getAddressDetail(), address.getAddressArea(), handler);
            }
            currentPayWay = YE_PAY;
            showLoadingDialog("请求中...");
        }
    }

    //信用支付
    private void showPayWithCredit() {
        // Credit version of the same flow, sending XY_PAY through pay2.
        if (address == null) {
            Toast.makeText(this, "请先选择收货地址", Toast.LENGTH_SHORT).show();
        } else {
            dismissDialog();
            PayMsg payMsg = getPayMessageList();
            if (discount == null) {
                String loginName = MyApplication.getLoginName();
                SyncHelper1.pay2(this, XY_PAY, new Gson().toJson(payMsg), currentInvoiceType, invoiceTitle, taxCode, loginName, getTotalPrice(), remark, address.getName(), address.getPhoneNumber(), address.getAddressDetail(), address.getAddressArea(), handler);
            }
            currentPayWay = XY_PAY;
            showLoadingDialog("请求中...");
        }
    }


    @NonNull
    private PayMsg getPayMessageList() {
        ArrayList<PayMessage> payMessages = new ArrayList<>();
        for (int i = 0; i < newOrderItemList.size(); i++) {
            PayMessage payMessage = new PayMessage();
            payMessage.setAmount(newOrderItemList.get(i).getAmount());
            payMessage.setCount(newOrderItemList.get(i).getCount());
            payMessage.setGoodsId(newOrderItemList.get(i).getGoodsId());
            payMessage.setGoodsName(newOrderItemList.get(i).getGoodsName());
            payMessage.setGoodsSmallUrl(newOrderItemList.get(i).getGoodsImg());
            payMessage.setPrice(newOrderItemList.get(i).getPrice());
            payMessage.setRuleId(newOrderItemList.get(i).getRuleid());
            payMessage.setRuleInfo(newOrderItemList.get(i).getRuleInfo());
            payMessage.setCartId(newOrderItemList.get(i).getCartId());
            payMessages.add(payMessage);
        }
        PayMsg payMsg = new PayMsg();
        payMsg.setPayMessageList(payMessages);
        return payMsg;
    }

    public String getCartIdsStr() {
        // Uses only the first item's cart id and throws IndexOutOfBoundsException on an empty
        // list.
        return "" + newOrderItemList.get(0).getCartId();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity before changeState runs. changeState still
        // works because it touches only static fields of other screens.
        super.onBackPressed();
        changeState();
    }


}
