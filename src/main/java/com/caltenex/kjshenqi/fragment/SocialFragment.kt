package com.caltenex.kjshenqi.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.BindPhoneActivity
import com.caltenex.kjshenqi.activity.MsgCenterActivity
import com.caltenex.kjshenqi.activity.ReleaseDynamicActivity
import com.caltenex.kjshenqi.activity.ThirdLoginActivity
import com.caltenex.kjshenqi.base.BaseFragment
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.dialog.PerfectMessageDialog
import com.caltenex.kjshenqi.entity.GetEventTag
import com.caltenex.kjshenqi.entity.MsgStatusEntity
import com.caltenex.kjshenqi.listener.setOnTouchScale
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.SocialService
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SocialFragment : BaseFragment() {
    private var discoveryFragment: SocialDiscoveryFragment = SocialDiscoveryFragment()
    private var recommendFragment: SocialRecommendFragment = SocialRecommendFragment()
    private var mFragments: MutableList<BaseFragment> = ArrayList()
    //当前Fragment
    private var currentPos = 0

    private var refreshLayout: SmartRefreshLayout? = null
    private var vpContent: ViewPager? = null
    private var ivRecommend: ImageView? = null
    private var ivDiscovery: ImageView? = null
    private var ivRecommendLine: ImageView? = null
    private var ivDiscoveryLine: ImageView? = null
    private var perfectMessageDialog: PerfectMessageDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_social, container, false)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        vpContent = view.findViewById(R.id.vpContent)
        ivRecommend = view.findViewById(R.id.ivRecommend)
        ivDiscovery = view.findViewById(R.id.ivDiscovery)
        ivRecommendLine = view.findViewById(R.id.ivRecommendLine)
        ivDiscoveryLine = view.findViewById(R.id.ivDiscoveryLine)
        EventBus.getDefault().register(this)
        initView(view)
        initFragment()
        initRefresh()
        initClick()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LiveEventBus.get<Any>("socialListTop").observe(this) {
            lifecycleScope.launch {
                // The bus event can arrive before the pages exist, or with a position past the
                // list; both cases are ignored.
                if (mFragments.isEmpty() || mFragments.size <= currentPos) {
                    return@launch
                }
                // The header starts after a 200 ms delay; the page at currentPos then scrolls and
                // reloads, with 0 as discovery and 1 as recommend.
                refreshLayout?.autoRefresh(200)
                when (currentPos) {
                    0 -> discoveryFragment.slideAndRefresh()
                    1 -> recommendFragment.slideAndRefresh()
                    else -> { }
                }
            }
        }
    }

    override fun onFragmentFirstLoad() {

    }

    override fun onResume() {
        super.onResume()
        // The badge is fetched again each time the fragment resumes, so counts read elsewhere are
        // reflected on return.
        initMessage()
    }

    private fun initView(view: View?) {
        val ivSend = view?.findViewById<ImageView>(R.id.ivSend)
        ivSend?.setOnTouchScale()
        ivSend?.setOnClickListener {
            if (ClickUtils.isDoubleClick()) return@setOnClickListener
            activity?.let {
                // Accounts registered by device id are sent to login first. Accounts without a
                // phone get the bind dialog instead of the publish screen.
                if (ConfigUtil.getUserInfo().registerByImei) {
                    it.startActivity(Intent(activity, ThirdLoginActivity::class.java))
                } else {
                    if (ConfigUtil.getUserInfo().phone == null) {
                        perfectMessageDialog()
                    } else {
                        val intent = Intent(it, ReleaseDynamicActivity::class.java)
                        it.startActivity(intent)
                    }
                }
                //友盟统计点击发布事件
                MobclickAgent.onEvent(it, "ciyuan_click_release")
            }
        }
        val ivMsg = view?.findViewById<ImageView>(R.id.ivMsg)
        ivMsg?.setOnTouchScale()
        ivMsg?.setOnClickListener {
            if (ClickUtils.isDoubleClick()) return@setOnClickListener
            activity?.let {
                if (ConfigUtil.getUserInfo().registerByImei) {
                    it.startActivity(Intent(activity, ThirdLoginActivity::class.java))
                } else {
                    val intent = Intent(it, MsgCenterActivity::class.java)
                    it.startActivity(intent)
                }
            }
        }
    }

    //设置绑定手机号提示框
    private fun perfectMessageDialog()
    {   //调用友盟统计事件
        MobclickAgent.onEvent(context, "ciyuan_show_binding")
        perfectMessageDialog = PerfectMessageDialog(activity, View.OnClickListener { v: View ->
            when (v.id) {
                R.id.tvCancel -> {//调用友盟统计事件
                    MobclickAgent.onEvent(context, "binding_click_cancel")
                    perfectMessageDialog!!.dismiss()
                }

                R.id.tvGoto -> {
                    if (!ClickUtils.isDoubleClick()) {
                        activity?.let {
                            // Returns false after opening login, and also when a rapid repeat tap
                            // suppresses the launch, so binding only opens for accounts not
                            // registered by device id.
                            if (notToLoginActivity()) {
                                val intent = Intent(it, BindPhoneActivity::class.java)
                                it.startActivity(intent) //跳转到绑定手机页面
                            }
                            //调用友盟统计事件
                            MobclickAgent.onEvent(context, "binding_click_go")
                        }
                    }
                    // Dismissed even when the tap was dropped as a double click.
                    perfectMessageDialog!!.dismiss()
                }
            }
        })
        perfectMessageDialog!!.show()
    }
    
    private fun initFragment() {
        mFragments.clear()

        // The tag matches the one FragmentPagerAdapter gives a page when its item id is its
        // position, so a fragment already registered for page 0 is reused; otherwise the new
        // discovery instance is added.
        childFragmentManager.findFragmentByTag(makeFragmentName(R.id.vpContent, 0))?.let {
            mFragments.add(it as BaseFragment)
        } ?: mFragments.add(discoveryFragment)
        // Same lookup for page 1, falling back to the new recommend instance.
        childFragmentManager.findFragmentByTag(makeFragmentName(R.id.vpContent, 1))?.let {
            mFragments.add(it as BaseFragment)
        } ?: mFragments.add(recommendFragment)
        // With the limit at the page count, neither of the two pages ever leaves the offscreen
        // range, so the adapter does not tear pages down while paging.
        vpContent?.offscreenPageLimit = mFragments.size
        vpContent?.adapter = SamplePagerAdapter(childFragmentManager, mFragments)
        vpContent?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(arg0: Int) {}
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
            override fun onPageSelected(pos: Int) {
                currentPos = pos
                changeUI(pos)
            }
        })
        vpContent?.currentItem = 0
        setHasData()
    }

    private fun initRefresh() {
        refreshLayout?.run {
            setEnableLoadMore(true)
            setOnRefreshListener {
                // Same guard as the list-top event, since the pull gesture can fire before the
                // pages are set up.
                if (mFragments.isEmpty() || mFragments.size <= currentPos) {
                    return@setOnRefreshListener
                }
                when(currentPos) {
                    0 -> discoveryFragment.refreshData()
                    1 -> recommendFragment.refreshData()
                    else -> { }
                }
                // The header always closes 1200 ms after the pull, whether or not the page has
                // finished loading.
                refreshLayout?.finishRefresh(1200)
            }
        }
    }

    private fun initClick() {
        ivDiscovery?.setOnClickListener {
            if (!ClickUtils.isDoubleClick()) {
                vpContent?.currentItem = 0

                MobclickAgent.onEvent(context, "ciyuan_click_hot")
            }
        }
        ivRecommend?.setOnClickListener {
            if (!ClickUtils.isDoubleClick()) {
                vpContent?.currentItem = 1

                MobclickAgent.onEvent(context, "ciyuan_click_recommend")
            }
        }
    }

    private fun changeUI(pos: Int) {
        // Both tabs are reset to the unselected look first, so exactly one tab ends up
        // highlighted.
        initUI()
        when (pos) {
            0 -> {
                ivDiscovery?.setImageResource(R.mipmap.find_label_find24)
                ivDiscoveryLine?.visibility = View.VISIBLE
            }
            1 -> {
                ivRecommend?.setImageResource(R.mipmap.home_label_recommend25)
                ivRecommendLine?.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    private fun initUI() {
        ivRecommend?.setImageResource(R.mipmap.home_label_recommend18)
        ivDiscovery?.setImageResource(R.mipmap.home_label_recommend24)
        ivRecommendLine?.visibility = View.GONE
        ivDiscoveryLine?.visibility = View.GONE
    }

    class SamplePagerAdapter(fm: FragmentManager, private val mFragment: List<BaseFragment>) :
        FragmentPagerAdapter(fm, 1) {

        override fun getItem(position: Int): BaseFragment {
            return mFragment[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return mFragment.size
        }
    }

    //跳转登录页面
    fun notToLoginActivity() : Boolean {
        if (ConfigUtil.getUserInfo().registerByImei) {
            if (!ClickUtils.isDoubleClick()) {
                activity?.let {
                    it.startActivity(Intent(activity, ThirdLoginActivity::class.java))
                }
            }
            return false
        }
        return true
    }

    private fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(getEventTag: GetEventTag) {
        // Only events for page 1 refresh the badge.
        if (getEventTag.tagePage == 1) {
            initMessage()
        }
    }

    private fun initMessage() {
        RetrofitUtil.getDefaultRetrofit().create(SocialService::class.java)
            .getMsgStatus().enqueue(object : Callback<ApiResponse<MsgStatusEntity>> {
                override fun onResponse(
                    call: Call<ApiResponse<MsgStatusEntity>?>,
                    response: Response<ApiResponse<MsgStatusEntity>?>
                ) {
                    val bodyResponse = response.body()
                    val status = bodyResponse?.data
                    if (status != null) {
                        // The badge shows when any of the four counts is non-zero, e.g. 0 likes, 2
                        // replies, 0 and 0 advice gives 2, so it shows.
                        if (status.userLikeTotal + status.commentReplayTotal +
                            status.adviceCount + status.adviceUnread > 0) {
                            view?.findViewById<TextView?>(R.id.tvCommentNums)
                                ?.visibility = View.VISIBLE
                        } else {
                            view?.findViewById<TextView?>(R.id.tvCommentNums)
                                ?.visibility = View.GONE
                        }
                    } else {
                        view?.findViewById<TextView?>(R.id.tvCommentNums)
                            ?.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<ApiResponse<MsgStatusEntity>?>, throwable: Throwable) {
                    // Uses the application context, so the toast does not depend on this fragment
                    // still being attached when the call fails.
                    Toasty.warning(MyApplication.context, "获取失败").show()
                    LogUtils.e(throwable)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Requests are paused for the RequestManager of the hosting context, which covers more
        // than this fragment's views.
        Glide.with(requireContext()).pauseRequests()
    }
}
