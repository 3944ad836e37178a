/*
 * Acts on the result of setting a pet. On failure it shows a warning. On success it shows the pet
 * if its resources exist, and otherwise starts a download. When isSingSpinePet() holds and the
 * current skin is not useSkinName, the matching skin decides what happens: an owned skin is
 * applied first, a skin with suo 2 leads to the activity's H5 page, and any other skin opens a buy
 * dialog.
 */
package com.caltenex.kjshenqi.activity

import com.caltenex.kjshenqi.dialog.PetSkinBuyDailog
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.utils.PetUtils
import com.lxj.xpopup.XPopup
import es.dmoral.toasty.Toasty

internal class SettingPetResultCallback(
    private val activity: PetMaxDetailActivity,
    val pet: PetEntity,
    private val showCallback: () -> Unit,
    private val downloadCallback: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            if (pet.isSingSpinePet()) {
                // Enters the skin search only when the skin at animalUseSkinPOs is not the wanted
                // one. A null skin list or a matching skin goes straight to the resource check.
                if (pet.animalSkins != null && pet.animalSkins!![pet.animalUseSkinPOs].skinName != pet.useSkinName) {
                    // Look up the skin the pet is set to use and apply, unlock or offer it
                    val size = pet.animalSkins!!.size
                    for (i in 0 until size) {
                        if (pet.animalSkins!![i].skinName == pet.useSkinName) {
                            if (pet.animalSkins!![i].owner) {
                                // The skin fields are applied before the resource check, so the
                                // check runs on the pet with its new skin.
                                pet.animalUseSkinPOs = i
                                pet.previewImageUrl = pet.animalSkins!![i].preview!!
                                pet.detailBgImg = pet.animalSkins!![i].bgImg
                                if (PetUtils.petResExists(activity, pet)) {
                                    showCallback()
                                } else {
                                    downloadCallback()
                                }
                            } else {
                                if (pet.animalSkins!![i].suo == 2) {
                                    // Skins with suo 2 are not bought here. They open the
                                    // h5Activity page, or show a toast when no page is set.
                                    if (activity.h5Activity.isNullOrBlank()) {
                                        Toasty.info(activity.getContext(), "请通过活动获取").show()
                                    } else {
                                        H5GameActivity.startWeb(
                                            activity.getContext(),
                                            activity.h5Activity
                                        )
                                    }
                                } else {
                                    // Passes this callback and the skin index, so the buy dialog's
                                    // callback can act on this skin.
                                    XPopup.Builder(activity)
                                        .asCustom(
                                            PetSkinBuyDailog(
                                                activity, pet.name, pet.animalSkins!![i],
                                                ShowSettingPetBuyCallback(this, i)
                                            ))
                                        .show()
                                }
                            }
                            // Stops at the first matching name. If no skin matches, nothing
                            // happens and neither callback runs.
                            return
                        }
                    }
                } else {
                    if (PetUtils.petResExists(activity, pet)) {
                        showCallback()
                    } else {
                        downloadCallback()
                    }
                }
            } else {
                if (PetUtils.petResExists(activity, pet)) {
                    showCallback()
                } else {
                    downloadCallback()
                }
            }
        } else {
            Toasty.warning(activity, "开启失败").show()
        }
    }
}
