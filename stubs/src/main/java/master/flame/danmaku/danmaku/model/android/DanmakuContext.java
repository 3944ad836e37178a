// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): the danmaku settings.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public static DanmakuContext create() { return new DanmakuContext(); }
}
