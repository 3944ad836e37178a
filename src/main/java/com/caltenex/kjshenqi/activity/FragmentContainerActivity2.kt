package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.view.View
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
        val data = intent.getSerializableExtra("data") as? BannerAdEntity
        // ---- decorate: the wallpaper topic page shows the wallpaper pages (all, still, moving);
        // the category and rank pages the pets page (its category lists; "switchRank" brings it
        // forward too), the game page the games page; the tree holds no list of beautify effects
        val page = when (data?.action) {
            "PAPERPAGE" -> com.caltenex.kjshenqi.fragment.WallpaperFragment()
            "category", "rank" -> com.caltenex.kjshenqi.fragment.PetFragment2()
            "GAMEPAGE" -> com.caltenex.kjshenqi.fragment.GameFragment()
            else -> null
        }
        if (page == null) {
            setContentView(R.layout.activity_title_list)
            findViewById<TextView>(R.id.titleText).text = data?.title ?: ""
            findViewById<TextView>(R.id.contentText).text = data?.action ?: ""
            return
        }
        // a hosted page sits below the title bar, as in FragmentContainerActivity
        setContentView(R.layout.activity_fragment_container)
        findViewById<TextView>(R.id.title).text = data?.title ?: ""
        findViewById<View>(R.id.back_close).setOnClickListener { finish() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmen_container, page)
                .commit()
        }
    }
}
