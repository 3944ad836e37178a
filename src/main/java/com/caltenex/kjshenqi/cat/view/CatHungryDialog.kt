/*
 * Shows a blocking prompt whose confirm button closes it and opens the VIP detail screen, while
 * its optional cancel button only closes it.
 */
package com.caltenex.kjshenqi.cat.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.VipDetailActivity

/**
 *@Description 猫咪饥饿弹窗
 */
class CatHungryDialog(context: Context) : Dialog(context, R.style.Translucent_NoTitle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cat_hungry_dialog_layout)
        // Outside taps and the back key are both ignored, so only the two buttons close the
        // dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        findViewById<ImageView>(R.id.confirmButton).setOnClickListener {
            dismiss()
            VipDetailActivity.startVipDetailActivity(context, true)
        }

        findViewById<ImageView>(R.id.cancelButton)?.setOnClickListener {
            dismiss()
        }
    }


}
