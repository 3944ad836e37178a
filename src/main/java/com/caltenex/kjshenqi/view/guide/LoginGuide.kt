/*
 * Offers third-party login over a pet animation; NoPermissionGuide opens it from its cancel button
 * when forceLogin is on. The login button opens ThirdLoginActivity, records a click event and a
 * guide-finished event, then dismisses. The skip button from BaseGuide dismisses and records its
 * own event.
 */
package com.caltenex.kjshenqi.view.guide

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.ThirdLoginActivity
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.spine.SpineNames
import com.lxj.xpopup.animator.PopupAnimator
import com.umeng.analytics.MobclickAgent

class LoginGuide(
    private val activity: BaseActivity,
    private val pet: PetEntity
) :
    BaseGuide(activity) {
    override fun getImplLayoutId() = R.layout.guide_login

    override fun getPopupAnimator(): PopupAnimator? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.loginButton).setOnClickListener {
            activity.startActivity(Intent(activity, ThirdLoginActivity::class.java))
            MobclickAgent.onEvent(activity, "guide_login_click_setting")
            MobclickAgent.onEvent(activity, "guide_finish")
            dismiss()
        }
        skipButton?.setOnClickListener {
            dismiss()
            MobclickAgent.onEvent(activity, "guide_login_skip")
        }
        MobclickAgent.onEvent(activity, "guide_login_show")
        val guideLayout = findViewById<RelativeLayout>(R.id.guideLayout)
        // Plays the SpineNames.MangHe animation for the given pet inside guideLayout.
        initSpine(pet, activity, guideLayout, SpineNames.MangHe)
    }
}
