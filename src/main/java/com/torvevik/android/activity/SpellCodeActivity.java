/*
 * Account-management screen with a title bar whose back arrow finishes the activity, and an
 * invite-code row that opens BindingInviteCodeActivity. ButterKnife.bind runs after setContentView
 * so that the annotated field and the @OnClick method can find their views.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;

public class SpellCodeActivity extends BaseActivity {

    @BindView(R.id.account_activity_ll_invite_code)
    LinearLayout ll_invite_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spell_code);
        ButterKnife.bind(this);
        initTitlebar();
    }

    private void initTitlebar() {
        initTitle("账号管理", ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.white));
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Only the invite-code row id is bound to this method, so the switch needs just that one case.
     */
    @OnClick({R.id.account_activity_ll_invite_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_activity_ll_invite_code:
                startActivity(new Intent(this, BindingInviteCodeActivity.class));
                break;
        }
    }

    @Override
    protected void onHandleReceive(Message msg) {

    }
}
