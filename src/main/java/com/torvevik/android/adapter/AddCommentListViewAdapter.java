/*
 * Binds one comment-entry row per order, with product details, a text box with a live length
 * counter, and a horizontal strip of photos plus an add button. orderList and commentList are read
 * at the same position. Each row writes its typed text back into its CommentItem and updates its
 * own flag in submitableList; isSubmitable is true only when every flag is set. Photo taps,
 * deletes, the add button and every text change go to the host through OnPhotoClickListener. The
 * listener must be set before rows are bound, because binding the saved text already fires
 * onInput.
 */
package com.torvevik.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.entity.CommentItem;
import com.torvevik.android.entity.OrderItem;
import com.torvevik.android.tools.DateUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.view.HorizontalListView;

import java.util.ArrayList;

/**
 * 添加评论ListView适配器
 *
 */
public class AddCommentListViewAdapter extends BaseAdapter {
    /**
     * 需要传入的参数
     */
    /** 上下文 */
    private Context context;
    /** 传入展示所需Layout的布局文件 */
    private int resourceId;

    /** 订单列表 */
    private ArrayList<OrderItem> orderList;
    /** 评论列表 */
    private ArrayList<CommentItem> commentList;

    /** 是否可编辑 */
    private boolean isEdit;
    /** 震动器 */
    private Vibrator vibrator;
    /** 图片宽 */
    private int width;

    /** 是否可提交列表 */
    private ArrayList<Boolean> submitableList;

    /**
     * 自定义接口
     */
    private OnPhotoClickListener listener;


    /**
     * 构造函数
     * @param context
     * @param resourceId
     */
    public AddCommentListViewAdapter(Context context, int resourceId, ArrayList<OrderItem> orderList, ArrayList<CommentItem> commentList) {
        /** 需要传入的参数 */
        this.context = context;
        this.resourceId = resourceId;
        this.orderList = orderList;
        this.commentList = commentList;

        /** 初始化是否可提交列表 */
        submitableList = new ArrayList<>();
        // One flag per comment, all false at first, so nothing is submittable until each comment
        // has text; with no comments at all isSubmitable returns true.
        for (int i = 0; i < commentList.size(); i++) {
            submitableList.add(false);
        }

        // The context is cast to Activity to read the window width, so it must be one. The width
        // minus 60 dp is split into five photo cells; if the window is 1080 px and 60 dp is 180
        // px, each cell is (1080 - 180) / 5 = 180 px.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // 5个图片列表
        width = (DisplayUtil.getWindowWidth((Activity) context) - DisplayUtil.dp2px(context, 60)) / 5;
    }

    @Override
    public int getCount() {
        // Row count follows orderList, so commentList needs at least as many items for getView to
        // index it.
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        if (convertView == null) {
            // The ViewHolder is stored in the view's tag so recycled rows skip the view lookups.
            view = LayoutInflater.from(context).inflate(resourceId, null);
            holder = new ViewHolder();

            // 初始化布局
            /**
             * 初始化ViewHolder
             */
            holder.photoLayout = view.findViewById(R.id.photo_layout);

            // 商品图片
            holder.commodityImageView = view.findViewById(R.id.commodity_imageview);
            // 商品名称
            holder.commodityNameTextView = view.findViewById(R.id.commodity_name_textview);
            // 商品颜色
            holder.commodityColorTextView = view.findViewById(R.id.commodity_color_textview);
            // 订单日期
            holder.commodityDateTextView = view.findViewById(R.id.commodity_date_textview);
            // 输入字数
            holder.addCommentLengthTextView = view.findViewById(R.id.add_comment_length_textview);
            // 评论内容
            holder.addCommentEditText = view.findViewById(R.id.add_comment_edittext);
            // 图片列表
            holder.photoListView = (HorizontalListView) view.findViewById(R.id.photo_listview);
            // 添加图片布局
            holder.addPhotoLayout = (RelativeLayout) view.findViewById(R.id.add_photo_layout);
            // 添加图片按钮
            holder.addPhotoButton = (Button) view.findViewById(R.id.add_photo_button);


            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        /**
         * 设置展示数据
         */
        holder.adapter = new PhotoListViewAdapter(context, R.layout.item_photo_listview,true,
                width, commentList.get(position).getPhotosUrl());
        // A new photo adapter is built from this row's photo URLs on every bind, so a recycled
        // view never shows another row's photos.
        holder.adapter.setOnPhotoClickListener(new PhotoListViewAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int photoPosition, ArrayList<String> data) {
                listener.onPhotoClick(photoPosition, data);
            }

            @Override
            public void onPhotoLongClick(int photoPosition, String url) {
                // A long press on any photo sets the edit flag shared by all rows and vibrates for
                // 50 ms. Only this row refreshes now; other rows pick up the flag when they are
                // next bound.
                isEdit = true;
                vibrator.vibrate(50);
                holder.adapter.setIsEdit(isEdit);
                holder.adapter.notifyDataSetChanged();
            }

            @Override
            public void onDeleteClick(int photoPosition, String url) {
                // Adds the row position so the host knows which comment the deleted photo belongs
                // to.
                listener.onDeleteClick(position, photoPosition, url);
            }
        });

