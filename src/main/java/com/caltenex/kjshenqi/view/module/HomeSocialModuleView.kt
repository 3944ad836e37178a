/*
 * Shows a home social module: a tappable header image tied to the module's function entry, then a
 * list of social posts. A single adapter is made with the view and kept. setData and setNewData
 * pass it a whole list through setList, and addNewData passes extra posts through addData.
 */
package com.caltenex.kjshenqi.view.module

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.SocialListAdapter
import com.caltenex.kjshenqi.entity.SocialEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.ModuleEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2

/**
 * 首页社交模组：标题图（点击按功能入口处理）和动态列表；页面可整表替换（setNewData）或追加（addNewData）
 */
class HomeSocialModuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val view = View.inflate(context, R.layout.view_home_social_module, this)
    private val socialAdapter = SocialListAdapter(mutableListOf())

    init {
        val rvContent = view.findViewById<RecyclerView>(R.id.rvContent)
        rvContent.layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the list does not start nested scrolling with its scrolling
        // parent.
        rvContent.isNestedScrollingEnabled = false
        rvContent.adapter = socialAdapter
    }

    fun setData(data: ModuleEntity) {
        val topImageView = view.findViewById<View>(R.id.topImageView)
        GlideImageLoader2.loadImage(context, data.func?.image, view.findViewById(R.id.topImageView))
        // data.func goes to onFunClick as it is, including when it is null.
        topImageView.setOnClickListener { ClickUtils.onFunClick(context, data.func) }
        setNewData(data.socials)
    }

    fun setNewData(lists: List<SocialEntity>) {
        socialAdapter.setList(lists)
    }

    fun addNewData(lists: List<SocialEntity>) {
        socialAdapter.addData(lists)
    }
}
