/*
 * Shows one item's image, name, function and introduction, with a use button. Using the item
 * passes it to CatCalculateUtil.useThings, posts two EventBus refresh events and dismisses the
 * dialog. A Sundries item whose showOnOperating is false gets no use button. With null data the
 * views keep their layout contents.
 */
package com.caltenex.kjshenqi.cat.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.cat.entity.BaseEntity
import com.caltenex.kjshenqi.cat.entity.Sundries
import com.caltenex.kjshenqi.cat.util.CatCalculateUtil
import com.caltenex.kjshenqi.cat.util.CatConstantValue
import com.caltenex.kjshenqi.cat.util.SoundUtil
import com.caltenex.kjshenqi.utils.MessageEvent

import org.greenrobot.eventbus.EventBus
import pl.droidsonroids.gif.GifImageView

class CatInformationThingDetailDialog(context: Context?, private val data: BaseEntity? = null): Dialog(context, R.style.Translucent_NoTitle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cat_information_article_detail_layout)
        findViewById<ImageView>(R.id.closeBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                SoundUtil.playClick1()
            }
        })
        initViews()
        // This is a smart cast on the private val data, so showOnOperating is read only for
        // Sundries, and all other types keep the button.
        if(data is Sundries && !data.showOnOperating){
            findViewById<GifImageView>(R.id.useBtn).visibility = View.GONE
        }
        findViewById<GifImageView>(R.id.useBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // With null data the click does nothing, and the dialog stays open.
                if(data != null){
                    SoundUtil.playClick2()
                    CatCalculateUtil.useThings(data)
                    // Both events are posted only after useThings has run for this item.
                    EventBus.getDefault().post(MessageEvent.updateCatInformationTHingsData)
                    EventBus.getDefault().post(MessageEvent.updateMoodHungaryGrowingValue)
                    dismiss()
                }
            }
        })
    }

    private fun initViews(){
        if(data != null){
            val baseEntity = data
            Glide.with(context)
                    .load(CatConstantValue.getImageFilePath(baseEntity))
                    .into(findViewById<ImageView>(R.id.articleDetailFoodImage))
            // The name goes into a StrokeTextView, while the function and introduction use plain
            // TextViews.
            findViewById<StrokeTextView>(R.id.articleDetailFoodName).text = baseEntity.name
            findViewById<TextView>(R.id.articleDetailFoodFunc).text = baseEntity.function
            findViewById<TextView>(R.id.articleDetailFoodIntroduction).text = baseEntity.introduction
        }
    }
}
