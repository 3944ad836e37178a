package com.caltenex.kjshenqi.spine

/**
 * State of the desktop Spine pet window.
 */
object SpineAnimateUtils {

    /** Set by the desktop pet window while it shows a Spine pet. */
    @JvmStatic
    var showSpinePet = false

    @JvmStatic
    fun isShowSpinePet(): Boolean = showSpinePet

    // ---- pet detail: the Spine pets now on the desktop (shown and closed through PetUtils)
    private val spinePets = mutableListOf<com.caltenex.kjshenqi.entity.PetEntity>()

    @JvmStatic
    fun showSpine(pet: com.caltenex.kjshenqi.entity.PetEntity) {
        if (!isCurrentPetShowing(pet)) spinePets.add(pet)
        showSpinePet = true
    }

    @JvmStatic
    fun closeSpine(pet: com.caltenex.kjshenqi.entity.PetEntity) {
        spinePets.removeAll { it.id == pet.id }
        showSpinePet = spinePets.isNotEmpty()
    }

    @JvmStatic
    fun isShowingSpinePet(): Boolean = spinePets.isNotEmpty()

    @JvmStatic
    fun isDoubleSpineShow(): Boolean = spinePets.size >= 2

    @JvmStatic
    fun isCurrentPetShowing(pet: com.caltenex.kjshenqi.entity.PetEntity?): Boolean =
        pet != null && spinePets.any { it.id == pet.id }

    @JvmStatic
    fun getCurrentPet(): com.caltenex.kjshenqi.entity.PetEntity? = spinePets.lastOrNull()
}
