// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind.view, not served): only the
// members the app calls; the pickers are Android's own list and date dialogs.
package com.bigkoo.pickerview.listener;

import android.view.View;
import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
