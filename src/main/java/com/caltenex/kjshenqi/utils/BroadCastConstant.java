package com.caltenex.kjshenqi.utils;

/**
 * 发广播的ky
 */
public class BroadCastConstant {


    /**
     * 选择图片的广播
     */
    public static final String SELECT_PHOTO = "com.caltenex.kjshenqi.SELECT_PHOTO";

    /**
     * 选择性别
     */
    public static final String SELECT_SEX ="com.caltenex.kjshenqi.SELECT_SEX";

    /**
     * 快捷支付成功
     */
    public static final String PAY_SUCCESS="com.caltenex.kjshenqi.PAY_SUCCESS";
}
