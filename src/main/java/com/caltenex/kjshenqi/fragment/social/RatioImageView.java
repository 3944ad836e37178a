/*
 * ImageView that can set its height from its measured width using a ratio from XML or setRatio. It
 * also tints its drawable gray while pressed.
 */
package com.caltenex.kjshenqi.fragment.social;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltenex.kjshenqi.R;

/**
 * 带比例的ImageView
 */
public class RatioImageView extends AppCompatImageView {
    /**
     * Width divided by height. 0 means no ratio, so measurement is left unchanged.
     */
    private float mRatio = 0;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the first attribute of the RatioImageView styleable, with 0 as the default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        mRatio = a.getFloat(0,0);// View的Ratio属性
        a.recycle();
    }

    /**
     * This constructor does not read the attributes, so the ratio stays 0 until setRatio is
     * called.
     */
    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes effect at the next measure pass.
     */
    public void setRatio(float mRatio) {
        this.mRatio = mRatio;
    }

    /**
     *
     * @param widthMeasureSpec  决定view的宽度
     * @param heightMeasureSpec 决定view的高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mRatio != 0) {
            // For example, a width of 300 with a ratio of 1.5 gives an exact height of 200. The
            // fraction is truncated.
            int height = (int) (width / mRatio);
            int hSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, hSpec);
        }else {
            // 未设置比例时按原测量值
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // 按下时图片变灰，抬起或取消时恢复
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 获取所展示的图片的Drawable 然后进行改色,这里改色为灰色
                Drawable drawable = getDrawable();
                if(drawable != null){
                    // mutate gives this view its own drawable state, so the gray filter does not
                    // reach other views that share the same image.
                    drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                break;
            //抬起和取消都清除滤镜
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Drawable drawable1 = getDrawable();
                if(drawable1 != null){
                    // 调用它自己的drawable取消着色
                    drawable1.mutate().clearColorFilter();
                }
                break;
            default:
        }
        // Calls the parent's handler too, so clicks and long clicks still work after the tint
        // changes.
        return super.onTouchEvent(event);
    }

}
