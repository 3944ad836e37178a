/*
 * Shows exchangeable pet fragments in a layout the caller supplies. Each row gets the item's name,
 * its universalFragment text, its own icon and one background image that every row shares. Taps go
 * through the base adapter's item click listener, which is registered in init. The optional
 * onItemClick callback runs first, and then ClickUtils.onPetFragmentClick runs with the tag
 * universalFragment. LoadMoreModule lets the owning screen add paging.
 */
package com.caltenex.kjshenqi.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.QueryFrageMentItemEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2

class ExChangePetFragmentModuleAdapter(
    layout: Int,
    private val petList: MutableList<QueryFrageMentItemEntity>?,
    private val backgroundImage: Any?,
    private val showUseCount: Boolean = true
):BaseQuickAdapter<QueryFrageMentItemEntity,BaseViewHolder>(layout, petList),
    LoadMoreModule{
    /**
     * The owning screen sets this callback. It is null by default, and then only the ClickUtils
     * handling runs on a tap.
     */
    var onItemClick: ((QueryFrageMentItemEntity) -> Unit)? = null
    init {
        this.setOnItemClickListener { _, _, i ->
            getItem(i)?.let {
                onItemClick?.invoke(it)
                ClickUtils.onPetFragmentClick(context, it, "universalFragment")
            }
        }
    }
    override fun convert(helper: BaseViewHolder, item: QueryFrageMentItemEntity) {
        helper.setText(R.id.petNameText,item.name)
        GlideImageLoader2.loadImage(
            context,
            backgroundImage,
            helper.getViewOrNull(R.id.backgroundImage),
            isCircle = false
        )
        GlideImageLoader2.loadImage(
            context,
            item.img,
            helper.getViewOrNull(R.id.petIconImage)
        )
        helper.setText(R.id.tvDesc2,item.universalFragment)
    }
}
