/*
 * Plays the upgrade frame animation in a translucent dialog. When the animation completes, it
 * opens CatInformationUpgradeDialog and closes itself.
 */
package com.caltenex.kjshenqi.cat.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.cat.listener.OnPngAnimationListener
import com.caltenex.kjshenqi.cat.util.UnityMessageUtil

class CatInformationPlayUpgradeAniamtionDialog(context: Context?): Dialog(context, R.style.Translucent_NoTitle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cat_information_play_upgrade_animation_layout)
        findViewById<PngAnimView>(R.id.upgradeAnimation).setDuration(150)
        findViewById<PngAnimView>(R.id.upgradeAnimation).setInfoHV(1, 12, R.drawable.upgrade_png, true)
        findViewById<PngAnimView>(R.id.upgradeAnimation).setOnAnimationComplete(object : OnPngAnimationListener {
            override fun onAnimationStart() {}
            override fun onAnimationComplete() {
                // The next dialog is shown before this one dismisses, using this dialog's context.
                CatInformationUpgradeDialog(context).show()
                dismiss()
            }

        })
        findViewById<PngAnimView>(R.id.upgradeAnimation).startAnim()
        // The upgrade tip is sent as soon as playback starts, not when it completes.
        UnityMessageUtil.showUpgradeLevelTips()
    }
}
