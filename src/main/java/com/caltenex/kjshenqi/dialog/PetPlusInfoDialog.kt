/*
 * Shows a given text in a bottom popup whose close icon dismisses it and also gets the touch-scale
 * behaviour from setOnTouchScale.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.listener.setOnTouchScale
import com.lxj.xpopup.core.BottomPopupView

class PetPlusInfoDialog(context: Context, private val info: String) : BottomPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val tvInfo = findViewById<TextView>(R.id.tvInfo)
        val ivClose = findViewById<ImageView>(R.id.ivClose)

        tvInfo.text = info

        ivClose.setOnClickListener {
            dismiss()
        }
        ivClose.setOnTouchScale()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pet_plus_info
    }
}
