package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * One of a pet's skills.
 */
class AnimalAbilities : Serializable
