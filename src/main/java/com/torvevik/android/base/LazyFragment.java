/*
 * Delays loadData until the fragment's activity exists and the fragment is marked visible, and
 * runs it at most once per instance.
 */
package com.torvevik.android.base;

import android.os.Bundle;

/**
 * 懒加载：界面第一次对用户可见时调用 loadData
 */
public abstract class LazyFragment extends BaseFragment {
    private boolean prepared;
    private boolean loaded;

    public abstract void loadData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // The visibility hint can arrive before onActivityCreated, so prepared guards that. loaded
        // is set before loadData so a repeat call cannot run it twice.
        if (prepared && getUserVisibleHint() && !loaded) {
            loaded = true;
            loadData();
        }
    }
}
