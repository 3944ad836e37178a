// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind.view, not served): only the
// members the app calls; the pickers are Android's own list and date dialogs.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final String title;
    private final Calendar start, end, date;
    private final boolean cancelable;

    public TimePickerView(Context context, OnTimeSelectListener listener, String title, Calendar start, Calendar end, Calendar date, boolean cancelable) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.start = start;
        this.end = end;
        this.date = date == null ? Calendar.getInstance() : date;
        this.cancelable = cancelable;
    }

    public void show() {
        // Only a date can be picked: the time of day is cleared to midnight, and the view passed
        // on is null.
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            listener.onTimeSelect(picked.getTime(), null);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (start != null) dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        if (end != null) dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
