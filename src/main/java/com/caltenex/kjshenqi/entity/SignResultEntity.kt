/*
 * Adds a nullable id and a name to BaseEntity's fields.
 */
package com.caltenex.kjshenqi.entity

data class SignResultEntity(
    var id: Long? = 0,
    var name: String = ""
) : BaseEntity()
