/*
 * EditText whose three constructors each call DisplayUtil.setTextType on it after the super call.
 * PigInfoPop1 uses it as its count field.
 */
package com.torvevik.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.torvevik.android.tools.DisplayUtil;

public class XiJuEditText extends EditText {

    public XiJuEditText(Context context) {
        super(context);
        DisplayUtil.setTextType(this);
    }

    public XiJuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayUtil.setTextType(this);
    }

    public XiJuEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayUtil.setTextType(this);
    }
}
