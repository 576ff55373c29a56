// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), written for this project.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The bottom view shown while more rows load: a small spinner on a light bar.
 */
public class LoadingView extends FrameLayout {
    public LoadingView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        int size = height / 2;
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
    }
}
