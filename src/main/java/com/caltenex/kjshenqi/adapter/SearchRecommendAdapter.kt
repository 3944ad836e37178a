/*
 * Binds pet entries to list rows that show the pet's name, a background image shared by every row,
 * the pet's preview image and a rank badge on the first three rows. The background is held once in
 * the adapter and set through setBgImg, and tapping a row's card passes its item to
 * ClickUtils.onPetClick.
 */
package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2

class SearchRecommendAdapter(data: MutableList<PetEntity>) :
    BaseQuickAdapter<PetEntity, BaseViewHolder>(R.layout.item_search_recommend, data) {
    /**
     * Shared by all rows and null until setBgImg runs.
     */
    private var bgImgs: Any? = null


    override fun convert(helper: BaseViewHolder, item: PetEntity) {
        helper.setText(R.id.petName, item.name)
        val ivRank = helper.getView<ImageView>(R.id.ivRank)
        GlideImageLoader2.loadImage(context,bgImgs, helper.getView<ImageView>(R.id.backgroundImage), false)
        GlideImageLoader2.loadImage(context, item.previewImageUrl, helper.getView<ImageView>(R.id.petIcon),false)
        // Position 0 gets home_icon_1, 1 gets home_icon_2 and 2 gets home_icon_3. The else branch
        // clears the badge so a recycled holder from a top row does not carry its icon into a
        // later row.
        when (helper.adapterPosition) {
            0 -> {
                ivRank.setImageResource(R.mipmap.home_icon_1)
            }
            1 -> {
                ivRank.setImageResource(R.mipmap.home_icon_2)
            }
            2 -> {
                ivRank.setImageResource(R.mipmap.home_icon_3)
            }
            else -> {
                ivRank.setImageDrawable(null)
            }
        }
        helper.getView<CardView>(R.id.cardView).setOnClickListener {
            ClickUtils.onPetClick(context, item)

        }
    }



    /**
     * Only rows bound after this call use the new image; rows already shown keep their old
     * background until they are bound again.
     */
    fun setBgImg(img: Any) {
        bgImgs = img
    }
}
