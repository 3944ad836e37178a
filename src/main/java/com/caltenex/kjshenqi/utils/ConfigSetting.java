package com.caltenex.kjshenqi.utils;

import android.content.res.Resources;

/**
 * Settings held for the running app: the screen width, and the cat garden's entries (the mini
 * games and the novel, with its link), which show only when switched on.
 */
public class ConfigSetting {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static boolean isShowDYGame = false;
    public static boolean isShowNovel = false;
    public static String novelLink = "";
}
