/*
 * Shows the shopping cart and lets the user check rows, edit one row's spec and quantity, delete
 * rows and send the checked rows to ordering. Cart data is requested through SyncHelper1 when the
 * view is created, on resume and whenever the page becomes visible to the user. Every reply comes
 * back as a Handler message to onHandleReceive, which refills orderList1, the list the row adapter
 * also reads, and then refreshes the total, the order count and the empty-state layouts. Editing
 * is a two-step flow: showEditOrderDialog requests SKU data for the row, and the SKU_SUCCESS reply
 * calls loadDialogData. That method builds the two option lists and keeps the chosen keys, unit
 * price, image and rule id in fields until the confirm button sends editCart. initData must run
 * before initView, because it creates the list that initView hands to the adapter.
 */
package com.torvevik.android.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.activity.CommodityDetailActivity;
import com.torvevik.android.activity.PlaceOrderActivity;
import com.torvevik.android.adapter.ColorListViewAdapter;
import com.torvevik.android.adapter.ShoppingCartListViewAdapter;
import com.torvevik.android.adapter.TypeListViewAdapter;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.base.BaseFragment;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.ColorItem;
import com.torvevik.android.entity.CommodityItem;
import com.torvevik.android.entity.TypeItem;
import com.torvevik.android.entity.wzy_bean.CartInfo;
import com.torvevik.android.entity.wzy_bean.GoodsDetailInfo;
import com.torvevik.android.entity.wzy_bean.NewOrderItem;
import com.torvevik.android.entity.wzy_bean.SkuInfo;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.SyncHelper1;
import com.torvevik.android.sku.Content;
import com.torvevik.android.sku.DataUtils;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.CaleUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;
import com.torvevik.android.view.HorizontalListView;
import com.torvevik.android.view.NoScrollGridView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Handles clicks on its own check-all layout and order button through onClick. isCheckAll and the
 * check-all layout, check-all button and order button are static fields, so every instance of this
 * fragment shares them and they outlive a single view.
 */
