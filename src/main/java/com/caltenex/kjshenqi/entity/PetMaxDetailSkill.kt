package com.caltenex.kjshenqi.entity

import com.caltenex.kjshenqi.activity.PetMaxDetailActivity
import com.caltenex.kjshenqi.adapter.PlusPetSkillAdapter

//宠物详情页列表项：技能
class PetMaxDetailSkill(val context: PetMaxDetailActivity, val pet: PetEntity, val adapter: PlusPetSkillAdapter)
