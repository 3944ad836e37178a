package com.caltenex.kjshenqi.entity.event

/** The fragment shop changed (universal fragments were exchanged). */
data class ExChangeShopeEvent(var type: Int, var msg: String?)
