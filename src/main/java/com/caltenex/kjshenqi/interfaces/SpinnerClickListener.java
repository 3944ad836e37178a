package com.caltenex.kjshenqi.interfaces;

/**
 * Called before SpinnerTextHintView opens its list, to hide the soft keyboard.
 */
public interface SpinnerClickListener {
    void clickCloseSoft();
}
