/*
 * Pairs an integer aid with a faceImg string in one immutable value.
 */
package com.caltenex.kjshenqi.mvvm.model.dto

data class SaveChangeFaceDTO(
    val aid: Int,
    val faceImg: String
)
