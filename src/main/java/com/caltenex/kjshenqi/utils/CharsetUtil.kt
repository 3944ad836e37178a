package com.caltenex.kjshenqi.utils

/**
 * Text from the server carries emoji as \uXXXX escapes: this turns them back into characters.
 */
object CharsetUtil {
    private val escape = Regex("\\\\u([0-9a-fA-F]{4})")

    @JvmStatic
    fun getEmoji(text: String?): String =
        escape.replace(text ?: "") { it.groupValues[1].toInt(16).toChar().toString() }
}
