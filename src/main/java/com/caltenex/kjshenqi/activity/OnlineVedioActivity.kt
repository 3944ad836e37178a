/*
 * Shows a pet video item passed as the serializable ChatModuleEntity extra "entity" by writing its
 * title and its address as text. A missing extra, or one of another type, leaves both views blank.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.pageDataEntity.ChatModuleEntity

/**
 * 宠物资讯视频
 */
class OnlineVedioActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_list)
        val entity = intent.getSerializableExtra("entity") as? ChatModuleEntity
        findViewById<TextView>(R.id.titleText).text = entity?.title ?: ""
        findViewById<TextView>(R.id.contentText).text = entity?.url ?: ""
    }
}
