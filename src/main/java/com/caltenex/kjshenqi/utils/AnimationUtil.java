/*
 * Slides a view up from one of its own heights below into place and shows it, or slides it down
 * and hides it, through one shared lazily created instance.
 */
package com.caltenex.kjshenqi.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a view in from the bottom or out to the bottom.
 */
public class AnimationUtil {
    private static AnimationUtil instance;

    public static AnimationUtil with() {
        if (instance == null) {
            instance = new AnimationUtil();
        }
        return instance;
    }

    /** 从底部移到当前位置，并显示 */
    public void bottomMoveToViewLocation(View view, long duration) {
        view.setVisibility(View.VISIBLE);
        // Offsets are fractions of the view itself: Y goes from 1 (300px below for a 300px-tall
        // view) to 0, its laid-out place, while X stays 0.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        view.clearAnimation();
        view.startAnimation(animation);
    }

    /** 从当前位置移到底部，并隐藏 */
    public void moveToViewBottom(View view, long duration) {
        // A view that is not visible is left alone and no slide runs.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(duration);
        view.clearAnimation();
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }
}
