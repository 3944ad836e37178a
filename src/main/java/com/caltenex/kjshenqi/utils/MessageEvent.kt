package com.caltenex.kjshenqi.utils

/**
 * An EventBus message; the named instances are compared by identity.
 */
class MessageEvent(var message: String, var data: Any? = null) {
    companion object {
        // the desktop cat
        @JvmField val updateMoodHungaryGrowingValue = MessageEvent("updateMoodHungaryGrowingValue")
        @JvmField val updateChestClickCount = MessageEvent("updateChestClickCount")
        @JvmField val updateCatInformationTHingsData = MessageEvent("updateCatInformationTHingsData")
        @JvmField val updateShowCatOrTailFloatView = MessageEvent("updateShowCatOrTailFloatView")
        @JvmField val openOperatingActivity = MessageEvent("openOperatingActivity")
        @JvmField val openCatInformationActivity = MessageEvent("openCatInformationActivity")
    }
}
