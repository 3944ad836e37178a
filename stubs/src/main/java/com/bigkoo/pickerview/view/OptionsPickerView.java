// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind.view, not served): only the
// members the app calls; the pickers are Android's own list and date dialogs.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final boolean cancelable;
    private List<T> items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, boolean cancelable) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.cancelable = cancelable;
    }

    public void setPicker(List<T> items) { this.items = items; }

    /**
     * A tap picks at once from a plain list dialog, with no wheels or submit button; only the
     * first index is filled, the other two are 0 and the view is null.
     */
    public void show() {
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
        new AlertDialog.Builder(context).setTitle(title).setCancelable(cancelable)
                .setItems(names, (dialog, which) -> listener.onOptionsSelect(which, 0, 0, null))
                .show();
    }
}
