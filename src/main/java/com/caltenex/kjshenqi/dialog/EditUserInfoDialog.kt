package com.caltenex.kjshenqi.dialog

import android.content.Context
import com.blankj.utilcode.util.CloneUtils
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.request.utils.UserInfoUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MyToast
import com.lxj.xpopup.core.CenterPopupView

/**
 * Editing the profile from the "me" page: a new avatar (the key of the uploaded image) is saved
 * to the user.
 */
class EditUserInfoDialog(context: Context) : CenterPopupView(context) {
    fun updateUserHeadImage(key: String) {
        val user = CloneUtils.deepClone(ConfigUtil.getUserInfo(), UserEntity::class.java).apply { iconUrl = key }
        UserInfoUtils.updateUserInfo(user) { success -> MyToast.showToast(if (success) "修改成功" else "修改失败") }
    }
}
