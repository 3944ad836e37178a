/*
 * Binds pet entries to card rows that show name, intro, a type line and at most one status or
 * discount badge, with paging through the library's LoadMoreModule. Each bind loads the shared
 * background set via setBgImg and the pet's icon, then derives the type text and badge visibility
 * from the entity's flags and tag. Only returnHomeText responds to taps, passing the item to
 * ClickUtils.onPetClick.
 */
package com.caltenex.kjshenqi.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2

class SearchResultAdapter(data: MutableList<PetEntity>) :
    BaseQuickAdapter<PetEntity, BaseViewHolder>(R.layout.item_pet_card_layout3, data), LoadMoreModule {
    private var bgImgs: Any? = null
    companion object {
        /**
         * Maps discount tag codes to the label put in otherTagText. For example, tag "THREECOUNT"
         * shows "3折", and a tag missing from this map hides otherTag.
         */
        private val otherTagMap = mapOf(
            "ONECOUNT" to "1折",
            "TWOCOUNT" to "2折",
            "THREECOUNT" to "3折",
            "FOURCOUNT" to "4折",
            "FIVECOUNT" to "5折",
            "SIXCOUNT" to "6折",
            "SEVENCOUNT" to "7折",
            "EIGHTCOUNT" to "8折",
            "NINECOUNT" to "9折",
        )
    }

    override fun convert(helper: BaseViewHolder, item: PetEntity) {
        GlideImageLoader2.loadImage(
            context,bgImgs,
            helper.getView<ImageView>(R.id.backgroundImage),
            false,
            0,
            null,
            false
        )
        GlideImageLoader2.loadImage(context,
            item.iconImageUrl,
            helper.getView<ImageView>(R.id.petIconImage)
        )
        // The name fills both petName and petNameText, and a null animalIntro falls back to the
        // placeholder text.
        helper.setText(R.id.petName, item.name)
            .setText(R.id.petNameText, item.name)
            .setText(R.id.introText, item.animalIntro ?: "暂无简介")
        val petTypeText = helper.getView<TextView>(R.id.petTypeText)
        // 根据 isSpinePet 属性设置不同的萌宠类型
        if (item.isSpinePet()) {
            petTypeText.text = "萌宠类型：热门漫宠"
        } else if(item.isInteractionAnimal()){
            petTypeText.text = "萌宠类型：Q萌漫宠"
        }else{
            petTypeText.text = "萌宠类型：特效宠物"
        }
        // 获取各种标签的视图
        val hotTag = helper.getView<View>(R.id.hotTag)
        val newTag = helper.getView<View>(R.id.newTag)
        val vipTag = helper.getView<View>(R.id.vipTag)
        val freeTag = helper.getView<View>(R.id.freeTag)
        val otherTag = helper.getView<View>(R.id.otherTag)

        // 根据标签设置可见性
        hotTag.visibility = if (item.tag == "HOT") View.VISIBLE else View.GONE
        // Each badge is set both visible and gone because holders are recycled. Since tag holds
        // one value, at most one of these four badges, or the discount badge, ends up visible.
        newTag.visibility = if (item.tag == "LATELY") View.VISIBLE else View.GONE
        vipTag.visibility = if (item.tag == "VIP") View.VISIBLE else View.GONE
        freeTag.visibility = if (item.tag == "FREE") View.VISIBLE else View.GONE

        // 处理折扣标签
        if (otherTagMap.containsKey(item.tag)) {
            otherTag.visibility = View.VISIBLE
            val otherTagText = helper.getView<TextView>(R.id.otherTagText)
            otherTagText.text = otherTagMap[item.tag]
        } else {
            otherTag.visibility = View.GONE
        }
        // 设置点击事件
        helper.getView<TextView>(R.id.returnHomeText).setOnClickListener {
            ClickUtils.onPetClick(context,item)
        }
    }

    /**
     * Rows already shown keep their old background until they are bound again.
     */
    fun setBgImg(img: Any) {
        bgImgs = img
    }
}
