/*
 * Lets the user change their nickname. initViews fills the field from ConfigUtil.userInfo, and the
 * clear icon empties it. The save button trims the input, rejects an empty name and deep-clones
 * the current user info. It then sets the name on that copy and submits it through
 * UserInfoUtils.updateUserInfo2. The returned message is shown either way, and the screen closes
 * only on success.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.blankj.utilcode.util.CloneUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.request.utils.UserInfoUtils
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil

import es.dmoral.toasty.Toasty

class EditUserNameActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user_name)
        initViews()
        this.findViewById<ImageView>(R.id.userNameClearBtn).setOnClickListener{
            this.findViewById<EditText>(R.id.userNameText).setText("")
        }
        this.findViewById<Button>(R.id.editUserNameBtn).setOnClickListener{
            if (ClickUtils.isDoubleClick()) {
                return@setOnClickListener
            }
            val userNameText=this.findViewById<EditText>(R.id.userNameText)
            val name=userNameText.text.toString().trim()
            // A name made only of whitespace is empty after trimming, so it is rejected as well.
            if (name.isEmpty()) {
                Toasty.warning(this,"昵称不能为空").show()
                return@setOnClickListener
            }
            // Only the deep copy carries the new name, so this code leaves ConfigUtil.userInfo
            // itself unchanged before the update call.
            val tanUserInfo=CloneUtils.deepClone(ConfigUtil.userInfo,UserEntity::class.java)
            tanUserInfo.name=name
            UserInfoUtils.updateUserInfo2(tanUserInfo){success, message ->
                if (success) {
                    Toasty.success(this, message.toString()).show()
                    finish()
                } else {
                    Toasty.error(this, message.toString()).show()
                }
            }
        }
    }

    private fun initViews(){
        val userInfo = ConfigUtil.userInfo
        this.findViewById<EditText>(R.id.userNameText).setText(userInfo.getUserName())
    }
}
