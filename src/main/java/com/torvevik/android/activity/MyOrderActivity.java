/*
 * Shows the signed-in user's orders on five swipeable pages under a tab strip, with a marker line
 * that slides to the selected tab. Order data is requested through SyncHelper1 and SyncHelper, and
 * every result comes back as a Message code handled in onHandleReceive. The records live in
 * orderList1, the list instance placed in every OrderFragment's argument bundle; the handler
 * clears and refills it, or removes a row from it, and then calls refreshList on the fragments.
 * Button callbacks from each page use their groupPosition as an index into orderList1 to open
 * another screen or start a request. On a not-logged-in reply the screen makes one automatic
 * re-login attempt from cached credentials.
 */
package com.torvevik.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.OrderGroupItem;
import com.torvevik.android.entity.wzy_bean.NewOrderItem;
import com.torvevik.android.entity.wzy_bean.NewOrderListInfo;
import com.torvevik.android.entity.wzy_bean.PayMessageInfo;
import com.torvevik.android.fragment.OrderFragment;
import com.torvevik.android.helper.RefreshHelper;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.SyncHelper1;
import com.torvevik.android.server.entity.ReceiptCommentInfo;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.CaleUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.view.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 *
 */
@SuppressWarnings("ALL")
public class MyOrderActivity extends BaseActivity implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener {
    private static final int REFRESH = 1;
    //返回布局
    private LinearLayout backLayout;
    //订单条目
    private TextView orderAllTextView;
    private TextView orderWaitForPayTextView;
    private TextView orderHasPayTextView;
    private TextView orderWaitForEvaluateTextView;
    private TextView tvOrderWaitForSend;
    /**
     * Marker under the selected tab; initView sets it to one tab's width, and
     * showMoveMarkLineAnimation slides it between tabs.
     */
    private View markLine;
    //ViewPager
    private ViewPager viewPager;
    //Fragment相关
    private ArrayList<Fragment> fragmentList;
    private OrderFragment orderAllFragment;
    private OrderFragment orderWaitForPayFragment;
    private OrderFragment orderHasPayFragment;
    private OrderFragment orderWaitForEvaluateFragment;
    private OrderFragment orderWaitForTakeFragment;
    /**
     * Pixel width of the "all" tab, read after the first layout pass and 0 before it. Every tab's
     * offset is taken as tabWidth * index, so all tabs are treated as this width.
     */
    private int tabWidth;
    //上一个选择的位置
    private int currentPosition;
    /**
     * Lets code 301 start an automatic re-login only once per activity instance, because nothing
     * in this class sets it back to true.
     */
    private boolean isLogin = true;
    /**
     * pageNum stays 1, so each request reloads from the first page; a pull-to-refresh enlarges
     * numPerPage instead (20, then 30, then 40 ...).
     */
    private int pageNum = 1;
    private int numPerPage = 20;
    //要显示哪种类型的订单
    private int state = -1;
    /**
     * Order groups from SyncHelper.getOrderGroup. It is used to find the OrderGroupItem handed to
     * the comment screen, and code 134 removes a row from it.
     */
    private ArrayList<OrderGroupItem> orderList;
    /**
     * Records from NEW_ORDERLIST_SUCCED. The same instance goes into all five fragment bundles, so
     * it must be cleared and refilled in place; assigning a new list would leave the bundles
     * holding the old one.
     */
    private ArrayList<NewOrderListInfo.DataBean.RecordListBean> orderList1;
    /**
     * Initial page index from the "type" extra (default 0). It selects both the first pager page
     * and the first highlighted tab.
     */
    private int type;
    private AlertDialog dialog;
    //取消订单button
    private Button asureDeleteButton;
    private Button cancelDeleteButton;
    /**
     * Static, so the field is shared by every instance of this activity. onDestroy clears it only
     * when it still holds this instance's layout, so a newer instance's layout is left in place.
     */
    public static VpSwipeRefreshLayout vpSwipeRefreshLayout;

