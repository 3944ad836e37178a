/*
 * A full-screen popup that shows one guide image; tapping it reports a click event, runs the
 * caller's callback, stores a flag and closes the popup. A show event is reported when the popup
 * is created. The companion's display check returns false without reading the stored flag.
 */
package com.caltenex.kjshenqi.view.guide

import android.content.Context
import android.widget.ImageView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.impl.FullScreenPopupView
import com.umeng.analytics.MobclickAgent

class AccessibilityGuide(context: Context, private val callback: () -> Unit) :
    FullScreenPopupView(context) {

    companion object {
        fun shouldShowThisPetGuide(): Boolean {
            return false
        }

        /**
         * Preference key under which the flag for this guide is stored.
         */
        private const val key: String = "asdasfdsmfnnaa545dda"

        private fun saveShownThisGuide(){
            ConfigUtil.saveBoolean(key, false)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.guide_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivGuide).apply {
            setImageResource(R.mipmap.bootpage_gave)
            // The callback runs before the flag is saved and before the popup is dismissed.
            setOnClickListener {
                MobclickAgent.onEvent(this@AccessibilityGuide.context, "guide_accessibility_click")
                callback()
                saveShownThisGuide()
                dismiss()
            }
        }
        MobclickAgent.onEvent(context, "guide_accessibility_show")
    }

    override fun getPopupAnimator(): PopupAnimator? = null

}
