package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * How often the user has watched the house's ads.
 */
class HouseAdTimesEntity : Serializable
