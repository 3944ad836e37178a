package com.caltenex.kjshenqi.activity

/**
 * A VIP confirmed the double open (DoubleClickListener): the pet opens beside the one shown.
 */
internal class DoubleAboutCallback(private val owner: DoubleClickListener) : () -> Unit {
    override fun invoke() {
        owner.activity.onSettingClick(owner.activity.pet!!)
    }
}
