// Stand-in for the Duoyou task SDK (com.duoyou.task.openapi): only the calls this app makes; the ad list is not available, so the jump does nothing.
package com.duoyou.task.openapi;

import android.content.Context;

public class DyAdApi {
    private static final DyAdApi INSTANCE = new DyAdApi();

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void jumpAdList(Context context, String userId, int type) {
    }
}
