/*
 * Binds each blind-box pet cell. When collectedCount is above zero, it shows the collected picture
 * and a count; otherwise it shows the uncollected picture and 未收集.
 */
package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.MangHePetEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 盲盒页的精灵格子：收集到的显示已收集图和个数，未收集的显示未收集图
 */
class MangHeItemAdapter(data: ArrayList<MangHePetEntity>) :
    BaseQuickAdapter<MangHePetEntity, BaseViewHolder>(R.layout.item_manghe_pet, data) {

    override fun convert(holder: BaseViewHolder, item: MangHePetEntity) {
        // Zero and negative counts both mean not collected; a count of 3 shows x3.
        val collected = item.collectedCount > 0
        GlideImageLoader2.loadImage(context, if (collected) item.collectedImage else item.notCollectedImage,
            holder.getView<ImageView>(R.id.ivImg))
        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvCount, if (collected) "x${item.collectedCount}" else "未收集")
    }
}
