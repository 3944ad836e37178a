// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): the danmaku settings.
package master.flame.danmaku.danmaku.model.android;

public class DanmakuContext {
    public static DanmakuContext create() { return new DanmakuContext(); }
}
