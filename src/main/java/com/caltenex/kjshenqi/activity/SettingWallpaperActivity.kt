package com.caltenex.kjshenqi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.WallpaperEntity

/**
 * 设置壁纸：显示所选壁纸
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
        val wallpaper = list.getOrNull(intent.getIntExtra("position", 0))
        findViewById<TextView>(R.id.titleText).text = "设置壁纸"
        findViewById<TextView>(R.id.contentText).text =
            if (wallpaper == null) "" else "${wallpaper.title ?: ""}\n${wallpaper.imageUrl ?: ""}"
    }
}
