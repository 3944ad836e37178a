package com.caltenex.kjshenqi.mvvm.base

/**
 * The repositories' base: each wraps its API services (and local store) behind suspend calls.
 */
open class BaseRepository
