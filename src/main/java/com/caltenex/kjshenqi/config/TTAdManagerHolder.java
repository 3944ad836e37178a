/*
 * Starts the mediation ad SDK once per process, using a configuration built from the analytics
 * channel, the Android ID and a fixed privacy policy. init goes through doInit, which checks the
 * static sInit flag, so calls after a successful start do nothing. The Unity banner setup is a
 * separate call with no such guard.
 */
package com.caltenex.kjshenqi.config;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTPrivacyConfig;
import com.bytedance.msdk.api.UserInfoForSegment;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.umeng.analytics.AnalyticsConfig;

public class TTAdManagerHolder {

  private static boolean sInit;
  /**
   * Shared privacy policy handed to the SDK: it refuses location and phone-state use and limits
   * personalised ads.
   */
  public static TTPrivacyConfig privacyConfig =
      new TTPrivacyConfig() {
        @Override
        public boolean isCanUseLocation() {
          return false;
        }

        @Override
        public boolean isCanUsePhoneState() {
          return false;
        }

        @Override
        public boolean isLimitPersonalAds() {
          return true;
        }
      };

  public static void init(Context context) {
    doInit(context);
  }

  public static void initUnitySdkBanner(Activity activity){
    TTMediationAdSdk.initUnityForBanner(activity);
  }

  // 广告sdk的初始化操作，只执行一次
  private static void doInit(Context context) {
    if (!sInit) {
      TTMediationAdSdk.initialize(context, buildConfig(context));
      // The flag is set only after initialize returns, so if initialize throws, the next init call
      // tries again.
      sInit = true;
    }
  }

  private static TTAdConfig buildConfig(Context context) {
    // The user segment carries only the channel name read from the analytics configuration.
    UserInfoForSegment segment = new UserInfoForSegment();
    segment.setChannel(AnalyticsConfig.getChannel(context));
    return new TTAdConfig.Builder()
            .appId("YOUR_APP_ID")
            .appName("激萌猫咪桌面宠物")
            .openAdnTest(false)
            .isPanglePaid(false) // 是否是Pangle付量，传true或者false
            .setPublisherDid(DeviceID.getAndroidID(context)) // 使用Android ID作为did
            .openDebugLog(  false) // 是否打印各三方日志,测试阶段传true打印开发日志，发布时传false关闭日志
            .usePangleTextureView( false) // 是否使用穿山甲TextureView 进行媒体数据的,默认 false
            /** 中介广告sdk已有的配置项 */
            .setPangleTitleBarTheme(1) // 标题栏样式
            .allowPangleShowNotify( true) // 是否允许sdk展示通知栏提示
            .allowPangleShowPageWhenScreenLock(true) // 是否允许sdk在锁屏页面展示广告激励
            .setPangleDirectDownloadNetworkType( // 允许直接下载的网络状态集合
                4, 3)
            .needPangleClearTaskReset() // 需要清除某些默认配置
            /** 个性化相关配置，非必填 */
            .setUserInfoForSegment(segment)
            .setPrivacyConfig(privacyConfig)
            .build();
  }
}
