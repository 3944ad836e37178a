/*
 * Shows skin fragment items in a load-more list with the same row layout logic as the module
 * adapter: name, shared background, item picture, an owned/required count and a red-point badge on
 * the picture. A tap clears the red point stored under "skinFragment", hides the badge, runs
 * onItemClick if set, and then calls ClickUtils.onPetFragmentClick with an extra true flag. Badge
 * visibility is reset on every bind because holders are recycled.
 */
package com.caltenex.kjshenqi.adapter

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.QueryFrageMentItemEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.FragmentUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

/**
 * 碎片列表（皮肤）适配器（BaseQuickAdapter）
 * 负责显示皮肤碎片列表，支持加载更多功能
 */
class PetFragmentSkinAdapter(
    layoutResId: Int,
    private val petList: MutableList<QueryFrageMentItemEntity>?,
    private val backgroundImage: Any?,
    private val showUseCount: Boolean = true
) : BaseQuickAdapter<QueryFrageMentItemEntity, PetFragmentSkinAdapter.SkinFragmentViewHolder>(layoutResId, petList), LoadMoreModule {

    /**
     * Optional tap hook, called before ClickUtils handles the item; when null, a tap still clears
     * the red point and reaches ClickUtils.
     */
    var onItemClick: ((QueryFrageMentItemEntity) -> Unit)? = null

    override fun convert(helper: SkinFragmentViewHolder, item: QueryFrageMentItemEntity) {
        helper.setText(R.id.petNameText, item.name)
        // Every row loads the same backgroundImage given at construction, so it is not taken from
        // the item.
        GlideImageLoader2.loadImage(
            context,
            backgroundImage,
            helper.getViewOrNull<ImageView>(R.id.backgroundImage),
            false
        )
        // 加载宠物图片
        GlideImageLoader2.loadImage(context, item.img, helper.petImage)
        
        // 显示碎片数量
        helper.setText(R.id.extraPowerLabel, "${item.ownerCount}/${item.specialFragment}")

        helper.itemView.setOnClickListener {
            // Uses the skin key, where the module adapter clears the animal key.
            FragmentUtils.clearRedPoint("skinFragment", context)
            helper.badge?.hide(true)
            onItemClick?.invoke(item)
            // The trailing true is the only difference from the module adapter's call with the
            // same item and type string.
            ClickUtils.onPetFragmentClick(context, item, "specialFragment", true)
        }
        if (item.redPoint == true) {
            helper.badge?.setBadgeText("")
        } else {
            // Null and false both hide the badge, since a recycled holder may still show it from
            // an earlier item.
            helper.badge?.hide(true)
        }
    }

    /**
     * Creates the badge once per holder, bound to the top-end corner of the picture view found
     * here.
     */
    class SkinFragmentViewHolder(view: View) : BaseViewHolder(view) {
        var petImage: ImageView? = view.findViewById(R.id.petImage)
        var badge: Badge? = QBadgeView(view.context)
            .bindTarget(petImage)
            .setShowShadow(false)
            .setBadgeGravity(Gravity.END or Gravity.TOP)
            .setBadgeTextSize(6f, true)
    }
}
