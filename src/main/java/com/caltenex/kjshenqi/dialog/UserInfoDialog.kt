/*
 * Fills a user card from one UserEntity through its getter methods, loading the avatar as a circle
 * with Glide. It sets no click handlers of its own.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.lxj.xpopup.core.CenterPopupView

/**
 * A user's card: avatar, name, id and signature (HelpRankAdapter; DanmuActionDialog: the sender of a danmaku).
 */
class UserInfoDialog(context: Context, private val user: UserEntity) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_user_info

    override fun onCreate() {
        super.onCreate()
        GlideImageLoader2.loadImage(context, user.getUserIconUrl(), findViewById<ImageView>(R.id.ivHead), isCircle = true)
        findViewById<TextView>(R.id.tvName).text = user.getUserName()
        // The id is printed after the prefix, e.g. 1024 reads 咪萌ID：1024.
        findViewById<TextView>(R.id.tvId).text = "咪萌ID：${user.id}"
        findViewById<TextView>(R.id.tvSign).text = user.getUserIntro()
    }
}
