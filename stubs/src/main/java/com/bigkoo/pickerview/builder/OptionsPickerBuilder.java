// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind.view, not served): only the
// members the app calls; the pickers are Android's own list and date dialogs.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title;
    private boolean cancelable = true;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) { return this; }
    public OptionsPickerBuilder setBgColor(int color) { return this; }
    public OptionsPickerBuilder setSubmitText(String text) { return this; }
    public OptionsPickerBuilder setSubmitColor(int color) { return this; }
    // the cancel button's text: the app writes its prompt there
    public OptionsPickerBuilder setCancelText(String text) { title = text; return this; }
    public OptionsPickerBuilder setCancelColor(int color) { return this; }
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
    public OptionsPickerBuilder setDividerType(WheelView.DividerType type) { return this; }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, title, cancelable);
    }
}
