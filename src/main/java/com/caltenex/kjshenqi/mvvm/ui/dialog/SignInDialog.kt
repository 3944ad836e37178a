/*
 * Full-screen popup that loads a cover image and passes taps on its sign-in image to the caller
 * without closing itself. Set coverUri before the popup is created, since onCreate reads it only
 * once.
 */
package com.caltenex.kjshenqi.mvvm.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.databinding.DialogSignInBinding
import com.lxj.xpopup.impl.FullScreenPopupView

class SignInDialog(context: Context) : FullScreenPopupView(context) {
    private var dataBinding : DialogSignInBinding? = null
    var coverUri : String? = null
    var onSignInClickListener : () -> Unit = {}
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_sign_in
    }

    override fun onCreate() {
        super.onCreate()
        // Binds the view the popup already inflated from getImplLayoutId instead of inflating the
        // layout again.
        dataBinding = DataBindingUtil.bind(popupImplView)
        dataBinding?.imageSingIn?.setOnClickListener {
            onSignInClickListener()
        }
        dataBinding?.imageCover?.let { imageView ->
            Glide.with(context).load(coverUri).into(imageView)
        }
    }
}
