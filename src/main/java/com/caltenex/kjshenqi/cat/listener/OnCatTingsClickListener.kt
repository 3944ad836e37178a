/*
 * Callback for reporting a click on an item, which may be null.
 */
package com.caltenex.kjshenqi.cat.listener

import com.caltenex.kjshenqi.cat.entity.BaseEntity

interface OnCatTingsClickListener {

    fun onClick(item: BaseEntity?)
}
