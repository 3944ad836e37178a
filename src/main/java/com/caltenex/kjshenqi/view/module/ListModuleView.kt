/*
 * A horizontal module view that loads the module's top image and fills a horizontal RecyclerView
 * with one of three adapters, chosen by a type code. The constructor passes its data to setData
 * with the default skin type, so the other types need a later setData call. The gift type also
 * shows the limit card and starts a one-second countdown to the module's end time. The timer and
 * the gift adapter are kept in fields so that startTimer can cancel an old countdown and switch
 * the adapter's canBuy flag, and stopTimer cancels it.
 */
package com.caltenex.kjshenqi.view.module

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.LimitGiftAdapter
import com.caltenex.kjshenqi.adapter.MaxPetWallpaperAdapter
import com.caltenex.kjshenqi.adapter.RecommendPetSkinAdapter
import com.caltenex.kjshenqi.entity.pageDataEntity.ModuleEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.TimesUtils
import kotlinx.android.synthetic.main.view_pet_recommend_module.view.*

/**
 * 横版展示模块
 */
class ListModuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, data: ModuleEntity? = null
) : LinearLayout(context, attrs, defStyleAttr) {
    private val view = inflate(context, R.layout.view_pet_recommend_module, this)
    private var timer: CountDownTimer? = null
    // Remaining milliseconds until the end time, refreshed on each tick.
    private var longTimer: Long = 0
    private var limitAdapter: LimitGiftAdapter? = null

    init {
        setData(data)
    }

    companion object {
        const val TYPE_GIFT = 213
        const val TYPE_WALLPAPER = 214
        const val TYPE_SKIN = 215
    }

    // Null data leaves the view unchanged. A type outside the three constants still loads the
    // image and sets the layout manager, but attaches no adapter.
    fun setData(data: ModuleEntity? = null, type: Int = TYPE_SKIN) {
        if (data != null) {
            GlideImageLoader2.loadImage(context, data.func?.image, view.topImageView)
            view.rvContent?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            when (type) {
                TYPE_SKIN -> {
                    view.rvContent?.adapter = RecommendPetSkinAdapter(data.func?.bgImgs, data.pets)
                }
                TYPE_WALLPAPER -> {
                    view.rvContent?.adapter = MaxPetWallpaperAdapter(data.papers, true)
                }
                TYPE_GIFT -> {
                    view.cvLimit?.visibility = View.VISIBLE
                    limitAdapter = LimitGiftAdapter(data.salePacks)
                    view.rvContent?.adapter = limitAdapter
                    startTimer(data)
                }
            }
        }
    }

    fun startTimer(data: ModuleEntity? = null) {
        // Cancels any earlier countdown so that repeated calls never leave two timers writing the
        // same text.
        stopTimer()
        if (data != null) {
            longTimer = data.endTime - System.currentTimeMillis()
            // Under one second left marks the card as ended at half opacity, disables buying and
            // starts no timer. For example, an end time 500 ms ahead, or one already past, which
            // gives a negative value.
            if (longTimer < 1000) {
                view.cvLimit?.alpha = 0.5f
                view.tvLimit?.text = "活动结束"
                limitAdapter?.canBuy = false
                return
            } else {
                view.cvLimit?.alpha = 1f
                limitAdapter?.canBuy = true
            }
            // Ticks every 1000 ms; 3,600,000 ms remaining gives about 3600 ticks before onFinish.
            timer = object : CountDownTimer(longTimer, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    longTimer = millisUntilFinished
                    view.cvLimit.tvLimit?.text = TimesUtils.getCountdownText(longTimer)
                }

                // Reaches the same ended state as the under-one-second branch.
                override fun onFinish() {
                    LogUtils.e("onFinish")
                    view.cvLimit?.alpha = 0.5f
                    view.tvLimit?.text = "活动结束"
                    limitAdapter?.canBuy = false
                }

            }
            timer?.start()
        }
    }

    fun stopTimer() {
        timer?.cancel()
    }
}
