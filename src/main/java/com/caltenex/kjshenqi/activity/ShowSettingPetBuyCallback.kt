package com.caltenex.kjshenqi.activity

/**
 * After a skin is bought in PetSkinBuyDailog: the skin at [skinIndex] becomes owned and the pet is
 * set up again, so it opens in that skin.
 */
internal class ShowSettingPetBuyCallback(
    private val owner: SettingPetResultCallback, private val skinIndex: Int
) : () -> Unit {
    override fun invoke() {
        SkinOwnerAction(owner.pet, skinIndex).invoke()
        owner.invoke(true)
    }
}
