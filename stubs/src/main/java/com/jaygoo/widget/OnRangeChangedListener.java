// Stand-in for RangeSeekBar (com.jaygoo.widget): only the calls this app makes, as a single-thumb seek bar.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);
    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);
    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
