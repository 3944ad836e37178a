package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * The order behind a medal.
 */
class OrderInfoVo : Serializable
