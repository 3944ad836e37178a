/*
 * Extension properties that turn a number into whole pixels, using the system display density for
 * dp and the scaled (font) density for sp.
 */
package com.caltenex.kjshenqi.view.detail.utils

import android.content.res.Resources

val Number.dp: Int
    get() {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10.dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, so 28.
        return (toFloat() * scale + 0.5).toInt()
    }

val Number.sp: Int
    get() {
        val fontScale = Resources.getSystem().displayMetrics.scaledDensity
        return (toFloat() * fontScale + 0.5).toInt()
    }
