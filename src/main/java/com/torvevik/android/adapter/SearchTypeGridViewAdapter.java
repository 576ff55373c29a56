/*
 * Fills a grid of keyword cells from a list of GoodsScenesBean items, showing each item's child
 * name. A tap on a cell goes to OnTextClickListener with the position, the name and the item. The
 * list arrives as an Object and is cast to an ArrayList. The type value decides how items are
 * read, though types 1 and 2 are handled the same way. Cells are reused through a ViewHolder kept
 * as the view's tag, and a divider is hidden at the end of every group of four cells and after the
 * last cell.
 */
package com.torvevik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.entity.wzy_bean.GoodsChooseInfo;

import java.util.ArrayList;

public class SearchTypeGridViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Object> list;
    private int resourceId;
    private OnTextClickListener listener;
    /**
     * Only values 1 and 2 set cell text and react to taps. Other values leave a cell as inflated
     * or reused.
     */
    private int type;

    public SearchTypeGridViewAdapter(Context context, int resourceId, int type, Object list) {
        this.context = context;
        this.resourceId = resourceId;
        this.type = type;
        // The cast is unchecked. Any non-null argument that is not an ArrayList throws
        // ClassCastException here. A null argument passes, and getCount then reports 0.
        this.list = (ArrayList<Object>) list;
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

            viewHolder.dividerLine = (View) view.findViewById(R.id.divider_line);
            viewHolder.searchTypeTextView = (TextView) view.findViewById(R.id.search_type_textview);
            viewHolder.searchTypeLayout = (LinearLayout) view.findViewById(R.id.search_type_layout);

            // The holder is stored as the tag so a reused view skips the findViewById calls.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        if (type == 1) {
            GoodsChooseInfo.DataBean.GoodsScenesBean scenesBean = (GoodsChooseInfo.DataBean.GoodsScenesBean) list.get(position);
            viewHolder.searchTypeTextView.setText(scenesBean.getChildName());
        } else if (type == 2) {
            GoodsChooseInfo.DataBean.GoodsScenesBean scenesBean = (GoodsChooseInfo.DataBean.GoodsScenesBean) list.get(position);
            viewHolder.searchTypeTextView.setText(scenesBean.getChildName());
        }


        // Hides the divider at positions 3, 7, 11 and so on, and on the final item. For example,
        // with 6 items the dividers at positions 3 and 5 are hidden.
        if (position % 4 == 3 || position == list.size() - 1) {
            viewHolder.dividerLine.setVisibility(View.GONE);
        } else {
            viewHolder.dividerLine.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind and captures the final position, so a reused cell
        // reports the item it currently shows.
        viewHolder.searchTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    GoodsChooseInfo.DataBean.GoodsScenesBean scenesBean = (GoodsChooseInfo.DataBean.GoodsScenesBean) list.get(position);
                    // The listener is called without a null check, so setOnTextClickListener must
                    // run before any tap.
                    listener.onKeyWordClick(position, scenesBean.getChildName(), scenesBean);
                } else if (type == 2) {
                    GoodsChooseInfo.DataBean.GoodsScenesBean scenesBean = (GoodsChooseInfo.DataBean.GoodsScenesBean) list.get(position);
                    listener.onKeyWordClick(position, scenesBean.getChildName(), scenesBean);
                }
            }
        });

        return view;
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        this.listener = listener;
    }

    public interface OnTextClickListener {
        public void onKeyWordClick(int position, String keyWord, GoodsChooseInfo.DataBean.GoodsScenesBean bean);
    }


    class ViewHolder {
        private LinearLayout searchTypeLayout;
        private View dividerLine;
        private TextView searchTypeTextView;
    }
}
