/*
 * Loads five short sound effects into one SoundPool and plays them on demand while the sound
 * setting is on. Loading starts on first access of the object and uses the application context, so
 * MyApplication.context must be set by then.
 */
package com.caltenex.kjshenqi.cat.util

import android.media.AudioManager
import android.media.SoundPool
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.utils.ConfigUtil

object SoundUtil {
    /**
     * At most two sounds play at once on the music stream.
     */
    private val soundPool = SoundPool(2, AudioManager.STREAM_MUSIC, 0)
    private val clickSoundId1 = soundPool.load(MyApplication.context, R.raw.click1, 1)
    private val clickSoundId2 = soundPool.load(MyApplication.context, R.raw.click2, 1)
    private val clickSoundId3 = soundPool.load(MyApplication.context, R.raw.click3, 1)
    private val clickSoundId4 = soundPool.load(MyApplication.context, R.raw.click4, 1)
    private val openChestSoundId = soundPool.load(MyApplication.context, R.raw.open_chest, 1)

    fun playClick1() {
        if (ConfigUtil.soundOn)
            // The setting is checked on every call, so toggling soundOn takes effect at once; a
            // play made before loading finishes gives no sound.
            soundPool.play(clickSoundId1, 1f, 1f, 0, 0, 1f)
    }

    fun playClick2() {
        if (ConfigUtil.soundOn)
            soundPool.play(clickSoundId2, 1f, 1f, 0, 0, 1f)
    }

    fun playClick3() {
        if (ConfigUtil.soundOn)
            soundPool.play(clickSoundId3, 1f, 1f, 0, 0, 1f)
    }

    fun playClick4() {
        if (ConfigUtil.soundOn)
            soundPool.play(clickSoundId4, 1f, 1f, 0, 0, 1f)
    }

    fun playOpenChestSound() {
        if (ConfigUtil.soundOn)
            soundPool.play(openChestSoundId, 1f, 1f, 0, 0, 1f)
    }
}
