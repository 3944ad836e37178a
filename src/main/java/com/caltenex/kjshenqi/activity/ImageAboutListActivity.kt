/*
 * Shows a pet's wallpapers, stickers or avatars in a 3-column grid. Callers go through the
 * companion's startActivity, which packs the type code, key, list and background colour into
 * extras. onCreate reads these back, picks the title and the adapter from the type, and tints the
 * window.
 */
package com.caltenex.kjshenqi.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.FaceListAdapter
import com.caltenex.kjshenqi.adapter.WallpaperDetailAdapter
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.ImageAboutList

/**
 * 宠物的全部壁纸（50000）、表情包（50001）、头像（50002）
 */
class ImageAboutListActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context, type: Int, key: String, list: List<ImageAboutList>?, bgColor: String?) {
            context.startActivity(
                Intent(context, ImageAboutListActivity::class.java)
                    .putExtra("type", type)
                    .putExtra("key", key)
                    .putExtra("list", ArrayList(list ?: listOf()))
                    .putExtra("bgColor", bgColor)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_list)
        @Suppress("UNCHECKED_CAST")
        val list = (intent.getSerializableExtra("list") as? ArrayList<ImageAboutList>) ?: arrayListOf()
        // Any type other than 50001 or 50002 is titled 壁纸, including a missing type, which
        // defaults to 50000.
        findViewById<TextView>(R.id.titleText).text = when (intent.getIntExtra("type", 50000)) {
            50001 -> "表情包"
            50002 -> "头像"
            else -> "壁纸"
        }
        // Color.parseColor throws on a string it cannot read; the empty catch then keeps the
        // default background.
        try {
            intent.getStringExtra("bgColor")?.let { window.decorView.setBackgroundColor(Color.parseColor(it)) }
        } catch (e: Exception) {
        }
        val rvContent = findViewById<RecyclerView>(R.id.rvContent)
        rvContent.layoutManager = GridLayoutManager(this, 3)
        // Only avatars (50002) use FaceListAdapter; wallpapers and stickers share
        // WallpaperDetailAdapter.
        rvContent.adapter = if (intent.getIntExtra("type", 50000) == 50002) FaceListAdapter(list) else WallpaperDetailAdapter(list)
    }
}
