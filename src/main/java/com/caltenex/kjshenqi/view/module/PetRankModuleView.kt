/*
 * A LinearLayout that inflates the pet ranking layout and fills it from a ModuleEntity. It shows a
 * header image, the current week's date range and the first three rankings, each with its image,
 * name and hot value. setData runs once from init with the constructor argument and can be called
 * again later. If there are fewer than three rankings, only the header and the date are filled,
 * and no click listener is set. Tapping the ranking area logs an analytics event and posts
 * switchRankFragment on the default EventBus.
 */
package com.caltenex.kjshenqi.view.module

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.pageDataEntity.ModuleEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.PetRankDataEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.utils.TimesUtils
import com.umeng.analytics.MobclickAgent

import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.view_pet_rank_module.view.*

import org.greenrobot.eventbus.EventBus

class PetRankModuleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, data: ModuleEntity? = null): LinearLayout(context, attrs, defStyleAttr) {

    private val view = View.inflate(context, R.layout.view_pet_rank_module, this)
    /**
     * Property initializers and init blocks run in source order, so view is already inflated when
     * setData reads its children here.
     */
    init {
        setData(data)
    }

    fun setData(data: ModuleEntity? = null) {
        data?.run {
            val mContext = context
            GlideImageLoader2.loadImage(mContext, func?.image, view.topImageView, isCircle = false, isCenterCrop = false)
            view.tvDate?.text = getDate()

            // At least three entries are needed, and each of the first three is cast to
            // PetRankDataEntity, so any other element type throws ClassCastException.
            if (rankings.isNotEmpty() && rankings.size >= 3){
                GlideImageLoader2.loadImage(mContext, (rankings[0] as PetRankDataEntity).animalRankingVo?.previewImageUrl, view.ivNo1, isCircle = false)
                GlideImageLoader2.loadImage(mContext, (rankings[1] as PetRankDataEntity).animalRankingVo?.previewImageUrl, view.ivNo2, isCircle = false)
                GlideImageLoader2.loadImage(mContext, (rankings[2] as PetRankDataEntity).animalRankingVo?.previewImageUrl, view.ivNo3, isCircle = false)

                view.tvNo1?.text = (rankings[0] as PetRankDataEntity).animalRankingVo?.name
                view.tvNo2?.text = (rankings[1] as PetRankDataEntity).animalRankingVo?.name
                view.tvNo3?.text = (rankings[2] as PetRankDataEntity).animalRankingVo?.name

                // If animalRankingVo is null, the safe call yields null and toString() shows the
                // text "null".
                view.tvNo1Hot?.text = (rankings[0] as PetRankDataEntity).animalRankingVo?.hotVal.toString()
                view.tvNo2Hot?.text = (rankings[1] as PetRankDataEntity).animalRankingVo?.hotVal.toString()
                view.tvNo3Hot?.text = (rankings[2] as PetRankDataEntity).animalRankingVo?.hotVal.toString()

                // The listener is attached only inside the three-ranking branch.
                view.rlRank?.setOnClickListener {
                    MobclickAgent.onEvent(context, "home_enter_rank")
                    EventBus.getDefault().post(MessageEvent.switchRankFragment)
                }
            }
        }
    }

    /**
     * Produces a range shaped like "yyyy.MM.dd-MM.dd" with the year only on the start (getMoneDay)
     * side, formatted with the default locale.
     */
    private fun getDate(): String {
        val format1 = SimpleDateFormat("yyyy.MM.dd")
        val format2 = SimpleDateFormat("MM.dd")
        return StringBuffer("").append(format1.format(TimesUtils.getMoneDay())).append("-").append(format2.format(TimesUtils.getSunDay())).toString()
    }
}
