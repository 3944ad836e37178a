/*
 * Shows one pet recommendation card: it inflates the recommend layout into itself and fills the
 * title, image, name and counters from the first extrData entry of a ChatModuleEntity, either at
 * construction or through later setData calls.
 */
package com.caltenex.kjshenqi.view.chatmodule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.ChatModuleEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2

class SingleRecommendModuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,data:ChatModuleEntity? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above the init block so the layout is inflated before setData looks up child views;
     * passing this as root attaches the inflated children to this LinearLayout.
     */
    private val view = View.inflate(context, R.layout.view_recommend_module,this)

    init{
        setData(data)
    }

    fun setData(data:ChatModuleEntity? = null){
        data?.let {
            // With no entries nothing is written, so the views keep their previous or
            // layout-default contents.
            if (data.extrData.isEmpty()){
                return
            }
            view.findViewById<TextView>(R.id.tvTitle).text = data.title
            // Only the first entry is used, and it must be a PetEntity or the cast throws.
            val petData = data.extrData[0] as PetEntity
            GlideImageLoader2.loadImage(context,petData.previewImageUrl,view.findViewById<ImageView>(R.id.ivPet),false)
            view.findViewById<TextView>(R.id.tvPetName).text = petData.name
            if (petData.hotVal==0L){
                // INVISIBLE rather than GONE keeps the counter's space, so the surrounding layout
                // does not shift when the value is 0.
                view.findViewById<TextView>(R.id.tvPopularCount).visibility = INVISIBLE
            }else{
                view.findViewById<TextView>(R.id.tvPopularCount).visibility = VISIBLE
                view.findViewById<TextView>(R.id.tvPopularCount).text = "宠物人气值："+petData.hotVal

            }
            view.findViewById<TextView>(R.id.tvLikeCount).text = "喜欢人数："+petData.likeCount
            view.findViewById<TextView>(R.id.tvUserCount).text = "使用人数："+petData.useCount
        }
    }
}
