/*
 * Binds a list of search-result goods records into grid cells, keeping each cell's child views in
 * a holder stored in the view's tag so recycled cells skip the lookups. The constructor fixes the
 * cell layout and two flags that decide whether the collect button, the shopping-cart button and
 * the top bar holding them are shown. getView fills in the image, name and price for the row and
 * attaches three click handlers that report the row position to the listener given through
 * setOnCommodityClickListener. The handlers call that listener directly, so it has to be set
 * before any cell can be tapped.
 */
package com.torvevik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.entity.CommodityItem;
import com.torvevik.android.entity.wzy_bean.SearchGoodsInfo;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;

import java.util.ArrayList;

/**
 * 商品列表适配器
 */
public class CommodityGridViewAdapter extends BaseAdapter {

    private Context context;
    private OnCommodityClickListener listener;
    private int resourceId;
    private boolean isShowShoppingCartButton;
    private boolean isShowCollectButton;

    /**
     * Kept as the same list object the caller passed in, so later changes to that list show up
     * after the grid is refreshed.
     */
    private ArrayList<SearchGoodsInfo.DataBean.RecordListBean> list;


    public CommodityGridViewAdapter(Context context, int resourceId, boolean isShowCollectButton,
                                    boolean isShowShoppingCartButton, ArrayList<SearchGoodsInfo.DataBean.RecordListBean> list) {
        this.context = context;
        this.resourceId = resourceId;
        this.isShowShoppingCartButton = isShowShoppingCartButton;
        this.isShowCollectButton = isShowCollectButton;
        this.list = list;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any search result
        // has arrived.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when the list is reordered or reloaded.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // Cells are inflated and their views looked up only when there is no recycled cell to
        // reuse.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            viewHolder.topLayout = (LinearLayout) view.findViewById(R.id.top_layout);
            viewHolder.collectionButton = (Button) view.findViewById(R.id.collection_button);
            viewHolder.shoppingCartButton = (Button) view.findViewById(R.id.shopping_cart_button);
            viewHolder.commodityImageView = (ImageView) view.findViewById(R.id.commodity_imageview);
            viewHolder.commodityName = (TextView) view.findViewById(R.id.commodity_name);
            viewHolder.commodityPrice = (TextView) view.findViewById(R.id.commodity_price);
            viewHolder.commodityOriginalPrice = (TextView) view.findViewById(R.id.commodity_original_price);
            view.setTag(viewHolder);
        }else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // The top bar is shown if either button is enabled and is GONE when both are off, so an
        // empty bar takes up no space.
        if(isShowCollectButton || isShowShoppingCartButton) {
            viewHolder.topLayout.setVisibility(View.VISIBLE);
        }else {
            viewHolder.topLayout.setVisibility(View.GONE);
        }
        // Visibility is set again on every bind because a recycled cell keeps whatever state it
        // had for its previous row.
        viewHolder.collectionButton.setVisibility(isShowCollectButton ? View.VISIBLE : View.GONE);
        viewHolder.shoppingCartButton.setVisibility(isShowShoppingCartButton ? View.VISIBLE : View.GONE);

        //加载图片
        HttpUtil.LoadImageByUrl(context, viewHolder.commodityImageView, "http://shop-api.example/" +list.get(position).getGoodsImg(),
                DisplayUtil.dp2px(context,250),DisplayUtil.dp2px(context,200));
        // The price gets a "¥" prefix in front of the record's preformatted price string.
        viewHolder.commodityName.setText(list.get(position).getGoodsName());      //商品名称
        viewHolder.commodityPrice.setText("¥"+list.get(position).getDefaultPriceStr());//商品价格
        // The original-price text is cleared on every bind, so a recycled cell never shows
        // leftover text.
        viewHolder.commodityOriginalPrice.setText("");//商品原价
        viewHolder.commodityPrice.setTextColor(context.getResources().getColor(R.color.normal_text_color));

        // Listeners are replaced on every bind, and each captures this call's position, so a
        // recycled cell reports its new row rather than the old one.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommodityClick(position,list.get(position));
            }
        });
        viewHolder.shoppingCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is reported for a cart click, and the item argument is always
                // null.
                listener.onShoppingCartClick(position, null);
            }
        });
        viewHolder.collectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a small CommodityItem holding just the record's id and name, and passes
                // isShowCollectButton as the collection flag.
                CommodityItem item = new CommodityItem();
                item.setCommodityId(list.get(position).getId());
                item.setName(list.get(position).getGoodsName());
                listener.onCollectClick(position, item, isShowCollectButton);
            }
        });

        return view;
    }

    /**
     * Caches the child views of one inflated cell so getView can reuse them.
     */
    class ViewHolder {
        LinearLayout topLayout, itemLayout;
        Button collectionButton, shoppingCartButton;
        ImageView commodityImageView;
        TextView commodityName, commodityPrice, commodityOriginalPrice;
    }

    public void setOnCommodityClickListener(OnCommodityClickListener listener) {
        this.listener = listener;
    }

    //商品的点击事件和加入购物车的点击事件接口
    public interface OnCommodityClickListener {
        void onCommodityClick(int position, SearchGoodsInfo.DataBean.RecordListBean item);
        /**
         * Called from this adapter with a null item, so implementations should use the position to
         * find the goods.
         */
        void onShoppingCartClick(int position, CommodityItem item);
        void onCollectClick(int position, CommodityItem item, boolean isCollection);
    }


}
