/*
 * Shows each NatalAnimalEntity as its name plus an image loaded with Glide. The image comes from
 * the preview URL when one is present and from the item's imageInt otherwise.
 */
package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.NatalAnimalEntity

class PersonalCenterMyPetsAdapter(data: MutableList<NatalAnimalEntity>) :
    BaseQuickAdapter<NatalAnimalEntity, BaseViewHolder>(R.layout.item_personal_my_pet, data) {

    override fun convert(holder: BaseViewHolder, item: NatalAnimalEntity) {
        val view = holder.getView<ImageView>(R.id.iv_my_pet)
        holder.getView<TextView>(R.id.tv_my_pet).text = item.name

        Glide.with(context).load(item.preview).into(view)
        // 没有预览图时使用本地资源图
        if (item.preview.isNullOrEmpty()) {
            // Null and empty preview are handled the same way, so either falls back to imageInt.
            Glide.with(context).load(item.imageInt).into(view)
        } else {
            Glide.with(context).load(item.preview).into(view)
        }
    }
}
