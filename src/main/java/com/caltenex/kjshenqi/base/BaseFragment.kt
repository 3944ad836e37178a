package com.caltenex.kjshenqi.base

import androidx.fragment.app.Fragment

/**
 * A fragment that loads its data the first time it is shown (onFragmentFirstLoad).
 */
open class BaseFragment : Fragment() {
    private var isFirstLoaded = false

    protected open fun onFragmentFirstLoad() {}

    private var paused = false

    override fun onResume() {
        super.onResume()
        if (!isFirstLoaded) {
            isFirstLoaded = true
            onFragmentFirstLoad()
        }
        // A shown page resumes after another screen (a task's reward video, for one): seen again
        if (paused && userVisibleHint && !isHidden) onFragmentSeeChange(true)
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    // A page of a pager (FragmentPagerAdapter) is shown or left: the visible hint; a page shown
    // before its view exists is told once the view is there (TaskActivity's pages)
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view != null) onFragmentSeeChange(isVisibleToUser)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (userVisibleHint && !isHidden) onFragmentSeeChange(true)
    }

    // Shown again or hidden (a host that shows one fragment at a time hides the others)
    protected open fun onFragmentSeeChange(isFragmentSee: Boolean) {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onFragmentSeeChange(!hidden)
    }

    // ---- account and social (MyInfoFragment, SocialFragment)
    // EventBus: a page that subscribes returns true and is registered while it lives
    open fun isRegisterEventBus(): Boolean = false

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        if (isRegisterEventBus() && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isRegisterEventBus()) org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    // The page has its data already: the first-show load is not needed
    fun setHasData() {
        isFirstLoaded = true
    }

    // ---- pet pages (ActivitiesFragment; MangHeFragment calls onNestedScrollViewScrolled too)
    private var onScrollCallBack: ((Int) -> Unit)? = null

    // The page's scroll view reports its scrollY to the callback set by setOnScrollCallBack2
    fun onNestedScrollViewScrolled(scrollView: androidx.core.widget.NestedScrollView?) {
        scrollView?.setOnScrollChangeListener(androidx.core.widget.NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            onScrollCallBack?.invoke(scrollY)
        })
    }

    fun setOnScrollCallBack2(callBack: (Int) -> Unit) {
        onScrollCallBack = callBack
    }
}
