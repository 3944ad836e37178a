/*
 * Lays out face previews in item_face_list rows. Each row gets a preview image and an optional
 * overlay from the item's tag. Tapping a preview opens PetHeaderDetailActivity with the row's
 * adapter position and the adapter's whole data list. LoadMoreModule lets the owner add more
 * pages.
 */
package com.caltenex.kjshenqi.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.PetHeaderDetailActivity
import com.caltenex.kjshenqi.entity.ImageAboutList
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2

class FaceListAdapter(data: MutableList<ImageAboutList>) : BaseQuickAdapter<ImageAboutList,BaseViewHolder>(R.layout.item_face_list,data),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: ImageAboutList) {
        val previewImage = helper.getView<ImageView>(R.id.previewImage)
        val headerNav = helper.getView<ImageView>(R.id.headerNav)

        // The preview load is issued for every row without conditions, so a recycled view always
        // gets the new row's image request.
        GlideImageLoader2.loadImage(context,item.preview,previewImage,false,8,null,true,null,true)
        // A null or empty tag skips the load, so headerNav is cleared in that case.
        if (item.tag.isNullOrEmpty().not()){
            GlideImageLoader2.loadImage(context,item.tag,headerNav)
        } else {
            Glide.with(context).clear(headerNav)
        }
        // The listener is set again on every bind, so it always holds this holder and the
        // adapter's current data list.
        previewImage.setOnClickListener {
            // The activity starts only when ClickUtils.isDoubleClick() returns false.
            if (!ClickUtils.isDoubleClick())PetHeaderDetailActivity.startActivity(
                context,helper.adapterPosition,data
            )
        }
    }
}
