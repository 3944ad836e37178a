/*
 * Pages horizontally through a list of ImageAboutList wallpapers, starting at the one that was
 * tapped. startActivity copies the list into an ArrayList, the type onCreate casts it back to, and
 * sends it with the position. onCreate reads both, shows the counter and hands them to
 * showPictures, which sets up the horizontal list with WallpaperDetailAdapter.
 */
package com.caltenex.kjshenqi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.WallpaperDetailAdapter
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.ImageAboutList

/**
 * 壁纸详情：横向翻看宠物的壁纸，从点击的那一张开始
 */
class WallpaperDetailActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context, position: Int, list: MutableList<ImageAboutList>) {
            context.startActivity(
                Intent(context, WallpaperDetailActivity::class.java)
                    .putExtra("position", position)
                    .putExtra("list", ArrayList(list))
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_list)
        @Suppress("UNCHECKED_CAST")
        val list = (intent.getSerializableExtra("list") as? ArrayList<ImageAboutList>) ?: arrayListOf()
        val position = intent.getIntExtra("position", 0)
        findViewById<TextView>(R.id.titleText).text = "壁纸"
        // The counter is one-based: position 2 in a list of 5 reads 3/5.
        findViewById<TextView>(R.id.contentText).text = "${position + 1}/${list.size}"
        findViewById<RecyclerView>(R.id.rvContent).showPictures(list, position)
    }
}

/** The pictures in a horizontal pager, from the one at position. */
fun RecyclerView.showPictures(list: MutableList<ImageAboutList>, position: Int) = WallpaperDetailAdapter(list).also {
    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    adapter = it
    // The scroll is requested only after the layout manager and adapter are set, so the list has
    // items to scroll to.
    scrollToPosition(position)
}
