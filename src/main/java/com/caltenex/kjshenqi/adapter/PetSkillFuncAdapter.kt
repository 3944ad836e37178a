/*
 * Lists a pet's skills; tapping one stores its position in the pet as the skill to show, then runs
 * onChosen.
 */
package com.caltenex.kjshenqi.adapter

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.AnimalAbilities
import com.caltenex.kjshenqi.entity.PetEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 桌面宠物功能框的技能列表：点一个技能即选它显示，然后关闭对话框
 */
class PetSkillFuncAdapter(
    private val pet: PetEntity,
    data: MutableList<AnimalAbilities>,
    private val onChosen: () -> Unit
) : BaseQuickAdapter<AnimalAbilities, BaseViewHolder>(R.layout.item_plus_pet_skill, data) {

    init {
        // The click position is the index into the skill list and is written straight into the pet
        // entity.
        setOnItemClickListener { _, _, position ->
            pet.animalAbilityShownPos = position
            onChosen()
        }
    }

    override fun convert(holder: BaseViewHolder, item: AnimalAbilities) {
        // Rows read the pet's name and position plus one, so the third row is skill 3.
        holder.setText(R.id.tvSkill, "${pet.name} 技能${holder.adapterPosition + 1}")
    }
}
