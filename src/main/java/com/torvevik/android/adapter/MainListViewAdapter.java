/*
 * Feeds a ListView with recommended product records from a list supplied by the caller, caching
 * each row's child views in a ViewHolder kept in the row's tag. Each bind loads the poster image
 * at a size derived from the window width and from 250dp. It also sets the title, subtitle and
 * price text, and reports image taps to the listener set with setOnCommodityClickListener.
 * addPoint builds a row of colored dots from ColorItem values.
 */
package com.torvevik.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.entity.ColorItem;
import com.torvevik.android.entity.wzy_bean.RecommendInfo;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面 商品列表Adapter类
 */
public class MainListViewAdapter extends BaseAdapter {
    /**
     * This must be an Activity, because getView casts it to one to read the window width.
     */
    private Context context;
    /**
     * The layout inflated for each new row. It must contain every id that getView looks up.
     */
    private int resourceId;
    private List< RecommendInfo.DataBean.RecordListBean > list;
    private OnCommodityClickListener listener;

    public MainListViewAdapter(Context context, int resourceId, List< RecommendInfo.DataBean.RecordListBean > list) {
        this.context = context;
        this.resourceId = resourceId;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get( position );
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row looks up its views once and stores them in its tag, and a reused row reads
        // them back.
        if (convertView == null) {
            convertView = LayoutInflater.from( context ).inflate( resourceId, null );
            viewHolder = new ViewHolder();
            viewHolder.imageImageView = (ImageView) convertView.findViewById( R.id.image_imageview );
            viewHolder.titleTextView = (TextView) convertView.findViewById( R.id.title_textview );
            viewHolder.priceTextView = (TextView) convertView.findViewById( R.id.price_textview );
            viewHolder.descriptionTextView = (TextView) convertView.findViewById( R.id.description_textview );
            viewHolder.dotLayout = (LinearLayout) convertView.findViewById( R.id.dot_layout );
            convertView.setTag( viewHolder );

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RecommendInfo.DataBean.RecordListBean recordListBean = list.get( position );
        // The poster path is appended to a fixed base address. The requested size is double the
        // window width by double dp2px of 250; for example, a window 1080 pixels wide gives a
        // requested width of 2160.
        HttpUtil.LoadImageByUrl( context, viewHolder.imageImageView, "http://api.shop.example/" + recordListBean.getPoster(), DisplayUtil.getWindowWidth( (Activity) context ) * 2, DisplayUtil.dp2px( context, 250 ) * 2 );
        viewHolder.titleTextView.setText( recordListBean.getTitle() );
        viewHolder.descriptionTextView.setText( recordListBean.getSubTitle() );
        viewHolder.priceTextView.setText( recordListBean.getPriceStr() );
        // The listener is replaced on every bind so the captured position matches the record this
        // recycled row now shows.
        viewHolder.imageImageView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommodityClick( list.get( position ) );
            }
        } );

        return convertView;
    }

    /**
     * Clears the layout, then adds one 10dp square view for each color entry, with a 10dp left
     * margin before each one, so n colors give n dots. Each color string must be accepted by
     * Color.parseColor, which throws on a format it does not know.
     */
    private void addPoint(LinearLayout linearLayout, ArrayList< ColorItem > color) {
        linearLayout.removeAllViews();
        for (int i = 0; i < color.size(); i++) {
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );

            p.setMargins( DisplayUtil.dp2px( context, 10 ), 0, 0, 0 );
            p.width = DisplayUtil.dp2px( context, 10 );
            p.height = DisplayUtil.dp2px( context, 10 );
            View view = new View( context );
            view.setBackground( context.getResources().getDrawable( R.drawable.dot ) );
            // The cast requires R.drawable.dot to produce a GradientDrawable, as a shape drawable
            // does.
            GradientDrawable myGrad = (GradientDrawable) view.getBackground();
            myGrad.setColor( Color.parseColor( color.get( i ).getColor() ) );
            linearLayout.addView( view, p );
        }
    }

    class ViewHolder {
        ImageView imageImageView;
        TextView titleTextView;
        TextView descriptionTextView;
        TextView priceTextView;
        LinearLayout dotLayout;
    }

    public void setOnCommodityClickListener(OnCommodityClickListener listener) {
        this.listener = listener;
    }

    /**
     * Tap callbacks for the list. getView calls onCommodityClick with the record whose image was
     * tapped.
     */
    public interface OnCommodityClickListener {
        void onCommodityClick(RecommendInfo.DataBean.RecordListBean recordListBean);

        void onSmallPicClick(int position);
    }
}
