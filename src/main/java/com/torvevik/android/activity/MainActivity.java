/*
 * Hosts the app's bottom-tab screen: a ViewPager of fragments (home, cart, an optional extra page,
 * me) whose tab icons and labels stay in step with the current page. On start it asks the server
 * for a version check and for the home list, and both replies come back as Messages to
 * onHandleReceive. The home list is fetched here but shown by HomeFragment, which gets the list in
 * its arguments and is told to redraw or hide its refresh indicator after each reply. Whether the
 * extra tab and page exist is read from MyApplication.isAppInReview, so page indices differ
 * between the two modes.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.base.OnCustomListener;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.constant.PigHandlerConstant;
import com.torvevik.android.entity.wzy_bean.HomePageData;
import com.torvevik.android.entity.wzy_bean.RecommendInfo;
import com.torvevik.android.fragment.CartFragment;
import com.torvevik.android.fragment.HomeFragment;
import com.torvevik.android.fragment.HomePageFragment;
import com.torvevik.android.fragment.MeFragment;
import com.torvevik.android.helper.DialogHelper;
import com.torvevik.android.server.HttpsHelper;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.entity.AppUptateBean;
import com.torvevik.android.tools.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivHome, ivCart, ivOriginality, ivPig, ivMe;
    private TextView tvHome, tvCart, tvOriginality, tvPig, tvMe;
    private LinearLayout llHome, llCart, llOriginality, llPig, llMe;
    private ViewPager viewPager;
    private List<Fragment> fragmentList;
    private HomeFragment homeFragment;
    private CartFragment cartFragment;
    private MeFragment meFragment;
    /**
     * Time of the last back press that showed the exit toast; 0 until the first press.
     */
    private long currentTime = 0;
    /**
     * Filled in place by onHandleReceive; the same object is put into HomeFragment's arguments in
     * initFragment.
     */
    private List<RecommendInfo.DataBean.RecordListBean> homeList;
    /**
     * Page number and page size for SyncHelper.getActivity; numPerPage grows by 10 on each
     * pull-to-refresh that finds a full page.
     */
    int pageNum = 1;
    int numPerPage = 50;
    int pageNum1 = 1;
    int numPerPage2 = 20;

    private HomePageData.DataBean data;

    /**
     * Every reply first closes the loading dialog opened by requestData, whether or not the case
     * below matches.
     */
    @Override
    protected void onHandleReceive(Message msg) {
        dismissLoadingDialog();
        switch (msg.what) {
            case HandlerConstant.GET_ACTIVITY_SUCCEED:
                // The list is emptied and refilled rather than reassigned, so the object handed to
                // HomeFragment is the one that changes; a null payload leaves it empty, and the
                // fragment is still refreshed.
                homeList.clear();
                ArrayList<RecommendInfo.DataBean.RecordListBean> records = (ArrayList<RecommendInfo.DataBean.RecordListBean> )msg.obj;
                if(records!=null){
                    homeList.addAll((ArrayList<RecommendInfo.DataBean.RecordListBean>) msg.obj);
                }
                refreshList();
                dismissLoadingDialog();
                break;
            case HandlerConstant.GET_ACTIVITY_FAILED:// 获取数据失败
                hideRefreshLayout();
                Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
                dismissLoadingDialog();
                break;
            case PigHandlerConstant.PIG_UPDATE_SUCCESS:
                final AppUptateBean uptateBean = (AppUptateBean) msg.obj;
                if (uptateBean.getData() != null) {
                    String isUp = uptateBean.getData().getIsUp();
                    // The values "N" and "Y" both open the same update dialog; any other value
                    // shows nothing.
                    if (isUp.equals("N")) {
                        DialogHelper.showAppUpdate(this, isUp, "有新版本更新，请升级", "升级", new OnCustomListener() {
                            @Override
                            public void onConfirm(int layoutPosition) {

                            }

                            @Override
                            public void onCustomerListener(View v, int lastPosition) {
                                // Opens the upgrade address from the reply with the VIEW action,
                                // so the system picks which app handles the link.
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(uptateBean.getData().getAndroidUpgradeAddress());
                                intent.setData(content_url);
                                startActivity(intent);
                            }

                            @Override
                            public void check_logistics(int layoutPosition) {

                            }
                        });

                    } else if (isUp.equals("Y")) {
                        DialogHelper.showAppUpdate(this, isUp, "有新版本更新，请升级", "升级", new OnCustomListener() {
                            @Override
                            public void onConfirm(int layoutPosition) {

                            }

                            @Override
                            public void onCustomerListener(View v, int lastPosition) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(uptateBean.getData().getAndroidUpgradeAddress());
                                intent.setData(content_url);
                                startActivity(intent);
                            }

                            @Override
                            public void check_logistics(int layoutPosition) {

                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initData creates the lists that initFragment puts into HomeFragment's
        // bundle. initView binds the views and pager that initFragment uses through setAdapter and
        // changeSelectPager.
        setContentView(R.layout.activity_main);
        initData();
        initView();
        initFragment();
        requestData();
    }

    private void initData() {
        fragmentList = new ArrayList<>();
        homeList = new ArrayList<>();
        // Starts the version check early; its result arrives later as PIG_UPDATE_SUCCESS.
        HttpsHelper.pigVersionUpdate(handler);
    }

    private void initView() {
        llHome = (LinearLayout) findViewById(R.id.home_page_layout);
        llCart = (LinearLayout) findViewById(R.id.cart_layout);
        llMe = (LinearLayout) findViewById(R.id.me_layout);
        ivHome = (ImageView) findViewById(R.id.home_page_iv);
        ivCart = (ImageView) findViewById(R.id.cart_iv);
        ivMe = (ImageView) findViewById(R.id.me_iv);
        tvHome = (TextView) findViewById(R.id.home_page_textview);
        tvCart = (TextView) findViewById(R.id.cart_tv);
        tvMe = (TextView) findViewById(R.id.me_tv);
        llPig = (LinearLayout) findViewById(R.id.pig_layout);
        ivPig = (ImageView) findViewById(R.id.pig_iv);
        tvPig = (TextView) findViewById(R.id.pig_tv);
        // The extra tab is shown only when the review flag equals UN_REVIEW; initFragment adds its
        // page under the same test, so tabs and pages line up.
        llPig.setVisibility(MyApplication.isAppInReview.equals(MyApplication.UN_REVIEW) ? View.VISIBLE : View.GONE);
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        // A limit of 3 on each side of the current page keeps all pages alive, even with four
        // pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("滑动位置", String.valueOf(position));
                // Swiping also moves the tab highlight, not only tapping a tab.
                changeSelectPager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        llHome.setOnClickListener(this);
        llCart.setOnClickListener(this);
        llMe.setOnClickListener(this);
        llPig.setOnClickListener(this);
    }

    private void initFragment() {
        homeFragment = new HomeFragment();
        cartFragment = new CartFragment();
        meFragment = new MeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) homeList);
        homeFragment.setArguments(bundle);
        homeFragment.setOnRefreshListener(new HomeFragment.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A list shorter than numPerPage means the last fetch returned everything, so the
                // view is only redrawn. Otherwise the page size grows and page 1 is fetched again.
                // Example: with 50 requested and 50 returned, the next refresh asks for 60; if 42
                // come back, a later refresh sees 60 > 42 and only redraws.
                if (homeList != null && numPerPage > homeList.size()) {
                    Log.e("商城数据大小--》", String.valueOf(homeList.size()));
                    refreshList();
                } else {
                    numPerPage += 10;
                    SyncHelper.getActivity(pageNum, numPerPage, handler);
                }
            }
        });
        // Page order is home, cart, then the optional page, then me; changeSelectPager and onClick
        // rely on these indices.
        fragmentList.add(homeFragment);
        fragmentList.add(cartFragment);
        if (MyApplication.isAppInReview.equals(MyApplication.UN_REVIEW)) {
            fragmentList.add(new HomePageFragment());
        }
        fragmentList.add(meFragment);
        // The adapter reads fragmentList directly, so the list must be complete before it is set.
        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        changeSelectPager(0);
    }

    private void requestData() {
        // The dialog is closed by onHandleReceive when any reply arrives.
        showLoadingDialog("");
        SyncHelper.getActivity(pageNum, numPerPage, handler);
    }

    private void refreshList() {
        if (homeFragment != null) {
            homeFragment.refreshList();
        }
    }

    private void hideRefreshLayout() {
        if (homeFragment != null) {
            homeFragment.hideRefreshLayout();
        }
    }

    /**
     * Every tab is first reset to its unselected icon and color, and then only the one at position
     * is highlighted. Example: in review mode there are three pages, so position 2 lights the me
     * tab rather than the extra tab.
     */
    private void changeSelectPager(int position) {
        tvHome.setTextColor(getResources().getColor(R.color.main_text_color));
        tvCart.setTextColor(getResources().getColor(R.color.main_text_color));
        tvMe.setTextColor(getResources().getColor(R.color.main_text_color));
        ivHome.setImageResource(R.drawable.ic_home_unselect);
        ivCart.setImageResource(R.drawable.ic_cart_unselect);
        ivMe.setImageResource(R.drawable.ic_me_unselect);
        tvPig.setTextColor(getResources().getColor(R.color.main_text_color));
        ivPig.setImageResource(R.drawable.ic_piginfo_grey);
        if (MyApplication.isAppInReview.equals(MyApplication.UN_REVIEW)) {
            if (position == 0) {
                ivHome.setImageResource(R.drawable.ic_home_select);
                tvHome.setTextColor(getResources().getColor(R.color.main_color));
            } else if (position == 1) {
                ivCart.setImageResource(R.drawable.ic_cart_select);
                tvCart.setTextColor(getResources().getColor(R.color.main_color));
            } else if (position == 2) {
                ivPig.setImageResource(R.drawable.ic_piginfo_red);
                tvPig.setTextColor(getResources().getColor(R.color.main_color));
            } else if (position == 3) {
                ivMe.setImageResource(R.drawable.ic_me_select);
                tvMe.setTextColor(getResources().getColor(R.color.main_color));
            }
        } else {
            if (position == 0) {
                ivHome.setImageResource(R.drawable.ic_home_select);
                tvHome.setTextColor(getResources().getColor(R.color.main_color));
            } else if (position == 1) {
                ivCart.setImageResource(R.drawable.ic_cart_select);
                tvCart.setTextColor(getResources().getColor(R.color.main_color));
            } else if (position == 2) {
                ivMe.setImageResource(R.drawable.ic_me_select);
                tvMe.setTextColor(getResources().getColor(R.color.main_color));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A click from an unknown view leaves position at 0 and so jumps to the home page.
        int position = 0;
        if (MyApplication.isAppInReview.equals(MyApplication.UN_REVIEW)) {
            switch (v.getId()) {
                case R.id.home_page_layout:
                    position = 0;
                    break;
                case R.id.cart_layout:
                    position = 1;
                    break;
                case R.id.pig_layout:
                    position = 2;
                    break;
                case R.id.me_layout:
                    position = 3;
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.home_page_layout:
                    position = 0;
                    break;
                case R.id.cart_layout:
                    position = 1;
                    break;
                case R.id.me_layout:
                    position = 2;
                    break;
            }
        }
        viewPager.setCurrentItem(position);
        changeSelectPager(position);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An incoming "exit" action forwards the same action to LoginChooseActivity and closes
        // this screen.
        if (intent.getAction() != null && intent.getAction().equals("exit")) {
            Intent exitIntent = new Intent(this, LoginChooseActivity.class);
            exitIntent.setAction("exit");
            startActivity(exitIntent);
            finish();
        }
    }

    /**
     * Pages come straight from fragmentList, so the count changes with the review flag.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 1000 of DateUtil.timeStamp's units of the first exits; otherwise
        // the press only records the time and shows a hint. Because currentTime starts at 0, the
        // first press shows the hint.
        if (DateUtil.timeStamp() - currentTime > 1000) {
            currentTime = DateUtil.timeStamp();
            Toast.makeText(this, "再按一次退出" + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }
}
