package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * A banner or entry from the server: what to show and, in action, what a tap does.
 */
open class BannerAdEntity : Serializable {
    var id: Long = 0
    var data: Any? = null
    var action: String? = null
    var title: String? = null
    var image: String? = null
    var url: String = ""
    var jumpUrl: Any? = null
    var apkUrl: String? = null
    var packageName: String? = null
    var miniGameId: String? = null
    var miniGamePath: String? = null
    var tag: String? = null

    // card backgrounds (comma list; FunEntity's and a topic's pet list), and the topic a banner lists
    var bgImgs: String? = null
    var topicKey: String? = null

    // ---- pet pages: an activity banner's red point (ActivitiesFragment): when it last changed,
    // and whether it shows one (non-zero)
    var updatetime: String = ""
    var redPoint: Int = 0
}
