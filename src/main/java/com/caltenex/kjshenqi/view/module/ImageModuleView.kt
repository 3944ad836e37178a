/*
 * Shows one image from a function entry and sends taps on it to ClickUtils.onFunClick with that
 * entry.
 */
package com.caltenex.kjshenqi.view.module

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.FunEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2

/**
 * 运营图：一张图，点击按功能入口处理
 */
class ImageModuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val view = View.inflate(context, R.layout.view_image_module, this)

    fun setData(funEntity: FunEntity?) {
        // A null entry leaves the image and click handler from any earlier call in place.
        if (funEntity == null) return
        val ivImg = view.findViewById<ImageView>(R.id.ivImg)
        GlideImageLoader2.loadImage(context, funEntity.image, ivImg, false, 8)
        // The listener holds the entry from the latest call and replaces any earlier one.
        ivImg.setOnClickListener {
            ClickUtils.onFunClick(context, funEntity)
        }
    }
}
