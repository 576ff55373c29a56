/*
 * Feeds a ListView with message records from a list passed in by the caller, building rows with a
 * view holder so recycled rows skip the findViewById lookups. Each row shows a title, the content
 * and a red or grey dot for read state. The divider is hidden on the last row. Row taps go, with
 * the position and the record, to the listener set through seetOnTextClickListener.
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
import com.torvevik.android.constant.MarkConstant;
import com.torvevik.android.entity.wzy_bean.InfoCenterBean;

import java.util.ArrayList;

public class InformationCenterListViewAdapter extends BaseAdapter {
    private Context context;
    private int resourceId;
    /**
     * The constructor stores the caller's list reference itself, so later changes to that list
     * appear once the ListView refreshes.
     */
    private ArrayList< InfoCenterBean.DataBean.RecordListBean > list;
    private OnTextClickListener listener;


    public InformationCenterListViewAdapter(Context context, int resourceId, ArrayList< InfoCenterBean.DataBean.RecordListBean > InformationList) {
        this.context = context;
        this.resourceId = resourceId;
        list = InformationList;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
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
        // convertView is null only when the ListView has no row to reuse. In that case the layout
        // is inflated, and its child views are looked up once and cached in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from( context ).inflate( resourceId, null );
            viewHolder = new ViewHolder();
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById( R.id.item_layout );
            viewHolder.informationSourceTextView = (TextView) convertView.findViewById( R.id.information_source_textview );
            viewHolder.informationDateTextView = (TextView) convertView.findViewById( R.id.information_date_textview );
            viewHolder.informationConstantTextView = (TextView) convertView.findViewById( R.id.information_constant_textview );
            viewHolder.dividerLine = convertView.findViewById( R.id.divider_line );
            viewHolder.stateView = convertView.findViewById( R.id.state_view );
            convertView.setTag( viewHolder );

        } else {
            // A reused row already carries the ViewHolder that was set in its tag when it was
            // first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.informationSourceTextView.setText( list.get( position ).getTitle() );
        viewHolder.informationConstantTextView.setText( list.get( position ).getContent() );
        // An unread message gets the red dot and any other the grey one. Both branches set the
        // background because the row view may be recycled.
        if (list.get( position ).getStatus() == MarkConstant.INFORMATION_NOT_READED){
            viewHolder.stateView.setBackground( context.getResources().getDrawable( R.drawable.dot_red ) );
        }else {
            viewHolder.stateView.setBackground( context.getResources().getDrawable( R.drawable.dot_grey ) );
        }
        // The divider is hidden only under the last row. For example, with 3 records, position 2
        // hides it while positions 0 and 1 show it. Setting VISIBLE in the other branch undoes a
        // hide left over from recycling.
        if (position == (list.size() - 1)) {
            viewHolder.dividerLine.setVisibility( View.GONE );
        } else {
            viewHolder.dividerLine.setVisibility( View.VISIBLE );
        }
        // A new click listener is set on every bind, so the captured position matches the record
        // the recycled row now shows.
        viewHolder.itemLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSeeDetailClick( position, list.get( position ) );
            }
        } );

        return convertView;
    }

    /**
     * Holds a row's child views so each view is found once per inflated row rather than on every
     * bind.
     */
    class ViewHolder {
        LinearLayout itemLayout;
        TextView informationSourceTextView;
        TextView informationDateTextView;
        TextView informationConstantTextView;
        View dividerLine;
        View stateView;
    }

    /**
     * The listener must be set before any row is tapped, because the click handler calls it
     * directly.
     */
    public void seetOnTextClickListener(OnTextClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped row's position together with the record at that position.
     */
    public interface OnTextClickListener {
        void onSeeDetailClick(int position, InfoCenterBean.DataBean.RecordListBean bean);

    }
}
