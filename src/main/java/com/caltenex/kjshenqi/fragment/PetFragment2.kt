/*
 * Displays the pet home page: a collapsing header with a background image and a function grid,
 * plus a tab strip bound to a ViewPager holding one list fragment per pet type. Once the view is
 * created, it wires up refresh, load-more, tab and page listeners, then builds the page from JSON
 * cached in preferences. On first load it requests fresh index data; the response is cached under
 * the same key and passed through updatePageView again. Tabs and pages are built only once, and
 * later data only refreshes the grid and the background. Refresh and load-more are delegated to
 * the selected page, which is cast to BaseDataFragment.
 */
package com.caltenex.kjshenqi.fragment

import android.os.Bundle
import com.google.android.material.appbar.AppBarLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.TopFunctionAdapter
import com.caltenex.kjshenqi.base.BaseDataFragment
import com.caltenex.kjshenqi.base.BaseFragment
import com.caltenex.kjshenqi.entity.pageDataEntity.PetIndexDataEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.PetTypeEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.PetService
import com.caltenex.kjshenqi.request.utils.EventUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.Constants
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.view.MyGridView
import com.caltenex.kjshenqi.view.MyPagerAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.Gson
import com.qq.e.ads.banner.ADSize
import com.qq.e.ads.banner.AbstractBannerADListener
import com.qq.e.ads.banner.BannerView
import com.qq.e.comm.util.AdError
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PetFragment2 : BaseFragment() {

    /**
     * Once true, new type lists from later responses are ignored and the pager keeps its first set
     * of pages.
     */
    private var isInitializedViewPager: Boolean = false //是否已经初始化ViewPage
    private lateinit var petViewPager1: ViewPager
    private lateinit var petSliderTabLayout: SlidingTabLayout
    /**
     * Indexes here match indexes in fragments and ViewPager pages, because fragments is mapped
     * from this list in the same order.
     */
    private var tabList: ArrayList<PetTypeEntity> = arrayListOf()
    private var fragments: ArrayList<Fragment> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pet2, container, false)

        petViewPager1 = view.findViewById(R.id.petViewPager22)
        petSliderTabLayout = view.findViewById(R.id.petSliderTabLayout22)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPageView()
    }

    //初始化页面
    private fun initPageView() {
        //下拉刷新
        view.findViewById<SmartRefreshLayout>(R.id.petRefreshLayout)?.apply {
            // A pull reloads the header data and also hands the shared refresh layout to the
            // selected page so that page can reload its list.
            setOnRefreshListener {
                requestPetIndexData()
                //至少需要一个列表Fragment和一个刷新控件才能刷新整个fragment
                if (fragments.isNotEmpty()) {
                    // currentTab is a tab index, which equals the page index because the tab strip
                    // was bound to this same fragments list.
                    val normalListFragment = fragments[petSliderTabLayout.currentTab] as BaseDataFragment
                    normalListFragment.refreshData(it)
                }
            }
        }

        view.findViewById<SmartRefreshLayout>(R.id.petRefreshLayout)?.apply {
            setOnLoadMoreListener {
                if (fragments.isNotEmpty()) {
                    val normalListFragment = fragments[petSliderTabLayout.currentTab] as BaseDataFragment
                    normalListFragment.loadMore(it)
                }
            }
        }

        //根据屏幕宽度的一半设置背景高度
        view.findViewById<ImageView>(R.id.petTopBg)?.apply {
            // Makes the header image half the screen width, e.g. a 1080 px wide screen gives a 540
            // px tall image.
            layoutParams = layoutParams.apply {
                height = ScreenUtils.getScreenWidth() / 2
            }
        }

        petSliderTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                EventUtils.postEventData("宠物页" + tabList[position].name)

                val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.petRefreshLayout)
                // The refresh layout is shared by all pages, so its no-more-data state is copied
                // from the newly selected page on every switch.
                refreshLayout?.setNoMoreData((fragments.get(position) as BaseDataFragment).isNoMoreData)
            }

            override fun onTabReselect(position: Int) {}
        })

        // 页面切换摄后台
        petViewPager1.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Same work as onTabSelect, so swiping between pages keeps the event and the
            // no-more-data flag in step with tapping a tab.
            override fun onPageSelected(position: Int) {
                EventUtils.postEventData("宠物页" + tabList[position].name)

                val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.petRefreshLayout)
                refreshLayout?.apply {
                    setNoMoreData((fragments.get(position) as BaseDataFragment).isNoMoreData)
                }
            }
        })

        //实例化UI数据
        try {
            // The default "{}" parses to an entity whose fields are unset, so with nothing cached
            // no tabs are built; malformed JSON lands in the catch and is only logged.
            val localString = ConfigUtil.preferences().getString("PetFragment2", "{}")
            val result = Gson().fromJson(localString, PetIndexDataEntity::class.java)
            updatePageView(result)
        } catch (e: Exception) {
            LogUtils.e(e)
        }

        val appBarLayout = view.findViewById<AppBarLayout>(R.id.petAppBarLayout)
        appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            //verticalOffset代表AppBarLayout已经向上移动的距离值,其相反数verticalOffset为正数，刚好与一些变量有着相同的数值意义(例如滚动高度)
            val scrollY = Math.abs(verticalOffset);
            // needReset is only cleared when the divider exists and was just hidden, which stops
            // the second block from showing it again.
            var needReset = true
            if (scrollY > appBarLayout.totalScrollRange - 20) { //滑动接近顶部时隐藏分割线
                view.findViewById<View>(R.id.lineView)?.apply {
                    this.visibility = View.INVISIBLE
                    needReset = needReset.not()
                }
            }
            if (needReset) {
                view.findViewById<View>(R.id.lineView)?.apply {
                    this.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * If the cache already produced pages, the selected one starts loading at once; otherwise
     * fragments is empty and the pages appear only when the network response arrives.
     */
    override fun onFragmentFirstLoad() {
        requestPetIndexData()
        initAdBanner(view)

        if (fragments.isNotEmpty()) {
            val normalListFragment = fragments.get(petSliderTabLayout.currentTab) as BaseDataFragment
            normalListFragment.refreshData(view.findViewById<SmartRefreshLayout>(R.id.petRefreshLayout))
        }
    }

    //更新页面视图
    private fun updatePageView(data: PetIndexDataEntity) {
        val types = data.types

        //初始化分类列表
        if (tabList.isEmpty() && types != null) {
            if (types.isNotEmpty()) {
                tabList = types
            }
        }

        //初始化或更新ViewPage视图
        if (isInitializedViewPager.not() && tabList.isNotEmpty()) {
            fragments = tabList.map {
                PetTypeFragment.newInstance(it.value)
            } as java.util.ArrayList<Fragment>

            petViewPager1.adapter = MyPagerAdapter(childFragmentManager, fragments)
            //设置预加载讲其都加载
            petViewPager1.offscreenPageLimit = tabList.size

            petSliderTabLayout.setViewPager(
                petViewPager1,
                tabList.map { it.name }.toTypedArray(),
                activity, fragments
            )

            isInitializedViewPager = true
        }


        //顶部功能界面
        val funs = data.funs
        if (funs != null) {
            view.findViewById<MyGridView>(R.id.tabImageButtonGridView)?.apply {
                // context!! throws if the fragment is detached when data arrives.
                adapter = TopFunctionAdapter(this@PetFragment2.context!!, funs, 1)
            }
        }


        // Runs on every update, so the background follows the latest data even when the tabs are
        // not rebuilt.
        GlideImageLoader2.loadImage(context, data.topBackgroundImage, view.findViewById(R.id.petTopBg), false)
    }

    //请求宠物首页数据
    private fun requestPetIndexData() {
        LogUtils.d("requestPetIndexData")
        val petService =
            RetrofitUtil.getDefaultRetrofit().create(PetService::class.java)

        val call = petService.animalIndex()
        // The request runs asynchronously and Retrofit on Android delivers these callbacks on the
        // main thread, which allows the view updates inside them.
        call.enqueue(object : Callback<ApiResponse<PetIndexDataEntity>> {
            override fun onFailure(call: Call<ApiResponse<PetIndexDataEntity>>, t: Throwable) {
                LogUtils.e(t)
                t.printStackTrace()

                // Without this the pull-to-refresh spinner would stay visible after a failed
                // request.
                view.findViewById<SmartRefreshLayout>(R.id.petRefreshLayout)?.finishRefresh()
            }

            override fun onResponse(
                call: Call<ApiResponse<PetIndexDataEntity>>,
                response: Response<ApiResponse<PetIndexDataEntity>>
            ) {
                LogUtils.d(response)
                LogUtils.d(response.body()?.data)

                // Only a non-null data payload is cached and applied; an empty body or error
                // response keeps the previously shown page.
                response.body()?.data?.let {
                    ConfigUtil.editor().putString("PetFragment2", Gson().toJson(it)).apply()
                    updatePageView(it)
                }

                // Finishing the refresh here as well as in onFailure ends the header's share of a
                // pull on both outcomes.
                view.findViewById<SmartRefreshLayout>(R.id.petRefreshLayout)?.finishRefresh() //请求数据之后停止刷新
            }

        })
    }


    // ------------ 广告 ------------
    private fun initAdBanner(v: View?) {
        // Exits early when there is no root view, and also for a VIP user.
        if (v == null) return
        val userEntity = ConfigUtil.getUserInfo()

        if (userEntity != null && userEntity.isVip()) return
    }

    private fun initTencentADBanner(v: View) {
        // The banner is added to this container, which is hidden when no ad is returned and shown
        // again when one is received.
        val bottomContainer = v.findViewById<RelativeLayout>(R.id.adTencentLayout)
        val bv = BannerView(getActivity(), ADSize.BANNER, "YOUR_TENCENT_APP_ID", Constants.tencentBelowTopTabId)

        bottomContainer.addView(bv)

        bv.setRefresh(30)

        bv.setADListener(object : AbstractBannerADListener() {
            override fun onNoAD(adError: AdError?) {
                LogUtils.d("BannerNoAD，error=" + adError)
                bottomContainer.visibility = View.GONE
            }

            override fun onADReceiv() {
                LogUtils.d("ONBannerReceive")
                bottomContainer.visibility = View.VISIBLE
            }
        })
        // Loading starts only after the listener is set, so the container's visibility follows the
        // first result.
        bv.loadAD()

    }
}
