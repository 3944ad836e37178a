package com.caltenex.kjshenqi.entity.event

/**
 * Tells the pendant page which avatar pendant was chosen.
 */
class HeadPendantEvent {
    var name: String? = null
    var img: String? = null
}
