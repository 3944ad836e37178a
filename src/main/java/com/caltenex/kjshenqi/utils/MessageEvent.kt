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
        // the task red points changed (TaskActivity)
        @JvmStatic val updateRed = MessageEvent("updateRed")
        // ---- the desktop pets (MyPetUtil): show one, close one, close all
        @JvmStatic val showInteractionPet = MessageEvent("showInteractionPet")
        @JvmStatic val closeInteractionPet = MessageEvent("closeInteractionPet")
        @JvmStatic val closeAllInteractionPet = MessageEvent("closeAllInteractionPet")
        // the bubble editor (BubbleActivity, BubbleBgActivity, BubbleSelectDialog); data: entity or view
        // ---- pet detail / house: back to the first house page (HouseActivity); a pet's skill effect changed; a chat card changed (data: ChatModuleEntity)
        @JvmStatic val switchHouseFragment = MessageEvent("switchHouseFragment")
        @JvmStatic val petSkillEffectChange = MessageEvent("petSkillEffectChange")
        @JvmStatic val updatePetChat = MessageEvent("updatePetChat")
        @JvmStatic val update_Bubble_Bg = MessageEvent("update_Bubble_Bg")
        @JvmStatic val update_Bubble = MessageEvent("update_Bubble")
        @JvmStatic val add_Bubble = MessageEvent("add_Bubble")
        @JvmStatic val edit_Bubble = MessageEvent("edit_Bubble")
        @JvmStatic val remove_Bubble = MessageEvent("remove_Bubble")
        @JvmStatic val add_Img_Bubble = MessageEvent("add_Img_Bubble")
        @JvmStatic val remove_Img_Bubble = MessageEvent("remove_Img_Bubble")
        @JvmStatic val add_Time_Bubble = MessageEvent("add_Time_Bubble")
        @JvmStatic val remove_Time_Bubble = MessageEvent("remove_Time_Bubble")
        // beautify and the custom frame (SettingBeautifyActivity, StartDingZhiActivity)
        @JvmStatic val hideBeautify = MessageEvent("hideBeautify")
        @JvmStatic val showDingZhiView = MessageEvent("showDingZhiView")
        @JvmStatic val closeDingZhiView = MessageEvent("closeDingZhiView")
        // the rank module asks the home to show the rank page
        @JvmStatic val switchRankFragment = MessageEvent("switchRankFragment")
        // ---- a companion pet shown or hidden on the desktop (data: the pet), an interactive pet shown, a pet's download ended, a header bought
        @JvmStatic val showPetAnimal = MessageEvent("showPetAnimal")
        @JvmStatic val hideCurrentPetAnimal = MessageEvent("hideCurrentPetAnimal")
        @JvmStatic val showInteractivePet = MessageEvent("showInteractivePet")
        @JvmStatic val downloadSuccess = MessageEvent("downloadSuccess")
        @JvmStatic val downloadFailed = MessageEvent("downloadFailed")
        @JvmStatic val headerSuccess = MessageEvent("headerSuccess")
        // rewards: sign-in (DialogGetGift, DialogAgainSignature) and the exchange shop's universal fragment count
        @JvmStatic val signSuccess = MessageEvent("signSuccess")
        @JvmStatic val updateFragmentCount = MessageEvent("updateFragmentCount")

        // ---- account (MyInfoFragment): logged out; the stored user changed
        @JvmStatic val userLogout = MessageEvent("userLogout")
        @JvmStatic val updatedUserInfo = MessageEvent("updatedUserInfo")
        // ---- the desktop pet window (PetView, MyPetServices): lay aside, do not disturb
        @JvmStatic val setInteractionPetLayAside = MessageEvent("setInteractionPetLayAside")
        @JvmStatic val setInteractionPetNoLayAside = MessageEvent("setInteractionPetNoLayAside")
        @JvmStatic val setPetNoDisturb = MessageEvent("setPetNoDisturb")
        @JvmStatic val setPetDisturb = MessageEvent("setPetDisturb")
        @JvmStatic val setPetAside = MessageEvent("setPetAside")
        @JvmStatic val setPetNoAside = MessageEvent("setPetNoAside")
        // ---- decorate: the login changed (HouseFragment reloads)
        @JvmStatic val updateLogin = MessageEvent("updateLogin")
        // ---- blind boxes: a box was paid for (MangHeActivity reloads, MangHeDetailActivity opens it)
        @JvmStatic val petPaySuccess = MessageEvent("petPaySuccess")
    }
}
