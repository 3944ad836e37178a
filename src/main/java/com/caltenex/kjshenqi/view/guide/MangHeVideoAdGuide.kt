/*
 * A full-screen popup whose only behavior is a skip button. The button dismisses the popup and
 * stores false under the companion's key.
 */
package com.caltenex.kjshenqi.view.guide

import android.content.Context
import android.widget.ImageView

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.impl.FullScreenPopupView

class MangHeVideoAdGuide(context: Context) : FullScreenPopupView(context) {

    companion object {
        private const val key = "afjhsdjfhsjfd333idmanghe"

        /**
         * Returns false in every case without reading the stored key, so a caller that gates on it
         * never shows this popup.
         */
        fun shouldShowThisPetGuide(): Boolean {
            return false
        }

        private fun saveShownThisGuide() {
            ConfigUtil.saveBoolean(key, false)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.guide_layout
    }

    override fun getPopupAnimator(): PopupAnimator? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.skipButton).setOnClickListener {
            dismiss()
            saveShownThisGuide()
        }
    }
}
