package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * Addresses of the ad pages from the app config.
 */
class AdUrlEntity : Serializable
