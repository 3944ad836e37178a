// Stand-in for PrettyStates (com.tripl3dev.prettystates, served by JitPack only): its Kotlin
// extension View.setState, which a Java stand-in in stubs/ cannot provide. Kept here, in the
// library's own package, with only what the app calls.
package com.tripl3dev.prettystates

import android.view.View

/** The library's built-in states: content, empty, error, loading. */
object StatesConstants {
    const val NORMAL_STATE = -2431992
    const val EMPTY_STATE = -2531992
    const val ERROR_STATE = -2631992
    const val LOADING_STATE = -2731992
}

/**
 * Puts the view in a state: the content state shows it; loading, empty and error hide it (the
 * library would show its state layout in its place).
 */
fun View.setState(state: Int) {
    visibility = if (state == StatesConstants.NORMAL_STATE) View.VISIBLE else View.INVISIBLE
}
