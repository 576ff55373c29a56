/*
 * Shows a grid of goods that the user can narrow by keyword, scene or category, and keeps the
 * session alive while doing so. onCreate sends two requests through SyncHelper1: one for the first
 * page of unfiltered goods and one for the filter options. Every answer comes back as a Message to
 * onHandleReceive, which either rebuilds the result grid or refills the option lists. Tapping the
 * scene or category tab opens a dropdown PopupWindow over those option lists, and a pick sends a
 * new search and closes it. A 301 reply sets a refresh flag that onResume consumes, and it starts
 * at most one automatic re-login from cached credentials.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.torvevik.android.R;
import com.torvevik.android.adapter.CommodityGridViewAdapter;
import com.torvevik.android.adapter.SearchTypeGridViewAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.CommodityItem;
import com.torvevik.android.entity.SceneItem;
import com.torvevik.android.entity.TypeItem;
import com.torvevik.android.entity.wzy_bean.GoodsChooseInfo;
import com.torvevik.android.entity.wzy_bean.SceneItem1;
import com.torvevik.android.entity.wzy_bean.SearchGoodsInfo;
import com.torvevik.android.entity.wzy_bean.TypeItem1;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.SyncHelper1;
import com.torvevik.android.tools.CacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout searchTabLayout,searchSceneLayout,searchColorLayout,searchTypeLayout,llSearch,llClear;//搜索分类Tab的整体布局，场景、颜色、类别布局，搜索栏布局与清除按钮布局
    private TextView searchSceneTextView,searchColorTextView,searchTypeTextView,tvCancel;//商品分类的文字描述
    private ImageView sceneArrowImageView,colorArrowImageView,typeArrowImageView;//商品分类的图片
    private GridView gridView,searchGridView;//展示搜索结果的网格和分类列表网格布局
    private CommodityGridViewAdapter adapter;//展示搜索结果的网格的适配器
    private ArrayList<SceneItem> sceneList;//场景数据列表
    private ArrayList<TypeItem> typeList;//类型数据列表
    private ArrayList<CommodityItem> list;//商品列表
    private ArrayList<SearchGoodsInfo.DataBean.RecordListBean> recordList;//商品列表
    private List<SceneItem1> item1s;
    private List<TypeItem1> typeItem1s;

    /**
     * Holds whichever dropdown is open; dismissSearchPop sets it back to null, and the options
     * handler checks it before refreshing the grid.
     */
    private PopupWindow popupWindow;//弹窗工具
    /**
     * Rebuilt each time a dropdown opens and nulled with the window, so it only ever belongs to
     * the dropdown currently on screen.
     */
    private SearchTypeGridViewAdapter popAdapter;//分类网格适配器
    
    private EditText etSearch;//搜索输入框

    private int currentSceneId = -1;//选中的场景ID
    private int currentTypeId = -1;//选中的类型ID
    private int currentColorId = -1;//选中的颜色ID

    private boolean isNeedRefresh = false;//是否需要刷新
    /**
     * One-shot guard: the first 301 reply flips it to false and nothing here sets it back, so
     * later 301 replies only mark the list for refresh and never start another login.
     */
    private boolean isLogin = true;    //是否自动登录

    /**
     * Both lists hold GoodsScenesBean entries; once the options arrive, each ends with one shared
     * 不限 entry whose child code is -1, the same value requestData sends for an unfiltered search.
     */
    private List<GoodsChooseInfo.DataBean.GoodsScenesBean> goodsScenes;//场景选择项列表
    private List<GoodsChooseInfo.DataBean.GoodsScenesBean> goodsCategorys;//类别选择项列表

    /**
     * No code here changes pageNum, so each request asks for page 1 with 50 items.
     */
    int pageNum  = 1;//当前页码
    int numPage  = 50;//每页数量

    //handler处理
    @Override
    protected void onHandleReceive(Message msg) {
        // Message codes: 0/328 and 1/2/329 are re-login results, 1111133 and 24424 are search results,
        // 11111 carries the filter options and 301 starts an automatic re-login.
        switch (msg.what){
            case 0:
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                // No search is repeated on success; the list is reloaded only when onResume sees
                // isNeedRefresh, which the 301 case set.
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录成功", Toast.LENGTH_SHORT).show();
                break;

            case 1:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                // Cases 1, 2 and the third-party failure behave the same: the user is sent to
                // MyLoginActivity with action relogin, whereas the 301 case uses action login when
                // nothing is cached.
                Intent intent = new Intent(this, MyLoginActivity.class);
                intent.setAction("relogin");
                startActivity(intent);
                break;

            case 2:
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent1 = new Intent(this, MyLoginActivity.class);
                intent1.setAction("relogin");
                startActivity(intent1);
                break;

            //搜索信息数据填充到网格
            case HandlerConstant.GET_SEARCH_GOODS_SUCCEED1:
                // Each result message replaces the grid's adapter outright, so a new search shows
                // only its own records instead of appending to the previous ones.
                recordList = (ArrayList<SearchGoodsInfo.DataBean.RecordListBean>)msg.obj;
                adapter = new CommodityGridViewAdapter(this, R.layout.item_commodity_gridview, false,false, recordList);

                // Only item taps lead anywhere: the record's id is passed as the id extra to
                // CommodityDetailActivity.
                adapter.setOnCommodityClickListener(new CommodityGridViewAdapter.OnCommodityClickListener() {
                    @Override
                    public void onCommodityClick(int position, SearchGoodsInfo.DataBean.RecordListBean commodity) {
                        Intent intent = new Intent(SearchActivity.this, CommodityDetailActivity.class);
                        intent.putExtra("id", commodity.getId());
                        startActivity(intent);
                    }

                    @Override
                    public void onShoppingCartClick(int postion, CommodityItem commodity) {

                    }

                    @Override
                    public void onCollectClick(int position, CommodityItem commodity, boolean isCollection) {

                    }
                });
                gridView.setAdapter(adapter);
                dismissLoadingDialog();
                break;
            case 24424:
                ToastUtils.showShort("搜索失败");
                dismissLoadingDialog();
                break;

            //获取选择项
            case HandlerConstant.GOODSCHOOSEINFOSUCCESS:
                //消息实体数据填充
                GoodsChooseInfo.DataBean data = (GoodsChooseInfo.DataBean)msg.obj;
                // On a repeat reply the existing lists are emptied and refilled in place rather
                // than reassigned, so list references already handed to a popup adapter refer to
                // the refilled data.
                if(goodsCategorys != null){
                    goodsCategorys.clear();
                    goodsScenes.clear();
                }
                // On the first reply the lists from data are adopted directly; later replies copy
                // into them with addAll. Example: a reply with 3 scenes and 4 categories yields 4
                // and 5 entries once 不限 is appended to each.
                if(data != null){
                    if(goodsScenes == null){
                        goodsScenes = data.getGoodsScenes();
                    }else{
                        goodsScenes.addAll(data.getGoodsScenes());
                    }
                    // One bean instance serves as the 不限 choice in both lists; its child code -1
                    // is what a popup sends when it is picked.
                    GoodsChooseInfo.DataBean.GoodsScenesBean scenesBean = new GoodsChooseInfo.DataBean.GoodsScenesBean();
                    scenesBean.setChildName("不限");
                    scenesBean.setChildCode("-1");
                    goodsScenes.add(scenesBean);
                    if(goodsCategorys == null){
                        goodsCategorys = data.getGoodsCategorys();
                    }else{
                        goodsCategorys.addAll(data.getGoodsCategorys());
                    }
                    goodsCategorys.add(scenesBean);
                }

                // Only an open dropdown is refreshed here; a closed one gets a fresh adapter over
                // these lists the next time it is opened.
                if(popAdapter != null){

                    if(popupWindow != null){
                        if(popupWindow.isShowing()){

                            popAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;

            case 301:
                // Set before anything else so that, whichever login path follows, the next
                // onResume reloads both goods and options.
                isNeedRefresh = true;
                dismissLoadingDialog();
                if(isLogin){
                    isLogin = false;
                    // Order of preference: a cached UID goes through authorizeLogin first, then
                    // cached phone and password go through login, and only when neither exists is
                    // the user sent to MyLoginActivity with action login. Both network paths are
                    // given this handler for their reply.
                    if(!CacheUtil.getString(this, "UID", "").equals("")){
                        SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
                    } else {
                        if(!CacheUtil.getString(this, "TELEPHONE", "").equals("") && !CacheUtil.getString(this, "PASSWD", "").equals("")){
                            Toast.makeText(this,"用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
                            showLoadingDialog("重新登录中...");
                            SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""), CacheUtil.getString(this, "PASSWD", ""), handler);
                        } else {
                            Intent intent2 = new Intent(this, MyLoginActivity.class);
                            intent2.setAction("login");
                            startActivity(intent2);
                        }

                    }
                }
                break;

        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initData();
        requestData();
        initTitlebar();
        initView();
        // Must come after initView, which is where etSearch is assigned.
        initEditText();
    }


    /**
     * 初始化编辑框
     */
    private void initEditText() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty text is rejected for any editor action, and returning true consumes the
                // action so nothing else runs.
                if(etSearch.getText().toString() == null || etSearch.getText().toString().equals("")){
                    ToastUtils.showShort("请输入搜索内容");
                    return true;
                }
                // Only the search action sends a request, with both codes -1, so a keyword search
                // ignores any scene or category picked in the dropdowns. Returning false lets the
                // default editor handling proceed.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    //搜索功能
                    String goodsName = etSearch.getText().toString();
                    SyncHelper1.getSearchGoods(pageNum,numPage,goodsName,"-1","-1",handler);

                }
                return false;
            }
        });
    }

    /**
     * 初始化顶部导航栏
     */
    private void initTitlebar() {

        initTitle("搜索", ContextCompat.getColor(this, R.color.main_color),
                ContextCompat.getColor(this, R.color.white));
        //实现点击返回上一个界面
        mTitle.setIv_left(R.drawable.back_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setIv_right(R.drawable.ic_search_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar is faded in only when hidden; cancel leaves its alpha at 0 while hiding
                // it, so each reopening animates from 0 to 1 over 500 ms.
                if(!llSearch.isShown()){
                    llSearch.setVisibility(View.VISIBLE);
                    llSearch.animate().alpha(1.0f).setDuration(500).start();
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // The -1 不限 entries seeded here mirror the -1 code the search request uses for no filter.
        list = new ArrayList<CommodityItem>();
        sceneList = new ArrayList<SceneItem>();
        typeList = new ArrayList<TypeItem>();

        sceneList.add(new SceneItem(-1, "不限"));
        typeList.add(new TypeItem(-1, "不限"));

        new GoodsChooseInfo.DataBean.GoodsScenesBean();
    }

    private void initView() {
        searchTabLayout = (LinearLayout)findViewById(R.id.search_tab_layout);
        searchSceneLayout = (LinearLayout)findViewById(R.id.search_scene_layout);
        searchColorLayout = (LinearLayout)findViewById(R.id.search_color_layout);
        searchTypeLayout = (LinearLayout)findViewById(R.id.search_type_layout);
        searchSceneTextView = (TextView)findViewById(R.id.search_scene_textview);
        searchColorTextView = (TextView)findViewById(R.id.search_color_textview);
        searchTypeTextView = (TextView)findViewById(R.id.search_type_textview);
        sceneArrowImageView = (ImageView)findViewById(R.id.scene_arrow_imageview);
        colorArrowImageView = (ImageView)findViewById(R.id.color_arrow_imageview);
        typeArrowImageView = (ImageView)findViewById(R.id.type_arrow_imageview);
        gridView = (GridView)findViewById(R.id.search_gridview);
        tvCancel = (TextView) findViewById(R.id.search_activity_tv_cancel);
        llSearch = (LinearLayout) findViewById(R.id.search_activity_ll_search);
        llClear = (LinearLayout) findViewById(R.id.search_activity_ll_clear);
        etSearch = (EditText) findViewById(R.id.search_activity_et);

        // Every listener set here routes to this activity's onClick, which tells the views apart
        // by id.
        searchSceneLayout.setOnClickListener(SearchActivity.this);
        searchColorLayout.setOnClickListener(SearchActivity.this);
        searchTypeLayout.setOnClickListener(SearchActivity.this);
        tvCancel.setOnClickListener(SearchActivity.this);
        llSearch.setOnClickListener(SearchActivity.this);
        llClear.setOnClickListener(SearchActivity.this);
    }


    private void requestData() {
        // The empty keyword with scene and category -1 fetches the first page unfiltered; the same
        // call recurs in onResume and on cancel. The loading dialog shown here is closed by the
        // search result or search failure case.
        showLoadingDialog("");
        SyncHelper1.getSearchGoods(pageNum,numPage,"","-1","-1",handler);
        SyncHelper1.getGoodsChoose(handler);

    }

    /**
     * 修改选中类型
     * @param position
     */
    private void changeSelectType(int position) {
        // All three tabs are first reset to the normal color and a down arrow, so at most one tab
        // stays highlighted. Position 0 opens scenes, 2 opens categories, and 1 leaves every tab
        // in the reset state.
        searchSceneTextView.setTextColor(getResources().getColor(R.color.normal_text_color));
        searchColorTextView.setTextColor(getResources().getColor(R.color.normal_text_color));
        searchTypeTextView.setTextColor(getResources().getColor(R.color.normal_text_color));
        sceneArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
        colorArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
        typeArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));

        switch (position){
            case 0:
                searchSceneTextView.setTextColor(getResources().getColor(R.color.main_color));
                sceneArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                showSearchScenePop();
                break;
            case 1:
                break;
            case 2:
                searchTypeTextView.setTextColor(getResources().getColor(R.color.main_color));
                typeArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                showSearchTypePop();
                break;
        }
    }

    private void showSearchScenePop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_search_type, null);
        // A new adapter is built on every opening, in mode 1, over the current goodsScenes list.
        popAdapter = new SearchTypeGridViewAdapter(this,R.layout.item_search_type_gridview,1,goodsScenes);
        popAdapter.setOnTextClickListener(new SearchTypeGridViewAdapter.OnTextClickListener() {
            @Override
            public void onKeyWordClick(int position, String keyWord, GoodsChooseInfo.DataBean.GoodsScenesBean item) {
                // Picking 不限 restores the tab's default label. The search sends the picked child
                // code as the scene with category -1, so it drops a category chosen earlier;
                // picking 不限 sends -1 for both, which gives the unfiltered list.
                if(keyWord.equals("不限")){
                    searchSceneTextView.setText("场景");
                }else{
                    searchSceneTextView.setText(keyWord);
                }
                showLoadingDialog("");
                SyncHelper1.getSearchGoods(pageNum,numPage,"",item.getChildCode(),"-1",handler);
                // dismissSearchPop also nulls popupWindow and popAdapter, so a later options reply
                // leaves this closed dropdown alone.
                dismissSearchPop();
            }
        });
        //场景选择项
        searchGridView = (GridView) contentView.findViewById(R.id.search_type_gridview);
        searchGridView.setAdapter(popAdapter);
        popupWindow = new PopupWindow();
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the window take focus from the activity, and the transparent background
        // leaves only the inflated grid visible.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimTopMiddle);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Closing the dropdown, whether by a pick or otherwise, turns the scene arrow back down
        // but keeps the tab's highlight color from changeSelectType.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sceneArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            }
        });
        // Anchored directly below the tab row with no offset.
        popupWindow.showAsDropDown(searchTabLayout, 0, 0);

    }

    private void showSearchColorPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_search_type, null);
        searchGridView = (GridView) contentView.findViewById(R.id.search_type_gridview);
        searchGridView.setAdapter(popAdapter);
        popupWindow = new PopupWindow();
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimTopMiddle);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                colorArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            }
        });
        popupWindow.showAsDropDown(searchTabLayout, 0, 0);

    }

    private void showSearchTypePop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_search_type, null);

        // The category counterpart of the scene dropdown: mode 2 over goodsCategorys.
        popAdapter = new SearchTypeGridViewAdapter(this, R.layout.item_search_type_gridview, 2, goodsCategorys);
        popAdapter.setOnTextClickListener(new SearchTypeGridViewAdapter.OnTextClickListener() {
            @Override
            public void onKeyWordClick(int position, String keyWord, GoodsChooseInfo.DataBean.GoodsScenesBean item) {
                if(keyWord.equals("不限")){
                    searchTypeTextView.setText("类别");
                }else{
                    searchTypeTextView.setText(keyWord);
                }
                // The category code goes in the last filter slot with scene -1, so a scene chosen
                // earlier is dropped; unlike a scene pick, this request shows no loading dialog.
                SyncHelper1.getSearchGoods(pageNum,numPage,"","-1",item.getChildCode(),handler);
                dismissSearchPop();
            }
        });
        searchGridView = (GridView) contentView.findViewById(R.id.search_type_gridview);
        searchGridView.setAdapter(popAdapter);
        popupWindow = new PopupWindow();
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimTopMiddle);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeArrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            }
        });
        popupWindow.showAsDropDown(searchTabLayout, 0, 0);

    }

    /**
     * 关闭popUptWindow
     */
    private void dismissSearchPop() {
        // Only a showing window is dismissed and cleared; if it was already closed, both
        // references stay until the next dropdown replaces them.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
                popAdapter = null;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Only after a 301 response asked for a refresh does this repeat requestData's two
        // requests and show the unfiltered list.
        if(isNeedRefresh){
            isNeedRefresh = false;
            SyncHelper1.getSearchGoods(pageNum,numPage,"","-1","-1",handler);
            SyncHelper1.getGoodsChoose(handler);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_scene_layout:
                changeSelectType(0);
                break;
            case R.id.search_activity_tv_cancel://取消搜索
                // Hiding the bar and reloading unfiltered goods leaves the typed text in place, so
                // reopening the bar shows the last keyword.
                llSearch.setVisibility(View.GONE);
                llSearch.animate().alpha(0.0f).setDuration(500).start();
                //重新查询商品列表
                SyncHelper1.getSearchGoods(pageNum,numPage,"","-1","-1",handler);
                break;
            case R.id.search_activity_ll_clear://清除按钮
                //点击之后清空编辑框的内容
                etSearch.setText("");
                break;
            case R.id.search_type_layout:
                changeSelectType(2);
                break;
            default:
                break;

        }
    }
}
