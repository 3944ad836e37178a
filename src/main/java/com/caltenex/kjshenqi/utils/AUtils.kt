/*
 * Checks whether an app package is installed, and opens a shop or item page in the shopping app
 * when its package is present, else the same page on the mobile web. The id is the text after the
 * first "#" of the string passed in, and each jump starts a new task, so a non-activity context
 * can call it.
 */
package com.caltenex.kjshenqi.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.blankj.utilcode.util.LogUtils

/**
 * 应用检查与淘宝跳转。淘宝的url为 "shop#店铺id" 或 "item#商品id"
 */
object AUtils {

    fun checkPackInfo(packageName: String, context: Context): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the catch turns that into false.
            context.packageManager.getPackageInfo(packageName, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun jumpTaobaoShop(context: Context, url: String) {
        // With no "#", substringAfter returns the whole string, so a bare id works too; "shop#123"
        // gives "123".
        val id = url.substringAfter("#")
        jump(context, "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=$id",
            "https://shop.m.taobao.com/shop/shop_index.htm?shop_id=$id")
    }

    /** The shop of the id given as is (no "shop#" prefix). */
    fun jumpTaobaoShop2(context: Context, shopId: String) {
        jumpTaobaoShop(context, "shop#$shopId")
    }

    fun jumpTaobaoDetail(context: Context, url: String) {
        val id = url.substringAfter("#")
        jump(context, "taobao://item.taobao.com/item.htm?id=$id", "https://item.taobao.com/item.htm?id=$id")
    }

    private fun jump(context: Context, appUrl: String, webUrl: String) {
        val url = if (checkPackInfo("com.taobao.taobao", context)) appUrl else webUrl
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
}
