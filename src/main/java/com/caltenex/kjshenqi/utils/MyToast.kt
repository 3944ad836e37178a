/*
 * Shows short or long toasts on the application context, so callers need no Activity;
 * showToastShort and showToastLength are plain aliases, and the context overload falls back to the
 * application context when given null.
 */
package com.caltenex.kjshenqi.utils

import android.widget.Toast
import com.caltenex.kjshenqi.base.MyApplication

/**
 * Toasts on the application context, short or long.
 */
object MyToast {
    @JvmStatic
    fun showToast(message: String?) = Toast.makeText(MyApplication.context, message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showToastShort(message: String?) = showToast(message)

    // ---- chat cards: toast on the given context
    @JvmStatic
    fun showToast(context: android.content.Context?, message: String?) =
        Toast.makeText(context ?: MyApplication.context, message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showLongToast(message: String?) = Toast.makeText(MyApplication.context, message, Toast.LENGTH_LONG).show()

    @JvmStatic
    fun showToastLength(message: String?) = showLongToast(message)
}
