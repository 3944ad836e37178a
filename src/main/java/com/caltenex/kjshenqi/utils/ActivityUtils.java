/*
 * Static helpers that start an Activity by class, optionally passing a string under the extra key
 * TYPE. They also finish every Activity held in the public allActivity list.
 */
package com.caltenex.kjshenqi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {

    /**
     * @param pClass 要跳转到的activity
     *               跳转到activity的方法
     */
    public static void openActivity(Context context, Class pClass) {
        Intent myIntent = new Intent();
        myIntent.setClass(context, pClass);
        context.startActivity(myIntent);
    }

    /**
     * @param pClass 要跳转到的activity
     * @param type   传递的参数
     *               跳转到activity的方法
     */
    public static void openActionActivity(Context context, Class pClass, String type) {
        Intent myIntent = new Intent();
        // Receivers read the value with getStringExtra using the key TYPE.
        myIntent.putExtra("TYPE", type);
        myIntent.setClass(context, pClass);
        context.startActivity(myIntent);
    }



    /**
     * 用于保存所有的activity，以方便销毁
     */
    public static List<Activity> allActivity = new ArrayList<Activity>();

    /**
     * 销毁所有activity
     */
    public static void clearACitity() {
        // Each listed Activity is finished, but the list itself is left unchanged, so finished
        // activities stay in it.
        for (Activity activity : allActivity) {
            activity.finish();
        }
    }
}
