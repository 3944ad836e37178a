// Stand-in for Banner 1.x (com.youth.banner): only the calls this app makes.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
