/*
 * Lists head pendants, drawing each pendant image as the background of a container behind the
 * current user's avatar. The pendant name sits below, and a different card background marks the
 * checked entry. Pendant bitmaps load asynchronously, so each row tags its container with the
 * expected URL and drops results that arrive for an earlier binding.
 */
package com.caltenex.kjshenqi.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.HeadPendantEntity
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.view.CircleImageView

class MemberOnlyAdapter(data: MutableList<HeadPendantEntity>) :
    BaseQuickAdapter<HeadPendantEntity, BaseViewHolder>(
        //item的布局id
        R.layout.item_activity_area,
        //数据源
        data
    ) {


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: HeadPendantEntity) {
        val llArea = holder.getView<RelativeLayout>(R.id.ll_area)
        val llHeadPendant = holder.getView<RelativeLayout>(R.id.ll_head_pendant)
        val ivHeadImg = holder.getView<CircleImageView>(R.id.iv_headImg)
        holder.getView<TextView>(R.id.tv_pendant_name).text = item.name
        Glide.with(context).load(ConfigUtil.getUserInfo().iconUrl).into(ivHeadImg)
        // Clearing the background first keeps a recycled row from showing the previous item's
        // pendant while the new bitmap loads.
        llHeadPendant.background = null
        llHeadPendant.setTag(R.id.ll_head_pendant, item.img)
        Glide.with(context).asBitmap().load(item.img).into(object : SimpleTarget<Bitmap>(){
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // If this holder was rebound from pendant A to pendant B before A's bitmap
                // arrived, the tag now holds B's URL and A's result is ignored.
                if (llHeadPendant.getTag(R.id.ll_head_pendant) != item.img) return
                llHeadPendant.background= BitmapDrawable(context.resources,resource)
            }

        })
        if(item.isCheck){
            llArea.setBackgroundResource(R.mipmap.card_pendant_z)
        }else{
            llArea.setBackgroundResource(R.drawable.background_user_id)
        }
    }
}
