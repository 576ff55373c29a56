/*
 * Adapter for commodity parameter items. Each cell shows an icon loaded from the fixed shop API
 * host joined with the item's icon path, plus the parameter's name and value. Cells are recycled
 * through a ViewHolder stored in the view tag, and a null list gives zero cells.
 */
package com.torvevik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.entity.CommodityParameterItem;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;

import java.util.ArrayList;

/**
 * 商品参数网格：图标、参数名和参数值
 */
public class CommodityParameterListViewAdapter extends BaseAdapter {

    private Context context;
    private int resourceId;
    private ArrayList<CommodityParameterItem> list;

    public CommodityParameterListViewAdapter(Context context, int resourceId, ArrayList<CommodityParameterItem> list) {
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
            holder.iconImageView = (ImageView) view.findViewById(R.id.parameter_icon_imageview);
            holder.nameTextView = (TextView) view.findViewById(R.id.parameter_name_textview);
            holder.valueTextView = (TextView) view.findViewById(R.id.parameter_value_textview);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The item is read again on every bind, so a recycled cell never keeps the previous item's
        // icon, name or value.
        CommodityParameterItem item = list.get(position);
        // The icon path is appended to a fixed base address, so getIconUrl has to be a path
        // relative to that host rather than a full address. The icon is requested as a 24dp square
        // converted to pixels.
        HttpUtil.LoadImageByUrl(context, holder.iconImageView, "http://shop-api.example/" + item.getIconUrl(),
                DisplayUtil.dp2px(context, 24), DisplayUtil.dp2px(context, 24));
        holder.nameTextView.setText(item.getName());
        holder.valueTextView.setText(item.getValue());
        return view;
    }

    class ViewHolder {
        ImageView iconImageView;
        TextView nameTextView;
        TextView valueTextView;
    }
}
