package com.caltenex.kjshenqi.spine

import com.caltenex.kjshenqi.entity.PetEntity

/**
 * The desktop pet's menu: settings, lay aside, do not disturb, keep it on screen.
 */
interface OnMenuListener {
    fun onSetting(pet: PetEntity)

    fun onLayAside()

    fun onDoNotDisturb()

    fun onKeepStay(keep: Boolean)
}