public class CartFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Check-all flag. Each successful cart fetch copies it onto every row, so it decides whether
     * freshly loaded rows start checked.
     */
    public static boolean isCheckAll = false;

    View contentView;
    private LinearLayout nothingLayout;
    private LinearLayout bottomLayout;
    /**
     * Static view reference. onDestroy clears it, together with the two static buttons, only when
     * it still points into this instance's view.
     */
    public static LinearLayout checkAllLayout;
    private ListView listView;
    public static Button checkAllButton;
    public static Button placeOrderButton;
    private TextView totalMoneyTextView;

    private ShoppingCartListViewAdapter adapter;
    private AlertDialog dialog;

    private Button cancelDeleteButton;
    private Button asureDeleteButton;
    private Button addButton;
    private Button reduceButton;

    private ImageView dialogCommodityImageView;
    private TextView dialogCommodityNameTextView;
    private TextView dialogCommodityDescriptionTextView;
    private TextView dialogCommodityNumberTextView;
    private TextView dialogCommodityColorNameTextView;
    private TextView moneyTextView;

    private ColorListViewAdapter colorAdapter;
    private TypeListViewAdapter typeAdapter;
    private NoScrollGridView typeGridView;
    private HorizontalListView colorListView;

    private ArrayList<ColorItem> colorTemp;
    private ArrayList<TypeItem> typeTemp;
    private Button asureEditButton;

    /**
     * Row index taken from the EDIT_CART_SUCCESS message's arg1; that branch uses it to pick which
     * row to update.
     */
    private int currentPosition;
    private FrameLayout flNotLogin;
    /**
     * Backing list of the row adapter. It is created once in initData and afterwards only cleared,
     * refilled or shrunk in place, so the adapter keeps seeing the same object.
     */
    private ArrayList<CartInfo.DataBean> orderList1;

    /**
     * Holds the list object carried by the most recent successful cart fetch.
     */
    private ArrayList<CartInfo.DataBean> getOrderList ;

    /**
     * Allows one automatic re-login per fragment instance. The first 301 message sets it to false
     * and nothing sets it back, so any later 301 only shows the not-logged-in layout.
     */
    private boolean isLogin=true;
    /**
     * Last Content built by the first-group loop in loadDialogData. The dismiss handler resets its
     * state to "1".
     */
    Content content=null;
    Content type1=null;
    /**
     * Unused by the methods here.
     */
    private ArrayList<Content> list3;
    private ArrayList<Content> list4;
    /**
     * SKU payload from the most recent SKU_SUCCESS message; loadDialogData reads it.
     */
    private SkuInfo.DataBean skuData;
    /**
     * Rules for the goods being edited. Each rule pairs a firstCode with a secondCode and carries
     * its own id, price and image.
     */
    List<SkuInfo.DataBean.RuleLsitBean> ruleLsit;
    /**
     * Options for the first spec group, shown by colorAdapter. The dismiss handler sets it to
     * null, which turns setRuleId, setRuleImg and setRulePrice into no-ops.
     */
    ArrayList<Content> contentArrayList;
    /**
     * Options for the second spec group, shown by typeAdapter, with the same null-on-dismiss rule
     * as the first group.
     */
    ArrayList<Content> TypeArrayList;
    private TextView dialog_commodity_color_title_textview;
    private TextView dialog_commodity_type_title_textview;
    /**
     * Key of the chosen second-group option. An empty string means nothing is chosen in that
     * group.
     */
    String goodsTypekey;
    /**
     * Key of the chosen first-group option. The rule lookups compare it with each rule's
     * firstCode.
     */
    String goodsContentkey;
    String goodsContentValue;
    String goodsTypeValue;
    /**
     * Image of the matched rule. The confirm button stores it as the edited row's image.
     */
    String imgUrl;

    /**
     * Chosen first-group option, or null when that group has no selection. The add, reduce and
     * confirm handlers look only at whether it is null.
     */
    Content item3;
    /**
     * Chosen second-group option, or null when that group has no selection. It is checked the same
     * way as item3.
     */
    Content item4;
    /**
     * Edited values built by the confirm button. The EDIT_CART_SUCCESS branch copies them into the
     * row.
     */
    private NewOrderItem temp;
    /**
     * Unit price of the currently matched rule; it is 0 after a lookup that found no matching
     * rule.
     */
    double price=0;
    /**
     * Id of the matched rule. It starts at 0, and setRuleId sets it to -1 when no rule fits the
     * two chosen keys.
     */
    int ruleId;

    @Override
    protected void onHandleReceive(Message msg) {
        // The not-logged-in layout is hidden for every message first. Only the failed re-login
        // cases (1, 2, 329), 301 and 997 show it again.
        flNotLogin.setVisibility(View.GONE);
        switch (msg.what) {
            // Re-login succeeded. The visibility call repeats the reset done above the switch.
            case 0:
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                ToastUtils.showShort("重新登录成功");
                flNotLogin.setVisibility(View.GONE);
                break;
            case 1:
                dismissLoadingDialog();
                ToastUtils.showShort("重新登录失败");
                flNotLogin.setVisibility(View.VISIBLE);
                break;
            case 2:
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                ToastUtils.showShort("重新登录失败");
                flNotLogin.setVisibility(View.VISIBLE);
                break;

            // Tries to log in again on the first 301 only. A stored UID is tried first through
            // authorizeLogin; otherwise stored telephone and password are used, and only if both
            // are non-empty. The reply returns through the same handler to the login success or
            // failure cases.
            case 301:
                dismissLoadingDialog();
                if (isLogin) {
                    isLogin = false;
                    if (!CacheUtil.getString(getContext(), "UID", "").equals("")) {
                        SyncHelper.authorizeLogin(getContext(), CacheUtil.getString(getContext(), "UID", ""), handler);
                    } else if (!CacheUtil.getString(getContext(), "TELEPHONE", "").equals("") && !CacheUtil.getString(getContext(), "PASSWD", "").equals("")) {
                        ToastUtils.showShort("用户未登录，正在重新登录");
                        showLoadingDialog("重新登录中...");
                        SyncHelper.login(getContext(), CacheUtil.getString(getContext(), "TELEPHONE", ""), CacheUtil.getString(getContext(), "PASSWD", ""), handler);
                    } else {
                        flNotLogin.setVisibility(View.VISIBLE);
                    }
                } else {
                    flNotLogin.setVisibility(View.VISIBLE);
                }
                break;
            // Empties the visible cart. The not-logged-in layout is shown only inside the null
            // check, and orderList1 is non-null once initData has run.
            case HandlerConstant.NEW_GET_CART_NOT_LOGIN:
                dismissLoadingDialog();
                if (orderList1 != null) {
                    orderList1.clear();
                    adapter.notifyDataSetChanged();
                    flNotLogin.setVisibility(View.VISIBLE);
                }
                break;

            // arg1 is the row position passed to getSku in showEditOrderDialog, so the dialog is
            // filled for the row being edited.
            case HandlerConstant.SKU_SUCCESS:
                skuData = (SkuInfo.DataBean) msg.obj;
                loadDialogData(msg.arg1);
                break;
            case 37:
                ToastUtils.showShort("获取商品信息失败");
                break;
            case HandlerConstant.NEW_GET_CART_FAIL:
                dismissLoadingDialog();
                ToastUtils.showShort("获取数据失败");
                break;
            // Replaces the cart contents in place. Every row then gets the current isCheckAll
            // value, so per-row checks do not survive a refresh; for example, with check-all on, a
            // reply of 3 rows leaves all 3 checked and counted in the total.
            case HandlerConstant.NEW_GET_CART_SUCCEED:
                Log.e("cartFragment", "1111111");
                dismissLoadingDialog();

                // Clearing before adding is needed because the adapter holds this same list
                // object; without it a repeated fetch would stack duplicate rows.
                orderList1.clear();
                getOrderList = (ArrayList<CartInfo.DataBean>) msg.obj;
                if (getOrderList != null) {
                    orderList1.addAll(getOrderList);

                }

                for (int i = 0; i < orderList1.size(); i++) {
                    orderList1.get(i).setIsCheck(isCheckAll);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (orderList1.size() != 0) {
                    nothingLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    nothingLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                }

                // Runs before the texts are set so the order button's enabled state and the
                // check-all icon match the new rows.
                setOrderClick();
                totalMoneyTextView.setText("¥ " + getTotalMoney());
                placeOrderButton.setText("下单(" + getCheckNumber() + ")");
                break;
            // Refreshes totals and texts without changing any row data.
            case 40:
                dismissLoadingDialog();
                Log.e("currentPosition--->", String.valueOf(currentPosition));

                adapter.notifyDataSetChanged();
                ToastUtils.showShort("修改成功");
                totalMoneyTextView.setText("¥ " + getTotalMoney());
                placeOrderButton.setText("下单(" + getCheckNumber() + ")");
                break;
            case 41:
                dismissLoadingDialog();
                ToastUtils.showShort("修改失败");
                break;
            // arg1 is the position handed to deleteCart, so that index is removed. This branch
            // does the same work as DEL_CART_SUCCEED.
            case 50:
                orderList1.remove(msg.arg1);
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
                placeOrderButton.setText("下单(" + getCheckNumber() + ")");
                if (orderList1.size() != 0) {
                    nothingLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    nothingLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                }
                ToastUtils.showShort("删除成功");
                totalMoneyTextView.setText("¥ " + getTotalMoney());
                placeOrderButton.setText("下单(" + getCheckNumber() + ")");
                setOrderClick();
                break;
            case 51:
                dismissLoadingDialog();
                ToastUtils.showShort("删除失败");
                setOrderClick();
                break;

            // Copies the image, count and unit price that the confirm button put in temp into the
            // row at arg1. It then fetches the whole cart again so server data replaces these
            // local values.
            case HandlerConstant.EDIT_CART_SUCCESS:
                dismissLoadingDialog();
                currentPosition = msg.arg1;
                Log.e("currentPosition--->", String.valueOf(currentPosition));
                CartInfo.DataBean currentItem = orderList1.get(currentPosition);
                orderList1.get(currentPosition).setImg(temp.getGoodsImg());
                orderList1.get(currentPosition).setCount(temp.getCount());
                // Stored as a string because getTotalMoney and getChecked parse priceStr with
                // Double.parseDouble.
                orderList1.get(currentPosition).setPriceStr(String.valueOf(temp.getPrice()));

                adapter.notifyDataSetChanged();
                setOrderClick();
                ToastUtils.showShort("修改成功");
                totalMoneyTextView.setText("¥ " + getTotalMoney());
                placeOrderButton.setText("下单(" + getCheckNumber() + ")");
                String userId1 = MyApplication.getUserIdString();
                SyncHelper1.getCart(userId1, handler);
                break;
            // Overwrites id, count, name, description and image of row arg1 with goods-detail
            // data. While the edit dialog is open it only logs the position.
            case 148548:
                GoodsDetailInfo.DataBean cartGoodsInfo = (GoodsDetailInfo.DataBean) msg.obj;

                CartInfo.DataBean cartGoodsItem = orderList1.get(msg.arg1);
                cartGoodsItem.setGoodsId(cartGoodsInfo.getId());
                cartGoodsItem.setCount(cartGoodsInfo.getCartCount());
                cartGoodsItem.setGoodsName(cartGoodsInfo.getGoodsName());
                cartGoodsItem.setDescription(cartGoodsInfo.getDescription());
                cartGoodsItem.setImg(cartGoodsInfo.getGoodsImg());
                if (dialog != null && dialog.isShowing() && dialogCommodityImageView != null) {
                    Log.e("position=111==", String.valueOf(msg.arg1));
                }
                break;
            // Same steps as case 50: remove row arg1, refresh the empty or bottom layout, the
            // totals and the order button.
            case HandlerConstant.DEL_CART_SUCCEED:
                orderList1.remove(msg.arg1);
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
                placeOrderButton.setText("下单(" + getCheckNumber() + ")");
                if (orderList1.size() != 0) {
                    nothingLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    nothingLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                }
                ToastUtils.showShort("删除成功");
                totalMoneyTextView.setText("¥ " + getTotalMoney());
                placeOrderButton.setText("下单(" + getCheckNumber() + ")");
                setOrderClick();
                break;
            // After a failed delete the row stays; setOrderClick re-syncs the button state with
            // the unchanged list.
            case HandlerConstant.DEL_CART_FAILED:
                dismissLoadingDialog();
                ToastUtils.showShort("删除失败");
                setOrderClick();
                break;
            case HandlerConstant.EDIT_CART_FAIL:
                dismissLoadingDialog();
                ToastUtils.showShort("修改失败");
                setOrderClick();
                break;
            // Codes 657, 658 and 659 each only dismiss the loading dialog and show a toast.
            case 657:
                dismissLoadingDialog();
                ToastUtils.showShort("商品已下架");
                break;
            case 658:
                dismissLoadingDialog();
                ToastUtils.showShort("商品不存在");
                break;
            case 659:
                dismissLoadingDialog();
                ToastUtils.showShort("库存不足");
                break;
            case HandlerConstant.SKU_FAIL:
                ToastUtils.showShort("获取数据失败");
                break;
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData must come before initView: it creates orderList1, which initView passes to the
        // adapter.
        contentView = inflater.inflate(R.layout.fragment_cart, container, false);
        initTitlebar();
        initData();
        initView();
        return contentView;
    }

    private void initTitlebar() {
        initTitle("购物车", contentView, ContextCompat.getColor(getContext(), R.color.main_color), ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Opens the loading dialog that the cart reply cases close, then starts the first fetch for
     * the current user id.
     */
    private void initData() {
        showLoadingDialog("数据获取中...");

        orderList1 = new ArrayList<>();
        getOrderList = new ArrayList<>();

        String userId = MyApplication.getUserIdString();
        SyncHelper1.getCart(userId, handler);

    }

    /**
     * Binds the views, builds the adapter over orderList1 and wires the row callbacks and the two
     * bottom-bar clicks.
     */
    private void initView() {
        nothingLayout = (LinearLayout) contentView.findViewById(R.id.nothing_layout);
        bottomLayout = (LinearLayout) contentView.findViewById(R.id.bottom_layout);
        checkAllLayout = (LinearLayout) contentView.findViewById(R.id.check_all_layout);
        checkAllButton = (Button) contentView.findViewById(R.id.check_all_button);
        placeOrderButton = (Button) contentView.findViewById(R.id.place_order_button);
        totalMoneyTextView = (TextView) contentView.findViewById(R.id.total_money_textview);
        listView = (ListView) contentView.findViewById(R.id.shopping_cart_listview);
        flNotLogin = (FrameLayout) contentView.findViewById(R.id.cart_fragment_fl_not_login);

        // Adapter and fragment share orderList1, so every in-place change followed by
        // notifyDataSetChanged shows up in the list.
        adapter = new ShoppingCartListViewAdapter(getContext(), R.layout.item_shopping_cart_listview, orderList1);
        setOrderClick();
        adapter.setOnButtonClickListener(new ShoppingCartListViewAdapter.OnButtonClickListener() {
            @Override
            public void onCheckClick(int i, CartInfo.DataBean item, boolean isChecked) {
                orderList1.get(i).setIsCheck(!isChecked);
                totalMoneyTextView.setText("¥ " + getTotalMoney());
                placeOrderButton.setText("下单(" + getCheckNumber() + ")");
                if (getCheckNumber() == 0) {
                    placeOrderButton.setEnabled(false);
                    placeOrderButton.setAlpha(0.5f);
                    isCheckAll = false;
                    checkAllButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
                } else {
                    if (getCheckNumber() == orderList1.size()) {
                        isCheckAll = true;
                        checkAllButton.setBackground(getResources().getDrawable(R.drawable.checked));
                    } else {
                        isCheckAll = false;
                        checkAllButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
                    }
                    placeOrderButton.setEnabled(true);
                    placeOrderButton.setAlpha(1f);
                }
                adapter.notifyDataSetChanged();
                // Repeats the enable/disable step using isAnyChecked; it reaches the same result
                // as the count branch above.
                if (isAnyChecked()) {
                    placeOrderButton.setEnabled(true);
                    placeOrderButton.setAlpha(1f);
                } else {
                    placeOrderButton.setEnabled(false);
                    placeOrderButton.setAlpha(0.5f);
                }

            }

            @Override
            public void onEditClick(int i, CartInfo.DataBean item) {
                showEditOrderDialog(i, item);

            }

            @Override
            public void onDeleteClick(int i, CartInfo.DataBean item) {
                showDeleteOrderDialog(i);
            }

            @Override
            public void onCommodityClick(int position, CartInfo.DataBean item) {
                Intent intent = new Intent(getContext(), CommodityDetailActivity.class);
                intent.putExtra("id", item.getGoodsId());

                startActivity(intent);
            }
        });
        listView.setAdapter(adapter);
        // The order button starts disabled; setOrderClick or a check change enables it once some
        // row is checked.
        placeOrderButton.setEnabled(false);
        placeOrderButton.setAlpha(0.5f);

        // When views are built before any fetch reply, the list is still empty here and the empty
        // layout shows; the fetch reply cases switch it later.
        if (orderList1.size() != 0) {
            nothingLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            nothingLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }
        checkAllLayout.setOnClickListener(this);
        placeOrderButton.setOnClickListener(this);

    }

    /**
     * With nothing checked, including an empty cart, it disables the order button and resets
     * check-all; otherwise it enables the button and shows check-all as checked when it is on.
     */
    private void setOrderClick() {
        if (getCheckNumber() == 0) {
            placeOrderButton.setEnabled(false);
            placeOrderButton.setAlpha(0.5f);
            isCheckAll = false;
            checkAllButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
        } else {
            placeOrderButton.setEnabled(true);
            placeOrderButton.setAlpha(1f);
            if (isCheckAll) {
                checkAllButton.setBackground(getResources().getDrawable(R.drawable.checked));
            }
        }
    }

    /**
     * Sums unit price times count over checked rows only. Each checked row needs a numeric
     * priceStr; for example 12.5 × 2 plus 3 × 1 gives 28.0.
     */
    private String getTotalMoney() {
        double money = 0;
        for (int i = 0; i < orderList1.size(); i++) {
            if (orderList1.get(i).IsCheck()) {
                int count = orderList1.get(i).getCount();
                money += Double.parseDouble(orderList1.get(i).getPriceStr()) * count;
            }
        }
        // 设置精确度
        DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        // The pattern keeps at least one integer digit and exactly two decimals, so 28.0 becomes
        // "28.00" and 0 becomes "0.00". Locale.US keeps a dot separator, which getChecked relies
        // on when it parses this string back with Double.parseDouble.
        return df.format(money);
    }

    /**
     * Counts checked rows. An empty list gives 0, which setOrderClick treats as nothing to order.
     */
    private int getCheckNumber() {
        int number = 0;
        for (int i = 0; i < orderList1.size(); i++) {
            if (orderList1.get(i).IsCheck()) {
                number += 1;
            }
        }
        return number;
    }

    /**
     * Only sets the flags; the caller refreshes the adapter and the texts.
     */
    private void checkAll(boolean isCheck) {
        for (int i = 0; i < orderList1.size(); i++) {
            orderList1.get(i).setIsCheck(isCheck);
        }
    }

    /**
     * Builds one NewOrderItem per checked row. The amount on every item is the total of all
     * checked rows, not the row's own subtotal: two checked rows summing to 28.00 both get 28.0.
     * Rule info comes from setInfo and is null when the row has no usable spec text; the order
     * button refuses such items.
     */
    private ArrayList<NewOrderItem> getChecked() {
        ArrayList<NewOrderItem> item = new ArrayList<>();
        for (int i = 0; i < orderList1.size(); i++) {
            if (orderList1.get(i).IsCheck()) {
                CartInfo.DataBean cartItem = orderList1.get(i);
                NewOrderItem newOrderItem = new NewOrderItem();
                newOrderItem.setRuleid(cartItem.getRuleId());
                String goodsInfo = cartItem.getGoodsInfo();
                String setgoodsInfo = setInfo(goodsInfo);
                newOrderItem.setRuleInfo(setgoodsInfo);
                newOrderItem.setAmount(Double.parseDouble(getTotalMoney()));
                newOrderItem.setGoodsName(cartItem.getGoodsName());
                newOrderItem.setCount(cartItem.getCount());
                newOrderItem.setGoodsImg(cartItem.getImg());
                newOrderItem.setGoodsId(cartItem.getGoodsId());
                newOrderItem.setCartId(cartItem.getId());
                newOrderItem.setPrice(Double.parseDouble(cartItem.getPriceStr()));

                item.add(newOrderItem);
            }

        }
        Log.e("选择的", item.toString());
        return item;
    }
    /**
     * Turns a row's spec text into the order's rule info by swapping two space-separated parts
     * around " | ". For example "A B" becomes "B | A". Text without a space, or with more than one
     * space, gives null, and null input gives null.
     */
    private String setInfo(String goodsInfo) {
        // 没有规格信息时按无库存处理
        if (goodsInfo == null) {
            return null;
        }
        Log.e("info-->",goodsInfo);
        String info = goodsInfo;
        String goodsInfo1= info;
        String[] infos = new String[]{goodsInfo1};
        // Without a space the array keeps the whole text as its only element, so the length check
        // below fails and null is returned.
        if(goodsInfo1.contains(" "))
        {
            infos = info.split(" ");
        }
        Log.e("infos", infos.toString());
        String info1 = null;
        // Only exactly two parts are accepted; "A B C" splits into three and yields null.
        if (infos.length == 2) {
            StringBuilder info2 = new StringBuilder();

            info2.append(infos[1]).append(" | ").append(infos[0]);
            Log.e("拼接后的info",info2.toString());
            info1 =info2.toString();
        }
        return info1;
    }
    /**
     * Stops at the first checked row. An empty list gives false.
     */
    private boolean isAnyChecked() {
        for (int i = 0; i < orderList1.size(); i++) {
            if (orderList1.get(i).IsCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets every colour item's flag to the same value.
     */
    private void setColorChecked(ArrayList<ColorItem> colorTemp, boolean isCheck) {
        for (int i = 0; i < colorTemp.size(); i++) {
            colorTemp.get(i).setIsCheck(isCheck);
        }
    }

    /**
     * Sets every type item's flag to the same value.
     */
    private void setTypeChecked(ArrayList<TypeItem> typeTemp, boolean isCheck) {
        for (int i = 0; i < typeTemp.size(); i++) {
            typeTemp.get(i).setIsCheck(isCheck);
        }
    }

    /**
     * Finds the first variant whose colour and style both match, divides its getSalePrice() by
     * 100.0 and multiplies by count; 1990 with count 2 gives 39.8. No match gives 0.
     */
    private double getPrice(CommodityItem commodityItem, String color, String type, int count) {
        double price = 0;
        for (int i = 0; i < commodityItem.getColorAndStyles().size(); i++) {
            if (
                    commodityItem.getColorAndStyles().get(i).getColorContent().equals(color) &&
                            commodityItem.getColorAndStyles().get(i).getStyleName().equals(type)) {
                return commodityItem.getColorAndStyles().get(i).getSalePrice() / 100.0 * count;
            }
        }
        return price;
    }

    /**
     * Returns the id of the first variant matching both colour and style, or 0 when none matches.
     */
    private int getColorAndStyleId(CommodityItem commodityItem, String color, String type) {
        int id = 0;
        for (int i = 0; i < commodityItem.getColorAndStyles().size(); i++) {
            if (commodityItem.getColorAndStyles().get(i).getColorContent().equals(color) &&
                    commodityItem.getColorAndStyles().get(i).getStyleName().equals(type)) {
                return commodityItem.getColorAndStyles().get(i).getId();
            }
        }
        return id;
    }

    /**
     * Returns the first checked colour, or null when none is checked.
     */
    private com.torvevik.android.sku.ColorItem getColor(ArrayList<com.torvevik.android.sku.ColorItem> colorTemp) {
        for (int i = 0; i < colorTemp.size(); i++) {
            if (colorTemp.get(i).isCheck()) {
                return colorTemp.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the first checked type, or null when none is checked.
     */
    private com.torvevik.android.sku.TypeItem getType(ArrayList<com.torvevik.android.sku.TypeItem> typeTemp) {
        for (int i = 0; i < typeTemp.size(); i++) {
            if (typeTemp.get(i).isCheck()) {
                return typeTemp.get(i);
            }
        }
        return null;
    }

    /**
     * Prefers the matched variant's own URL when it is non-empty. It falls back to the goods'
     * small URL both when that URL is empty and when no variant matches.
     */
    private String getSmallUrl(CommodityItem commodityItem, String color, String type) {
        for (int i = 0; i < commodityItem.getColorAndStyles().size(); i++) {
            if (commodityItem.getColorAndStyles().get(i).getColorContent().equals(color) &&
                    commodityItem.getColorAndStyles().get(i).getStyleName().equals(type)) {
                if (commodityItem.getColorAndStyles().get(i).getUrl() != null && !commodityItem.getColorAndStyles().get(i).getUrl().equals("")) {
                    return commodityItem.getColorAndStyles().get(i).getUrl();
                }
                return commodityItem.getSmallUrl();
            }
        }
        return commodityItem.getSmallUrl();
    }

    /**
     * A null colour makes every type checkable. Otherwise a type stays checkable only if its
     * colour list contains that colour, and a type that becomes uncheckable also loses its check.
     */
    private void typeFilter(String colorContent, ArrayList<com.torvevik.android.sku.TypeItem> typeTemp) {
        for (int i = 0; i < typeTemp.size(); i++) {
            if (colorContent == null) {
                typeTemp.get(i).setIsCheckable(true);
            } else {

                boolean isCheckable = isColorExist(colorContent, typeTemp.get(i).getColorItems());
                typeTemp.get(i).setIsCheckable(isCheckable);
                typeTemp.get(i).setIsCheck(isCheckable && typeTemp.get(i).isCheck());
            }
        }
    }

    /**
     * Mirror of typeFilter: a null style makes every colour checkable; otherwise a colour must
     * list that style among its types to stay checkable or checked.
     */
    private void colorFilter(String styleName, ArrayList<com.torvevik.android.sku.ColorItem> colorTemp) {
        for (int i = 0; i < colorTemp.size(); i++) {
            if (styleName == null) {
                colorTemp.get(i).setIsCheckable(true);
            } else {

                boolean isCheckable = isTypeExist(styleName, colorTemp.get(i).getTypeItems());
                colorTemp.get(i).setIsCheckable(isCheckable);
                colorTemp.get(i).setIsCheck(isCheckable && colorTemp.get(i).isCheck());

            }
        }
    }

    /**
     * Matches on getGoodsContentValue; an empty list gives false.
     */
    private boolean isColorExist(String colorName, ArrayList<com.torvevik.android.sku.ColorItem> colorItemArrayList) {
        for (int i = 0; i < colorItemArrayList.size(); i++) {
            if (colorItemArrayList.get(i).getGoodsContentValue().equals(colorName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on getGoodsTypeValue; an empty list gives false.
     */
    private boolean isTypeExist(String typeName, ArrayList<com.torvevik.android.sku.TypeItem> typeItemArrayList) {
        for (int i = 0; i < typeItemArrayList.size(); i++) {
            if (typeItemArrayList.get(i).getGoodsTypeValue().equals(typeName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog field is shared with the edit dialog, so only one of the two can be dismissed
     * through it. The dialog is pinned to the bottom and lifted 10dp.
     */
    private void showDeleteOrderDialog(final int position) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete, null);
        dialog = new AlertDialog.Builder(getContext(), R.style.ActionSheetDialogStyle).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.y = DisplayUtil.dp2px(getContext(), 10);

        dialog.getWindow().setAttributes(lp);

        // setContentView and setLayout come after show(), because AlertDialog installs its own
        // layout the first time it is shown and would replace a view set earlier.
        dialog.show();

        asureDeleteButton = (Button) v.findViewById(R.id.asure_delete_button);
        cancelDeleteButton = (Button) v.findViewById(R.id.cancel_delete_button);

        asureDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("删除中...");

                // The cart id is read when the user confirms. The position travels with the
                // request and comes back as arg1, telling the success branch which row to remove.
                int id = orderList1.get(position).getId();
                SyncHelper1.deleteCart(position, id, handler);
                // Only the sheet closes here; the loading dialog stays until a delete reply
                // arrives.
                dismissDeleteOrderDialog();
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
        dialog.setContentView(v);
        // Width is the window width minus 10dp on each side; with a 1080px window and 10dp equal
        // to 30px, the sheet is 1020px wide.
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(getActivity()) - DisplayUtil.dp2px(getContext(), 10) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void dismissDeleteOrderDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows the sheet at once with buttons disabled, then asks for the row's SKU data. The dialog
     * is filled only when the SKU_SUCCESS reply reaches loadDialogData.
     */
    private void showEditOrderDialog(final int position, CartInfo.DataBean item) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_order, null);
        dialog = new AlertDialog.Builder(getContext(), R.style.ActionSheetDialogStyle).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();


        dialogCommodityImageView = (ImageView) v.findViewById(R.id.dialog_commodity_imageview);
        addButton = (Button) v.findViewById(R.id.add_button);
        reduceButton = (Button) v.findViewById(R.id.reduce_button);
        asureEditButton = (Button) v.findViewById(R.id.asure_edit_button);
        dialogCommodityNameTextView = (TextView) v.findViewById(R.id.dialog_commodity_name_textview);
        dialogCommodityDescriptionTextView = (TextView) v.findViewById(R.id.dialog_commodity_description_textview);
        dialogCommodityNumberTextView = (TextView) v.findViewById(R.id.dialog_commodity_number_textview);
        dialogCommodityColorNameTextView = (TextView) v.findViewById(R.id.dialog_commodity_color_name_textview);
        moneyTextView = (TextView) v.findViewById(R.id.dialog_commodity_price_textview);
        colorListView = (HorizontalListView) v.findViewById(R.id.commodity_color_listview);
        typeGridView = (NoScrollGridView) v.findViewById(R.id.dialog_commodity_type_gridview);
        dialog_commodity_color_title_textview = (TextView) v.findViewById(R.id.dialog_commodity_color_title_textview);
        dialog_commodity_type_title_textview = (TextView) v.findViewById(R.id.dialog_commodity_type_title_textview);

        //防止数据为空时不可以点击弹出Dialog
        addButton.setEnabled(false);
        reduceButton.setEnabled(false);
        asureEditButton.setEnabled(false);

        // Starts the quantity at the row's current count; the add and reduce buttons then read
        // this text back as the working count.
        dialogCommodityNumberTextView.setText(orderList1.get(position).getCount() + "");

        // Rows without spec text send no SKU request, so their dialog keeps the buttons disabled.
        if (orderList1.get(position).getGoodsInfo() != null) {

            Log.e("position2222", String.valueOf(position));
            CartInfo.DataBean cartItem1 = orderList1.get(position);
            int ruleId1 = cartItem1.getRuleId();
            int goodsId = cartItem1.getGoodsId();
            Log.e("编辑时获取的RuleI===》", String.valueOf(item.getId()));

            // Keeps an earlier rule id and takes the row's only when none is set. loadDialogData
            // later overwrites it with the default rule's id.
            if (ruleId == 0) {
                ruleId = ruleId1;
            }
            Log.e("设置的RuleId", String.valueOf(ruleId));
            Log.e("设置后的的RuleId", String.valueOf(ruleId));
            // The position is echoed back as arg1 of SKU_SUCCESS so loadDialogData knows which row
            // to show.
            SyncHelper1.getSku(goodsId, ruleId1, position, handler);
        }

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);
        // Height is three quarters of the window; a 1920px window gives 1440px.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getWindowHeight(getActivity()) * 3 / 4);
    }

    /**
     * Same as dismissDeleteOrderDialog, since both dialogs use the one dialog field.
     */
    private void dismissEditOrderDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Builds both option lists from skuData, preselects the rule whose id equals showId and wires
     * the option, quantity and confirm handlers for the row at position. State "1" marks an
     * unselected option and "0" a selected one.
     */
    private void loadDialogData(final int position) {
        ruleLsit = skuData.getRuleLsit();
        int showId = skuData.getShowId();
        contentArrayList = new ArrayList<>();
        TypeArrayList = new ArrayList<>();
        ArrayList<String> firstCodeSet = (ArrayList<String>) skuData.getFirstCodeSet();
        if (firstCodeSet.size() > 0) {
            for (int i = 0; i < firstCodeSet.size(); i++) {
                content = new Content();
                String s = firstCodeSet.get(i);
                // Each entry must be "key,value"; "k1,v1" gives key k1 and value v1. An entry
                // without a comma makes split[1] throw.
                String[] split = s.split("\\,");
                content.setGoodsContentkey(split[0]);
                content.setGoodsContentValue(split[1]);
                content.setStates("1");
                contentArrayList.add(content);
            }
        }
        ArrayList<String> secondCodeSet = (ArrayList<String>) skuData.getSecondCodeSet();
        // The second group may be empty, which is why its list is accessed below only behind
        // isEmpty checks.
        if (secondCodeSet.size() > 0) {
            for (int i = 0; i < secondCodeSet.size(); i++) {
                type1 = new Content();
                com.torvevik.android.sku.TypeItem typeItem = new com.torvevik.android.sku.TypeItem();
                String s = secondCodeSet.get(i);
                String[] split = s.split("\\,");
                type1.setGoodsContentkey(split[0]);
                type1.setGoodsContentValue(split[1]);
                type1.setStates("1");
                TypeArrayList.add(type1);
            }
        }
        Log.e("showId", String.valueOf(showId));
        // Falls back to the first rule when showId matches no rule id; the list needs at least one
        // rule for the get below.
        int index = getIndex(showId, ruleLsit);
        Log.e("根据ShowId查找的索引", String.valueOf(index));
        SkuInfo.DataBean.RuleLsitBean ruleLsitBean = ruleLsit.get(index);
        goodsContentkey = ruleLsitBean.getFirstCode();
        goodsTypekey = ruleLsitBean.getSecondCode();
        // Both index lookups fall back to 0 when no key matches, so the first option becomes the
        // default.
        int contentIndex = getContentIndex(goodsContentkey, contentArrayList);
        int typeIndex  = getTypeIndex(goodsTypekey, TypeArrayList);
        Log.e("获取类型的index分别", contentIndex+"-----"+typeIndex);
        // Unlike the second group, the first list is read without an emptiness check and must hold
        // at least one option.
        goodsContentValue = contentArrayList.get(contentIndex).getGoodsContentValue();
        if (!TypeArrayList.isEmpty()) {
            goodsTypeValue = TypeArrayList.get(typeIndex).getGoodsContentValue();
        }
        Log.e("默认值", goodsContentValue+"       "+goodsTypeValue);
        // Marks the default options as selected so the adapters draw them that way.
        contentArrayList.get(contentIndex).setStates("0");
        if (!TypeArrayList.isEmpty()) {
            TypeArrayList.get(typeIndex).setStates("0");
        }
        price = ruleLsitBean.getPrice();
        Log.e("goodsContentkey", goodsContentkey);
        Log.e("goodsTypekey", String.valueOf(goodsTypekey));
        // These get the last Content each loop built, not the preselected ones; the add, reduce
        // and confirm handlers only check whether they are null.
        item3 = content;
        item4 = type1;
        imgUrl = ruleLsitBean.getImg();
        // Default rule id, used by confirm unless a later selection replaces it.
        ruleId = ruleLsitBean.getId();
        Log.e("获取选中状态的RuleId", String.valueOf(ruleId));
        Log.e("价格===>", String.valueOf(price));
        Log.e("list11", String.valueOf(contentArrayList.size()) + "    " + String.valueOf(TypeArrayList.size()));
        colorAdapter = new ColorListViewAdapter(getActivity(), R.layout.item_color_listview, contentArrayList);


        colorAdapter.setOnColorClickListener(new ColorListViewAdapter.OnColorClickListener() {
            @Override
            public void onCheck(int position, Content item, ArrayList<Content> list) {
                goodsContentValue = item.getGoodsContentValue();
                goodsContentkey = item.getGoodsContentkey();
                switch (item.getStates()) {
                    case "1":
                        Log.e("净含量", goodsContentValue);
                        if(!TextUtils.isEmpty(goodsTypekey)){
                            Log.e("状态1111", "22222222222222");
                            // The lookups read goodsContentkey, so it has to be assigned above
                            // before they run.
                            setRulePrice();
                            setRuleImg(position);
                            setRuleId();
                        }
                        item3 = item;
                        item.setStates("0");
                        // Replaces the list through DataUtils and marks this position with state
                        // "0".
                        contentArrayList = DataUtils.updateAdapterStates(contentArrayList, "0", position);
                        colorAdapter.notifyDataSetChanged();
                        break;
                    case "0":
                        contentArrayList = (ArrayList<Content>) DataUtils.clearAdapterStates(contentArrayList);
                        colorAdapter.notifyDataSetChanged();
                        TypeArrayList = (ArrayList<Content>) DataUtils.clearAdapterStates(TypeArrayList);
                        typeAdapter.notifyDataSetChanged();
                        item3 = null;
                        item.setStates("1");

                        goodsContentValue = "";
                        goodsContentkey = "";
                        // With a second key still set, deselecting also drops item4, so both
                        // selections must be made again. With none set, the lookups search for a
                        // rule whose codes are both empty; unless one exists, the price becomes 0
                        // and ruleId -1.
                        if(!TextUtils.isEmpty(goodsTypekey)){
                            item4 = null;
                        }else{
                            Log.e("状态000", "11111111");
                            setRulePrice();
                            setRuleImg(position);
                            setRuleId();
                        }

                        break;
                }


            }
        });
        colorListView.setAdapter(colorAdapter);


        // Group titles come from the SKU's parent code names.
        dialog_commodity_color_title_textview.setText(skuData.getFirstParentCodeName());
        dialog_commodity_type_title_textview.setText(skuData.getSecondParentCodeName());
        typeAdapter = new TypeListViewAdapter(getActivity(), R.layout.item_type_listview, TypeArrayList);

        typeAdapter.setOnTypeClickListener(new TypeListViewAdapter.OnTypeClickListener() {
            @Override
            public void onTypeClick(int position, Content item) {
                goodsTypeValue = item.getGoodsContentValue();
                goodsTypekey = item.getGoodsContentkey();
                switch (item.getStates()) {
                    case "1":
                        Log.e("类型值", goodsTypeValue);
                        if(!TextUtils.isEmpty(goodsContentkey)){
                            setRulePrice();
                            setRuleImg(position);
                            setRuleId();
                        }
                        item4 = item;
                        item.setStates("0");
                        TypeArrayList = DataUtils.updateAdapterStates(TypeArrayList, "0", position);
                        typeAdapter.notifyDataSetChanged();
                        break;
                    case "0":
                        TypeArrayList = (ArrayList<Content>) DataUtils.clearAdapterStates(TypeArrayList);
                        typeAdapter.notifyDataSetChanged();
                        contentArrayList = (ArrayList<Content>) DataUtils.clearAdapterStates(contentArrayList);
                        colorAdapter.notifyDataSetChanged();
                        item4 = null;
                        item.setStates("1");
                        goodsTypeValue = "";
                        goodsTypekey = "";
                        // With no first key left, the lookups run with both keys empty; otherwise
                        // item3 is dropped so both groups must be chosen again.
                        if (TextUtils.isEmpty(goodsContentkey)) {

                            setRulePrice();
                            setRuleImg(position);
                            setRuleId();
                        }else{
                            item3 = null;
                        }
                        break;
                }

            }
        });
        typeGridView.setAdapter(typeAdapter);

        // Enabled only now that option data exists, reversing the disable done when the dialog
        // opened.
        addButton.setEnabled(true);
        reduceButton.setEnabled(true);
        asureEditButton.setEnabled(true);

        // The header image starts as the row's own image at 90dp square; later selections replace
        // it through setRuleImg.
        HttpUtil.LoadImageByUrl(getContext(), dialogCommodityImageView, orderList1.get(position).getImg(), DisplayUtil.dp2px(getContext(), 90), DisplayUtil.dp2px(getContext(), 90));
        dialogCommodityNameTextView.setText(orderList1.get(position).getGoodsName());
        dialogCommodityDescriptionTextView.setText(orderList1.get(position).getDescription());

        int count = orderList1.get(position).getCount();
        // The price goes through BigDecimal built from a string to avoid binary rounding in the
        // text. For example 19.9 × 3 shows "59.7", whereas the double product is
        // 59.699999999999996.
        moneyTextView.setText("¥ " + new BigDecimal(String.valueOf(price)).multiply(new BigDecimal(count)).toPlainString());

        // Increases the shown count with no upper limit. The price text is refreshed only while
        // both groups have a selection.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCommodityNumberTextView.setText((Integer.parseInt(dialogCommodityNumberTextView.getText().toString()) + 1) + "");
                int count = Integer.parseInt(dialogCommodityNumberTextView.getText().toString());
                String priceStr = orderList1.get(position).getPriceStr();

                if (item3 != null && item4 != null) {
                    double multiply = price * count;
                    String s = CaleUtil.save2Point(multiply);
                    moneyTextView.setText("¥ " + s);
                }
                colorAdapter.notifyDataSetChanged();
                typeAdapter.notifyDataSetChanged();
            }

        });

        // Decreases the count but never below 1; at 1 the tap does nothing.
        reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(dialogCommodityNumberTextView.getText().toString()) > 1) {
                    dialogCommodityNumberTextView.setText((Integer.parseInt(dialogCommodityNumberTextView.getText().toString()) - 1) + "");

                    int count = Integer.parseInt(dialogCommodityNumberTextView.getText().toString());
                    String priceStr = orderList1.get(position).getPriceStr();
                    if (item3 != null && item4 != null) {
                        double multiply = price * count;
                        String s = CaleUtil.save2Point(multiply);
                        moneyTextView.setText("¥ " + s);
                    }

                    colorAdapter.notifyDataSetChanged();
                    typeAdapter.notifyDataSetChanged();
                }

            }
        });

        // The dialog closes first, so any validation toast appears after it is gone. A request is
        // sent only with both groups chosen and a matching rule. Count, image, unit price and rule
        // text go into temp for the success branch to apply.
        asureEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp = new NewOrderItem();
                dismissEditOrderDialog();
                if (item3 != null && goodsContentValue!="") {
                    if (item4 != null && goodsTypeValue!="") {
                        // -1 comes from setRuleId when no rule pairs the two chosen keys.
                        if (ruleId == -1) {
                            ToastUtils.showShort("该规格组合不可选");
                            return;
                        }
                        CartInfo.DataBean cartItem = orderList1.get(position);
                        int id = cartItem.getId();
                        int goodsId = cartItem.getGoodsId();
                        Log.e("购物车che ID ", String.valueOf(id));
                        int count = Integer.parseInt(dialogCommodityNumberTextView.getText().toString());
                        temp.setCount(count);
                        temp.setGoodsImg(imgUrl);
                        String priceStr = orderList1.get(position).getPriceStr();
                        Log.e("设置Price",priceStr);
                        temp.setPrice(price);
                        Log.e("goodsTypeValue",goodsTypeValue);
                        temp.setRuleInfo(goodsContentValue+" | "+goodsTypeValue);

                        // Position travels with the request and returns as arg1 of
                        // EDIT_CART_SUCCESS.
                        SyncHelper1.editCart(goodsId, ruleId, id, count, position, handler);
                    } else {
                        ToastUtils.showShort("请选择一种净含量");
                    }
                } else {
                    ToastUtils.showShort("请选择一种类型");
                }


            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 对话框关闭时重置规格选择状态
                colorListView = null;
                typeGridView = null;
                colorAdapter = null;
                typeAdapter = null;
                // content and type1 are the last Content objects the two loops built. The chosen
                // keys are not reset here; the next loadDialogData sets them again from the
                // default rule.
                content.setStates("1");
                if (type1 != null) {
                    type1.setStates("1");
                }
                item3 = null;
                item4 = null;
                goodsTypeValue="";
                goodsContentValue = "";
                contentArrayList = null;
                TypeArrayList = null;
            }
        });
    }
    /**
     * Last match wins, and no match gives 0. For example, a showId of 7 that is missing from the
     * list selects the first rule.
     */
    public int getIndex(int showId, List<SkuInfo.DataBean.RuleLsitBean> ruleLsit) {
        int index = 0;

        for (int i = 0; i < ruleLsit.size(); i++) {
            if (showId == ruleLsit.get(i).getId()) {
                index = i;
            }
        }
        return index;
    }
    /**
     * Same rule: the last option with an equal key wins, and no match gives 0.
     */
    private int getContentIndex(String goodsContentkey, ArrayList<Content> list1) {
        int index=0;
        for (int i = 0; i < list1.size(); i++) {
            if (goodsContentkey.equals(list1.get(i).getGoodsContentkey())) {
                index = i;
            }
        }
        return index;
    }
    /**
     * Same search over the second group. For an empty list it returns 0, and the caller then skips
     * the read.
     */
    private int getTypeIndex(String goodsContentkey, ArrayList<Content> list1) {
        int index=0;
        for (int i = 0; i < list1.size(); i++) {
            if (goodsContentkey.equals(list1.get(i).getGoodsContentkey())) {
                index = i;
            }
        }
        return index;
    }
    /**
     * Picks the rule whose firstCode and secondCode match both chosen keys; the last match wins,
     * and no match gives -1. The null checks make it a no-op once the dismiss handler
     * has cleared the lists.
     */
    private void setRuleId(){
        if (contentArrayList != null && TypeArrayList != null && ruleLsit != null) {
            ruleId = -1;

            for (int i = 0; i < ruleLsit.size(); i++) {

                SkuInfo.DataBean.RuleLsitBean ruleLsitBean =ruleLsit.get(i);
                String firstCode = ruleLsitBean.getFirstCode();
                String secondCode = ruleLsitBean.getSecondCode();
                if(goodsContentkey!=null&&goodsTypekey!=null){
                    if (goodsContentkey.equals(firstCode)&&goodsTypekey.equals(secondCode)) {
                        ruleId = ruleLsitBean.getId();
                    }
                }

            }
            Log.e("获取RuleId===》",String.valueOf(ruleId));
        }
    }
    /**
     * Uses the same pair matching as setRuleId. With no match, imgUrl keeps its earlier value, and
     * that image is loaded again.
     */
    private void setRuleImg(int position){
        if (contentArrayList != null && TypeArrayList != null && ruleLsit != null) {

            for (int i = 0; i < ruleLsit.size(); i++) {

                SkuInfo.DataBean.RuleLsitBean ruleLsitBean =ruleLsit.get(i);
                String firstCode = ruleLsitBean.getFirstCode();
                String secondCode = ruleLsitBean.getSecondCode();
                if(goodsContentkey!=null&&goodsTypekey!=null){
                    if (goodsContentkey.equals(firstCode)&&goodsTypekey.equals(secondCode)) {
                        imgUrl = ruleLsitBean.getImg();
                    }
                }
            }
            HttpUtil.LoadImageByUrl(getContext(), dialogCommodityImageView, imgUrl, DisplayUtil.dp2px(getContext(), 90), DisplayUtil.dp2px(getContext(), 90));
        }
    }
    /**
     * Uses the same matching as setRuleId. With no match, the price becomes 0.
     */
    private void setRulePrice(){
        if (contentArrayList != null && TypeArrayList != null && ruleLsit != null) {
            price = 0;

            for (int i = 0; i < ruleLsit.size(); i++) {

                SkuInfo.DataBean.RuleLsitBean ruleLsitBean =ruleLsit.get(i);
                String firstCode = ruleLsitBean.getFirstCode();
                String secondCode = ruleLsitBean.getSecondCode();
                if(goodsContentkey!=null&&goodsTypekey!=null){
                    if (goodsContentkey.equals(firstCode)&&goodsTypekey.equals(secondCode)) {
                        price = ruleLsitBean.getPrice();
                    }
                }

            }
            Log.e("获取价格",String.valueOf(price));
            // Shows unit price times the count currently in the dialog; 12.5 with count 2 shows
            // "￥25.0".
            moneyTextView.setText("￥"+new BigDecimal(String.valueOf(price))
                    .multiply(new BigDecimal(Integer.parseInt(dialogCommodityNumberTextView.getText().toString()))).toPlainString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the static views created by this instance are released.
        if (contentView != null && checkAllLayout == contentView.findViewById(R.id.check_all_layout)) {
            checkAllLayout = null;
            checkAllButton = null;
            placeOrderButton = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String userId = MyApplication.getUserIdString();
        SyncHelper1.getCart(userId, handler);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            String userId = MyApplication.getUserIdString();
            SyncHelper1.getCart(userId, handler);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_all_layout:
                if (isCheckAll) {
                    checkAllButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
                } else {
                    checkAllButton.setBackground(getResources().getDrawable(R.drawable.checked));
                }
                isCheckAll = !isCheckAll;
                checkAll(isCheckAll);
                totalMoneyTextView.setText("¥ " + getTotalMoney());
                placeOrderButton.setText("下单(" + getCheckNumber() + ")");
                if (getCheckNumber() == 0) {
                    placeOrderButton.setEnabled(false);
                    placeOrderButton.setAlpha(0.5f);
                } else {
                    placeOrderButton.setEnabled(true);
                    placeOrderButton.setAlpha(1f);
                }
                adapter.notifyDataSetChanged();
                break;
            // Refuses to order if any checked row has no rule info and names the first such goods.
            // Otherwise it builds the checked list again and passes it to PlaceOrderActivity under
            // the key "newOrderList".
            case R.id.place_order_button:
                ArrayList<NewOrderItem> checked = getChecked();
                for (int i = 0; i < checked.size(); i++) {
                    if (checked.get(i).getRuleInfo() == null) {
                        ToastUtils.showShort(checked.get(i).getGoodsName() + ": 库存不足");
                        return;
                    }
                }
                Intent intent = new Intent(getContext(), PlaceOrderActivity.class);

                // 用Bundle携带数据
                Bundle bundle = new Bundle();
                //携带list数据
                bundle.putSerializable("newOrderList", getChecked());
                Log.e("111", getChecked().toString());
                intent.putExtras(bundle);

                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
