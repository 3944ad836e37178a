package com.caltenex.kjshenqi.utils

import com.caltenex.kjshenqi.entity.PetEntity
import com.example.puqing.mypet.MyPetUtil

/**
 * The pets on the desktop and where their frames are.
 */
object PetUtils {

    /** The folder the pet's zip is unpacked into. */
    @JvmStatic
    fun petResDirPath(pet: PetEntity): String = Constants.getPetImagesResourcesPath(pet.name)

    /** The pets now showing on the desktop. */
    @JvmStatic
    fun getShowingPets(): List<PetEntity> = MyPetUtil.showingPets()
}
