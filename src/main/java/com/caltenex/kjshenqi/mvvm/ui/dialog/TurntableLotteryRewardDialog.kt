/*
 * Full-screen popup showing a prize image from imgUrl. The OK image closes it and then runs
 * onOkClickListener, while imageView165 just closes it without the callback. Set imgUrl before
 * creation, since onCreate reads it once.
 */
package com.caltenex.kjshenqi.mvvm.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.databinding.DialogTurntableLotteryRewardBinding
import com.lxj.xpopup.impl.FullScreenPopupView

class TurntableLotteryRewardDialog(context: Context) : FullScreenPopupView(context) {
    private var binding: DialogTurntableLotteryRewardBinding? = null
    var imgUrl: String? = null
    var onOkClickListener: () -> Unit = {}

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.imageCover?.let { imageView ->
            Glide.with(this).load(imgUrl).into(imageView)
        }
        binding?.imageOk?.setOnClickListener {
            dismissWith {
                onOkClickListener()
            }
        }
        binding?.imageView165?.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_turntable_lottery_reward
}
