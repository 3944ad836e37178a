/*
 * Full-screen reward popup shown with a cover image: the OK image only closes it, while the more
 * image closes it and then runs onMoreClickListener. Set coverUri before creation, because
 * onCreate loads it once.
 */
package com.caltenex.kjshenqi.mvvm.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.databinding.DialogSignInRewardBinding
import com.lxj.xpopup.impl.FullScreenPopupView

class SignInRewardDialog(context: Context) : FullScreenPopupView(context) {
    private var dataBinding : DialogSignInRewardBinding? = null
    var coverUri : String? = null
    var onMoreClickListener : () -> Unit = {}
    override fun getImplLayoutId(): Int = R.layout.dialog_sign_in_reward

    override fun onCreate() {
        super.onCreate()
        dataBinding = DataBindingUtil.bind(popupImplView)
        dataBinding?.imageOk?.setOnClickListener {
            dismiss()
        }
        dataBinding?.imageMore?.setOnClickListener {
            // The callback is passed to dismissWith, so it runs only after the popup has finished
            // closing.
            dismissWith {
                onMoreClickListener()
            }
        }
        dataBinding?.imageCover?.let { imageView ->
            Glide.with(context).load(coverUri).into(imageView)
        }
    }
}
