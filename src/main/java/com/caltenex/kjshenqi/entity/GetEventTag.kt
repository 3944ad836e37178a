package com.caltenex.kjshenqi.entity

/**
 * Posted when a social list changes page; tagePage names the page.
 */
class GetEventTag {
    var tagePage: Int = 0
}
