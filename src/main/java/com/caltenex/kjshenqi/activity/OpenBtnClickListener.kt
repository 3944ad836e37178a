/*
 * Decides what the pet detail screen's open/close button does. After the repeat-tap guard, if no
 * pet of any kind is showing it calls onSettingClick; if a pet of the same kind as the current one
 * is already showing, it pops a CloseDoublePetDialog anchored above the button; otherwise it opens
 * the current pet. Spine and interactionAnimal pets get the close dialog first when another
 * display is already active. Each dialog's callback calls updateOpenBtnText so the label follows
 * the new state.
 */
package com.caltenex.kjshenqi.activity

import android.view.View
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.dialog.CloseDoublePetDialog
import com.caltenex.kjshenqi.spine.SpineAnimateUtils
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.PetUtils
import com.example.puqing.mypet.MyPetUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

internal class OpenBtnClickListener constructor(
    private val activity: PetMaxDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (ClickUtils.isDoubleClick()) {
            return
        }
        when {
            // 操作设置
            (MyPetUtil.showPetSize() <= 0 && (MyApplication.showAnimalUtils?.showingPetSize()
                ?: 0) <= 0) && !SpineAnimateUtils.isShowSpinePet() -> {
                // Nothing is showing here, because a null showAnimalUtils counts as 0 pets, so
                // onSettingClick runs with its default isClose.
                activity.onSettingClick(activity.pet!!)
            }
            // close操作
            // 1. 主宠
            (activity.pet!!.isSpinePet() &&
                    SpineAnimateUtils.isShowSpinePet()) ||
                    // 2. 互动宠
                    (activity.pet!!.type == "interactionAnimal" &&
                            MyPetUtil.showPetSize() > 0) ||
                    // 3. 伴宠
                    (activity.pet!!.type == "animal" &&
                            (MyApplication.showAnimalUtils?.showingPetSize() ?: 0) > 0) -> {
                // 弹出选择框
                XPopup.Builder(activity)
                        .hasShadowBg(false)
                        .atView(view)
                        .popupPosition(PopupPosition.Top)
                        .asCustom(CloseDoublePetDialog(activity.getContext(), activity.pet!!) {
                            activity.updateOpenBtnText(activity.pet)
                        })
                        .show()
            }
            // open操作
            else -> {
                // Reached when something is showing but not of the current pet's kind, for example
                // a companion animal showing while a spine pet is being viewed.
                when {
                    // 是主宠或互动宠
                    activity.pet!!.isSpinePet() || activity.pet!!.type == "interactionAnimal" -> {
                        // 已经有主宠显示
                        if (SpineAnimateUtils.isShowingSpinePet() || PetUtils.openPluginSpine() || MyPetUtil.showPetSize() > 0
                        ) {
                            // Also triggered when PetUtils.openPluginSpine is true, not only when
                            // a pet is already on screen.
                            XPopup.Builder(activity)
                                    .hasShadowBg(false)
                                    .atView(view)
                                    .popupPosition(PopupPosition.Top)
                                    .asCustom(CloseDoublePetDialog(activity.getContext(),
                                        activity.pet!!) {
                                        activity.updateOpenBtnText(activity.pet)
                                    })
                                    .show()
                        } else {
                            // Passes isClose = false, unlike the empty-screen branch above, which
                            // relies on the default.
                            activity.onSettingClick(activity.pet!!, isClose = false)
                        }
                    }
                    // 其他宠物直接双开
                    else -> {
                        // Pets that are neither spine nor interactionAnimal skip the
                        // already-showing check entirely.
                        activity.onSettingClick(activity.pet!!, isClose = false)
                    }
                }
            }
        }
    }
}
