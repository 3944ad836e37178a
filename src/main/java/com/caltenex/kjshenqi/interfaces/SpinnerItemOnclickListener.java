package com.caltenex.kjshenqi.interfaces;

/**
 * The row picked in SpinnerPopWindow.
 */
public interface SpinnerItemOnclickListener {
    void onItemClick(int position);
}
