/*
 * Decides which unlock requirement, if any, a pet, wallpaper, beautify or custom-head item still
 * shows. Each method reads VIP status from ConfigUtil's user info, treating a missing user as
 * non-VIP. It returns the item's lock code only while the matching condition is still unmet, and 0
 * otherwise. The branches run in order and the first match wins.
 */
package com.caltenex.kjshenqi.utils

import com.caltenex.kjshenqi.entity.BeautifyEntity
import com.caltenex.kjshenqi.entity.HeadCustomEntity
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.entity.WallpaperEntity

object LockUtils {
    /**
     * 0 无需任何条件
     * 1 点击APP下载
     * 2 给个好评
     * 3 分享APP
     * 5 会员免费 密钥解锁
     */
    fun showLock(entity: PetEntity): Int {
        // Pets also accept code 1, which stays locked until ConfigUtil reports the install; a buy
        // value of null counts as not bought.
        var type = 0
        val userInfo = ConfigUtil.getUserInfo()
        val vip = userInfo?.vip == 1
        if (!vip && entity.buy != true) {
            if (entity.lockType == 0) {
                type = 0
            } else if (entity.lockType == 1 && !ConfigUtil.getInstalledCpa()) {
                type = 1
            } else if (entity.lockType == 2 && !ConfigUtil.getIsScored() && !vip) {
                type = 2
            } else if (entity.lockType == 3 && !ConfigUtil.isSharedApp() && !vip) {
                type = 3
            } else if (entity.lockType == 5 && entity.buy != true && !vip) {
                type = 5
            }
        }
        return type
    }

    /**
     * A bought wallpaper can still return 2 or 3, because purchase is checked only for code 5;
     * code 1 is not handled and yields 0.
     */
    fun showWallpaperLock(entity: WallpaperEntity): Int {
        var type = 0
        val userInfo = ConfigUtil.getUserInfo()
        val vip = userInfo?.vip == 1
        if (!vip) {
            if (entity.lockType == 0) {
                type = 0
            } else if (entity.lockType == 2 && !ConfigUtil.getIsScored() && !vip) {
                type = 2
            } else if (entity.lockType == 3 && !ConfigUtil.isSharedApp() && !vip) {
                type = 3
            } else if (entity.lockType == 5 && !vip && entity.buy != true) {
                type = 5
            }
        }
        return type
    }

    /**
     * Same codes as wallpapers, but a bought item returns 0 before any code is checked.
     */
    fun showBeautifyLock(entity: BeautifyEntity): Int {
        var type = 0
        val userInfo = ConfigUtil.getUserInfo()
        val vip = userInfo?.vip == 1
        if (entity.buy != true && !vip) {
            if (entity.lockType == 0) {
                type = 0
            } else if (entity.lockType == 2 && !ConfigUtil.getIsScored() && !vip) {//好评
                type = 2
            } else if (entity.lockType == 3 && !ConfigUtil.isSharedApp() && !vip) {//分享
                type = 3
            } else if (entity.lockType == 5 && !vip && entity.buy != true) {//密钥
                type = 5
            }
        }
        return type
    }

    /**
     * The lock code is text here, compared against strings such as "5", and any other value yields
     * 0. VIP status is checked inside each branch instead of up front.
     */
    fun showCustomLock(entity: HeadCustomEntity): Int {
        var type = 0
        val userInfo = ConfigUtil.getUserInfo()
        val vip = userInfo?.vip == 1
        if (entity.suo == 0.toString()) {
            type = 0
        } else if (entity.suo == 2.toString() && !ConfigUtil.getIsScored() && !vip) {//好评
            type = 2
        } else if (entity.suo == 3.toString() && !ConfigUtil.isSharedApp() && !vip) {//分享
            type = 3
        } else if (entity.suo == 5.toString() && !vip && !entity.isBuy) {//密钥
            type = 5
        }
        return type
    }
}
