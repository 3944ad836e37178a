// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): only the calls this app makes.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Loading always succeeds here, on the next main-loop turn; the slot and timeout are ignored,
     * and onError or onTimeout is never called.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        final TTSplashAd ad = new TTSplashAd(context);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashAdLoad(ad));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        final TTRewardVideoAd ad = new TTRewardVideoAd(slot);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);
        void onTimeout();
        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
    }
}
