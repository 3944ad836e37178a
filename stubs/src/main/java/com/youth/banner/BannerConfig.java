// Stand-in for Banner 1.x (com.youth.banner): only the calls this app makes.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
}
