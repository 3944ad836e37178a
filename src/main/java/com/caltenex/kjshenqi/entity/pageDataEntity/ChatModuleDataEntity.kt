package com.caltenex.kjshenqi.entity.pageDataEntity

//宠物资讯分页数据
data class ChatModuleDataEntity(
    var haveMore: Boolean? = false,
    var data: List<ChatModuleEntity> = ArrayList()
)
