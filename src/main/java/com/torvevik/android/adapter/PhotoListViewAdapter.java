/*
 * Shows photo URLs in square cells, each loaded asynchronously by the xUtils image loader, with an
 * optional delete button and click, delete and long-click callbacks. Two flags steer it:
 * isEditable, fixed at construction, decides whether long clicks are hooked up, while isEdit,
 * toggled with setIsEdit, shows or hides the delete button on the next bind. Callbacks go to the
 * listener set with setOnPhotoClickListener, which must be set before the user touches a cell.
 */
package com.torvevik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvevik.android.R;
import com.torvevik.android.tools.DisplayUtil;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PhotoListViewAdapter extends BaseAdapter {

    private boolean isEdit;

    private Context context;
    private int resourceId;
    private ArrayList<String> list;
    private OnPhotoClickListener listener;

    /**
     * Side length of each cell in pixels; 0 keeps the size from the inflated layout.
     */
    private int size;

    private boolean isEditable;

    public PhotoListViewAdapter(Context context, int resourceId, boolean isEditable, int size, ArrayList<String> list) {

        this.context = context;
        this.resourceId = resourceId;
        this.list = list;
        this.isEditable = isEditable;
        this.size = size;
    }

    public PhotoListViewAdapter(Context context, int resourceId, boolean isEditable, ArrayList<String> list) {

        // Passes size 0, so cells keep their layout size.
        this(context, resourceId, isEditable, 0, list);
    }

    @Override
    public int getCount() {
        return list.size();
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

        final ViewHolder viewHolder;
        View view;

        if (convertView == null) {

            view = LayoutInflater.from(context).inflate(resourceId, null);

            viewHolder = new ViewHolder();
            viewHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.item_layout);
            viewHolder.deletePhotoButton = (Button) view.findViewById(R.id.delete_button);
            viewHolder.photoImageView = (ImageView) view.findViewById(R.id.photo_imageview);

            view.setTag(viewHolder);
        } else {

            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // With size 200, the cell's layout params become 200 by 200 px; with size 0 this step is
        // skipped.
        if (size != 0) {

            viewHolder.itemLayout.getLayoutParams().width = size;
            viewHolder.itemLayout.getLayoutParams().height = size;

        }

        // The image is requested at 50 dp square, converted to pixels by DisplayUtil.
        LoadImageByUrl(viewHolder.photoImageView, list.get(position),
                DisplayUtil.dp2px(context, 50),
                DisplayUtil.dp2px(context, 50));

        viewHolder.photoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int location[] = new int[2];
                viewHolder.photoImageView.getLocationOnScreen(location);

                // The whole list is passed, not only the tapped URL, so the receiver can also
                // reach the photos around it.
                listener.onPhotoClick(position, list);
            }
        });

        viewHolder.deletePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onDeleteClick(position, list.get(position));
            }
        });

        // Visibility is set in both branches because a recycled cell may still carry the state
        // from its previous bind.
        if (isEdit) {

            viewHolder.deletePhotoButton.setVisibility(View.VISIBLE);
        } else {

            viewHolder.deletePhotoButton.setVisibility(View.GONE);
        }

        if (isEditable) {

            viewHolder.photoImageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    listener.onPhotoLongClick(position, list.get(position));
                    // Returning false leaves the long press unconsumed, so the photo's click
                    // listener also runs when the finger is lifted.
                    return false;
                }
            });
        }

        return view;
    }

    private void LoadImageByUrl(ImageView imageView, String url, int width, int height) {

        // The loading and failure images are the same drawable, so a cell shows it both while
        // loading and when the URL fails; GIFs are not skipped.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setSize(width, height)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.image_not_found)
                .setFailureDrawableId(R.drawable.image_not_found)
                .setUseMemCache(true)
                .setIgnoreGif(false)
                .build();
        // bind loads the image in the background and attaches it to the view when done, using the
        // memory cache enabled above.
        x.image().bind(imageView, url, imageOptions);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean edit) {
        isEdit = edit;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {

        this.listener = listener;
    }

    class ViewHolder {

        RelativeLayout itemLayout;
        ImageView photoImageView;
        Button deletePhotoButton;
    }

    public interface OnPhotoClickListener {

        void onDeleteClick(int position, String photo);

        void onPhotoClick(int position, ArrayList<String> photos);

        void onPhotoLongClick(int position, String photo);
    }
}
