package com.torvevik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.torvevik.android.R;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;

import java.util.ArrayList;

/**
 * Shows colour images in a grid that is collapsed to the first six entries until it is expanded.
 * originalList holds every path. currentList holds the visible subset that colorFilter builds from
 * isExpand, and getCount and getItem read from it. When collapsed and more than six entries exist,
 * the sixth cell shows a "see more" button instead of its image. Tapping the button tells the
 * listener the old state, flips isExpand, and calls the overridden notifyDataSetChanged, which
 * rebuilds currentList before the grid redraws.
 */
public class ColorGridViewAdapter extends BaseAdapter {

    private Context context;
    private int resourceId;
    private ArrayList<String> originalList;
    /**
     * Always a prefix of originalList (six entries or all of them), so positions match between the
     * two lists.
     */
    private ArrayList<String> currentList;
    private boolean isExpand = false;

    private OnChildClickListener listener;

    public ColorGridViewAdapter(Context context, int resource, ArrayList<String> object) {
        this.context = context;
        this.resourceId = resource;
        this.originalList = object;
        this.currentList = new ArrayList<>();
        this.currentList.addAll(colorFilter(this.isExpand, this.originalList));
    }

    @Override
    public int getCount() {
        return this.currentList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.currentList.get(position);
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
            holder.colorImageView = (ImageView) view.findViewById(R.id.color_imageview);
            holder.seeMoreButton = (Button) view.findViewById(R.id.see_more_button);
            view.setTag(holder);
        } else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The image path is read from originalList, which is safe by position because currentList
        // is its prefix. The path is appended to a fixed base URL and loaded at 200x100 dp
        // converted to pixels.
        HttpUtil.LoadImageByUrl(this.context, holder.colorImageView, "http://shop-api.example/" + this.originalList.get(position), DisplayUtil.dp2px(this.context, 200F), DisplayUtil.dp2px(this.context, 100F));
        // With 8 entries collapsed, currentList has 6 and position 5 becomes the button. With
        // exactly 6 entries, no button appears because there is nothing more to show.
        if(!this.isExpand && (position==5) && (this.originalList.size() > 6)){
            holder.colorImageView.setVisibility(View.GONE);
            holder.seeMoreButton.setVisibility(View.VISIBLE);
        } else{
            holder.colorImageView.setVisibility(View.VISIBLE);
            holder.seeMoreButton.setVisibility(View.GONE);
        }
        holder.seeMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the state before the toggle: false when the user is
                // expanding, true when collapsing.
                listener.onSeeMoreButtonClick(isExpand);
                isExpand = !isExpand;
                notifyDataSetChanged();
            }
        });
        holder.colorImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChildClick();
            }
        });
        return view;
    }

    /**
     * Changes only the flag. currentList is rebuilt on the next notifyDataSetChanged call.
     */
    public void setIsExpand(boolean isExpand){
        this.isExpand = isExpand;
    }

    /**
     * Keeps every entry when expanded and otherwise the first six. An empty list gives an empty
     * result.
     */
    private ArrayList<String> colorFilter(boolean isExpand, ArrayList<String> list){
        ArrayList<String> temp = new ArrayList<>();
        for(int i = 0; i < list.size(); i++){
            if(isExpand || i < 6){
                temp.add(list.get(i));
            }
        }
        return temp;
    }

    @Override
    public void notifyDataSetChanged() {
        this.currentList.clear();
        this.currentList.addAll(colorFilter(this.isExpand, this.originalList));
        super.notifyDataSetChanged();
    }

    class ViewHolder{
        ImageView colorImageView;
        Button seeMoreButton;
    }

    public interface OnChildClickListener{
        void onChildClick();
        void onSeeMoreButtonClick(boolean isExpand);
    }

    public void setOnChildClickListener(OnChildClickListener listener){
        this.listener = listener;
    }
}
