/*
 * Describes one page module for a multi-item list adapter, where the module's type string becomes
 * the adapter's item type. The lists hold the content a module can carry, and each defaults to
 * empty.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caltenex.kjshenqi.entity.BannerAdEntity
import com.caltenex.kjshenqi.entity.FunEntity
import com.caltenex.kjshenqi.entity.ImageAboutList
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.entity.SocialEntity

//模块实体
data class ModuleEntity(
    var type: String? = "", //UI类型判断
    var banners1:List<BannerAdEntity> = ArrayList(),
    var banners2:List<FunEntity> = ArrayList(),
    var pets:List<PetEntity> = ArrayList(),
    var salePacks:List<SalePack> = ArrayList(),
    var papers:List<ImageAboutList> = ArrayList(),
    var rankings:List<PetRankDataEntity> = ArrayList(),
    var socials:List<SocialEntity> = ArrayList(),
    var func: FunEntity? = null, //公用功能属性
    var index:Int = -1, //项目位置
    var pageSize: Int = 4, //每页加载数量
    var endTime: Long = 0  //结束时间戳
):MultiItemEntity{
    override val itemType: Int
        get() {
            // Recomputed on every read: a null or non-numeric type such as "" or "a1" gives -1,
            // while "3" gives 3.
            return type?.toIntOrNull() ?: -1
        }
}
