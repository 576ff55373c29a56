/*
 * Invoice form where the user picks a personal or company invoice. After ButterKnife binds the
 * views, onCreate sets up the title bar and clicks the personal row itself, so the screen opens
 * with personal selected and the tax code row hidden. onClick keeps the two check icons exclusive
 * and shows the tax code row only for the company choice.
 */
package com.torvevik.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;

/**
 * 发票填写界面
 */
public class InvoiceActivity extends BaseActivity {

    @BindView(R.id.invoice_activity_ll_personal)
    LinearLayout llPersonal;
    @BindView(R.id.invoice_activity_ll_company)
    LinearLayout llCompany;
    @BindView(R.id.invoice_activity_ll_invoice_title)
    LinearLayout llInvoiceTitle;
    @BindView(R.id.invoice_activity_ll_tax_code)
    LinearLayout llTaxCode;
    @BindView(R.id.invoice_activity_et_invoice_title)
    EditText etInvoiceTitle;
    @BindView(R.id.invoice_activity_et_tax_code)
    EditText etTaxCode;
    @BindView(R.id.invoice_activity_iv_personal)
    ImageView ivPersonal;
    @BindView(R.id.invoice_activity_iv_company)
    ImageView ivCompany;

    @Override
    protected void onHandleReceive(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        // bind must follow setContentView, since it looks the annotated views up in the inflated
        // layout. It must also precede performClick, which relies on llPersonal and the click
        // listener that bind installs.
        ButterKnife.bind(this);
        initIntentData();
        initTitlebar();
        // performClick goes through the bound click listener into onClick, which selects personal
        // as the default.
        llPersonal.performClick();
    }

    private void initIntentData() {

    }

    private void initTitlebar() {
        initTitle("发票填写", ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white));
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitle.setTv_Right("确定", ContextCompat.getColor(this, R.color.white), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @OnClick({R.id.invoice_activity_ll_personal, R.id.invoice_activity_ll_company})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invoice_activity_ll_personal:
                // Both icons are reset before the chosen one is checked, so only the tapped row
                // shows the red check, whichever row was selected before.
                ivPersonal.setImageResource(R.drawable.ic_uncheck_gray);
                ivCompany.setImageResource(R.drawable.ic_uncheck_gray);
                ivPersonal.setImageResource(R.drawable.ic_check_red);
                // The tax code row is hidden for the personal choice and shown for the company
                // one; the invoice title row stays visible either way.
                llTaxCode.setVisibility(View.GONE);
                break;
            case R.id.invoice_activity_ll_company:
                ivPersonal.setImageResource(R.drawable.ic_uncheck_gray);
                ivCompany.setImageResource(R.drawable.ic_uncheck_gray);
                ivCompany.setImageResource(R.drawable.ic_check_red);
                llTaxCode.setVisibility(View.VISIBLE);
                break;
        }
    }
}
