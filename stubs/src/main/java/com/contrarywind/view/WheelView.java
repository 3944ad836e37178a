// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind.view, not served): only the
// members the app calls; the pickers are Android's own list and date dialogs.
package com.contrarywind.view;

public class WheelView {
    public enum DividerType { FILL, WRAP }
}
