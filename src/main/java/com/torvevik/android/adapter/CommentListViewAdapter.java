/*
 * Lists user comments, each with author, date, text, up to five photo thumbnails, and an optional
 * service reply. getView reuses the row's ViewHolder, hides all five thumbnails, then shows and
 * loads one thumbnail per photo URL, sized so that five fit across the screen. Loading goes
 * through loadImage, which uses Glide with a shared placeholder. A tapped thumbnail reports its
 * index and the comment's full URL list to the listener set by setOnPhotoClickListener.
 */
package com.torvevik.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.torvevik.android.R;
import com.torvevik.android.entity.CommentItem;
import com.torvevik.android.tools.DateUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;
import com.torvevik.android.view.RoundImageView;

import java.util.ArrayList;

public class CommentListViewAdapter extends BaseAdapter {

    private Context context;
    private int resourceId;
    /**
     * Sets the photo area's visibility first in getView, but the photo-count check further down
     * always sets it again.
     */
    private boolean isPhotoShowing;
    private ArrayList<CommentItem> list;

    private OnPhotoClickListener listener;

    public CommentListViewAdapter(Context context, int resource, boolean isPhotoShowing, ArrayList<CommentItem> object){
        this.context = context;
        this.resourceId = resource;
        this.isPhotoShowing = isPhotoShowing;
        this.list = object;
    }

