package com.caltenex.kjshenqi.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import com.google.android.material.tabs.TabLayout
import q.rorbin.badgeview.QBadgeView

/**
 * Red points of the fragment pages: a badge on a tab or view, and clearing the stored flag once
 * the user has looked ("animalFragment", "skinFragment").
 */
object FragmentUtils {
    fun showBadge(index: Int, tabLayout: TabLayout?, context: Context) {
        tabLayout?.getTabAt(index)?.view?.let { showBadge(context, it) }
    }

    fun showBadge(context: Context, view: View) {
        QBadgeView(context).bindTarget(view)
            .setShowShadow(false)
            .setBadgeGravity(Gravity.END or Gravity.TOP)
            .setBadgeText("")
    }

    fun hideBadge(view: View) {
        QBadgeView(view.context).bindTarget(view).hide(false)
    }

    fun clearRedPoint(key: String, context: Context) {
        val red = ConfigUtil.getClearRedPoint() ?: return
        when (key) {
            "animalFragment" -> red.animalFragement = false
            "skinFragment" -> red.skinFragement = false
        }
        ConfigUtil.saveClearRedPoint(red)
    }
}
