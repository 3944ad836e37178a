/*
 * Binds fragment items into a load-more list: each row shows the item's name, one shared
 * background image, the item's picture and an owned/required count, with a badge on the picture
 * that follows the item's red-point flag. Tapping a row clears the stored red point under the
 * "animalFragment" key, hides the badge, calls the optional onItemClick callback, then hands the
 * item to ClickUtils.onPetFragmentClick. Each view holder builds its badge once, so convert only
 * shows or hides it for each item.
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
 * 碎片列表适配器（BaseQuickAdapter）
 * 负责显示碎片列表，支持加载更多功能
 */
class PetFragmentModuleAdapter(
    layoutResId: Int,
    private val petList: MutableList<QueryFrageMentItemEntity>?,
    private val backgroundImage: Any?,
    private val showUseCount: Boolean = true
) : BaseQuickAdapter<QueryFrageMentItemEntity, PetFragmentModuleAdapter.PetFragmentViewHolder>(layoutResId, petList), LoadMoreModule {

    /**
     * 点击事件回调
     */
    var onItemClick: ((QueryFrageMentItemEntity) -> Unit)? = null

    /**
     * Runs on every bind, including recycled holders, so both badge branches set state and the
     * click listener is replaced so it captures the current item.
     */
    override fun convert(helper: PetFragmentViewHolder, item: QueryFrageMentItemEntity) {
        // 设置宠物名称
        helper.setText(R.id.petNameText, item.name)
        // 加载背景图片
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

        // 设置点击事件
        helper.itemView.setOnClickListener {
            // 清除红点
            FragmentUtils.clearRedPoint("animalFragment", context)
            // Hidden at once so the row drops its marker without the list being rebound.
            helper.badge?.hide(true)
            onItemClick?.invoke(item)
            // Runs after the callback, so a listener sees the item before ClickUtils acts on the
            // tap.
            ClickUtils.onPetFragmentClick(context, item, "specialFragment")
        }
        
        // 设置红点
        if (item.redPoint == true) {
            helper.badge?.setBadgeText("")
        } else {
            // Both null and false land here, because only an exact true picks the branch above.
            helper.badge?.hide(true)
        }
    }

    /**
     * ViewHolder
     */
    class PetFragmentViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Looked up once per holder; the badge below is bound to whatever this lookup returns.
         */
        var petImage: ImageView? = view.findViewById(R.id.petImage)
        /**
         * Built once per holder and reused across binds, anchored to the top-end corner of the
         * picture with no shadow.
         */
        var badge: Badge? = QBadgeView(view.context)
            .bindTarget(petImage)
            .setShowShadow(false)
            .setBadgeGravity(Gravity.END or Gravity.TOP)
            .setBadgeTextSize(6f, true)
    }
}
