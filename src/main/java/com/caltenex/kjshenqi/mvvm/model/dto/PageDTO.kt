/*
 * Holds two integers, page and rows, with data-class equality and copy.
 */
package com.caltenex.kjshenqi.mvvm.model.dto

data class PageDTO(
    val page: Int,
    val rows: Int
)
