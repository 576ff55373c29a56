/*
 * ListView adapter over an array of image URLs that shows one image per row, each requested at the
 * window width and 250dp tall. A null array yields no rows, and getItem returns the URL string at
 * the given position.
 */
package com.torvevik.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvevik.android.R;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;

/**
 * 商品详情图：每项是一张图片地址（infoImg 按 ';' 拆开）
 */
public class CommodityDescriptionListViewAdapter extends BaseAdapter {

    private Context context;
    private int resourceId;
    private String[] list;

    public CommodityDescriptionListViewAdapter(Context context, int resourceId, String[] list) {
        this.context = context;
        this.resourceId = resourceId;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.length;
    }

    @Override
    public Object getItem(int position) {
        return list[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in its tag, so only the image load runs again when
        // the row is reused.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(resourceId, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.description_imageview);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The width comes from DisplayUtil.getWindowWidth with the context cast to Activity, so
        // the adapter must be built with an Activity context or this line throws
        // ClassCastException.
        HttpUtil.LoadImageByUrl(context, holder.imageView, list[position],
                DisplayUtil.getWindowWidth((Activity) context), DisplayUtil.dp2px(context, 250));
        return view;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
