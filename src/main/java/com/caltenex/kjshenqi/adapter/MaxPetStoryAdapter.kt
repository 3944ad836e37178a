/*
 * Lists story chapters on the item_plus_pet_skill layout; each row shows only a chapter number,
 * nothing from its entry.
 */
package com.caltenex.kjshenqi.adapter

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.AnimalStoryList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 宠物详情页的小说章节（DetailStoryHolder）
 */
class MaxPetStoryAdapter(data: MutableList<AnimalStoryList>) :
    BaseQuickAdapter<AnimalStoryList, BaseViewHolder>(R.layout.item_plus_pet_skill, data) {

    override fun convert(holder: BaseViewHolder, item: AnimalStoryList) {
        // The number is the row's adapter position plus one, so row 0 reads 第1章.
        holder.setText(R.id.tvSkill, "第${holder.adapterPosition + 1}章")
    }
}
