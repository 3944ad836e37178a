// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): the danmaku view, with the
// members the app calls. It holds the added danmakus and their playing state; it draws nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuView extends View {
    private boolean prepared;
    private boolean paused;
    private long currentTime;
    private final List<BaseDanmaku> danmakus = new ArrayList<>();

    public DanmakuView(Context context) { super(context); }
    public DanmakuView(Context context, AttributeSet attrs) { super(context, attrs); }
    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void prepare() { prepared = true; }
    public boolean isPrepared() { return prepared; }
    public boolean isPaused() { return paused; }
    public void resume() { paused = false; }
    public void pause() { paused = true; }
    public void seekTo(Long ms) { currentTime = ms == null ? 0 : ms; }
    public void release() { prepared = false; danmakus.clear(); }
    /**
     * This time only changes on seekTo in this stub, while DanmakuFlameMaster's view advances it
     * as playback runs.
     */
    public long getCurrentTime() { return currentTime; }
    public void addDanmaku(BaseDanmaku item) { danmakus.add(item); invalidate(); }
    public void invalidateDanmaku(BaseDanmaku item, boolean remeasure) { invalidate(); }
    public List<BaseDanmaku> getDanmakus() { return danmakus; }
}
