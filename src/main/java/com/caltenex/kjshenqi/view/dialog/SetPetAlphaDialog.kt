/*
 * Lets the user preview and change a pet's transparency with a slider, writing each value into the
 * passed PetEntity and fading its preview image to match. Setup runs in init, so the views exist
 * as soon as the dialog is built. Because pet is changed in place, the caller sees the new alpha
 * even if the dialog is closed without confirming.
 */
package com.caltenex.kjshenqi.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.PayActivity
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

class SetPetAlphaDialog(context: Context, private val pet: PetEntity, val isVip: Boolean, val callback: (() -> Unit)? = null) : Dialog(context, R.style.Dialog), View.OnClickListener {
    /**
     * Fully opaque baseline; for non-VIP users, any other alpha is treated as a paid feature in
     * onClick.
     */
    private var defaultAlpha = 1f
    init {
        val view = View.inflate(context, R.layout.dialog_set_pet_alpha, null)
        setContentView(view)

        // This value is set before the listener is attached, so the starting value does not go
        // through onRangeChanged.
        findViewById<RangeSeekBar>(R.id.petAlphaView)?.setValue(pet.petAlpha)
        findViewById<LinearLayout>(R.id.openVipLayout)?.visibility = View.GONE
        GlideImageLoader2.loadImage(context, pet.previewImageUrl, findViewById<ImageView>(R.id.petImage))
        findViewById<RangeSeekBar>(R.id.petAlphaView)?.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                // Only the left thumb is used; dragging it to 0.5 sets pet.petAlpha to 0.5 and
                // shows the image half transparent.
                pet.petAlpha = leftValue
                findViewById<ImageView>(R.id.petImage).alpha = leftValue
            }
            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                LogUtils.e("onStartTrackingTouch")
            }
            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                LogUtils.e("onStopTrackingTouch")
            }
        })
        findViewById<TextView>(R.id.openPetButton)?.setOnClickListener(this)
        findViewById<TextView>(R.id.openPetButton2)?.setOnClickListener(this)
        findViewById<TextView>(R.id.openVipButton)?.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
    }

    override fun onClick(v: View?) {
        // A non-VIP user with alpha 0.6 sees the VIP prompt instead of the callback; at exactly 1f
        // the callback runs, and the exact float comparison means 0.99 still counts as changed.
        if (v?.id == R.id.openPetButton) {
            //判断是否是高级会员
            if (!isVip && pet.petAlpha != defaultAlpha) {
                findViewById<TextView>(R.id.openPetButton)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.openVipLayout)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.vipTipView)?.visibility = View.VISIBLE
            }else{
                callback?.invoke()
                dismiss()
            }
        }else if(v?.id == R.id.openPetButton2){
            // Resets to opaque, so a non-VIP user can confirm without paying.
            pet.petAlpha = 1f
            callback?.invoke()
            dismiss()
        }else if(v?.id == R.id.openVipButton){
            // Opens the pay screen and closes without the callback, leaving the pet's alpha as the
            // slider last set it.
            PayActivity.startPayVip(context, "宠物透明度")
            dismiss()
        }
    }
}
