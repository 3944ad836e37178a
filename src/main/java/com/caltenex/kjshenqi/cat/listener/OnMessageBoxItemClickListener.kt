/*
 * Callback that receives the Message whose list item was clicked.
 */
package com.caltenex.kjshenqi.cat.listener

import com.caltenex.kjshenqi.cat.entity.Message

interface OnMessageBoxItemClickListener {

    fun onMessageItemOnClick(message: Message)
}
