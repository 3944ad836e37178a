/*
 * Shows the level-up reward. Each creation calls dropRareSundry once and clears the
 * play-upgrade-animation setting. It then posts a thing-data refresh and shows the dropped item's
 * image, or hides the image view when nothing dropped. The confirm button and close image share
 * one listener that dismisses the dialog and plays a click.
 */
package com.caltenex.kjshenqi.cat.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.cat.util.CatCalculateUtil
import com.caltenex.kjshenqi.cat.util.CatConstantValue
import com.caltenex.kjshenqi.cat.util.SoundUtil
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MessageEvent

import org.greenrobot.eventbus.EventBus
import pl.droidsonroids.gif.GifImageView

class CatInformationUpgradeDialog(context: Context?): Dialog(context, R.style.Translucent_NoTitle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cat_information_upgrade_layout)

        // A null result means no rare item dropped this time.
        val rareSundry = CatCalculateUtil.dropRareSundry()
        // The flag is cleared at creation, not on close, so the animation won't be requested again
        // even if this dialog is closed some other way.
        ConfigUtil.saveShouldPlayUpgradeAnimation(shouldPlay = false) // 设置成不播放
        // This refresh is posted whether or not an item dropped.
        EventBus.getDefault().post(MessageEvent.updateCatInformationTHingsData)
        if(rareSundry != null) {
            findViewById<ImageView>(R.id.thingImage).visibility = View.VISIBLE
            Glide.with(context)
                    .load(CatConstantValue.getImageFilePath(rareSundry))
                    .into(findViewById(R.id.thingImage))
        }else{
            findViewById<ImageView>(R.id.thingImage).visibility = View.GONE
        }
        // One listener serves both buttons, so confirm and close behave the same.
        val listener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                SoundUtil.playClick1()
            }
        }
        findViewById<GifImageView>(R.id.confirmButton).setOnClickListener(listener)
        findViewById<ImageView>(R.id.closeImage).setOnClickListener(listener)

    }

    /**
     * Only the base behaviour runs, and closing this dialog triggers nothing extra.
     */
    override fun dismiss() {
        super.dismiss()
    }
}
