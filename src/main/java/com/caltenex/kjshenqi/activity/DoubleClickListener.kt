/*
 * Decides what a tap on the pet detail screen's double-open control does, based on the activity's
 * current pet and on how many pets are already showing. ClickUtils drops rapid repeat taps, an
 * analytics event is logged, and one when block chooses the outcome: activity.onSettingClick, a
 * VipToStayDialog once a display limit is reached, a PetDoubleAboutDialog whose confirm step
 * builds a callback, or one of the activity's judge or showNormalDouble methods. Every branch
 * reads activity.pet with !!, so the pet must be set before this listener can fire.
 */
package com.caltenex.kjshenqi.activity

import android.view.View
import com.caltenex.kjshenqi.dialog.PetDoubleAboutDialog
import com.caltenex.kjshenqi.dialog.VipToStayDialog
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.spine.SpineAnimateUtils
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.example.puqing.mypet.MyPetUtil
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent
import ezy.assist.compat.SettingsCompat

internal class DoubleClickListener constructor(
    val activity: PetMaxDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Returns before the analytics event when ClickUtils reports a repeat tap, so a fast
        // double tap cannot stack two dialogs.
        if (ClickUtils.isDoubleClick()) {
            return
        }
        MobclickAgent.onEvent(activity, "pet_detail_double_click")
        // Branch order matters: isCanShow is tested before isVip, so a showable pet goes straight
        // to settings whatever the VIP state; in both VIP branches the three limit checks run
        // before any confirm path.
        when {
            // 可以直接显示时进入设置
            activity.isCanShow() -> activity.onSettingClick(activity.pet!!)
            // 是vip
            ConfigUtil.isVip() -> {
                // vip弹出双开确认
                if ((activity.pet!!.isSpinePet() || activity.pet!!.type == "interactionAnimal") && (SpineAnimateUtils.isDoubleSpineShow() || MyPetUtil.showPetSize() >= 2)) {
                    // 已达到双开
                    XPopup.Builder(activity).asCustom(VipToStayDialog(activity, 10)).show()
                } else if (activity.pet!!.type == "animal" && MyApplication.showAnimalUtils!!
                        .showingPetSize() >= 2
                ) {
                    // 已达到双开
                    XPopup.Builder(activity).asCustom(VipToStayDialog(activity, 10)).show()
                } else if ((activity.pet!!.isSpinePet() || activity.pet!!.type == "interactionAnimal") && SpineAnimateUtils.isShowSpinePet() && MyPetUtil.showPetSize() > 0) {
                    // 已有主宠显示
                    XPopup.Builder(activity).asCustom(VipToStayDialog(activity, 10)).show()
                } else {
                    // Reached only when none of the three limit checks matched, for example a
                    // spine pet with isDoubleSpineShow false and showPetSize 0; the dialog's
                    // callback builds a DoubleAboutCallback with this and invokes it.
                    XPopup.Builder(activity).asCustom(PetDoubleAboutDialog(activity) {
                        DoubleAboutCallback(this).invoke()
                    }).show()
                }
            }
            // 非vip
            else -> {
                // 达到双开
                if ((activity.pet!!.isSpinePet() || activity.pet!!.type == "interactionAnimal") && (SpineAnimateUtils.isDoubleSpineShow() || MyPetUtil.showPetSize() >= 2)) {
                    // 已达到双开
                    XPopup.Builder(activity).asCustom(VipToStayDialog(activity, 10)).show()
                } else if (activity.pet!!.type == "animal" && MyApplication.showAnimalUtils!!
                        .showingPetSize() >= 2
                ) {
                    // 已达到双开
                    XPopup.Builder(activity).asCustom(VipToStayDialog(activity, 10)).show()
                } else if ((activity.pet!!.isSpinePet() || activity.pet!!.type == "interactionAnimal") && SpineAnimateUtils.isShowSpinePet() && MyPetUtil.showPetSize() > 0) {
                    // 已达到双开
                    XPopup.Builder(activity).asCustom(VipToStayDialog(activity, 10)).show()
                } else if (ConfigUtil.getUserInfo().vipFunctionTicketCount > 0) {
                    // 有vip功能券
                    if (!SettingsCompat.canDrawOverlays(activity)) {
                        // 没有权限
                        activity.showGrantFloatWindowDialog(activity)
                    } else {
                        // 调用自动检测
                        if (ConfigUtil.getUserInfo().registerByImei && (activity.pet!!.lockType == 5 || activity.pet!!.lockType == 7) && activity.pet!!.buy != true) {
                            // A ticket holder whose pet is still locked and not bought goes to
                            // judegeDoubleOpenByTic; for registerByImei users only lockType 5 or 7
                            // counts as locked, for other users any lockType other than 0 does,
                            // and buy != true treats a null buy as not bought.
                            activity.judegeDoubleOpenByTic()
                        } else if (!ConfigUtil.getUserInfo().registerByImei && activity.pet!!.lockType != 0 && activity.pet!!.buy != true) {
                            activity.judegeDoubleOpenByTic()
                        } else {
                            // 弹出确认框
                            XPopup.Builder(activity).asCustom(PetDoubleAboutDialog(activity) {
                                // Reached when the pet counts as unlocked or bought for this user;
                                // it is the same confirm dialog as the VIP path, but the callback
                                // is DoubleTicketCallback.
                                DoubleTicketCallback(this).invoke()
                            }).show()
                        }
                    }
                } else {
                    // 调用自动检测
                    if (ConfigUtil.getUserInfo().registerByImei && (activity.pet!!.lockType == 5 || activity.pet!!.lockType == 7) && activity.pet!!.buy != true) {
                        // Uses the same lock test as the ticket path, but with no ticket the
                        // locked case is handed to judgeDoubleOpenByNoTic.
                        activity.judgeDoubleOpenByNoTic()
                    } else if (!ConfigUtil.getUserInfo().registerByImei && activity.pet!!.lockType != 0 && activity.pet!!.buy != true) {
                        activity.judgeDoubleOpenByNoTic()
                    } else {
                        // An unlocked or bought pet with no ticket goes straight to
                        // showNormalDouble, without a confirm dialog or an overlay permission
                        // check here.
                        activity.showNormalDouble()
                    }
                }
            }
        }
    }
}
