package com.caltenex.kjshenqi.entity

import com.caltenex.kjshenqi.activity.PetMaxDetailActivity
import master.flame.danmaku.danmaku.model.android.DanmakuContext

//宠物详情页列表项：头部（弹幕）
class PetMaxDetailHeader(val context: PetMaxDetailActivity, val pet: PetEntity, val danmakuContext: DanmakuContext)
