package com.caltenex.kjshenqi.entity

/**
 * Titles of one type with the count the page shows.
 */
data class TitleMainEntity(
    var count: String? = null,
    var list: List<TitleEntity> = arrayListOf()
)
