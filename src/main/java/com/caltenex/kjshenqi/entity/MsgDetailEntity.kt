package com.caltenex.kjshenqi.entity

/**
 * 消息通知详情
 * */
data class MsgDetailEntity(
    /**被点赞用户名称*/
    var name: String? = null,

    /**被点赞用户头像url*/
    var avatarUrl: String = "http://cdn.app.example/Fr-HyBW4C_8r_qERf3HHVIaNNqhD",

    /**被点赞用户信息*/
    var avatar: String? = null,

    /**被点赞用户id*/
    var userId: Long = -1L,

    /**被点赞评论id*/
    var commentId: Long = -1L,

    /**被点赞动态封面url*/
    var themeImg: String? = null,

    /**被点赞动态内容*/
    var themeContent: String? = null,

    /**被点赞id*/
    var id: Long = -1L,

    /**被点赞内容*/
    var content: String? = null,

    /**被点赞父id*/
    var parentId: Long = 0L,

    /**被点赞创建时间*/
    var createTime: String? = null,

    /**被点赞动态id*/
    var themeId: Long? = -1L,
)
