package com.caltenex.kjshenqi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A video that fills the size its layout gives it, whatever the video's own proportions.
 */
public class SelfAutoVideoView extends VideoView {

    public SelfAutoVideoView(Context context) {
        super(context);
    }

    public SelfAutoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfAutoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
