/*
 * Holds one medal's award, images, conditions, id, status and title, all required and read-only.
 */
package com.caltenex.kjshenqi.entity

data class MedalInfo(
    val award: String,
    val bigImg: String,
    val conditions: String,
    val id: Int,
    val img: String,
    val status: Boolean,
    val title: String
)
