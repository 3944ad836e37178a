// Stand-in for the ellaza ads SDK: an ad policy's settings (type only).
package com.ellaza.ads.v.policy;

public class AdConfig {
}
