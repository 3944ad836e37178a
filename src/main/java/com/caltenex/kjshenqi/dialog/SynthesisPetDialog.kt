/*
 * Shows the item returned by a successful synthesis, with its name and image, and the close icon
 * dismisses it. onCreate wires the close click before filling the views. The two steps touch
 * different views, so their order does not matter.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.widget.Button
import android.widget.ImageView

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.SepcialFragement2GoodsEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.lxj.xpopup.core.CenterPopupView

/**
 * 合成宠物成功弹窗
 */
class SynthesisPetDialog(context: Context, private val entity: SepcialFragement2GoodsEntity) :
    CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        initOnclick()
        initView()
    }

    private fun initView() {
        // The name goes onto a Button view, so it appears as the button's label.
        findViewById<Button>(R.id.btn_fragment_name).text = entity.name
        GlideImageLoader2.loadImage(context, entity.img, findViewById(R.id.img_pet_pic))
    }

    private fun initOnclick() {
        findViewById<ImageView>(R.id.img_dismiss).setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_synthesis_pet
    }
}
