/*
 * Converts between dp, px and sp using the display metrics, reads the window size, caches the app
 * typeface and moves views horizontally. fontFace is the only shared state: getFontFace fills it
 * lazily and setTextType uses it.
 */
package com.torvevik.android.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvevik.android.application.MyApplication;

public class DisplayUtil {
    private static Typeface fontFace;

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which becomes 28 px.
        return (int) (dpValue * density + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font-size setting; 33 px at 2.75 gives 12 + 0.5, which
        // truncates to 12 sp.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int getWindowWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getWindowHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * The app font, assets/min.ttf, loaded once. Falls back to the default face when the asset
     * cannot be read.
     */
    public static Typeface getFontFace() {
        // A failed load leaves fontFace null, so every later call tries the asset again.
        if (fontFace == null) {
            try {
                fontFace = Typeface.createFromAsset(MyApplication.getContext().getAssets(), "min.ttf");
            } catch (RuntimeException e) {
                return Typeface.DEFAULT;
            }
        }
        return fontFace;
    }

    /**
     * Moves view to x inside its parent by setting its left margin.
     */
    public static void setLayoutX(View view, int x) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
            margin.leftMargin = x;
            view.setLayoutParams(margin);
        } else {
            // Without margin params, setX shifts only where the view is drawn and leaves its
            // layout position unchanged.
            view.setX(x);
        }
    }

    public static void setTextType(TextView textView) {
        textView.setTypeface(getFontFace());
    }
}
