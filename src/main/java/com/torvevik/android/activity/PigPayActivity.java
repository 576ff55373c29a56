/*
 * Shows a confirmation and payment page for one item and sends the order to the server. It also
 * shows the buyer's identity, a gift when there is one and the delivery address. onResume asks the
 * server for order info and reloads the item fields that setInfo reads from SPUtils preferences.
 * Address picking, the invoice dialog and the pay-way dialog fill the fields that postPigPay
 * sends. The server reply starts the Alipay SDK on a worker thread, and its result comes back
 * through the same handler to show the success or failure dialog. Every dialog is stored in the
 * single dialog field, so dismissDialog closes only the one shown last.
 */
package com.torvevik.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.PigHandlerConstant;
import com.torvevik.android.entity.AddressItem;
import com.torvevik.android.entity.FaPiao;
import com.torvevik.android.helper.pay.PayResult;
import com.torvevik.android.server.HttpsHelper;
import com.torvevik.android.server.entity.OrderInfoBean;
import com.torvevik.android.server.entity.PigPayBean;
import com.torvevik.android.tools.CaleUtil;
import com.torvevik.android.tools.DateUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.GlideUtils;
import com.torvevik.android.view.XiJuTextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 小鸡支付页和小猪支付页
 */
public class PigPayActivity extends BaseActivity {


    public static final String ALIPAY = "alipay";//支付宝渠道
    public static final String KQ_PAY = "KQ_PAY";
    public static final String WXPAY = "wx";//微信渠道
    private static final String TAG = PigPayActivity.class.getSimpleName();
    /**
     * Compared against the resultCode, not the requestCode, in onActivityResult, so it is the code
     * AddressManageActivity must return with an "item" extra.
     */
    public static final int FROM_ADDRESSMANAGER = 100;
    /**
     * Request code for both address rows; onActivityResult does not check it.
     */
    public static final int GO_ADDRESSMANAGER = 1;
    /**
     * Handler message code for the Alipay result posted by pay(), kept apart from the
     * PigHandlerConstant codes in the same switch.
     */
    private static final int SDK_PAY_FLAG = 1111;
    private String pigId = "";//商品id
    private String pigInfo = "";//商品描述
    private String pigPic = "";//商品图片
    private String pigName = "";//商品名称
    private String pigNum = "";//购买数量
    private String pigPrice = "";//单价
    private String pigGoodsId = "";
    private String pigBatch = "";//批次
    private String pigTerm = "";//期限
    /**
     * Set from the server's PIG_PAY_SUCCESS reply and shown later in the success dialog.
     */
    private String pigpaytotalPrice;//总价
    private String pigPayTime;//下单时间
    private String userAdress = "";  //用户地址
    private String userArea = "";  //用户所在地区
    private String userReceivePhone = "";  //收货人手机号
    private String userReceiveName = "";  //收货人姓名
    private String userName;//购买人用户名
    private String userIdCard;//购买人身份证号

