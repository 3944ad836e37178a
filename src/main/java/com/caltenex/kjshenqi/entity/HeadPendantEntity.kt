package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * An avatar pendant: its name, its picture and whether the user wears it.
 */
data class HeadPendantEntity(
    var id: Long = 0,
    var name: String? = null,
    var img: String? = null,
    var isCheck: Boolean = false,
    // the pendant pages (HeadActivityAreaFragment, HeadMemberOnlyFragment): the pendant's id, whether
    // the user owns it, when an activity pendant stops being given (ms, as a string) and its activity page
    var headPendantId: Int = 0,
    var hasHeadPendant: Boolean = false,
    var expirationTime: String? = null,
    var activityUrl: String? = null
) : Serializable
