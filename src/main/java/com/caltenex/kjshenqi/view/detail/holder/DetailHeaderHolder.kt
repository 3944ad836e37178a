/*
 * Binds a pet detail header: it loads the preview image, prepares the danmaku view once, and makes
 * an outside send button open the danmaku input dialog. initView runs when openMethod gets
 * "updateSpine", and setTvSendDanma must be called first for the button to be wired.
 */
package com.caltenex.kjshenqi.view.detail.holder

import android.view.View
import android.widget.ImageView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.SimpleHolder
import com.caltenex.kjshenqi.dialog.DanmuSendDialog
import com.caltenex.kjshenqi.entity.PetMaxDetailHeader
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.lxj.xpopup.XPopup
import master.flame.danmaku.ui.widget.DanmakuView

//宠物详情头部：预览图和弹幕
class DetailHeaderHolder(v: View) : SimpleHolder<PetMaxDetailHeader>(v) {
    private val ivPet = findView<ImageView>(R.id.ivPet)
    private val danmaView = findView<DanmakuView>(R.id.danmaView)
    private var tvSendDanma: View? = null

    fun setTvSendDanma(view: View?) {
        tvSendDanma = view
    }

    fun initView() {
        val data = data ?: return
        GlideImageLoader2.loadImage(data.context, data.pet.previewImageUrl, ivPet, false)
        // A missing danmaView compares as null rather than false, so prepare is skipped, and a
        // view that is already prepared is not prepared again.
        if (danmaView?.isPrepared == false) {
            danmaView.prepare()
        }
        // the send button under the header opens the danmaku input
        tvSendDanma?.setOnClickListener {
            // The view is checked again at click time because the dialog needs a non-null
            // DanmakuView.
            val view = danmaView ?: return@setOnClickListener
            XPopup.Builder(data.context).asCustom(DanmuSendDialog(data.context, data.pet, data.danmakuContext, view)).show()
        }
    }

    override fun openMethod(vararg args: Any?) {
        if (args.firstOrNull() == "updateSpine") {
            initView()
        }
    }
}
