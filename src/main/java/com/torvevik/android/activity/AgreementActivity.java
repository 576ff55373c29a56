/*
 * Shows an agreement web page inside a frame and, for some entry points, a bottom bar where the
 * user must tick a checkbox before continuing. The FROM extra read in getIntentData decides
 * everything: TRUSTEESHIP asks SyncHelper for the agreement link and loads it when the handler
 * reply arrives, the other listed sources load the URL extra directly, and confirming moves on
 * only for TRUSTEESHIP and ADVANCE_DELIVER. onCreate binds the views before initView and initData,
 * so the bound fields exist when those methods touch them.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.base.WebBaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.CounselorAgreement;
import com.torvevik.android.entity.PigSpecies;
import com.torvevik.android.server.SyncHelper;

public class AgreementActivity extends WebBaseActivity {

    /**
     * Keys for the extras this screen reads from its starting intent.
     */
    public static String FROM = "from";//来自
    public static String URL = "url";
    public static String TITLE = "title";

    /**
     * Accepted values of the FROM extra; each one selects how the page is loaded and whether the
     * bottom bar stays visible.
     */
    public static String TRUSTEESHIP = "TRUSTEESHIP";
    public static String REGISTER = "REGISTER";
    public static String MY_PIG = "MY_PIG";
    public static String MY_CHICK = "MY_CHICK";

    public static String CERTIFICATION ="CERTIFICATION";
    public static String ADVANCE_DELIVER = "ADVANCE_DELIVER";//提前出栏
    public static String DELIVE_RECORD = "DELIVE_RECORD";//出栏记录

    String from;//来自哪个页面
    String url;
    String bizTypeInfo = "";
    String title;
    /**
     * Read from the "type" extra and passed on unchanged to AdvanceDeliverActivity.
     */
    int type;
    @BindView(R.id.agreement_activity_fl_web_content)
    FrameLayout flWebContent;
    @BindView(R.id.agreement_activity_checkbox)
    CheckBox checkBox;
    @BindView(R.id.agreement_activity_ll_check)
    LinearLayout llCheck;
    @BindView(R.id.agreement_activity_tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.agreement_activity_ll_bottom)
    LinearLayout llBottom;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case HandlerConstant.GET_COUNSELOR_AGREEMENT_URL_SUCCESSFUL:
                //获取托管协议链接成功
                CounselorAgreement data = (CounselorAgreement) msg.obj;
                // A reply without an agreement link loads nothing, leaving the web area empty.
                if (data.getData().getAgreement() != null) {
                    initAgentWeb(flWebContent, data.getData().getAgreement());
                }
                break;
            case HandlerConstant.GET_COUNSELOR_AGREEMENT_URL_FAILED:
                ToastUtils.showShort("获取协议失败");
                break;
            // This code opens the login screen and leaves this screen in the back stack.
            case 301:
                startActivity(new Intent(this,MyLoginActivity.class));
                break;
        }
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        from = getIntent().getStringExtra(FROM);
        url = getIntent().getStringExtra(URL);
        // A missing URL extra becomes an empty string, so initAgentWeb always receives a non-null
        // value.
        if (url == null){
            url = "";
        }
        title = getIntent().getStringExtra(TITLE);
        // Defaults to 0 when the caller did not supply a type.
        type = getIntent().getIntExtra("type",0);
        bizTypeInfo = getIntent().getStringExtra("bizTypeInfo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        initTitlebar();
        initView();
        initData();
    }

    private void initData() {
        // from must already be set by getIntentData; a value not listed here loads no page at all.
        if (from.equals(TRUSTEESHIP)) {
            SyncHelper.getCounselorAgreementUrl(handler);
        } else if(from.equals(CERTIFICATION)){
            initAgentWeb(flWebContent,url);
        }else if(from.equals(ADVANCE_DELIVER)){
            initAgentWeb(flWebContent,url);
        }else if(from.equals(REGISTER)){
            initAgentWeb(flWebContent,url);
        }else if (from.equals(MY_PIG)){
            initAgentWeb(flWebContent,url);
        }else if (from.equals(DELIVE_RECORD)){
            initAgentWeb(flWebContent,url);
        }else if (from.equals(MY_CHICK)){
            initAgentWeb(flWebContent,url);
        }
    }

    /**
     * Only TRUSTEESHIP, ADVANCE_DELIVER and unlisted sources keep the checkbox and confirm bar;
     * the read-only sources here hide it.
     */
    private void initView() {
        if (from.equals(REGISTER)){
            llBottom.setVisibility(View.GONE);
        }else if(from.equals(CERTIFICATION)){
            llBottom.setVisibility(View.GONE);
        }else if (from.equals(MY_PIG)){
            llBottom.setVisibility(View.GONE);
        }else if (from.equals(DELIVE_RECORD)){
            llBottom.setVisibility(View.GONE);
        }else if (from.equals(MY_CHICK)){
            llBottom.setVisibility(View.GONE);
        }
    }

    private void initTitlebar() {
        initTitle(title, ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white));
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setSepetatorLineVisible(false);
    }

    @OnClick({R.id.agreement_activity_ll_check, R.id.agreement_activity_tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreement_activity_ll_check:
                // The whole row toggles the checkbox, so tapping its label works the same as
                // tapping the box.
                checkBox.setChecked(!checkBox.isChecked());
                break;
            case R.id.agreement_activity_tv_confirm:
                // Confirm is blocked until the box is ticked; once ticked, sources other than the
                // two below do nothing.
                if (!checkBox.isChecked()) {
                    ToastUtils.showShort("请先阅读并已同意此份协议");
                } else {
                    if (from.equals(TRUSTEESHIP)) {
                        //跳往选择托管地址页面
                        Intent intent = new Intent(this, AddressManageActivity.class);
                        // The int 3 tells AddressManageActivity the user came from the trusteeship
                        // flow.
                        intent.putExtra("from", 3);//说明从托管页面过来的
                        startActivity(intent);
                    }else if(from.equals(ADVANCE_DELIVER)){
                        Intent intent = new Intent(this,AdvanceDeliverActivity.class);
                        // The pig data, type and bizTypeInfo are copied from this screen's own
                        // intent to the next one.
                        PigSpecies.DataBean pig_data  = (PigSpecies.DataBean)getIntent().getSerializableExtra("pig_data");
                        intent.putExtra(AdvanceDeliverActivity.PIG_DATA,pig_data);
                        intent.putExtra("type",type);
                        intent.putExtra("bizTypeInfo",bizTypeInfo);
                        startActivity(intent);
                    }
                }
                break;
        }
    }
}
