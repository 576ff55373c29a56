/*
 * Shows the user's collected commodities in a grid, reloading them on each resume, and lets the
 * user remove one through a dialog at the bottom of the screen. Server replies arrive as Messages
 * in onHandleReceive. The list of CommodityItem and the list of beans shown by the adapter are
 * rebuilt together and kept index-aligned, so a delete removes the same index from both. A 301
 * reply starts one re-login attempt: through the saved UID, else the saved phone and password,
 * else the login screen. A successful re-login fetches the collection again.
 */
package com.torvevik.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.adapter.CommodityGridViewAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.CommodityItem;
import com.torvevik.android.entity.wzy_bean.SearchGoodsInfo;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.DisplayUtil;

import java.util.ArrayList;

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private GridView collectionGridView;
    private CommodityGridViewAdapter adapter;
    /**
     * Source items from the server; rows holds the same entries converted for the adapter, in the
     * same order.
     */
    private ArrayList<CommodityItem> list;
    private ArrayList<SearchGoodsInfo.DataBean.RecordListBean> rows;
    private AlertDialog dialog;
    private Button asureDeleteButton, cancelDeleteButton;
    /**
     * Lets only the first 301 reply start a re-login; nothing sets it back to true.
     */
    private boolean isLogin = true;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case HandlerConstant.GET_COLLECTION_SUCCEED:
                list.clear();
                list.addAll((ArrayList<CommodityItem>) msg.obj);
                // rows is emptied and refilled rather than reassigned; the adapter was built with
                // this list object. The price is turned into a string for the bean.
                rows.clear();
                for (CommodityItem item : list) {
                    rows.add(new SearchGoodsInfo.DataBean.RecordListBean(item.getCommodityId(), item.getName(), item.getSmallUrl(), "" + item.getPrice()));
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case HandlerConstant.GET_COLLECTION_FAILED:
                Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.DELETE_COLLECTION_SUCCEED:
                // arg1 is the position passed to deleteCollection; removing by index from both
                // lists keeps them aligned.
                list.remove(msg.arg1);
                rows.remove(msg.arg1);
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                break;
            case HandlerConstant.DELETE_COLLECTION_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
                break;
            // Codes 1 and 2 are handled like a failed third-party login and open the login screen
            // with the "relogin" action.
            case 1:
            case 2:
            case HandlerConstant.LOGIN_THIRD_PART_FAILED:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录失败", Toast.LENGTH_SHORT).show();
                Intent intent1 = new Intent(this,MyLoginActivity.class);
                intent1.setAction("relogin");
                startActivity(intent1);
                break;
            case 0:
            case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
                dismissLoadingDialog();
                Toast.makeText(this, "重新登录成功", Toast.LENGTH_SHORT).show();
                // After re-login the collection is requested again, which would normally have
                // failed with the 301.
                SyncHelper.getCollection(handler);
                break;
            case 301:
                dismissLoadingDialog();
                if (isLogin) {
                    isLogin = false;
                    // The saved UID is tried first; the phone and password pair is used only when
                    // the UID is empty and both values are set.
                    if (!CacheUtil.getString(this, "UID", "").equals("")) {
                        SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
                    } else {
                        if (!CacheUtil.getString(MyCollectionActivity.this, "TELEPHONE", "").equals("") && !CacheUtil.getString(MyCollectionActivity.this, "PASSWD", "").equals("")) {
                            Toast.makeText(MyCollectionActivity.this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
                            showLoadingDialog("重新登录中...");
                            SyncHelper.login(MyCollectionActivity.this, CacheUtil.getString(MyCollectionActivity.this, "TELEPHONE", ""), CacheUtil.getString(MyCollectionActivity.this, "PASSWD", ""), handler);
                        } else {
                            Intent intent = new Intent(MyCollectionActivity.this, MyLoginActivity.class);
                            intent.setAction("login");
                            startActivity(intent);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        initData();
        initView();
    }

    private void initData() {
        list = new ArrayList<>();
        rows = new ArrayList<>();
        // onResume also calls getCollection, so a fresh start sends two requests.
        SyncHelper.getCollection(handler);
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        collectionGridView = (GridView) findViewById(R.id.collection_gridview);
        // The adapter is built around rows, which is filled by later replies; until then the grid
        // is empty.
        adapter = new CommodityGridViewAdapter(this, R.layout.item_commodity_gridview, true, false, rows);
        adapter.setOnCommodityClickListener(new CommodityGridViewAdapter.OnCommodityClickListener() {
            @Override
            public void onCommodityClick(int position, SearchGoodsInfo.DataBean.RecordListBean commodityItem) {
                Intent intent = new Intent(MyCollectionActivity.this, CommodityDetailActivity.class);
                intent.putExtra("id", commodityItem.getId());
                startActivity(intent);
            }

            @Override
            public void onShoppingCartClick(int position, CommodityItem item) {
            }

            @Override
            public void onCollectClick(int position, CommodityItem item, boolean isCollection) {
                // The collect button here only offers removal, whatever isCollection says.
                showDeleteCollectDialog(position);
            }
        });
        collectionGridView.setAdapter(adapter);
        backLayout.setOnClickListener(this);
    }

    /**
     * The dialog is shown before its content view and size are set, since AlertDialog builds its
     * own layout when first shown. It sits 10dp above the bottom and is as wide as the window
     * minus 10dp on each side.
     */
    private void showDeleteCollectDialog(final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
        dialog = new AlertDialog.Builder(this, R.style.ActionSheetDialogStyle).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);//设置窗口显示位置
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.y = DisplayUtil.dp2px(this, 10.0F);//设置dialog距离底部的距离
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        asureDeleteButton = (Button) view.findViewById(R.id.asure_delete_button);
        cancelDeleteButton = (Button) view.findViewById(R.id.cancel_delete_button);
        asureDeleteButton.setText("取消收藏");
        cancelDeleteButton.setText("取消");
        //确定按钮点击事件
        asureDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDeleteCollectDialog();
                showLoadingDialog("提交中...");
                // position is captured when the dialog opens and used to find the commodity id in
                // list; the same index comes back as arg1 on success.
                SyncHelper.deleteCollection(position, list.get(position).getCommodityId(), handler);
            }
        });
        //取消按钮点击事件
        cancelDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDeleteCollectDialog();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 10.0F) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void dismissDeleteCollectDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so changes made elsewhere appear here.
        SyncHelper.getCollection(handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }
}