        holder.photoListView.setAdapter(holder.adapter);
        // 宽高减 6dp
        holder.addPhotoLayout.getLayoutParams().width = width - DisplayUtil.dp2px(context, 6);
        holder.addPhotoLayout.getLayoutParams().height = width - DisplayUtil.dp2px(context, 6);
        holder.photoLayout.getLayoutParams().height = width - DisplayUtil.dp2px(context, 6);
        // The layout params were changed in place, so requestLayout is needed for the sizes to
        // apply; with a 180 px cell and 6 dp as 18 px, the squares are 162 px.
        holder.photoLayout.requestLayout();
        holder.addPhotoLayout.requestLayout();
        holder.adapter.setIsEdit(isEdit);
        holder.adapter.notifyDataSetChanged();

        // 商品名称
        holder.commodityNameTextView.setText(orderList.get(position).getCommodity().getName());
        // 商品颜色
        holder.commodityColorTextView.setText(orderList.get(position).getColorName() + "|" + orderList.get(position).getType());
        // 订单日期
        holder.commodityDateTextView.setText(DateUtil.timeStamp2Date(orderList.get(position).getDate()));

        // 添加图片布局是否可见
        if (commentList.get(position).getPhotosUrl().size() >= 5) {
            // 添加图片布局隐藏
            holder.addPhotoLayout.setVisibility(View.GONE);
        } else {
            // 显示
            holder.addPhotoLayout.setVisibility(View.VISIBLE);
        }

        // 输入框改变
        if (holder.textWatcher != null) {
            // A recycled row still carries the watcher bound to its previous position; left
            // attached, typing would also write into that other comment and flag.
            holder.addCommentEditText.removeTextChangedListener(holder.textWatcher);
        }
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 返回信息
                int edtLength = holder.addCommentEditText.getText().toString().trim().length();
                // The count uses trimmed text, so spaces alone count as empty. For example, "  ok
                // " shows 2/200 and makes the row submittable, while the stored comment keeps the
                // spaces.
                holder.addCommentLengthTextView.setText(edtLength + "/200");
                if (edtLength == 0) {
                    holder.addCommentLengthTextView.setTextColor(context.getResources().getColor(R.color.line_color));
                } else {
                    holder.addCommentLengthTextView.setTextColor(context.getResources().getColor(R.color.normal_text_color));
                }
                // 设置评论
                commentList.get(position).setCommentConstant(holder.addCommentEditText.getText().toString());
                // 是否可提交标志
                submitableList.set(position, edtLength != 0);
                // 按钮是否可点
                listener.onInput();
            }
        };
        // Attached before the saved text is restored, so the setText below runs afterTextChanged
        // once and brings the counter, the flag and onInput up to date for this row.
        holder.addCommentEditText.addTextChangedListener(holder.textWatcher);
        holder.addCommentEditText.setText(commentList.get(position).getCommentConstant());

        holder.addPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddPhotoButtonClick(position);
            }
        });

        return view;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Only stores the flag; rows apply it the next time they are bound.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Stops at the first row without text.
     */
    public boolean isSubmitable() {
        boolean flag = true;
        for (int i = 0; i < submitableList.size(); i++) {
            if (!submitableList.get(i)) {
                return false;
            }
        }
        return flag;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    /**
     * ViewHolder
     */
    class ViewHolder {
        // 展示布局
        /** 图片布局 */
        private LinearLayout photoLayout;

        private ImageView commodityImageView;
        private TextView commodityNameTextView;
        private TextView commodityColorTextView;
        private TextView commodityDateTextView;
        private TextView addCommentLengthTextView;
        private EditText addCommentEditText;
        private HorizontalListView photoListView;
        private RelativeLayout addPhotoLayout;
        private Button addPhotoButton;


        /**
         * Rebuilt on each bind; the photo callbacks reach it through the holder.
         */
        private PhotoListViewAdapter adapter;

        /**
         * Kept so the next bind of this view can detach it before adding its own watcher.
         */
        private TextWatcher textWatcher;
    }

    /**
     * 自定义接口
     */
    public interface OnPhotoClickListener {
        void onPhotoClick(int position, ArrayList<String> urlList);
        void onAddPhotoButtonClick(int position);
        void onDeleteClick(int position, int photoPosition, String photoUrl);
        /**
         * Fired on every text change, including the one caused by restoring saved text while
         * binding.
         */
        void onInput();
    }

}
