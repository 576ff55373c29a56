/*
 * Shows the early-delivery confirmation screen for one purchased pig lot and sends the
 * confirmation. getIntentData reads the lot and the business type from the Intent, then onCreate
 * binds the views and fills them in initInfo. The add and subtract buttons change the shared count
 * num, and each change recomputes confirmTotal and overTotal through ArithmeticUtils. Confirming
 * sends these fields to SyncHelper.advanceDeliver, and the result comes back as a Message to
 * onHandleReceive. getIntentData must run before initInfo, because data must already be set when
 * initInfo reads it.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.base.OnCustomListener;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.PigSpecies;
import com.torvevik.android.helper.DialogHelper;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.ArithmeticUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

public class AdvanceDeliverActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller passes the serialized PigSpecies.DataBean for the
     * lot being delivered.
     */
    public static String PIG_DATA = "PIG_DATA";
    //刷新猪页面
    public static String REFRESH_MY_PIG_ACTIVITY = "REFRESH_MY_PIG_ACTIVITY";

    //刷新鸡页面
    public static String REFRESH_MY_CHICK_ACTIVITY = "REFRESH_MY_CHICK_ACTIVITY";

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_remain_count)
    TextView tv_remain_count;
    @BindView(R.id.tv_very_edu)
    TextView tv_very_edu;
    @BindView(R.id.tv_total_edu)
    TextView tv_total_edu;
    @BindView(R.id.advance_deliver_activity_tv_advance_deliver_percent)
    TextView tv_advance_deliver_percent;
    @BindView(R.id.advance_deliver_activity_tv_expire_percent)
    TextView advance_deliver_activity_tv_expire_percent;
    @BindView(R.id.tv_buy_qishu)
    TextView tv_buy_qishu;
    @BindView(R.id.advance_deliver_activity_tv_time)
    TextView advance_deliver_activity_tv_time;
    @BindView(R.id.tv_before_edu)
    TextView tv_before_edu;
    @BindView(R.id.tv_after_edu)
    TextView tv_after_edu;
    @BindView(R.id.btn_sub)
    ImageView btn_sub;
    @BindView(R.id.btn_add)
    ImageView btn_add;
    @BindView(R.id.et_pignum)
    EditText et_pignum;
    @BindView(R.id.advance_deliver_activity_tv_confirm)
    TextView advance_deliver_activity_tv_confirm;
    @BindView(R.id.tv_select)
    TextView tv_select;

    @BindView(R.id.tv_edu)
    TextView tv_edu;

    /**
     * The lot being delivered. Every amount on this screen is derived from its end price and
     * proportion.
     */
    private PigSpecies.DataBean data;
    /**
     * The "type" extra, 0 if absent. It is passed through to advanceDeliver, and the value 2
     * selects the chicken refresh broadcast instead of the pig one.
     */
    private int type;
    String confirmTotal;//交割数量*交割额度的乘积
    String overTotal;//提前交割后的额度
    String mul1;//确认交割金额
    String mul2;

    private int num = 1;//交割数量
    /**
     * Upper bound for num. initInfo sets it to the lot's remaining count, and both ButtonAdd and
     * the text watcher clamp to it.
     */
    private int mLastnum = 0;

    private String bili; //比例
    private String bizTypeInfo = "";

    @Override
    public void getIntentData() {
        super.getIntentData();
        // The lot is read here and dereferenced right away below, so a caller must always supply
        // PIG_DATA.
        data = (PigSpecies.DataBean) getIntent().getSerializableExtra(PIG_DATA);
        type = getIntent().getIntExtra("type", 0);
        bizTypeInfo = getIntent().getStringExtra("bizTypeInfo");
        Log.e("交割type---->", String.valueOf(type));
        // Pre-computes both totals for the default count of 1 so that they are set even if the
        // user never presses a button.
        confirmTotal = ArithmeticUtils.mul(data.getEndPriceStr(), String.valueOf(data.getProportion()), String.valueOf(num), 2);
        overTotal = ArithmeticUtils.min(data.getEndPriceStr(), num, String.valueOf(data.getProportion()), confirmTotal);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_deliver1);
        ButterKnife.bind(this);
        initTitlebar();
        initInfo();
    }

    private void setClick() {
        //设置增加按钮的点击
        ButtonAdd buttonAdd = new ButtonAdd();
        btn_add.setOnClickListener(buttonAdd);
        //设置减少按钮的点击
        ButtonSub buttonSub = new ButtonSub();
        btn_sub.setOnClickListener(buttonSub);
    }

    private void initInfo() {
        tv_select.setText("选择交割" + bizTypeInfo);
        advance_deliver_activity_tv_time.setText("您于" + TimeUtils.millis2String(data.getPayTime(), new SimpleDateFormat("yyyy年MM月dd日")) + "购买的猪种,将以信用额度的形式返回到您的账户中,明细如下");
        tv_edu.setText("每头交割额度");

        tv_name.setText(data.getPigName());
        tv_time.setText(TimeUtils.millis2String(data.getPayTime(), new SimpleDateFormat("yyyy-MM-dd")));
        tv_remain_count.setText(data.getRemainCount() + "");
        tv_very_edu.setText(data.getEndPriceStr());
        tv_total_edu.setText(data.getTotalPreCutPriceStr());
        //这里的比例 0<proportion<1 ，*100 , 保留小数点后面两位，向上取整
        int advancePercent = new BigDecimal(data.getProportion()).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_CEILING).intValue();
        tv_advance_deliver_percent.setText(advancePercent + "%");

        BigDecimal bigDecimal1 = new BigDecimal(data.getProportion());
        BigDecimal bigDecimal2 = new BigDecimal(1);
        // The complement of the early percent. For a proportion of 0.3, 1 − 0.3 = 0.7, times 100
        // gives 70, shown as 70%.
        int expirePercent = bigDecimal2.subtract(bigDecimal1).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_CEILING).intValue();
        advance_deliver_activity_tv_expire_percent.setText(expirePercent + "%");
        tv_buy_qishu.setText(data.getTerm() + "/" + data.getPresentTerm());

        //默认num=1
        bili = String.valueOf(data.getProportion());
        // Recomputes the displayed figures for the default count of 1, using the stored proportion
        // string bili that all later recalculations share.
        mul1 = ArithmeticUtils.mul(data.getEndPriceStr(), bili, 2);
        String min = ArithmeticUtils.min(data.getEndPriceStr(), num, bili, mul1);
        tv_before_edu.setText(mul1);
        tv_after_edu.setText(min);

        // The delivery count can never exceed what remains of the lot.
        mLastnum = data.getRemainCount();
        //设置监听
        setClick();
        // Disables focus so the keyboard never opens. The count then only changes through the
        // setText calls in ButtonAdd and ButtonSub, which trigger the watcher below.
        et_pignum.setCursorVisible(false);
        et_pignum.setFocusable(false);
        et_pignum.setFocusableInTouchMode(false);
        et_pignum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String countText = s.toString();

                // Only non-empty text is parsed. Integer.valueOf throws NumberFormatException on
                // anything that is not a plain integer.
                if (countText.length() >= 1 && !countText.equals(" ")) {
                    Integer integer = Integer.valueOf(countText);
                    if (integer != null) {
                        num = integer;
                        String s1 = String.valueOf(num);
                        confirmTotal = ArithmeticUtils.mul(data.getEndPriceStr(), bili, s1, 2);

                        tv_before_edu.setText(confirmTotal);

                        overTotal = ArithmeticUtils.min(data.getEndPriceStr(), num, bili, confirmTotal);
                        tv_after_edu.setText(overTotal);

                    }
                }
                // Clamps an over-large count. The setText re-enters this watcher with mLastnum,
                // which resets num to mLastnum and refreshes both views before the recalculation
                // below repeats them.
                if (mLastnum < num) {
                    String lastName = mLastnum + "";
                    et_pignum.setText(lastName);
                    et_pignum.setSelection(lastName.length());

                    String s1 = String.valueOf(num);
                    confirmTotal = ArithmeticUtils.mul(data.getEndPriceStr(), bili, s1, 2);
                    tv_before_edu.setText(confirmTotal);

                    overTotal = ArithmeticUtils.min(data.getEndPriceStr(), num, bili, confirmTotal);
                    Log.e("overTotal--->", overTotal);
                    tv_after_edu.setText(overTotal);
                }
            }
        });
    }

    private void initTitlebar() {
        // Sets the title with the app's main color as background and white text. The left back
        // arrow simply finishes the activity.
        initTitle("交割确认", ContextCompat.getColor(this, R.color.main_color),
                ContextCompat.getColor(this, R.color.white));
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvanceDeliverActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.advance_deliver_activity_tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.advance_deliver_activity_tv_confirm:
                // Nothing is sent until the user accepts the two-button dialog. Only
                // onCustomerListener acts; the other two callbacks do nothing.
                DialogHelper.showTwoBtnDialog(AdvanceDeliverActivity.this, "确认提前交割", "确定", new OnCustomListener() {
                    @Override
                    public void onCustomerListener(View v, int position) {
                        showLoadingDialog();
                        // The undiscounted total is the end price times the count. For example, an
                        // end price of "1200.50" and a count of 3 give "3601.50".
                        String totalEndPrice = new BigDecimal(data.getEndPriceStr()).multiply(new BigDecimal(num)).toString();
                        Log.e("传入的参数--", data.getProportion() + "\n" + num + "\n" + totalEndPrice + "\n" + confirmTotal + "\n" + overTotal + "\n" + data.getId());
                        Log.e("type的值==", String.valueOf(type));
                        // The request runs asynchronously, and its result arrives through handler
                        // at onHandleReceive, which also closes the loading dialog shown above.
                        SyncHelper.advanceDeliver(type, data.getProportion(), num, totalEndPrice, confirmTotal, overTotal, data.getId(), handler);
                    }

                    @Override
                    public void check_logistics(int layoutPosition) {

                    }

                    @Override
                    public void onConfirm(int layoutPosition) {

                    }
                });
                break;
        }
    }

    @Override
    protected void onHandleReceive(Message msg) {
        // The loading dialog is dismissed first for every message, so it closes on both success
        // and failure.
        dismissLoadingDialog();
        switch (msg.what) {
            // 成功
            case HandlerConstant.ADVANCE_DELIVER_SUCCESSFUL:
                ToastUtils.showShort("提前交割确认成功");
                // After a 500 ms delay, it broadcasts a refresh for the chicken or pig list
                // depending on type, then closes every activity except MainActivity and
                // MyPigActivity.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendBroadcast(new Intent(type == 2 ? REFRESH_MY_CHICK_ACTIVITY : REFRESH_MY_PIG_ACTIVITY));
                        MyApplication.getActivityManager().popAllActivityExcept(MainActivity.class, MyPigActivity.class);
                    }
                }, 500);
                break;
            //错误信息
            case HandlerConstant.ADVANCE_DELIVER_FAILED:
                // On failure, msg.obj carries the error text to show.
                String info = (String) msg.obj;
                ToastUtils.showShort(info);
                break;
        }
    }

    /**
     * Decrements the count but never below 1. At the floor, it rewrites "1" into the field, and
     * the watcher recomputes the totals for 1.
     */
    private class ButtonSub implements View.OnClickListener {
        private String confirm; //确定交割金额
        private String over;    //计算后删减后金额

        @Override
        public void onClick(View v) {
            // num is decremented before the check, so a press at 1 briefly makes it 0 and then
            // resets it to 1.
            num--;
            if (num < 1) {
                num = 1;
                String temp = String.valueOf(num);
                et_pignum.setText(temp);
                et_pignum.setSelection(temp.length());//设置光标位置
                ToastUtils.showShort("没有更少的可交割数量了");
            } else {
                String temp = String.valueOf(num);
                //confirmTotal
                confirmTotal = ArithmeticUtils.mul(data.getEndPriceStr(), bili, temp, 2);
                tv_before_edu.setText(confirmTotal);
                //overTotal
                overTotal = ArithmeticUtils.min(data.getEndPriceStr(), num, bili, confirmTotal);
                Log.e("overTotal....", overTotal);
                tv_after_edu.setText(overTotal);
                et_pignum.setText(temp);
                et_pignum.setSelection(temp.length());//设置光标位置
            }
        }
    }

    /**
     * Increments the count only while it is below mLastnum. At the limit, it leaves num unchanged
     * and shows a toast.
     */
    private class ButtonAdd implements View.OnClickListener {
        private String confirm; //确定交割金额
        private String over;    //计算后删减后金额

        @Override
        public void onClick(View v) {
            if (num < mLastnum) {
                num++;
                String temp = String.valueOf(num);
                //confirmTotal
                confirmTotal = ArithmeticUtils.mul(data.getEndPriceStr(), bili, temp, 2);
                tv_before_edu.setText(confirmTotal);
                //overTotal
                overTotal = ArithmeticUtils.min(data.getEndPriceStr(), num, bili, confirmTotal);
                Log.e("overTotal....", overTotal);
                tv_after_edu.setText(overTotal);
                et_pignum.setText(temp);
                et_pignum.setSelection(temp.length());//设置光标位置
            } else {
                ToastUtils.showShort("没有更多可交割数量了");
            }
        }
    }

}
