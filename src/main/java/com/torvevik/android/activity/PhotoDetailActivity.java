/*
 * Shows a swipeable full-screen gallery of the photos passed in the launching Intent, opening at a
 * given index. onCreate runs initData, which builds one MatrixImageView per entry and starts
 * loading each image through Glide, from a local path when BitmapUtil accepts it and otherwise
 * from the shop-api host. It then runs initView, which hands the prepared views to a
 * PhotoViewPagerAdapter and keeps a "current/total" counter in the title. Tapping any photo closes
 * the screen.
 */
package com.torvevik.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.torvevik.android.R;
import com.torvevik.android.adapter.PhotoViewPagerAdapter;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.tools.BitmapUtil;
import com.torvevik.android.view.MatrixImageView;

import java.util.ArrayList;

public class PhotoDetailActivity extends BaseActivity {

    private TextView titleTextView;
    private ViewPager viewPager;

    /**
     * Image sources come from the "list" extra, and imageList holds one view per entry at the same
     * index.
     */
    private ArrayList<String> list;
    private ArrayList<MatrixImageView> imageList;
    private PhotoViewPagerAdapter adapter;

    /**
     * Starting page, taken from the "position" extra, or 0 when that extra is absent.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        // initData must run first, because initView builds the adapter from imageList, which only
        // initData fills.
        initData();

        initView();
    }

    @Override
    protected void onHandleReceive(Message msg) {

    }

    @SuppressWarnings("unchecked")
    private void initData() {
        list = (ArrayList<String>) getIntent().getSerializableExtra("list");
        position = getIntent().getIntExtra("position", 0);
        imageList = new ArrayList<>();


        // Every image view is created and its load started here, before the pager exists, so all
        // entries load at once rather than page by page.
        for (int i = 0; i < list.size(); i++) {
            MatrixImageView imageView = new MatrixImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            // Entries that BitmapUtil reports as existing load by path. Any other entry is treated
            // as a path relative to the shop-api host and loaded over HTTP.
            if (BitmapUtil.isImageExist(list.get(i)))
                loadImageByPath(imageView,list.get(i));
            else
                loadImageByUrl(imageView,"http://shop-api.example/"+list.get(i));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    finish();
                }
            });

            imageList.add(imageView);
        }
    }

    public void initView() {
        titleTextView = (TextView) this.findViewById(R.id.title_textview);
        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        adapter = new PhotoViewPagerAdapter(imageList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, and the int sum runs before the string concatenation, so
                // page 2 of 10 shows "3/10".
                titleTextView.setText(position+1+"/"+list.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // The title is also set directly here because ViewPager does not report onPageSelected for
        // the page it already shows, such as the default page 0.
        viewPager.setCurrentItem(position);
        titleTextView.setText(position+1+"/"+list.size());
    }

    private void loadImageByPath(ImageView imageView,String path) {
        // RESULT caches the decoded, resized image on disk. The same not-found drawable is shown
        // while loading, for a null path and on failure.
        Glide.with(this)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .priority(Priority.NORMAL)
                .animate(android.R.anim.fade_in)
                .placeholder(R.drawable.image_not_found)
                .fallback(R.drawable.image_not_found)
                .error(R.drawable.image_not_found)
                .into(imageView);
    }

    private void loadImageByUrl(ImageView imageView,String imageUrl) {
        // Uses the same options as loadImageByPath; only the model differs, a GlideUrl wrapping
        // the full address.
        GlideUrl glideUrl = new GlideUrl(imageUrl);
        Glide.with(this)
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .priority(Priority.NORMAL)
                .animate(android.R.anim.fade_in)
                .placeholder(R.drawable.image_not_found)
                .fallback(R.drawable.image_not_found)
                .error(R.drawable.image_not_found)
                .into(imageView);
    }
}
