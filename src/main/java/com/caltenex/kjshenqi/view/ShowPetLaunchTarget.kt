/*
 * When Glide delivers the pet image, this scales it to 200 by 200, hands it to the shared launch
 * view with an error image and the target point, attaches a close listener that restores the pet,
 * adds the view to the window and closes the pet. Its fields are internal so
 * PetLaunchCloseListener can reach them.
 */
package com.caltenex.kjshenqi.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ResourceUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.utils.PetUtils

internal class ShowPetLaunchTarget(internal val utils: ShowAnimalUtils, internal val point: Point, internal val context: Context, internal val pet: PetEntity) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = ImageUtils.compressByScale(resource, 200, 200)
        utils.petLaunchView?.setBitmap(bitmap, bitmap, ConvertUtils.drawable2Bitmap(ResourceUtils.getDrawable(R.drawable.error_img)))
        utils.petLaunchView?.setPoint(point)
        utils.petLaunchView?.setOnCloseListener(PetLaunchCloseListener(this))
        utils.mWindowManager.addView(utils.petLaunchView, utils.getPetLaunchParams())
        PetUtils.closePet(context,pet)
    }
}
