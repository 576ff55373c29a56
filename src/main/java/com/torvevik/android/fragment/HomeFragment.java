/*
 * Shows a product list in a ListView under a title bar whose left icon opens search, with a
 * pull-to-refresh that does not fetch data itself. The list comes from the "list" argument, read
 * in onAttach so it is set before onCreate builds the adapter. Tapping an item or its small
 * picture opens the detail activity with a goods id. A swipe makes the handler fire after 500 ms,
 * and the handler only forwards this to the registered OnRefreshListener. refreshList stops the
 * spinner and redraws the list, and hideRefreshLayout passes false to RefreshHelper.
 */
package com.torvevik.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torvevik.android.R;
import com.torvevik.android.activity.CommodityDetailActivity;
import com.torvevik.android.activity.SearchActivity;
import com.torvevik.android.adapter.MainListViewAdapter;
import com.torvevik.android.base.BaseFragment;
import com.torvevik.android.entity.wzy_bean.RecommendInfo;
import com.torvevik.android.helper.RefreshHelper;

import java.util.List;

public class HomeFragment extends BaseFragment {

    private View view;
    private ListView mainListView;
    private MainListViewAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    private List<RecommendInfo.DataBean.RecordListBean> list;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initData must run before onCreate's initView, because the adapter is built from list.
        // getArguments must not be null here, or this throws NullPointerException.
        initData();
    }

    @Override
    protected void onHandleReceive(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated once per fragment instance with no parent, and onCreateView returns
        // this same object, so it is not rebuilt when the fragment's view is recreated.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);

        initTitlebar(view);

        initView(view);
    }

    /**
     * Callback for the fragment's owner, fired from handler after each swipe.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;
    }

    private void initTitlebar(View view) {
        initTitle("商城", view, ContextCompat.getColor(getContext(), R.color.main_color), ContextCompat.getColor(getContext(), R.color.white));

        mTitle.setIv_left(R.drawable.ic_search_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SearchActivity.class));
            }
        });

        mTitle.setSepetatorLineVisible(false);
    }

    private void initData() {
        // Unchecked cast: the argument must hold a list of RecordListBean. A missing key leaves
        // list null, and the adapter is then built with null.
        list = (List<RecommendInfo.DataBean.RecordListBean>) getArguments().getSerializable("list");

    }

    private void initView(View v) {
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refresh_layout);
        mainListView = (ListView) v.findViewById(R.id.main_listview);
        adapter = new MainListViewAdapter(getActivity(), R.layout.item_main_listview, list);
        adapter.setOnCommodityClickListener(new MainListViewAdapter.OnCommodityClickListener() {
            @Override
            public void onCommodityClick(RecommendInfo.DataBean.RecordListBean item) {
                Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                intent.putExtra("id", item.getGoodsId());
                startActivity(intent);
            }

            @Override
            public void onSmallPicClick(int id) {
                Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        mainListView.setAdapter(adapter);

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The thread only schedules work on handler, so the 500 ms delay and the message
                // both run on the Looper of the thread that created the fragment.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(0);
                            }
                        }, 500);
                    }
                }).start();
            }
        });
    }

    public void refreshList() {
        // These null checks let refreshList be called before initView has run.
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void hideRefreshLayout() {
        RefreshHelper.changeRefreshLayoutState(swipeRefreshLayout, false);
    }

    /**
     * msg.what is ignored, so any message triggers the listener. If no listener is set, a swipe
     * leaves the spinner running until refreshList or hideRefreshLayout is called.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (listener != null) {
                listener.onRefresh();
            }
        }
    };

    private OnRefreshListener listener;

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }
}
