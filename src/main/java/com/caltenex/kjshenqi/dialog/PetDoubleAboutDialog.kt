/*
 * Explains showing two pets on the desktop. normal only picks the wording of the text and the
 * button. The confirm button dismisses and then runs callback whenever one is passed, in either
 * mode.
 */
package com.caltenex.kjshenqi.dialog

import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.lxj.xpopup.core.CenterPopupView

/**
 * 双开宠物说明。normal 为 true 时只说明；否则确认后执行 callback（用体验卡双开）
 */
class PetDoubleAboutDialog(
    activity: BaseActivity,
    private val normal: Boolean = true,
    private val callback: (() -> Unit)? = null
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_pet_double_about

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvContent).text = if (normal) {
            "双开可以同时在桌面上显示两只宠物"
        } else {
            "使用一张体验卡，同时在桌面上显示两只宠物"
        }
        // normal false labels the button 双开 instead of 知道了.
        findViewById<TextView>(R.id.tvConfirm).text = if (normal) "知道了" else "双开"
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
            callback?.invoke()
        }
    }
}
