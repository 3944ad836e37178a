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

    // ---- pet detail: show and close a pet on the desktop: interactive pets through MyPetUtil,
    // Spine pets through SpineAnimateUtils, companion pets in MyApplication.showAnimalUtils

    /** The plugin (com.caltenex.unitplugin) is running a Spine pet it read from MyProvider. */
    @JvmStatic
    fun openPluginSpine(): Boolean = com.caltenex.kjshenqi.provider.MyProvider.isRunSpine

    @JvmStatic
    fun petResExists(activity: android.app.Activity, pet: PetEntity): Boolean = java.io.File(petResDirPath(pet)).exists()

    @JvmStatic
    fun showPet(activity: android.content.Context, pet: PetEntity) {
        when {
            pet.isInteractionAnimal() -> MyPetUtil.startPetDirect(pet)
            pet.isSpinePet() -> com.caltenex.kjshenqi.spine.SpineAnimateUtils.showSpine(pet)
            else -> com.caltenex.kjshenqi.base.MyApplication.getShowAnimalUtils()?.showingPets?.let { pets ->
                if (pets.none { it.id == pet.id }) pets.add(pet)
            }
        }
    }

    @JvmStatic
    fun closePet(activity: android.content.Context, pet: PetEntity) {
        when {
            pet.isInteractionAnimal() -> MyPetUtil.closePet(pet)
            pet.isSpinePet() -> {
                com.caltenex.kjshenqi.spine.SpineAnimateUtils.closeSpine(pet)
                if (pet.name == com.caltenex.kjshenqi.provider.MyProvider.petEntity?.name) {
                    com.caltenex.kjshenqi.provider.MyProvider.isRunSpine = false
                }
            }
            else -> com.caltenex.kjshenqi.base.MyApplication.getShowAnimalUtils()?.showingPets?.removeAll { it.id == pet.id }
        }
    }
}
