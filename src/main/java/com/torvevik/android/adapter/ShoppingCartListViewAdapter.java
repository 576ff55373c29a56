/*
 * Shows shopping cart rows from a list of CartInfo.DataBean, each with an image, a name, a price,
 * spec text, a count and a check mark that follows the item's IsCheck flag. The adapter only
 * displays state. Taps on the check, edit, delete and image areas all go to one
 * OnButtonClickListener with the position and item, and the listener must change the data and
 * refresh the list. The constructor keeps the caller's list by reference, so changes to it appear
 * after notifyDataSetChanged. Rows are reused through a ViewHolder kept as the view's tag.
 */
package com.torvevik.android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.entity.wzy_bean.CartInfo;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;

import java.util.ArrayList;

public class ShoppingCartListViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CartInfo.DataBean> list;
    private int resourceId;
    private OnButtonClickListener listener;

    public ShoppingCartListViewAdapter(Context context, int resourceId, ArrayList<CartInfo.DataBean> list) {
        this.context = context;
        this.resourceId = resourceId;
        // The same list object is kept, not copied. A null list gives zero rows.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        if (convertView == null) {
            // Inflated with a null parent, so the root layout params in the resource are not
            // applied.
            view = LayoutInflater.from(context).inflate(resourceId, null);
            viewHolder = new ViewHolder();

            viewHolder.checkButton = (ImageView) view.findViewById(R.id.check_button);
            viewHolder.commodityImageView = (ImageView) view.findViewById(R.id.commodity_imageview);
            viewHolder.commodityNameTextView = (TextView) view.findViewById(R.id.commodity_name_textview);
            viewHolder.commodityPriceTextView = (TextView) view.findViewById(R.id.commodity_price_textview);
            viewHolder.commodityColorTextView = (TextView) view.findViewById(R.id.commodity_color_textview);
            viewHolder.commodityNumberTextView = (TextView) view.findViewById(R.id.commodity_number_textview);
            viewHolder.editOrderTextView = (TextView) view.findViewById(R.id.edit_order_textview);
            viewHolder.deleteOrderTextView = (TextView) view.findViewById(R.id.delete_order_textview);
            viewHolder.editOrderLayout = (LinearLayout) view.findViewById(R.id.edit_order_layout);
            viewHolder.deleteOrderLayout = (LinearLayout) view.findViewById(R.id.delete_order_layout);
            viewHolder.checkLayout = (LinearLayout) view.findViewById(R.id.check_layout);

            // The holder is cached as the tag so reused rows skip the eleven findViewById calls.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

//        1、价格，规格三个直接取值
        CartInfo.DataBean dataBean = list.get(position);
        // The image is requested at 75 dp square, converted to pixels for the current density.
        HttpUtil.LoadImageByUrl(context, viewHolder.commodityImageView, dataBean.getImg(), DisplayUtil.dp2px(context, 75), DisplayUtil.dp2px(context, 75));
        viewHolder.commodityNameTextView.setText(dataBean.getGoodsName());
        viewHolder.commodityPriceTextView.setText("¥"+dataBean.getPriceStr());

        String goodsInfo=dataBean.getGoodsInfo();
        // String.valueOf turns a null goodsInfo into the text "null", so the log call always
        // receives a string.
        Log.e("goodsInfo  ",String.valueOf(goodsInfo));
        viewHolder.commodityColorTextView.setText(goodsInfo);
        viewHolder.commodityNumberTextView.setText("× "+dataBean.getCount());

//        2、判断商品是否选中，改选中按钮的背景
        if (list.get(position).IsCheck()) {
            // Both branches set a background, so a reused row never keeps the previous item's
            // check mark.
            viewHolder.checkButton.setBackground(context.getResources().getDrawable(R.drawable.checked));
        }else{
            viewHolder.checkButton.setBackground(context.getResources().getDrawable(R.drawable.unchecked));
        }

//        3、点击选中，取消选中，编辑，删除一系列按钮都交给activity响应
        viewHolder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third argument is the item's IsCheck value before any change, so the
                // listener can flip it. The listener is called without a null check.
                listener.onCheckClick(position, list.get(position), list.get(position).IsCheck());
            }
        });

        viewHolder.editOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEditClick(position, list.get(position));
            }
        });

        viewHolder.deleteOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time. After a delete, the listener must
                // refresh the list so later taps use the new positions.
                listener.onDeleteClick(position, list.get(position));
            }
        });

        viewHolder.commodityImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCommodityClick(position, list.get(position));
            }
        });

        return view;
    }

    /**
     * Must be called before any tap, since every click handler above calls the listener without a
     * null check.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        public void onCheckClick(int position, CartInfo.DataBean bean, boolean type);

        public void onEditClick(int position, CartInfo.DataBean bean);

        public void onDeleteClick(int position, CartInfo.DataBean bean);

        public void onCommodityClick(int position, CartInfo.DataBean bean);
    }


    class ViewHolder {
        private LinearLayout checkLayout, editOrderLayout, deleteOrderLayout;
        private ImageView checkButton;
        private ImageView commodityImageView;
        private TextView commodityNameTextView, commodityPriceTextView, commodityColorTextView, commodityNumberTextView;
        private TextView editOrderTextView, deleteOrderTextView;
    }
}
