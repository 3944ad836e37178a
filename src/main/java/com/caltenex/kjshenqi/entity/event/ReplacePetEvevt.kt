package com.caltenex.kjshenqi.entity.event

/**
 * Posted when a natal pet has been replaced.
 */
class ReplacePetEvevt
