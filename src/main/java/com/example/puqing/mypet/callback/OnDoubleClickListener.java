/*
 * Receives a double click together with the window's layout parameters.
 */
package com.example.puqing.mypet.callback;

import android.view.WindowManager;

public interface OnDoubleClickListener {
    public void onDoubleClick(WindowManager.LayoutParams layoutParams);
}
