/*
 * Wraps a single nullable id; equality compares only that id.
 */
package com.caltenex.kjshenqi.mvvm.model.vo

data class FaceAnimalVO(val id: Int?)
