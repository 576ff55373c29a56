/*
 * Shows an electronic contract in an embedded web view and leads on to payment. init reads the
 * contract type and two text extras, then loads a contract page whose address is built from two
 * values in SPUtils storage. onViewClicked handles three views: the left title area closes the
 * screen, the checkbox row toggles isChecked and its icon, and the confirm button either forwards
 * the three extras to PigPayActivity or shows a toast, depending on isChecked.
 */
package com.torvevik.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.base.WebBaseActivity;
import com.torvevik.android.view.XiJuTextView;

public class PigAgreementActivity extends WebBaseActivity {

    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.xjtv_title_text)
    XiJuTextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.agreement_activity_fl_web_content)
    FrameLayout flWebContent;
//立即支付
    @BindView(R.id.agreement_activity_tv_confirm)
    XiJuTextView agreementActivityTvConfirm;
    @BindView(R.id.cb_pigment)
    Button cbPigment;
    @BindView(R.id.fl_pigment_cb)
    LinearLayout flPigment;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    /**
     * Refers to the same object as this and serves as the Intent's context in onViewClicked.
     */
    private Activity activity;
    /**
     * Starts false and flips on each tap of the checkbox row; the confirm button reads it to
     * decide what to do.
     */
    private boolean isChecked;
    /**
     * type, bizTypeInfo and contractIntroduce are read from the Intent in init and passed on to
     * PigPayActivity unchanged.
     */
    int type = 0;

    String bizTypeInfo = "";
    //简介
    String contractIntroduce = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pig_agreement);
        // Binding must come before init, which writes to tvTitle and ivTitleRight.
        ButterKnife.bind(this);
        activity = this;
        init();


    }

    /**
     * The contract address is the stored CHICK_CONTRACTIMG value with an A_purchaseQuantity
     * parameter from CHICKSEED_NUM appended after "&", so the stored value is expected to already
     * carry a query part.
     */
    private void init() {
        tvTitle.setText("电子合同");
        ivTitleRight.setVisibility(View.INVISIBLE);
        //合同类型
         type = getIntent().getIntExtra("type", 0);
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // initial values.
        bizTypeInfo = getIntent().getStringExtra("bizTypeInfo");
        contractIntroduce = getIntent().getStringExtra("contractIntroduce");
        Log.e("合同类型---", String.valueOf(type));
        //鸡苗合同地址
        initAgentWeb(flWebContent,SPUtils.getInstance().getString("CHICK_CONTRACTIMG")+"&A_purchaseQuantity="+ SPUtils.getInstance().getString("CHICKSEED_NUM"));

    }

    @Override
    protected void onHandleReceive(Message msg) {

    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.agreement_activity_tv_confirm, R.id.fl_pigment_cb,R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.agreement_activity_tv_confirm:
                // While isChecked is false, which is its initial value, confirm closes this screen
                // and starts PigPayActivity. While it is true, only the toast is shown and the
                // screen stays open.
                if (!isChecked) {
                    finish();
                    // finish only marks this activity to close, so it can still start the next
                    // screen afterwards.
                    Intent intent = new Intent(activity, PigPayActivity.class);
                    intent.putExtra("type",type);
                    intent.putExtra("bizTypeInfo",bizTypeInfo);
                    intent.putExtra("contractIntroduce",contractIntroduce);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("请点击同意合同");

                }
                break;
            case R.id.fl_pigment_cb:
                // Each tap swaps the button background between ic_check and ic_check_unselect and
                // inverts isChecked.
                if (isChecked) {
                    cbPigment.setBackground(getResources().getDrawable(R.drawable.ic_check));
                    isChecked = false;
                } else {
                    cbPigment.setBackground(getResources().getDrawable(R.drawable.ic_check_unselect));
                    isChecked = true;

                }

                break;

        }
    }
}
