/*
 * Discount item tied to an owner goods id, extending BaseEntity; disCount defaults to 0.1.
 */
package com.caltenex.kjshenqi.entity

data class DiscountsEntity(var ownergoodId:Long=0
                           ,var img: String = ""
                           ,var second: Int = 0
                           ,var disCount:Float=0.1f
                           ,var redPoint:Boolean=false):BaseEntity()
