package com.caltenex.kjshenqi.adapter

/**
 * 列表项类型 -> 布局和ViewHolder；bindCallBack 在ViewHolder绑定数据后调用
 */
data class HolderInfo<T : Any>(
    val dataClass: Class<T>,
    val layoutId: Int,
    val holderClass: Class<out SimpleHolder<T>>,
    val bindCallBack: ((SimpleHolder<T>, T) -> Unit)? = null
)
