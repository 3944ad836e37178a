package com.caltenex.kjshenqi.view

import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.utils.ConfigUtil

/**
 * What the desktop effects show at the moment: the pets on screen and whether the beautify
 * effect is on (MyApplication.showAnimalUtils).
 */
class ShowAnimalUtils {
    val showingPets = mutableListOf<PetEntity>()

    fun showingPetSize(): Int = showingPets.size

    // ---- pet detail: this companion pet is on the desktop (matched by id)
    fun isCurrentPetShowing(pet: PetEntity?): Boolean = pet != null && showingPets.any { it.id == pet.id }

    // ---- pet detail: a plus pet's skill effect on the desktop
    private var shownEffect = false

    fun isShownEffect(): Boolean = shownEffect

    /** Ends the skill effect; [notify] posts MessageEvent.petSkillEffectChange for the pet detail screen. */
    fun closeEffect(notify: Boolean) {
        shownEffect = false
        if (notify) org.greenrobot.eventbus.EventBus.getDefault().post(com.caltenex.kjshenqi.utils.MessageEvent.petSkillEffectChange)
    }

    /** The beautify effect is on while its id is stored (SelectDisplayModeListener sets it, closing removes it). */
    fun isBeautifyShowing(): Boolean = ConfigUtil.preferences().getLong("62huffsd5688njkjf", -1) != -1L

    // ---- pet-detail: the companion pets PetDetailActivity shows and hides through EventBus (data: the pet)
    init {
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: com.caltenex.kjshenqi.utils.MessageEvent) {
        val pet = event.data as? PetEntity ?: return
        if (event === com.caltenex.kjshenqi.utils.MessageEvent.showPetAnimal) {
            if (!isCurrentPetShowing(pet)) showingPets.add(pet)
        } else if (event === com.caltenex.kjshenqi.utils.MessageEvent.hideCurrentPetAnimal) {
            showingPets.removeAll { it.id == pet.id }
        }
    }
}
