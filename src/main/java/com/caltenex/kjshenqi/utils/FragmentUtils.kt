package com.caltenex.kjshenqi.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import com.caltenex.kjshenqi.R
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

/**
 * 红点：在一个 view 上显示或去掉一个小红点（徽标记在 view 的 tag 里）
 */
object FragmentUtils {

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
}
