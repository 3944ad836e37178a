/*
 * Shows splash ads by building the SDK's SplashAD through reflection and passing its listener
 * events on to a plain callback class. When the class is initialised, createAdapter checks the
 * integrated SDK version and keeps one SplashAdBase variant in a static field. showSplashAd logs
 * that variant's tag and delegates to it. The variants differ in which SplashAD constructor they
 * look up: Activity-based or Context-based. A two-step path is also available, where preload
 * fetches the ad and remembers it with its container, then showLoaded displays it.
 */
package com.ellaza.ads.splash;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ellaza.ads.base.log.Logger;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;

import java.lang.reflect.Constructor;

public final class SplashAdHelper {
  /**
   * createAdapter runs during class initialisation, so the variant is chosen once and reused by
   * every showSplashAd call.
   */
  private static SplashAdBase adapter = createAdapter();

  public static class SplashAdBase {
    private SplashAD splashAd;
    private ViewGroup container;

    /**
     * Returns true once fetchAndShowIn has been called, and false only when the reflective lookup
     * or construction throws, for example when the SDK class or this Activity-based constructor is
     * absent. No-ad and dismissal outcomes arrive later through callback, not through the return
     * value.
     */
    public boolean showSplash(Activity ctx, ViewGroup container, View skipContainer,
                              String appId, String placementId, SplashCallback callback, int fetchDelay) {
      Logger.d("abc", "fawi1 1 etr");
      try {
        Class<?> splashClass = Class.forName("com.qq.e.ads.splash.SplashAD");
        Constructor<?> splashAdCreator = splashClass.getConstructor(Activity.class, View.class,
            String.class, String.class, SplashADListener.class, int.class);
        // The new ad stays in a local variable, so showLoaded cannot display an ad started here.
        SplashAD splashAd = (SplashAD) splashAdCreator.newInstance(ctx, skipContainer, appId, placementId,
            toListener(callback), fetchDelay);
        splashAd.fetchAndShowIn(container);
      } catch (Exception e) {
        Logger.e("abc", "fawi1 1 excep = " + Log.getStackTraceString(e));
        return false;
      }
      return true;
    }

    /**
     * Fetches without displaying, and keeps the built ad and container in fields so a later
     * showLoaded can show them. Calling it again replaces the previously stored ad.
     */
    public boolean preload(Activity activity, ViewGroup container, View skipContainer,
                           String appId, String placementId, SplashCallback callback, int fetchDelay) {
      try {
        Logger.d("abc", "fawi1 3 etr");
        // This is saved before the reflective calls, so it is updated even if construction then
        // fails.
        this.container = container;

        Class<?> splashClass = Class.forName("com.qq.e.ads.splash.SplashAD");
        Constructor<?> splashAdCreator = splashClass.getConstructor(Activity.class, View.class, String.class, String.class, SplashADListener.class, int.class);
        splashAd = (SplashAD) splashAdCreator.newInstance(activity, skipContainer, appId, placementId, toListener(callback), fetchDelay);
        splashAd.fetchAdOnly();
      } catch (Exception e) {
        Logger.e("abc", "fawi1 3 excep = " + Log.getStackTraceString(e));
        return false;
      }

      return true;
    }

    /**
     * Does nothing unless a preload has set splashAd, and does not check whether that fetch has
     * finished.
     */
    public void showLoaded() {
      if (splashAd != null) {
        splashAd.showAd(container);
      }
    }

    /**
     * Each call wraps the callback in a new adapter. A null callback is accepted because every
     * listener method checks for it.
     */
    public static SplashADListener toListener(SplashCallback callback) {
      return new SplashListenerAdapter(callback);
    }

    /**
     * showSplashAd logs this tag to record which variant was picked.
     */
    @Override
    public String toString() {
      return "V90";
    }
  }

  /**
   * Adds only its tag, so it uses the Activity-based constructor lookup inherited from
   * SplashAdBase.
   */
  static class LegacySplashAd extends SplashAdBase {
    @Override
    public String toString() {
      return "V90";
    }
  }

  // Newer SDK versions construct SplashAD from a Context instead of an Activity.
  static final class Sdk130SplashAd extends LegacySplashAd {
    /**
     * These fields shadow the base ones, and preload and showLoaded in this class read and write
     * only these.
     */
    private SplashAD splashAd;
    private ViewGroup container;

