/*
 * Lists invited users in a ListView, each row showing an avatar, a nickname and a join date from
 * an OtherInviterListBean. addAll appends to or replaces the backing list and asks the list to
 * redraw. getView reuses rows through a ViewHolder stored as the view's tag.
 */
package com.torvevik.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.torvevik.android.R;
import com.torvevik.android.base.OnCustomListener;
import com.torvevik.android.entity.wzy_bean.MyInviterBean;
import com.torvevik.android.helper.ImageLoaderHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SecondInviteAdapter extends BaseAdapter {

    List<MyInviterBean.DataBean.OtherInviterListBean> datas = new ArrayList<>();
    OnCustomListener onCustomListener;

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }

    /**
     * A null list is ignored, with no redraw. isClear true drops the current rows before adding;
     * false appends.
     */
    public void addAll(List<MyInviterBean.DataBean.OtherInviterListBean> datas, boolean isClear) {
        if (datas != null) {
            if (isClear)
                this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public MyInviterBean.DataBean.OtherInviterListBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // The parent is passed with attachToRoot false, so the row gets the parent's layout
            // params but is not added to it here.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_my_invite_list_item, parent, false);
            holder = new ViewHolder();
            holder.llContent = (LinearLayout) view.findViewById(R.id.inflate_my_invite_list_ll_content);
            holder.imageView = (ImageView) view.findViewById(R.id.inflate_my_invite_list_item_iv);
            holder.tvName = (TextView) view.findViewById(R.id.inflate_my_invite_list_item_tv_name);
            holder.tvTime = (TextView) view.findViewById(R.id.inflate_my_invite_list_item_tv_time);
            view.setTag(holder);
        } else {
            // A reused view already carries its holder, so the lookups above run only once per row
            // view.
            holder = (ViewHolder) view.getTag();
        }
        MyInviterBean.DataBean.OtherInviterListBean info = datas.get(position);
        // Passes the avatar address with size arguments of 50 by 50 to the helper.
        ImageLoaderHelper.showAvatar(holder.imageView, info.getImg(),50,50);
        holder.tvName.setText(info.getNickName());
        // Btime is treated as milliseconds. A SimpleDateFormat built without a Locale uses the
        // default locale.
        holder.tvTime.setText("加入时间：" + TimeUtils.millis2String(info.getBtime(), new SimpleDateFormat("yyyy-MM-dd")));
        return view;
    }

    /**
     * A static holder keeps no reference to the adapter and only caches the four row views.
     */
    static class ViewHolder {
        LinearLayout llContent;
        ImageView imageView;
        TextView tvName;
        TextView tvTime;
    }

}
