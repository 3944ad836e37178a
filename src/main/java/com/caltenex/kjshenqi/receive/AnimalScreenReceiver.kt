/*
 * Every broadcast first removes the overlay this receiver added and clears Constant.isShown; only
 * the START_ANIMAL_SCREEN action then builds a new one. The frames from
 * ConfigSetting.cacheAnimalEntityList are decoded into an animation. That animation is added to
 * the window manager as a non-touchable overlay and then started.
 */
package com.caltenex.kjshenqi.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.view.WindowManager
import android.widget.ImageView
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.utils.ConfigSetting
import com.caltenex.kjshenqi.utils.Constant

/**
 * The effects tab's animal screen (PetFragment), registered by MyApplication: START_ANIMAL_SCREEN
 * plays the stored frames (ConfigSetting.cacheAnimalEntityList) looped in an overlay window,
 * replacing one shown; STOP_ANIMAL_SCREEN removes it.
 */
class AnimalScreenReceiver : BroadcastReceiver() {
    private var view: ImageView? = null

    override fun onReceive(context: Context, intent: Intent) {
        // Throws if MyApplication has no animal utils, so that object must exist before any
        // broadcast arrives.
        val utils = MyApplication.getShowAnimalUtils()!!
        // The view is removed only while it is still attached, so one already taken away elsewhere
        // does not make removeView fail.
        view?.let { if (it.parent != null) utils.mWindowManager.removeView(it) }
        view = null
        Constant.isShown = false
        if (intent.action != Constant.START_ANIMAL_SCREEN) return
        val app = MyApplication.context
        val frames = AnimationDrawable()
        for (path in ConfigSetting.cacheAnimalEntityList) {
            // Each path becomes a frame of 100 ms.
            frames.addFrame(BitmapDrawable(app.resources, BitmapFactory.decodeFile(path)), 100)
        }
        val shown = ImageView(app)
        shown.setImageDrawable(frames)
        val params = utils.getPetLaunchParams()
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        utils.mWindowManager.addView(shown, params)
        frames.start()
        view = shown
        Constant.isShown = true
    }
}
