/*
 * Fills a centered popup from one fragment-item entity: its name, its image loaded with Glide, and
 * how many universal fragments it needs. The only action is the close icon, so no exchange is made
 * here.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.QueryFrageMentItemEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.lxj.xpopup.core.CenterPopupView

/**
 * 万能碎片兑换: shows the pet or skin and the universal fragments it takes.
 */
class ExchangeAllFragmentDialog(context: Context, private val entity: QueryFrageMentItemEntity) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_exchange_all_fragment

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_pet_name).text = entity.name
        GlideImageLoader2.loadImage(context, entity.img, findViewById(R.id.img_pet_pic))
        // The count is printed as given, e.g. a universalFragment of 30 reads 所需万能碎片：30.
        findViewById<TextView>(R.id.tv_need_num).text = "所需万能碎片：${entity.universalFragment}"
        findViewById<ImageView>(R.id.img_dismiss).setOnClickListener { dismiss() }
    }
}
