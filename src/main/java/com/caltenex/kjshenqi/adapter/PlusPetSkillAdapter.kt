/*
 * Lists a pet's skills, labelling each with the pet's name and a row number.
 */
package com.caltenex.kjshenqi.adapter

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.AnimalAbilities
import com.caltenex.kjshenqi.entity.PetEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 宠物详情页的技能列表（最多4个）
 */
class PlusPetSkillAdapter(private val pet: PetEntity, data: MutableList<AnimalAbilities>) :
    BaseQuickAdapter<AnimalAbilities, BaseViewHolder>(R.layout.item_plus_pet_skill, data) {

    override fun convert(holder: BaseViewHolder, item: AnimalAbilities) {
        // The number is the adapter position plus one, so row 0 shows 技能1.
        holder.setText(R.id.tvSkill, "${pet.name} 技能${holder.adapterPosition + 1}")
    }

    fun destroy() {
        // Clears the adapter's held list in place.
        data.clear()
    }
}
