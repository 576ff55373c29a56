/*
 * Loads a remote image into an ImageView through Glide, caching it on disk and showing a fixed
 * drawable when loading fails.
 */
package com.torvevik.android.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvevik.android.R;

public class GlideUtils {

    /**
     * Loads url into imageView; a missing or failed image shows image_not_found.
     */
    public static void loadurl(Context context, String url, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the original and the resized data, so a later load at
        // another size need not fetch again.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.image_not_found)
                .into(imageView);
    }
}
