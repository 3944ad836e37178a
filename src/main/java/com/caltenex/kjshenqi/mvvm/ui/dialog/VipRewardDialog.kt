/*
 * Full-screen popup showing a congratulation message with a member number that is generated
 * locally, not fetched. Both the close image and textView53 just dismiss it, and it exposes no
 * callbacks.
 */
package com.caltenex.kjshenqi.mvvm.ui.dialog

import android.content.Context
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.databinding.DialogVipRewardBinding
import com.lxj.xpopup.impl.FullScreenPopupView
import kotlin.random.Random

class VipRewardDialog(context: Context) : FullScreenPopupView(context) {
    private var dataBinding: DialogVipRewardBinding? = null
    override fun getImplLayoutId(): Int = R.layout.dialog_vip_reward

    override fun onCreate() {
        super.onCreate()
        dataBinding = DataBindingUtil.bind(popupImplView)
        // Random.nextInt excludes its upper bound, so the number is always six digits, from 100000
        // to 999999, and changes each time the popup is created.
        dataBinding?.textContent?.text = HtmlCompat.fromHtml(
            """<font color="#CC9149">恭喜你成为咪萌守护团第</font><font color="#FF4F02">${Random.nextInt(100000,1000000)}</font><font color="#CC9149">位成员</font>""",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        dataBinding?.imageClose?.setOnClickListener {
            dismiss()
        }
        dataBinding?.textView53?.setOnClickListener {
            dismiss()
        }
    }
}
