package com.caltenex.kjshenqi.share.utils;

public class ThirdLoginUtils {
    /**
     * volatile, so the double-checked creation in getInstace hands other threads a fully built
     * instance.
     */
    private static volatile ThirdLoginUtils dialogUtils;

    private ThirdLoginUtils() {
    }

    public static ThirdLoginUtils getInstace() {
        if (dialogUtils == null) {
            synchronized (ThirdLoginUtils.class) {
                if (dialogUtils == null) {
                    dialogUtils = new ThirdLoginUtils();
                }
            }
        }
        return dialogUtils;
    }


}
