/*
 * Chat message model for a multi-item list adapter, which reads itemType to pick the row's view
 * type; it is Java-serializable.
 */
package com.caltenex.kjshenqi.mvvm.model.vo

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class RedEnvelopeChatVO(
    override val itemType: Int,
    val text: String? = "",
    val head: String?,
    val name: String?,
    var isRedEnvelopeReceive: Boolean? = true,
    val amount: Int? = 0
) : MultiItemEntity, Serializable {
    /**
     * Codes 1 to 7 for itemType, one per sender and content kind.
     */
    companion object {
        const val myText = 1
        const val otherText = 2
        const val otherImage = 3
        const val otherCoinRedEnvelope = 4
        const val otherSkinDebrisRedEnvelope = 5
        const val otherPetDebrisRedEnvelope = 6
        const val otherUniversalDebrisRedEnvelope = 7
    }
}
