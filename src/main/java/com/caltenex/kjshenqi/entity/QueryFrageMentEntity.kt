package com.caltenex.kjshenqi.entity

/**
 * One page of the exchange shop: the user's universal fragments and the items offered.
 */
data class QueryFrageMentEntity(
    var universalFragment: String? = null,
    var list: MutableList<QueryFrageMentItemEntity>? = null
)
