/*
 * Builds TranslateAnimation instances whose offsets are fractions of the view's own size
 * (RELATIVE_TO_SELF), so -1.0 on the Y axis means one full view height above its laid-out place.
 * The two show and hide methods start the animation on the given view at once and report to the
 * listener; the four move methods only return a configured 500 ms animation that the caller
 * starts.
 */
package com.torvevik.android.tools;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Anim动画通用类
 *
 */
public class AnimUtil {
    private static final String TAG = AnimUtil.class.getSimpleName();

    /**
     * @Title: showWithTranslate
     * @Description: 生成平移显示动画
     * @param view
     * @param animationListener
     */
    public static void showWithTranslate(View view, Animation.AnimationListener animationListener) {
        // Y goes from -1.0 to 0.0: a 200 px tall view starts 200 px above and slides down into
        // place over 300 ms, and fillAfter keeps it at the end position.
        TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        translate.setDuration(300);// 移动速度
        translate.setFillAfter(true);// 应用动画结束状态
        translate.setAnimationListener(animationListener);
        view.startAnimation(translate);
    }

    /**
     * @Title: hideWithTranslate
     * @Description: 平移影藏动画
     * @param view
     * @param animationListener
     */
    public static void hideWithTranslate(View view, Animation.AnimationListener animationListener) {
        // Y goes from 0.0 to -1.0, and with fillAfter false the view is drawn at its laid-out
        // place again once the animation ends, unless the listener's end callback hides it.
        TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        translate.setDuration(300);// 移动速度
        translate.setFillAfter(false); // 应用动画结束状态
        translate.setAnimationListener(animationListener);
        view.startAnimation(translate);
    }

    /**
     * 向下移出屏幕可视范围
     *
     * @return
     */
    public static TranslateAnimation moveToViewBottom() {
        // Y from 0.0 to 1.0: the view moves down by its own height; the animation is returned
        // unstarted and without fillAfter.
        TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * 向中移入屏幕可视范围
     *
     * @return
     */
    public static TranslateAnimation moveToViewLocation() {
        // The reverse of moveToViewBottom: starts one own height below and ends in place.
        TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }


    /**
     * 向左移入屏幕可视范围
     *
     * @return
     */
    public static TranslateAnimation moveToLeftViewLocation() {
        // Slides in from one own width to the left into place, in 500 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * 向右移入屏幕可视范围
     *
     * @return
     */
    public static TranslateAnimation moveToRightViewLocation() {
        // X from 1.0 to 0.0: the view starts one own width to the right and slides left into
        // place.
        TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }
}
