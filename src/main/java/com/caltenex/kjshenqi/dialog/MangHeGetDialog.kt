/*
 * Shows one drawn item: its image loaded with Glide, its name, and a title chosen by isTry. The
 * confirm button only dismisses.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.MangHeDetailEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.lxj.xpopup.core.CenterPopupView

/**
 * 抽到的结果：isTry 为试玩（不计入收集）
 */
class MangHeGetDialog(context: Context, private val entity: MangHeDetailEntity, private val isTry: Boolean) :
    CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_manghe_get

    override fun onCreate() {
        super.onCreate()
        GlideImageLoader2.loadImage(context, entity.img, findViewById<ImageView>(R.id.ivImg))
        // isTry true gives 试玩结果, otherwise 恭喜获得; nothing else in the popup depends on the flag.
        findViewById<TextView>(R.id.tvTitle).text = if (isTry) "试玩结果" else "恭喜获得"
        findViewById<TextView>(R.id.tvName).text = entity.name
        findViewById<View>(R.id.tvConfirm).setOnClickListener { dismiss() }
    }
}
