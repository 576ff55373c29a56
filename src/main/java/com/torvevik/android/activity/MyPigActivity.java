/*
 * Shows a two-page market screen for the business type that the launching Intent names. onCreate
 * binds the views, reads the extras, and then builds the title bar and the pager, in that order,
 * because the title text and the choice of fragments both depend on the extras. The title bar's
 * right-hand action opens AgreementActivity on the introduction URL taken from the extras. The
 * TabLayout is linked to the ViewPager, so the tab labels come from the adapter's title list.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.base.FragmentVpAdapter;
import com.torvevik.android.fragment.FirsChickFragment;
import com.torvevik.android.fragment.FirstMarketFragment;
import com.torvevik.android.fragment.SecondChickFragment;
import com.torvevik.android.fragment.SecondMarketFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPigActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.my_pig_activity_viewpager)
    ViewPager viewPager;
    FragmentVpAdapter adapter;
    @BindView(R.id.my_pig_activity_tablayout)
    TabLayout tabLayout;
    List<Fragment> fragmentList;
    List<String> tabTitleList;
    /**
     * Defaults to 0 when the extra is missing; only the value 2 changes which fragments are built.
     */
    int bizType;
    String bizTypeInfo;
    String contractIntroduce;

    @Override
    protected void onHandleReceive(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pig);
        ButterKnife.bind(this);
        // Extras are read before the title bar and pager are built, so both see bizType and
        // bizTypeInfo.
        getData();
        iniTitltebar();
        initViewPager();
    }

    private void getData() {
        bizType = getIntent().getIntExtra("bizType", 0);
        bizTypeInfo = getIntent().getStringExtra("bizTypeInfo");
        contractIntroduce = getIntent().getStringExtra("contractIntroduce");
    }


    private void initIndicatorWidth() {
        // 45 dp is converted to pixels for the current screen density and applied to both sides of
        // every tab.
        reduceMarginsInTabs(tabLayout, ConvertUtils.dp2px(45));
    }

    /**
     * A TabLayout's first child is its tab strip. Every tab view in it gets the same left and
     * right margin, so two neighbouring tabs end up 2 × marginOffset apart, for example 90 dp with
     * the 45 dp used above. Tabs whose layout params carry no margins are left untouched, and a
     * first child that is not a ViewGroup makes the call do nothing.
     */
    public void reduceMarginsInTabs(TabLayout tabLayout, int marginOffset) {

        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            for (int i = 0; i < ((ViewGroup) tabStrip).getChildCount(); i++) {
                View tabView = tabStripGroup.getChildAt(i);
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).leftMargin = marginOffset;
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).rightMargin = marginOffset;
                }
            }
            // The margins are changed in place on the existing layout params, so a new layout pass
            // is needed before they show.
            tabLayout.requestLayout();
        }
    }

    private void iniTitltebar() {
        initTitle("我的" + bizTypeInfo, ContextCompat.getColor(this, R.color.transparent), ContextCompat.getColor(this, R.color.white));
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setSepetatorLineVisible(false);
        // The right-hand text opens AgreementActivity with its own label as the title, the MY_PIG
        // origin marker, and contractIntroduce as the page URL.
        mTitle.setTv_Right(bizTypeInfo + "介绍", ContextCompat.getColor(this, R.color.white), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyPigActivity.this, AgreementActivity.class);
                intent.putExtra(AgreementActivity.TITLE, bizTypeInfo + "介绍");
                intent.putExtra(AgreementActivity.FROM, AgreementActivity.MY_PIG);
                String url = contractIntroduce;
                intent.putExtra(AgreementActivity.URL, url);
                startActivity(intent);
            }
        });
    }


    public void initViewPager() {
        fragmentList = new ArrayList<>();
        tabTitleList = new ArrayList<>();
        tabLayout.setOnTabSelectedListener(this);
        Fragment firstMarketFragment = bizType == 2 ? new FirsChickFragment() : new FirstMarketFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("bizType", bizType);
        bundle1.putString("bizTypeInfo", bizTypeInfo);
        // The chick type (bizType 2) gets the chick fragments. Only the first fragment receives
        // bizType and bizTypeInfo; the second gets no arguments.
        firstMarketFragment.setArguments(bundle1);
        Fragment secondMarketFragment = bizType == 2 ? new SecondChickFragment() : new SecondMarketFragment();
        // fragmentList and tabTitleList are parallel: the title at index i labels the page at
        // index i, so entries must be added to both in the same order.
        fragmentList.add(firstMarketFragment);
        fragmentList.add(secondMarketFragment);
        tabTitleList.add("一级市场");
        tabTitleList.add("二级变售市场");
        // With two pages, a limit of 2 keeps both fragments alive, so neither is recreated when
        // the user swipes back and forth.
        viewPager.setOffscreenPageLimit(2);
        adapter = new FragmentVpAdapter(getSupportFragmentManager(), fragmentList, tabTitleList);
        viewPager.setAdapter(adapter);
        // Called after the adapter is set, so the tabs are created from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
