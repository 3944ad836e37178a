/*
 * A Glide target that, once the pendant bitmap has been decoded, wraps it in a BitmapDrawable
 * built with the activity's resources and sets it as the background of the activity's pendant
 * area.
 */
package com.caltenex.kjshenqi.activity

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.android.synthetic.main.activity_head_pendant.*

/**
 * 把加载好的挂件图片设为挂件区域的背景
 */
class HeadPendantBackgroundTarget(private val activity: HeadPendantActivity) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.rl_head_pendant.background = BitmapDrawable(activity.getContext().resources, resource)
    }
}
