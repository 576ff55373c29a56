/*
 * Lists the colour options of a product. Each row shows its value text and a selectable marker
 * whose background comes from the option's state string. Tapping the marker reports the position,
 * the option and the whole list to the listener, unless the option's state is "2". The list is
 * shared with the caller, so a listener can change states in it and then refresh the adapter.
 */
package com.torvevik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.sku.Content;

import java.util.ArrayList;

public class ColorListViewAdapter extends BaseAdapter {

    private Context context;
    private int resourceId;
    private ArrayList<Content> list;

    private OnColorClickListener listener;

    public ColorListViewAdapter(Context context, int resource, ArrayList<Content> object) {
        this.context = context;
        this.resourceId = resource;
        this.list = object;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the view shows no rows instead of failing on size().
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if(convertView==null){
            view = LayoutInflater.from(this.context).inflate(this.resourceId, null);
            holder = new ViewHolder();
            holder.commodityColor = (TextView) view.findViewById(R.id.commodity_color);
            holder.colorCheckState = (View) view.findViewById(R.id.color_check_state);
            view.setTag(holder);
        } else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final Content content = this.list.get(position);
        holder.commodityColor.setText(content.getGoodsContentValue());
        // "0" gets the checked drawable, while "1" and "2" get the same grey background. Any other
        // value leaves whatever background the recycled row had.
        switch (content.getStates()){
            case "0":
                holder.colorCheckState.setBackground(this.context.getResources().getDrawable(R.drawable.color_check));
                break;
            case "1":
                holder.colorCheckState.setBackground(this.context.getResources().getDrawable(R.drawable.edittext_gray_bg));
                break;
            case "2":
                holder.colorCheckState.setBackground(this.context.getResources().getDrawable(R.drawable.edittext_gray_bg));
                break;
            default:
                break;
        }
        // content is captured as final, so the click sees the state from bind time. The listener
        // itself is read when the tap happens.
        holder.colorCheckState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State "2" looks the same as "1" but ignores taps. A missing listener also makes
                // taps do nothing.
                if(listener!=null && !content.getStates().equals("2")){
                    listener.onCheck(position, list.get(position), list);
                }
            }
        });
        return view;
    }

    class ViewHolder{
        TextView commodityColor;
        View colorCheckState;
    }

    public interface OnColorClickListener{
        void onCheck(int position, Content content, ArrayList<Content> list);
    }

    public void setOnColorClickListener(OnColorClickListener listener){
        this.listener = listener;
    }
}
