/*
 * Opens a chest and shows what it dropped. On creation it notifies the listener, asks
 * CatCalculateUtil for a dropped item, and shows the item's image or, when nothing dropped, a text
 * view. The confirm button plays a click, tells the listener and dismisses. The overridden dismiss
 * runs on every close. For non-VIP users whose chest click count is below 1, it skips the first
 * such close. On later closes it tries an interstitial ad, and it shows the hungry-cat dialog at
 * most once per day.
 */
package com.caltenex.kjshenqi.cat.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.cat.listener.OnChestClickListener
import com.caltenex.kjshenqi.cat.util.CatCalculateUtil
import com.caltenex.kjshenqi.cat.util.CatConstantValue
import com.caltenex.kjshenqi.cat.util.SoundUtil
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.Constants

import java.text.SimpleDateFormat
import java.util.Date

import pl.droidsonroids.gif.GifImageView

/**
 * The activity is kept because dismiss later asks it to show an ad, and both the activity and the
 * listener may be null.
 */
class CatInformationOpenChestDialog(val activity: BaseActivity?, val listener: OnChestClickListener? = null): Dialog(activity as Context, R.style.Translucent_NoTitle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cat_information_open_chest_layout)
        // The listener is told the chest opened before the drop is calculated, and this happens on
        // each creation of the dialog.
        listener?.onChestOpen()
        val baseEntity = CatCalculateUtil.calculateOpenChestDropThing()
        LogUtils.d("获得物品 $baseEntity")
        // A null result means nothing dropped, so the text view replaces the image.
        if(baseEntity == null){
            findViewById<TextView>(R.id.text).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imageView).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.text).visibility = View.GONE
            findViewById<ImageView>(R.id.imageView).visibility = View.VISIBLE
            Glide.with(context)
                    .load(CatConstantValue.getImageFilePath(baseEntity))
                    .into(findViewById(R.id.imageView))
        }
        // Confirming notifies the listener first, then dismiss runs the ad and hunger checks
        // below.
        findViewById<GifImageView>(R.id.confirmButton).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                SoundUtil.playClick1()
                listener?.onComfirmClick()
                dismiss()
            }
        })
    }

    companion object{
        /**
         * This preference key reads true by default, so the first qualifying close only flips it
         * to false and shows nothing.
         */
        private val isFirstTimeNoChestCount = "sssisFirstTimeNoChestCount"
    }

    /**
     * The checks run after super.dismiss, so the dialog is already closed when an ad or the hungry
     * dialog appears.
     */
    override fun dismiss() {
        super.dismiss()
        if(ConfigUtil.chestClickCount() < 1){
            // A missing user info counts as non-VIP here, because null is not equal to 1.
            if(ConfigUtil.getUserInfo()?.vip != 1){
                // 非VIP 没有开箱子，弹出广告
                if(ConfigUtil.preferences().getBoolean(isFirstTimeNoChestCount, true)){
                    ConfigUtil.editor().putBoolean(isFirstTimeNoChestCount, false).apply()
                }else{
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    // The key is today's date in the default time zone plus "-Hungry", so each
                    // calendar day gets its own flag.
                    val dateFlag = sdf.format(Date()) + "-Hungry"
                    // Ad errors are only logged, so the hunger check still runs after a failed ad.
                    try {
                        activity?.showInterstitialAdByAdId(Constants.tencentOpenChestId)
                    }catch (e: Exception){
                        LogUtils.e(e)
                    }

                    // The flag is written after the dialog is shown, which limits the hungry
                    // dialog to one showing per day.
                    if(!ConfigUtil.preferences().getBoolean(dateFlag, false)){ // 猫饿了
                        CatHungryDialog(context).show()
                        ConfigUtil.editor().putBoolean(dateFlag, true).apply()
                    }
                }
            }
        }
    }
}
