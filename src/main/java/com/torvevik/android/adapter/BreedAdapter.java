/*
 * Binds each breed entry to a row whose tv_name text is a fixed prefix followed by the entry's
 * getBizTypeInfo value, using BaseQuickAdapter's convert callback.
 */
package com.torvevik.android.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvevik.android.R;
import com.torvevik.android.entity.wzy_bean.BreedInfo;

public class BreedAdapter extends BaseQuickAdapter<BreedInfo.DataBean , BaseViewHolder> {

    public BreedAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BreedInfo.DataBean item) {
        helper.setText(R.id.tv_name, "我的" + item.getBizTypeInfo());
    }

}
