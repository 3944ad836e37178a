// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): one danmaku item.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public Object obj;
    public boolean isGuest;
    public int userHash;
    public int textColor;
    public int borderColor;
    public long time;
}
