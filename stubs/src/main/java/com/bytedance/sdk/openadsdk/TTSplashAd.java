// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): only the calls this app makes.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private final View splashView;

    TTSplashAd(Context context) {
        splashView = new View(context);
    }

    public View getSplashView() {
        return splashView;
    }

    /**
     * The splash view is an empty view, and setting a listener reports a skip at once.
     */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onAdSkip);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }
}
