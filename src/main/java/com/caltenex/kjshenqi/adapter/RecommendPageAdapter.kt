/*
 * Shows one row a recommendation section: its title, a line of names pulled from the section's
 * loosely typed data list, and an ad image whose view is hidden when there is no ad.
 */
package com.caltenex.kjshenqi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.pageDataEntity.RecommendDataEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2

/**
 * The recommendation feed: one row a section, its title, the names of what it holds and its ad
 * image. The items come as Gson maps (data is a list of Any).
 */
class RecommendPageAdapter(private val context: Context, private val dataList: List<RecommendDataEntity>) :
    RecyclerView.Adapter<RecommendPageAdapter.Holder>() {

    /**
     * Finds the three views once per holder so rebinding doesn't search the row again.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvContent: TextView = view.findViewById(R.id.tvContent)
        val ivAd: ImageView = view.findViewById(R.id.ivAd)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_recommend_page, parent, false))

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = dataList[position]
        holder.tvTitle.text = item.title
        // Only Map entries count; each gives its "name" value, else "title", and the rest are
        // dropped. E.g. [{name=A}, {title=B}, 5] gives "A  B", joined by two spaces.
        holder.tvContent.text = item.data.orEmpty()
            .mapNotNull { (it as? Map<*, *>)?.let { m -> m["name"] ?: m["title"] }?.toString() }
            .joinToString("  ")
        // Visibility is set on every bind because a recycled row may keep the last section's
        // state.
        holder.ivAd.visibility = if (item.ad == null) View.GONE else View.VISIBLE
        GlideImageLoader2.loadImage(context, item.ad?.img, holder.ivAd)
    }
}
