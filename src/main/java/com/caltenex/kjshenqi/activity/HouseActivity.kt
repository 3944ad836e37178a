/*
 * Shows three HouseListFragment pages in a ViewPager tied to a SlidingTabLayout with fixed titles,
 * under a title bar placed below the status bar. Pull-to-refresh posts a SimpleEvent keyed to the
 * visible page so that page can reload, then ends the refresh animation after a fixed delay.
 * Because isRegisterEventBus returns true, the activity listens on the EventBus and changes page
 * on a SimpleEvent of type 1 or on the switchHouseFragment MessageEvent. The help icon looks up a
 * tutorial address and opens it in H5GameActivity, with a loading dialog shown while it waits.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.BarUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.event.SimpleEvent
import com.caltenex.kjshenqi.fragment.HouseListFragment
import com.caltenex.kjshenqi.request.utils.DictionaryUtils
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.view.detail.utils.dp
import com.flyco.tablayout.SlidingTabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent

import es.dmoral.toasty.Toasty

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HouseActivity : BaseActivity() {
    /**
     * Filled once in initViewPager, and its index order matches typeTitle and the refresh event
     * keys.
     */
    private var fragmentlist: ArrayList<Fragment>? = null
    /**
     * One tab title per fragment, in the same order as fragmentlist.
     */
    private val typeTitle = arrayOf("小窝背包", "宠物小窝", "勋章小窝")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_house)
        MobclickAgent.onEvent(this, "page_into_house")
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.ivCourse).setOnClickListener {
            // Drops a quick second tap, so only one loading dialog and lookup start.
            if (ClickUtils.isDoubleClick()) return@setOnClickListener
            MobclickAgent.onEvent(this, "build_center_click_help")
            showTutorial()
        }

        findViewById<RelativeLayout>(R.id.rlTitle)?.apply {
            // Replaces the title bar's params, with top margin = status bar height + 12dp; a 48px
            // status bar at density 2 gives 48 + 24 = 72px.
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = BarUtils.getStatusBarHeight() + 12.dp
            }
            setLayoutParams(layoutParams)
        }

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.apply {
            setOnRefreshListener { _ ->
                requestPageData()

                // Refresh current fragment data
                when (this@HouseActivity.findViewById<ViewPager>(R.id.vpContent).currentItem) {
                    0 -> EventBus.getDefault().post(SimpleEvent(0, "HouseListFragment_1"))
                    1 -> EventBus.getDefault().post(SimpleEvent(0, "HouseListFragment_2"))
                    2 -> EventBus.getDefault().post(SimpleEvent(0, "HouseListFragment_3"))
                }

                // Stops the indicator after 1500 ms whether or not the page has finished loading.
                this@HouseActivity.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh(1500)
            }
        }

        initViewPager()
    }

    private fun initViewPager() {
        fragmentlist = ArrayList()
        // The newInstance arguments 1..3 pair with tab positions 0..2.
        fragmentlist?.add(HouseListFragment().newInstance(1))
        fragmentlist?.add(HouseListFragment().newInstance(2))
        fragmentlist?.add(HouseListFragment().newInstance(3))

        val adapter = TabLayoutVPAdapter(supportFragmentManager, fragmentlist)
        findViewById<ViewPager>(R.id.vpContent)?.adapter = adapter
        // A limit equal to the page count (3) keeps every page's fragment created while the user
        // swipes.
        findViewById<ViewPager>(R.id.vpContent)?.offscreenPageLimit = fragmentlist!!.size

        findViewById<ViewPager>(R.id.vpContent)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) { requestPageData() }
            // Runs on every scroll state change, so one swipe calls requestPageData several times.
            override fun onPageScrollStateChanged(state: Int) { requestPageData() }
        })

        findViewById<SlidingTabLayout>(R.id.tabLayout).setFillViewport(true)
        // The visible tab labels come from typeTitle here, not from the adapter's getPageTitle.
        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(findViewById(R.id.vpContent), typeTitle)
    }

    /**
     * Takes Any?, so every posted event arrives here and is filtered by its type.
     */
    @Subscribe
    fun onEvent(any: Any?) {
        if (any == null) return
        if (any is SimpleEvent) {
            // Only type 1 with an Int msg changes the page, so SimpleEvent(1, 2) shows the third
            // tab.
            if (any.type == 1 && any.msg is Int) {
                findViewById<ViewPager>(R.id.vpContent).currentItem = (any.msg as Int)
            }
        } else if (any is MessageEvent && any.message == MessageEvent.switchHouseFragment.message) {
            findViewById<ViewPager>(R.id.vpContent).currentItem = 0
        }
    }

    private fun showTutorial() {
        (getContext() as BaseActivity).showLoadingDialog(null)
        DictionaryUtils.getValue(this, "dialog_house_open_tutorial") {
            (getContext() as BaseActivity).closeLoadingDialog()
            // A null or empty value is treated as a network failure and shows an error toast.
            if (it.isNullOrEmpty()) {
                Toasty.error(this, R.string.network_err_tip).show()
            } else {
                H5GameActivity.startWeb(this, it)
            }
        }
    }

    private fun requestPageData() {
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * getItem needs a non-null list, while getCount treats a null list as zero pages.
     */
    class TabLayoutVPAdapter(fm: FragmentManager, private val list: List<Fragment>?) : androidx.fragment.app.FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return list!![position]
        }

        override fun getCount(): Int {
            return list?.size ?: 0
        }

        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }
    }

}
