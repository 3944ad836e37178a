/*
 * Opens the play-rules popup (MangHeHelpDialog) over its MangHeDetailActivity on a click, ignoring
 * any click that ClickUtils.isDoubleClick reports as a repeat.
 */
package com.caltenex.kjshenqi.activity

import android.view.View
import com.caltenex.kjshenqi.dialog.MangHeHelpDialog
import com.caltenex.kjshenqi.utils.ClickUtils
import com.lxj.xpopup.XPopup

/**
 * 玩法说明点击监听器
 */
class TvHintClickListener(
    val activity: MangHeDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!ClickUtils.isDoubleClick()) {
            XPopup.Builder(activity).asCustom(MangHeHelpDialog(activity)).show()
        }
    }
}
