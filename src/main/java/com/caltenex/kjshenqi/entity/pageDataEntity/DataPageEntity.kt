package com.caltenex.kjshenqi.entity.pageDataEntity

//封装一个dataPageEntity 用来返回包涵是否还有后续数据的实体类 泛型兼容多类型
data class DataPageEntity<T>(
    var haveMore: Boolean, //是否有后续数据
    var total: Int,//总数量
    var data: List<T>? = null//实体T列表
)
