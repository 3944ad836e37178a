package com.caltenex.kjshenqi.utils

/**
 * An EventBus message; the named instances are compared by identity.
 */
class MessageEvent(var message: String, var data: Any? = null) {
    companion object {
        // the desktop cat
        @JvmStatic val updateMoodHungaryGrowingValue = MessageEvent("updateMoodHungaryGrowingValue")
        @JvmStatic val updateChestClickCount = MessageEvent("updateChestClickCount")
        @JvmStatic val updateCatInformationTHingsData = MessageEvent("updateCatInformationTHingsData")
        @JvmStatic val updateShowCatOrTailFloatView = MessageEvent("updateShowCatOrTailFloatView")
        @JvmStatic val openOperatingActivity = MessageEvent("openOperatingActivity")
        @JvmStatic val openCatInformationActivity = MessageEvent("openCatInformationActivity")
        // the daily sign-in
        @JvmStatic val dailyAttendanceSigned = MessageEvent("dailyAttendanceSigned")

        // black tech switches (BlackTechActivity)
        @JvmStatic val blackTechSl = MessageEvent("blackTechSl")
        @JvmStatic val blackTechPy = MessageEvent("blackTechPy")
        @JvmStatic val blackTechHl = MessageEvent("blackTechHl")

        // claw machine login (ZhuaWawaActivity); zhuaWawaDataSuccess carries uid and token
        @JvmStatic val zhuaWawaDataSuccess = MessageEvent("zhuaWawaDataSuccess")
        @JvmStatic val zhuaWawaDataLoadEnd = MessageEvent("zhuaWawaDataLoadEnd")
        @JvmStatic val zhuaWawaLoadFailed = MessageEvent("zhuaWawaLoadFailed")

        // login
        @JvmStatic val loginSuccess = MessageEvent("loginSuccess")
        @JvmStatic val loginFailure = MessageEvent("loginFailure")
        // ---- the desktop pets (MyPetUtil): show one, close one, close all
        @JvmStatic val showInteractionPet = MessageEvent("showInteractionPet")
        @JvmStatic val closeInteractionPet = MessageEvent("closeInteractionPet")
        @JvmStatic val closeAllInteractionPet = MessageEvent("closeAllInteractionPet")
    }
}
