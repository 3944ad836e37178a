// Stand-in for RecordWave (com.czt.mp3recorder, com.shuyu.waveview, com.piterwilson.audio): only
// the calls this app makes. Draws the samples of its recorder or player as bars while started.
package com.shuyu.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.czt.mp3recorder.BaseRecorder;
import java.util.ArrayList;

public class AudioWaveView extends View {
    private final ArrayList<Short> recList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseRecorder baseRecorder;
    private boolean running;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#EA615D"));
    }

    public ArrayList<Short> getRecList() {
        return recList;
    }

    public void setBaseRecorder(BaseRecorder baseRecorder) {
        this.baseRecorder = baseRecorder;
    }

    public void startView() {
        running = true;
        postInvalidateOnAnimation();
    }

    public void stopView() {
        running = false;
        synchronized (recList) {
            recList.clear();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        synchronized (recList) {
            for (int i = 0; i < recList.size(); i++) {
                float h = mid * Math.abs(recList.get(i)) / Short.MAX_VALUE;
                float x = getWidth() * (i + 0.5f) / Math.max(1, recList.size());
                canvas.drawLine(x, mid - h, x, mid + h, paint);
            }
        }
        if (running) postInvalidateOnAnimation();
    }
}
