package com.caltenex.kjshenqi.dialog

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.spine.SpineAnimateUtils
import com.caltenex.kjshenqi.utils.PetUtils
import com.example.puqing.mypet.MyPetUtil
import com.lxj.xpopup.core.AttachPopupView

/**
 * 关闭宠物: lists the pets of the same kind as [pet] that are on the desktop (spine and
 * interactive pets share one slot, companion pets another); a tap closes that one, then
 * [callback] runs.
 */
class CloseDoublePetDialog(
    context: Context,
    private val pet: PetEntity,
    private val callback: () -> Unit
) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_close_double_pet

    override fun onCreate() {
        super.onCreate()
        val shown = mutableListOf<PetEntity>()
        if (pet.isSpinePet() || pet.type == "interactionAnimal") {
            SpineAnimateUtils.getCurrentPet()?.let { shown.add(it) }
            shown.addAll(MyPetUtil.showingPets())
        } else {
            MyApplication.getShowAnimalUtils()?.showingPets?.let { shown.addAll(it) }
        }
        val list = findViewById<LinearLayout>(R.id.llPets)
        shown.forEach { p ->
            val row = TextView(context)
            row.text = "关闭${p.name}"
            row.setPadding(24, 16, 24, 16)
            row.setTextColor(0xFF333333.toInt())
            row.setOnClickListener {
                PetUtils.closePet(context as Activity, p)
                dismiss()
                callback()
            }
            list.addView(row)
        }
    }
}
