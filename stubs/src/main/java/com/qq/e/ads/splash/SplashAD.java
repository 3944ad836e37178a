// Stand-in for the Tencent GDT ad SDK (com.qq.e): only the calls this app makes.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * No ad shows: fetchAndShowIn and showAd post onADDismissed at once, and fetchAdOnly posts
 * onADLoaded with an expiry thirty minutes ahead.
 */
public class SplashAD {
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public SplashAD(Context context, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        handler.post(listener::onADDismissed);
    }

    public void fetchAdOnly() {
        handler.post(() -> listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L));
    }

    public void showAd(ViewGroup container) {
        handler.post(listener::onADDismissed);
    }
}
