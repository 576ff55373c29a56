// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), written for this project.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

/**
 * Marks the material-style header. SmartRefreshLayout here is a SwipeRefreshLayout, whose own
 * circular spinner is that header, so this view is never shown.
 */
public class MaterialHeader extends View {
    public MaterialHeader(Context context) {
        super(context);
    }
}
