/*
 * Button whose three constructors each pass it to DisplayUtil.setTextType right after the super
 * call. The same text setup applies whether it is built in code, from XML, or from XML with a
 * style.
 */
package com.torvevik.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.torvevik.android.tools.DisplayUtil;

/**
 * 设置自定义字体的Button
 */
public class XiJuButton extends Button {

    public XiJuButton(Context context) {
        super(context);
        DisplayUtil.setTextType(this);
    }

    public XiJuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayUtil.setTextType(this);
    }

    public XiJuButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayUtil.setTextType(this);
    }
}
