package com.caltenex.kjshenqi.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import com.caltenex.kjshenqi.R
import com.google.android.material.tabs.TabLayout
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

/**
 * Red points of the fragment pages: a badge on a tab or view (kept in the view's tag), and clearing
 * the stored flag once the user has looked ("animalFragment", "skinFragment").
 */
object FragmentUtils {
    fun showBadge(index: Int, tabLayout: TabLayout?, context: Context) {
        tabLayout?.getTabAt(index)?.view?.let { showBadge(context, it) }
    }

    fun showBadge(context: Context, view: View) {
        if (view.getTag(R.id.badge_tag) != null) return
        val badge = QBadgeView(context).bindTarget(view)
            .setBadgeText("")
            .setBadgeGravity(Gravity.END or Gravity.TOP)
            .setShowShadow(false)
        view.setTag(R.id.badge_tag, badge)
    }

    fun hideBadge(view: View?) {
        (view?.getTag(R.id.badge_tag) as? Badge)?.hide(false)
        view?.setTag(R.id.badge_tag, null)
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
