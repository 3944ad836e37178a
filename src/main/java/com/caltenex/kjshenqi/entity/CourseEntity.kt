/*
 * Mutable course record; every field has a default, so it can be built with no arguments and
 * passed as a Serializable value.
 */
package com.caltenex.kjshenqi.entity

import java.io.Serializable

data class CourseEntity(
    var id: Long? = 0,
    var name:String? = null,
    var icon:String? = null,
    var video:String? = null,
    var videoImg:String? = null,
    var action:String? = null
):Serializable
{

    companion object {
        /**
         * Constant string for the action field.
         */
        const val ActionMore = "more"
    }

}
