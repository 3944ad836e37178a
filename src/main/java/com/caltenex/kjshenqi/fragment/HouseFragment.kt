/*
 * Hosts three HouseListFragment pages (indices 1 to 3) in a ViewPager under a tab strip titled
 * from typeTitle. Pull-to-refresh posts a SimpleEvent tagged for the visible page and closes the
 * indicator after 1500 ms. EventBus events can switch the page or call requestPageData. The help
 * icon fetches a tutorial address from DictionaryUtils and opens it in H5GameActivity.
 * requestPageData is called on first load, when the fragment is shown, on page changes and on some
 * events.
 */
package com.caltenex.kjshenqi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.H5GameActivity
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.BaseFragment
import com.caltenex.kjshenqi.entity.event.SimpleEvent
import com.caltenex.kjshenqi.request.utils.DictionaryUtils
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.MessageEvent
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.fragment_house.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HouseFragment : BaseFragment(), View.OnClickListener {
    /**
     * Filled in initViewPager. Its order fixes which page index shows which list type.
     */
    private var fragmentlist: ArrayList<Fragment>? = null

    /**
     * Titles are matched to pages by position, so their order must follow fragmentlist.
     */
    private val typeTitle = arrayOf("小窝背包", "宠物小窝", "勋章小窝")

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onFragmentFirstLoad() {
        requestPageData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_house, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        smartRefreshLayout?.setOnRefreshListener(OnRefreshListener {
            requestPageData()
            // Page index n maps to the tag "HouseListFragment_" followed by n+1, so page 0 posts
            // "HouseListFragment_1". An index outside 0..2 posts nothing.
            when (vpContent.currentItem) {
                0 -> {
                    EventBus.getDefault().post(SimpleEvent(0,"HouseListFragment_1"))
                }
                1 -> {
                    EventBus.getDefault().post(SimpleEvent(0,"HouseListFragment_2"))
                }
                2 -> {
                    EventBus.getDefault().post(SimpleEvent(0,"HouseListFragment_3"))
                }
            }
            // The indicator closes after a fixed 1500 ms delay, whatever the state of the posted
            // refresh.
            smartRefreshLayout?.finishRefresh(1500)
        })

        initViewPager()
        ivCourse.setOnClickListener(this)
    }

    override fun onFragmentSeeChange(show: Boolean) {
        super.onFragmentSeeChange(show)
        if (show) {
            requestPageData()
        }
    }

    private fun initViewPager() {
        fragmentlist = ArrayList<Fragment>()
        //添加fragment
        fragmentlist?.add(HouseListFragment().newInstance(1))
        fragmentlist?.add(HouseListFragment().newInstance(2))
        fragmentlist?.add(HouseListFragment().newInstance(3))
        //设置适配器
        val viewPageAdapter = TabLayoutVPAdapter(childFragmentManager, fragmentlist)
        vpContent?.adapter = viewPageAdapter
        //设置预加载页码
        vpContent?.offscreenPageLimit = fragmentlist!!.size
        vpContent?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                requestPageData()
            }

            // This fires for each scroll state change (dragging, settling, idle), so one swipe
            // calls requestPageData several times on top of onPageSelected.
            override fun onPageScrollStateChanged(state: Int) {
                requestPageData()
            }

        })
        tabLayout.setFillViewport(true)
        // Tab titles come from typeTitle here. The adapter's getPageTitle returns an empty string
        // and isn't used for the labels.
        tabLayout.setViewPager(vpContent, typeTitle)
    }


    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.ivCourse -> {
                // Ignores a rapid repeat tap, so the dialog and request aren't started twice.
                if (ClickUtils.isDoubleClick()) return
                // 友盟统计
                MobclickAgent.onEvent(activity, "build_center_click_help")
                showTutorial()
            }
        }
    }

    /**
     * 展示教程
     */
    private fun showTutorial() {
        (context as BaseActivity).showLoadingDialog(null)
        // The host must be a BaseActivity for both casts. The dialog is closed before the result
        // is checked, so it is dismissed on both the error path and the success path.
        DictionaryUtils.getValue(activity, "dialog_house_open_tutorial") { result ->
            (context as BaseActivity).closeLoadingDialog()
            if (result.isNullOrEmpty()) {
                activity?.let { activity ->
                    Toasty.error(activity, R.string.network_err_tip).show()
                }
                return@getValue
            }
            H5GameActivity.startWeb(activity, result)
        }
    }

    @Subscribe
    fun onEvent(event: Any?) {
        if (event == null) return
        if (event is SimpleEvent) {
            // Type 1 switches the page only when msg is an Int, and type 2 calls requestPageData.
            // Any other type is ignored.
            when (event.type) {
                1 -> {
                    if (event.msg is Int) {
                        vpContent.currentItem = event.msg as Int
                    }
                }
                2 -> {
                    requestPageData()
                }
            }
        } else if (event is MessageEvent) {
            // MessageEvents are matched by their message text against the known constants. Other
            // messages are ignored.
            if (event.message == MessageEvent.switchHouseFragment.message) {
                vpContent.currentItem = 0
            } else if (event.message == MessageEvent.updateLogin.message) {
                requestPageData()
            }
        }
    }

    private fun requestPageData() {

    }

    /**
     * fm must be non-null because of the !! in the constructor. getItem also needs a non-null
     * list, while getCount returns 0 for a null list.
     */
    class TabLayoutVPAdapter(fm: FragmentManager?, private val list: List<Fragment>?) :
        FragmentPagerAdapter(fm!!) {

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
