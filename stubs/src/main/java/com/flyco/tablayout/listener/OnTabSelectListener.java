// Stand-in for FlycoTabLayout (com.flyco.tablayout): only the calls this app makes.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}
