/*
 * Shows an exchange shop as two tabs, pets and skins, each an ExChangeShopFragment in a ViewPager.
 * Pull-to-refresh reloads only the page currently on screen. A toolbar text shows the universal
 * fragment count passed in by intent, and an EventBus event keeps it current. Tab badges follow
 * the red-point flags from ConfigUtil. When the screen is destroyed it posts
 * MessageEvent.updateRed so other subscribers can refresh their badges.
 */
package com.caltenex.kjshenqi.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.ResourceUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.fragment.ExChangeShopFragment
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.FragmentUtils
import com.caltenex.kjshenqi.utils.MessageEvent
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_exchangeshop.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExChangeShopActivity : BaseActivity() {
    /**
     * Tab to open first, read from the intent. Values at or beyond the number of tabs fall back to
     * the first tab.
     */
    private var selectPos: Int = 0
    var rightText: TextView? = null
    /**
     * List index equals pager position, which the refresh listener and the adapter both rely on.
     */
    private var mFragments: MutableList<ExChangeShopFragment> = mutableListOf()
    /**
     * Count text shown in the toolbar, replaced whenever an updateFragmentCount event arrives.
     */
    private var universalFragment: String = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchangeshop)
        selectPos = intent.getIntExtra("selectPos", 0)
        universalFragment = intent.getStringExtra("universalFragment")
        refreshLayout.setOnRefreshListener { //刷新
            // Indexes mFragments by the pager's current item, so the refreshed fragment is the one
            // the user sees.
            mFragments[vpContent.currentItem].refreshData()
            // Closes the refresh indicator after a fixed 500 ms delay without waiting for the
            // fragment's reload to finish.
            refreshLayout.finishRefresh(500)
        }
        initVp()
        initTitle()
    }

    private fun initTitle() {
        rightText = my_toolbar.getRightText()
        rightText?.visibility = View.GONE
        rightText?.text = "万能碎片：${universalFragment}"
        rightText?.setTextColor(Color.parseColor("#333333"))
        var drawable = ResourceUtils.getDrawable(R.mipmap.ic_fragment_12)
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here
        // to its minimum size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        rightText?.compoundDrawablePadding = 4
        rightText?.setCompoundDrawables(drawable, null, null, null)
    }

    private fun initVp() {
        initTab()
        // Empties the list first, so rebuilding it inserts exactly two entries at positions 0 and
        // 1.
        mFragments.clear()
        //兑换萌宠
        val fragment1 = supportFragmentManager.findFragmentByTag(makeFragmentName(R.id.vpContent, 0))
        if (fragment1 == null) {
            mFragments.add(0, ExChangeShopFragment(567, "宠物兑换"))
        } else {
            mFragments.add(0, fragment1 as ExChangeShopFragment)
        }
        //兑换皮肤
        val fragment2 = supportFragmentManager.findFragmentByTag(makeFragmentName(R.id.vpContent, 1))
        if (fragment2 == null) {
            mFragments.add(1, ExChangeShopFragment(568, "皮肤兑换"))
        } else {
            mFragments.add(1, fragment2 as ExChangeShopFragment)
        }
        // A limit of 2 covers both pages, so neither fragment's view is torn down when switching
        // tabs.
        vpContent?.offscreenPageLimit = 2
        vpContent?.adapter = SamplePagerAdapter(supportFragmentManager, mFragments)
        tabLayout?.setupWithViewPager(vpContent)
        // A null result leaves both tabs without badges.
        val red = ConfigUtil.getClearRedPoint()
        if (red != null) {
            if (red.animalFragement) {
                FragmentUtils.showBadge(0, tabLayout, this)
            }
            if (red.skinFragement) {
                FragmentUtils.showBadge(1, tabLayout, this)
            }
        }
        // For example, selectPos 1 opens the skin tab, while selectPos 5 is not below the size 2
        // and opens tab 0.
        if (mFragments.size > selectPos) {
            vpContent?.currentItem = selectPos
        } else {
            vpContent?.currentItem = 0
        }
    }

    private fun initTab() {
        tabLayout?.setTabTextColors(ContextCompat.getColor(this, R.color.ucrop_color_grey), Color.parseColor("#C132E9"))
        tabLayout?.setSelectedTabIndicatorColor(Color.parseColor("#C132E9"))
        tabLayout?.setSelectedTabIndicator(R.mipmap.home_icon_gb)
        tabLayout?.setTabIndicatorFullWidth(false)
        tabLayout?.tabMode = TabLayout.MODE_FIXED
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives its fragments. Here the item id equals the
     * position, because getItemId is not overridden.
     */
    private fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }

    /**
     * Casts each list element to ExChangeShopFragment, so the list must hold only that type.
     */
    class SamplePagerAdapter(fm: FragmentManager, private var mFragment: List<*>?) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): ExChangeShopFragment {
            return mFragment!![position] as ExChangeShopFragment
        }

        override fun getCount(): Int {
            return mFragment!!.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }

        /**
         * Tab titles come from each fragment's title, which is what setupWithViewPager puts on the
         * tabs.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return getItem(position).title
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread because it changes the toolbar text. It accepts any event and acts
     * only on updateFragmentCount, whose data it casts to String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvecnt(event: Any) {
        if (event is MessageEvent) {
            if (event.message == MessageEvent.updateFragmentCount.message) {
                universalFragment = event.data as String
                rightText?.text = "万能碎片：${universalFragment}"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(MessageEvent.updateRed)
    }
}
