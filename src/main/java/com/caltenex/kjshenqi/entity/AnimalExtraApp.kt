package com.caltenex.kjshenqi.entity

import java.io.Serializable

/**
 * An app that goes with a pet.
 */
class AnimalExtraApp : Serializable
