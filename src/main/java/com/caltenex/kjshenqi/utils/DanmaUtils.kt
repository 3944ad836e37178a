package com.caltenex.kjshenqi.utils

import android.content.Context
import master.flame.danmaku.danmaku.model.android.DanmakuContext

/**
 * 弹幕设置
 */
object DanmaUtils {
    fun getDanmakuContext(context: Context): DanmakuContext {
        return DanmakuContext.create()
    }
}
