// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the calls this app makes.
package com.bytedance.msdk.api;

import android.app.Activity;
import android.content.Context;

public class TTMediationAdSdk {
    public static void initialize(Context context, TTAdConfig config) {
    }

    public static void initUnityForBanner(Activity activity) {
    }
}
