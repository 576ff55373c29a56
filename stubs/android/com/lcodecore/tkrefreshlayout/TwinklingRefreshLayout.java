// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), written for this project.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * Pull down to refresh (SwipeRefreshLayout's spinner, which always floats over the content and
 * never bounces); drag up once the list inside is at its end to load more, which shows the bottom
 * view until finishLoadmore.
 */
public class TwinklingRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private View bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean loading;
    private boolean armed;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setHeaderView(ProgressLayout header) {
        // Only the colours are taken and the header view is never added to the layout, unlike the
        // library, which shows the given header and pulls it down.
        setColorSchemeColors(header.getColors());
        setProgressBackgroundColorSchemeColor(header.getProgressBackgroundColor());
    }

    public void setBottomView(View bottomView) {
        if (this.bottomView != null) {
            removeView(this.bottomView);
        }
        this.bottomView = bottomView;
        bottomView.setVisibility(GONE);
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The spinner always floats over the content here.
     */
    public void setFloatRefresh(boolean floatRefresh) {
    }

    /**
     * There is no over-scroll bounce here.
     */
    public void setEnableOverScroll(boolean enable) {
    }

    /**
     * There is no over-scroll bounce here.
     */
    public void setOverScrollHeight(float overScrollHeightDp) {
    }

    /**
     * The pull distance in dp that starts a refresh.
     */
    public void setHeaderHeight(float headerHeightDp) {
        setDistanceToTriggerSync(dp(headerHeightDp));
    }

    /**
     * How far down in dp the spinner travels and rests while refreshing.
     */
    public void setMaxHeadHeight(float maxHeadHeightDp) {
        setProgressViewEndTarget(false, dp(maxHeadHeightDp));
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /**
     * Shows the spinner and calls onRefresh. Posted, so a listener set right after this call is
     * the one called.
     */
    public void startRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                if (listener != null) {
                    listener.onRefresh(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    public void finishRefreshing() {
        setRefreshing(false);
    }

    public void finishLoadmore() {
        loading = false;
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                armed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (armed && downY - ev.getY() > touchSlop) {
                    armed = false;
                    // With no scrollable descendant found, the content counts as already at its
                    // end.
                    View scrollable = findScrollable(this);
                    if (enableLoadmore && listener != null && !loading && !isRefreshing()
                            && (scrollable == null || !scrollable.canScrollVertically(1))) {
                        loading = true;
                        if (bottomView != null) {
                            bottomView.setVisibility(VISIBLE);
                        }
                        listener.onLoadMore(this);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private View findScrollable(View view) {
        if (view != this && (view instanceof AbsListView || view instanceof RecyclerView
                || view instanceof ScrollView || view instanceof NestedScrollView)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (bottomView != null && bottomView.getVisibility() != GONE) {
            bottomView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bottomView != null && bottomView.getVisibility() != GONE) {
            int height = bottom - top;
            bottomView.layout(0, height - bottomView.getMeasuredHeight(), right - left, height);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
