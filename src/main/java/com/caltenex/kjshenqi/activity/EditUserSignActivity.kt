/*
 * Lets the user edit their profile signature (intro). The field is prefilled from the stored user
 * info. On a tap, the text is trimmed and blank input is rejected with a warning. Otherwise a copy
 * of the stored user is sent with the new intro through UserInfoUtils.updateUserInfo2. A success
 * message closes the screen, and a failure message leaves it open for another try.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import com.blankj.utilcode.util.CloneUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.request.utils.UserInfoUtils
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.activity_edit_user_sign.*

class EditUserSignActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user_sign)
        initViews()
        editUserSignBtn.setOnClickListener {
            // 判断是否在快速点击，如果是就不在执行点击事件，避免重复提交同一次修改
            if (ClickUtils.isDoubleClick()) {    //判断是否在快速点击，如果是就不在执行点击事件
                return@setOnClickListener
            }
            // trim() makes a signature of only spaces count as empty and be rejected below.
            var userSIgn = userSignText.text.toString().trim()
            if (userSIgn.isEmpty()) {
                Toasty.warning(this@EditUserSignActivity, "签名不能为空").show()
                return@setOnClickListener
            } else {
                // The change is made on a deep copy, so setting intro never alters the object
                // ConfigUtil.getUserInfo returned, even if the update fails.
                val user = CloneUtils.deepClone(ConfigUtil.getUserInfo(), UserEntity::class.java)
                user.intro = userSIgn
                // The callback gets a success flag and a message, and both branches show that
                // message to the user.
                UserInfoUtils.updateUserInfo2(user) { success, msg ->
                    if (success) {
                        Toasty.success(this@EditUserSignActivity, msg.toString()).show()
                        finish()
                    } else {
                        Toasty.error(this@EditUserSignActivity, msg.toString()).show()
                    }
                }
            }
        }
    }

    // Prefills the field with the current intro so the user edits the existing text rather than
    // retyping it.
    private fun initViews() {
        val user = ConfigUtil.getUserInfo()
        userSignText.setText(user.getUserIntro())
    }
}
