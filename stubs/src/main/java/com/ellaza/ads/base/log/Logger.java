// Stand-in for the ellaza ads SDK's logger: writes to the Android log.
package com.ellaza.ads.base.log;

import android.util.Log;

public class Logger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
