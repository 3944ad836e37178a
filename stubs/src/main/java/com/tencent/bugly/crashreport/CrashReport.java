// Stand-in for Bugly crash reporting (com.tencent.bugly): a caught exception goes to the log only.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {
    public static void postCatchedException(Throwable throwable) {
        Log.e("CrashReport", "caught", throwable);
    }
}
