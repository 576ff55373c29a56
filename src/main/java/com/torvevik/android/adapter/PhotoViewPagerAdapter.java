/*
 * Pages through photos that the caller builds beforehand as MatrixImageView objects, one per page.
 * Each view is attached to the pager while its page is live and detached when the pager drops it.
 */
package com.torvevik.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torvevik.android.view.MatrixImageView;

import java.util.ArrayList;

/**
 * 图片详情ViewPager适配器：每页是调用方事先建好的一张MatrixImageView
 */
public class PhotoViewPagerAdapter extends PagerAdapter {

    private ArrayList<MatrixImageView> list;

    public PhotoViewPagerAdapter(ArrayList<MatrixImageView> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so the key and the view are the
        // same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MatrixImageView imageView = list.get(position);
        // A view can have only one parent, so destroyItem must detach a page before the pager asks
        // for it again.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
