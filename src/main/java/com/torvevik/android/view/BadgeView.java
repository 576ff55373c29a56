package com.torvevik.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count label laid over another view. setTargetView puts the target into a new FrameLayout
 * in the target's place and adds the badge on top, positioned by setBadgeGravity.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int padH = dp(5);
        int padV = dp(1);
        setPadding(padH, padV, padH, padV);
        float r = dp(9);
        ShapeDrawable background = new ShapeDrawable(new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null));
        background.getPaint().setColor(Color.RED);
        setBackground(background);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
    }

    /**
     * Shows the count; a count of 0 hides the badge.
     */
    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    public void setBadgeGravity(int gravity) {
        ViewGroup.LayoutParams current = getLayoutParams();
        FrameLayout.LayoutParams params = current instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) current
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * The FrameLayout takes over the target's layout params and index, and the target fills it.
     * Calling this again moves the badge to the new target.
     */
    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        ViewParent parent = target.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup parentContainer = (ViewGroup) parent;
        int index = parentContainer.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parentContainer.removeView(target);

        FrameLayout badgeContainer = new FrameLayout(getContext());
        parentContainer.addView(badgeContainer, index, targetParams);
        badgeContainer.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        badgeContainer.addView(this);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
