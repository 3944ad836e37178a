/*
 * Shows pet head pictures in a RecyclerView starting at a chosen index, with a counter of that
 * position over the count. startActivity packs the list and the index as extras, and onCreate
 * reads them back, falling back to an empty list and index 0.
 */
package com.caltenex.kjshenqi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.ImageAboutList

/**
 * 头像详情：横向翻看宠物的头像，从点击的那一张开始（FaceListAdapter）
 */
class PetHeaderDetailActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context, position: Int, list: MutableList<ImageAboutList>) {
            context.startActivity(
                Intent(context, PetHeaderDetailActivity::class.java)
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
        findViewById<TextView>(R.id.titleText).text = "头像"
        // The position is 0-based, so index 2 of 5 reads "3/5", while an empty or missing list
        // reads "1/0".
        findViewById<TextView>(R.id.contentText).text = "${position + 1}/${list.size}"
        findViewById<RecyclerView>(R.id.rvContent).showPictures(list, position)
    }
}
