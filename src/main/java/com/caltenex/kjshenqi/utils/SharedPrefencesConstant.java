package com.caltenex.kjshenqi.utils;

/**
 * Keys of the values kept with SharedPrefencesUtils.
 */
public class SharedPrefencesConstant {
    /** The recording notice is not to be shown again. */
    public static final String ISNoNotice = "ISNoNotice";
}
