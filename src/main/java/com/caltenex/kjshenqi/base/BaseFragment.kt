package com.caltenex.kjshenqi.base

import androidx.fragment.app.Fragment

/**
 * A fragment that loads its data the first time it is shown (onFragmentFirstLoad).
 */
open class BaseFragment : Fragment() {
    private var isFirstLoaded = false

    protected open fun onFragmentFirstLoad() {}

    override fun onResume() {
        super.onResume()
        if (!isFirstLoaded) {
            isFirstLoaded = true
            onFragmentFirstLoad()
        }
    }

    // Shown again or hidden (a host that shows one fragment at a time hides the others)
    protected open fun onFragmentSeeChange(isFragmentSee: Boolean) {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onFragmentSeeChange(!hidden)
    }
}
