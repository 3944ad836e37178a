/*
 * Shows the pet that came out of a box: its collected image, and its name drawn in the pet's own
 * color when one is given.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.MangHePetEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.lxj.xpopup.core.CenterPopupView

/**
 * 打开盲盒的结果：开到的精灵
 */
class OpenMangHeDialog(context: Context, private val pet: MangHePetEntity) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_open_manghe

    override fun onCreate() {
        super.onCreate()
        GlideImageLoader2.loadImage(context, pet.collectedImage, findViewById<ImageView>(R.id.ivImg))
        findViewById<TextView>(R.id.tvName).apply {
            text = pet.name
            try {
                // Color.parseColor throws IllegalArgumentException for text it cannot read, e.g.
                // "red2". The catch keeps the layout's default color, as a null or empty value
                // does.
                if (!pet.petNameTextColor.isNullOrEmpty()) setTextColor(Color.parseColor(pet.petNameTextColor))
            } catch (e: IllegalArgumentException) {
            }
        }
        findViewById<View>(R.id.tvConfirm).setOnClickListener { dismiss() }
    }
}
