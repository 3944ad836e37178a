/*
 * A welcome guide popup that plays the pet's Bye animation in its guide layout. Its two buttons
 * both store a flag so the guide is not offered again; only the OK button runs the caller's
 * callback. The flag defaults to true, so the guide counts as pending until one of the buttons is
 * tapped. A show event is reported each time the popup is created.
 */
package com.caltenex.kjshenqi.view.guide

import android.widget.ImageView
import android.widget.RelativeLayout
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.spine.SpineNames
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.lxj.xpopup.animator.PopupAnimator
import com.umeng.analytics.MobclickAgent

class ChoicePetGuide(
    private val activity: BaseActivity,
    private val petEntity: PetEntity,
    private val callback: () -> Unit
) : BaseGuide(activity) {

    companion object {

        private const val key: String = "ChoicePetGuide"

        fun shouldShowChoicePetGuide(): Boolean {
            return ConfigUtil.getBoolean(key, true)
        }

        private fun saveNotShowThisGuide(){
            ConfigUtil.saveBoolean(key, false)
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.guide_choice_pet
    }

    override fun onCreate() {
        super.onCreate()
        // OK reports a click event, runs the callback, stores the flag and then closes the popup.
        findViewById<ImageView>(R.id.ivOk).setOnClickListener {
            MobclickAgent.onEvent(activity, "guide_welcome_click_ok")
            callback()
            saveNotShowThisGuide()
            dismiss()
        }

        // Skip closes the popup without running the callback; it does nothing if the layout has no
        // skip button.
        skipButton?.setOnClickListener {
            MobclickAgent.onEvent(activity, "guide_welcome_skip")
            saveNotShowThisGuide()
            dismiss()
        }

        MobclickAgent.onEvent(activity, "guide_show")
        // Runs after super.onCreate, which already set or hid skipButton.
        initSpine(petEntity, activity, findViewById<RelativeLayout>(R.id.guideLayout), SpineNames.Bye)
    }


    override fun getPopupAnimator(): PopupAnimator? = null

}