    @Override
    public final boolean showSplash(Activity ctx, ViewGroup container, View skipContainer, String appId,
                                    String placementId, SplashCallback callback, int fetchDelay) {
      Logger.d("abc", "fawi1 1 etr");
      try {
        Class<?> splashClass = Class.forName("com.qq.e.ads.splash.SplashAD");
        // Looks up the constructor that takes a Context, and the Activity argument is passed as
        // that Context.
        Constructor<?> splashAdCreator = splashClass.getConstructor(
            Context.class, View.class, String.class, String.class, SplashADListener.class, int.class);
        SplashAD splashAd = (SplashAD) splashAdCreator.newInstance(
            ctx, skipContainer, appId, placementId, toListener(callback), fetchDelay);
        splashAd.fetchAndShowIn(container);
      } catch (Exception e) {
        Logger.e("abc", "fawi1 1 excep = " + Log.getStackTraceString(e));
        return false;
      }
      return true;
    }

    @Override
    public final boolean preload(Activity activity, ViewGroup container, View skipContainer, String appId,
                                 String placementId, SplashCallback callback, int fetchDelay) {
      try {
        Logger.d("abc", " fawi1 3 etr");
        this.container = container;

        Class<?> splashClass = Class.forName("com.qq.e.ads.splash.SplashAD");
        Constructor<?> splashAdCreator = splashClass.getConstructor(
            Context.class, View.class, String.class, String.class, SplashADListener.class, int.class);
        splashAd = (SplashAD) splashAdCreator.newInstance(activity, skipContainer, appId,
            placementId, toListener(callback), fetchDelay);
        splashAd.fetchAdOnly();
      } catch (Exception e) {
        Logger.e("abc", "fawi1 3 excep = " + Log.getStackTraceString(e));
        return false;
      }

      return true;
    }

    @Override
    public final void showLoaded() {
      if (splashAd != null) {
        splashAd.showAd(container);
      }
    }

    @Override
    public final String toString() {
      return "V130";
    }
  }

  /**
   * Inherits every method of SplashAdBase and differs only in its tag.
   */
  static final class Sdk100SplashAd extends SplashAdBase {
    @Override
    public final String toString() {
      return "V100";
    }
  }

  // Picks the implementation matching the integrated splash SDK version.
  public static SplashAdBase createAdapter() {
    // The two exact integration version strings are checked first and take priority over the
    // numeric version code.
    String ver = SDKStatus.getIntegrationSDKVersion();
    if ("4.251.1121".equals(ver) || "4.253.1123".equals(ver)) {
      return new Sdk100SplashAd();
    }
    // For example, a code of 130 or more gives Sdk130SplashAd, 100 to 129 gives Sdk100SplashAd,
    // and anything below 100 gives LegacySplashAd.
    int verCode = SDKStatus.getSDKVersionCode();
    if (verCode >= 130) {
      return new Sdk130SplashAd();
    } else if (verCode >= 100) {
      return new Sdk100SplashAd();
    } else {
      return new LegacySplashAd();
    }
  }

  /**
   * Returns the adapter's result, which is true when the ad request was started.
   */
  public static boolean showSplashAd(Activity activity, ViewGroup container, View skipContainer, String posId, String posParams,
                                     SplashCallback callback, int fetchDelay) {
    Logger.d("abc", "fawi1 = " + adapter.toString());
    return adapter.showSplash(activity, container, skipContainer, posId, posParams, callback, fetchDelay);
  }

  /**
   * Forwards each SDK listener event to the matching SplashCallback method, renaming some: onNoAD
   * becomes onAdFailed and onADExposure becomes onAdExposed.
   */
  static final class SplashListenerAdapter implements SplashADListener {
    private SplashCallback callback;

    /**
     * Leaves callback null, so every event is dropped.
     */
    public SplashListenerAdapter() {
    }

    SplashListenerAdapter(SplashCallback callback) {
      this.callback = callback;
    }

    @Override
    public final void onADDismissed() {
      if (callback != null) {
        callback.onAdDismissed();
      }
    }

    @Override
    public final void onNoAD(AdError error) {
      if (callback != null) {
        callback.onAdFailed(error);
      }
    }

    @Override
    public final void onADPresent() {
      if (callback != null) {
        callback.onAdPresent();
      }
    }

    @Override
    public final void onADClicked() {
      if (callback != null) {
        callback.onAdClicked();
      }
    }

    @Override
    public final void onADTick(long millisUntilFinished) {
      if (callback != null) {
        callback.onAdTick(millisUntilFinished);
      }
    }

    @Override
    public final void onADExposure() {
      if (callback != null) {
        callback.onAdExposed();
      }
    }

    @Override
    public final void onADLoaded(long expireTimestamp) {
      if (callback != null) {
        callback.onAdLoaded(expireTimestamp);
      }
    }
  }

  /**
   * Every hook is an empty default, so subclasses override only the events they need.
   */
  public static class SplashCallback {
    public void onAdDismissed() {
    }

    public void onAdTick(long millisUntilFinished) {
    }

    public void onAdFailed(AdError error) {
    }

    public void onAdPresent() {
    }

    public void onAdLoaded(long expireTimestamp) {
    }

    public void onAdClicked() {
    }

    public void onAdExposed() {
    }
  }
}
