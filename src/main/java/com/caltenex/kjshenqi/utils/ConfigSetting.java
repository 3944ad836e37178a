package com.caltenex.kjshenqi.utils;

/**
 * Settings held for the running app, set from the server's config as it arrives.
 */
public class ConfigSetting {
    /** The link of the claw-machine (novel) page, before the user's login is added. */
    public static String novelLink = "";
    /** Width of one tile in the effect grids, in px. */
    public static int girdViewItemWidth = 0;
}
