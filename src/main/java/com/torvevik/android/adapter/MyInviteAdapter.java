/*
 * Lists invited people in a ListView from a list the adapter owns, which addAll fills or replaces.
 * Each row shows an avatar, the nickname (with the count in parentheses when the count is
 * non-zero) and a label with the join date. No row can be selected, because isEnabled returns
 * false for every position.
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
import com.torvevik.android.entity.wzy_bean.MyInviatePeopleInfo;
import com.torvevik.android.entity.wzy_bean.MyInviterBean;
import com.torvevik.android.helper.ImageLoaderHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyInviteAdapter extends BaseAdapter {

    OnCustomListener onCustomListener;
    /**
     * The adapter owns this list, and addAll copies the given elements into it.
     */
    List< MyInviatePeopleInfo.DataBean.RecordListBean > datas = new ArrayList<>();

    public MyInviteAdapter() {
    }

    public void addAll(List< MyInviatePeopleInfo.DataBean.RecordListBean > datas, boolean isClear) {
        // A null argument leaves both the list and the view unchanged. With isClear true the
        // entries are replaced; otherwise they are appended, and then a single refresh follows.
        if (datas == null) return;
        if (isClear) {
            this.datas.clear();
        }
        this.datas.addAll( datas );
        notifyDataSetChanged();
    }

    public void add(MyInviterBean.DataBean item) {
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes every row unclickable and unselectable in the
        // ListView.
        return false;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Returns the typed record, so callers need no cast.
     */
    @Override
    public MyInviatePeopleInfo.DataBean.RecordListBean getItem(int position) {
        return datas.get( position );
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // The row is inflated against the parent with attachToRoot false so the ListView's
            // layout params apply. Its views are found once and cached in the tag.
            view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.inflate_my_invite_list_item, parent, false );
            holder = new ViewHolder();
            holder.llContent = (LinearLayout) view.findViewById( R.id.inflate_my_invite_list_ll_content );
            holder.imageView = (ImageView) view.findViewById( R.id.inflate_my_invite_list_item_iv );
            holder.tvName = (TextView) view.findViewById( R.id.inflate_my_invite_list_item_tv_name );
            holder.tvTime = (TextView) view.findViewById( R.id.inflate_my_invite_list_item_tv_time );
            view.setTag( holder );
        } else holder = (ViewHolder) view.getTag();
        MyInviatePeopleInfo.DataBean.RecordListBean info = datas.get( position );
        ImageLoaderHelper.showAvatar( holder.imageView, info.getImg(), 50, 50 );
        int count = info.getCount();
        // A count of zero shows only the nickname. Any other count adds two spaces and the count
        // in parentheses, so a count of 3 gives the name followed by "  (3)".
        if (count == 0){
            holder.tvName.setText( info.getNickName() );
        }else {
            holder.tvName.setText( info.getNickName() + "  (" + info.getCount() + ")");
        }
        // btime is passed as epoch milliseconds and shown in yyyy-MM-dd format after a fixed
        // label.
        holder.tvTime.setText( "加入时间：" + TimeUtils.millis2String( info.getBtime() ,new SimpleDateFormat( "yyyy-MM-dd" )));

        return view;
    }

    /**
     * Static, so it holds no reference to the adapter, only the four child views of one row.
     */
    static class ViewHolder {
        LinearLayout llContent;
        ImageView imageView;
        TextView tvName;
        TextView tvTime;
    }
}
