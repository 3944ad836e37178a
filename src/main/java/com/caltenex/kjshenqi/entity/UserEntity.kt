/*
 * Holds a user profile parsed from JSON, where Gson's SerializedName maps nickname, sex, header
 * and vip onto the fields, and Serializable lets it be passed whole; the helper methods derive
 * display values from the raw fields.
 */
package com.caltenex.kjshenqi.entity

import com.caltenex.kjshenqi.utils.CharsetUtil
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserEntity(
    var id: Long = -1,
    var uid: String? = null,
    @SerializedName("nickname") var name: String? = null,
    @SerializedName("sex") var gender: String? = null,
    @SerializedName("header") var iconUrl: String? = null,
    var type: String? = null,
    @SerializedName("vip") var vip: Int? = 0,
    var age: Int? = 0,
    var birth: Long? = 0L,
    var day: Int? = null,
    var vipDate: Long? = null,
    var qqName: String? = null,
    var wxName: String? = null,
    var token: String? = null,
    var phone: String? = null,
    var registerByImei: Boolean = false,
    var starsCoin: Int = 0,
    var designation: String? = null,
    var coin: Int = 0,
    val loginDay: Int? = null,
    var medalInfoList: MutableList<MedalEntity>? = null,
    var tasknoviceVo: TaskNoviceVoEntity? = null,
    var homeAdTimesResponseVo: HouseAdTimesEntity? = null,
    var primaryPeople: Boolean = true,
    var intro: String? = null,
    var vipDayCoin: Boolean = false,
    var hotVal: Long = 0L,
    var aid: Long = -1,
    var vipFunctionTicketCount: Int = 0,
    var vipFunctionTicketId: Long = -1,
    var ownerDesignations: MutableList<String> = arrayListOf(),
    var thisTimesCoin: Int = 0,
    var awardLevel: Int = 0,
) : Serializable {
    /**
     * A null or blank name falls back to wxName, then qqName, and can still yield null; only a
     * present name goes through CharsetUtil.getEmoji.
     */
    fun getUserName(): String? {
        if (name.isNullOrBlank()) return wxName ?: qqName
        return CharsetUtil.getEmoji(name)
    }
    /**
     * Long.toInt keeps the low 32 bits, so the default -1 stays -1.
     */
    fun getUserId() = id.toInt()
    fun getUserIntro() = CharsetUtil.getEmoji(intro ?: "")
    /**
     * Only null selects the fixed image; a blank iconUrl is returned as is.
     */
    fun getUserIconUrl() = iconUrl ?: "http://cdn.app.example/Fr-HyBW4C_8r_qERf3HHVIaNNqhD"
    fun isVip() = vip == 1 || vip == 2
    /**
     * Code 2 passes isVip but not this check; null or 0 fail both.
     */
    fun isPermanentVip() = vip == 1
}
