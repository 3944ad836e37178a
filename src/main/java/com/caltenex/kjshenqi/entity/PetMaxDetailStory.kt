package com.caltenex.kjshenqi.entity

import com.caltenex.kjshenqi.activity.PetMaxDetailActivity

//宠物详情页列表项：小说
class PetMaxDetailStory(val context: PetMaxDetailActivity, val pet: PetEntity)
