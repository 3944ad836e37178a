package com.caltenex.kjshenqi.interfaces

/**
 * An upload finished under the given key.
 */
interface UploadListener {
    fun uploadSuccess(key: String)
}
