/*
 * Plain BaseAdapter that feeds a grid of wallpaper thumbnails from the wallpapers list it holds.
 * refreshData replaces the contents and addData appends to them, and both notify the grid
 * afterward. Tapping a cell first calls WallpaperTongjiUtils with the item's pid and isIndexPage.
 * It then opens SettingWallpaperActivity with the whole list and the tapped position.
 */
package com.caltenex.kjshenqi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.SettingWallpaperActivity
import com.caltenex.kjshenqi.entity.WallpaperEntity
import com.caltenex.kjshenqi.request.utils.WallpaperTongjiUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2

class WallpaperGridViewAdapter(
    private var context: Context,
    private var wallpapers: MutableList<WallpaperEntity>,
    private var isIndexPage: Boolean = false
) : BaseAdapter() {
    fun refreshData(wallpapers: MutableList<WallpaperEntity>) {
        // The same list object is cleared and refilled rather than replaced. The list given to the
        // constructor therefore always holds the current contents.
        this.wallpapers.clear()
        this.wallpapers.addAll(wallpapers)
        notifyDataSetChanged()
    }

    fun addData(wallpapers: MutableList<WallpaperEntity>) {
        this.wallpapers.addAll(wallpapers)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): WallpaperEntity {
        return wallpapers[position]
    }

    override fun getItemId(position: Int): Long {
        // The wallpaper's pid serves as the row id.
        return wallpapers[position].pid
    }

    override fun getCount(): Int {
        return wallpapers.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.wallpaper_ittem_layout, parent, false)
        val item: WallpaperEntity = getItem(position)
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                WallpaperTongjiUtils.tongjiWallpaperAndBeautifyClick(item.pid, true, isIndexPage)
                // The activity gets the full list and this position, so it can start at the tapped
                // wallpaper.
                SettingWallpaperActivity.startActivity(
                    context,
                    wallpapers,
                    position,
                    isIndexPage
                );
            }
        })
        // A fixed query suffix is appended to thumbnailUrl before loading.
        GlideImageLoader2.loadImage(
            context,
            item.thumbnailUrl + "?imageView2/1/w/200/h/200/q/75",
            view.findViewById(R.id.imageView)
        )
        val videoTipsImage = view.findViewById<ImageView>(R.id.videoTipsImage)
        //"TRENDS":动态壁纸
        videoTipsImage.visibility = if (item.type == "TRENDS") View.VISIBLE else View.GONE
        val titleView = view.findViewById<TextView>(R.id.titleView)
        // A null title becomes an empty string. The title view is hidden in every case.
        titleView.text = if (item.title != null) item.title else ""
        titleView.visibility = View.GONE

        return view
    }

}
