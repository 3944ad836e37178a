package com.caltenex.kjshenqi.interfaces;

/**
 * A tap on a row of a list.
 */
public interface OnItemClick {
    void onItemClick(int position);
}
