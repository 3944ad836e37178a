/*
 * Builds a bottom popup with three tabs, each backed by one page of a ViewPager2 whose page holds
 * a horizontal list filled from a network request. The titles, selected icons and unselected icons
 * are parallel arrays read by index to build the tab entries. The same titles become the pager's
 * data, so each title string decides which request and list adapter its page gets. A tab click
 * moves the pager and a page callback moves the tab, keeping both in step; that callback is
 * registered on create and unregistered on dismiss. Every list adapter also receives a callback
 * that dismisses the popup.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.aries.ui.view.tab.CommonTabLayout
import com.aries.ui.view.tab.listener.CustomTabEntity
import com.aries.ui.view.tab.listener.OnTabSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.BubbleDetailAdapter
import com.caltenex.kjshenqi.adapter.BubbleStatusAdapter
import com.caltenex.kjshenqi.adapter.BubbleTimeAdapter
import com.caltenex.kjshenqi.entity.BubbleAboutEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.DataPageEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.BubbleService
import com.lxj.xpopup.core.BottomPopupView
import com.tripl3dev.prettystates.setState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BubbleSelectDialog(context: Context) : BottomPopupView(context) {

    /**
     * Holds the title and icon values that CommonTabLayout reads for one tab. The icons default to
     * -1 when omitted, though initTab passes both.
     */
    class TabEntity : CustomTabEntity {
        var title: String
        var selectedIcon: Int
        var unSelectedIcon: Int

        override fun getTabTitle(): String {
            return title
        }

        override fun getTabSelectedIcon(): Int {
            return selectedIcon
        }

        override fun getTabUnselectedIcon(): Int {
            return unSelectedIcon
        }

        constructor(title: String, selectedIcon: Int = -1, unSelectedIcon: Int = -1) {
            this.title = title
            this.selectedIcon = selectedIcon
            this.unSelectedIcon = unSelectedIcon
        }
    }

    /**
     * These strings serve both as tab labels and as page keys: convert compares items against them
     * exactly, so changing one here without changing convert leaves that page with no list
     * adapter.
     */
    private val mTitles = arrayOf("气泡", "时间", "状态")
    private var onPageChangeListener: OnPageChangeCallback? = null

    /**
     * Read in parallel with mTitles by index in initTab; each icon array needs at least as many
     * entries as mTitles, or building the tabs throws ArrayIndexOutOfBoundsException.
     */
    private val mIconUnSelectIds = intArrayOf(
        R.drawable.icon_qpt_bubble_n,
        R.drawable.icon_qpt_time_n,
        R.drawable.icon_qpt_state_n
    )
    private val mIconSelectIds = intArrayOf(
        R.drawable.icon_qpt_bubble_o,
        R.drawable.icon_qpt_time_o,
        R.drawable.icon_qpt_state_o
    )

    override fun onCreate() {
        super.onCreate()
        initTab()
    }

    private fun initTab() {
        val tabEntities = ArrayList<CustomTabEntity>()
        // Entry i pairs title i with selected icon i and unselected icon i, so the three arrays
        // must stay in the same order.
        for (i in mTitles.indices) {
            tabEntities.add(TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]))
        }
        findViewById<CommonTabLayout>(R.id.tabLayout)?.setTabData(tabEntities)
        findViewById<CommonTabLayout>(R.id.tabLayout)?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                findViewById<ViewPager2>(R.id.vpContent)?.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // Kept in a field so onDismiss can unregister the same instance that was registered here.
        onPageChangeListener = object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                findViewById<CommonTabLayout>(R.id.tabLayout)?.currentTab = position
            }
        }

        // With swiping off, pages change only through tab clicks or setCurrentItem calls.
        findViewById<ViewPager2>(R.id.vpContent)?.isUserInputEnabled = false
        // One page per title, three in all; the lambda handed to every list adapter closes this
        // popup.
        findViewById<ViewPager2>(R.id.vpContent)?.adapter = BubbleSelectAdapter(mTitles.toMutableList()) { dismiss() }
        // onPageChangeListener was assigned just above, so it is non-null at this point.
        findViewById<ViewPager2>(R.id.vpContent)?.registerOnPageChangeCallback(onPageChangeListener!!)
        findViewById<ViewPager2>(R.id.vpContent)?.setCurrentItem(0)
    }

    override fun onDismiss() {
        super.onDismiss()
        // let skips unregistering when the callback was never set.
        onPageChangeListener?.let { findViewById<ViewPager2>(R.id.vpContent)?.unregisterOnPageChangeCallback(it) }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bubble_select
    }

    private class BubbleSelectAdapter constructor(
        data: MutableList<String>,
        private val callback: (() -> Unit)? = null
    ) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_vp_list, data) {
        /**
         * Runs each time a page is bound, so every bind creates a fresh empty adapter and sends a
         * new request. The list stays empty until that request's callback fills it.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            val rv = holder.getView<RecyclerView>(R.id.recyclerView)
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            rv.layoutManager = layoutManager
            if (item == "气泡") {
                val adapter = BubbleDetailAdapter(ArrayList(), callback)
                rv.adapter = adapter
                getBubbleData(rv, adapter)
            } else if (item == "时间") {
                val adapter = BubbleTimeAdapter(ArrayList(), callback)
                rv.adapter = adapter
                getTimeData(rv, adapter)
            } else if (item == "状态") {
                val adapter = BubbleStatusAdapter(ArrayList(), callback)
                rv.adapter = adapter
                getStatusData(rv, adapter)
            }
        }

        /**
         * The state is set before enqueueing, so it shows while the request is in flight. The
         * callback then replaces it with the failure state, the content state or the no-data
         * state.
         */
        private fun getBubbleData(rv: RecyclerView, adapter: BubbleDetailAdapter) {
            // 加载中
            rv.setState(-2731992)
            RetrofitUtil.getDefaultRetrofit().create(BubbleService::class.java)
                .getBubble()
                .enqueue(object : Callback<ApiResponse<DataPageEntity<BubbleAboutEntity>>> {
                    // Retrofit calls onFailure for network or conversion errors, not for HTTP
                    // error codes.
                    override fun onFailure(
                        call: Call<ApiResponse<DataPageEntity<BubbleAboutEntity>>>,
                        t: Throwable
                    ) {
                        // 加载失败
                        rv.setState(-2631992)
                    }

                    override fun onResponse(
                        call: Call<ApiResponse<DataPageEntity<BubbleAboutEntity>>>,
                        response: Response<ApiResponse<DataPageEntity<BubbleAboutEntity>>>
                    ) {
                        // An HTTP error reply gives a null body and so reaches the no-data branch
                        // rather than onFailure. A reply whose inner list has 0 items also takes
                        // that branch, and the adapter is left empty.
                        val data = response.body()?.data
                        if (data != null && data.data != null && data.data!!.isNotEmpty()) {
                            // 显示内容
                            rv.setState(-2431992)
                            adapter.setList(data.data as MutableList<BubbleAboutEntity>)
                        } else {
                            // 无数据
                            rv.setState(-2531992)
                        }
                    }
                })
        }

        /**
         * Same flow as getBubbleData, but it uses getTime and fills a BubbleTimeAdapter.
         */
        private fun getTimeData(rv: RecyclerView, adapter: BubbleTimeAdapter) {
            rv.setState(-2731992)
            RetrofitUtil.getDefaultRetrofit().create(BubbleService::class.java)
                .getTime()
                .enqueue(object : Callback<ApiResponse<DataPageEntity<BubbleAboutEntity>>> {
                    override fun onFailure(
                        call: Call<ApiResponse<DataPageEntity<BubbleAboutEntity>>>,
                        t: Throwable
                    ) {
                        rv.setState(-2631992)
                    }

                    override fun onResponse(
                        call: Call<ApiResponse<DataPageEntity<BubbleAboutEntity>>>,
                        response: Response<ApiResponse<DataPageEntity<BubbleAboutEntity>>>
                    ) {
                        val data = response.body()?.data
                        if (data != null && data.data != null && data.data!!.isNotEmpty()) {
                            rv.setState(-2431992)
                            // Only a non-empty list reaches this line, so the adapter never
                            // receives an empty or null list here.
                            adapter.setList(data.data as MutableList<BubbleAboutEntity>)
                        } else {
                            rv.setState(-2531992)
                        }
                    }
                })
        }

        /**
         * Same flow as getBubbleData, but it uses getStatus and fills a BubbleStatusAdapter.
         */
        private fun getStatusData(rv: RecyclerView, adapter: BubbleStatusAdapter) {
            rv.setState(-2731992)
            RetrofitUtil.getDefaultRetrofit().create(BubbleService::class.java)
                .getStatus()
                .enqueue(object : Callback<ApiResponse<DataPageEntity<BubbleAboutEntity>>> {
                    override fun onFailure(
                        call: Call<ApiResponse<DataPageEntity<BubbleAboutEntity>>>,
                        t: Throwable
                    ) {
                        rv.setState(-2631992)
                    }

                    override fun onResponse(
                        call: Call<ApiResponse<DataPageEntity<BubbleAboutEntity>>>,
                        response: Response<ApiResponse<DataPageEntity<BubbleAboutEntity>>>
                    ) {
                        val data = response.body()?.data
                        if (data != null && data.data != null && data.data!!.isNotEmpty()) {
                            rv.setState(-2431992)
                            adapter.setList(data.data as MutableList<BubbleAboutEntity>)
                        } else {
                            // A missing body, missing inner list or empty list all land here with
                            // the same state value as the other two loaders.
                            rv.setState(-2531992)
                        }
                    }
                })
        }
    }
}
