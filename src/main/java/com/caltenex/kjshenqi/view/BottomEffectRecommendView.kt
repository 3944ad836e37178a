/*
 * Shows an effect's use and like counts and a horizontal row of related effects, all from one
 * RecommendService.bottomRecommend request made in initData. The request uses the view's String
 * tag as its kind, and so does the tap handler, so the tag must be set before initData runs. The
 * response's "detail" object fills the three public fields. Its "recommend" array fills the
 * adapter as raw JsonObjects, and then the listener's getCountSuccess is called. A tap parses the
 * tapped row with Gson into the entity class that matches the kind.
 */
package com.caltenex.kjshenqi.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.BeautifyEntity
import com.caltenex.kjshenqi.entity.HeadCustomEntity
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.interfaces.BottomEffectItemClickListener
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.RecommendService
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The bottom of an effect's page: its use and like counts and a row of related effects of the
 * same kind (the view's tag in the layout: "animal", "beauty" or "personOrder"), from
 * RecommendService.bottomRecommend. A tap hands the effect, as its entity, to the listener.
 */
class BottomEffectRecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * These three are written only from the response's "detail" object, so they hold 0, 0 and
     * false until getCountSuccess has been called.
     */
    @JvmField var useCount = 0
    @JvmField var likeCount = 0
    @JvmField var isDoLike = false

    private var listener: BottomEffectItemClickListener? = null
    /**
     * Rows stay raw JsonObjects. The picture comes from the first key in the list that is present
     * and primitive, checked in the listed order. If no key matches, the loader gets null.
     */
    private val adapter = object : BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_bubble_about) {
        override fun convert(holder: BaseViewHolder, item: JsonObject) {
            val img = listOf("thumbnailUrl", "imagelUrl", "preview", "homeimg", "img", "image")
                .firstOrNull { item.has(it) && item.get(it).isJsonPrimitive }?.let { item.get(it).asString }
            GlideImageLoader2.loadImage(context, img, holder.getView<ImageView>(R.id.ivImg))
            // The title comes from "title" or else "name"; if neither exists, the text is set to
            // null.
            val title = listOf("title", "name").firstOrNull { item.has(it) && item.get(it).isJsonPrimitive }
            holder.setText(R.id.tvName, title?.let { item.get(it).asString })
        }
    }

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_bottom_effect_recommend, this)
        val rv = findViewById<RecyclerView>(R.id.recyclerView)
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv.adapter = adapter
        // "beauty" and "personOrder" pick their own entity classes; "animal" and any other tag
        // fall back to PetEntity.
        adapter.setOnItemClickListener { _, _, position ->
            val type = when (kind()) {
                "beauty" -> BeautifyEntity::class.java
                "personOrder" -> HeadCustomEntity::class.java
                else -> PetEntity::class.java
            }
            listener?.itemClickListener(position, Gson().fromJson(adapter.data[position], type))
        }
    }

    /**
     * A missing tag or a tag that is not a String counts as "animal". The tag is read on every
     * call, so changing it affects later requests and taps.
     */
    private fun kind(): String = tag as? String ?: "animal"

    /**
     * The listener is kept for later taps and is also the target of getCountSuccess once the
     * response arrives.
     */
    fun initData(aid: String, uid: String?, listener: BottomEffectItemClickListener) {
        this.listener = listener
        RetrofitUtil.getDefaultRetrofit().create(RecommendService::class.java)
            .bottomRecommend(kind(), aid, "6")
            .enqueue(object : Callback<ApiResponse<JsonObject?>> {
                override fun onResponse(call: Call<ApiResponse<JsonObject?>>, response: Response<ApiResponse<JsonObject?>>) {
                    // With no body or null data, the method returns before getCountSuccess, and
                    // the counts keep their old values.
                    val data = response.body()?.data ?: return
                    data.getAsJsonObject("detail")?.let {
                        // A missing key sets its count back to 0 rather than keeping the previous
                        // value.
                        useCount = if (it.has("useCount")) it.get("useCount").asInt else 0
                        likeCount = if (it.has("likeCount")) it.get("likeCount").asInt else 0
                        isDoLike = it.has("isDoLike") && it.get("isDoLike").asBoolean
                    }
                    data.getAsJsonArray("recommend")?.let { list ->
                        adapter.setList(list.filter { it.isJsonObject }.map { it.asJsonObject })
                    }
                    // This runs even when "detail" was absent, so the counts may still be their
                    // defaults.
                    listener.getCountSuccess()
                }

                // A failed request calls neither the adapter nor the listener.
                override fun onFailure(call: Call<ApiResponse<JsonObject?>>, t: Throwable) {}
            })
    }
}
