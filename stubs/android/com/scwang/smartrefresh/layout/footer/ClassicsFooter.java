// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), written for this project.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The bar shown at the bottom while more rows load: a spinner and a line of text.
 */
public class ClassicsFooter extends LinearLayout {
    private final ProgressBar progress;

    public ClassicsFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        setMinimumHeight(dp(60));
        progress = new ProgressBar(context);
        int size = dp(20);
        addView(progress, new LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText("正在加载...");
        text.setTextColor(Color.parseColor("#666666"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setPadding(dp(10), 0, 0, 0);
        addView(text);
    }

    /**
     * Size of the spinner in dp.
     */
    public ClassicsFooter setDrawableSize(float size) {
        LayoutParams params = (LayoutParams) progress.getLayoutParams();
        params.width = dp(size);
        params.height = params.width;
        progress.setLayoutParams(params);
        return this;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
