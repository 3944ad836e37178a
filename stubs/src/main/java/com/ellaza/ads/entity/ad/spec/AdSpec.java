// Stand-in for the ellaza ads SDK: the description of an ad slot (type only).
package com.ellaza.ads.entity.ad.spec;

public class AdSpec {
}
