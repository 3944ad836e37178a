/*
 * Creates a danmaku context and adds one right-to-left scrolling comment to a view at its current
 * playback time, so it appears at once.
 */
package com.caltenex.kjshenqi.utils

import android.content.Context
import android.graphics.Color
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * 弹幕设置
 */
object DanmaUtils {
    fun getDanmakuContext(context: Context): DanmakuContext {
        return DanmakuContext.create()
    }

    // ---- social (DanmuSendDialog): a sent danmaku shows at once, the user's own one framed
    fun addDanmaku(danmakuContext: DanmakuContext, danmakuView: DanmakuView, text: String, color: String, isSelf: Boolean) {
        val danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        danmaku.text = text
        danmaku.textColor = Color.parseColor(color)
        // A white border marks the user's own comment; 0 is a fully transparent color, so other
        // comments get no visible frame.
        danmaku.borderColor = if (isSelf) Color.WHITE else 0
        danmaku.time = danmakuView.currentTime
        danmakuView.addDanmaku(danmaku)
    }
}
