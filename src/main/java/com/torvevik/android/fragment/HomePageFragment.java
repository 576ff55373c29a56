/*
 * Shows a home page with a title bar, a header picture and a paged list of records in a
 * RecyclerView. It is fed by SyncHelper2 calls, which answer through the handler into
 * onHandleReceive. onResume, pull-to-refresh and load-more each set state before requesting a
 * page, and showData reads that state to replace the rows (normal, refresh) or append them (more).
 * Each successful response carries the page counters that load-more later checks. The header
 * picture is requested separately through getPic, and the right title icon opens the screen built
 * by MQIntentBuilder.
 */
package com.torvevik.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvevik.android.R;
import com.torvevik.android.activity.ProduceDetailsActivity;
import com.torvevik.android.adapter.HomePageAdapter;
import com.torvevik.android.base.LazyFragment;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.wzy_bean.HomePageData;
import com.torvevik.android.entity.wzy_bean.RecordListBeanX;
import com.torvevik.android.server.SyncHelper2;
import com.torvevik.android.tools.GlideUtils;
import com.torvevik.android.view.XiJuTextView;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomePageFragment extends LazyFragment implements View.OnClickListener {

    private View headerView;
    private Context context;
    /**
     * These are the values showData switches on; state starts at 1, which is STATE_NORMAL.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_REFRESH = 2;
    private static final int STATE_MORE = 3;
    private HomePageData.DataBean data;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This context is used for the header, footer, Glide and intents, and stays null until the
        // fragment is attached.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test, container, false);
        // Binding must come before initRefreshLayout, which uses refreshLayout and recyclerview.
        ButterKnife.bind(this, view);
        initRefreshLayout();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        xjtvTitleText.setText("首页");

        ll_left.setVisibility(View.GONE);

        iv_title_right.setOnClickListener(this);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.xjtv_title_text)
    XiJuTextView xjtvTitleText;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;
    private ImageView iv_home;

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context).setDrawableSize(20));

        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerview.setLayoutManager(lm);

        //为了流畅地滚动，在初始化RecyclerView时，使用其 setNestedScrollingEnabled 设置滚动监听的时候，设置为false禁用嵌套滚动。
        recyclerview.setNestedScrollingEnabled(false);

        // The header gets recyclerview as its parent only for layout params and is not attached.
        // emptyView has no parent and is shown only after a failed list request.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_page_head_view, recyclerview, false);
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.home_item_empty, null, false);
        iv_home = (ImageView) headerView.findViewById(R.id.iv_home);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
                SyncHelper2.getPic(handler);
                // finishRefresh(500) ends the spinner after 500 ms whether or not either request
                // has answered.
                refreshlayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The footer closes after 500 ms even when loadMoreData sends nothing and only
                // shows a toast.
                refreshlayout.finishLoadmore(500);
                loadMoreData();
            }
        });

        adapter = new HomePageAdapter(R.layout.homepage_item);
        // setHeaderAndEmpty(true) keeps the header picture visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()){

                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked record supplies its id as "breedId", plus its title, business type
                // and contract text, for ProduceDetailsActivity.
                RecordListBeanX item = (RecordListBeanX) adapter.getItem(position);
                int id = item.getId();
                Intent intent = new Intent(context,ProduceDetailsActivity.class);
                intent.putExtra("breedId",id);
                intent.putExtra("title",item.getTitle());
                intent.putExtra("bizTypeInfo",item.getBizTypeInfo());
                intent.putExtra("contractIntroduce",item.getContractIntroduce());
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(adapter);
    }

    private void loadMoreData() {
        // Example: with pageCount 3 and pageNum 2, this asks for page 3; at pageNum 3 it only
        // shows the toast. While data is still null (no successful response yet), it also only
        // shows the toast.
        if(data!=null && pageNum<pageCount){
            pageNum=pageNum+1;
            state = STATE_MORE;
            SyncHelper2.getCublist(handler,pageNum,numPerPage);
        }else{
          ToastUtils.showShort("没有更多数据");
        }
    }

    private void refreshData() {
        // Resets to page 1 with STATE_REFRESH so that the answer replaces the rows.
        pageNum = 1;
        state = STATE_REFRESH;
        SyncHelper2.getCublist(handler,pageNum,numPerPage);
    }
    private int pageNum = 1;
    private int numPerPage =10;
    @Override
    public void loadData() {
    }

    int currentPage=1;
    int totalCount=0;
    int pageCount=1;
    /**
     * state is read when a response arrives, so a later request that changes state before an
     * earlier answer comes back changes how that answer is shown.
     */
    int state =1;
    @Override
    protected void onHandleReceive(Message msg) {

        switch(msg.what){
            case HandlerConstant.GET_CUBLIST_SUCCESS:
                // msg.obj must be a HomePageData.DataBean. pageNum is overwritten with the
                // server's current page, so the next load-more counts from the page actually
                // returned.
                data = (HomePageData.DataBean) msg.obj;
                Log.e("传递过来的数据 ￥",String.valueOf(data));
                if(data!=null){
                    currentPage = data.getCurrentPage();
                    pageNum = currentPage;
                    totalCount = data.getTotalCount();
                    pageCount = data.getPageCount();
                    // This local list shadows the field, which is why the field is reached through
                    // this.data.
                    List<RecordListBeanX> data = this.data.getRecordList();
                    showData(data);
                }
                break;
            case HandlerConstant.GET_CUBLIST_FAIL:
                //刷新失败
                Log.e("获取失败","111111");

                ToastUtils.showShort("获取数据失败");
                // On failure the rows are cleared, the empty view is set and the header falls back
                // to the placeholder image.
                adapter.setNewData(null);
                iv_home.setImageResource(R.drawable.image_not_found);
                adapter.setEmptyView(emptyView);
                break;

            case HandlerConstant.PIC_SUCCESS:
                // Only the first URL is loaded. A null or empty list shows the placeholder
                // instead.
                List<String> imgs = (List<String>) msg.obj;
                if(imgs!=null){
                    if(imgs.size()>0){
                        GlideUtils.loadurl(context,imgs.get(0),iv_home);
                    }else{
                        iv_home.setImageResource(R.drawable.image_not_found);
                    }
                }else{
                    iv_home.setImageResource(R.drawable.image_not_found);
                }

                break;
            case HandlerConstant.PIC_FAIL:
                String failure = (String) msg.obj;
                iv_home.setImageResource(R.drawable.image_not_found);
                ToastUtils.showShort("获取数据失败");
                break;
        }
    }

    HomePageAdapter adapter;
    View emptyView;
    private void showData(List<RecordListBeanX> data) {
        // Normal and refresh replace the rows, even with null. More appends only a non-empty page,
        // so an empty page leaves the rows as they were.
        switch (state){
            case STATE_NORMAL:
                adapter.setNewData(data);
                break;
            case STATE_REFRESH:
                adapter.setNewData(data);
                break;
            case STATE_MORE:
                if(data!=null){
                    if(data.size()>0){
                        adapter.addData(data);
                        List<RecordListBeanX> data1 = adapter.getData();

                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list from page 1, replacing its rows, and re-requests the header picture.
        pageNum = 1;
        state = STATE_NORMAL;
        SyncHelper2.getCublist(handler,pageNum,numPerPage);
        SyncHelper2.getPic(handler);
    }

    @Override
    public void onClick(View v) {
        // Only the right title icon is registered with this listener.
        switch (v.getId()){
            case R.id.iv_title_right:
                startActivity(new MQIntentBuilder(context).build());
                break;
        }
    }
}
