/*
 * Gets a NavController from a view, or from a fragment only while it is added, and returns null
 * otherwise.
 */
package com.obnevex.jetpackmvvm.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

fun nav(view: View): NavController = Navigation.findNavController(view)

// Fragment extend
fun Fragment.nav() = if (isAdded) NavHostFragment.findNavController(this) else null
