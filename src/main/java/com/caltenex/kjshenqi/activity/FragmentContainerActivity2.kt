package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.BannerAdEntity

/**
 * 专题页容器：按 banner 的 action（category、rank、PAPERPAGE、GAMEPAGE、BEAUTYPAGE）打开的页面
 */
class FragmentContainerActivity2 : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_list)
        val data = intent.getSerializableExtra("data") as? BannerAdEntity
        findViewById<TextView>(R.id.titleText).text = data?.title ?: ""
        findViewById<TextView>(R.id.contentText).text = data?.action ?: ""
        // ---- decorate: the wallpaper topic page shows the wallpaper pages (all, still, moving);
        // the category and rank pages the pets page (its category lists; "switchRank" brings it
        // forward too), the game page the games page; the tree holds no list of beautify effects
        val page = when (data?.action) {
            "PAPERPAGE" -> com.caltenex.kjshenqi.fragment.WallpaperFragment()
            "category", "rank" -> com.caltenex.kjshenqi.fragment.PetFragment2()
            "GAMEPAGE" -> com.caltenex.kjshenqi.fragment.GameFragment()
            else -> null
        }
        if (page != null && savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, page)
                .commit()
        }
    }
}
