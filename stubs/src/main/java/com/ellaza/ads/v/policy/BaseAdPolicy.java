// Stand-in for the ellaza ads SDK: the base of an ad policy.
package com.ellaza.ads.v.policy;

import com.ellaza.ads.entity.ad.spec.AdSpec;

public abstract class BaseAdPolicy {
    protected AdConfig adConfig;

    public abstract AdConfig getPolicy();

    public abstract AdSpec getAdSpec();
}
