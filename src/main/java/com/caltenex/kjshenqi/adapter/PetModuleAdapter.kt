package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Pet cards of a module: the card background is the module's image for the card's place (bgImgs is
 * a comma list, used in turn), then the pet's icon and name.
 */
class PetModuleAdapter(
    layoutResId: Int,
    data: List<PetEntity>?,
    private var bgImgs: String?,
    private var loop: Boolean = false
) : BaseQuickAdapter<PetEntity, BaseViewHolder>(layoutResId, data?.toMutableList()) {

    /** A module's new pets with its card backgrounds (SuperCpPetModuleView, PetModuleView). */
    fun setNewModuleData(pets: List<PetEntity>, bgImgs: String?, loop: Boolean) {
        this.bgImgs = bgImgs
        this.loop = loop
        setList(pets)
    }

    override fun convert(holder: BaseViewHolder, item: PetEntity) {
        val imgs = bgImgs?.split(",")?.filter { it.isNotBlank() }.orEmpty()
        val pos = holder.bindingAdapterPosition - headerLayoutCount
        val bg = when {
            imgs.isEmpty() -> null
            loop -> imgs[Math.floorMod(pos, imgs.size)]
            else -> imgs[Math.min(Math.max(pos, 0), imgs.size - 1)]
        }
        GlideImageLoader2.loadImage(context, bg, holder.getView<ImageView>(R.id.backgroundImage))
        GlideImageLoader2.loadImage(context, item.iconImageUrl, holder.getView<ImageView>(R.id.petIconImage))
        holder.setText(R.id.petName, item.name)
    }
}
