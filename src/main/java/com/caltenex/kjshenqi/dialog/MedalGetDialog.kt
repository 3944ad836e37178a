/*
 * Dialog that announces an unlocked medal and can't be cancelled. The constructor inflates the
 * layout, binds the image, caption and button, and logs a show event, so the views exist before
 * show() runs. onCreate makes the window wrap its content, and show() switches the window to an
 * overlay type first.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.listener.setOnTouchScale
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.dialog_medal_get.*

/**
 * 成就勋章获得展示弹窗
 */
class MedalGetDialog(context: Context, private val name: String, private val img: String, private val callback: (() -> Unit)? = null
) : Dialog(context, R.style.Dialog) {
    init {
        setContentView(View.inflate(context, R.layout.dialog_medal_get, null))
        GlideImageLoader2.loadImage(context, img, ivMedal, false)
        tvInfo.text = "解锁-$name"
        // With back and outside taps disabled, this button is the only way out: it runs the
        // callback, logs the medal name and dismisses.
        tvBtn.setOnClickListener {
            callback?.invoke()
            MobclickAgent.onEvent(context, "medal_get_dialog_click", name)
            dismiss()
        }
        tvBtn.setOnTouchScale()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        MobclickAgent.onEvent(context, "medal_get_dialog_show", name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        getWindow().let {
            val params = it?.attributes
            params?.width = WindowManager.LayoutParams.WRAP_CONTENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            it?.attributes = params
        }
        super.onCreate(savedInstanceState)
    }

    override fun show() {
        // Overlay window types need the draw-over-other-apps permission; from API 26 only
        // TYPE_APPLICATION_OVERLAY is accepted.
        getWindow()?.setType(
            if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        )
        super.show()
    }
}
