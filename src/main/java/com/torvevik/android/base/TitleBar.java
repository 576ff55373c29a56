/*
 * Wraps an included title bar view and finds its parts by id. The constructor sets the title text,
 * text colour and background at once. The left icon, right icon and right text are each filled and
 * shown only when their setter is called, so until then they keep the layout's own visibility.
 */
package com.torvevik.android.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvevik.android.R;

/**
 * 标题栏：包裹布局 layout_title 的视图
 */
public class TitleBar {
    private View root;
    private ImageView ivLeft;
    private ImageView ivRight;
    private TextView tvRight;
    private View line;

    /**
     * root must contain every child id; a missing title_tv_title makes setText throw.
     */
    public TitleBar(View root, String title, int bgColor, int textColor) {
        this.root = root;
        ivLeft = (ImageView) root.findViewById(R.id.title_iv_left);
        ivRight = (ImageView) root.findViewById(R.id.title_iv_right);
        tvRight = (TextView) root.findViewById(R.id.title_tv_right);
        line = root.findViewById(R.id.title_line);
        TextView tvTitle = (TextView) root.findViewById(R.id.title_tv_title);
        tvTitle.setText(title);
        tvTitle.setTextColor(textColor);
        root.setBackgroundColor(bgColor);
    }

    /**
     * Replaces any earlier listener; a null listener leaves the icon shown but without a click
     * handler.
     */
    public void setIv_left(int resId, View.OnClickListener listener) {
        ivLeft.setImageResource(resId);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(listener);
    }

    public void setIv_right(int resId, View.OnClickListener listener) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(listener);
    }

    public void setTv_Right(String text, int color, View.OnClickListener listener) {
        tvRight.setText(text);
        tvRight.setTextColor(color);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(listener);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden separator takes up no space.
     */
    public void setSepetatorLineVisible(boolean visible) {
        line.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Overrides the colour given in the constructor; the last call wins.
     */
    public void setBackgroundDrawable(int resId) {
        root.setBackgroundResource(resId);
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }
}
