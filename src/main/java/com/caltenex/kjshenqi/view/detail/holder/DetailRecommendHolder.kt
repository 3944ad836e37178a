/*
 * Binds the "people who like this pet also like" row. It sets the heading, hides the more link,
 * shows the spacer and fills a horizontal list with up to three recommended pets.
 */
package com.caltenex.kjshenqi.view.detail.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.PetMaxDetailActivity
import com.caltenex.kjshenqi.adapter.MaxPetRecommendAdapter
import com.caltenex.kjshenqi.adapter.SimpleHolder
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.entity.PetMaxDetailRecommend

//宠物推荐
class DetailRecommendHolder(v: View) : SimpleHolder<PetMaxDetailRecommend>(v) {
    /**
     * Looked up once when the holder is built; each may be null, so every use is a safe call.
     */
    private val rvRecommend = findView<RecyclerView>(R.id.rvImg)
    private val tvType = findView<TextView>(R.id.tvType)
    private val tvMore = findView<TextView>(R.id.tvMore)
    private val viewMargin = findView<View>(R.id.viewMargin)
    private var mContext: PetMaxDetailActivity? = null
    override fun onBind(data: PetMaxDetailRecommend) {
        super.onBind(data)
        mContext = data.context
        tvType?.text = "喜欢这个宠物的人还喜欢..."
        tvMore?.visibility = View.GONE
        viewMargin?.visibility = View.VISIBLE
        // at most the first three recommendations
        rvRecommend?.adapter =
            data.pet.recommendList?.let { it.subList(0, minOf(it.size, 3)) }
                ?.let { MaxPetRecommendAdapter(it as MutableList<PetEntity>) }
        // With 5 recommended pets the adapter gets 3, with 2 it gets 2, and with a null list the
        // adapter is null.
        rvRecommend?.layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }
}
