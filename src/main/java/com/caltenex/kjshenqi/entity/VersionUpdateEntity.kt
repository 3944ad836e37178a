/*
 * Carries one version-update record, whose JSON key compel is read into force through Gson's
 * SerializedName.
 */
package com.caltenex.kjshenqi.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, and force equal to 1 marks a mandatory update.
 */
data class VersionUpdateEntity(
    /**更新ID*/
    var id: Long? = 0,
    /**更新标题*/
    var title: String? = null,
    /**安装包地址*/
    var url: String? = null,
    /**版本号*/
    var showVersion: String? = null,
    /**更新内容*/
    var content: String? = null,
    /**更新提示*/
    var tip: String? = null,
    /**按钮文本*/
    var btnText: String? = null,
    /**是否强制更新 1:强制*/
    @SerializedName("compel")
    var force: Int = 0
)
