/*
 * Grid adapter for recommended commodities. Each cell shows a 150dp square image loaded from the
 * fixed shop API host plus the item's small-image path, along with the item's name and its price
 * after a yuan sign. A tap on a cell reports that item's commodity id through the
 * OnCommodityClickListener set with setOnCommodityClickListener. Cells are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.torvevik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.entity.CommodityItem;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;

import java.util.ArrayList;

/**
 * 推荐商品网格：点一格把该商品的 id 交给 OnCommodityClickListener
 */
public class CommodityRecommendGridViewAdapter extends BaseAdapter {

    private Context context;
    private int resourceId;
    private ArrayList<CommodityItem> list;
    private OnCommodityClickListener listener;

    public CommodityRecommendGridViewAdapter(Context context, int resourceId, ArrayList<CommodityItem> list) {
        this.context = context;
        this.resourceId = resourceId;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(resourceId, null);
            holder = new ViewHolder();
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            holder.commodityImageView = (ImageView) view.findViewById(R.id.commodity_imageview);
            holder.commodityName = (TextView) view.findViewById(R.id.commodity_name);
            holder.commodityPrice = (TextView) view.findViewById(R.id.commodity_price);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // item is final so the click listener below captures this position's item. The listener is
        // replaced on every bind, so a recycled cell reports the commodity it currently shows.
        final CommodityItem item = list.get(position);
        HttpUtil.LoadImageByUrl(context, holder.commodityImageView, "http://shop-api.example/" + item.getSmallUrl(),
                DisplayUtil.dp2px(context, 150), DisplayUtil.dp2px(context, 150));
        holder.commodityName.setText(item.getName());
        // getPrice is shown exactly as returned, with no scaling or rounding.
        holder.commodityPrice.setText("¥" + item.getPrice());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so a listener set after the grid is
                // shown still receives taps.
                if (listener != null) {
                    listener.onCommodityClick(item.getCommodityId());
                }
            }
        });
        return view;
    }

    public void setOnCommodityClickListener(OnCommodityClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        LinearLayout itemLayout;
        ImageView commodityImageView;
        TextView commodityName;
        TextView commodityPrice;
    }

    public interface OnCommodityClickListener {
        void onCommodityClick(int id);
    }
}
