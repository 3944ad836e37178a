// Stand-in for Anko Commons' Context.runOnUiThread (org.jetbrains.anko): a Kotlin extension, so it
// sits here beside the app's sources (the stubs/ module compiles Java only).
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper

/** Runs [f] at once on the main thread, or posts it there from any other thread. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() === Looper.myLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}
