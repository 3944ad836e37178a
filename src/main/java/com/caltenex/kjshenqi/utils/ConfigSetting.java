package com.caltenex.kjshenqi.utils;

import android.content.res.Resources;

import com.caltenex.kjshenqi.entity.CacheDataBaseAnimalEntity;

import java.util.ArrayList;
import java.util.List;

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
    // the effect tiles (ActionGridViewAdapter): a quarter of the screen, in a grid of three columns
    public static int girdViewItemWidth = screenWidth / 4;

    // the old effect page (PetFragment): the effect chosen, the frames of the one to show, and the
    // effect lists cached this run (also kept in greenDAO; null until PetFragment.LoadSoure reads them)
    public static String currentAnimalType = "";
    public static ArrayList<String> cacheAnimalEntityList = new ArrayList<>();
    public static List<CacheDataBaseAnimalEntity> cacheDataBaseAnimalEntityList;
}
