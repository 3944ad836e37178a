// Stand-in for the ellaza ads SDK: holds a splash slot's description.
package com.ellaza.ads.splash;

import com.ellaza.ads.entity.ad.spec.AdSpec;

public class SplashAdHolder {
    public AdSpec adSpec;
}
