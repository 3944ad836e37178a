package com.caltenex.kjshenqi.interfaces;

/**
 * Told each time a MyCheckBox is ticked or unticked.
 */
public interface CheckBoxListener {
    void checkListener(Boolean checked);
}
