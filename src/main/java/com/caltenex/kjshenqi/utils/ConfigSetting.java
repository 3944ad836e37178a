package com.caltenex.kjshenqi.utils;

import android.content.res.Resources;

/**
 * App-wide settings: the screen size and the tacit score (percent) from which a match counts.
 */
public class ConfigSetting {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    //默契值达到多少才算匹配成功
    public static int matchingProbability = 80;

    public static boolean isShowDYGame = false;
    public static boolean isShowNovel = false;
    public static String novelLink = "";
    public static int girdViewItemWidth = 0;
}
