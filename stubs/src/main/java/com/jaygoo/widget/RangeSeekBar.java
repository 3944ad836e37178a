// Stand-in for RangeSeekBar (com.jaygoo.widget): only the calls this app makes, as a single-thumb seek bar.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private float min = 0f;
    private float max = 100f;
    private float value;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) { super(context); }
    /**
     * attrs are passed to View only; unlike the library, no styled attributes are read, so the
     * range starts at 0 to 100 and colors and sizes are fixed.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) { super(context, attrs); }
    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max > min ? max : min;
        setProgress(value);
    }

    public void setProgress(float progress) {
        value = Math.max(min, Math.min(max, progress));
        invalidate();
        // Reports rightValue as max and isLeft as true in every callback, as this stub has one
        // thumb; the library's bar can run in range mode with two.
        if (listener != null) listener.onRangeChanged(this, value, max, false);
    }

    public void setValue(float value) {
        setProgress(value);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (24 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getHeight() / 2f, 10 * density);
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float cy = getHeight() / 2f;
        float x = left + (max > min ? (value - min) / (max - min) : 0f) * (right - left);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * density);
        paint.setColor(0xFFD7D7D7);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(0xFFFF9F2E);
        canvas.drawLine(left, cy, x, cy, paint);
        if (isEnabled()) {
            paint.setColor(0xFFFFFFFF);
            paint.setShadowLayer(2 * density, 0, density, 0x44000000);
            canvas.drawCircle(x, cy, radius - density, paint);
            paint.clearShadowLayer();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float radius = Math.min(getHeight() / 2f, 10 * density);
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float fraction = right > left ? Math.max(0f, Math.min(1f, (event.getX() - left) / (right - left))) : 0f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                value = min + fraction * (max - min);
                invalidate();
                if (listener != null) listener.onRangeChanged(this, value, max, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return true;
        }
    }
}
