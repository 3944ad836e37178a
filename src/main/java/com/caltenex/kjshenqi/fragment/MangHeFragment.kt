/*
 * Runs the blind-box screen, which shows counts, pay tiers, a collection grid and a free box
 * earned by watching videos. A cached page entity is drawn at first load, and requestPageData then
 * fetches fresh data; it also runs on visibility, on login events and after open, convert and
 * ad-box replies. mangHeData is the shared state that initViews draws: server replies replace it,
 * while the convert and ad paths change it locally, draw it, then request it again. A Handler loop
 * ticks once a second to show a one-hour cooldown since the last ad-earned box, and the count of
 * watched videos lives in preferences. Taps all go through onClick, which drops double clicks and
 * dispatches by view.
 */
package com.caltenex.kjshenqi.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.MangHeItemAdapter
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.BaseFragment
import com.caltenex.kjshenqi.cache.CacheManager
import com.caltenex.kjshenqi.dialog.LoadingDialog
import com.caltenex.kjshenqi.dialog.MangHeConvertDialog
import com.caltenex.kjshenqi.dialog.MangHeHelpDialog
import com.caltenex.kjshenqi.dialog.OpenMangHeDialog
import com.caltenex.kjshenqi.entity.MangHePetEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.MangHeConfigEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.MangHePageEntity
import com.caltenex.kjshenqi.listener.setOnTouchScale
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.MangHeService
import com.caltenex.kjshenqi.request.utils.PayType
import com.caltenex.kjshenqi.request.utils.PayUtils
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MessageEvent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date
import java.util.concurrent.TimeUnit

class MangHeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Current page state drawn by initViews; it stays a default entity until cached or server data
     * replaces it.
     */
    private var mangHeData = MangHePageEntity()

    /**
     * Built lazily, so the dialog is only created on first use, after the fragment has an
     * activity.
     */
    internal val loading by lazy { LoadingDialog(activity as Context) }

    /**
     * Preference key holding the time, in millis, at which the last ad-earned box was granted.
     */
    private val lastGetMangHeTimeKey = "dasfasfaf222casd"
    /**
     * Preference key holding how many reward videos have been watched toward the next ad box.
     */
    private val countKey = "sakdqwteqwa82ss5566"

    /**
     * In-memory copy of the watched-video count; -1 means it has not yet been read from
     * preferences.
     */
    private var count = -1

    /**
     * In-memory copy of the last ad-box time; -1 means it has not been loaded yet.
     */
    private var lastGetMangHeTime = -1L

    /**
     * CacheManager key under which the latest server page entity is stored and restored.
     */
    private val dataCacheKey: String = "MangHeFragment"

    /**
     * Keeps the gift popup to once per fragment instance, even though requestPageData runs many
     * times.
     */
    private var shownToast: Boolean = false
    /**
     * Gift popup, built on first need and reused afterwards.
     */
    private var dialog: BasePopupView? = null
    /**
     * Animator that slides the ad tip away; it is kept so that a later call can cancel a run still
     * in progress.
     */
    private var hideAdTipTextAnimator: ValueAnimator? = null
    /**
     * Assigned in onViewCreated; onDestroyView and updateCountDownTime both rely on it being set.
     */
    private lateinit var handler: Handler

    /**
     * Draws cached data at once so the screen is filled before the network answers, then requests
     * fresh data, which redraws on arrival; initViews calls requireView, so the view must exist
     * here.
     */
    override fun onFragmentFirstLoad() {

        CacheManager.fromJson<MangHePageEntity>(dataCacheKey, MangHePageEntity::class.java)
            ?.let {
                initViews(data = it)
            }

        requestPageData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_mang_he, container, false)
        val rvItem = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        // Three-column grid; the adapter starts empty and is filled by initViews through setList.
        rvItem.layoutManager = GridLayoutManager(activity, 3)
        rvItem.adapter = MangHeItemAdapter(arrayListOf())
        rvItem.setHasFixedSize(true)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBtns(view)

        // Message what == 1 drives the countdown; updateCountDownTime reposts it every second, so
        // this single send starts a loop that only onDestroyView stops.
        handler = object : Handler() {
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                if (msg?.what == 1) {
                    updateCountDownTime()
                }
            }
        }
        handler.sendEmptyMessage(1)

        onNestedScrollViewScrolled(requireView().findViewById<NestedScrollView>(R.id.rootScrollView))

        MobclickAgent.onEvent(context, "manghe_show")
    }

    /**
     * Clearing every message ends the tick loop before the view is gone; a tick left queued would
     * call requireView without a view, which throws.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Reloads page data when a login-success message arrives; delivery depends on
     * isRegisterEventBus returning true.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        if (event.message == MessageEvent.loginSuccess.message) {
            requestPageData()
        }
    }

    /**
     * Routes every tappable control to this fragment's onClick; the last three lookups use safe
     * calls, so a null result is tolerated.
     */
    private fun initBtns(view: View) {
        view.findViewById<TextView>(R.id.payBtn1).setOnClickListener(this)
        view.findViewById<TextView>(R.id.payBtn2).setOnClickListener(this)
        view.findViewById<TextView>(R.id.payBtn3).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.payImg1).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.payImg2).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.payImg3).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.openMangHeBtn).setOnClickListener(this)

        view.findViewById<ImageView>(R.id.openMangHeBtn).setOnTouchScale()
        view.findViewById<TextView>(R.id.convertBtn).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.helpBtn).setOnClickListener(this)

        view.findViewById<LinearLayout>(R.id.adLayout)?.setOnClickListener(this)
        view.findViewById<ImageView>(R.id.adBtnTip)?.setOnClickListener(this)
        view.findViewById<TextView>(R.id.countDownTime)?.setOnClickListener(this)
    }

    /**
     * On becoming visible, refreshes data and, unless the tip is already hidden, schedules it to
     * slide away after 10 seconds; removing the runnable first stops repeated visibility changes
     * from stacking several runs.
     */
    override fun onFragmentSeeChange(isVisibleToUser: Boolean) {
        super.onFragmentSeeChange(isVisibleToUser)
        if (isVisibleToUser) {
            requestPageData()
            if (!hideAdTip) {
                requireView().findViewById<ImageView>(R.id.adBtnTip)?.apply {
                    removeCallbacks(hideAdTipRunnable)
                    postDelayed(hideAdTipRunnable, 10 * 1000)
                }
            } else {
                requireView().findViewById<ImageView>(R.id.adBtnTip)?.apply {
                    removeCallbacks(hideAdTipRunnable)
                }
            }
            MobclickAgent.onEvent(activity, "manghe_show")
        }
    }

    /**
     * With an argument it replaces mangHeData; with none it redraws the current, possibly locally
     * changed, state. The convert label shows repeats and repeats / 2, each clamped at 0: 5
     * repeats give 2 boxes, and -3 gives -1, shown as 0.
     */
    private fun initViews(data: MangHePageEntity? = null) {
        data?.let {
            mangHeData = it
        }
        requireView().findViewById<TextView>(R.id.mangHeNum)?.text =
            mangHeData.boxCount.toString()
        requireView().findViewById<TextView>(R.id.mangHeCardText)?.text =
            mangHeData.repeatCount.toString()
        requireView().findViewById<TextView>(R.id.convertText)?.text =
            "已有重复卡片${mangHeData.repeatCount.coerceAtLeast(0)}张，可兑换${(mangHeData.repeatCount / 2).coerceAtLeast(0)}个盲盒"

        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.let {
            val adapter = (it.adapter as? MangHeItemAdapter)
            adapter?.setList(mangHeData.mangHePets)
        }

        val adBtnText = requireView().findViewById<TextView>(R.id.adBtnText)
        // Shows the watched count out of 5, the same threshold that playRewardVideoAd uses to
        // request a box.
        adBtnText.text = "${getPlayRewardVideoCount()}/5"
        // Expects at least three MangHeConfigEntity items; an index or cast error is logged, so
        // labels set before the failing index take new values and the ones after it keep their old
        // text.
        try {
            requireView().findViewById<TextView>(R.id.payNum1)?.text =
                (mangHeData.mangHeOrderConfig[0] as MangHeConfigEntity).count.toString()
            requireView().findViewById<TextView>(R.id.payNum2)?.text =
                (mangHeData.mangHeOrderConfig[1] as MangHeConfigEntity).count.toString()
            requireView().findViewById<TextView>(R.id.payNum3)?.text =
                (mangHeData.mangHeOrderConfig[2] as MangHeConfigEntity).count.toString()

            requireView().findViewById<TextView>(R.id.payBtn1)?.text =
                "¥${(mangHeData.mangHeOrderConfig[0] as MangHeConfigEntity).money} 购买"
            requireView().findViewById<TextView>(R.id.payBtn2)?.text =
                "¥${(mangHeData.mangHeOrderConfig[1] as MangHeConfigEntity).money} 购买"
            requireView().findViewById<TextView>(R.id.payBtn3)?.text =
                "¥${(mangHeData.mangHeOrderConfig[2] as MangHeConfigEntity).money} 购买"
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }


    /**
     * index 0..2 matches the three pay tiers in onClick. Accounts flagged registerByImei get a
     * login dialog instead, and a missing or mistyped tier lands in catch, which shows an error
     * toast and records an error event.
     */
    private fun buyMangHe(index: Int) {
        if (ConfigUtil.getUserInfo().registerByImei) {
            (activity as BaseActivity).showLoginDialog("购买盲盒")
            return
        }
        try {
            // Passes the tier's price, id and a description built from its box count to the order
            // call.
            val entity: MangHeConfigEntity = mangHeData.mangHeOrderConfig[index] as MangHeConfigEntity
            PayUtils.getWxPayOrder(
                activity as Context,
                entity.money,
                entity.id,
                PayType.box,
                "购买${entity.count}个盲盒",
                null,
                null,
                null,
                "盲盒"
            )
            MobclickAgent.onEvent(activity, "manghe_buy")
        } catch (e: Exception) {
            LogUtils.e(e)
            Toasty.error(
                activity as Context,
                "购买失败,请稍后重试"
            ).show()
            MobclickAgent.onEvent(activity, "manghe_buy_error")
        }
    }

    /**
     * Fetches page data asynchronously; a failure is only logged, so the screen keeps showing
     * whatever it last drew.
     */
    private fun requestPageData() {
        RetrofitUtil.getDefaultRetrofit()
            .create(MangHeService::class.java)
            .requestMangHePageData()
            .enqueue(object : Callback<ApiResponse<MangHePageEntity>> {
                override fun onFailure(
                    call: Call<ApiResponse<MangHePageEntity>>,
                    t: Throwable
                ) {
                    LogUtils.e(t)
                }

                override fun onResponse(
                    call: Call<ApiResponse<MangHePageEntity>>,
                    response: Response<ApiResponse<MangHePageEntity>>
                ) {
                    LogUtils.e(response, response.body())
                    response.body()?.let {
                        it.data?.let { data ->
                            CacheManager.putCache(dataCacheKey, data)
                            // Returns only from the data lambda, skipping the drawing, which needs
                            // an attached view.
                            if (!isAdded || view == null) return@let
                            initViews(data = data)

                            // An isShowToast of 0 asks for the gift popup; shownToast stops a
                            // later refresh from showing it again.
                            if (data.isShowToast == 0 && !shownToast) {
                                if (dialog == null) {
                                    dialog = XPopup.Builder(activity).asConfirm(
                                        "萌新礼包",
                                        "小萌新，我送了你一个盲盒，记得打开看看哦！",
                                        "",
                                        "去看看",
                                        {},
                                        {},
                                        true
                                    )
                                }
                                dialog?.show()
                                shownToast = true
                            }
                        }
                    }
                }
            })
    }

    /**
     * Checks run in order: login, then the local box count, then the server call. On success it
     * refreshes page data rather than changing counts locally, and shows the returned pet in a
     * dialog.
     */
    private fun openMangHe() {
        if (ConfigUtil.getUserInfo().registerByImei) {
            (activity as BaseActivity).showLoginDialog("开启盲盒")
            return
        }
        if (mangHeData.boxCount <= 0) {
            Toasty.warning(activity as Context, "没有盲盒了，去购买吧").show()
            return
        }
        MobclickAgent.onEvent(activity, "manghe_open")
        loading.setLoadingText("打开中...").show()
        RetrofitUtil.getDefaultRetrofit()
            .create(MangHeService::class.java)
            .openBox()
            .enqueue(object : Callback<ApiResponse<MangHePetEntity>> {
                override fun onFailure(call: Call<ApiResponse<MangHePetEntity>>, t: Throwable) {
                    loading.dismiss()
                    MobclickAgent.onEvent(activity, "manghe_open_error")
                    Toasty.error(
                        activity as Context,
                        "打开失败,请稍后重试"
                    ).show()
                }

                override fun onResponse(
                    call: Call<ApiResponse<MangHePetEntity>>,
                    response: Response<ApiResponse<MangHePetEntity>>
                ) {
                    loading.dismiss()
                    val body = response.body()
                    // Success needs a body, an API status of 200 and data; anything else is
                    // reported as a failure.
                    if (body != null && body.status == 200 && body.data != null) {
                        requestPageData()
                        XPopup.Builder(activity as Context)
                            .asCustom(OpenMangHeDialog(activity as Context, body.data!!))
                            .show()
                        MobclickAgent.onEvent(activity, "manghe_open_success")
                    } else {
                        MobclickAgent.onEvent(activity, "manghe_open_error")
                        Toasty.warning(activity as Context, "打开失败").show()
                    }
                }
            })
    }

    /**
     * Needs at least two repeats, matching the two-for-one rate in the convert label; the request
     * is sent only from the confirm callback of MangHeConvertDialog.
     */
    private fun convertMangHe() {
        if (ConfigUtil.getUserInfo().registerByImei) {
            (activity as BaseActivity).showLoginDialog("兑换盲盒")
            return
        }
        if (mangHeData.repeatCount < 2) {
            Toasty.warning(activity as Context, "重复卡片数量不足,请集齐后再来兑换").show()
            return
        }
        MobclickAgent.onEvent(activity, "manghe_convert")
        XPopup.Builder(activity as Context)
            .asCustom(
                MangHeConvertDialog(activity as Context) {
                    loading.setLoadingText("兑换中...").show()
                    RetrofitUtil.getDefaultRetrofit()
                        .create(MangHeService::class.java)
                        .convertMangHe()
                        .enqueue(object : Callback<ApiResponse<Int>> {
                            override fun onFailure(call: Call<ApiResponse<Int>>, t: Throwable) {
                                loading.dismiss()
                                Toasty.error(activity as Context, "兑换失败,请稍后重试").show()
                                MobclickAgent.onEvent(activity, "manghe_convert_error")
                            }

                            override fun onResponse(
                                call: Call<ApiResponse<Int>>,
                                response: Response<ApiResponse<Int>>
                            ) {
                                loading.dismiss()
                                // The outer check is the HTTP code and the inner one is the API
                                // status in the body; a non-200 HTTP code neither refreshes nor
                                // changes counts.
                                if (response.code() == 200) {
                                    if (response.body()?.status == 200) {
                                        MobclickAgent.onEvent(activity, "manghe_convert_success")
                                        Toasty.success(activity as Context, "兑换成功").show()
                                        // Applies the exchange locally, one box more and two
                                        // repeats fewer, and redraws at once; the requestPageData
                                        // that follows replaces this with server values.
                                        mangHeData.boxCount++
                                        mangHeData.repeatCount -= 2
                                        initViews()
                                    } else {
                                        MobclickAgent.onEvent(activity, "manghe_convert_error")
                                        Toasty.error(
                                            activity as Context,
                                            response.body()?.msg ?: "兑换失败"
                                        ).show()
                                    }
                                    requestPageData()
                                } else {
                                    MobclickAgent.onEvent(activity, "manghe_convert_error")
                                    Toasty.warning(activity as Context, "兑换失败,请稍后重试").show()
                                }
                            }
                        })
                }).show()
    }

    /**
     * Asks the server for the ad-earned box. On success it resets the video count to 0, sets
     * boxCount from the returned data (0 when absent) and starts the cooldown; in both cases it
     * redraws and refreshes.
     */
    private fun getBoxByAd() {
        RetrofitUtil
            .getDefaultRetrofit()
            .create(MangHeService::class.java)
            .getBoxByAd()
            .enqueue(object : Callback<ApiResponse<Int>> {
                override fun onFailure(call: Call<ApiResponse<Int>>, t: Throwable) {
                    Toasty.warning(activity as Context, "获取失败").show()
                }

                override fun onResponse(
                    call: Call<ApiResponse<Int>>,
                    response: Response<ApiResponse<Int>>
                ) {
                    val body = response.body();
                    if (response.code() == 200 && body != null && body.status == 200) {
                        savePlayRewardVideoCount(0)
                        mangHeData.boxCount = response.body()?.data ?: 0
                        saveLastGetMangHeTime()
                    } else {
                        Toasty.warning(activity as Context, "获取失败").show()
                    }
                    initViews()
                    requestPageData()
                }
            })
    }

    /**
     * Seconds left = (last grant + 1 hour - now) / 1000. With a grant 10 minutes ago: (3,600,000 -
     * 600,000) / 1000 = 3000, shown as "50:0". With no stored time the last grant is 0, so ts is
     * far below 0 and the ad is available.
     */
    private fun updateCountDownTime() {
        val currentTime = Date().time
        val ts = (getLastGetMangHeTime() + TimeUnit.HOURS.toMillis(1) - currentTime) / 1000
        if (ts >= 0) {
            requireView().findViewById<TextView>(R.id.countDownTime)
                ?.text = (ts / 60).toString() + ":" + (ts % 60)
        }
        requireView().findViewById<TextView>(R.id.countDownTime)
            ?.visibility = if (ts < 0) View.GONE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.adLayout)?.alpha =
            if (ts > 0) 0.2f else 1.0f
        // While ts is 0 or more the label shows and the ad layout is dimmed to 0.2 and not
        // clickable, so taps cannot start a video during the cooldown; once ts is negative the
        // label hides and the layout is restored.
        if (ts < 0) {
            requireView().findViewById<TextView>(R.id.countDownTime)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.adLayout)?.alpha = 1.0f
            requireView().findViewById<LinearLayout>(R.id.adLayout)?.isClickable = true
        } else {
            requireView().findViewById<TextView>(R.id.countDownTime)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.adLayout)?.alpha = 0.2f
            requireView().findViewById<LinearLayout>(R.id.adLayout)?.isClickable = false
        }
        // Reposts itself, so one tick follows another every second until the messages are removed.
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    /**
     * Each attempt hides the tip. If the count has already reached 5, for example because an
     * earlier grant request failed, it asks for the box without another video.
     */
    private fun playRewardVideoAd() {
        if (ConfigUtil.getUserInfo().registerByImei) {
            (activity as BaseActivity).showLoginDialog("看视频领盲盒")
            return
        }
        hideAdTipText()
        MobclickAgent.onEvent(activity, "manghe_play_video")
        if (getPlayRewardVideoCount() >= 5) {
            getBoxByAd()
            return
        }
        (activity as BaseActivity).loadRewardVideoAd({ done ->
            if (done) {
                MobclickAgent.onEvent(activity, "manghe_play_video_success")
                savePlayRewardVideoCount(getPlayRewardVideoCount() + 1)
                if (getPlayRewardVideoCount() >= 5) {
                    getBoxByAd()
                }
                initViews()
                updateCountDownTime()
            } else {
                MobclickAgent.onEvent(activity, "manghe_play_video_error")
            }
        }, true)
    }

    /**
     * Set once the tip has been hidden; onFragmentSeeChange then stops scheduling it again.
     */
    private var hideAdTip: Boolean = false
    /**
     * Runnable posted on the tip view so that it can be found and removed by identity.
     */
    private var hideAdTipRunnable: Runnable = Runnable {
        hideAdTipText()
    }

    /**
     * Animates marginEnd from its current value to minus the tip's width over 500 ms, sliding it
     * past the parent's edge. The tip's layout params must be RelativeLayout params, and the
     * earlier animator is cancelled first so that two runs never write the same params.
     */
    private fun hideAdTipText() {
        hideAdTip = true
        hideAdTipTextAnimator?.cancel()
        requireView().findViewById<ImageView>(R.id.adBtnTip)?.removeCallbacks(hideAdTipRunnable)
        val adBtnTip = requireView().findViewById<ImageView>(R.id.adBtnTip)
        val lp = adBtnTip.layoutParams as RelativeLayout.LayoutParams
        hideAdTipTextAnimator =
            ValueAnimator.ofInt(lp.marginEnd, -adBtnTip.width)
        hideAdTipTextAnimator?.addUpdateListener { animation ->
            lp.marginEnd = animation.animatedValue as Int
            requireView().findViewById<ImageView>(R.id.adBtnTip).layoutParams = lp
        }
        hideAdTipTextAnimator?.duration = 500
        hideAdTipTextAnimator?.start()
    }

    /**
     * Reads preferences only on the first call, defaulting to 0 when nothing is stored, and
     * answers from memory afterwards.
     */
    private fun getPlayRewardVideoCount(): Int {
        if (count <= -1) {
            count = ConfigUtil.preferences().getInt(countKey, 0)
        }
        return count
    }

    /**
     * Writes through to both preferences and memory; apply() stores asynchronously, while the
     * memory copy changes at once.
     */
    private fun savePlayRewardVideoCount(count: Int) {
        ConfigUtil.editor().putInt(countKey, count).apply()
        this.count = count
    }


    /**
     * Returns 0 when nothing is stored, which makes the cooldown count as expired.
     */
    private fun getLastGetMangHeTime(): Long {
        if (lastGetMangHeTime <= -1) {
            lastGetMangHeTime = ConfigUtil.preferences().getLong(lastGetMangHeTimeKey, 0)
        }
        return lastGetMangHeTime
    }

    /**
     * Records the current time in millis in memory and in preferences, which restarts the one-hour
     * countdown.
     */
    private fun saveLastGetMangHeTime() {
        lastGetMangHeTime = Date().time
        ConfigUtil.editor().putLong(lastGetMangHeTimeKey, lastGetMangHeTime).apply()
    }

    /**
     * A double click returns before any dispatch. Each branch compares v with a freshly looked-up
     * view, and views that match no branch are ignored.
     */
    override fun onClick(v: View?) {
        v?.apply {
            if (ClickUtils.isDoubleClick()) {
                return
            }
            when {
                v == requireView().findViewById<TextView>(R.id.payBtn1) || v == requireView().findViewById<ImageView>(
                    R.id.payImg1
                ) -> {
                    buyMangHe(0)
                }
                v == requireView().findViewById<TextView>(R.id.payBtn2) || v == requireView().findViewById<ImageView>(
                    R.id.payImg2
                ) -> {
                    buyMangHe(1)
                }
                v == requireView().findViewById<TextView>(R.id.payBtn3) || v == requireView().findViewById<ImageView>(
                    R.id.payImg3
                ) -> {
                    buyMangHe(2)
                }
                v == requireView().findViewById<ImageView>(R.id.openMangHeBtn) -> {
                    openMangHe()
                }
                v == requireView().findViewById<TextView>(R.id.convertBtn) -> {
                    convertMangHe()
                }
                v == requireView().findViewById<LinearLayout>(R.id.adLayout) -> {
                    playRewardVideoAd()
                }
                v == requireView().findViewById<ImageView>(R.id.adBtnTip) -> {
                    hideAdTipText()
                }
                v == requireView().findViewById<TextView>(R.id.countDownTime) -> {
                    // The countdown label is clickable while it shows and answers taps with the
                    // one-hour notice.
                    Toasty.warning(activity as Context, "免费盲盒需间隔一小时").show()
                }
                v == requireView().findViewById<ImageView>(R.id.helpBtn) -> {
                    XPopup.Builder(activity as Context)
                        .asCustom(MangHeHelpDialog(activity as Context)).show()
                }
                else -> {

                }
            }
        }

    }

    /**
     * Turns on EventBus registration, which onEvent needs in order to receive login messages.
     */
    override fun isRegisterEventBus() = true
}