    @Override
    protected void onHandleReceive(Message msg) {
        // Every incoming message, whatever its code, first stops the pull-to-refresh spinner.
        RefreshHelper.changeRefreshLayoutState(vpSwipeRefreshLayout, false);
        switch (msg.what) {
            // Codes 0 and LOGIN_THIRD_PART_SUCCESSFUL mean a re-login worked. The order list is
            // then requested again with the current paging values.
            case 0:
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "重新登录成功",
                        Toast.LENGTH_SHORT).show();
                SyncHelper1.getOrderList(pageNum, numPerPage, state, handler, 0);
                break;
            case HandlerConstant.GET_ORDER_GROUP_SUCCEED:
                //获取订单列表成功
                dismissLoadingDialog();
                // Contents are replaced rather than the field reassigned, so other holders of this
                // list keep seeing the same object.
                orderList.clear();
                orderList.addAll((ArrayList<OrderGroupItem>) msg.obj);
                refreshData();
                break;
            case HandlerConstant.GET_ORDER_GROUP_FAILED:
                //获取订单失败
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "获取订单失败",
                        Toast.LENGTH_SHORT).show();
                break;
            // Removes the row at msg.arg1 from orderList, then redraws all five pages through
            // refreshFragment, which does no null checks.
            case 134:
                //取消订单成功
                orderList.remove(msg.arg1);
                refreshFragment();
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "取消订单成功",
                        Toast.LENGTH_SHORT).show();
                break;
            case 135:
                //取消订单失败
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "取消订单失败",
                        Toast.LENGTH_SHORT).show();
                break;
            case 136:
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "订单id错误",
                        Toast.LENGTH_SHORT).show();
                break;
            case 130:
                //确认收货成功
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "确认收货成功",
                        Toast.LENGTH_SHORT).show();
                break;
            case 131:
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "确认收货失败",
                        Toast.LENGTH_SHORT).show();
                break;
            case 1:
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "重新登录失败",
                        Toast.LENGTH_SHORT).show();
                // The relogin failure codes send the user to the login screen with the "relogin"
                // action. The no-credentials branch below uses "login" instead.
                Intent intent1 = new Intent(MyOrderActivity.this, MyLoginActivity.class);
                intent1.setAction("relogin");
                startActivity(intent1);
                break;
            case 2:
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "重新登录失败",
                        Toast.LENGTH_SHORT).show();
                Intent intent2 = new Intent(MyOrderActivity.this, MyLoginActivity.class);
                intent2.setAction("relogin");
                startActivity(intent2);
                break;
            // Code 301 means the user is not logged in. Cached credentials are tried in this
            // order: a stored UID through authorizeLogin, then a stored TELEPHONE and PASSWD pair
            // through login with a progress dialog. If neither is stored, the login screen opens
            // with the "login" action.
            case 301:
                dismissLoadingDialog();
                // After the first 301, later 301 replies only close the loading dialog and start
                // no further login attempts.
                if (isLogin) {
                    isLogin = false;
                    if (!CacheUtil.getString(MyOrderActivity.this,
                            "UID", "").equals("")) {
                        SyncHelper.authorizeLogin(MyOrderActivity.this,
                                CacheUtil.getString(MyOrderActivity.this,
                                        "UID", ""), handler);
                    } else if (!CacheUtil.getString(MyOrderActivity.this,
                            "TELEPHONE", "").equals("") &&
                            !CacheUtil.getString(MyOrderActivity.this,
                                    "PASSWD", "").equals("")) {
                        Toast.makeText(MyOrderActivity.this, "用户未登录，正在重新登录",
                                Toast.LENGTH_SHORT).show();
                        showLoadingDialog("重新登录中...");
                        SyncHelper.login(MyOrderActivity.this,
                                CacheUtil.getString(MyOrderActivity.this,
                                        "TELEPHONE", ""),
                                CacheUtil.getString(MyOrderActivity.this,
                                        "PASSWD", ""), handler);
                    } else {
                        Intent intent = new Intent(MyOrderActivity.this, MyLoginActivity.class);
                        intent.setAction("login");
                        startActivity(intent);
                    }
                }
                break;
            // Codes 66 to 80 each close the loading dialog; all except 66 and 71 also show a short
            // error toast.
            case 66:
                dismissLoadingDialog();
                break;
            case 67:
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "用户未登录",
                        Toast.LENGTH_SHORT).show();
                break;
            case 68:
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "优惠券错误",
                        Toast.LENGTH_SHORT).show();
                break;
            case 69:
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "商品已下架",
                        Toast.LENGTH_SHORT).show();
                break;
            case 70:
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "支付错误",
                        Toast.LENGTH_SHORT).show();
                break;
            case 71:
                dismissLoadingDialog();
                break;
            case 72:
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "支付信息错误",
                        Toast.LENGTH_SHORT).show();
                break;
            case 73:
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "商品不存在",
                        Toast.LENGTH_SHORT).show();
                break;
            case 80:
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "未知错误",
                        Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.GET_ORDER_GROUP_COMMENT_ID_SUCCEED:
                //获取订单评价id成功
                dismissLoadingDialog();
                // msg.arg1 is the row position passed to getOrderGroupCommentId; the order with that
                // row's id is taken from orderList. The comment ids come in msg.obj.
                for (OrderGroupItem group : orderList) {
                    // If no group id matches, nothing opens. Every matching group starts its own
                    // AddCommentActivity.
                    if (group.getId() == orderList1.get(msg.arg1).getId()) {
                        turnToAddCommentActivity(group, (ArrayList<ReceiptCommentInfo>) msg.obj);
                    }
                }
                break;
            case HandlerConstant.GET_ORDER_GROUP_COMMENT_ID_FAILED:
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "请求失败",
                        Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.GET_ORDER_GROUP_COMMENT_ID_FAILED_FOR_ID_ERROR:
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "订单id错误",
                        Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.DEL_ORDER_SUCCESS:
                //取消订单成功
                orderList1.remove(msg.arg1);
                refreshFragment();
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "删除订单成功",
                        Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.RECEIVE_ORDER_FAIL:
                //确认收货失败
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "确认收货失败",
                        Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.NEW_ORDERLIST_FAIL:
                //获取订单失败
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "获取订单失败: " + msg.obj,
                        Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.DEL_ORDER_FAIL:
                //获取订单id错误
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "订单id错误",
                        Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.NEW_ORDERLIST_SUCCED:
                //获取订单列表成功
                dismissLoadingDialog();
                orderList1.clear();
                // A null record list leaves orderList1 empty, and the pages are still refreshed,
                // so they show no orders.
                List<NewOrderListInfo.DataBean.RecordListBean> recordList = (List<NewOrderListInfo.DataBean.RecordListBean>) msg.obj;
                if (recordList != null) {

                    orderList1.addAll(recordList);
                }
                refreshData();
                break;
            case HandlerConstant.RECEIVE_ORDER_SUCCESS:
                //确认收货成功
                dismissLoadingDialog();
                Toast.makeText(MyOrderActivity.this, "确认收货成功",
                        Toast.LENGTH_SHORT).show();
                // The list is requested again so that every page shows the order's changed status.
                SyncHelper1.getOrderList(pageNum, numPerPage, state, handler, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initData creates orderList1 before initFragment puts it into the bundles,
        // and initView finds viewPager before initFragment sets its adapter.
        setContentView(R.layout.activity_my_order);
        initData();
        initView();
        initFragment();
    }

    private void initData() {
        // The dialog stays up until a handler case closes it. onResume sends this same list
        // request again right after creation.
        showLoadingDialog("获取订单中...");
        //初始显示的订单页
        type = getIntent().getIntExtra("type", 0);
        orderList = new ArrayList<>();
        orderList1 = new ArrayList<>();
        fragmentList = new ArrayList<>();
        SyncHelper1.getOrderList(pageNum, numPerPage, state, handler, 0);
    }

    private void initView() {
        //获取所有组件
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        orderAllTextView = (TextView) findViewById(R.id.order_all_textview);
        orderWaitForPayTextView = (TextView) findViewById(R.id.order_wait_for_pay_textview);
        orderHasPayTextView = (TextView) findViewById(R.id.order_has_pay_textview);
        orderWaitForEvaluateTextView = (TextView) findViewById(R.id.order_wait_for_evaluate_textview);
        tvOrderWaitForSend = (TextView) findViewById(R.id.order_wait_for_send_textview);
        markLine = findViewById(R.id.mark_line);
        viewPager = (ViewPager) findViewById(R.id.order_viewpager);
        vpSwipeRefreshLayout = (VpSwipeRefreshLayout) findViewById(R.id.swipe_layout);
        RefreshHelper.initRefreshLayout(vpSwipeRefreshLayout, this);
        //设置标志条宽度
        orderAllTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the measurement runs only once. The tab width is
                // only known after layout, which is why the first highlight and marker move wait
                // until here.
                orderAllTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //获取标签宽度
                tabWidth = orderAllTextView.getWidth();
                markLine.getLayoutParams().width = tabWidth;
                // Highlighting here rather than in onCreate lets the first marker offset use the
                // measured tabWidth instead of 0.
                changeSelectPager(type);
            }
        });
        //设置监听器
        backLayout.setOnClickListener(this);
        orderAllTextView.setOnClickListener(this);
        orderWaitForPayTextView.setOnClickListener(this);
        orderHasPayTextView.setOnClickListener(this);
        orderWaitForEvaluateTextView.setOnClickListener(this);
        tvOrderWaitForSend.setOnClickListener(this);
    }

    private void initFragment() {
        orderAllFragment = new OrderFragment();
        orderWaitForPayFragment = new OrderFragment();
        orderHasPayFragment = new OrderFragment();
        orderWaitForEvaluateFragment = new OrderFragment();
        orderWaitForTakeFragment = new OrderFragment();
        // The "type" value in each bundle equals the page index that fragment receives at the
        // fragmentList.add calls below: all 0, wait-for-pay 1, has-pay 2, wait-for-take 3,
        // wait-for-evaluate 4.
        Bundle bundleAll = new Bundle();
        bundleAll.putSerializable("type", 0);
        bundleAll.putSerializable("orderList", orderList1);
        Bundle bundleWaitForPay = new Bundle();
        bundleWaitForPay.putSerializable("type", 1);
        bundleWaitForPay.putSerializable("orderList", orderList1);
        Bundle bundleHasPay = new Bundle();
        bundleHasPay.putSerializable("type", 2);
        bundleHasPay.putSerializable("orderList", orderList1);
        Bundle bundleWaitForEvaluate = new Bundle();
        bundleWaitForEvaluate.putSerializable("type", 4);
        bundleWaitForEvaluate.putSerializable("orderList", orderList1);
        orderAllFragment.setArguments(bundleAll);
        orderWaitForPayFragment.setArguments(bundleWaitForPay);
        orderHasPayFragment.setArguments(bundleHasPay);
        orderWaitForEvaluateFragment.setArguments(bundleWaitForEvaluate);
        Bundle bundleWaitForSend = new Bundle();
        bundleWaitForSend.putSerializable("type", 3);
        bundleWaitForSend.putSerializable("orderList", orderList1);
        orderWaitForTakeFragment.setArguments(bundleWaitForSend);
        //监听item中的点击事件
        orderAllFragment.setOnButtonClickListener(new OrderFragment.OnButtonClickListener() {
            @Override
            public void onPayClick(int orderId, int groupPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    // A pay tap opens the order detail screen with the record's id rather than
                    // starting a payment.
                    turnToOrderDetailActivity(orderList1.get(groupPosition).getId());
                }
            }

            @Override
            public void onCommodityLayoutClick(int orderId, int groupPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    turnToOrderDetailActivity(orderList1.get(groupPosition).getId());

                }
            }

            public void onCommodityImageClick(int orderId, int groupPosition, int childPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    turnToCommodityDetailActivity(orderList1.get(groupPosition).getId());
                }
            }

            @Override
            public void onDeleteClick(int orderId, int groupPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    showDeleteOrderDialog(groupPosition);
                }
            }

            @Override
            public void onAsureReceiveClick(int orderId, int groupPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    // Uses the orderId from the callback, not the orderList1 row. The result comes
                    // back through onHandleReceive, where a success reloads the list.
                    SyncHelper1.asureReceived(orderId, handler);
                    showLoadingDialog("请求中...");
                }
            }

            @Override
            public void onEvaluateClick(int orderId, int groupPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    // groupPosition is sent as the first argument so that the
                    // GET_ORDER_GROUP_COMMENT_ID_SUCCEED case can look the row up in orderList1
                    // through msg.arg1.
                    SyncHelper.getOrderGroupCommentId(groupPosition, orderId, handler);
                    showLoadingDialog("请求中...");
                }
            }

            @Override
            public void onBuyAgainClick(int orderId, int groupPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    //购买 转到下生成订单界面
                    turnToPlaceOrderActivity(orderList1.get(groupPosition));
                }
            }

            //査看物流
            @Override
            public void onCheckLogisticClick(int orderId, int groupPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(MyOrderActivity.this, LogisticsActivity.class);
                    //物流公司的编号
                    intent.putExtra(LogisticsActivity.COMPANY_NO, (String) orderList1.get(groupPosition).getCompanyNo());
                    //运单号
                    intent.putExtra(LogisticsActivity.LOGISTIC_NO, orderList1.get(groupPosition).getWaybillNumber());
                    startActivity(intent);
                }
            }
        });
        // On the wait-for-pay page only the pay, commodity-layout and delete buttons do anything;
        // the other callbacks are empty.
        orderWaitForPayFragment.setOnButtonClickListener(new OrderFragment.OnButtonClickListener() {
            @Override
            public void onPayClick(int orderId, int groupPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    turnToOrderDetailActivity(orderList1.get(groupPosition).getId());
                }
            }

            @Override
            public void onCommodityLayoutClick(int orderId, int groupPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    turnToOrderDetailActivity(orderList1.get(groupPosition).getId());
                }
            }

            @Override
            public void onDeleteClick(int orderId, int groupPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    showDeleteOrderDialog(groupPosition);
                }
            }

            @Override
            public void onAsureReceiveClick(int orderId, int groupPosition) {

            }

            @Override
            public void onEvaluateClick(int orderId, int groupPosition) {
            }

            @Override
            public void onBuyAgainClick(int orderId, int groupPosition) {

            }

            //査看物流
            @Override
            public void onCheckLogisticClick(int orderId, int groupPosition) {
            }
        });
        // On the has-pay page only the commodity layout and commodity image react.
        orderHasPayFragment.setOnButtonClickListener(new OrderFragment.OnButtonClickListener() {
            @Override
            public void onPayClick(int orderId, int groupPosition) {

            }

            @Override
            public void onCommodityLayoutClick(int orderId, int groupPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    turnToOrderDetailActivity(orderList1.get(groupPosition).getId());
                }
            }

            public void onCommodityImageClick(int orderId, int groupPosition, int childPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    turnToCommodityDetailActivity(orderList1.get(groupPosition).getId());
                }
            }

            @Override
            public void onDeleteClick(int orderId, int groupPosition) {
            }

            @Override
            public void onAsureReceiveClick(int orderId, int groupPosition) {

            }

            @Override
            public void onEvaluateClick(int orderId, int groupPosition) {

            }

            @Override
            public void onBuyAgainClick(int orderId, int groupPosition) {

            }

            //査看物流
            @Override
            public void onCheckLogisticClick(int orderId, int groupPosition) {
            }
        });
        // The wait-for-evaluate page reacts to the commodity layout and image, evaluate, and
        // buy-again buttons.
        orderWaitForEvaluateFragment.setOnButtonClickListener(new OrderFragment.OnButtonClickListener() {
            @Override
            public void onPayClick(int orderId, int groupPosition) {

            }

            @Override
            public void onCommodityLayoutClick(int orderId, int groupPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    turnToOrderDetailActivity(orderList1.get(groupPosition).getId());
                }
            }

            public void onCommodityImageClick(int orderId, int groupPosition, int childPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    turnToCommodityDetailActivity(orderList1.get(groupPosition).getId());
                }
            }

            @Override
            public void onDeleteClick(int orderId, int groupPosition) {
            }

            @Override
            public void onAsureReceiveClick(int orderId, int groupPosition) {

            }

            @Override
            public void onEvaluateClick(int orderId, int groupPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    SyncHelper.getOrderGroupCommentId(groupPosition, orderId, handler);
                    showLoadingDialog("请求中...");
                }
            }

            @Override
            public void onBuyAgainClick(int orderId, int groupPosition) {

                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    //购买 转到下生成订单界面
                    turnToPlaceOrderActivity(orderList1.get(groupPosition));
                }
            }

            //査看物流
            @Override
            public void onCheckLogisticClick(int orderId, int groupPosition) {
            }
        });
        // The wait-for-take page reacts to the commodity layout and image, confirm-receipt, and
        // logistics buttons.
        orderWaitForTakeFragment.setOnButtonClickListener(new OrderFragment.OnButtonClickListener() {
            @Override
            public void onPayClick(int orderId, int groupPosition) {

            }

            @Override
            public void onCommodityLayoutClick(int orderId, int groupPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    turnToOrderDetailActivity(orderList1.get(groupPosition).getId());
                }
            }

            public void onCommodityImageClick(int orderId, int groupPosition, int childPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    turnToCommodityDetailActivity(orderList1.get(groupPosition).getId());
                }
            }

            @Override
            public void onDeleteClick(int orderId, int groupPosition) {
            }

            @Override
            public void onAsureReceiveClick(int orderId, int groupPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    SyncHelper1.asureReceived(orderId, handler);
                    showLoadingDialog("请求中...");
                }
            }

            @Override
            public void onEvaluateClick(int orderId, int groupPosition) {

            }

            @Override
            public void onBuyAgainClick(int orderId, int groupPosition) {

            }

            //査看物流
            @Override
            public void onCheckLogisticClick(int orderId, int groupPosition) {
                if (groupPosition == -1) {
                    Toast.makeText(MyOrderActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(MyOrderActivity.this, LogisticsActivity.class);
                    intent.putExtra(LogisticsActivity.COMPANY_NO, (String) orderList1.get(groupPosition).getCompanyNo());
                    intent.putExtra(LogisticsActivity.LOGISTIC_NO, orderList1.get(groupPosition).getWaybillNumber());
                    startActivity(intent);
                }
            }
        });
        // The add order defines the page indices. It must stay in step with the bundle "type"
        // values above and the indices used in changeSelectPager and onClick.
        fragmentList.add(orderAllFragment);
        fragmentList.add(orderWaitForPayFragment);
        fragmentList.add(orderHasPayFragment);
        fragmentList.add(orderWaitForTakeFragment);
        fragmentList.add(orderWaitForEvaluateFragment);
        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        // The page-change listener is attached only after this call, so onPageSelected does not
        // run for the initial page; the layout listener in initView highlights it instead.
        viewPager.setCurrentItem(type);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeSelectPager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds a list of NewOrderItem purchase rows from the payMsg JSON stored on a past order
     * record, then opens PlaceOrderActivity with that list under "newOrderList".
     */
    private void turnToPlaceOrderActivity(NewOrderListInfo.DataBean.RecordListBean item) {
        Intent intent = new Intent(MyOrderActivity.this, PlaceOrderActivity.class);
        Bundle bundle = new Bundle();
        String payMsg = item.getPayMsg();
        Log.e("payMessage", String.valueOf(payMsg));
        // Gson returns null for a null or empty JSON string, so the check on the next line covers
        // a record with no payMsg; the screen then opens with an empty list.
        PayMessageInfo payMessageInfo = new Gson().fromJson(payMsg, PayMessageInfo.class);
        List<PayMessageInfo.PayMsgBean> payMsgs = payMessageInfo == null ? null : payMessageInfo.getPayMsg();
        ArrayList<NewOrderItem> orderItemList = new ArrayList<>();

        if (payMsgs != null) {
            for (int i = 0; i < payMsgs.size(); i++) {
                NewOrderItem orderItem = new NewOrderItem();
                PayMessageInfo.PayMsgBean payMsgBean = payMsgs.get(i);
                int count = payMsgBean.getCount();
                double price = payMsgBean.getPrice();
                // The line amount is count times unit price in double arithmetic. For example,
                // count 3 and price 19.9 give a value slightly below 59.7, which is passed through
                // CaleUtil.save2Point and parsed back to a double before it is stored.
                double multiple = count * price;
                String s = CaleUtil.save2Point(multiple);
                orderItem.setAmount(Double.parseDouble(s));
                orderItem.setCartId(payMsgBean.getCartId());
                orderItem.setCount(payMsgBean.getCount());
                orderItem.setGoodsId(payMsgBean.getGoodsId());
                orderItem.setGoodsImg(payMsgBean.getGoodsSmallUrl());
                orderItem.setGoodsName(payMsgBean.getGoodsName());
                orderItem.setPrice(payMsgBean.getPrice());
                orderItem.setRuleid(payMsgBean.getRuleId());
                orderItem.setRuleInfo(payMsgBean.getRuleInfo());
                orderItemList.add(orderItem);
            }
        }

        // The list is attached even when it is empty, so the next screen always finds the key.
        bundle.putSerializable("newOrderList", orderItemList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens AddCommentActivity with the order group under "item" and its comment-id list under
     * "info", both as serializable extras.
     */
    private void turnToAddCommentActivity(OrderGroupItem item, ArrayList<ReceiptCommentInfo> info) {
        Intent intent = new Intent(MyOrderActivity.this, AddCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        bundle.putSerializable("info", info);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Each fragment is null-checked, so a response handled before initFragment has created the
     * pages only skips them.
     */
    private void refreshData() {
        if (orderAllFragment != null) {
            orderAllFragment.refreshList();
        }
        if (orderWaitForPayFragment != null) {
            orderWaitForPayFragment.refreshList();
        }
        if (orderHasPayFragment != null) {
            orderHasPayFragment.refreshList();
        }
        if (orderWaitForEvaluateFragment != null) {
            orderWaitForEvaluateFragment.refreshList();
        }
        if (orderWaitForTakeFragment != null) {
            orderWaitForTakeFragment.refreshList();
        }
    }

    private void turnToCommodityDetailActivity(int id) {
        Intent intent = new Intent(MyOrderActivity.this, CommodityDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    private void turnToOrderDetailActivity(int id) {
        Intent intent = new Intent(MyOrderActivity.this, OrderDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Serves pages straight from fragmentList by index, so the page count equals that list's size
     * (five here).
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

    /**
     * Resets all five tabs to the normal colour, then highlights one. Index 2 highlights
     * tvOrderWaitForSend and index 3 highlights orderHasPayTextView. An index outside 0 to 4
     * leaves every tab unhighlighted, but the marker still moves.
     */
    private void changeSelectPager(int position) {
        orderAllTextView.setTextColor(getResources().getColor(R.color.normal_text_color));
        orderWaitForPayTextView.setTextColor(getResources().getColor(R.color.normal_text_color));
        orderHasPayTextView.setTextColor(getResources().getColor(R.color.normal_text_color));
        orderWaitForEvaluateTextView.setTextColor(getResources().getColor(R.color.normal_text_color));
        tvOrderWaitForSend.setTextColor(getResources().getColor(R.color.normal_text_color));
        if (position == 0) {
            orderAllTextView.setTextColor(getResources().getColor(R.color.main_color));
        } else if (position == 1) {
            orderWaitForPayTextView.setTextColor(getResources().getColor(R.color.main_color));
        } else if (position == 2) {
            tvOrderWaitForSend.setTextColor(getResources().getColor(R.color.main_color));
        } else if (position == 3) {
            orderHasPayTextView.setTextColor(getResources().getColor(R.color.main_color));
        } else if (position == 4) {
            orderWaitForEvaluateTextView.setTextColor(getResources().getColor(R.color.main_color));
        }
        //移动标志条
        showMoveMarkLineAnimation(currentPosition, position);
        // Stored after the animation starts, because the animation's start offset is computed from
        // the previous value.
        currentPosition = position;
    }

    /**
     * Offsets are tabWidth * index. For example, with tabWidth 216 px, moving from tab 1 to tab 3
     * gives startX 216 and endX 648, so the line is drawn shifted by 432 px over 200 ms.
     */
    private void showMoveMarkLineAnimation(final int startPosition, final int endPosition) {
        final double startX = tabWidth * startPosition;
        final double endX = tabWidth * endPosition;
        TranslateAnimation animation = new TranslateAnimation(0, (float) (endX - startX), 0, 0);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The tabs are disabled while the line slides, so a tap cannot start a second move
                // from a stale position.
                orderAllTextView.setEnabled(false);
                orderWaitForPayTextView.setEnabled(false);
                orderHasPayTextView.setEnabled(false);
                orderWaitForEvaluateTextView.setEnabled(false);
                tvOrderWaitForSend.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A view animation only shifts where the line is drawn. The animation is cleared
                // and the real X is then set to endX, so the next move can again start from offset
                // 0.
                markLine.clearAnimation();
                if (endPosition == 2) {
                    // At index 2 the line is placed one pixel to the right of tabWidth * 2.
                    DisplayUtil.setLayoutX(markLine, (int) endX + 1);
                } else {
                    DisplayUtil.setLayoutX(markLine, (int) endX);
                }
                orderAllTextView.setEnabled(true);
                orderWaitForPayTextView.setEnabled(true);
                orderHasPayTextView.setEnabled(true);
                orderWaitForEvaluateTextView.setEnabled(true);
                tvOrderWaitForSend.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        markLine.startAnimation(animation);
    }

    /**
     * Unlike refreshData, this method assumes all five fragments already exist.
     */
    private void refreshFragment() {
        orderAllFragment.refreshList();
        orderWaitForPayFragment.refreshList();
        orderHasPayFragment.refreshList();
        orderWaitForEvaluateFragment.refreshList();
        orderWaitForTakeFragment.refreshList();
    }


    /**
     * Shows a bottom sheet asking whether to delete the order row at position.
     */
    private void showDeleteOrderDialog(final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
        dialog = new AlertDialog.Builder(MyOrderActivity.this, R.style.ActionSheetDialogStyle).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // With bottom gravity, y lifts the dialog 10 dp above the screen's bottom edge.
        lp.y = DisplayUtil.dp2px(MyOrderActivity.this, 10);
        dialog.getWindow().setAttributes(lp);
        // The dialog is shown before setContentView, because an AlertDialog sets up its own
        // content when it is first shown and would replace a view set earlier.
        dialog.show();
        asureDeleteButton = (Button) view.findViewById(R.id.asure_delete_button);
        cancelDeleteButton = (Button) view.findViewById(R.id.cancel_delete_button);
        asureDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDeleteOrderDialog();
                // position travels as the first argument so that the DEL_ORDER_SUCCESS case can
                // remove the same row from orderList1.
                SyncHelper1.cancelOrderGroup(position, orderList1.get(position).getId(), handler);
                showLoadingDialog("取消中...");
            }
        });
        cancelDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDeleteOrderDialog();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // The width is the screen width minus 10 dp on each side, and -2 is WRAP_CONTENT for the
        // height. It is applied after setContentView.
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(MyOrderActivity.this)
                - DisplayUtil.dp2px(MyOrderActivity.this, 10) * 2, -2);
    }

    /**
     * Does nothing when no dialog has been created yet or it is already closed.
     */
    private void dismissDeleteOrderDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Each pull grows the first page by 10 (20 to 30, for example) and requests page 1 again;
     * whichever message arrives next stops the spinner.
     */
    @Override
    public void onRefresh() {
        RefreshHelper.changeRefreshLayoutState(vpSwipeRefreshLayout, true);
        numPerPage += 10;
        SyncHelper1.getOrderList(pageNum, numPerPage, state, handler, 1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads both the order records and the order groups each time the screen comes back, for
        // example after returning from a detail or comment screen.
        SyncHelper1.getOrderList(pageNum, numPerPage, state, handler, 0);
        SyncHelper.getOrderGroup(handler);
    }

    @Override
    protected void onDestroy() {
        // The layout is cleared only when its context is this activity, so a static reference set
        // by a newer instance survives.
        if (vpSwipeRefreshLayout != null && vpSwipeRefreshLayout.getContext() == this) {
            vpSwipeRefreshLayout = null;
        }
        super.onDestroy();
    }

    //点击监听的实现方法
    @Override
    public void onClick(View v) {
        // Tab taps only change the pager page; onPageSelected then does the highlighting and
        // marker move. The index checks skip a call when the tab is already current.
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.order_all_textview:
                if (currentPosition != 0) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.order_wait_for_pay_textview:
                if (currentPosition != 1) {
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.order_wait_for_send_textview:
                if (currentPosition != 2) {
                    viewPager.setCurrentItem(2);
                }
                break;
            case R.id.order_has_pay_textview:
                if (currentPosition != 3) {
                    viewPager.setCurrentItem(3);
                }
                break;
            case R.id.order_wait_for_evaluate_textview:
                if (currentPosition != 4) {
                    viewPager.setCurrentItem(4);
                }
                break;
            default:
                break;
        }
    }

}
