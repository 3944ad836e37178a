package com.caltenex.kjshenqi.utils;

/**
 * Keys of the values kept through SharedPrefencesUtils.
 */
public class SharedPrefencesConstant {
    //筛选的性别
    public static final String SELECTSEX = "SELECTSEX";
    //缘分配对资料
    public static final String USEREXTDATA = "USEREXTDATA";
    //是否已提交资料
    public static final String ISSAVEDATA = "ISSAVEDATA";
    //是否已看过匹配引导
    public static final String ISSHOWMATCHINGTIPS = "ISSHOWMATCHINGTIPS";
    //VIP今天查看资料的次数和日期
    public static final String CURRENTCOUNT = "CURRENTCOUNT";
    public static final String SAVEINFOTIME = "SAVEINFOTIME";

    public static final String ISNoNotice = "ISNoNotice";
}
