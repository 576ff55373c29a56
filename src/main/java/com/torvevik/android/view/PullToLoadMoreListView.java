/*
 * ListView that adds a loading footer and asks a listener for the next page when the user stops
 * scrolling at the bottom. onScroll records the first visible row and hides the footer while every
 * row fits on screen. onScrollStateChanged, on an idle stop at the last row, spins the footer
 * image and calls the listener. A stored item count blocks repeat requests until the list grows or
 * setIsHaveMoreData runs, which the caller uses after each load to reset that guard and to switch
 * the footer text between loading and end of data.
 */
package com.torvevik.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvevik.android.R;

/**
 * 上拉加载更多ListView
 */
public class PullToLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * When false, scrolling neither triggers a load nor hides the footer.
     */
    private boolean isHaveMoreData = true;                 // 是否还有数据，默认有

    private Context context;

    private View footerView;                               // 上拉加载更多布局组件

    private ImageView loadingImageView;                    // 上拉加载更多布局动画容器

    private TextView loadingTextView;                      // 上拉加载更多布局描述

    /**
     * Set by onScroll; zero means the list is at its top, and no load starts there.
     */
    private int firstVisibleItem;                          // 第一个可见item的索引

    /**
     * -1 means no request is pending; getCount includes the footer, so 20 rows store 21, and
     * further stops at the bottom do nothing until the count changes or setIsHaveMoreData resets
     * this to -1.
     */
    private int loadingItemCount = -1;                     // 上次触发加载时的item总数

    private OnPullToLoadMoreListener listener;            // 上拉加载更多监听

    public PullToLoadMoreListView(Context context, AttributeSet attribute) {
        super(context, attribute);
        this.context = context;
        this.initListView();
    }

    public PullToLoadMoreListView(Context context) {
        super(context);
        this.context = context;
        this.initListView();
    }


    /**
     * 初始化ListView
     */
    private void initListView() {
        // Inflated with no parent and added once as the only footer, from either constructor.
        footerView = LayoutInflater.from(this.context).inflate(R.layout.footview_pull_to_load_more, null);
        loadingImageView = (ImageView) footerView.findViewById(R.id.loading_imageview);
        loadingTextView = (TextView) footerView.findViewById(R.id.loading_textview);
        loadingTextView.setText("数据加载中...");
        this.setOnScrollListener(this);
        // No divider is drawn above the footer row.
        this.setFooterDividersEnabled(false);
        this.addFooterView(footerView);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑动停止、第一个可见item不是第0项并且还有数据时加载下一页数据
        if (scrollState == SCROLL_STATE_IDLE) {
            // An idle stop at the last item (the footer) triggers a load once per item count.
            // The listener must be set before the user first scrolls.
            if (firstVisibleItem != 0 && isHaveMoreData
                    && getLastVisiblePosition() == getCount() - 1
                    && getCount() != loadingItemCount) {
                loadingItemCount = getCount();
                //显示动画
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading2);
                animation.setInterpolator(new LinearInterpolator());
                loadingImageView.startAnimation(animation);
                listener.onPullToLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        // 所有item都可见时隐藏脚布局，否则显示
        if (footerView != null && isHaveMoreData) {
            // When the visible count equals the total, the footer is on screen with every row, so
            // there is nothing more to scroll to.
            if (visibleItemCount == totalItemCount) {
                loadingImageView.clearAnimation(); // 清除动画
                footerView.setVisibility(View.GONE);
            } else {
                footerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setIsHaveMoreData(boolean isHaveMoreData) {
        this.isHaveMoreData = isHaveMoreData;
        loadingItemCount = -1;
        // Shown in both cases; once isHaveMoreData is false, onScroll no longer hides the footer,
        // so the end-of-data text stays visible.
        footerView.setVisibility(VISIBLE);
        if (!isHaveMoreData) {
            loadingImageView.clearAnimation(); // 清除动画
            loadingImageView.setVisibility(View.GONE);
            loadingTextView.setText("没有更多数据");
        } else {
            loadingImageView.setVisibility(View.VISIBLE);
            loadingTextView.setText("数据加载中...");
        }
    }

    /**
     * Replaces only the footer text; a later setIsHaveMoreData call overwrites it.
     */
    public void setMsg(String msg){
        loadingTextView.setText(msg);
    }

    //设置上拉加载更多监听
    public void setOnPullToLoadMoreListener(OnPullToLoadMoreListener l) {
        this.listener = l;
    }

    // 上拉加载更多事件
    public interface OnPullToLoadMoreListener {
        void onPullToLoadMore();
    }
}
