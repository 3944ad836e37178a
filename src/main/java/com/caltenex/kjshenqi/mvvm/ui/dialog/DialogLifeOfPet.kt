/*
 * Takes a list through setData before showing and writes it into one text view as numbered lines.
 */
package com.caltenex.kjshenqi.mvvm.ui.dialog

import android.content.Context
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.NatalAnimalEntity
import com.lxj.xpopup.core.CenterPopupView

/**
 * The natal pets of the own profile, one slot a line.
 */
class DialogLifeOfPet(context: Context) : CenterPopupView(context) {
    private var data: MutableList<NatalAnimalEntity> = arrayListOf()

    fun setData(data: MutableList<NatalAnimalEntity>) {
        this.data = data
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_life_of_pet

    override fun onCreate() {
        super.onCreate()
        // Names A and null give "1. A\n2. "; an empty list leaves the text empty.
        findViewById<TextView>(R.id.tvLifeOfPet).text =
            data.mapIndexed { i, pet -> "${i + 1}. ${pet.name ?: ""}" }.joinToString("\n")
    }
}
