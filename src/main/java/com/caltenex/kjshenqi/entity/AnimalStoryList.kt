package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * A chapter of a pet's story.
 */
class AnimalStoryList : Serializable
