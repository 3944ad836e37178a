/*
 * Builds the form-POST addresses of the server API by appending each path to one base address read
 * from UrlUtil when the class loads. It also holds a shared shown flag and the two broadcast
 * actions that start and stop the animal screen.
 */
package com.caltenex.kjshenqi.utils;

/**
 * Addresses of the app API calls made through NetWorkUtils (form POSTs).
 */
public class Constant {
    /**
     * Declared before the endpoints because static fields initialize in text order, so an endpoint
     * declared above this one would be built from null.
     */
    private static final String BaseUrl = UrlUtil.INSTANCE.getNewBaseUrl();

    //七牛上传token
    public static final String getToken = BaseUrl + "qiniu/getToken";
    //缘分配对：用户资料
    public static final String queryByUid = BaseUrl + "queryByUid";
    public static final String createUserData = BaseUrl + "createUserData";
    public static final String updateUserData = BaseUrl + "updateUserData";
    //缘分配对：用户卡片，左右滑记录
    public static final String userlist = BaseUrl + "userlist";
    public static final String addUser = BaseUrl + "addUser";
    //默契测试
    public static final String queryQuestByUid = BaseUrl + "queryQuestByUid";
    public static final String addUserAnswer = BaseUrl + "addUserAnswer";
    public static final String addUserSuccess = BaseUrl + "addUserSuccess";
    public static final String addVipSeeInfo = BaseUrl + "addVipSeeInfo";
    //喜欢我的，已匹配的
    public static final String getownPiPei = BaseUrl + "getownPiPei";
    public static final String getMatchData = BaseUrl + "getMatchData";

    public static boolean isShown = false;
    public static final String START_ANIMAL_SCREEN = "com.caltenex.kjshenqi.START_ANIMAL_SCREEN";
    public static final String STOP_ANIMAL_SCREEN = "com.caltenex.kjshenqi.STOP_ANIMAL_SCREEN";
}
