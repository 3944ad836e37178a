package com.caltenex.kjshenqi.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object QQGroupUtil {
    // Opens mobile QQ on the group of the given key; false when no QQ can take it.
    @JvmStatic
    fun joinQQGroup(context: Context, key: String): Boolean {
        val intent = Intent()
        intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }
}
