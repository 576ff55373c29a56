/*
 * Lists a user's other inviters from data handed over in the starting Intent, without any network
 * request. getIntentData pulls the MyInviterBean.DataBean stored under SECOND_INFO and keeps its
 * other-inviter list. onCreate then binds views with ButterKnife, sets up the title bar and fills
 * the list view through SecondInviteAdapter.
 */
package com.torvevik.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvevik.android.R;
import com.torvevik.android.adapter.SecondInviteAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.entity.wzy_bean.MyInviterBean;

import java.util.List;

public class SecondInviteActivity extends BaseActivity {

    /**
     * Key under which the starting Intent must carry a MyInviterBean.DataBean; without it, data is
     * null and reading its list throws a NullPointerException.
     */
    public static String SECOND_INFO = "SECOND_INFO";

    @BindView(R.id.second_invite_activity_listview)
    ListView listView;

    List<MyInviterBean.DataBean.OtherInviterListBean> datas;

    SecondInviteAdapter adapter;

    @Override
    public void getIntentData() {
        super.getIntentData();
        MyInviterBean.DataBean data = (MyInviterBean.DataBean) getIntent().getSerializableExtra(SECOND_INFO);
        datas = data.getOtherInviterList();
    }

    @Override
    protected void onHandleReceive(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_invite);
        // Must come before iniListView, which uses the listView field that this bind assigns.
        ButterKnife.bind(this);
        initTitlebar();
        iniListView();
    }

    private void iniListView() {
        adapter = new SecondInviteAdapter();
        listView.setAdapter(adapter);
        adapter.addAll(datas,true);
    }


    private void initTitlebar() {
        initTitle("我的邀请", ContextCompat.getColor(this, R.color.transparent),
                ContextCompat.getColor(this, R.color.white));
        mTitle.setBackgroundDrawable(R.drawable.shape_gradient_right);
        mTitle.setSepetatorLineVisible(false);
        //实现点击返回上一个界面
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
