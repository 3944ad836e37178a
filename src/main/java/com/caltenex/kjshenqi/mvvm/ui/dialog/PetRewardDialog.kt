/*
 * Shows a centred popup with a pet's preview image and a congratulation line naming it; the
 * confirm button only dismisses it.
 */
package com.caltenex.kjshenqi.mvvm.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.lxj.xpopup.core.CenterPopupView

/**
 * 获得宠物：显示宠物预览和名字
 */
class PetRewardDialog(context: Context) : CenterPopupView(context) {

    /**
     * Must be set before the popup is created, because onCreate reads it once; a null pet leaves
     * the name part of the text empty.
     */
    var pet: PetEntity? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_pet_reward

    override fun onCreate() {
        super.onCreate()
        GlideImageLoader2.loadImage(context, pet?.previewImageUrl, findViewById<ImageView>(R.id.ivPet), false)
        findViewById<TextView>(R.id.tvContent).text = "恭喜获得 ${pet?.name ?: ""}"
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener { dismiss() }
    }
}
