/*
 * Runs the shopping cart screen. It asks SyncHelper1 for the cart with the activity's handler, and
 * each server reply comes back to onHandleReceive as a Message whose what code picks the update.
 * orderList1 is the one list shared by the row adapter, the total, the checked count, the
 * select-all flag and the order button, and every reply that changes it is followed by recomputing
 * those. Editing a row opens a bottom sheet that first requests the goods' SKU data;
 * loadDialogData then builds two option lists and matches the chosen pair of keys against the rule
 * list to get price, image and rule id before the edit is sent. Placing an order turns the checked
 * rows into NewOrderItem objects and hands them to PlaceOrderActivity.
 */
package com.torvevik.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.adapter.ColorListViewAdapter;
import com.torvevik.android.adapter.ShoppingCartListViewAdapter;
import com.torvevik.android.adapter.TypeListViewAdapter;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.base.BaseActivity;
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
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;
import com.torvevik.android.view.HorizontalListView;
import com.torvevik.android.view.NoScrollGridView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, so the back area, the select-all area and the order
 * button all end up in the onClick at the end of the class.
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * nothingLayout is the empty-cart view; wherever the list size is checked, it and bottomLayout
     * are set to opposite visibilities.
     */
    private LinearLayout backLayout,nothingLayout;

    private ListView listView;
    private LinearLayout bottomLayout,checkAllLayout;
    /**
     * Static, so these buttons outlive the instance that found them; onDestroy clears them only
     * while they still refer to this instance's views.
     */
    public static Button checkAllButton;
    public static Button placeOrderButton;
    private Button asureDeleteButton,cancelDeleteButton;
    private TextView moneyTextView,totalMoneyTextView;
    private ArrayList<ColorItem> colorTemp;
    private ArrayList<TypeItem> typeTemp;
    /**
     * Static select-all flag. A cart reload copies it onto every row, and setOrderbuttonClick
     * forces it to false whenever no row is checked.
     */
    public static boolean isCheckAll=false;
    /**
     * Lets the not-logged-in reply (301) start a re-login only once per activity instance; nothing
     * in this class sets it back to true.
     */
    private boolean isLogin=true;
    private ArrayList<CartInfo.DataBean> getOrderList;
    private ShoppingCartListViewAdapter adapter;
    /**
     * Row index of the edit in progress, set when the edit is confirmed and again from msg.arg1
     * when the edit reply arrives.
     */
    private int currentPosition;
    /**
     * The list instance given to the adapter; replies clear it and add the new rows rather than
     * replacing it, so the adapter keeps working on the same object.
     */
    private ArrayList<CartInfo.DataBean> orderList1;
    /**
     * Key and display value of the chosen first option (content) and second option (type) in the
     * edit sheet; an empty key means that option is currently unselected.
     */
    String  goodsContentValue, goodsContentkey;
    String goodsTypeValue, goodsTypekey;
    //选择规格相关
    private ImageView dialogCommodityImageView;
    private Button reduceButton,addButton,asureEditButton;
    private TextView dialogCommodityNameTextView;
    private TextView dialogCommodityDescriptionTextView;
    private TextView dialogCommodityNumberTextView;
    private TextView dialogCommodityColorNameTextView;
    private TextView dialog_commodity_color_title_textview;
    private TextView dialog_commodity_type_title_textview;
    private HorizontalListView colorListView;
    private NoScrollGridView typeGridView;
    private ColorListViewAdapter  colorAdapter;
    private TypeListViewAdapter typeAdapter;
    private AlertDialog dialog;
    /**
     * Values of the confirmed edit, kept until EDIT_CART_SUCCESS copies its image, count, price
     * and rule text into the edited row.
     */
    private NewOrderItem temp;

    /**
     * SKU reply for the row whose edit sheet is open; loadDialogData reads its option codes,
     * titles, showId and rule list.
     */
    private SkuInfo.DataBean skuData;
    /**
     * Option chips of the open edit sheet. A Content in state "0" is shown selected and one in
     * state "1" unselected; both lists are set to null when the sheet closes, which the setRule*
     * methods test before doing anything.
     */
    ArrayList<Content> contentArrayList;
    ArrayList<Content> TypeArrayList;
    /**
     * Each rule pairs a firstCode and a secondCode with an id, a price and an image.
     */
    private List<SkuInfo.DataBean.RuleLsitBean> ruleLsit;

    /**
     * The last Content built for each option list while the sheet loads; the dismiss listener
     * resets their states to "1".
     */
    Content content=null;
    Content type1=null;

    /**
     * Unit price of the currently matched rule; the sheet shows it multiplied by the quantity.
     */
    double price=0;
    /**
     * Rule id sent with the edit. -1 means the chosen pair has no rule, which the confirm button
     * refuses.
     */
    int ruleId;
    /**
     * Markers that the first and second option are chosen. The confirm requires both non-null, and
     * the quantity buttons reprice only while both are set.
     */
    Content item1;
    Content item2;
    private String imgUrl;

    /**
     * Every reply from SyncHelper and SyncHelper1 lands here on the handler. For delete, edit, SKU
     * and goods-detail replies, msg.arg1 carries the row position that was sent with the request.
     */
    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            // These are the results of the re-login started by 301. Cases 0 and 328 only report success
            // and do not reload the cart; cases 1, 2 and 329 open the login screen with action
            // "relogin".
            case 0:
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录成功", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent1 = new Intent(this, MyLoginActivity.class);
                intent1.setAction("relogin");
                startActivity(intent1);
                break;
            case 2:
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent2 = new Intent(this, MyLoginActivity.class);
                intent2.setAction("relogin");
                startActivity(intent2);
                break;
            // Cart reload. The server rows replace the list contents in place, and a null msg.obj
            // simply leaves the cart empty.
            case 48:
                dismissLoadingDialog();
                orderList1.clear();
                getOrderList = (ArrayList<CartInfo.DataBean>) msg.obj;
                if (getOrderList != null) {
                    orderList1.addAll(getOrderList);
                }
                // Every row takes the current select-all state, so after a reload a row is checked
                // exactly when select-all was on.
                for (int i=0; i<orderList1.size(); i++) {
                    orderList1.get(i).setIsCheck(isCheckAll);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // With rows present the adapter is attached to the list view again; an empty
                // result shows nothingLayout and hides the bottom bar instead.
                if (orderList1.size() != 0) {
                    nothingLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    listView.setAdapter(adapter);
                } else {
                    nothingLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    listView.setEmptyView(nothingLayout);
                }
                // Button state has to follow the check flags just set; for example an empty list
                // gives a count of 0, which disables the order button and clears isCheckAll.
                setOrderbuttonClick();
                totalMoneyTextView.setText("¥ " + getTotalMoney());
                placeOrderButton.setText("下单(" + getCheckNumber() + ")");
                break;
            // Delete reply: the row at msg.arg1, the position sent with the request, is removed
            // locally, and the count, total and empty-state views are redrawn without a reload.
            case 50:
                orderList1.remove(msg.arg1);
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
                placeOrderButton.setText("下单(" + getCheckNumber() + ")");
                setOrderbuttonClick();
                totalMoneyTextView.setText("¥ " + getTotalMoney());
                if (orderList1.size() != 0) {
                    nothingLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    nothingLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                }
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                break;
            case 51:
                dismissLoadingDialog();
                Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.EDIT_CART_SUCCESS://      在本地进行乐观更新
                dismissLoadingDialog();
                // The position comes back from the request in arg1, and the row takes the values
                // kept in temp when the edit was confirmed.
                currentPosition = msg.arg1;
                Log.e("currentPosition--->",String.valueOf(currentPosition));
                CartInfo.DataBean item = orderList1.get(currentPosition);
                orderList1.get(currentPosition).setImg(temp.getGoodsImg());
                orderList1.get(currentPosition).setCount(temp.getCount());
                // Stored as text because getTotalMoney parses priceStr; for example a price of
                // 12.5 is stored as "12.5".
                orderList1.get(currentPosition).setPriceStr(String.valueOf(temp.getPrice()));
                orderList1.get(currentPosition).setGoodsInfo(temp.getRuleInfo());
                adapter.notifyDataSetChanged();
                setOrderbuttonClick();
                ToastUtils.showShort("修改成功");
                totalMoneyTextView.setText("¥ " + getTotalMoney());
                placeOrderButton.setText("下单(" + getCheckNumber() + ")");
                // After the local update a fresh cart request follows, so the list is replaced by
                // the server's rows when that reply arrives.
                String userId = MyApplication.getUserIdString();
                SyncHelper1.getCart(userId,handler);
                break;
            case HandlerConstant.EDIT_CART_FAIL:
                dismissLoadingDialog();
                setOrderbuttonClick();
                ToastUtils.showShort("修改失败");
                break;
            // The sheet for the row in arg1 stays with disabled buttons until this reply arrives
            // and loadDialogData fills it.
            case HandlerConstant.SKU_SUCCESS:
                skuData = (SkuInfo.DataBean) msg.obj;
                loadDialogData(msg.arg1);
                break;
            // Same local removal as code 50: the row at msg.arg1 goes, then the counts, the empty
            // state and the total are redrawn.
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
                setOrderbuttonClick();
                ToastUtils.showShort("删除成功");
                totalMoneyTextView.setText("¥ " + getTotalMoney());
                placeOrderButton.setText("下单(" + getCheckNumber() + ")");
                break;
            case HandlerConstant.DEL_CART_FAILED:
                dismissLoadingDialog();
                setOrderbuttonClick();
                ToastUtils.showShort("删除失败");
                break;
            // Same handling as code 48: the rows are replaced in place, each row takes the
            // select-all state, and the views are redrawn.
            case HandlerConstant.NEW_GET_CART_SUCCEED:
                dismissLoadingDialog();
                orderList1.clear();
                getOrderList = (ArrayList<CartInfo.DataBean>) msg.obj;
                if (getOrderList != null) {
                    orderList1.addAll(getOrderList);
                }
                for (int i=0; i<orderList1.size(); i++) {
                    orderList1.get(i).setIsCheck(isCheckAll);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                if (orderList1.size() != 0) {
                    nothingLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    listView.setAdapter(adapter);
                } else {
                    nothingLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    listView.setEmptyView(nothingLayout);
                }

                setOrderbuttonClick();
                totalMoneyTextView.setText("¥ " + getTotalMoney());
                placeOrderButton.setText("下单(" + getCheckNumber() + ")");
                break;
            case 657://商品已经下架
                dismissLoadingDialog();
                Toast.makeText(this, "商品已下架", Toast.LENGTH_SHORT).show();
                break;
            case 658: //商品不存在
                dismissLoadingDialog();
                Toast.makeText(this, "商品不存在", Toast.LENGTH_SHORT).show();
                break;
            case 659: //库存不足
                dismissLoadingDialog();
                Toast.makeText(this, "库存不足", Toast.LENGTH_SHORT).show();
                break;
            // Only redraws the rows; the total, the count and the button state are left as they
            // are.
            case 40:
                dismissLoadingDialog();
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                break;
            case 41:
                dismissLoadingDialog();
                Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
                break;
           // Not logged in. Only the first time, it re-logs in with the cached UID if one is
           // stored, otherwise with the cached phone and password, and when neither is stored it
           // opens the login screen with action "login". Re-login results come back through the
           // cases at the top of this switch.
           case 301:
                dismissLoadingDialog();
                if (isLogin) {
                    isLogin = false;
                    // The cached UID takes precedence; the loading dialog is shown only on the
                    // phone-and-password path.
                    if (!CacheUtil.getString(this, "UID", "").equals("")) {
                        SyncHelper.authorizeLogin(this,
                                CacheUtil.getString(this, "UID", ""), handler);
                    } else {
                        if (!CacheUtil.getString(this, "TELEPHONE", "").equals("") &&
                                !CacheUtil.getString(this, "PASSWD", "").equals("")) {
                            Toast.makeText(this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
                            showLoadingDialog("重新登录中...");
                            SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""),
                                    CacheUtil.getString(this, "PASSWD", ""), handler);
                        } else {
                            Intent intent = new Intent(this, MyLoginActivity.class);
                            intent.setAction("login");
                            startActivity(intent);
                        }
                    }
                }
                break;
            // Goods detail reply: copies id, cart count, name, description and image into the row
            // at arg1. The adapter is not notified in this case.
            case 148548:
                GoodsDetailInfo.DataBean data = (GoodsDetailInfo.DataBean) msg.obj;
                CartInfo.DataBean dataBean = orderList1.get(msg.arg1);
                dataBean.setGoodsId(data.getId());
                dataBean.setCount(data.getCartCount());
                dataBean.setGoodsName(data.getGoodsName());
                dataBean.setDescription(data.getDescription());
                dataBean.setImg(data.getGoodsImg());
                if (dialog != null && dialog.isShowing()) {
                    if (dialogCommodityImageView != null) {
                    }
                }
                break;
            // Unlike 301, this goes straight to the login screen and closes the cart.
            case HandlerConstant.NEW_GET_CART_NOT_LOGIN:
                ToastUtils.showShort("未登录");
                startActivity(new Intent(this, MyLoginActivity.class));
                finish();
                break;
            // Only dismisses the loading dialog and reports the failure; the list keeps its
            // current rows.
            case HandlerConstant.NEW_GET_CART_FAIL:
                dismissLoadingDialog();
                ToastUtils.showShort("获取数据失败");
                break;
            case 37:
                Toast.makeText(this, "获取商品信息失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * initData must run before initView, because it finds the views that initView wires and
     * creates orderList1, which the adapter is built on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        initData();
        initView();
    }

    /**
     * Besides finding the views, it shows the loading dialog and requests the cart. onResume sends
     * the same request each time the screen comes to the foreground, including right after
     * creation.
     */
    private void initData() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        nothingLayout = (LinearLayout) findViewById(R.id.nothing_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        checkAllLayout = (LinearLayout) findViewById(R.id.check_all_layout);
        checkAllButton = (Button) findViewById(R.id.check_all_button);
        placeOrderButton = (Button) findViewById(R.id.place_order_button);
        totalMoneyTextView = (TextView) findViewById(R.id.total_money_textview);

        listView = (ListView) findViewById(R.id.shopping_cart_listview);
        showLoadingDialog("数据获取中...");
        // Created here, before initView runs, because the adapter is constructed over this same
        // list instance.
        orderList1 = new ArrayList<CartInfo.DataBean>();
        String userId = MyApplication.getUserIdString();
        SyncHelper1.getCart(userId,handler);

    }

    /**
     * Builds the row adapter over orderList1 and routes its four row callbacks: the check toggle,
     * the edit sheet, the delete sheet and opening the goods detail.
     */
    private void initView() {
        setOrderbuttonClick();

        adapter = new ShoppingCartListViewAdapter(this, R.layout.item_shopping_cart_listview, orderList1);
        adapter.setOnButtonClickListener(new ShoppingCartListViewAdapter.OnButtonClickListener() {
            @Override
            public void onCheckClick(int position, CartInfo.DataBean item, boolean isCheck) {
                orderList1.get(position).setIsCheck(!isCheck);

                totalMoneyTextView.setText("¥ " + getTotalMoney());
                placeOrderButton.setText("下单(" + getCheckNumber() + ")");

                if (getCheckNumber() == 0) {
                    placeOrderButton.setEnabled(false);
                    placeOrderButton.setAlpha((float) 0.5);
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
                    placeOrderButton.setAlpha((float) 1.0);
                }

                adapter.notifyDataSetChanged();

                if (isAnyChecked()) {
                    placeOrderButton.setEnabled(true);
                    placeOrderButton.setAlpha((float) 1.0);
                } else {
                    placeOrderButton.setEnabled(false);
                    placeOrderButton.setAlpha((float) 0.5);
                }
            }

            @Override
            public void onEditClick(int position, CartInfo.DataBean item) {
                showEditOrderDialog(position);
            }

            @Override
            public void onDeleteClick(int position, CartInfo.DataBean item) {
                showDeleteOrderDialog(position);
            }

            @Override
            public void onCommodityClick(int position, CartInfo.DataBean item) {
                Intent intent = new Intent(ShoppingCartActivity.this, CommodityDetailActivity.class);
                // The detail screen receives the row's goods id under the extra "id".
                intent.putExtra("id", item.getGoodsId());
                startActivity(intent);
            }
        });

        // The order button starts disabled. A row check, select-all or a reload with checked rows
        // enables it.
        placeOrderButton.setEnabled(false);
        placeOrderButton.setAlpha((float) 0.5);
        // All three clicks are handled by this activity's onClick.
        backLayout.setOnClickListener(this);
        checkAllLayout.setOnClickListener(this);
        placeOrderButton.setOnClickListener(this);
    }

    /**
     * With nothing checked it disables the order button and clears select-all; otherwise it
     * enables the button and shows the select-all icon as checked when select-all is on.
     */
    private void setOrderbuttonClick() {
        if (getCheckNumber() == 0) {
            placeOrderButton.setEnabled(false);
            placeOrderButton.setAlpha((float) 0.5);
            isCheckAll = false;
            checkAllButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
        } else {
            placeOrderButton.setEnabled(true);
            placeOrderButton.setAlpha((float) 1.0);
            // When some but not all rows are checked, the select-all icon is left as it is.
            if (isCheckAll) {
                checkAllButton.setBackground(getResources().getDrawable(R.drawable.checked));
            }
        }
    }

    /**
     * Sums unit price × count over the checked rows, parsing priceStr each time. For example,
     * checked rows "12.5"×2 and "3"×1 give 28.0, formatted "28.00"; no checked rows give "0.00". A
     * priceStr that is not a number makes parseDouble throw.
     */
    private String getTotalMoney() {
        double money = 0;
        for (int i=0; i<orderList1.size(); i++) {
            if (orderList1.get(i).IsCheck()) {
                int count = orderList1.get(i).getCount();
                money += Double.parseDouble(orderList1.get(i).getPriceStr()) * count;
            }
        }

        DecimalFormat df = new DecimalFormat("######0.00"); // 保留两位小数
        return df.format(money);
    }

    /**
     * Number of checked rows; it drives the order button label and whether the button is enabled.
     */
    private int getCheckNumber() {
        int number = 0;
        for (int i=0; i<orderList1.size(); i++) {
            if (orderList1.get(i).IsCheck()) {
                number++;
            }
        }
        return number;
    }

    /**
     * Only sets the flags; the caller has to notify the adapter for the rows to redraw.
     */
    private void checkAll(boolean isCheck) {
        for (int i=0; i<orderList1.size(); i++) {
            orderList1.get(i).setIsCheck(isCheck);
        }
    }

    /**
     * Builds a new NewOrderItem for each checked row, in list order. The option text goes through
     * setInfo, so a row whose goodsInfo is not exactly two space-separated parts gets a null rule
     * text, which the order button treats as out of stock.
     */
    private ArrayList<NewOrderItem> getChecked() {
        ArrayList<NewOrderItem> item= new ArrayList<>();
        for (int i=0; i<orderList1.size(); i++) {
            if (orderList1.get(i).IsCheck()) {
                CartInfo.DataBean dataBean = orderList1.get(i);
                NewOrderItem newOrderItem = new NewOrderItem();
                newOrderItem.setRuleid(dataBean.getRuleId());
                String goodsInfo = setInfo(dataBean.getGoodsInfo());
                newOrderItem.setRuleInfo(goodsInfo);
                newOrderItem.setGoodsName(dataBean.getGoodsName());
                newOrderItem.setCount(dataBean.getCount());
                newOrderItem.setGoodsImg(dataBean.getImg());
                newOrderItem.setGoodsId(dataBean.getGoodsId());
                newOrderItem.setCartId(dataBean.getId());
                // Parsed from the same priceStr the total uses, so the order screen gets the unit
                // price shown in the cart.
                newOrderItem.setPrice(Double.parseDouble(dataBean.getPriceStr()));
                item.add(newOrderItem);

            }
        }
        return item;
    }

    /**
     * Reorders a two-part option text "first second" into "second | first", e.g. "500ml Original"
     * becomes "Original | 500ml". Any other number of parts, or a null goodsInfo, returns null.
     */
    private String setInfo(String goodsInfo) {
        if (goodsInfo == null) {
            return null;
        }
        Log.e("info-->",goodsInfo);
        // Starting from a one-element array means text without a space counts as a single part and
        // fails the two-part test below.
        String[] infos = new String[]{goodsInfo};
        if (goodsInfo.contains(" ")) {
             infos = goodsInfo.split(" ");  // 根据空格  拆分option
        }
        String newInfo = null;
        // Splitting on single spaces counts empty parts too; for example "a  b" with two spaces
        // gives three parts and returns null.
        if (infos.length == 2) { //option 合法
            StringBuilder sb = new StringBuilder();
            sb.append(infos[1]).append(" | ").append(infos[0]);
            Log.e("拼接后的info",sb.toString());
            newInfo = sb.toString();
        }
        return newInfo;
    }

    /**
     * Stops at the first checked row; an empty list gives false.
     */
    private boolean isAnyChecked() {
        boolean isChecked = false;
        for (int i=0; i<orderList1.size(); i++) {
            if (orderList1.get(i).IsCheck()) {
                isChecked = true;
                break;
            }
        }
        return isChecked;
    }

    private void setColorChecked(ArrayList<ColorItem> list, boolean isCheck) {
        for (int i=0; i<list.size(); i++) {
            list.get(i).setIsCheck(isCheck);
        }
    }

    private void setTypeChecked(ArrayList<TypeItem> list, boolean isCheck) {
        for (int i=0; i<list.size(); i++) {
            list.get(i).setIsCheck(isCheck);
        }
    }

    /**
     * Finds the first color-and-style entry whose color content and style name both equal the
     * arguments, and returns its sale price divided by 100 times number. For example, 1250 with
     * number 2 gives 25.0; with no match the result is 0.0.
     */
    private double getPrice(CommodityItem item, String color, String type, int number) {
        for (int i=0; i<item.getColorAndStyles().size(); i++) {
            if (item.getColorAndStyles().get(i).getColorContent().equals(color) &&
                    item.getColorAndStyles().get(i).getStyleName().equals(type)) {
                return item.getColorAndStyles().get(i).getSalePrice() / 100.0 * number;
            }
        }
        return 0.0;
    }

    /**
     * Same pair match as getPrice, returning that entry's id, or 0 when no entry matches.
     */
    private int getColorAndStyleId(CommodityItem item, String color, String type) {
        for (int i=0; i<item.getColorAndStyles().size(); i++) {
            if (item.getColorAndStyles().get(i).getColorContent().equals(color) &&
                    item.getColorAndStyles().get(i).getStyleName().equals(type)) {
                return item.getColorAndStyles().get(i).getId();
            }
        }
        return 0;
    }

    /**
     * First checked item in list order, or null when none is checked.
     */
    private ColorItem getColor(ArrayList<ColorItem> list) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i).isCheck()) {
                return list.get(i);
            }
        }
        return null;
    }

    private TypeItem getType(ArrayList<TypeItem> list) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i).isCheck()) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Image of the matched entry, falling back to the item's small URL when the entry's URL is
     * null or empty, or when no entry matches.
     */
    private String getSmallUrl(CommodityItem item, String color, String type) {
        for (int i=0; i<item.getColorAndStyles().size(); i++) {
            if (item.getColorAndStyles().get(i).getColorContent().equals(color) &&
                    item.getColorAndStyles().get(i).getStyleName().equals(type)) {
                return (item.getColorAndStyles().get(i).getUrl() == null ||
                        item.getColorAndStyles().get(i).getUrl().equals("")) ?
                        item.getSmallUrl() : item.getColorAndStyles().get(i).getUrl();
            }
        }
        return item.getSmallUrl();
    }

    /**
     * A null color makes every type checkable. Otherwise a type is checkable only if its color
     * list contains that color, and a type that becomes uncheckable also loses its check.
     */
    private void typeFilter(String color, ArrayList<TypeItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (color == null) {
                items.get(i).setIsCheckable(true);
            } else {
                boolean isCheckable = isColorExist(color, items.get(i).getColorItems());
                items.get(i).setIsCheckable(isCheckable);
                items.get(i).setIsCheck(isCheckable && items.get(i).isCheck());
            }
        }
    }

    /**
     * Mirror of typeFilter: a color stays checkable only if its type list holds the given type,
     * and it loses its check when it does not.
     */
    private void colorFilter(String type, ArrayList<ColorItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (type == null) {
                items.get(i).setIsCheckable(true);
            } else {
                boolean isCheckable = isTypeExist(type, items.get(i).getTypeItems());
                items.get(i).setIsCheckable(isCheckable);
                items.get(i).setIsCheck(isCheckable && items.get(i).isCheck());
            }
        }
    }

    private boolean isColorExist(String color, ArrayList<ColorItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getColor().equals(color)) {
                return true;
            }
        }
        return false;
    }

    private boolean isTypeExist(String type, ArrayList<TypeItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType().equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bottom sheet raised 10dp from the screen edge. Confirming sends deleteCart with the row
     * position and the row's cart id; the delete success cases above remove the row at msg.arg1.
     */
    private void showDeleteOrderDialog(final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
        // The one dialog field holds whichever sheet is open, so both dismiss helpers close the
        // same dialog.
        dialog = new AlertDialog.Builder(this, R.style.ActionSheetDialogStyle).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.y = DisplayUtil.dp2px(this, 10); // 新位置Y坐标
        dialog.getWindow().setAttributes(lp);
        // show() comes before setContentView and setLayout, because AlertDialog installs its own
        // content the first time it is shown and would replace a view set earlier.
        dialog.show();
        asureDeleteButton = (Button) view.findViewById(R.id.asure_delete_button);
        cancelDeleteButton = (Button) view.findViewById(R.id.cancel_delete_button);
        asureDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("删除中...");
                // The cart id is read when the button is pressed, from the row at the position
                // captured when the sheet opened.
                int id = orderList1.get(position).getId();
                SyncHelper1.deleteCart(position,id,handler);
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
        dialog.setContentView(view);
        // The sheet is as wide as the window minus dp2px(10) on each side, and as tall as its
        // content.
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 10) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void dismissDeleteOrderDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Opens the edit sheet with its quantity and confirm buttons disabled, then requests the SKU
     * data for the row's goods and rule; loadDialogData enables them when SKU_SUCCESS arrives. A
     * row whose goodsInfo is null sends no request, so its buttons stay disabled.
     */
    private void showEditOrderDialog(final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_order, null);
        dialog = new AlertDialog.Builder(this, R.style.ActionSheetDialogStyle).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        dialogCommodityImageView = (ImageView) view.findViewById(R.id.dialog_commodity_imageview);
        addButton = (Button) view.findViewById(R.id.add_button);
        reduceButton = (Button) view.findViewById(R.id.reduce_button);
        asureEditButton = (Button) view.findViewById(R.id.asure_edit_button);
        dialogCommodityNameTextView = (TextView) view.findViewById(R.id.dialog_commodity_name_textview);
        dialogCommodityDescriptionTextView = (TextView) view.findViewById(R.id.dialog_commodity_description_textview);
        dialogCommodityNumberTextView = (TextView) view.findViewById(R.id.dialog_commodity_number_textview);
        dialogCommodityColorNameTextView = (TextView) view.findViewById(R.id.dialog_commodity_color_name_textview);
        moneyTextView = (TextView) view.findViewById(R.id.dialog_commodity_price_textview);
        colorListView = (HorizontalListView) view.findViewById(R.id.commodity_color_listview);
        typeGridView = (NoScrollGridView) view.findViewById(R.id.dialog_commodity_type_gridview);
        dialog_commodity_color_title_textview = (TextView) view.findViewById(R.id.dialog_commodity_color_title_textview);
        dialog_commodity_type_title_textview= (TextView) view.findViewById(R.id.dialog_commodity_type_title_textview);

        addButton.setEnabled(false);
        reduceButton.setEnabled(false);
        asureEditButton.setEnabled(false);
        if (orderList1.get(position).getGoodsInfo() != null) {
            Log.e("position2222",String.valueOf(position));
            CartInfo.DataBean dataBean = orderList1.get(position);

            //寻找RuleId
            int ruleId1 = dataBean.getRuleId();


            int goodsId = dataBean.getGoodsId();
            // ruleId is seeded from the row only while it is still 0, and loadDialogData
            // overwrites it from the preselected rule; the request itself always uses this row's
            // rule id.
            if (ruleId == 0){
                ruleId = ruleId1;
            }
            Log.e("设置的RuleId",String.valueOf(ruleId));

            Log.e("设置后的的RuleId",String.valueOf(ruleId));
            SyncHelper1.getSku(goodsId, ruleId1,position,handler);

        }

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // Full width and three quarters of the window height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 3 * DisplayUtil.getWindowHeight(this) / 4);
    }

    private void dismissEditOrderDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Runs on SKU_SUCCESS for the row at position. It fills name, description, count and image
     * from the cart row, builds the two option lists from skuData, preselects the options of the
     * rule whose id equals showId, and wires the chips, the quantity buttons and the confirm
     * button.
     */
    private void loadDialogData(int position) {
        addButton.setEnabled(true);
        reduceButton.setEnabled(true);
        asureEditButton.setEnabled(true);

        HttpUtil.LoadImageByUrl(ShoppingCartActivity.this, dialogCommodityImageView, orderList1.get(position).getImg(),
                DisplayUtil.dp2px(ShoppingCartActivity.this,90),DisplayUtil.dp2px(ShoppingCartActivity.this,90));

        dialogCommodityNameTextView.setText(orderList1.get(position).getGoodsName());
        dialogCommodityDescriptionTextView.setText(orderList1.get(position).getDescription());
        dialogCommodityNumberTextView.setText(""+orderList1.get(position).getCount());

        // 设置规格列表
        ruleLsit = skuData.getRuleLsit();
        int showId = skuData.getShowId();
        Log.e("showId", String.valueOf(showId));

        // 存放净含量
        contentArrayList = new ArrayList<>();
        // 存放口味
        TypeArrayList = new ArrayList<>();

        //规格信息
        ArrayList<String> firstCodeSet =  (ArrayList<String>) skuData.getFirstCodeSet();
        if (firstCodeSet.size() > 0) {//净含量
            for (int i = 0; i < firstCodeSet.size(); i++) {
                content = new Content();
                // Each code entry is "key,value" split at the comma; for example "k1,500ml" gives
                // key "k1" and value "500ml". Every new chip starts unselected with state "1".
                String[] split = firstCodeSet.get(i).split("\\,");
                content.setGoodsContentkey(split[0]);
                content.setGoodsContentValue(split[1]);
                content.setStates("1");
                contentArrayList.add(content);
            }
        }
        dialog_commodity_color_title_textview.setText(skuData.getFirstParentCodeName()); //规格标题名称
        dialog_commodity_type_title_textview.setText(skuData.getSecondParentCodeName());//口味标题名称


        ArrayList<String> secondCodeSet = (ArrayList<String>) skuData.getSecondCodeSet();
        if (secondCodeSet.size() > 0) { // 口味
            for (int i = 0; i < secondCodeSet.size(); i++) {
                type1 = new Content();
                String[] split = secondCodeSet.get(i).split("\\,");
                type1.setGoodsContentkey(split[0]);
                type1.setGoodsContentValue(split[1]);
                type1.setStates("1");
                TypeArrayList.add(type1);
            }
        }

        // 根据 showid 去 ruleList 中找到相应的 rule
        int index = getIndex(showId, ruleLsit);

        Log.e("根据ShowId查找的索引", String.valueOf(index));

        SkuInfo.DataBean.RuleLsitBean ruleLsitBean = ruleLsit.get(index);
        //更新选中状态
        goodsContentkey =ruleLsitBean.getFirstCode();
        goodsTypekey = ruleLsitBean.getSecondCode();

        Log.e("goodsContentkey", goodsContentkey);
        Log.e("goodsTypekey", String.valueOf(goodsTypekey));


        // Keys that are not found fall back to index 0, so the first entry is preselected. The
        // content list must be non-empty; an empty type list is skipped.
        int contentIndex = getContentIndex(goodsContentkey, contentArrayList);
        int typeIndex = getTypeIndex(goodsTypekey, TypeArrayList);
        goodsContentValue = contentArrayList.get(contentIndex).getGoodsContentValue();
        if (!TypeArrayList.isEmpty()) {
            goodsTypeValue = TypeArrayList.get(typeIndex).getGoodsContentValue();
        }

        Log.e("选中的默认值", goodsContentValue +"---" + goodsTypeValue);
        Log.e("获取类型的index分别", contentIndex +"-----" + typeIndex);
        // The preselected chips are marked "0", so the sheet opens showing the row's current pair.
        contentArrayList.get(contentIndex).setStates("0");
        if (!TypeArrayList.isEmpty()) {
            TypeArrayList.get(typeIndex).setStates("0");
        }
        price = ruleLsitBean.getPrice();
        //获取 content 和 type
        item1 = content;
        item2 = type1;
        imgUrl = ruleLsitBean.getImg();
        // From here on ruleId, price and imgUrl describe the preselected rule until a chip tap
        // re-matches them.
        ruleId = ruleLsitBean.getId(); //规格ID

        Log.e("获取选中状态的RuleId",String.valueOf(ruleId));
        Log.e("价格===>",String.valueOf(price));

        colorAdapter = new ColorListViewAdapter(ShoppingCartActivity.this, R.layout.item_color_listview, contentArrayList);
        // The key and value are taken from the tapped chip before the switch, so in case "1" the
        // setRule* calls already see the new content key; the match runs only when a type key is
        // also set.
        colorAdapter.setOnColorClickListener(new ColorListViewAdapter.OnColorClickListener() {
            @Override
            public void onCheck(int position, Content item, ArrayList<Content> list) {
                goodsContentValue = item.getGoodsContentValue();
                goodsContentkey = item.getGoodsContentkey();
                switch (item.getStates()){
                    case "0": // 取消
                        // Deselecting a content chip resets both lists on screen. When a type key
                        // is still set, only item2 is cleared, so the confirm asks for a choice
                        // again.
                        contentArrayList = (ArrayList<Content>) DataUtils.clearAdapterStates(contentArrayList);
                        colorAdapter.notifyDataSetChanged();

                        TypeArrayList = (ArrayList<Content>) DataUtils.clearAdapterStates(TypeArrayList);
                        typeAdapter.notifyDataSetChanged();
                        item1 = null;
                        item.setStates("1");
                        // 更新 规格 price id
                        goodsContentValue = "";
                        goodsContentkey = "";
                        // With the content key blanked no rule can match, so the setRule* calls
                        // set price to 0 and ruleId to -1, leave the image URL unchanged and
                        // redraw the price and image.
                        if (!TextUtils.isEmpty(goodsTypekey)) {
                            item2 = null;
                        } else {
                            setRulePrice();
                            setRuleImg(position);
                            setRuleId();
                        }
                        break;
                    case"1":
                        Log.e("净含量",goodsContentValue);
                        if (!TextUtils.isEmpty(goodsTypekey)) {
                            setRulePrice();
                            setRuleImg(position);
                            setRuleId();
                        }
                        item1 = item;
                        item.setStates("0");

                        contentArrayList = DataUtils.updateAdapterStates(contentArrayList,"0",position);
                        colorAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        colorListView.setAdapter(colorAdapter);

        typeAdapter = new TypeListViewAdapter(ShoppingCartActivity.this, R.layout.item_type_listview, TypeArrayList);
        typeAdapter.setOnTypeClickListener(new TypeListViewAdapter.OnTypeClickListener() {
            @Override
            public void onTypeClick(int position, Content item) {
                goodsTypeValue = item.getGoodsContentValue();
                goodsTypekey = item.getGoodsContentkey();

                switch (item.getStates()){
                    case "0": // 取消
                        TypeArrayList = (ArrayList<Content>) DataUtils.clearAdapterStates(TypeArrayList);
                        typeAdapter.notifyDataSetChanged();

                        contentArrayList = (ArrayList<Content>) DataUtils.clearAdapterStates(contentArrayList);
                        colorAdapter.notifyDataSetChanged();

                        // 更新 规格 price id
                        goodsTypeValue = "";
                        goodsTypekey = "";
                        item2 = null;
                        item.setStates("1");

                        // With both keys blank no rule can match, so price shows 0 and ruleId
                        // becomes -1.
                        if (TextUtils.isEmpty(goodsContentkey)) {
                            setRulePrice();
                            setRuleImg(position);
                            setRuleId();
                        } else {
                            item1 = null;
                        }
                        break;
                    case"1":
                        Log.e("类型值",goodsTypeValue);
                        // Selecting a type re-matches price, image and rule id only when a content
                        // key is set; otherwise it only marks the chip.
                        if (!TextUtils.isEmpty(goodsContentkey)) {
                            setRulePrice();
                            setRuleImg(position);
                            setRuleId();
                        }
                        item2 = item;
                        item.setStates("0");
                        TypeArrayList = DataUtils.updateAdapterStates(TypeArrayList,"0",position);
                        typeAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        typeGridView.setAdapter(typeAdapter);


        // The sheet opens with the row's current count, so the first price shown is unit price ×
        // that count.
        int count = orderList1.get(position).getCount();

        // Exact decimal product, e.g. price 12.5 with count 2 shows "¥ 25.0", not the
        // two-decimal format of the cart total.
        moneyTextView.setText("¥ " + new BigDecimal(String.valueOf(price)).multiply(new BigDecimal(count)).toPlainString());

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity text view is the only place the count is kept: each tap parses it,
                // adds one and writes it back. The price is recomputed only while both options are
                // chosen, e.g. 12.5 at 3 shows "¥37.5".
                dialogCommodityNumberTextView.setText(""+(Integer.parseInt(dialogCommodityNumberTextView.getText().toString()) + 1));
                int number = Integer.parseInt(dialogCommodityNumberTextView.getText().toString());
                if(item1 != null && item2 != null){
                    moneyTextView.setText("¥" + new BigDecimal(String.valueOf(price)).multiply(new BigDecimal(number)).toPlainString());
                }
                colorAdapter.notifyDataSetChanged();
                typeAdapter.notifyDataSetChanged();
            }
        });

        reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never goes below 1; at 1 the tap does nothing.
                if (Integer.parseInt(dialogCommodityNumberTextView.getText().toString()) > 1) {
                    dialogCommodityNumberTextView.setText(""+(Integer.parseInt(dialogCommodityNumberTextView.getText().toString()) - 1));
                    int number = Integer.parseInt(dialogCommodityNumberTextView.getText().toString());
                    if(item1 != null && item2 != null){
                        moneyTextView.setText("¥" + new BigDecimal(String.valueOf(price)).multiply(new BigDecimal(number)).toPlainString());
                    }
                    colorAdapter.notifyDataSetChanged();
                    typeAdapter.notifyDataSetChanged();
                }
            }
        });

        // Checks run in order: first option, second option, then a pair with no rule (ruleId -1).
        // Only then is the edit sent with the row's cart id and goods id, the matched ruleId and
        // the typed count.
        asureEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissEditOrderDialog();

                int number = Integer.parseInt(dialogCommodityNumberTextView.getText().toString());
                if(item1 == null) {
                    ToastUtils.showShort("请选择一种净类型");
                }else if(item2 == null) {
                    ToastUtils.showShort("请选择一种净含量");
                }else if(ruleId == -1) {
                    ToastUtils.showShort("该规格组合不可选");
                }else {
                    dismissEditOrderDialog();
                    currentPosition = position;
                    // temp keeps the values that EDIT_CART_SUCCESS later writes into the row; the
                    // row itself is not changed until that reply arrives.
                    temp = new NewOrderItem();
                    CartInfo.DataBean cartInfo = orderList1.get(position);
                    int id = cartInfo.getId(); // 购物车id
                    int goodsId = cartInfo.getGoodsId(); // goodsId
                    int count = Integer.parseInt(dialogCommodityNumberTextView.getText().toString());
                    temp.setCount(count);
                    temp.setGoodsImg(imgUrl);
                    temp.setPrice(price);
                    // The rule text is the type value followed by the content value with no
                    // separator; for example "Original" and "500ml" give "Original500ml".
                    temp.setRuleInfo(goodsTypeValue + goodsContentValue);

                    SyncHelper1.editCart(goodsId,ruleId,id,count,position,handler);
                }
            }
        });



        // Resets the sheet's state so that setRuleId, setRuleImg and setRulePrice do nothing once
        // the lists are null, and the next sheet starts with no option chosen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                colorListView = null;
                typeGridView = null;
                colorAdapter = null;
                typeAdapter = null;
                content.setStates("1");
                if (type1 != null) {
                    type1.setStates("1");
                }
                item1 = null;
                item2 = null;
                contentArrayList = null;
                TypeArrayList = null;
            }
        });
    }

    /**
     * The last matching chip wins and no match gives 0; goodsTypekey must not be null, since
     * equals is called on it.
     */
    private int getTypeIndex(String goodsTypekey, ArrayList<Content> typeArrayList) {
        int index = 0;
        for (int i = 0; i < typeArrayList.size(); i++) {
            if (goodsTypekey.equals(typeArrayList.get(i).getGoodsContentkey())) {
                index = i;
            }
        }
        return index;
    }
    /**
     * Same scan over the content chips: last match wins, 0 when none matches, and the key must not
     * be null.
     */
    private int getContentIndex(String goodsContentkey, ArrayList<Content> contentArrayList) {
        int index = 0;
        for (int i = 0; i < contentArrayList.size(); i++) {
            if (goodsContentkey.equals(contentArrayList.get(i).getGoodsContentkey())) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Index of the last rule whose id equals showId, or 0 when none does.
     */
    private int getIndex(int showId, List<SkuInfo.DataBean.RuleLsitBean> ruleLsit) {
        int index = 0;
        for (int i = 0; i < ruleLsit.size(); i++) {
            if (showId == ruleLsit.get(i).getId()) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Picks the rule whose firstCode and secondCode equal the current content and type keys. With
     * duplicates the last one wins; with no match ruleId becomes -1. It runs only
     * while the sheet's lists exist.
     */
    private void setRuleId() {
        if (contentArrayList != null  && TypeArrayList != null && ruleLsit != null) {
            ruleId = -1;
            for (int i = 0; i <ruleLsit.size() ; i++) {
                SkuInfo.DataBean.RuleLsitBean ruleLsitBean = ruleLsit.get(i);
                String firstCode = ruleLsitBean.getFirstCode();
                String secondCode = ruleLsitBean.getSecondCode();
                // A null key never matches, so a null key leaves ruleId at -1.
                if (goodsContentkey != null  && goodsTypekey != null &&  goodsContentkey.equals(firstCode) && goodsTypekey.equals(secondCode)) {
                    ruleId = ruleLsitBean.getId();
                }
            }
            Log.e("获取RuleId===》",String.valueOf(ruleId));
        }
    }


    /**
     * Unlike price and id, the image is not reset before the scan: with no matching rule imgUrl
     * keeps its previous value, and the image view is reloaded either way.
     */
    private void setRuleImg(final int position) {
        if (contentArrayList != null  && TypeArrayList != null && ruleLsit != null) {
            for (int i = 0; i <ruleLsit.size() ; i++) {
                SkuInfo.DataBean.RuleLsitBean ruleLsitBean = ruleLsit.get(i);
                String firstCode = ruleLsitBean.getFirstCode();
                String secondCode = ruleLsitBean.getSecondCode();
                if (goodsContentkey != null  && goodsTypekey != null &&  goodsContentkey.equals(firstCode) && goodsTypekey.equals(secondCode)) {
                    imgUrl = ruleLsitBean.getImg();
                }
            }
            HttpUtil.LoadImageByUrl(ShoppingCartActivity.this, dialogCommodityImageView, imgUrl,
                    DisplayUtil.dp2px(ShoppingCartActivity.this,90),DisplayUtil.dp2px(ShoppingCartActivity.this,90));

        }
    }


    /**
     * Uses the same pair match for the price (0 when nothing matches), then shows price × current
     * quantity as an exact decimal, e.g. 12.5 × 2 shows "￥25.0".
     */
    private void setRulePrice() {
        if (contentArrayList != null  && TypeArrayList != null && ruleLsit != null) {
            price = 0;
            for (int i = 0; i <ruleLsit.size() ; i++) {
                SkuInfo.DataBean.RuleLsitBean ruleLsitBean = ruleLsit.get(i);
                String firstCode = ruleLsitBean.getFirstCode();
                String secondCode = ruleLsitBean.getSecondCode();
                if (goodsContentkey != null  && goodsTypekey != null &&  goodsContentkey.equals(firstCode) && goodsTypekey.equals(secondCode)) {
                    price = ruleLsitBean.getPrice();
                }
            }
            Log.e("获取价格",String.valueOf(price));
            // The quantity is read from the sheet's text view, so the shown total follows the last
            // quantity tap.
            moneyTextView.setText("￥" + new BigDecimal(String.valueOf(price))
                    .multiply(new BigDecimal(Integer.parseInt(dialogCommodityNumberTextView.getText().toString()))).toPlainString());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the static buttons created by this instance are released.
        if (checkAllButton == findViewById(R.id.check_all_button)) {
            checkAllButton = null;
            placeOrderButton = null;
        }
    }

    /**
     * Refetches the cart each time the screen returns to the foreground, for example from the
     * detail or order screens. The reply sets every row's check flag to the select-all state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String userId = MyApplication.getUserIdString();
        SyncHelper1.getCart(userId, handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            // The icon is set from the old flag before the flag flips, then every row takes the
            // new flag. For example, with select-all off, a tap checks every row and enables the
            // button when there is at least one row.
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
                    placeOrderButton.setAlpha((float) 0.5);
                } else {
                    placeOrderButton.setEnabled(true);
                    placeOrderButton.setAlpha((float) 1);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.place_order_button:
                // Each checked row is validated first. The first one whose rule text is null (see
                // setInfo) stops the order with a stock toast naming that goods.
                ArrayList<NewOrderItem> checked = getChecked();
                for (int i = 0; i < checked.size(); i++) {
                    if (checked.get(i).getRuleInfo() == null) {
                        ToastUtils.showShort(checked.get(i).getGoodsName() + ": 库存不足");
                        return;
                    }
                }

                Intent intent = new Intent(ShoppingCartActivity.this, PlaceOrderActivity.class);
                Bundle bundle = new Bundle();
                // getChecked runs again to build the list passed under "newOrderList"; the
                // ArrayList and its NewOrderItem elements go through the Bundle as a Serializable.
                bundle.putSerializable("newOrderList", getChecked());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
