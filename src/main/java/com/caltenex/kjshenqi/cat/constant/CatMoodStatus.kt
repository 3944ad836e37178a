/*
 * Maps the cat's current mood value from StatusUtil to one of three bands; each band has a
 * timeInterval of 15.
 */
package com.caltenex.kjshenqi.cat.constant

import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.cat.entity.CatStatusEntity
import com.caltenex.kjshenqi.cat.util.StatusUtil

enum class CatMoodStatus(val timeInterval: Int) {
    Unhappy(15),
    Normal(15),
    Happy(15);

    companion object {
        const val InitialValue = 70 //状态初始值
        const val MaxMoodValue = 100 //最大值
        fun getCurrentMoodStatus(): CatMoodStatus? {
            val catStatus = MyApplication.boxStore2.boxFor(CatStatusEntity::class.java)
            val moodValue = StatusUtil.getMoodValue().toInt()
            // The value is banded after toInt: 0–49 is Unhappy, 50–79 is Normal and 80–101 is
            // Happy, so 50 gives Normal, while a negative value or one above 101 gives null.
            return when (moodValue) {
                in 0..49 -> {
                    Unhappy
                }

                in 50..79 -> {
                    Normal
                }

                in 80..101 -> {
                    Happy
                }

                else -> {
                    null
                }
            }
        }
    }
}
