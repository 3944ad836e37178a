// Stand-in for UIWidget (com.aries.ui): only the calls this app makes.
package com.aries.ui.view.tab.listener;

public interface CustomTabEntity {
    String getTabTitle();
    int getTabSelectedIcon();
    int getTabUnselectedIcon();
}
