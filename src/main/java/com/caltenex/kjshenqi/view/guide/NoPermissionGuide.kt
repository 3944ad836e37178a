/*
 * Shown when overlay permission is missing, over a SpineNames.Cry pet animation. The open button
 * sends the user to the system overlay settings and records the click. The host must call onResume
 * on return, and only then is the permission checked again. Cancel may chain into a login popup,
 * while skip just closes.
 */
package com.caltenex.kjshenqi.view.guide

import android.view.View
import android.widget.RelativeLayout

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.spine.SpineNames
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.Constants
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.animator.PopupAnimator
import com.umeng.analytics.MobclickAgent

import ezy.assist.compat.SettingsCompat

class NoPermissionGuide(
    private val activity: BaseActivity,
    private val pet: PetEntity,
    private val successCallback: () -> Unit
) :
    BaseGuide(activity) {

    private var isClicked = false

    override fun getImplLayoutId() = R.layout.no_permission_guide_layout

    override fun getPopupAnimator(): PopupAnimator? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.cancelButton).setOnClickListener {
            MobclickAgent.onEvent(activity, "guide_no_permission_skip")
            // With forceLogin on, cancelling opens a LoginGuide that back press and outside touch
            // cannot close. It uses Constants.guidePet rather than this popup's pet.
            if (ConfigUtil.onOff.forceLogin) {
                XPopup.Builder(context)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(LoginGuide(activity, Constants.guidePet))
                    .show()
            }
            dismiss()
        }
        skipButton?.setOnClickListener {
            dismiss()
            MobclickAgent.onEvent(activity, "guide_no_permission_skip")
        }
        findViewById<View>(R.id.openButton).setOnClickListener {
            isClicked = true
            SettingsCompat.manageDrawOverlays(context)
            MobclickAgent.onEvent(activity, "guide_no_permission_click_setting")
        }
        val guideLayout = findViewById<RelativeLayout>(R.id.guideLayout)
        initSpine(pet, activity, guideLayout, SpineNames.Cry)
    }


    /**
     * Does nothing unless the open button was pressed. If permission is still missing, the popup
     * stays open so the user can try again.
     */
    fun onResume() {
        if (isClicked) {
            if (SettingsCompat.canDrawOverlays(context)) {
                successCallback()
                dismiss()
            }
        }
    }
}
