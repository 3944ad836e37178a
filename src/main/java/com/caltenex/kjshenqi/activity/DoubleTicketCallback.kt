package com.caltenex.kjshenqi.activity

/**
 * A non-VIP confirmed the double open with a VIP function ticket (DoubleClickListener): the
 * ticket is spent, then the pet opens.
 */
internal class DoubleTicketCallback(private val owner: DoubleClickListener) : () -> Unit {
    override fun invoke() {
        owner.activity.useExperienceCardByDouble()
    }
}
