/*
 * TextView whose three constructors each pass it to DisplayUtil.setTextType right after the super
 * call. Views built in code or inflated from XML get the same text setup.
 */
package com.torvevik.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torvevik.android.tools.DisplayUtil;

/**
 * 设置自定义字体的TextView
 */
public class XiJuTextView extends TextView {

    public XiJuTextView(Context context) {
        super(context);
        DisplayUtil.setTextType(this);
    }

    public XiJuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayUtil.setTextType(this);
    }

    public XiJuTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayUtil.setTextType(this);
    }
}
