// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind.view, not served): only the
// members the app calls; the pickers are Android's own list and date dialogs.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
