// Stand-in for UIWidget (com.aries.ui): only the calls this app makes.
package com.aries.ui.view.tab.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}
