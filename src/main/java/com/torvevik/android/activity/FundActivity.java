/*
 * Shows the user's avatar, nickname and balance, with four tabbed pages of fund records under
 * them. onResume asks for user details each time, and the first GET_MY_INFO_SUCCEED reply stores
 * the details and builds the ViewPager and tab margins. Later replies only refresh the header. The
 * withdraw button stays inactive until the details are stored, and then it sends a certification
 * request with the balance string. A 301 reply starts one automatic re-login from cached
 * credentials, and a successful re-login fetches the details again.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.base.FragmentVpAdapter;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.User;
import com.torvevik.android.entity.wzy_bean.UserDetail;
import com.torvevik.android.fragment.MyCommissionFragment;
import com.torvevik.android.fragment.StoreConsumeFragment;
import com.torvevik.android.fragment.WithdrawInfoFragment;
import com.torvevik.android.fragment.RefundInfoFragment;
import com.torvevik.android.helper.ImageLoaderHelper;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;

import java.util.ArrayList;
import java.util.List;

public class FundActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.fund_activity_iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.fund_activity_tv_name)
    TextView tvName;
    @BindView(R.id.fund_activity_tv_money)
    TextView tvMoney;
    @BindView(R.id.fund_activity_tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.fund_activity_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.fund_activity_viewpager)
    ViewPager viewPager;
    List<Fragment> fragmentList;
    List<String> tabTitleList;
    FragmentVpAdapter adapter;
    User user;
    /**
     * Stays null until the first successful info reply. It then guards both the withdraw click and
     * the one-time pager setup.
     */
    private UserDetail userDetail;

    /**
     * Allows only one automatic re-login attempt for each instance of this screen.
     */
    boolean isLogin = true;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case 0://重新登录成功
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录成功", Toast.LENGTH_SHORT).show();

                // After a re-login the user data is requested again. The info reply then fills the
                // header, and on a first load it also builds the pager.
                SyncHelper.getMyInfo(handler);
                SyncHelper.getAddress(handler);
                break;
            case 1://重新登录失败
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, MyLoginActivity.class);
                intent.setAction("relogin");
                startActivity(intent);
                break;
            case 2://用户不存在
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent1= new Intent(this, MyLoginActivity.class);
                intent1.setAction("relogin");
                startActivity(intent1);
                break;
            case HandlerConstant.GET_MY_INFO_SUCCEED://获取用户信息成功
                UserDetail userDetail = (UserDetail) msg.obj;
                ImageLoaderHelper.showAvatar(ivAvatar, userDetail.getImg(), 20, 20);
                tvName.setText(userDetail.getNickName());
                // getUserMoney is divided by 100 to get two decimals, so 12345 becomes "123.45".
                // This value is only logged.
                Double money= userDetail.getUserMoney()/100.0;
                String userMoneyStr =userDetail.getUserMoneyStr();
                String result = String.format("%.2f", money);
                Log.e("Money ",result);
                // The header shows the server's ready-made money string, not the value worked out
                // above.
                tvMoney.setText(userMoneyStr);

                    // onResume asks for details on every return, so without this check the pager
                    // and fragments would be rebuilt each time.
                    if (this.userDetail == null) {
                        this.userDetail = userDetail;
                        initViewPager();
                        initIndicatorWidth();
                    }
                break;
            // The order is: the cached UID goes to authorizeLogin, otherwise the stored telephone
            // and password go to login, otherwise the login screen opens with action "login".
            case 301://用户未登录
                dismissLoadingDialog();
                if (isLogin) {
                    isLogin = false;
                    if (!CacheUtil.getString(this, "UID", "").equals("")) {
                        SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
                    }
                    else if (!CacheUtil.getString(this, "TELEPHONE", "").equals("") && !CacheUtil.getString(this, "PASSWD", "").equals("")) {
                        ToastUtils.showShort("用户未登录，正在重新登录");
                        showLoadingDialog("重新登录中...");
                        SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""), CacheUtil.getString(this, "PASSWD", ""), handler);
                        break;
                    }
                    else {
                        Intent i = new Intent(this, MyLoginActivity.class);
                        i.setAction("login");
                        startActivity(i);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund);
        initView();
        initTitlebar();
        certification();
    }

    private void certification() {
        tvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用户信息尚未加载
                if (userDetail == null) {
                    return;
                }
                String blance=userDetail.getUserMoneyStr();
                // If no USER_ID is cached, the request uses -1.
                int USER_ID = CacheUtil.getInt(FundActivity.this, "USER_ID", -1);
                SyncHelper.certification(FundActivity.this, USER_ID, handler,blance);
            }
        });
    }

    private void initIndicatorWidth() {
        // An 8 dp margin is turned into pixels for the current screen density.
        reduceMarginsInTabs(tabLayout, ConvertUtils.dp2px(8));
    }

    /**
     * 把tabLayout中每个Item的左右边距设为marginOffset
     *
     * @param tabLayout
     * @param marginOffset
     */
    public void reduceMarginsInTabs(TabLayout tabLayout, int marginOffset) {
        // The first child of the TabLayout is taken to be the strip that holds one view for each
        // tab. Tabs whose layout params are not MarginLayoutParams keep their margins.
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
            // Changing the params in place does not start a new layout pass, so one is requested
            // here.
            tabLayout.requestLayout();
        }
    }


    /**
     * This runs once, after the first details arrive, because the withdraw and refund fragments
     * are created with that userDetail.
     */
    private void initViewPager() {
        fragmentList = new ArrayList<>();
        tabTitleList = new ArrayList<>();
        tabLayout.setOnTabSelectedListener(this);
        StoreConsumeFragment storeConsumeFragment = StoreConsumeFragment.newInstance();
        MyCommissionFragment myCommissionFragment = MyCommissionFragment.newInstance();
        WithdrawInfoFragment withdrawInfoFragment = WithdrawInfoFragment.newInstance(userDetail);
        RefundInfoFragment refundInfoFragment = RefundInfoFragment.newInstance(userDetail);

        fragmentList.add(storeConsumeFragment);
        fragmentList.add(myCommissionFragment);
        fragmentList.add(withdrawInfoFragment);
        fragmentList.add(refundInfoFragment);

        tabTitleList.add("商城消费");
        tabTitleList.add("我的佣金");
        tabTitleList.add("提现明细");
        tabTitleList.add("退款明细");
        // With four pages, a limit of 4 keeps all of them alive while swiping.
        viewPager.setOffscreenPageLimit(4);
        adapter = new FragmentVpAdapter(getSupportFragmentManager(), fragmentList, tabTitleList);

        viewPager.setAdapter(adapter);
        // Tabs are created from the adapter's titles at this point. The margin change is applied
        // after this, once the tab views exist.
        tabLayout.setupWithViewPager(viewPager);

    }

    private void initTitlebar() {

        initTitle("我的资金",
                ContextCompat.getColor(this, R.color.main_color),
                ContextCompat.getColor(this, R.color.white));
        // The left title-bar arrow closes the screen.
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // This binds the @BindView fields. It must run after setContentView, and before any field
        // is used.
        ButterKnife.bind(this);
    }

    /**
     * The tab callbacks do nothing, and paging is left to setupWithViewPager.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is reloaded on every return to the screen, for example after a withdrawal
        // elsewhere. The first load also triggers the pager setup.
        SyncHelper.getMyInfo(handler);
    }


}
