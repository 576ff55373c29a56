/*
 * Fetches the trusteeship application conditions on start, shows the returned text and contact
 * phone, and enables the apply button only when the reply allows applying. A loading dialog opens
 * before the SyncHelper request and is dismissed by whichever handler message comes back. Tapping
 * apply leads to real-name verification when the user is not yet verified, otherwise to
 * AgreementActivity with TRUSTEESHIP, which carries the flow on. Tapping the phone text opens a
 * dial dialog with the number from the latest reply.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.wzy_bean.zixunBean;
import com.torvevik.android.helper.DialogHelper;
import com.torvevik.android.server.SyncHelper;

public class ApplyConditionActivity extends BaseActivity {

    @BindView(R.id.apply_condition_activity_tv_next_total_money)
    TextView tvNextTotalMoney;
    @BindView(R.id.trusteeship_activity_tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_apply_condition)
    ImageView iv_apply_condition;
    /**
     * Filled from a successful reply and read whenever the phone text is tapped.
     */
    private String babrriPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_condition);
        ButterKnife.bind(this);
        initTitlebar();
        initData();
        // The listener reads babrriPhone at tap time, so it always dials the most recently
        // received number.
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.showDial(ApplyConditionActivity.this,babrriPhone);
            }
        });
    }

    private void initData() {
        showLoadingDialog();
        SyncHelper.getApplyCondition(this, handler);
    }

    private void initTitlebar() {
        initTitle("申请条件", ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white));
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onHandleReceive(Message msg) {
        // Dismissed before the switch, so the dialog closes for every message, including the login
        // code and unknown codes.
        dismissLoadingDialog();
        switch (msg.what) {
            // This code shows a not-logged-in toast and opens the login screen.
            case 301:
                ToastUtils.showShort("未登录");
                startActivity(new Intent(this,MyLoginActivity.class));
                break;
            case HandlerConstant.GET_APPLY_CONDITION_SUCCESSFUL:
                Log.e("獲取的結果---》", String.valueOf(msg.obj));
                zixunBean bean = (zixunBean) msg.obj;
                // Only return code "0000" updates the screen; any other code leaves the default
                // layout with no message.
                if (bean.getReturnCode().equals("0000")) {
                    zixunBean.DataBean dataBean = bean.getData();
                    babrriPhone = dataBean.getBabrriPhone();
                    String content = dataBean.getContent();
                    // Per the reply: 1 means the user may apply, 0 means not; isRealName uses 1
                    // for verified and 0 for not.
                    int isCanApply = dataBean.getIsCanApply();//是否能申请 1:可申请，0：不可申请
                    // Declared final so the click listener below can capture it.
                    final int isRealName = dataBean.getIsRealName();//是否实名 1:是，0：否
                    tvNextTotalMoney.setText(content);
                    tv_phone.setText(babrriPhone);
                    // Only exactly 0 disables the button; any other value, such as 1, takes the
                    // enabled branch.
                    if(isCanApply == 0){
                        tvApply.setBackgroundResource(R.color.grey);
                        iv_apply_condition.setImageResource(R.drawable.ic_un_check);
                        tvApply.setEnabled(false);
                    }else {
                        tvApply.setEnabled(true);
                        tvApply.setBackgroundResource(R.drawable.btn_press_main_color_no_r);
                        iv_apply_condition.setImageResource(R.drawable.ic_contented);
                        // Each successful reply installs a new listener, replacing the previous
                        // one, so the verification check uses the latest isRealName.
                        tvApply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An unverified user is sent to VerifiedActivity, which is told
                                // the request came from this screen.
                                if (isRealName == 0) {//未实名
                                    Intent intent = new Intent(ApplyConditionActivity.this, VerifiedActivity.class);
                                    intent.putExtra(VerifiedActivity.FROM, VerifiedActivity.FROM_APPLY_CONDITION_ACTIVITY);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(ApplyConditionActivity.this, AgreementActivity.class);
                                    intent.putExtra(AgreementActivity.FROM, AgreementActivity.TRUSTEESHIP);
                                    intent.putExtra(AgreementActivity.TITLE, "托管养殖师协议");
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
                break;
            case HandlerConstant.GET_APPLY_CONDITION_FAILED:
                dismissLoadingDialog();
                ToastUtils.showShort("获取条件失败");
                break;
        }
    }
}
