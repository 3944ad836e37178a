/*
 * Supplies the ad policy for a splash holder: the ad spec is read from the holder on each call,
 * while the config is the adConfig inherited from BaseAdPolicy.
 */
package com.ellaza.ads.splash;

import com.ellaza.ads.entity.ad.spec.AdSpec;
import com.ellaza.ads.v.policy.AdConfig;
import com.ellaza.ads.v.policy.BaseAdPolicy;

final class SplashPolicyAdapter extends BaseAdPolicy {
  private SplashAdHolder holder;

  SplashPolicyAdapter(SplashAdHolder holder) {
    this.holder = holder;
  }

  @Override
  public final AdConfig getPolicy() {
    return adConfig;
  }

  @Override
  public final AdSpec getAdSpec() {
    return holder.adSpec;
  }
}
