/*
 * Binds the pet skill section by handing its RecyclerView the adapter already carried by the bound
 * item, so this holder builds no adapter of its own.
 */
package com.caltenex.kjshenqi.view.detail.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.PetMaxDetailActivity
import com.caltenex.kjshenqi.adapter.SimpleHolder
import com.caltenex.kjshenqi.entity.PetMaxDetailSkill

//宠物技能
class DetailSkillHolder(v: View) : SimpleHolder<PetMaxDetailSkill>(v) {
    private val rvSkill = findView<RecyclerView>(R.id.rvSkill)
    private lateinit var mContext: PetMaxDetailActivity
    override fun onBind(data: PetMaxDetailSkill) {
        super.onBind(data)
        mContext = data.context
        rvSkill?.adapter = data.adapter
    }
}
