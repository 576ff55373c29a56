// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), written for this project.
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * The material spinner header. TwinklingRefreshLayout here is a SwipeRefreshLayout that draws
 * the spinner itself; this view carries its colours to it through setHeaderView.
 */
public class ProgressLayout extends View {
    private int[] colors = {Color.BLACK};
    private int backgroundColor = Color.WHITE;

    public ProgressLayout(Context context) {
        super(context);
    }

    public void setColorSchemeResources(int... colorResIds) {
        colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
    }

    public void setProgressBackgroundColorSchemeColor(int color) {
        backgroundColor = color;
    }

    public int[] getColors() {
        return colors;
    }

    public int getProgressBackgroundColor() {
        return backgroundColor;
    }
}
