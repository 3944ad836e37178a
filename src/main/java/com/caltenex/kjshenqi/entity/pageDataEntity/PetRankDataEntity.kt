package com.caltenex.kjshenqi.entity.pageDataEntity

import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.entity.UserEntity

//排行榜
data class PetRankDataEntity(
    var animalRankingVo: PetEntity? = null,
    var animalUserRankingResponseVos: List<UserEntity>? = null,
)
