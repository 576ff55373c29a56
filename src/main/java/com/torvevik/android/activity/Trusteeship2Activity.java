/*
 * Lists breed entries in a pull-to-refresh RecyclerView and opens MyPigActivity for a tapped
 * entry. Entries are requested with SyncHelper2.getBreed(handler) on every resume and on every
 * pull-down refresh. The reply comes back through onHandleReceive, which swaps the adapter's rows.
 * ButterKnife binds the view fields in onCreate, and initView runs after that because it uses
 * them.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvevik.android.R;
import com.torvevik.android.adapter.BreedAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.wzy_bean.BreedInfo;
import com.torvevik.android.server.SyncHelper2;
import com.torvevik.android.view.XiJuTextView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class Trusteeship2Activity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.xjtv_title_text)
    XiJuTextView xjtvTitleText;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Created in initView with no rows, then filled by setNewData on each GET_BREED_SUCCESS reply;
     * the item-click listener reads rows back from it.
     */
    private BreedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trusteeship2);
        // Must run before initView, because initView dereferences every bound field and they are
        // null until binding.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        xjtvTitleText.setText("托管养殖");
        ll_left.setOnClickListener(this);
        iv_title_right.setVisibility(View.GONE);

        //下拉列表显示监听
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Adding a footer enables the load-more gesture, but the load-more listener below only
        // closes the footer after 500 ms and requests nothing.
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setNestedScrollingEnabled(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Closes the header after 500 ms whether or not getBreed has replied yet; the
                // refreshed rows arrive later through the handler.
                refreshlayout.finishRefresh(500);
                getData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(500);
            }
        });

        adapter = new BreedAdapter(R.layout.breed_item);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // The cast relies on the adapter holding BreedInfo.DataBean rows, which is what
                // onHandleReceive passes to setNewData.
                BreedInfo.DataBean dataBean = (BreedInfo.DataBean) adapter.getItem(position);

                Intent intent = new Intent(Trusteeship2Activity.this, MyPigActivity.class);
                // Passes the tapped row's bizTypeInfo, bizType and contractIntroduce to
                // MyPigActivity under those same keys.
                intent.putExtra("bizTypeInfo", dataBean.getBizTypeInfo());
                intent.putExtra("bizType", dataBean.getBizType());
                intent.putExtra("contractIntroduce", dataBean.getContractIntroduce());
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(adapter);

    }

    private void getData() {
        // Asynchronous: the result is posted to handler and handled in onHandleReceive with
        // GET_BREED_SUCCESS or GET_BREED_FAIL.
        SyncHelper2.getBreed(handler);
    }

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case HandlerConstant.GET_BREED_SUCCESS:
                List<BreedInfo.DataBean> list = (List<BreedInfo.DataBean>) msg.obj;
                // A null list keeps the current rows. An empty list replaces them with none.
                if (null != list) {
                    adapter.setNewData(list);
                }
                break;
            case HandlerConstant.GET_BREED_FAIL:
                String string = (String) msg.obj;
                // Shows a fixed toast and keeps the rows already displayed.
                ToastUtils.showShort("获取数据失败");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the first load. It also reloads each
        // time the screen returns to the front, for example after MyPigActivity closes.
        getData();
    }
}
