/*
 * Shows a modal popup built from an optional PopupWindowEntity, with an image loaded from its
 * imgUrl. When the entity's path is "/app/video", a looping video player is set up and started
 * from a play button, and taps on the image are ignored. For any other path, tapping the image
 * closes the dialog and routes through ARouter to that path. The entity's data is converted to a
 * Serializable type chosen by the path and passed along. The overridden dismiss pauses and clears
 * the player before closing, and analytics events are sent on show and on image click.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.BeautifyEntity
import com.caltenex.kjshenqi.entity.HeadCustomEntity
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.entity.PopupWindowEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.google.gson.Gson
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.umeng.analytics.MobclickAgent

import java.io.Serializable

class PopupWindowDialog constructor(private val mContext: Context, private val popupWindowEntity: PopupWindowEntity? = null) :
    Dialog(mContext, R.style.DialogCpa) {

    /**
     * FEATURE_NO_TITLE has to be requested before setContentView, or the window rejects the
     * feature request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_window_dialog_layout)
        LogUtils.e(popupWindowEntity)
        // Touching outside the dialog does not close it, but the back key does, through
        // setCancelable(true).
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        findViewById<View>(R.id.closeBtn).setOnClickListener { dismiss() }
        findViewById<View>(R.id.noticeImg).setOnClickListener {
            onImageClick()
        }
        findViewById<View>(R.id.playBtn).setOnClickListener {
            onPlayBtnClick()
        }
        // Video mode needs an exact path match; a null entity takes the else branch, so the play
        // button stays hidden.
        if (popupWindowEntity?.path == "/app/video") {
            findViewById<ImageView>(R.id.playBtn).visibility = View.VISIBLE
            // Hides the player's own fullscreen, back and title controls and makes it loop, so the
            // popup shows only the bare video.
            findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).fullscreenButton.visibility = View.GONE
            findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).backButton.visibility = View.GONE
            findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).titleTextView.visibility = View.GONE
            findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).isLooping = true
            val url: String = popupWindowEntity.url
            // This only prepares the source; playback starts later, in onPlayBtnClick.
            findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).setUp(url, false, null, "")
        } else {
            findViewById<ImageView>(R.id.playBtn).visibility = View.GONE
        }
        // The image loads in both modes; in video mode it serves as the cover until play is
        // pressed.
        GlideImageLoader2.loadImage(
            mContext,
            popupWindowEntity?.imgUrl,
            findViewById(R.id.noticeImg),
            false,
            0,
            DiskCacheStrategy.DATA,
            false,
            null,
            false
        )
        MobclickAgent.onEvent(mContext, "showPopupWindow")
    }

    /**
     * Both the close button and onImageClick go through here. The lookups are null-safe and the
     * player cleanup sits in a try block, so a failure there still reaches super.dismiss.
     */
    override fun dismiss() {
        try {
            findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)?.onVideoPause()
            findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)?.clearCurrentCache()
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        super.dismiss()
    }

    private fun onPlayBtnClick() {
        // Hides the cover and the play button, then starts playback; nothing in this dialog shows
        // the button again.
        findViewById<ImageView>(R.id.noticeImg).visibility = View.GONE
        findViewById<ImageView>(R.id.playBtn).visibility = View.GONE
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).startPlayLogic()
    }

    @Suppress("UNCHECKED_CAST")
    private fun onImageClick() {
        // In video mode only the play button acts, so image taps return early.
        if (popupWindowEntity?.path == "/app/video") {
            return
        }
        MobclickAgent.onEvent(mContext,"clickPopupWindow")
        // Dismissing first runs the player cleanup before navigation begins.
        dismiss()
        try {
            if (popupWindowEntity != null) {
                // Picks the target class from the route, with unknown routes falling back to
                // PetEntity; e.g. "/app/startDingZhi" gives HeadCustomEntity, and any other
                // unmatched path gives PetEntity.
                val clazz: Class<out Serializable> = when (popupWindowEntity.path) {
                    "/app/beautifyDetail" -> {
                        BeautifyEntity::class.java
                    }

                    "/app/petDetail" -> {
                        PetEntity::class.java
                    }

                    "/app/startDingZhi" -> {
                        HeadCustomEntity::class.java
                    }


                    else -> {
                        PetEntity::class.java
                    }
                }
                var arg: Serializable? = null
                try {
                    val gson = Gson()
                    // A JSON round trip turns the untyped data into the chosen class; if that
                    // throws, arg stays null and navigation still goes ahead with a null entity.
                    arg = gson.fromJson(gson.toJson(popupWindowEntity.data), clazz)
                } catch (e: Exception) {

                }
                // Passes extras under the keys "entity", "url", "isFromARouter" (always true) and
                // "showWallpaper" to whatever screen the path resolves to.
                ARouter.getInstance().build(popupWindowEntity.path).withSerializable("entity", arg)
                    .withString("url", popupWindowEntity.url).withBoolean("isFromARouter", true)
                    .withBoolean("showWallpaper", popupWindowEntity.showWallpaper).navigation()
            }
        } catch (e: Exception) {
            // Routing errors are only logged, and the dialog is already dismissed by this point.
            LogUtils.e(e.message)
        }
    }
}
