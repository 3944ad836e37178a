/*
 * Maps the cat's current hunger value from StatusUtil to one of three bands; each band has a
 * timeInterval of 15.
 */
package com.caltenex.kjshenqi.cat.constant

import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.cat.entity.CatStatusEntity
import com.caltenex.kjshenqi.cat.util.StatusUtil

enum class CatHungaryStatus(val timeInterval: Int) {
    Hungary(15),
    Normal(15),
    Full(15);

    companion object {
        const val InitialValue = 70 //状态初始值
        const val MaxHungaryValue: Int = 100 //最大值
        fun getCurrentHungaryStatus(): CatHungaryStatus? {
            val catStatus = MyApplication.boxStore2.boxFor(CatStatusEntity::class.java)
            val hungaryValue = StatusUtil.getHungryValue().toInt()
            // The value is banded after toInt: 0–49 is Hungary, 50–79 is Normal and 80–101 is
            // Full, so 80 gives Full, while a negative value or one above 101 gives null.
            return when (hungaryValue) {
                in 0..49 -> {
                    Hungary
                }

                in 50..79 -> {
                    Normal
                }

                in 80..101 -> {
                    Full
                }

                else -> {
                    null
                }
            }
        }
    }
}
