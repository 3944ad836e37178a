/*
 * A card with rounded corners and a shadow that shows a header image and pets in a horizontally
 * paged 2×2 grid, with snapping and a row of dot indicators below it. PagerGridLayoutManager
 * reports back through PageListener: a change in page count rebuilds the dots, and a page
 * selection swaps their drawables. setData replaces the adapter's data and the header image. A tap
 * on the header passes whatever func moduleData holds at that moment to ClickUtils.
 */
package com.caltenex.kjshenqi.view.module

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.PetModuleAdapter
import com.caltenex.kjshenqi.entity.pageDataEntity.ModuleEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.gcssloop.widget.PagerGridLayoutManager
import com.gcssloop.widget.PagerGridSnapHelper

import kotlinx.android.synthetic.main.view_super_cp_pet_module.view.*

import skin.support.widget.SkinCompatCardView

class SuperCpPetModuleView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, private var moduleData: ModuleEntity? =null): SkinCompatCardView(mContext, attrs, defStyleAttr),
    PagerGridLayoutManager.PageListener {

    private val view: View = View.inflate(mContext, R.layout.view_super_cp_pet_module, this)
    /**
     * Built from the constructor's moduleData. This initializer runs before init, which attaches
     * the adapter, and setData later replaces its contents.
     */
    private val petAdapter = PetModuleAdapter(R.layout.item_super_cp, moduleData?.pets, moduleData?.func?.bgImgs)

    /**
     * 4dp in pixels, used both as each dot's width and height and as its start and end margin.
     */
    private val indicatorSize = ConvertUtils.dp2px(4f)
    fun setData(data: ModuleEntity? = null) {
        data?.run {
            this@SuperCpPetModuleView.moduleData = data
            // moduleData was just set to the non-null receiver, so the !! reads back that same
            // value.
            petAdapter.setNewModuleData(this@SuperCpPetModuleView.moduleData!!.pets, this@SuperCpPetModuleView.moduleData!!.func?.bgImgs, true)
            GlideImageLoader2.loadImage(mContext, this@SuperCpPetModuleView.moduleData!!.func?.image, topImageView, isCircle = false, isCenterCrop = false)
        }
    }


    init {
        radius = ConvertUtils.dp2px(8f).toFloat()//设置圆角半径
        cardElevation = ConvertUtils.dp2px(10f).toFloat()//设置阴影大小
        // Two rows by two columns gives four items per page, so 9 pets make 3 pages. This view is
        // registered as the listener that receives page count and selection changes.
        view.recyclerView.layoutManager = PagerGridLayoutManager(2,2, PagerGridLayoutManager.HORIZONTAL).apply { setPageListener(this@SuperCpPetModuleView) }
        PagerGridSnapHelper().attachToRecyclerView(view.recyclerView)
        view.recyclerView.adapter = petAdapter
        GlideImageLoader2.loadImage(mContext,moduleData?.func?.image, topImageView, isCircle = false, isCenterCrop = false)
        // moduleData is read at click time, so the tap uses the most recent setData value.
        view.topLayout.setOnClickListener {
            ClickUtils.onFunClick(context, this@SuperCpPetModuleView.moduleData?.func)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Asks the indicator row to lay out again on every draw of the card.
        indicatorLayout.requestLayout()
    }


    /**
     * 初始化指示器
     */
    private fun initPageIndicator(pageSize: Int) {
        // Removes the old dots without requesting a layout; the requestLayout after the loop
        // covers that.
        indicatorLayout.removeAllViewsInLayout()
        indicatorLayout.orientation = LinearLayout.HORIZONTAL
        //创建指示器
        for (i in 0 until pageSize) {
            val view = View(context)
            val params = LinearLayout.LayoutParams(indicatorSize, indicatorSize)
            params.marginEnd = indicatorSize
            params.marginStart = indicatorSize
            view.layoutParams = params
            //设置默认图片
            view.background = getIndicatorImage(0 == i)
            indicatorLayout.addView(view, i) //将创建的View添加到容器中
        }
        indicatorLayout.requestLayout()
    }

    /**
     * 获取指示器图片
     *
     * @param flag 是否选中
     */
    private fun getIndicatorImage(flag: Boolean): Drawable? {
        //选中与未选中的图片
        val selectedImage =  ContextCompat.getDrawable(
            context,
            if (flag) R.drawable.super_cp_indicator_drawable_selected
            else R.drawable.super_cp_indicator_drawable_unselected
        )
        return selectedImage
    }

    /**
     * 页面 选中 的时候，回调这个方法
     *
     * @param selectedPage 从0开始
     */
    override fun onPageSelect(selectedPage: Int) {
        // If selectedPage is outside 0 until childCount, every dot gets the unselected drawable.
        for (i in 0 until indicatorLayout.childCount) {
            val view = indicatorLayout.getChildAt(i)
            view.background = getIndicatorImage(i == selectedPage)
        }
        indicatorLayout.requestLayout()
    }

    /**
     * 页面长度 发生变化的时候，回调这个方法
     *
     * @param pageSize 页面长度。
     */
    override fun onPageSizeChanged(pageSize: Int) {
        initPageIndicator(pageSize)
    }

}