    @Override
    public int getCount() {
        return this.list.size();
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
            holder.userPortraitImageview = (RoundImageView) view.findViewById(R.id.user_portrait_imageview);
            holder.userNameTextView = (TextView) view.findViewById(R.id.user_name_textview);
            holder.commentDateTextView = (TextView) view.findViewById(R.id.comment_date_textview);
            holder.commentConstantTextView = (TextView) view.findViewById(R.id.comment_constant_textview);
            holder.serviceNameTextView = (TextView) view.findViewById(R.id.service_name_textview);
            holder.serviceReplyTextView = (TextView) view.findViewById(R.id.service_reply_textview);
            holder.replyDateTextView = (TextView) view.findViewById(R.id.reply_date_textview);
            holder.commentImageView1 = (ImageView) view.findViewById(R.id.comment_imageview1);
            holder.commentImageView2 = (ImageView) view.findViewById(R.id.comment_imageview2);
            holder.commentImageView3 = (ImageView) view.findViewById(R.id.comment_imageview3);
            holder.commentImageView4 = (ImageView) view.findViewById(R.id.comment_imageview4);
            holder.commentImageView5 = (ImageView) view.findViewById(R.id.comment_imageview5);
            holder.replyLayout = (LinearLayout) view.findViewById(R.id.reply_layout);
            holder.photoLayout = (LinearLayout) view.findViewById(R.id.photo_layout);
            holder.dividerLine = (View) view.findViewById(R.id.divider_line);
            // Puts the five thumbnail views in order so the photo loop can reach them by index.
            holder.photoList = new ArrayList<>();
            holder.photoList.add(holder.commentImageView1);
            holder.photoList.add(holder.commentImageView2);
            holder.photoList.add(holder.commentImageView3);
            holder.photoList.add(holder.commentImageView4);
            holder.photoList.add(holder.commentImageView5);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        if(this.isPhotoShowing){
            holder.photoLayout.setVisibility(View.VISIBLE);
        } else{
            holder.photoLayout.setVisibility(View.GONE);
        }
        holder.userNameTextView.setText(this.list.get(position).getUserName());
        holder.commentDateTextView.setText(DateUtil.timeStamp2Date(this.list.get(position).getCommentDate()));
        holder.commentConstantTextView.setText(this.list.get(position).getCommentConstant());
        // All five are hidden first so that a recycled row never shows another comment's
        // thumbnails. INVISIBLE rather than GONE keeps each slot's width, so thumbnails stay the
        // same size and in the same places.
        holder.commentImageView1.setVisibility(View.INVISIBLE);
        holder.commentImageView2.setVisibility(View.INVISIBLE);
        holder.commentImageView3.setVisibility(View.INVISIBLE);
        holder.commentImageView4.setVisibility(View.INVISIBLE);
        holder.commentImageView5.setVisibility(View.INVISIBLE);
        // The photo area is shown exactly when the comment has at least one photo URL, whatever
        // isPhotoShowing holds.
        if(this.list.get(position).getPhotosUrl().size() > 0){
            holder.photoLayout.setVisibility(View.VISIBLE);
            // The window width minus a 110 dp margin is split into five square cells. On a 1080 px
            // wide screen at density 3, 110 dp is 330 px, so each cell is (1080 - 330) / 5 = 150
            // px. The context is cast to Activity here, so it must be one.
            int size = (DisplayUtil.getWindowWidth((Activity) this.context) - DisplayUtil.dp2px(this.context, 110F)) / 5;
            holder.commentImageView1.getLayoutParams().height = size;
            holder.commentImageView2.getLayoutParams().height = size;
            holder.commentImageView3.getLayoutParams().height = size;
            holder.commentImageView4.getLayoutParams().height = size;
            holder.commentImageView5.getLayoutParams().height = size;
            holder.commentImageView1.requestLayout();
            holder.commentImageView2.requestLayout();
            holder.commentImageView3.requestLayout();
            holder.commentImageView4.requestLayout();
            holder.commentImageView5.requestLayout();
            final ArrayList<String> photos = this.list.get(position).getPhotosUrl();
            // Only the first five URLs are shown. With 7 photos, slots 0 to 4 appear, and a tap
            // still passes the full list of 7 with the tapped index.
            for (int i = 0; i < photos.size() && i < holder.photoList.size(); i++) {
                // Each click handler needs its own copy of the loop index, so it is captured as a
                // final local.
                final int index = i;
                holder.photoList.get(i).setVisibility(View.VISIBLE);
                loadImage(holder.photoList.get(i), photos.get(i), size, size);
                holder.photoList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPhotoClick(index, photos);
                        }
                    }
                });
            }
        } else{
            holder.photoLayout.setVisibility(View.GONE);
        }
        if(this.list.get(position).isReply()){
            holder.replyLayout.setVisibility(View.VISIBLE);
            // The service name is shown with a full-width colon appended, before the reply text
            // and reply date.
            holder.serviceNameTextView.setText(this.list.get(position).getServiceName() + "：");
            holder.serviceReplyTextView.setText(this.list.get(position).getRelpyConstant());
            holder.replyDateTextView.setText(DateUtil.timeStamp2Date(this.list.get(position).getReplyDate()));
        } else{
            holder.replyLayout.setVisibility(View.GONE);
        }
        // The last row hides its divider. INVISIBLE keeps the divider's height, so the last row's
        // layout matches the others.
        if(position==list.size() - 1){
            holder.dividerLine.setVisibility(View.INVISIBLE);
        } else{
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * A null URL shows the "image not found" drawable without a request. Otherwise the URL is
     * passed through HttpUtil.convertUrl and loaded with Glide. The request caches the transformed
     * result on disk, center-crops, fades in, and uses the same drawable as placeholder, fallback
     * and error image.
     */
    private void loadImage(ImageView imageUrl, String url, int width, int height) {
        if (null == url) {
            imageUrl.setImageResource(R.drawable.image_not_found);
        } else {
            String imageUrlString = HttpUtil.convertUrl(url);
            DrawableRequestBuilder<GlideUrl> thumbnailRequest = Glide.with(this.context).load(new GlideUrl(imageUrlString))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT);
            DrawableRequestBuilder<GlideUrl> requestBuilder = thumbnailRequest.priority(Priority.NORMAL)
                    .centerCrop()
                    .animate(android.R.anim.fade_in)
                    .placeholder(R.drawable.image_not_found)
                    .fallback(R.drawable.image_not_found)
                    .error(R.drawable.image_not_found);
            // The decoded size is fixed only when both dimensions are non-zero. A zero in either
            // one keeps Glide's own sizing.
            if (0 != width && 0 != height) {
                requestBuilder.override(width, height);
            }
            requestBuilder.into(imageUrl);
        }
    }

    /**
     * Caches the row's child views, plus a list of the five thumbnails so they can be reached by
     * index.
     */
    class ViewHolder{
        RoundImageView userPortraitImageview;
        TextView userNameTextView;
        TextView commentDateTextView;
        TextView commentConstantTextView;
        TextView serviceNameTextView;
        TextView serviceReplyTextView;
        TextView replyDateTextView;
        ImageView commentImageView1;
        ImageView commentImageView2;
        ImageView commentImageView3;
        ImageView commentImageView4;
        ImageView commentImageView5;
        LinearLayout replyLayout;
        LinearLayout photoLayout;
        View dividerLine;
        ArrayList<ImageView> photoList;

    }

    /**
     * Receives the tapped photo's index within the comment's URL list, along with that full list.
     */
    public interface OnPhotoClickListener{
        void onPhotoClick(int index, ArrayList<String> photosUrl);
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener){
        this.listener = listener;
    }
}
