/*
 * Holds the cat feature's item limits, chest rules, drop chances and asset locations, and builds
 * image URLs for items. The two chest click counts are computed on each read from the current
 * user's vip flag, so they follow whatever user info is stored at that moment. getImageFilePath
 * picks an asset folder from the item's runtime type and appends the item's image file name.
 */
package com.caltenex.kjshenqi.cat.util

import com.caltenex.kjshenqi.cat.entity.BaseEntity
import com.caltenex.kjshenqi.cat.entity.Food
import com.caltenex.kjshenqi.cat.entity.Toy
import com.caltenex.kjshenqi.utils.ConfigUtil

object CatConstantValue {

    /**
     * 食物最大数量上限
     */
    const val FoodMaxCount = 99

    /**
     * 零食最大数量上限
     */
    const val SundriesMaxCount = 99

    /**
     * 玩具最大数量上限
     */
    const val ToyMaxCount = 99

    /**
     * 猫咪升级所需要的最大经验值
     */
    const val LevelMaxGrowingValue = 1000

    const val ChestDefaultClickCount = 1

    /**
     * A vip value of exactly 1 gives 8 clicks; a null user, a null vip or any other value gives 4.
     */
    val ChestMaxClickCount: Int
        get() {
            val vip = ConfigUtil.getUserInfo()?.vip
            return if (vip != null && vip == 1) {
                8
            } else {
                4
            }
        }

    /**
     * 每小时增加的宝箱点击次数
     */
    val OnHourAddChestClickCount: Int
        get() {
            // Same vip rule as ChestMaxClickCount: vip 1 adds 2 clicks per hour, everyone else 1.
            val vip = ConfigUtil.getUserInfo()?.vip
            return if (vip != null && vip == 1) {
                2
            } else {
                1
            }
        }

    /**
     * 掉落食物的概率
     */
    const val ChestDropFoodChance = 0.45

    /**
     * 掉落玩具的概率
     */
    const val ChestDropToyChance = 0.45

    /**
     * 掉落零食的概率
     */
    const val ChestDropSundriesChance = 0.05

    /**
     * These URLs point into the app's bundled assets under catAssets.
     */
    private const val FoodAssetsFolder = "file:///android_asset/catAssets/food/"
    private const val ToyAssetsFolder = "file:///android_asset/catAssets/toy/"
    private const val SundriesAssetsFolder = "file:///android_asset/catAssets/sundries/"

    const val HelpPageUrl = "http://cdn.helppage.example/ynbz123.html"

    /**
     * 获取物品图片文件路径
     * @param data
     */
    fun getImageFilePath(data: BaseEntity): String {
        var path = ""
        when (data) {
            is Food -> {
                path += FoodAssetsFolder
            }
            is Toy -> {
                path += ToyAssetsFolder
            }
            else -> {
                path += SundriesAssetsFolder
            }
        }
        // For a Food whose imageFlie is a.png, the result is the food folder URL followed directly
        // by a.png, since each folder ends with a slash.
        path += data.imageFlie
        return path
    }
}
