package com.caltenex.kjshenqi.cat.util

import android.app.Activity
import android.view.View
import co.mobiwise.materialintro.a.c
import co.mobiwise.materialintro.e.a_2
import co.mobiwise.materialintro.shape.Focus
import co.mobiwise.materialintro.shape.FocusGravity

object IntroUtil {

    /**
     * The listener may be null, and the intro waits delayMillis (500 by default) before it shows.
     */
    fun showIntroView(activity: Activity, view: View, introKey: IntroKey,
                      listener: c? = null, delayMillis: Int = 500,
                      performClick: Boolean = true, dotAnimation: Boolean = false) {
        a_2.a_3(activity)
                .c(dotAnimation)
                .d(false)
                .a(FocusGravity.CENTER)
                .a(Focus.ALL)
                // Delay
                .b(delayMillis)
                .a(true)
                .f(performClick)
                // Info text
                .a(introKey.infoText)
                // Target view
                .a(view)
                // Listener
                .a(listener)
                // Use ID
                .b(introKey.useage)
                .b()
    }

    /**
     * The useage value is passed to the builder as the use ID. It need not equal the constant's
     * name, as Operator shows.
     */
    enum class IntroKey(val useage: String, val infoText: String) {
        OpenOnDesktop("OpenOnDesktop","点击这里让你领养的小猫显示在手机桌面吧"),
        ShowChest("ShowChest","这里有个神秘宝箱，打开看看能不能为小猫获得点什么"),
        ChestHelp("ChestHelp","开出一个好东西，但是神秘宝箱没有了，怎么获得宝箱呢？"),
        MessageBox("MessageBox","领养小猫的同时好像收到一封信件呢，打开看看是什么"),
        Operator("Operator222","点击这里去给小猫喂一次吃的，玩一次玩具吧"),
        Feed("Feed","这个东西看起来很好吃呢，就用它来喂一次小猫吧"),
        SwitchToToy("SwitchToToy","点击这里切换到玩具库，给小猫玩一次玩具吧"),
        PLayToy("PLayToy","给小猫玩一次玩具即可完成新手引导"),
    }


}
