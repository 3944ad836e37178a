/*
 * Fills the pet's name and introduction into the info row, and writes an empty introduction when
 * the pet has none.
 */
package com.caltenex.kjshenqi.view.detail.holder

import android.view.View
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.SimpleHolder
import com.caltenex.kjshenqi.entity.PetMaxDetailInfo

//宠物信息：名字和简介
class DetailInfoHolder(v: View) : SimpleHolder<PetMaxDetailInfo>(v) {
    override fun onBind(data: PetMaxDetailInfo) {
        super.onBind(data)
        // Absent views are skipped.
        findView<TextView>(R.id.tvName)?.text = data.pet.name
        findView<TextView>(R.id.tvDesc)?.text = data.pet.animalIntro ?: ""
    }
}
