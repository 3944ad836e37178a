// Stand-in for Bugly's upgrade and hot-patch module (com.tencent.bugly.beta): patches nothing.
package com.tencent.bugly.beta;

import com.tencent.tinker.loader.app.DefaultApplicationLike;

public class Beta {
    public static void installTinker(DefaultApplicationLike applicationLike) {
    }
}
