package com.caltenex.kjshenqi.entity

/**
 * Asks the buy page to show one of its web pages.
 */
data class BuyPageEvent(var tageWebviewPage: Int = 0)
