/*
 * Shows a title and three cover images from a chat module entity, splitting its comma-separated
 * cover list across three fixed image views in order.
 */
package com.caltenex.kjshenqi.view.chatmodule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.pageDataEntity.ChatModuleEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2

/**
 * 两大一小：标题和三张封面（coverUrls以逗号分隔）
 */
class ThirdImgModuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, data: ChatModuleEntity? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Must stay above the init block, because Kotlin runs initializers in order and setData,
     * called from init, looks its views up in this layout.
     */
    private val view = View.inflate(context, R.layout.view_third_img_module, this)

    init {
        setData(data)
    }

    fun setData(data: ChatModuleEntity? = null) {
        if (data == null) return
        view.findViewById<TextView>(R.id.tvTitle).text = data.title
        // For example, "a,b" fills ivImg1 with a and ivImg2 with b, and getOrNull hands null to
        // ivImg3; a null coverUrls hands null to all three.
        val urls = data.coverUrls?.split(",") ?: listOf()
        listOf(R.id.ivImg1, R.id.ivImg2, R.id.ivImg3).forEachIndexed { index, id ->
            GlideImageLoader2.loadImage(context, urls.getOrNull(index), view.findViewById<ImageView>(id), false, 8)
        }
    }
}
