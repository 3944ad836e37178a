/*
 * Context helpers for long and short toasts, plus a lazily built shared SoundPool that plays
 * effects by sound ID.
 */
package com.caltenex.kjshenqi.mvvm.extensions

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.widget.Toast
import com.caltenex.kjshenqi.R

fun Context.toastLong(content: String) {
    Toast.makeText(this, content, Toast.LENGTH_LONG).show()
}

fun Context.toastShort(content: String) {
    Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
}

/**
 * Shared by every caller at file level; it is created once and never released here.
 */
private var soundPool: SoundPool? = null
fun Context.playSound(soundType: Int) {
    // Below Lollipop nothing plays, because SoundPool.Builder needs API 21.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        if (soundPool == null) {
            val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            soundPool = SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(5).build()
            // Loading is asynchronous, so the first play right after creating the pool may be
            // silent.
            soundPool?.load(this, R.raw.start_red_envelope, 1)
            soundPool?.load(this, R.raw.debris, 1)
            soundPool?.load(this, R.raw.red_envelope, 1)
            soundPool?.load(this, R.raw.cursor, 1)
            soundPool?.load(this, R.raw.obtain, 1)
        }
        // soundType must be an ID returned by load; plays at full volume, normal rate, no looping.
        soundPool?.play(soundType, 1f, 1f, 0, 0, 1.0f)
    }
}
