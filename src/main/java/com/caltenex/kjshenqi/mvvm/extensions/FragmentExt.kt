/*
 * Returns the fragment's view lifecycle owner, or null when it has no view.
 */
package com.caltenex.kjshenqi.mvvm.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

fun Fragment.viewLifecycleOwner(): LifecycleOwner? = try {
    viewLifecycleOwner
} catch (e: IllegalStateException) {
    null
}
