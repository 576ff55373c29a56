/*
 * Shows one unpaid order, lets the user cancel, delete or pay it, and counts down to the order's
 * expiry. onCreate reads the order type and number from the intent and requests the order. The
 * reply arrives in onHandleReceive, which stores it in bean, fills the views through setInfo and
 * starts a one-second PigTimerTask countdown. Taps go through onViewClicked, and cancel, pay and
 * delete are ignored until bean is set. Paying takes two steps: a repay request returns a charge
 * string, pay() hands it to the Alipay PayTask on a worker thread, and the result comes back as
 * SDK_PAY_FLAG, which reports success to the server and shows a result dialog.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.PigHandlerConstant;
import com.torvevik.android.entity.FaPiao;
import com.torvevik.android.helper.DialogHelper;
import com.torvevik.android.helper.pay.PayResult;
import com.torvevik.android.server.HttpsHelper;
import com.torvevik.android.server.entity.PigNoPayBean;
import com.torvevik.android.server.entity.PigPayBean;
import com.torvevik.android.tools.CaleUtil;
import com.torvevik.android.tools.DateUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.GlideUtils;
import com.torvevik.android.view.XiJuTextView;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PigNoPayActivity extends BaseActivity {
    private static final String TAG = "PigNoPayActivity";
    /**
     * Message code for the payment result posted by pay(). It has to differ from 0 and from the
     * PigHandlerConstant codes, because all of them are case labels in the same switch in
     * onHandleReceive.
     */
    private static final int SDK_PAY_FLAG = 1111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pig_no_pay);
        // Views are bound before init() because init() writes to them. getData() comes last
        // because it sends the type and orderNo that init() reads from the intent.
        ButterKnife.bind(this);
        init();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its Timer thread stops posting ticks once the activity is gone.
        stopTimer();
    }

    /**
     * type and orderNo pick the order to load. type is also passed on as bizType when
     * MyPigActivity is opened from the success dialog.
     */
    int type;
    private Activity activity;
    private void init() {
        activity = this;
        type = getIntent().getIntExtra("type",0);
        bizTypeInfo = getIntent().getStringExtra("bizTypeInfo");
        orderNo = getIntent().getStringExtra("orderNo");
        contractIntroduce = getIntent().getStringExtra("contractIntroduce");
        tvTitle.setText("待支付订单");
        ivTitleRight.setVisibility(View.INVISIBLE);
        // Draws a line through the gift's original price.
        tvPigpayGiftoriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The screen starts in the unpaid state. The closed-order panel stays hidden until a
        // countdown tick reaches 0:0.
        llNopay.setVisibility(View.VISIBLE);
        llShutdown.setVisibility(View.GONE);
        llPigpayBottom.setVisibility(View.VISIBLE);
        tvDingdanLine.setVisibility(View.VISIBLE);
        tv_info.setText("您将认购"+bizTypeInfo);
    }

    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.ll_nopay)
    LinearLayout llNopay;
    @BindView(R.id.ll_shutdown)
    LinearLayout llShutdown;
    @BindView(R.id.ll_receive)
    LinearLayout llReceive;
    @BindView(R.id.ll_pigpay_bottom)
    LinearLayout llPigpayBottom;
    @BindView(R.id.ll_pigpay_haveadress)
    LinearLayout llPigpayHaveadress;
    @BindView(R.id.ll_pigpay_order)
    LinearLayout llPigpayOrder;
    @BindView(R.id.tv_pigpay_giftname)
    XiJuTextView tvPigpayGiftname;
    @BindView(R.id.tv_pigpay_pigname)
    XiJuTextView tvPigpayPigname;
    @BindView(R.id.tv_pigpay_unitprice)
    XiJuTextView tvPigpayUnitprice;
    @BindView(R.id.tv_pigpay_giftoriginalprice)
    XiJuTextView tvPigpayGiftoriginalprice;
    @BindView(R.id.tv_pigpay_piginfo)
    XiJuTextView tvPigpayPiginfo;
    @BindView(R.id.tv_pigpay_receiverpeople)
    XiJuTextView tvPigpayReceiverpeople;
    @BindView(R.id.tv_pigpay_receiveradress)
    XiJuTextView tvPigpayReceiveradress;
    @BindView(R.id.tv_pigpay_order)
    XiJuTextView tvPigpayOrder;
    @BindView(R.id.tv_pigpay_pignum)
    XiJuTextView tvPigpayPignum;
    @BindView(R.id.tv_pigpay_username)
    XiJuTextView tvPigpayUsername;
    @BindView(R.id.tv_pigpay_useridcard)
    XiJuTextView tvPigpayUseridcard;
    @BindView(R.id.tv_pigpay_userphone)
    XiJuTextView tvPigpayUserphone;
    @BindView(R.id.iv_pigpay_pigpic)
    ImageView ivPigpayPigpic;
    @BindView(R.id.iv_pigpay_giftpic)
    ImageView ivPigpayGiftpic;
    @BindView(R.id.tv_pigpay_total)
    XiJuTextView tvPigpayTotal;
    @BindView(R.id.xjtv_title_text)
    XiJuTextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_pigpay_time)
    XiJuTextView tvPigpayTime;
    @BindView(R.id.tv_pigpay_submit)
    XiJuTextView tvPigpaySubmit;
    @BindView(R.id.tv_pigpay_delete)
    XiJuTextView tvPigpayDelete;
    @BindView(R.id.tv_pigpay_againbuy)
    XiJuTextView tvPigpayAgainbuy;
    @BindView(R.id.tv_pigpay_cancle)
    XiJuTextView tvPigpayCancle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_dingdan_line)
    TextView tvDingdanLine;
    @BindView(R.id.tv_pigpay_invoiceinfo)
    XiJuTextView tvInvoiceInfo;
    @BindView(R.id.ll_pigpay_invoice)
    LinearLayout llPigpayInvoice;
    @BindView(R.id.tv_getGift)
    TextView tv_getGift;
    @BindView(R.id.tv_hx)
    TextView tv_hx;
    @BindView(R.id.ll_myGift)
    LinearLayout ll_myGift;
    @BindView(R.id.tv_gift_count)
    TextView tv_gift_count;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.ll_timedown)
    LinearLayout llTimeDown;

    /**
     * pigPayTime and pigpaytotalPrice are filled from the loaded order and read only by the pay
     * success dialog.
     */
    private String pigPayTime;
    private String pigpaytotalPrice;
    private String orderId;        //订单Id
    private String realName;       //购买人姓名
    private String totalPrice;     //总价格
    /**
     * timer and task live from setInfo until stopTimer(), and startTimer reuses them while they
     * are not null.
     */
    private Timer timer;
    private PigTimerTask task;
    /**
     * The loaded order. It is null until the order reply arrives, and the cancel, pay and delete
     * taps check it.
     */
    private PigNoPayBean.DataBean bean;

    /**
     * Runs the reply for each message code. Code 0 is a countdown tick from PigTimerTask, with
     * minutes in arg1 and seconds in arg2. SDK_PAY_FLAG carries the PayTask result map. The
     * PigHandlerConstant codes carry the results of the order, cancel, delete and repay requests
     * in msg.obj.
     */
    @Override
    protected void onHandleReceive(Message msg) {
        int fen;
        int miao;
        switch (msg.what) {
            case 0:
                fen = msg.arg1;
                miao = msg.arg2;
                // A tick of 0:0 turns the screen into the closed-order view and hides the
                // countdown row.
                if (fen == 0 && miao == 0) {
                    llNopay.setVisibility(View.GONE);
                    llShutdown.setVisibility(View.VISIBLE);
                    llTimeDown.setVisibility(View.GONE);
                    tvTitle.setText("已关闭订单");
                } else {
                    // Seconds are padded to two digits and minutes are not, so 2 minutes 4 seconds
                    // shows as "2:04".
                    if (miao < 10) {
                        tvPigpayTime.setText(fen + ":0" + miao);
                    } else {
                        tvPigpayTime.setText(fen + ":" + miao);
                    }
                }
                break;
            case PigHandlerConstant.PIG_NOPAY_SUCCESS:
                bean = (PigNoPayBean.DataBean)msg.obj;
                if(bean != null && !"".equals(bean)){
                    pigpaytotalPrice = "" + bean.getTotalPrice();
                    // The order time is converted once here for the success dialog.
                    pigPayTime = DateUtil.timeStamp2Second(bean.getTime());
                    orderId = "" + bean.getId();
                    Log.e(TAG, "PigNoPayBean: " + bean.toString());
                    setInfo(bean);
                }
                break;
            case PigHandlerConstant.PIG_NOPAY_ERROR:
                ToastUtils.showShort("订单已超时");
                startActivity(new Intent(PigNoPayActivity.this, MainActivity.class));
                break;
            case PigHandlerConstant.PIG_CANCLE_ORDER_SUCCESS:
                dismissLoadingDialog();
                ToastUtils.showShort("订单已取消");
                // The loading dialog from the cancel tap is closed before this screen finishes.
                finish();
                break;
            case PigHandlerConstant.PIG_DELETE_SUCCESS:
                ToastUtils.showShort("订单已删除");
                finish();
                break;
            case PigHandlerConstant.PIG_DELETE_ERROR:
                ToastUtils.showShort("订单删除失败");
                break;
            case PigHandlerConstant.PIG_CANCLE_ORDER_ERROR:
                String pigPayInfo = (String) msg.obj;
                ToastUtils.showShort(pigPayInfo);
                break;
            case PigHandlerConstant.PIG_REPAY_SUCCESS:
                PigPayBean.DataBean payBean = (PigPayBean.DataBean) msg.obj;
                // The pay-way dialog is closed before paying. The success and failure dialogs
                // later reuse the dialog field, so afterwards dismissDialog could no longer reach
                // it.
                dismissDialog();
                pay(payBean.getChargeJson());
                break;
            case SDK_PAY_FLAG:
                // "9000" is paid: the server is told and the success dialog shows.
                if ("9000".equals(new PayResult((Map<String, String>) msg.obj).getResultStatus())) {
                    // orderId was set in setInfo from the loaded order.
                    HttpsHelper.pigPaySuccess(handler, "" + orderId);
                    showPaySucceedDialog();
                } else {
                    showPayFailedDialog();
                }
                break;
            case PigHandlerConstant.PIG_REPAY_ERROR:
                Log.e("222", "32354356");
                break;
            case PigHandlerConstant.PIG_NOPAY_FAIL:
                startActivity(new Intent(PigNoPayActivity.this, MainActivity.class));
                break;
        }
    }

    /**
     * Order description from the intent. It follows the purchase prompt in init() and is forwarded
     * to MyPigActivity together with contractIntroduce.
     */
    private String bizTypeInfo = "";
    private String orderNo = "";
    private String contractIntroduce = "";
    /**
     * Order id as a string, sent by the delete tap.
     */
    private String mId;
    /**
     * Copies the order into the views and fields, decides whether the gift and invoice rows show,
     * and starts the countdown from the order's overTime. It is called once for each successful
     * order reply.
     */
    private void setInfo(PigNoPayBean.DataBean bean) {
        if (bean.getGoodsInfo() != null) {
            int goodsId = bean.getGoodsInfo().getGoodsId();
            // A goodsId of 0 or less hides the gift header, divider and gift row, the same as a
            // missing goods block.
            if (goodsId>0) {
                tv_getGift.setVisibility(View.VISIBLE);
                tv_hx.setVisibility(View.VISIBLE);
                ll_myGift.setVisibility(View.VISIBLE);
                GlideUtils.loadurl(activity, bean.getGoodsInfo().getImg(), ivPigpayGiftpic);
                tvPigpayGiftname.setText(bean.getGoodsInfo().getGoodsName());
                tvPigpayGiftoriginalprice.setText("¥" + bean.getGoodsInfo().getGoodsSalePrice());
            }else {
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
        // The ID number keeps its first ten characters and everything from index 14 on, with four
        // stars in between. An 18-character number shows as 10 characters, "****" and the last 4.
        String idLeft = idCard.substring(0, 10);
        String idright = idCard.substring(14);
        tvPigpayUseridcard.setText(idLeft + "****" + idright);
        tvPigpayUserphone.setText(bean.getPhone());
        tvPigpayReceiverpeople.setText(bean.getOrderName());
        tvPigpayReceiveradress.setText(bean.getAddress());
        if (bean.getPigImg() != null) {
            GlideUtils.loadurl(activity, bean.getPigImg(), ivPigpayPigpic);
        }
        if (bean.getGoodsInfo() != null) {
            GlideUtils.loadurl(activity, bean.getGoodsInfo().getImg(), ivPigpayGiftpic);
        }
        tvPigpayPigname.setText(bean.getPigTitle());
        // A subtitle longer than ten characters is cut. A 14-character subtitle shows its first 10
        // characters followed by "...".
        if (bean.getPigSubtitle().length() > 10) {
            tvPigpayPiginfo.setText(bean.getPigSubtitle().substring(0, 10) + "...");
        } else {
            tvPigpayPiginfo.setText(bean.getPigSubtitle());
        }
        tvPigpayPignum.setText("x" + bean.getCount());
        tv_gift_count.setText("x" + bean.getCount());
        tvPigpayUnitprice.setText("￥" + CaleUtil.save2Point(bean.getPrice()));
        // This runs after the gift block above, so the original price ends up showing this text
        // with the same currency sign.
        if (bean.getGoodsInfo() != null) {
            tvPigpayGiftname.setText(bean.getGoodsInfo().getGoodsName());
            tvPigpayGiftoriginalprice.setText("¥" + bean.getGoodsInfo().getGoodsSalePrice());
        }
        tvPigpayOrder.setText("" + bean.getOrderNumber());
        tvPigpayTotal.setText("￥" + CaleUtil.save2Point(bean.getTotalPrice()));
        // cancleId stays 0 until the order data has arrived. A cancel tap before that sends nothing.
        cancleId = bean.getId();
        orderId = "" + bean.getId();
        realName = bean.getRealName();
        double a = bean.getTotalPrice();
        // totalPrice is the formatted string sent with each repay request.
        totalPrice = CaleUtil.save2Point(a);
        orderNum = bean.getOrderNumber();
        String invoice = bean.getInvoice();

        if (invoice != null) {
            // A literal "null" string and an empty string both count as no invoice.
            if (!invoice.equals("null") && !invoice.equals("")) {
                llPigpayInvoice.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                // The invoice string is JSON for FaPiao. Type 0 shows a personal invoice and type
                // 1 a company one. Any other type leaves the text and flagPiao unchanged.
                FaPiao piao = gson.fromJson(invoice, FaPiao.class);
                if (piao.getType() == 0) {
                    tvInvoiceInfo.setText("个人 " + piao.getOrderCheck());
                    flagPiao = true;
                } else if (piao.getType() == 1) {
                    tvInvoiceInfo.setText("公司 " + piao.getOrderCheck());
                    flagPiao = true;
                }
            } else {
                llPigpayInvoice.setVisibility(View.GONE);
                tvInvoiceInfo.setText("未填写");
                tvDingdanLine.setVisibility(View.GONE);
                flagPiao = false;
            }
        } else {
            llPigpayInvoice.setVisibility(View.GONE);
            tvDingdanLine.setVisibility(View.GONE);
            tvInvoiceInfo.setText("未填写");
            flagPiao = false;
        }
        mId = "" + bean.getId();
        // remaining time until the order expires, split into minutes and seconds
        int tt =(int)((bean.getOverTime()-System.currentTimeMillis())/1000);
        // Example: 125 seconds left gives 2 minutes and 5 seconds, and the first tick shows
        // "2:04". If the order has already expired, say tt is -30, this gives 0 and -30, so the
        // first tick clamps to 0:0 and the screen closes.
        int mMinute = tt /60;
        int mSeconde = tt - mMinute*60;
        // The first tick comes one second after this call.
        startTimer(mMinute,mSeconde);

    }

    private void getData() {
        // Sends the type and orderNo read in init(). The order itself is applied later, when
        // PIG_NOPAY_SUCCESS reaches onHandleReceive.
        HttpsHelper.getPigNoPay(handler,type,orderNo);
    }

    /**
     * This is true only after an invoice has been parsed with type 0 or 1. The invoice row tap
     * opens its details only then.
     */
    private boolean flagPiao = false;

    @OnClick({R.id.tv_pigpay_cancle, R.id.tv_pigpay_submit, R.id.tv_pigpay_delete, R.id.tv_pigpay_againbuy, R.id.ll_left, R.id.ll_pigpay_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pigpay_invoice:
                //显示发票信息
                if (flagPiao) {
                    DialogHelper.showFaPiaoInfo(PigNoPayActivity.this, bean.getInvoice());
                }
                break;
            case R.id.tv_pigpay_cancle:
                // Nothing happens until the order has loaded, so cancleId is never sent as 0 from
                // here.
                if (bean == null) {
                    break;
                }
                // PIG_CANCLE_ORDER_SUCCESS closes this loading dialog.
                showLoadingDialog("加载中");
                HttpsHelper.cancelOrder(handler, "" + cancleId);
                break;
            case R.id.tv_pigpay_submit:
                //继续支付
                if (bean == null) {
                    break;
                }
                showPayWayDialog();
                break;
            case R.id.tv_pigpay_delete:
                if (bean == null) {
                    break;
                }
                // The toast shows right away, before any reply. The result toast comes later
                // through PIG_DELETE_SUCCESS or PIG_DELETE_ERROR.
                HttpsHelper.deletePig(handler, mId);
                ToastUtils.showShort("删除订单");
                break;
            case R.id.tv_pigpay_againbuy:
                //返回上一页
                finish();
                break;
            case R.id.ll_left:
                //返回上一页
                finish();
                break;
        }
    }

    private String orderNum;
    private AlertDialog dialog;
    /**
     * Order id used by the cancel request. It is set in setInfo.
     */
    private int cancleId;

    /**
     * Builds the payment choice dialog. Both buttons send the same repay request, with the order
     * id, buyer name and formatted total, and differ only in the method code. The reply,
     * PIG_REPAY_SUCCESS, closes this dialog and starts pay().
     */
    private void showPayWayDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pigpay_way, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog)
                .create();
        Button zhifubaoPayButton = (Button) view.findViewById(R.id.zhifubao_pay_button);
        Button weixinPayButton = (Button) view.findViewById(R.id.weixin_pay_button);
        zhifubaoPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zhifubao button sends method "2".
                HttpsHelper.pigRePay(handler, orderId, realName, totalPrice, "2");

            }
        });
        weixinPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: " + "orderId" + orderId + "realName" + realName + "totalPrice" + totalPrice + "payMethod" + 1);
                // The weixin button sends method "1".
                HttpsHelper.pigRePay(handler, orderId, realName, totalPrice, "1");
            }
        });
        // The custom view is set after show(), because AlertDialog installs its own content when
        // first shown and would replace a view set earlier.
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Width is the screen width minus 30dp on each side. For example, 1080px at density 3
        // gives 1080 - 90*2 = 900px.
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 30.0F) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * dialog holds whichever of the three dialogs was created last, so only that one can be closed
     * here.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Activity results are not handled on this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * PayTask.payV2 blocks until the payment flow ends, so it runs off the main thread. Its second
     * argument asks the SDK to show its own loading view. The result map is posted back as
     * SDK_PAY_FLAG.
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
     * Shows the order time and total stored from the order reply. The dialog cannot be cancelled,
     * so the user must pick one of its two buttons.
     */
    private void showPaySucceedDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_succeed, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog)
                .create();
        TextView placeOrderDateTextView = (TextView) view.findViewById(R.id.place_order_date_textview);
        TextView payMoneyTextView = (TextView) view.findViewById(R.id.pay_money_textview);
        Button seeOrderButton = (Button) view.findViewById(R.id.see_order_button);
        Button backToHomeButton = (Button) view.findViewById(R.id.back_to_home_button);

        placeOrderDateTextView.setText(pigPayTime);
        payMoneyTextView.setText("¥" + pigpaytotalPrice);
        seeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                // Opens the user's order list with the same type and descriptions this screen
                // received, then finishes this screen.
                Intent intent = new Intent(activity,MyPigActivity.class);
                intent.putExtra("bizType",type);
                intent.putExtra("bizTypeInfo",bizTypeInfo);
                intent.putExtra("contractIntroduce",contractIntroduce);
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
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 30.0F) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * "See order" here only closes the dialog, which leaves the user on this unpaid-order screen
     * to try again.
     */
    private void showPayFailedDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_failed, null);
        dialog = new AlertDialog.Builder(this, R.style.CustomDialog)
                .create();
        Button seeOrderButton = (Button) view.findViewById(R.id.see_order_button);
        Button backToHomeButton = (Button) view.findViewById(R.id.back_to_home_button);
        seeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 30.0F) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes the activities above MainActivity when it is already in the
     * task, including this one.
     */
    private void backToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Runs on the Timer's own thread. It changes no views and only posts the remaining minutes and
     * seconds to handler, so onHandleReceive does the view updates.
     */
    class PigTimerTask extends TimerTask {
        int pMinute;
        int pSeconde;

        public PigTimerTask(int minute, int seconde) {
            this.pSeconde = seconde;
            this.pMinute = minute;
        }

        @Override
        public void run() {
            pSeconde--;

            // When seconds drop below 0 and minutes remain, the count borrows one minute and restarts
            // at 59. Once minutes are gone, it holds at 0:0 and keeps resending that every second
            // until stopTimer() runs.
            if (pSeconde < 0) {
                if (pMinute > 0) {
                    pMinute--;
                    pSeconde = 59;
                } else {
                    pMinute = 0;
                    pSeconde = 0;
                }
            }

            // Message.obtain takes a message from the shared pool instead of allocating a new one
            // every second.
            Message message = Message.obtain();
            message.arg1 = pMinute;
            message.arg2 = pSeconde;
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    /**
     * Both references are cleared so the next startTimer builds a fresh Timer and task.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Only creates a timer or task when the field is null. The task first runs one second after
     * scheduling and then once a second.
     */
    public void startTimer(int mMinute, int mSeconde) {
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new PigTimerTask(mMinute, mSeconde);
        }
        timer.schedule(task, 1000, 1000);
    }



}
