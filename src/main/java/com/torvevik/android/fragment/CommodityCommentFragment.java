/*
 * Shows a commodity's comment section. onAttach reads the CommodityItem from the fragment
 * arguments, onCreate inflates the layout once and fills it, and onCreateView returns that
 * prebuilt view. The order matters because initView reads item, so the arguments must carry "item"
 * before the fragment attaches. Tapping a photo in a comment opens the photo detail screen at that
 * picture.
 */
package com.torvevik.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.activity.PhotoDetailActivity;
import com.torvevik.android.adapter.CommentListViewAdapter;
import com.torvevik.android.base.BaseFragment;
import com.torvevik.android.entity.CommodityItem;
import com.torvevik.android.view.NoScrollListView;

import java.util.ArrayList;

public class CommodityCommentFragment extends BaseFragment
{

    /**
     * Built once in onCreate and handed back unchanged by onCreateView.
     */
    private View view;
    private CommodityItem item;
    private TextView commentTextView;
    private NoScrollListView commentListView;
    private CommentListViewAdapter commentAdapter;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the layout's root layout parameters are not applied at this
        // point.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_commodity_comment, null);
        initView(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return view;
    }

    @Override
    protected void onHandleReceive(Message message)
    {

    }

    private void initData()
    {
        Bundle bundle = getArguments();
        item = (CommodityItem) bundle.getSerializable("item");
    }

    private void initView(View view)
    {
        commentTextView = (TextView) view.findViewById(R.id.comment_textview);
        commentListView = (NoScrollListView) view.findViewById(R.id.comment_listview);
        // A list of 3 comments gives the heading 评论(3). An empty list shows the no-comments text,
        // while the adapter still gets the empty list.
        if (item.getCommentItems().size() != 0)
        {
            commentTextView.setText("评论(" + item.getCommentItems().size() + ")");
        } else
        {
            commentTextView.setText("暂无评论");
        }

        commentAdapter = new CommentListViewAdapter(getActivity(), R.layout.item_comment_listview, true, item.getCommentItems());
        // Photo taps reach this fragment only through this listener, with the tapped index and the
        // comment's photo list.
        commentAdapter.setOnPhotoClickListener(new CommentListViewAdapter.OnPhotoClickListener()
        {
            @Override
            public void onPhotoClick(int position, ArrayList<String> photos)
            {
                turnToPhotoDetailActivity(position, photos);
            }
        });
        commentListView.setAdapter(commentAdapter);
        // Disabling the list turns off row-level item clicks; photo handling goes through the
        // adapter listener above.
        commentListView.setEnabled(false);
    }

    /**
     * 跳转至图片详情界面
     *
     * @param position 点击的图片
     * @param photos   图片列表
     */
    private void turnToPhotoDetailActivity(int position, ArrayList<String> photos)
    {
        Intent intent = new Intent(getActivity(), PhotoDetailActivity.class);
        Bundle bundle = new Bundle();
        // The photos go into a Bundle under "list" and the index under "position". putExtras
        // merges the bundle into the intent's extras, so both keys reach the viewer together.
        bundle.putSerializable("list", photos);
        intent.putExtra("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