    @BindView(R.id.tv_gift_count)
    TextView tv_gift_count;//礼品
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.xjtv_title_text)
    XiJuTextView tvTitle;

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_pigpay_piginfo)
    XiJuTextView tvPigpayPiginfo;
    @BindView(R.id.tv_pigpay_unitprice)
    XiJuTextView tvPigpayUnitprice;
    @BindView(R.id.tv_pigpay_pignum)
    XiJuTextView tvPigpayPignum;
    @BindView(R.id.tv_pigpay_total)
    XiJuTextView tvPigpayTotal;
    @BindView(R.id.iv_pigpay_pigpic)
    ImageView ivPigpayPigpic;
    @BindView(R.id.iv_pigpay_giftpic)
    ImageView ivGiftPic;
    @BindView(R.id.tv_pigpay_pigname)
    XiJuTextView tvPigpayPigname;
    @BindView(R.id.tv_pigpay_username)
    XiJuTextView tvPigpayUsername;//购买人用户名
    @BindView(R.id.tv_pigpay_useridcard)
    XiJuTextView tvPigpayUseridcard;//购买人身份证
    @BindView(R.id.tv_pigpay_receiverpeople)
    XiJuTextView tvPigpayReceiverpeople;
    @BindView(R.id.tv_pigpay_receiveradress)
    XiJuTextView tvPigpayReceiveradress;
    @BindView(R.id.tv_pigpay_giftname)
    XiJuTextView tvPigpayGiftname;
    @BindView(R.id.tv_pigpay_giftoriginalprice)
    XiJuTextView tvPigpayGiftoriginalprice;
    @BindView(R.id.tv_pigpay_userphone)
    XiJuTextView tvPigpayUserphone;
    @BindView(R.id.tv_pigpay_submit)
    TextView tvPigpaySubmit;
    @BindView(R.id.ll_pigpay_haveadress)
    LinearLayout llPigpayHaveadress;
    @BindView(R.id.ll_pigpay_addadress)
    LinearLayout llPigpayAddadress;
    @BindView(R.id.ll_pigpay_invoice)
    LinearLayout llPigpayInvoice;
    @BindView(R.id.tv_pigpay_invoice)
    XiJuTextView tvInvoice;
    @BindView(R.id.ll_myGift)
    LinearLayout ll_myGift;
    @BindView(R.id.ll_receive)
    LinearLayout llReceive;
    private Activity activity;
    /**
     * True once a delivery address is known, either from the server's order info or from the
     * address manager; submit opens the pay-way dialog only while it is true.
     */
    private boolean flagAdress;
    /**
     * Holds whichever dialog was built last (invoice, pay way, success or failure), because each
     * show method overwrites it.
     */
    private AlertDialog dialog;
    private Button dialogPersonalInvoiceButton;
    private Button dialogEnterpriseInvoiceButton;
    private Button dialogAsureButton;
    private LinearLayout personalInvoiceLayout;
    private LinearLayout enterpriseInvoiceLayout;
    private EditText invoiceTitleEditText;
    private EditText taxCodeEditText;
    private String invoiceTitle;
    private String invoiceCode;
    private String taxCode;
    /**
     * Value written into the FaPiao JSON: 0 for personal and 1 for company, mapped from
     * currentInvoiceType 1 and 2 when the invoice dialog is confirmed.
     */
    private int invoiceType;
    /**
     * Working choice inside the invoice dialog: 1 personal, 2 enterprise, -1 none. It is copied
     * from currentInvoiceType when the dialog opens and copied back only on confirm, so closing
     * the dialog any other way discards the change.
     */
    private int tempInvoiceType = -1;
    /**
     * Starts at 1, so the invoice dialog first opens with the personal type checked.
     */
    private int currentInvoiceType = 1;
    /**
     * Gson JSON of the confirmed invoice, sent by postPigPay; it stays empty until the invoice
     * dialog is confirmed.
     */
    private String invoiceMessage = "";
    private String invoiceOrderCheck;
    /**
     * Taken from the "order_no" field of the charge JSON and handed to PigNoPayActivity when
     * payment fails.
     */
    private String orderNo = "";
    /**
     * Business type from the launching intent, default 0; it goes to both server calls and to the
     * next screens.
     */
    int type = 0;
    String bizTypeInfo = "";
    String contractIntroduce = "";
    /**
     * Address chosen in the address manager. Once set, setInfo stops overwriting the address with
     * the server's default.
     */
    private AddressItem mItem;
    /**
     * Server order id from PIG_PAY_SUCCESS, reported back through pigPaySuccess after Alipay
     * succeeds.
     */
    private int orderId;
    private PigPayBean payBean;
    @BindView(R.id.tv_rengou)
    TextView tv_rengou;
    @BindView(R.id.tv_hx)
    TextView tv_hx;
    @BindView(R.id.tv_getGift)
    TextView tv_getGift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pig_pay);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Runs on first show and again after returning from the address manager. Android delivers
     * onActivityResult before onResume, so mItem is already set when the refreshed order info
     * reaches setInfo.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Starts the server request; its reply arrives later in onHandleReceive, while getPigInfo
        // on the next line fills the item fields that setInfo reads.
        getOrderInfo();
        getPigInfo(type);
    }

    /**
     * Handles the replies of the HttpsHelper calls and the Alipay result posted by pay(). Each
     * server case closes the loading dialog opened by getOrderInfo or postPigPay.
     */
    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case PigHandlerConstant.PIG_ORDER_INFO_SUCCESS:
                dismissLoadingDialog();
                OrderInfoBean.DataBean bean2 = (OrderInfoBean.DataBean) msg.obj;
                setInfo(bean2);//设置订单信息
                break;

            // The server reports the item cannot be bought; its message is shown and the page
            // closes.
            case PigHandlerConstant.PIG_PAY_NOPIG:

                dismissLoadingDialog();
                String res = (String) msg.obj;
                ToastUtils.showShort(res);
                finish();
                break;
            // The order was created. The total, time, id and order number are kept for the result
            // dialogs, and its charge is paid through Alipay.
            case PigHandlerConstant.PIG_PAY_SUCCESS:
                dismissLoadingDialog();
                PigPayBean.DataBean bean = (PigPayBean.DataBean) msg.obj;
                pigpaytotalPrice = "" + bean.getTotalPrice();
                pigPayTime = DateUtil.timeStamp2Second(bean.getTime());
                orderId = bean.getOrderId();
                String json = bean.getChargeJson();
                String order_no = "";
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    order_no = jsonObject.getString("order_no");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                orderNo = order_no;
                Log.e("orderNo", orderNo);
                // Closes the pay-way dialog, which stays open while the order request runs and
                // also stays open after a PIG_PAY_ERROR.
                dismissDialog();
                pay(json);
                break;
            // msg.obj is the Map returned by PayTask.payV2 in pay(), which PayResult reads for the
            // status.
            case SDK_PAY_FLAG:
                // "9000" is paid: the server is told and the success dialog shows.
                if ("9000".equals(new PayResult((Map<String, String>) msg.obj).getResultStatus())) {
                    HttpsHelper.pigPaySuccess(handler, "" + orderId);
                    showPaySucceedDialog();
                } else {
                    showPayFailedDialog();
                }
                break;
            case PigHandlerConstant.PIG_PAY_ERROR:
                dismissLoadingDialog();
                String str = (String) msg.obj;
                ToastUtils.showShort("" + str);
                break;
            case PigHandlerConstant.PIG_ORDER_INFO_FAIL:
                dismissLoadingDialog();
                ToastUtils.showShort("获取数据失败");
                break;
            default:
                break;
        }
    }

    /**
     * Reads the launching intent extras and sets the header. The address row starts visible, and
     * setInfo switches to the add-address row if the server has no address.
     */
    private void init() {
        activity = this;
        ivTitleRight.setVisibility(View.GONE);
        tvTitle.setText("商品支付");
        // Strikes through the gift's original price.
        tvPigpayGiftoriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        llPigpayAddadress.setVisibility(View.GONE);
        llPigpayHaveadress.setVisibility(View.VISIBLE);
        llReceive.setVisibility(View.VISIBLE);
        type = getIntent().getIntExtra("type", 0);
        bizTypeInfo = getIntent().getStringExtra("bizTypeInfo");
        contractIntroduce = getIntent().getStringExtra("contractIntroduce");
        tv_rengou.setText("您将认购"+bizTypeInfo);
    }

    /**
     * The goods id comes from the "CHICK_GOODSID" preference rather than from the intent; the
     * server answers with PIG_ORDER_INFO_SUCCESS or PIG_ORDER_INFO_FAIL.
     */
    private void getOrderInfo() {
        showLoadingDialog("加载中");
        Log.e("前面传递的类型---->", String.valueOf(type));
        String CHICK_GOODSID = SPUtils.getInstance().getString("CHICK_GOODSID");
        HttpsHelper.getOrderInfo(handler, CHICK_GOODSID, type);
    }

    /**
     * Fills the page from the server's order info, combined with the item fields that getPigInfo
     * loaded from preferences.
     */
    private void setInfo(OrderInfoBean.DataBean bean) {//设置订单信息
        //礼物信息----------------------------------------------------------------------
        OrderInfoBean.DataBean.GoodsInfoBean gift_bean = bean.getGoodsInfo();
        if (gift_bean != null) {
            // The gift block is shown only when gift info exists and its goodsId is positive.
            // Otherwise the gift label, its divider view and the gift row are all hidden.
            if (gift_bean.getGoodsId() > 0) {
                tv_getGift.setVisibility(View.VISIBLE);
                tv_hx.setVisibility(View.VISIBLE);
                ll_myGift.setVisibility(View.VISIBLE);

                GlideUtils.loadurl(activity, bean.getGoodsInfo().getImg(), ivGiftPic);
                tvPigpayGiftname.setText(bean.getGoodsInfo().getGoodsName());
                tvPigpayGiftoriginalprice.setText("¥" + bean.getGoodsInfo().getGoodsSalePrice());
            } else {
                tv_getGift.setVisibility(View.GONE);
                tv_hx.setVisibility(View.GONE);
                ll_myGift.setVisibility(View.GONE);

            }
        } else {
            tv_getGift.setVisibility(View.GONE);
            tv_hx.setVisibility(View.GONE);
            ll_myGift.setVisibility(View.GONE);

        }

        tvPigpayUsername.setText(bean.getRealName());
        String idCard = bean.getIdCard();
        // Masks characters 10 to 13 of the ID number. An 18-character number shows its first 10
        // characters, then "****", then its last 4. The string must have at least 14 characters,
        // or substring throws StringIndexOutOfBoundsException.
        String id_left = idCard.substring(0, 10);
        String id_right = idCard.substring(14);

        tvPigpayUseridcard.setText(id_left + "****" + id_right);

        GlideUtils.loadurl(activity, pigPic, ivPigpayPigpic);

        // The server address is used only while the user has not picked one. Without a server
        // address, submit is blocked and the add-address row appears.
        if (mItem == null) {
            if (bean.getAddressInfo() != null) {
                tvPigpayReceiverpeople.setText(bean.getAddressInfo().getName());
                tvPigpayReceiveradress.setText(bean.getAddressInfo().getLocal() + bean.getAddressInfo().getAddress());
                userAdress = bean.getAddressInfo().getLocal() + bean.getAddressInfo().getAddress();
                userArea = bean.getAddressInfo().getLocal();
                userReceivePhone = bean.getAddressInfo().getMobile();
                userReceiveName = bean.getAddressInfo().getName();
                tvPigpayUserphone.setText(bean.getAddressInfo().getMobile());
                flagAdress = true;
            } else {
                flagAdress = false;
                llPigpayHaveadress.setVisibility(View.GONE);
                llPigpayAddadress.setVisibility(View.VISIBLE);
                llReceive.setVisibility(View.GONE);
            }
        }

        // The total is unit price times count from the preferences, for example "12.5" and "3"
        // give 37.5 before CaleUtil.save2Point formats it. An empty or non-numeric value makes
        // valueOf throw NumberFormatException.
        Double pprice = Double.valueOf(pigPrice);
        Integer pnum = Integer.valueOf(pigNum);
        double v = pprice * pnum;
        tvPigpayTotal.setText("￥" + CaleUtil.save2Point(v));
        tvPigpayPigname.setText(pigName);
        // Descriptions longer than 10 characters are cut to their first 10 plus "...", so a
        // 15-character text shows 10 characters and the dots.
        if (pigInfo != null && pigInfo.length() > 10) {
            String substring = pigInfo.substring(0, 10);
            tvPigpayPiginfo.setText(substring + "...");
        } else {
            tvPigpayPiginfo.setText(pigInfo);
        }
        tvPigpayPignum.setText("x" + pigNum);
        // One gift per item bought, so the gift count repeats the purchase count.
        tv_gift_count.setText("x" + pigNum);//礼品数量
        tvPigpayUnitprice.setText("￥" + CaleUtil.save2Point(pprice));
    }

    /**
     * Loads the item chosen on an earlier screen from SPUtils preferences under the CHICKSEED_*
     * keys. These fields feed both setInfo and postPigPay.
     */
    private void getPigInfo(int type) {
        pigId = SPUtils.getInstance().getString("CHICKSEED_ID");
        pigInfo = SPUtils.getInstance().getString("CHICKSEED_INFO");
        pigPic = SPUtils.getInstance().getString("CHICKSEED_IMG");
        pigNum = SPUtils.getInstance().getString("CHICKSEED_NUM");
        pigName = SPUtils.getInstance().getString("CHICKSEED_NAME");
        pigPrice = SPUtils.getInstance().getString("CHICKSEED_PRICE");

        pigBatch = SPUtils.getInstance().getString("CHICKSEED_BATCH");
        pigTerm = SPUtils.getInstance().getString("CHICKSEED_PRESENTTERM");
    }

    @OnClick({R.id.ll_left, R.id.ll_pigpay_addadress, R.id.ll_pigpay_haveadress, R.id.tv_pigpay_submit, R.id.ll_pigpay_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            // Both address rows open the address manager with from=4; the choice returns through
            // onActivityResult.
            case R.id.ll_pigpay_addadress:
                Intent intent = new Intent(activity, AddressManageActivity.class);
                intent.putExtra("from", 4);
                startActivityForResult(intent, GO_ADDRESSMANAGER);
                break;
            case R.id.ll_pigpay_haveadress:
                Intent intent_haveadress = new Intent(activity, AddressManageActivity.class);
                intent_haveadress.putExtra("from", 4);
                startActivityForResult(intent_haveadress, GO_ADDRESSMANAGER);
                break;
            case R.id.tv_pigpay_submit:
                if (flagAdress) {
                    showPayWayDialog();
                } else {
                    ToastUtils.showShort("请填写地址");
                }

                break;
            case R.id.ll_pigpay_invoice:
                showInvoiceDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the order with the current item, address and invoice fields. The pay-way dialog passes
     * 2 for Alipay and 1 for WeChat, and the reply is handled in onHandleReceive.
     */
    private void postPigPay(int paymethod) {//下单支付
        showLoadingDialog("加载中");
        HttpsHelper.postPigpay(handler, pigId, pigNum, invoiceMessage, pigBatch, pigTerm, pigPrice, userAdress, userArea, userReceivePhone, userReceiveName, String.valueOf(paymethod), type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than FROM_ADDRESSMANAGER, such as backing out of the manager, leaves
        // the current address untouched.
        switch (resultCode) {
            case FROM_ADDRESSMANAGER:
                // Switches to the filled address row and stores the fields postPigPay sends.
                flagAdress = true;
                mItem = (AddressItem) data.getSerializableExtra("item");
                tvPigpayReceiverpeople.setText(mItem.getName());
                tvPigpayReceiveradress.setText(mItem.getAddressArea() + mItem.getAddressDetail());
                tvPigpayUserphone.setText(mItem.getPhoneNumber());
                userAdress = mItem.getAddressArea() + mItem.getAddressDetail();
                userArea = mItem.getAddressArea();
                userReceiveName = mItem.getName();
                userReceivePhone = mItem.getPhoneNumber();
                llPigpayHaveadress.setVisibility(View.VISIBLE);
                llPigpayAddadress.setVisibility(View.GONE);
                llReceive.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Builds the invoice dialog with the stored title and tax code. The two type rows work as
     * toggles: tapping the checked one clears the choice to -1. The tax code field shows only for
     * the enterprise type.
     */
    private void showInvoiceDialog() {
        tempInvoiceType = currentInvoiceType;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pig_invoice, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        personalInvoiceLayout = view.findViewById(R.id.personal_invoice_layout);
        enterpriseInvoiceLayout = view.findViewById(R.id.enterprise_invoice_layout);
        dialogPersonalInvoiceButton = view.findViewById(R.id.personal_invoice_button);
        dialogEnterpriseInvoiceButton = view.findViewById(R.id.enterprise_invoice_button);
        dialogAsureButton = view.findViewById(R.id.asure_button);
        invoiceTitleEditText = view.findViewById(R.id.invoice_title_edittext);
        taxCodeEditText = view.findViewById(R.id.tax_code_edittext);
        if (tempInvoiceType == 1) {
            dialogPersonalInvoiceButton.setBackground(getResources().getDrawable(R.drawable.checked));
            dialogEnterpriseInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
        } else if (tempInvoiceType == 2) {
            dialogPersonalInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
            dialogEnterpriseInvoiceButton.setBackground(getResources().getDrawable(R.drawable.checked));
        } else {
            dialogPersonalInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
            dialogEnterpriseInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
        }
        taxCodeEditText.setVisibility(tempInvoiceType == 2 ? View.VISIBLE : View.GONE);
        invoiceTitleEditText.setText(invoiceTitle);
        taxCodeEditText.setText(taxCode);
        personalInvoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tempInvoiceType == 1) {
                    tempInvoiceType = -1;
                    dialogPersonalInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
                    dialogEnterpriseInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
                } else {
                    tempInvoiceType = 1;
                    dialogPersonalInvoiceButton.setBackground(getResources().getDrawable(R.drawable.checked));
                    dialogEnterpriseInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
                    // Choosing personal drops any stored tax code, so confirm builds an invoice
                    // without one. Choosing enterprise does not clear it.
                    taxCode = null;
                }
                taxCodeEditText.setVisibility(tempInvoiceType == 2 ? View.VISIBLE : View.GONE);
            }
        });
        enterpriseInvoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tempInvoiceType == 2) {
                    tempInvoiceType = -1;
                    dialogPersonalInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
                    dialogEnterpriseInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
                } else {
                    tempInvoiceType = 2;
                    dialogPersonalInvoiceButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
                    dialogEnterpriseInvoiceButton.setBackground(getResources().getDrawable(R.drawable.checked));
                }
                taxCodeEditText.setVisibility(tempInvoiceType == 2 ? View.VISIBLE : View.GONE);
            }
        });
        dialogAsureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, a type is required, enterprise needs a non-blank tax code, and the
                // title must not be empty, though a title of only spaces passes.
                if (tempInvoiceType == -1) {
                    Toast.makeText(PigPayActivity.this, "请选择发票类型", Toast.LENGTH_SHORT).show();
                    return;
                } else if (tempInvoiceType == 2) {
                    if (taxCodeEditText.getText().toString().trim().length() == 0) {
                        Toast.makeText(PigPayActivity.this, "请输入纳税人识别号或统一社会信用代码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    taxCode = taxCodeEditText.getText().toString();
                }
                if (invoiceTitleEditText.getEditableText().toString().equals("") || invoiceTitleEditText.getEditableText().toString() == null) {
                    Toast.makeText(PigPayActivity.this, "请输入发票抬头", Toast.LENGTH_SHORT).show();
                    return;
                }
                String string = "";
                currentInvoiceType = tempInvoiceType;
                // With title "Foo", personal gives the label "个人 Foo" and type 0. Enterprise with
                // tax code "X1" gives "公司 Foo X1" and type 1, and the code goes into the FaPiao.
                if (currentInvoiceType == 1) {
                    string = "个人";
                    invoiceType = 0;
                } else if (currentInvoiceType == 2) {
                    string = "公司";
                    invoiceType = 1;
                }
                invoiceTitle = invoiceTitleEditText.getText().toString();
                invoiceOrderCheck = invoiceTitle;
                if (taxCode == null) {
                    string += " " + invoiceTitle;
                    invoiceCode = null;
                } else {
                    invoiceCode = taxCode;
                    string += " " + invoiceTitle + " " + invoiceCode;
                }

                if (string.trim().length() == 0) {
                    tvInvoice.setText("未填写");
                } else {
                    tvInvoice.setText(string);
                    // The FaPiao carries the type, tax code and title. Its JSON replaces
                    // invoiceMessage for the next postPigPay.
                    FaPiao piao = new FaPiao();
                    piao.setType(invoiceType);
                    piao.setCode(invoiceCode);
                    piao.setOrderCheck(invoiceOrderCheck);
                    invoiceMessage = new Gson().toJson(piao);
                }

                dismissDialog();
            }
        });
        // setContentView comes after show, so the custom view replaces the content the AlertDialog
        // installs when first shown.
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Window width is the screen width minus twice DisplayUtil.dp2px(this, 30). If dp2px
        // returns 90, a 1080-pixel screen gives a 900-pixel dialog.
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 30) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Closes whichever dialog was stored last; the dialogs reach it only through the shared field.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Lets the user pick a payment channel, and each button starts postPigPay with its method
     * code. It stays cancelable, so tapping outside simply returns to the page.
     */
    private void showPayWayDialog() {//支付
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pigpay_way, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        Button zhifubaoPayButton = view.findViewById(R.id.zhifubao_pay_button);
        Button weixinPayButton = view.findViewById(R.id.weixin_pay_button);
        Button kqPayButton = view.findViewById(R.id.kq_pay_button);

        zhifubaoPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postPigPay(2);
            }
        });

        weixinPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postPigPay(1);
            }
        });
        kqPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 30) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is posted to the handler as SDK_PAY_FLAG and handled on the handler's thread.
     */
    private void pay(final String charge) {
        new Thread() {
            @Override
            public void run() {
                handler.obtainMessage(SDK_PAY_FLAG, new PayTask(activity).payV2(charge, true)).sendToTarget();
            }
        }.start();
    }

    /**
     * Shows the order time and total saved from PIG_PAY_SUCCESS. It cannot be cancelled, so the
     * user must choose one of its two buttons.
     */
    private void showPaySucceedDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_succeed, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        TextView placeOrderDateTextView = view.findViewById(R.id.place_order_date_textview);
        TextView payMoneyTextView = view.findViewById(R.id.pay_money_textview);
        Button seeOrderButton = view.findViewById(R.id.see_order_button);
        Button backToHomeButton = view.findViewById(R.id.back_to_home_button);
        placeOrderDateTextView.setText(pigPayTime);
        payMoneyTextView.setText("¥" + pigpaytotalPrice);
        seeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                // Opens the user's holdings list with the same business type and texts this page
                // received, then closes this page.
                Intent intent = new Intent(PigPayActivity.this, MyPigActivity.class);
                intent.putExtra("bizType", type);
                intent.putExtra("bizTypeInfo", bizTypeInfo);
                intent.putExtra("contractIntroduce", contractIntroduce);


                startActivity(intent);
                finish();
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
     * Also not cancellable. Viewing the order opens the unpaid-order screen with orderNo, so the
     * order created before payment can still be reached.
     */
    private void showPayFailedDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_failed, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        Button seeOrderButton = view.findViewById(R.id.see_order_button);
        Button backToHomeButton = view.findViewById(R.id.back_to_home_button);
        seeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                Intent intent = new Intent(activity, PigNoPayActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("bizTypeInfo", bizTypeInfo);
                intent.putExtra("contractIntroduce", contractIntroduce);
                startActivity(intent);
                finish();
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
     * Opens the order detail for the given id and closes this page.
     */
    private void turnToOrderDetailActivity(int id) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
        finish();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity in the task,
     * this page included, and brings that MainActivity to the front.
     */
    private void backToMainActivity() {
        Intent intent = new Intent(this, com.torvevik.android.activity.MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
