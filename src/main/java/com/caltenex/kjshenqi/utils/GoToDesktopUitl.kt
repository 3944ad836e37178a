package com.caltenex.kjshenqi.utils

import android.app.Activity
import android.content.Intent

object GoToDesktopUitl {
    // Shows the home screen, leaving the app in the background.
    @JvmStatic
    fun goToDesktop(activity: Activity) {
        val home = Intent(Intent.ACTION_MAIN)
        home.addCategory(Intent.CATEGORY_HOME)
        home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(home)
    }
}
