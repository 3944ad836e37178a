/*
 * Converts between dp, sp and pixels using the application context's display metrics. Each
 * conversion rounds by adding 0.5 before truncating to int; only the dp conversions are public.
 */
package com.example.puqing.mypet.AnimUtil;

import com.caltenex.kjshenqi.base.MyApplication;

public class DensityUtil {

    /**
     * dp转px
     */
    public static int dip2px(float dpVal) {
        final float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        // At density 2.75, 10 dp gives 27.5 + 0.5 = 28 px; the 0.5 rounds correctly only for
        // non-negative values.
        return (int) (dpVal * scale + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dip(float pxVal) {
        final float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (pxVal / scale + 0.5f);
    }

    /**
     * sp转px
     */
    private int sp2px(float spVal) {
        final float fontScale = MyApplication.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spVal * fontScale + 0.5f);
    }


    /**
     * px转sp
     */
    private int px2sp(float pxVal) {
        final float fontScale = MyApplication.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxVal / fontScale + 0.5f);
    }


}
