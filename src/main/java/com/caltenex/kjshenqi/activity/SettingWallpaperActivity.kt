/*
 * Shows a swipeable set of wallpapers starting at the chosen one, with the chosen wallpaper's
 * title and address as text; tapping an image opens WallpaperDialog for it. startActivity passes
 * the list, the index and an isIndexPage flag as extras, and onCreate reads the list and the
 * index.
 */
package com.caltenex.kjshenqi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.dialog.WallpaperDialog
import com.caltenex.kjshenqi.entity.ImageAboutList
import com.caltenex.kjshenqi.entity.WallpaperEntity
import com.lxj.xpopup.XPopup

/**
 * 设置壁纸：横向翻看壁纸，从所选的那一张开始；点一张设为桌面/锁屏壁纸（WallpaperDialog）
 */
class SettingWallpaperActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context, list: List<WallpaperEntity>, position: Int, isIndexPage: Boolean = false) {
            context.startActivity(
                Intent(context, SettingWallpaperActivity::class.java)
                    .putExtra("list", ArrayList(list))
                    .putExtra("position", position)
                    .putExtra("isIndexPage", isIndexPage)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_list)
        @Suppress("UNCHECKED_CAST")
        val list = (intent.getSerializableExtra("list") as? ArrayList<WallpaperEntity>) ?: arrayListOf()
        val position = intent.getIntExtra("position", 0)
        // getOrNull keeps an out-of-range index from throwing, and in that case the text is left
        // empty.
        val wallpaper = list.getOrNull(position)
        findViewById<TextView>(R.id.titleText).text = "设置壁纸"
        findViewById<TextView>(R.id.contentText).text =
            if (wallpaper == null) "" else "${wallpaper.title ?: ""}\n${wallpaper.imageUrl ?: ""}"
        val images = list.map {
            // Each wallpaper becomes an ImageAboutList for showPictures, with videoType 1 for
            // video wallpapers and 0 for any other type.
            ImageAboutList(it.pid, it.imageUrl, it.thumbnailUrl, videoType = if (it.type == WallpaperEntity.Video) 1 else 0)
        }.toMutableList()
        // The index i points into images, which maps the list one to one, so the dialog gets the
        // tapped wallpaper.
        findViewById<RecyclerView>(R.id.rvContent).showPictures(images, position).setOnItemClickListener { _, _, i ->
            XPopup.Builder(this).asCustom(WallpaperDialog(this, images[i])).show()
        }
    }
}
