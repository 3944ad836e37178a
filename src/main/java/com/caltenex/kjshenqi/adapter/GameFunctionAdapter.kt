/*
 * Shows a list of GameFunctionEntity items as rounded image tiles and reports taps on them. The
 * adapter keeps the list passed to its constructor and changes it in place through refreshData and
 * addData. Each of those calls notifyDataSetChanged, so the AdapterView calls getCount and getView
 * again. getView builds a fixed-size ImageView, loads the entity's img into it with Glide, and
 * sets a click that posts an event naming the entity's title and id.
 */
package com.caltenex.kjshenqi.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.pageDataEntity.GameFunctionEntity
import com.caltenex.kjshenqi.request.utils.EventUtils

class GameFunctionAdapter(context: Context, private val gameFunctions:MutableList<GameFunctionEntity>): BaseAdapter(){

    private val context: Context?
    private val imageWidth: Int
    /**
     * Pixel sizes are computed once in init from 166 x 63 dp, so at density 3.0 the tile is 498 x
     * 189 px.
     */
    private val imageHeight: Int

    fun refreshData(datas: MutableList<GameFunctionEntity>) {
        // Because the list is cleared before addAll, datas must be a different list from the one
        // held here, or nothing is left to add back.
        gameFunctions.clear()
        gameFunctions.addAll(datas)
        notifyDataSetChanged()
    }

    fun addData(addGames:MutableList<GameFunctionEntity>){
        gameFunctions.addAll(addGames)
        notifyDataSetChanged()
    }

    init {
        this.context = context;
        /** 图片真实的宽度和高度 */
        imageWidth = ConvertUtils.dp2px(166f)
        imageHeight = ConvertUtils.dp2px(63f)
    }

    override fun getItem(position: Int): GameFunctionEntity {
        return gameFunctions[position]
    }

    override fun getItemId(position: Int): Long {
        return gameFunctions[position].hashCode().toLong()
    }

    override fun getCount(): Int {
        return gameFunctions.size
    }

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val itemView: ImageView = ImageView(context!!)

        // The layout size equals the size given to Glide's override, so the image is decoded at
        // the tile's own bounds and CenterCrop runs before RoundedCorners rounds them by 12 px.
        itemView.layoutParams = ViewGroup.LayoutParams(imageWidth, imageHeight);
        /**
         * 裁剪并加圆角后按图片真实宽高加载
         */
        Glide.with(itemView)
                .load(gameFunctions[position].img)
                .apply(RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(12))
                        .placeholder(R.drawable.placeholder_img)
                        .error(R.drawable.error_img)
                        .override(imageWidth,imageHeight)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(itemView)
        itemView.setOnClickListener { onClick(position) }

        return itemView
    }

    private fun onClick(position: Int) {
        LogUtils.d("position")
        var gameFunctionEntity=getItem(position);
        EventUtils.postEventData("游戏页顶部功能点击-"+gameFunctionEntity.title+"-"+gameFunctionEntity.id);
    }
}
