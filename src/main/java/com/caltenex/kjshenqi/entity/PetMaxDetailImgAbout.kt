package com.caltenex.kjshenqi.entity

import com.caltenex.kjshenqi.activity.PetMaxDetailActivity

//宠物详情页列表项：壁纸（0）、表情包（1）、头像（2）
class PetMaxDetailImgAbout(val context: PetMaxDetailActivity, val pet: PetEntity, val type: Int)
