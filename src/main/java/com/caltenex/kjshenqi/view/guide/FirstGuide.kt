/*
 * Plays a full-screen intro video from the app's raw resources until the user skips it or it
 * reaches its end. Both of those paths save a flag, so shouldShowThisGuide reports false from then
 * on. onCreate wires the skip and volume buttons, schedules the skip button to appear after a
 * configured delay, and starts the video. The prepared listener stores the MediaPlayer that the
 * volume button later adjusts. Every dismissal runs the optional callback.
 */
package com.caltenex.kjshenqi.view.guide

import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.VideoView

import com.blankj.utilcode.util.ResourceUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.lxj.xpopup.animator.PopupAnimator
import com.umeng.analytics.MobclickAgent

class FirstGuide(private val activity: BaseActivity, private val callback: (() -> Unit)? = null) :
    BaseGuide(activity) {

    companion object {
        private val key = "FirstGuide"

        /**
         * Defaults to true when the key has never been saved, so the guide shows until skip or
         * completion writes false.
         */
        fun shouldShowThisGuide(): Boolean {
            return ConfigUtil.getBoolean(key, true)
        }

        private fun saveNotShowThisGuide() {
            ConfigUtil.saveBoolean(key, false)
        }
    }

    override fun getImplLayoutId() = R.layout.guide_first

    override fun getPopupAnimator(): PopupAnimator? {
        return null
    }

    /**
     * Null until the video is prepared. A volume toggle before then only flips isSound and the
     * icon, and the prepared listener applies that state when playback starts.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var isFirstTimePlayVideo = true

    // 声音默认开启
    private var isSound = true

    override fun onCreate() {
        super.onCreate()
        // Skipping stops playback and counts as having seen the guide, the same as watching to the
        // end.
        findViewById<ImageView>(R.id.skipBtn)?.setOnClickListener {
            MobclickAgent.onEvent(activity, "guide_first_skip")
            saveNotShowThisGuide()
            findViewById<VideoView>(R.id.videoView)?.stopPlayback()
            dismiss()
        }
        findViewById<ImageView>(R.id.volumeBtn)?.setOnClickListener {
            isSound = !isSound
            if (isSound) {
                findViewById<ImageView>(R.id.volumeBtn)
                    .setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_sy1))
                mediaPlayer?.setVolume(1.0f, 1.0f)
            } else {
                findViewById<ImageView>(R.id.volumeBtn)
                    .setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_sy2))
                mediaPlayer?.setVolume(0.0f, 0.0f)
            }
            // The event name ends in the new state, e.g. guide_first_volume_setting_false after
            // muting.
            MobclickAgent.onEvent(activity, "guide_first_volume_setting_${isSound}")
        }

        @Suppress("DEPRECATION") val handler = Handler()
        // The skip button stays hidden until guideVideoDuring seconds have passed; a value of 5
        // gives a 5000 ms delay.
        handler.postDelayed({
            findViewById<ImageView>(R.id.skipBtn)?.visibility = View.VISIBLE
        }, ConfigUtil.configData.guideVideoDuring * 1_000L)

        MobclickAgent.onEvent(activity, "guide_first_show")
        initVideoView()
    }

    private fun initVideoView() {
        val videoUrlList = listOf(
            "android.resource://" + activity.packageName + "/" + R.raw.guide_video
        )
        findViewById<VideoView>(R.id.videoView)?.setVideoURI(Uri.parse(videoUrlList[0]))
        // Sets the icon and volume from isSound here, which covers a toggle made while the video
        // was still loading.
        findViewById<VideoView>(R.id.videoView)?.setOnPreparedListener { mp ->
            findViewById<ImageView>(R.id.volumeBtn)
                .setImageDrawable(ResourceUtils.getDrawable(if (isSound) R.drawable.icon_sy1 else R.drawable.icon_sy2))
            mediaPlayer = mp
            val volume = if (isSound) 1.0f else 0.0f
            mp.setVolume(volume, volume)
            mp.start()
            if (isFirstTimePlayVideo) {
                isFirstTimePlayVideo = false
            }
        }
        findViewById<VideoView>(R.id.videoView).setOnCompletionListener {
            MobclickAgent.onEvent(activity, "guide_first_complete")
            findViewById<VideoView>(R.id.videoView).stopPlayback()
            saveNotShowThisGuide()
            dismiss()
        }
    }

    /**
     * The callback runs before the base dismissal, whichever button or event caused the dismiss.
     */
    override fun onDismiss() {
        callback?.invoke()
        super.onDismiss()
    }

    /**
     * Stops the video when the popup leaves the window, including removal that bypasses the skip
     * and completion handlers.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewById<VideoView>(R.id.videoView)?.stopPlayback()
    }

}
