package com.caltenex.kjshenqi.entity

import com.caltenex.kjshenqi.activity.PetMaxDetailActivity

//宠物详情页列表项：助力排行
class PetRankingList(val context: PetMaxDetailActivity, val pet: PetEntity)
