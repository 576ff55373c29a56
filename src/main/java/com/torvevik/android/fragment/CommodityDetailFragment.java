/*
 * A product detail screen built from a GoodsDetailInfo.DataBean passed in the fragment arguments
 * under "item". onAttach reads that product and fires two asynchronous requests, one for its spec
 * (SKU) data and one for its collection state; their replies come back as messages to
 * onHandleReceive, which stores skuData and updates the collection button. onAttach must run
 * before onCreate, because onCreate inflates the layout and initView fills it from the product;
 * onCreateView only returns that prebuilt view. The add-to-cart and buy buttons open a bottom
 * dialog where the user picks one entry from each of two spec lists. Each pick matches the two
 * chosen keys against the SKU rule list to find price, image and ruleId. Confirming either posts a
 * cart request or starts PlaceOrderActivity with a single order line.
 */
package com.torvevik.android.fragment;

import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.activity.MyLoginActivity;
import com.torvevik.android.activity.PhotoDetailActivity;
import com.torvevik.android.activity.PlaceOrderActivity;
import com.torvevik.android.activity.WebViewActivity;
import com.torvevik.android.adapter.ColorListViewAdapter;
import com.torvevik.android.adapter.CommentListViewAdapter;
import com.torvevik.android.adapter.CommodityDescriptionListViewAdapter;
import com.torvevik.android.adapter.CommodityParameterListViewAdapter;
import com.torvevik.android.adapter.CommodityRecommendGridViewAdapter;
import com.torvevik.android.adapter.TypeListViewAdapter;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.base.BaseFragment;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.ColorItem;
import com.torvevik.android.entity.CommentItem;
import com.torvevik.android.entity.CommodityItem;
import com.torvevik.android.entity.OrderItem;
import com.torvevik.android.entity.TypeItem;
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
import com.torvevik.android.view.NoScrollListView;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view inflated once in onCreate and handed back by each onCreateView call.
     */
    private View view;

    private LinearLayout commoditySizeLayout;
    private LinearLayout commodityParameterLayout;
    private LinearLayout commentLayout;
    private LinearLayout commodityRecommendLayout;

    private ImageView commodityImageView;//商品图片
    private ImageView commoditySizeImageView;
    private ImageView dialogCommodityImageView;
    private TextView commodityNameTextView;
    private TextView commodityDescriptionTextView;
    private TextView commodityPriceTextView;
    private TextView commodityOriginalPriceTextView;
    private TextView commentTextView;

    private NoScrollListView commodityDescriptionListView;
    private NoScrollListView commentListView;
    private NoScrollGridView typeGridView;

    private NoScrollGridView commodityParameterGridView;
    private NoScrollGridView commodityRecommendGridView;

    private Button playVideoButton;
    private Button onlineServiceButton;
    private Button addShoppingCartButton;
    private Button moreCommentButton;
    private Button buyButton;

    private CommodityDescriptionListViewAdapter descriptionAdapter;
    private CommodityParameterListViewAdapter parameterAdapter;
    private CommentListViewAdapter commentAdapter;
    private CommodityRecommendGridViewAdapter recommendAdapter;

    private TypeListViewAdapter typeAdapter;

    /**
     * Hold the same values as the literals 1 (cart) and 2 (buy) that onClick passes to
     * showPlaceOrderDialog as its type.
     */
    private static final int COMMODITY_ADD_TO_SHOPPING_CART = 0x1;
    private static final int COMMODITY_ADD_BUY = 0x2;


    /**
     * Lets only the first "not logged in" reply (case 301) start a login attempt; it is set to
     * false there and never set back to true in this class.
     */
    private boolean isLogin = true;

    /****************************************        dialog     **********************************/
    private AlertDialog dialog;
    private Button addButton;
    private Button reduceButton;
    private HorizontalListView colorListView;
    private TextView dialogCommodityNameTextView;
    private TextView dialogCommodityDescriptionTextView;
    private TextView dialogCommodityColorNameTextView;
    private TextView dialogCommodityPriceTextView;
    private TextView dialogCommodityOriginalPriceTextView;
    private TextView dialogCommodityNumberTextView;
    private ColorListViewAdapter colorAdapter;
    /**
     * Filled by the SKU_SUCCESS message; while it is null the cart and buy buttons send the user
     * to the login screen instead of opening the dialog.
     */
    private SkuInfo.DataBean skuData;
    private Button collectionButton;
    /**
     * Mirrors the server's collection state, so a tap on collection_button deletes when true and
     * adds when false.
     */
    private boolean isCollection;
    private Button asureEditButton;
    private TextView tvUnitPrice;
    private TextView tvSellCount;
    private TextView dialog_commodity_type_title_textview;
    private TextView dialog_commodity_color_title_textview;
    private LinearLayout onlineServiceLayout;

    @Override
    protected void onHandleReceive(Message msg) {
        // msg.what carries the result code of each asynchronous request posted to this fragment's
        // handler. msg.obj carries the payload, or an error text for ADD_CART_FAIL.
        switch (msg.what) {
            /**
             * 重新登录成功或失败
             */
            case 0:
                dismissLoadingDialog();
                Toast.makeText(getActivity(), "重新登录成功", Toast.LENGTH_SHORT).show();
                break;
            // A failed relogin sends the user to MyLoginActivity with action "relogin"; cases 1
            // and 2 do the same.
            case 1:
                dismissLoadingDialog();
                Toast.makeText(getActivity(), "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), MyLoginActivity.class);
                intent.setAction("relogin");
                startActivity(intent);

                break;
            case 2:
                dismissLoadingDialog();
                Toast.makeText(getActivity(), "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent1 = new Intent(getActivity(), MyLoginActivity.class);
                intent1.setAction("relogin");
                startActivity(intent1);
                break;
            //===================================添加购物车  start ==================================
            case HandlerConstant.ADD_CART_SUCCESS:
                dismissLoadingDialog();
                Toast.makeText(getActivity(), "添加成功", Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onRefresh();
                }
                break;
            case HandlerConstant.ADD_CART_FAIL:
                dismissLoadingDialog();
                Toast.makeText(getActivity(), "添加失败" + " " + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            //===================================添加购物车  end ==================================
            case 19:
                dismissLoadingDialog();
                Toast.makeText(getActivity(), "添加失败", Toast.LENGTH_SHORT).show();
                break;
            case 40:
                dismissLoadingDialog();
                Toast.makeText(getActivity(), "添加成功", Toast.LENGTH_SHORT).show();
                listener.onRefresh();
                break;
            case 41:
                dismissLoadingDialog();
                Toast.makeText(getActivity(), "添加失败", Toast.LENGTH_SHORT).show();
                break;
            //===================================获取商品规格 start ==================================
            case HandlerConstant.SKU_SUCCESS:
                skuData = (SkuInfo.DataBean) msg.obj;
                break;
            case HandlerConstant.SKU_FAIL:
                Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
                break;
            //===================================获取商品规格 end ==================================
            case HandlerConstant.IS_COLLECTION_SUCCEED:
                // The server's answer arrives as a Boolean in msg.obj and sets both the flag and
                // the button label.
                isCollection = (Boolean) msg.obj;
                collectionButton.setText(isCollection ? "已收藏" : "收藏");
                break;
            case HandlerConstant.ADD_COLLECTION_SUCCEED:
                isCollection = true;
                collectionButton.setText("已收藏");
                Toast.makeText(getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.DELETE_COLLECTION_SUCCEED:
                isCollection = false;
                collectionButton.setText("收藏");
                Toast.makeText(getActivity(), "已取消收藏", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.ADD_COLLECTION_FAILED:
            case HandlerConstant.DELETE_COLLECTION_FAILED:
                Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                break;
            // Not-logged-in reply. If a stored phone or password is empty, the login screen opens
            // with action "login". Otherwise it shows a loading dialog and logs in again with the
            // stored credentials, posting the result to this same handler.
            case 301:
                dismissLoadingDialog();
                if (isLogin) {
                    isLogin = false;
                    if (CacheUtil.getString(getActivity(), "TELEPHONE", "").equals("") || CacheUtil.getString(getActivity(), "PASSWD", "").equals("")) {
                        Intent intent2 = new Intent(getActivity(), MyLoginActivity.class);
                        intent2.setAction("login");
                        startActivity(intent2);
                    } else {
                        Toast.makeText(getActivity(), "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
                        showLoadingDialog("重新登录中...");
                        SyncHelper.login(getActivity(), CacheUtil.getString(getActivity(), "TELEPHONE", ""),
                                CacheUtil.getString(getActivity(), "PASSWD", ""), handler);
                    }
                }
                break;

        }
    }


    /**
     * Key and value of the current pick in the first spec list (goodsContent*) and the second
     * (goodsType*). Each tap sets them and a deselect resets them to "". The keys are compared
     * with each rule's firstCode and secondCode.
     */
    String goodsContentkey;
    String goodsContentValue;
    String goodsTypekey;
    String goodsTypeValue;
    /**
     * Product read from the arguments in initData; initView and the dialog both read from it.
     */
    private GoodsDetailInfo.DataBean item;
    /**
     * Spec entries rebuilt on each dialog open from firstCodeSet and secondCodeSet. The click
     * handlers treat state "1" as unselected and "0" as selected.
     */
    ArrayList<Content> contentArrayList;
    ArrayList<Content> TypeArrayList;
    /**
     * Rules from skuData, each tying a firstCode and secondCode pair to an id, a price and an
     * image.
     */
    List<SkuInfo.DataBean.RuleLsitBean>  ruleLsit;
    boolean flag = true;
    /**
     * Results of the last rule match. ruleId is -1 when the chosen pair matches no rule, price is
     * per unit, and imgUrl is sent with a direct purchase.
     */
    String imgUrl;
    int ruleId;
    double price = 0;
    /**
     * Selected Content in the first (item1) and second (item2) list. Both must be non-null before
     * the count buttons reprice and before confirm goes ahead.
     */
    Content item1;
    Content item2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initData();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent. The layout is built before onCreateView because that method
        // only returns it.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_commodity_detail, null);
        initView(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;
    }

    /**
     * getArguments() must hold a Serializable "item", or the product cannot be read. The SKU
     * request starts with ruleId -1 and position -1, so no rule is pre-chosen.
     */
    private void initData() {
        //获取传入的商品数据
        item = (GoodsDetailInfo.DataBean) getArguments().getSerializable("item");
        int id = item.getId();
        int ruleId = -1;
        int position = -1;
        SyncHelper1.getSku(id, ruleId, position, handler);
        SyncHelper.isCollect(id, handler);

    }

    /**
     * Binds the page views, fills them from the product and registers this fragment as click
     * listener for the action buttons.
     */
    private void initView(View v) {
        commoditySizeLayout = (LinearLayout) v.findViewById(R.id.commodity_size_layout);
        commodityParameterLayout = (LinearLayout) v.findViewById(R.id.commodity_parameter_layout);
        commentLayout = (LinearLayout) v.findViewById(R.id.comment_layout);


        commodityImageView = (ImageView) v.findViewById(R.id.commodity_imageview);
        commoditySizeImageView = (ImageView) v.findViewById(R.id.commodity_size_imageview);
        onlineServiceButton = (Button) v.findViewById(R.id.online_service_button);
        addShoppingCartButton = (Button) v.findViewById(R.id.add_shopping_cart_button);
        buyButton = (Button) v.findViewById(R.id.buy_button);
        moreCommentButton = (Button) v.findViewById(R.id.more_comment_button);

        commodityNameTextView = (TextView) v.findViewById(R.id.commodity_name_textview);
        commodityDescriptionTextView = (TextView) v.findViewById(R.id.commodity_description_textview);
        commentTextView = (TextView) v.findViewById(R.id.comment_textview);

        commodityPriceTextView = (TextView) v.findViewById(R.id.commodity_price_textview);
        commodityOriginalPriceTextView = (TextView) v.findViewById(R.id.commodity_original_price_textview);

        commodityDescriptionListView = (NoScrollListView) v.findViewById(R.id.commodity_description_listview);
        commentListView = (NoScrollListView) v.findViewById(R.id.comment_listview);
        commodityParameterGridView = (NoScrollGridView) v.findViewById(R.id.commodity_parameter_gridview);
        commodityRecommendLayout = (LinearLayout) v.findViewById(R.id.commodity_recommend_layout);
        commodityRecommendGridView = (NoScrollGridView) v.findViewById(R.id.commodity_recommend_gridview);

        tvUnitPrice = (TextView) v.findViewById(R.id.commodity_fragment_tv_unit_price);
        tvSellCount = (TextView) v.findViewById(R.id.commodity_fragment_tv_sell_count);
        onlineServiceLayout = (LinearLayout) v.findViewById(R.id.ll_online_service);
        collectionButton = (Button) v.findViewById(R.id.collection_button);

        //通过上一个界面传递的产品数据进行初始化数据
        commodityRecommendLayout.setVisibility(View.GONE);
        commodityNameTextView.setText(item.getGoodsName());
        commodityDescriptionTextView.setText(item.getDescription());
        tvUnitPrice.setText("¥ "+item.getDefaultPriceStr());
        tvSellCount.setText("已售" + item.getSaleCount()+"件");
        // Main image is loaded at full window width and 250 dp high, stretched with FIT_XY.
        HttpUtil.LoadImageByUrl(getActivity(), commodityImageView, item.getGoodsImg(), DisplayUtil.getWindowWidth(getActivity()), DisplayUtil.dp2px(getActivity(), 250), ImageView.ScaleType.FIT_XY);

        // infoImg is a ";"-separated string; each piece becomes one row of the description list,
        // so "a.jpg;b.jpg" gives two rows.
        String textStrs = item.getInfoImg();
        String[] split = textStrs.split("\\;");
        Log.e("split-->", split.toString());
        descriptionAdapter = new CommodityDescriptionListViewAdapter(getActivity(), R.layout.item_commodity_description_listview, split);
        commodityDescriptionListView.setAdapter(descriptionAdapter);
        commodityParameterGridView.setAdapter(parameterAdapter);
        // These lists are disabled so their rows do not react to taps.
        commodityDescriptionListView.setEnabled(false);
        commentListView.setEnabled(false);
        commodityParameterGridView.setEnabled(false);

        addShoppingCartButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        moreCommentButton.setOnClickListener(this);
        onlineServiceLayout.setOnClickListener(this);
        onlineServiceButton.setOnClickListener(this);
        collectionButton.setOnClickListener(this);

    }

    //取得首页评论的1,2,3条
    private ArrayList<CommentItem> getTopThreeComment(ArrayList<CommentItem> list) {
        ArrayList<CommentItem> temp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            temp.add(list.get(i));
            if (i >= 2)
                break;
        }
        return temp;
    }

    /**
     * Sets the same checked flag on each entry, for example to clear all before a new pick.
     */
    private void setColorChecked(ArrayList<ColorItem> list, boolean isCheck) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsCheck(isCheck);
        }
    }

    private void setTypeChecked(ArrayList<TypeItem> list, boolean isCheck) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsCheck(isCheck);
        }
    }


    private void setTypeChecked1(ArrayList<String> list, boolean isCheck) {
        for (int i = 0; i < list.size(); i++) {
        }
    }

    private double getPrice(String color, String type, int number) {
        return 0;
    }

    private double getOriginalPrice(String color, String type, int number) {
        return 0;
    }


    private int getColorAndStyleId(String color, String type) {
        return 0;
    }

    /**
     * Returns the first checked entry, or null when nothing is checked or the list is empty.
     */
    private ColorItem getColor(ArrayList<ColorItem> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                return list.get(i);
            }
        }
        return null;
    }

    private TypeItem getType(ArrayList<TypeItem> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                return list.get(i);
            }
        }
        return null;
    }

    //根据选择的颜色和尺寸，选择对应的图片
    private String getSmallUrl(CommodityItem item, String color, String type) {
        for (int i = 0; i < item.getColorAndStyles().size(); i++) {
            if (item.getColorAndStyles().get(i).getColorContent().equals(color) && item.getColorAndStyles().get(i).getStyleName().equals(type)) {
                if (item.getColorAndStyles().get(i).getUrl() != null && !item.getColorAndStyles().get(i).getUrl().equals("")) {
                    return item.getColorAndStyles().get(i).getUrl();
                } else {
                    return item.getSmallUrl();
                }
            }
        }
        return item.getSmallUrl();
    }

    //对Type列表控件进行筛选操作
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

    //对Color列表进行控制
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

    /**
     * Exact equals match on getColor; returns false for an empty list.
     */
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

    //弹出选择放入购物车或者购买的Dialog
    private void showPlaceOrderDialog(final int type) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_place_order, null);
        dialog = new AlertDialog.Builder(getActivity(), R.style.ActionSheetDialogStyle).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The dialog is shown before setContentView and setLayout at the end of this method, so
        // the custom view replaces the content AlertDialog installs when it is first shown.
        dialog.show();

        //初始化view，获取到相关的组件对象
        dialogCommodityImageView = (ImageView) view.findViewById(R.id.dialog_commodity_imageview);
        LinearLayout ll_reduce = (LinearLayout) view.findViewById(R.id.ll_reduce);
        LinearLayout ll_add = (LinearLayout) view.findViewById(R.id.ll_add);
        asureEditButton = (Button) view.findViewById(R.id.asure_edit_button);
        dialogCommodityNameTextView = (TextView) view.findViewById(R.id.dialog_commodity_name_textview);
        dialogCommodityDescriptionTextView = (TextView) view.findViewById(R.id.dialog_commodity_description_textview);
        dialogCommodityNumberTextView = (TextView) view.findViewById(R.id.dialog_commodity_number_textview);
        dialogCommodityPriceTextView = (TextView) view.findViewById(R.id.dialog_commodity_price_textview);
        dialogCommodityOriginalPriceTextView = (TextView) view.findViewById(R.id.dialog_commodity_original_price_textview);
        dialogCommodityColorNameTextView = (TextView) view.findViewById(R.id.dialog_commodity_color_name_textview);
        colorListView = (HorizontalListView) view.findViewById(R.id.commodity_color_listview);
        typeGridView = (NoScrollGridView) view.findViewById(R.id.dialog_commodity_type_gridview);
        dialog_commodity_type_title_textview = (TextView) view.findViewById(R.id.dialog_commodity_type_title_textview);
        dialog_commodity_color_title_textview = (TextView) view.findViewById(R.id.dialog_commodity_color_title_textview);

        //向组件注入相应的数据
        HttpUtil.LoadImageByUrl(getActivity(), dialogCommodityImageView, item.getGoodsImg(), DisplayUtil.dp2px(getActivity(), 90), DisplayUtil.dp2px(getActivity(), 90));
        dialogCommodityNameTextView.setText(item.getGoodsName());//set name
        dialogCommodityDescriptionTextView.setText(item.getDescription());//set Description

        // Count starts at 1; the add, reduce and confirm handlers all parse this text back into an
        // int.
        dialogCommodityNumberTextView.setText("1");//set number
        //设置颜色选择列表
        ruleLsit= skuData.getRuleLsit();
        contentArrayList = new ArrayList<>();
        TypeArrayList = new ArrayList<>();
        String firstParentCodeName = skuData.getFirstParentCodeName();

        String secondParentCodeName = skuData.getSecondParentCodeName();
        //对我们的sku数据进行封装，每项为"key,value"
        ArrayList<String> firstCodeSet = (ArrayList<String>) skuData.getFirstCodeSet();
        if (firstCodeSet.size()>0){
            for (int i = 0; i < firstCodeSet.size(); i++) {
                Content content = new Content();

                String[] split = firstCodeSet.get(i).split("\\,");

                content.setGoodsContentkey(split[0]);
                content.setGoodsContentValue(split[1]);
                content.setStates("1");
                contentArrayList.add(content);

            }
        }

        ArrayList<String> secondCodeSet=(ArrayList<String>) skuData.getSecondCodeSet();
        if (secondCodeSet.size()>0){
            for (int i = 0; i < secondCodeSet.size(); i++) {
                Content typeContent = new Content();
                String[] split = secondCodeSet.get(i).split("\\,");
                typeContent.setGoodsContentkey(split[0]);
                typeContent.setGoodsContentValue(split[1]);
                typeContent.setStates("1");
                TypeArrayList.add(typeContent);

            }
        }
        //显示规格标题的名称
        dialog_commodity_color_title_textview.setText(firstParentCodeName);

        colorAdapter = new ColorListViewAdapter(getActivity(), R.layout.item_color_listview, contentArrayList);

        // Tapping a first-list entry. In state "1" the entry is recorded as item1 and marked "0".
        // Price, image and ruleId are recomputed, but they only find a rule once the second key is
        // also set. In state "0" both lists are cleared and the first pick is reset to "". If a
        // second-list key is still set, item2 is dropped as well; otherwise the rule values are
        // recomputed with the emptied key.
        colorAdapter.setOnColorClickListener(new ColorListViewAdapter.OnColorClickListener() {
            @Override
            public void onCheck(int position, Content id,ArrayList<Content> list) {
                goodsContentValue = id.getGoodsContentValue();
                goodsContentkey = id.getGoodsContentkey();

                switch (id.getStates()){
                    case "1":
                        Log.e("净含量",goodsContentValue);
                        Log.e("净含量的key",goodsContentkey);
                        if (goodsContentkey!=null){
                            setRulePrice();//设置价格
                            setRuleImg(position);//设置图片
                            setRuleId();//设置rulId
                        }
                        item1=id;
                        id.setStates("0");
                        // Passes the list, the selected state and the tapped position to
                        // DataUtils, and the result replaces the list the handlers work on.
                        contentArrayList = DataUtils.updateAdapterStates(contentArrayList, "0",position);
                        colorAdapter.notifyDataSetChanged();
                        break;
                    case "0":
                        contentArrayList = (ArrayList<Content>) DataUtils.clearAdapterStates(contentArrayList);
                        colorAdapter.notifyDataSetChanged();
                        TypeArrayList = (ArrayList<Content>) DataUtils.clearAdapterStates(TypeArrayList);
                        typeAdapter.notifyDataSetChanged();

                        goodsContentValue = "";
                        goodsContentkey = "";
                        item1=null;

                        id.setStates("1");

                        if (!TextUtils.isEmpty(goodsTypekey)){
                            item2=null;
                        }else {
                            setRulePrice();
                            setRuleImg(position);
                            setRuleId();
                        }

                        break;
                }
            }
        });
        colorListView.setAdapter(colorAdapter);

        dialog_commodity_type_title_textview.setText(secondParentCodeName);
        typeAdapter = new TypeListViewAdapter(getActivity(), R.layout.item_type_listview, TypeArrayList);
        // Tapping a second-list entry mirrors the colour handler, with one difference. In state
        // "1" it recomputes only when a first-list key has been recorded, which includes "" after
        // a deselect.
        typeAdapter.setOnTypeClickListener(new TypeListViewAdapter.OnTypeClickListener() {

            @Override
            public void onTypeClick(int position,Content id) {
                goodsTypeValue=id.getGoodsContentValue();
                goodsTypekey=id.getGoodsContentkey();
                switch (id.getStates()){
                    case "1":
                        Log.e("类型值",goodsTypeValue);
                        Log.e("类型值的Key",goodsTypekey);
                        if (goodsContentkey!=null){
                            setRulePrice();
                            setRuleImg(position);
                            setRuleId();
                        }
                        item2=id;
                        id.setStates("0");
                        TypeArrayList = DataUtils.updateAdapterStates(TypeArrayList, "0",position);
                        typeAdapter.notifyDataSetChanged();

                       break;
                    case "0":
                        TypeArrayList = (ArrayList<Content>) DataUtils.clearAdapterStates(TypeArrayList);
                        typeAdapter.notifyDataSetChanged();
                        contentArrayList = (ArrayList<Content>) DataUtils.clearAdapterStates(contentArrayList);
                        colorAdapter.notifyDataSetChanged();
                        goodsTypeValue = "";
                        goodsTypekey = "";
                        item2=null;
                        id.setStates("1");
                        // When no first-list key is left, the rule values are recomputed so price
                        // drops to 0 and ruleId to -1. Otherwise the first pick is dropped too.
                        if (TextUtils.isEmpty(goodsContentkey)){
                            setRulePrice();
                            setRuleImg(position);
                            setRuleId();
                        }else {
                            item1=null;
                        }
                        break;
                }

            }
        });
        typeGridView.setAdapter(typeAdapter);

        //为按钮添加点击事件
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(dialogCommodityNumberTextView.getText().toString());
                number++;
                dialogCommodityNumberTextView.setText("" + number);
                if (item1!=null&&item2!=null){
                    dialogCommodityPriceTextView.setText("¥" +(price*number));
                }
                //通知颜色列表和规则列表进行数据更新

                colorAdapter.notifyDataSetChanged();
                typeAdapter.notifyDataSetChanged();
            }
        });

        ll_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(dialogCommodityNumberTextView.getText().toString());
                // Count never goes below 1; a tap at 1 does nothing.
                if (number > 1) {
                    number--;
                    dialogCommodityNumberTextView.setText("" + number);
                    if (item1!=null&&item2!=null){
                        dialogCommodityPriceTextView.setText("¥" + price*number);
                    }
                    //通知颜色列表和规格列表进行数据更新
                    colorAdapter.notifyDataSetChanged();
                    typeAdapter.notifyDataSetChanged();
                }
            }
        });

        // Confirm checks the picks in order: first spec, then second spec, then whether the pair
        // matched a rule (ruleId -1 means no rule).
        asureEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先判断是否两种规格都已选择
                if (item1 == null) {
                    Toast.makeText(getActivity(), "请选择一种类型", Toast.LENGTH_SHORT).show();
                } else {
                    if (item2 == null) {
                        Toast.makeText(getActivity(), "请选择一种净含量", Toast.LENGTH_SHORT).show();
                    } else if (ruleId == -1) {
                        Toast.makeText(getActivity(), "该规格组合不可选", Toast.LENGTH_SHORT).show();
                    } else {
                        dismissPlaceOrderDialog();
                        //添加到购物车
                        if (type == 1) {

                            Log.e("购物车", "111111111");
                            showLoadingDialog("提交中...");
                            int goodsId = item.getId();
                            String userId = MyApplication.getUserIdString();
                            Log.e("ruleId", ruleId + "  " + goodsId);
                            int count = Integer.parseInt(dialogCommodityNumberTextView.getText().toString());
                            SyncHelper1.addCart(goodsId, userId, ruleId, count, handler);

                        } else if (type == 2) {
                            Log.e("立即购买", "111111111");
                            //立即购买
                            ArrayList<OrderItem> items = new ArrayList<OrderItem>();
                            OrderItem temp = new OrderItem();
                            temp.setNumber(Integer.parseInt(dialogCommodityNumberTextView.getText().toString()));
                            Intent intent = new Intent(getActivity(), PlaceOrderActivity.class);
                            Bundle bundle = new Bundle();

                            // Direct purchase builds one order line. Amount is unit price × count,
                            // and ruleInfo reads "firstValue | secondValue". cartId 0 marks a line
                            // that did not come from the cart.
                            ArrayList<NewOrderItem> newOrderItemList = new ArrayList<NewOrderItem>();
                            NewOrderItem newOrderItem = new NewOrderItem();
                            int count = Integer.parseInt(dialogCommodityNumberTextView.getText().toString());
                            newOrderItem.setPrice(price);
                            newOrderItem.setAmount(price * count);
                            newOrderItem.setGoodsImg(imgUrl);
                            Log.e("商品的图片",imgUrl);
                            newOrderItem.setGoodsName(item.getGoodsName());
                            newOrderItem.setGoodsId(item.getId());
                            newOrderItem.setCount(count);
                            Log.e("传递的RuleId",String.valueOf(ruleId));
                            newOrderItem.setRuleid(ruleId);
                            StringBuilder str = new StringBuilder();
                            str.append(goodsContentValue);
                            str.append(" | ").append(goodsTypeValue);
                            Log.e("ruleInfo--",str.toString());
                            newOrderItem.setRuleInfo(str.toString());
                            newOrderItem.setCartId(0);
                            newOrderItemList.add(newOrderItem);
                            bundle.putSerializable("newOrderList", newOrderItemList);

                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }

                }
            }
        });

        // On dismiss the dialog's lists, adapters and both picks are nulled, so the next open
        // builds them again from skuData.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                colorListView=null;
                typeGridView=null;
                colorAdapter = null;
                typeAdapter = null;
                item1 = null;
                item2 = null;
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // Full width and three quarters of the window height; a 1920 px tall window gives a 1440
        // px dialog.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getWindowHeight(getActivity()) * 3 / 4);
    }

    /**
     * Resets ruleId to -1, then scans each rule. If both keys are set and equal a rule's firstCode
     * and secondCode, ruleId takes that rule's id; with several matches the last one wins. Without
     * a match, or with either key null, it stays -1.
     */
    private void setRuleId() {
        if (contentArrayList!=null&&TypeArrayList!=null&&ruleLsit!=null){
            ruleId = -1;
            for (int i = 0; i < ruleLsit.size(); i++) {
                SkuInfo.DataBean.RuleLsitBean ruleLsitBean = ruleLsit.get(i);
                String firstCode = ruleLsitBean.getFirstCode();
                String secondCode = ruleLsitBean.getSecondCode();
                if (goodsContentkey!=null&&goodsTypekey!=null){
                    if (goodsContentkey.equals(firstCode)&&goodsTypekey.equals(secondCode)){
                        ruleId = ruleLsitBean.getId();
                    }
                }
            }
            Log.e("获取RuleId===》",String.valueOf(ruleId));
        }

    }

    /**
     * Sets imgUrl from the rule matching both keys and reloads the dialog image at 90 dp square.
     * imgUrl is not reset first, so without a match the previous image is loaded again.
     */
    private void setRuleImg(int index) {
        if (contentArrayList!=null&&TypeArrayList!=null&&ruleLsit!=null){
            for (int i = 0; i < ruleLsit.size(); i++) {
                SkuInfo.DataBean.RuleLsitBean ruleLsitBean = ruleLsit.get(i);
                String firstCode = ruleLsitBean.getFirstCode();
                String secondCode = ruleLsitBean.getSecondCode();
                if (goodsContentkey!=null&&goodsTypekey!=null){
                    if (goodsContentkey.equals(firstCode)&&goodsTypekey.equals(secondCode)){
                       imgUrl=ruleLsitBean.getImg();

                    }
                }
            }
            HttpUtil.LoadImageByUrl(getContext(), dialogCommodityImageView, imgUrl, DisplayUtil.dp2px(getContext(), 90), DisplayUtil.dp2px(getContext(), 90));
        }
    }

    /**
     * Resets price to 0 and takes the matching rule's price; with no match it stays 0. It then
     * shows price × current count: 20.0 with count 2 shows "￥40.0".
     */
    private void setRulePrice() {

        if (contentArrayList!=null&&TypeArrayList!=null&&ruleLsit!=null) {
            price = 0;
            for (int i = 0; i < ruleLsit.size(); i++) {
                SkuInfo.DataBean.RuleLsitBean ruleLsitBean = ruleLsit.get(i);
                String firstCode = ruleLsitBean.getFirstCode();
                String secondCode = ruleLsitBean.getSecondCode();
                if (goodsContentkey!=null&&goodsTypekey!=null){
                    if (goodsContentkey.equals(firstCode)&&goodsTypekey.equals(secondCode)){
                        price = ruleLsitBean.getPrice();
                    }
                }
            }
            Log.e("获取价格", String.valueOf(price));
            dialogCommodityPriceTextView.setText("￥" +(price*Integer.parseInt(dialogCommodityNumberTextView.getText().toString())));
        }

    }

    /**
     * Dismisses only a dialog that exists and is showing, so calling it twice is harmless.
     */
    private void dismissPlaceOrderDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    //跳转展示图片的Activity
    private void turnToPhotoDetailActivity(int position, ArrayList<String> list) {
        Intent intent = new Intent(getActivity(), PhotoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        intent.putExtra("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens WebViewActivity with a fixed chat page address under the "url" extra.
     */
    private void turnToWebViewActivity() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID");
        startActivity(intent);
    }


    /**
     * Host callback set through setOnChildClickListener. onRefresh follows a successful cart add,
     * and onMoreCommentClick follows the more-comment button.
     */
    private OnChildClickListener listener;

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildClickListener {
        public void onVideoClick(String url);

        public void onRefresh();

        public void onMoreCommentClick();
    }

    @Override
    public void onClick(View v) {
        // Two views open the same chat screen. The collection button toggles the server state
        // based on isCollection. The cart and buy buttons open the dialog only once skuData has
        // arrived; until then the user is told they are not logged in and sent to MyLoginActivity.
        switch (v.getId()) {
            case R.id.more_comment_button:
                listener.onMoreCommentClick();
                break;
            case R.id.ll_online_service:
                startActivity(new MQIntentBuilder(getActivity()).build());
                break;
            case R.id.online_service_button:
                startActivity(new MQIntentBuilder(getActivity()).build());
                break;
            case R.id.collection_button:
                if (isCollection) {
                    SyncHelper.deleteCollection(-1, item.getId(), handler);
                } else {
                    SyncHelper.addCollection(item.getId(), handler);
                }
                break;
            case R.id.add_shopping_cart_button:
                if (skuData!=null){
                    showPlaceOrderDialog(1);
                }else {
                    ToastUtils.showShort("未登录");
                    startActivity(new Intent(getActivity(), MyLoginActivity.class));
                }

                break;
            case R.id.buy_button:
                if (skuData!=null){
                    showPlaceOrderDialog(2);
                }else {
                    ToastUtils.showShort("未登录");
                    startActivity(new Intent(getActivity(), MyLoginActivity.class));
                }

                break;
        }
    }


}
