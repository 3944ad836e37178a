/*
 * Asks for overlay permission over an idle pet animation. The authorize button succeeds at once
 * when permission is already granted; otherwise it opens the system settings and relies on the
 * host calling onResume on return.
 */
package com.caltenex.kjshenqi.view.guide

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.spine.SpineNames
import com.lxj.xpopup.animator.PopupAnimator
import com.umeng.analytics.MobclickAgent

import ezy.assist.compat.SettingsCompat

class OpenPermissionGuide(
    private val activity: BaseActivity,
    private val pet: PetEntity,
    private val successCallback: () -> Unit,
    private val failureCallback: () -> Unit
) : BaseGuide(activity) {
    override fun getImplLayoutId(): Int = R.layout.guide_open_float_permission

    override fun getPopupAnimator(): PopupAnimator? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.go_auth).setOnClickListener(View.OnClickListener {
            MobclickAgent.onEvent(activity, "guide_open_float_permission_click_setting")
            // Checking first skips the trip to settings when permission is already held.
            if (SettingsCompat.canDrawOverlays(context)) {
                successCallback()
                dismiss()
            } else {
                isClick = true
                SettingsCompat.manageDrawOverlays(context)
            }
        })
        skipButton?.setOnClickListener {
            dismiss()
            MobclickAgent.onEvent(activity, "guide_open_float_permission_skip")
        }
        val guideLayout = findViewById<RelativeLayout>(R.id.guideLayout)
        initSpine(pet, activity, guideLayout, SpineNames.Idle)
    }

    /**
     * Set only once settings have been opened, so onResume calls before that are ignored.
     */
    private var isClick = false

    /**
     * Unlike NoPermissionGuide, the first onResume after the settings trip always ends the popup.
     * The permission result chooses successCallback or failureCallback, and the popup dismisses
     * either way.
     */
    fun onResume() {
        if (isClick) {
            if (SettingsCompat.canDrawOverlays(context)) {
                successCallback()
            } else {
                failureCallback()
            }
            dismiss()
        }
    }
}
