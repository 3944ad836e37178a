/*
 * Binds ChatModuleEntity rows of ten item types, with codes 0 to 9, each mapped to its own layout.
 * Content types delegate to a dedicated module view. The two ad types fill in a cover and title
 * and then hand the row to the Tencent ad SDK through tencentEntity. Before dispatching, each bind
 * records the row's adapter position on the item, and every row's click goes to
 * ClickUtils.onPetChatClick. The adapter starts empty and pages with LoadMoreModule.
 */
package com.caltenex.kjshenqi.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.pageDataEntity.ChatModuleEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.view.chatmodule.BigImgModuleView
import com.caltenex.kjshenqi.view.chatmodule.RankModuleView
import com.caltenex.kjshenqi.view.chatmodule.SingleRecommendModuleView
import com.caltenex.kjshenqi.view.chatmodule.TextImgModuleView
import com.caltenex.kjshenqi.view.chatmodule.ThirdImgModuleView
import com.caltenex.kjshenqi.view.chatmodule.ThirdRecommendModuleView
import com.caltenex.kjshenqi.view.chatmodule.ViedoModuleView
import com.caltenex.kjshenqi.view.module.ImageModuleView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer

class PetChatModuleAdapter :
    BaseMultiItemQuickAdapter<ChatModuleEntity, BaseViewHolder>(arrayListOf()), LoadMoreModule {

    /**
     * The two ad type codes are public, unlike the rest, so code outside this class can refer to
     * them.
     */
    companion object {
        /**
         * 普通视频类型
         */
        private const val TypeVideoModule = 0

        /**
         * 两大一小
         */
        private const val TypeThirdImageModule = 1

        /**
         * 左文右图
         */
        private const val TypeTextImgModule = 2

        /**
         * 整图
         */
        private const val TypeBigImgModule = 3

        /**
         * 一行三张
         */
        private const val TypeSingleRecommendModule = 4

        /**
         * 一大两小
         */
        private const val TypeThirdRecommendModule = 5

        /**
         * 排行
         */
        private const val TypeRankModule = 6


        /**
         * 运营图
         */
        private const val TypeOperationModule = 7

        /**
         * 左文右图广告
         */
        const val TypeLRAdModule = 8
        /**
         * 上文下图广告
         */
        const val TypeTBAdModule = 9
    }

    init {
        addItemType(TypeVideoModule, R.layout.item_pet_chat_video_module)
        addItemType(TypeThirdImageModule, R.layout.item_pet_chat_third_img_module)
        addItemType(TypeTextImgModule, R.layout.item_pet_chat_text_img_module)
        addItemType(TypeBigImgModule, R.layout.item_pet_chat_big_img_module)
        addItemType(TypeThirdRecommendModule, R.layout.item_pet_chat_third_recommend_module)
        addItemType(TypeSingleRecommendModule, R.layout.item_pet_chat_recommend_module)
        addItemType(TypeRankModule, R.layout.item_pet_chat_rank_module)
        // The operation type reuses the image module layout, so convert finds its view by
        // R.id.imageModule instead of R.id.moduleView.
        addItemType(TypeOperationModule, R.layout.item_fragment_image_module)
        addItemType(TypeLRAdModule, R.layout.ad_toutiao_ltext_rimg)
        addItemType(TypeTBAdModule, R.layout.ad_toutiao_ttext_bimg)
    }

    override fun convert(helper: BaseViewHolder, item: ChatModuleEntity) {
        // Written on every bind, so the item holds the position from its latest bind even after
        // rows above it are inserted or removed.
        item.position = helper.adapterPosition
        when (helper.itemViewType) {
            TypeVideoModule -> {
                val moduleView = helper.getView<ViedoModuleView>(R.id.moduleView)
                moduleView.setData(item)
            }
            TypeThirdImageModule -> {
                val moduleView = helper.getView<ThirdImgModuleView>(R.id.moduleView)
                moduleView.setData(item)
            }
            TypeTextImgModule -> {
                val moduleView = helper.getView<TextImgModuleView>(R.id.moduleView)
                moduleView.setData(item)
            }
            TypeBigImgModule -> {
                val moduleView = helper.getView<BigImgModuleView>(R.id.moduleView)
                moduleView.setData(item)
            }
            TypeSingleRecommendModule -> {
                val moduleView = helper.getView<SingleRecommendModuleView>(R.id.moduleView)
                moduleView.setData(item)
            }
            TypeThirdRecommendModule -> {
                val moduleView = helper.getView<ThirdRecommendModuleView>(R.id.moduleView)
                moduleView.setData(item)
            }
            TypeRankModule -> {
                val moduleView = helper.getView<RankModuleView>(R.id.moduleView)
                moduleView.setData(item)
            }
            TypeOperationModule -> {
                val moduleView = helper.getView<ImageModuleView>(R.id.imageModule)
                // Only the item's business field is passed, not the whole entity.
                moduleView.setData(item.business)
            }
            TypeLRAdModule->{
                // The ad rows fill the cover and title themselves. If tencentEntity is null, the
                // row still shows them but is not registered with the ad SDK.
                GlideImageLoader2.loadImage(context,item.coverUrls,helper.getView<ImageView>(R.id.iv_listitem_image))
                helper.setText(R.id.tv_desc,item.title)
                // The cover image and description are passed as the clickable views inside the
                // NativeAdContainer.
                item.tencentEntity?.bindAdToView(context,helper.getView<NativeAdContainer>(R.id.native_ad_container),null,
                    arrayListOf<View>(helper.getView(R.id.iv_listitem_image),helper.getView(R.id.tv_desc)))
            }
            TypeTBAdModule->{
                GlideImageLoader2.loadImage(context,item.coverUrls,helper.getView<ImageView>(R.id.imgPoster))
                helper.setText(R.id.tv_desc,item.title)
                item.tencentEntity?.bindAdToView(context,helper.getView<NativeAdContainer>(R.id.native_ad_container),null,
                    arrayListOf<View>(helper.getView(R.id.imgPoster),helper.getView(R.id.tv_desc)))
            }

            else -> {
                // Any other type code is drawn as a text-and-image module.
                val moduleView = helper.getView<TextImgModuleView>(R.id.moduleView)
                moduleView.setData(item)
            }
        }
        // Set after the type-specific binding and replaced on every bind, so the listener always
        // captures the current item; ad rows also get it.
        helper.itemView.setOnClickListener {
            ClickUtils.onPetChatClick(context, item)
        }
    }
}
