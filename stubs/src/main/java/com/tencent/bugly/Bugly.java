// Stand-in for Bugly crash reporting (com.tencent.bugly): reports nothing, logs its set-up.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    public static void setIsDevelopmentDevice(Context context, boolean development) {
        Log.d("Bugly", "development device " + development);
    }

    public static void init(Context context, String appId, boolean debug, BuglyStrategy strategy) {
        Log.d("Bugly", "init " + appId + " channel " + strategy.getAppChannel());
    }
}
