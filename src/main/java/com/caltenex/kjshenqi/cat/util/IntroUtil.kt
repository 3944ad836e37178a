/*
 * Shows a guided highlight over a target view with MaterialIntroView and defines the tutorial
 * steps that use it. Each IntroKey pairs the usage id passed to the library, which tells one intro
 * from another, with the hint text shown beside the highlighted view. Callers pass the activity,
 * the view to focus and the step, and can attach a listener to chain the next step.
 */
package com.caltenex.kjshenqi.cat.util

import android.app.Activity
import android.view.View
import co.mobiwise.materialintro.animation.MaterialIntroListener
import co.mobiwise.materialintro.view.MaterialIntroView
import co.mobiwise.materialintro.shape.Focus
import co.mobiwise.materialintro.shape.FocusGravity

object IntroUtil {

    /**
     * By default the intro waits 500 ms, forwards the tap to the target view and shows no dot
     * animation.
     */
    fun showIntroView(activity: Activity, view: View, introKey: IntroKey,
                      listener: MaterialIntroListener? = null, delayMillis: Int = 500,
                      performClick: Boolean = true, dotAnimation: Boolean = false) {
        MaterialIntroView.Builder(activity)
                .enableDotAnimation(dotAnimation)
                .enableIcon(false)
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.ALL)
                // Delay
                .setDelayMillis(delayMillis)
                .enableFadeAnimation(true)
                .performClick(performClick)
                // Info text
                .setInfoText(introKey.infoText)
                // Target view
                .setTarget(view)
                // Listener
                .setListener(listener)
                // Use ID
                .setUsageId(introKey.useage)
                .show()
    }

    enum class IntroKey(val useage: String, val infoText: String) {
        OpenOnDesktop("OpenOnDesktop","点击这里让你领养的小猫显示在手机桌面吧"),
        ShowChest("ShowChest","这里有个神秘宝箱，打开看看能不能为小猫获得点什么"),
        ChestHelp("ChestHelp","开出一个好东西，但是神秘宝箱没有了，怎么获得宝箱呢？"),
        MessageBox("MessageBox","领养小猫的同时好像收到一封信件呢，打开看看是什么"),
        /**
         * Its usage id differs from its name, so this step is tracked under Operator222.
         */
        Operator("Operator222","点击这里去给小猫喂一次吃的，玩一次玩具吧"),
        Feed("Feed","这个东西看起来很好吃呢，就用它来喂一次小猫吧"),
        SwitchToToy("SwitchToToy","点击这里切换到玩具库，给小猫玩一次玩具吧"),
        PLayToy("PLayToy","给小猫玩一次玩具即可完成新手引导"),
    }


}
