/*
 * Holds a mutable record of ids, text fields, image and circle lists, counts and two boolean
 * flags.
 */
package com.caltenex.kjshenqi.entity

/**
 * Every property has a default, so it can be built with no arguments; ids and counts start at -1.
 */
data class ThemeResponse(
    var themeId : Int = -1,
    var userId : Int = -1,
    var labelUrl : String? = null,
    var themeLabel : String? = null,
    var nickname : String? = null,
    var vip : Int = -1,
    var content : String? = null,
    var header : String = "http://cdn.app.example/Fr-HyBW4C_8r_qERf3HHVIaNNqhD",
    var createTime : String? = null,
    var img : List<ImageList>? = null,
    var circle : List<CircleList>? = null,
    var commentCount : Int = -1,
    var likeCount : Int = -1,
    var alikeStatus : Boolean = false,
    var likeStatus : Boolean = false,
)
