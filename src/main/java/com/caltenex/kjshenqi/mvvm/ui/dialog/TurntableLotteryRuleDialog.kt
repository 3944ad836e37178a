/*
 * Full-screen popup showing the turntable rules; its close image is the only control bound here,
 * and it also notifies onCloseClickListener.
 */
package com.caltenex.kjshenqi.mvvm.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.databinding.DialogTurntableLotteryRuleBinding
import com.lxj.xpopup.impl.FullScreenPopupView

class TurntableLotteryRuleDialog(context: Context) : FullScreenPopupView(context) {
    private var binding : DialogTurntableLotteryRuleBinding? = null
    var onCloseClickListener : () -> Unit = {}
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.imageClose?.setOnClickListener {
            // The callback runs right after dismiss is called, without waiting for the close to
            // finish, unlike the dismissWith used in the reward dialogs.
            dismiss()
            onCloseClickListener()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_turntable_lottery_rule
}
