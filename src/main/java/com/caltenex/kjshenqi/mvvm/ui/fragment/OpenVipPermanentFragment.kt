/*
 * Drives the permanent-VIP page, which shows membership state, a looping header video, a
 * self-scrolling list of cash-back reports and a cash-back activity where energy is earned through
 * sign-in, rewarded ads, sharing, follow actions and daily tasks. initView wires the binding and
 * local views, and lazyLoadData asks OpenVipPermanentVM and OpenVipMonthlyVM for activity, config
 * and task data. createObserver reacts to their LiveData and to LiveEventBus events by updating
 * views and chaining further view-model calls. Membership flags live in OpenVipCentreVM, which is
 * shared with the host activity, while the activity page object and the cash-back task entity are
 * changed in place and then posted again so that their observers rerun. Most ClickProxy handlers
 * refuse to act unless activityStatus is 1 and the cached data has loaded.
 */
package com.caltenex.kjshenqi.mvvm.ui.fragment

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.H5GameActivity
import com.caltenex.kjshenqi.activity.MainActivity
import com.caltenex.kjshenqi.databinding.FragmentOpenVipPermanentBinding
import com.caltenex.kjshenqi.dialog.PetBuyDialog
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.mvvm.base.BaseFragment
import com.obnevex.jetpackmvvm.binding.visibility
import com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity
import com.caltenex.kjshenqi.mvvm.ui.adapter.CashBackReportAdapter
import com.caltenex.kjshenqi.mvvm.ui.dialog.OpenVipDialog
import com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipCentreVM
import com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipMonthlyVM
import com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipPermanentVM
import com.caltenex.kjshenqi.request.utils.DictionaryUtils
import com.caltenex.kjshenqi.utils.AUtils
import com.caltenex.kjshenqi.utils.TencentAdUtils as AdUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.android.ext.android.inject

/**
 * petEntity, when present, sets the single-pet price label and feeds the buy-pet dialog, and from
 * is passed unchanged to OpenVipDialog.
 */
class OpenVipPermanentFragment(
    private val petEntity: PetEntity?,
    private val from: String,
) : BaseFragment<OpenVipPermanentVM, FragmentOpenVipPermanentBinding>() {

    /**
     * Resolved on first use from the activity-scoped Koin view model, so membership flags written
     * here are seen by other pages of the same activity, and flags they write are seen here.
     */
    private val openVipCentreVM by lazy(LazyThreadSafetyMode.NONE) {
        sharedViewModel<OpenVipCentreVM>().value
    }

    /**
     * Backs the report list: its data is replaced wholesale when reportQueryResult arrives and is
     * read every two seconds by the auto-scroll loop.
     */
    private val adapter = CashBackReportAdapter(arrayListOf())
    /**
     * Obtained through Koin inject rather than scoped to this fragment; it loads the VIP config
     * and is handed to OpenVipDialog so purchases made there go through the same instance.
     */
    private val openVipMonthlyVM by inject<OpenVipMonthlyVM>()
    /**
     * Trimmed ids parsed by getPetId from the dictionary value pet_red_envelope_cover; the list is
     * emptied whenever a red-envelope cover code arrives.
     */
    private var petIdCover: ArrayList<String> = arrayListOf()

    /**
     * Binds ClickProxy and the view model to the layout before the list, video and label are
     * prepared, then starts the asynchronous id lookup.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.click = ClickProxy()
        mDataBinding.vm = mViewModel
        initRecyclerCashBackReport()
        initVideoView()
        // Only runs when a pet was passed; otherwise the label keeps the text it has in the
        // layout.
        petEntity?.let {
            mDataBinding.textPetBuyTitle.text = "单宠${it.money}元"
        }
        getPetId()
    }

    /**
     * The three requests report back through LiveData observed in createObserver, and they may
     * complete in any order, so initVipTask waits until both the task query and the cash-back task
     * have arrived.
     */
    override fun lazyLoadData() {
        mViewModel.getCashBackData()
        openVipMonthlyVM.getVipConfig("xinhuiyuan")
        mViewModel.getCashBackVipTask()
    }

    /**
     * Every observer here is tied to the fragment's own lifecycle (this), not to the view
     * lifecycle, and several of them call the view model again, forming request chains.
     */
    override fun createObserver() {
        mViewModel.onErrorMsg.observe(this@OpenVipPermanentFragment) {
            showErrorMessage(it)
        }
        // Posted when a permanent purchase succeeds: the shared flag is set, the user joins the
        // activity, and a red-envelope apply code is requested, whose result starts the cover
        // request observed below.
        LiveEventBus.get<Any>("cashBackVipSuccess").observe(this@OpenVipPermanentFragment) {
            openVipCentreVM.isPermanentVip.value = true
            showSuccessMessage("已成功开通永久会员")
            mViewModel.openActivity()
            mViewModel.getRedEnvelopeApplyCode_2()
        }
        // Second link of the chain: an apply code triggers the cover request, and the arrival of
        // the cover code discards the parsed pet ids.
        mViewModel.redEnvelopeApplyCode.observe(this@OpenVipPermanentFragment) {
            mViewModel.getRedEnvelopeCover()
        }
        mViewModel.redEnvelopeCoverCode.observe(this@OpenVipPermanentFragment) {
            petIdCover.clear()
        }
        LiveEventBus.get<Any>("monthlyVipSuccess").observe(this@OpenVipPermanentFragment) {
            openVipCentreVM.isMonthlyVip.value = true
            showSuccessMessage("已成功开通月度会员")
        }
        // After joining, the activity page is reloaded so that activityStatus, energy and the
        // countdown refresh through the activityPageResult observer.
        mViewModel.openActivityResult.observe(this@OpenVipPermanentFragment) {
            mViewModel.getActivityPage()
            showSuccessMessage("已成功参加该活动")
        }
        // For permanent members the upgrade prompts are hidden, and the button title is replaced
        // only when the user is not in the activity (status other than 1), so a refund title set
        // by the activity observer is kept.
        openVipCentreVM.isPermanentVip.observe(this@OpenVipPermanentFragment) {
            if (it) {
                mDataBinding.imageView33.visibility(false)
                mDataBinding.textView36.visibility(false)
                mDataBinding.textView37.visibility(false)
                mDataBinding.textVipStatusTitle.text = "咪萌会员：咪萌永久会员"
                if (mViewModel.activityPageResult.value?.activityStatus != 1) {
                    mDataBinding.textOpenVipTitle.text = "已开通会员"
                }
            }
        }
        // Monthly members see the upgrade image, and the button offers a change to permanent
        // membership.
        openVipCentreVM.isMonthlyVip.observe(this@OpenVipPermanentFragment) {
            if (it) {
                mDataBinding.textVipStatusTitle.text = "咪萌会员：开通期限"
                mDataBinding.imageOpenVip.setImageResource(R.mipmap.vip_bat_vipt)
                mDataBinding.textOpenVipTitle.text = "升级为永久会员"
            }
        }
        openVipCentreVM.isVip.observe(this@OpenVipPermanentFragment) {
        }
        // isPetBuy picks one of two purchase areas: true hides the VIP button and false hides the
        // single-pet price area and its images.
        openVipCentreVM.isPetBuy.observe(this@OpenVipPermanentFragment) {
            if (it) {
                mDataBinding.imageOpenVip.visibility(false)
                mDataBinding.textOpenVipTitle.visibility(false)
            }
            if (!it) {
                mDataBinding.imageView62.visibility(false)
                mDataBinding.textPetBuyTitle.visibility(false)
                mDataBinding.imageView63.visibility(false)
                mDataBinding.imageView66.visibility(false)
                mDataBinding.textView33.visibility(false)
            }
        }
        // Only status 1 (joined) changes the button here, and statuses 0 and 2 leave it untouched.
        // The countdown is updated for any status that carries an endDate.
        mViewModel.activityPageResult.observe(this@OpenVipPermanentFragment) {
            when (it?.activityStatus) {
                0 -> {
                }
                1 -> {
                    // The button changes only while no refund report is filed, which means
                    // reportStateResult is null or 0. Energy of at least 100.0 shows the
                    // refund-ready style in white text, and lower energy shows the task prompt in
                    // red; for example, 85.0 energy gives the red prompt.
                    if ((mViewModel.reportStateResult.value ?: 0) == 0)
                        if ((mViewModel.activityPageResult.value?.energyValue ?: 0.0) >= 100.0) {
                            mDataBinding.imageOpenVip.setImageResource(R.mipmap.vip_bat_vipt)
                            mDataBinding.textOpenVipTitle.text = "全额退款"
                            mDataBinding.textOpenVipTitle.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.white)
                            )
                        } else {
                            mDataBinding.imageOpenVip.setImageResource(R.mipmap.vip_bat_vip)
                            mDataBinding.textOpenVipTitle.text = "完成任务 全额退款"
                            mDataBinding.textOpenVipTitle.setTextColor(Color.parseColor("#E02020"))
                        }
                }
                2 -> {
                }
            }
            // getCountdownText returns six parts joined by '|', and they are assigned in order to
            // time1 through time6; the casts require those fields to be MutableLiveData at
            // runtime.
            it?.endDate?.let {
                val endTime = it
                val text = mViewModel.getCountdownText(endTime).split("|")
                (mViewModel.time1 as MutableLiveData<String>).value = text[0]
                (mViewModel.time2 as MutableLiveData<String>).value = text[1]
                (mViewModel.time3 as MutableLiveData<String>).value = text[2]
                (mViewModel.time4 as MutableLiveData<String>).value = text[3]
                (mViewModel.time5 as MutableLiveData<String>).value = text[4]
                (mViewModel.time6 as MutableLiveData<String>).value = text[5]
            }
        }
        // Collects each task's type as a string into a fresh list that replaces vipTaskList. If
        // this arrives after the task-status observer ran, the share entry that observer appended
        // is dropped. initVipTask is then retried.
        mViewModel.vipTaskQueryResult.observe(this@OpenVipPermanentFragment) {
            if (it == null) return@observe
            val vipTaskList = arrayListOf<String>()
            it.forEach { cashBackVipTaskVO ->
                vipTaskList.add(cashBackVipTaskVO.type.toString())
            }
            mViewModel.vipTaskList.value = vipTaskList
            initVipTask()
        }
        // record holds one character per platform, and positions 0 to 6 map to QQ, WeiXin,
        // GongZhongHao, DouYin, KuaiShou, WeiBo and TaoBao, the same indices passed to taskOne. A
        // position qualifies when its character is '0', or when it is '1' and taskStatus is true.
        // Example: record "1101000" with taskStatus false skips positions 0 and 1 and adds only
        // GongZhongHao. Positions beyond 6 are ignored.
        mViewModel.taskStatusResult.observe(this@OpenVipPermanentFragment) {
            if (it == null) return@observe
            val taskStatusList = mutableListOf<String>()
            // A null record yields an empty list, so nothing is appended.
            val status =
                (if (it.record == null) mutableListOf() else it.record!!.toList()) as MutableList
            // Only the first share task that matches is added
            loop@ for ((index, status1) in status.withIndex()) {
                when (index) {
                    0 -> {
                        if (status1 == '0' || (status1 == '1' && it.taskStatus == true)) {
                            taskStatusList.add("QQ")
                            break@loop
                        }
                    }
                    1 -> {
                        if (status1 == '0' || (status1 == '1' && it.taskStatus == true)) {
                            taskStatusList.add("WeiXin")
                            break@loop
                        }
                    }
                    2 -> {
                        if (status1 == '0' || (status1 == '1' && it.taskStatus == true)) {
                            taskStatusList.add("GongZhongHao")
                            break@loop
                        }
                    }
                    3 -> {
                        if (status1 == '0' || (status1 == '1' && it.taskStatus == true)) {
                            taskStatusList.add("DouYin")
                            break@loop
                        }
                    }
                    4 -> {
                        if (status1 == '0' || (status1 == '1' && it.taskStatus == true)) {
                            taskStatusList.add("KuaiShou")
                            break@loop
                        }
                    }
                    5 -> {
                        if (status1 == '0' || (status1 == '1' && it.taskStatus == true)) {
                            taskStatusList.add("WeiBo")
                            break@loop
                        }
                    }
                    6 -> {
                        if (status1 == '0' || (status1 == '1' && it.taskStatus == true)) {
                            taskStatusList.add("TaoBao")
                            break@loop
                        }
                    }
                }
            }
            // Appends in place and posts the same list again; if vipTaskList has no value yet, it
            // stays null and the entries are dropped.
            mViewModel.vipTaskList.value = mViewModel.vipTaskList.value?.apply {
                addAll(taskStatusList)
            }
        }
        // Only a non-null nickName list replaces the adapter data, and the whole list is redrawn
        // because every row may have changed.
        mViewModel.reportQueryResult.observe(this@OpenVipPermanentFragment) {
            it?.nickName?.let { nickNames ->
                adapter.data.clear()
                adapter.data.addAll(nickNames)
                adapter.notifyDataSetChanged()
            }
        }
        // initVipTask returns early until the task query result is also present.
        mViewModel.cashBackVipTaskResult.observe(this@OpenVipPermanentFragment) {
            initVipTask()
        }
        // The sign-in result is the new energy total; the page is reloaded so that lackDay and the
        // button state refresh.
        mViewModel.taskSignResult.observe(this@OpenVipPermanentFragment) {
            showSuccessMessage("签到成功 总：$it 能量")
            mViewModel.getActivityPage()
        }
        // Credits a watched ad. The new energy is copied onto the cached page object and the day's
        // ad count onto the task entity, and the task is marked done once that count reaches
        // adNumber; otherwise a 300 countdown starts. Example: a dayAdCount of 2 with adNumber 3
        // starts the countdown, while 3 sets adComplete.
        mViewModel.cashBackVipTaskAdVO.observe(this@OpenVipPermanentFragment) {
            val activityPageVO = (mViewModel.activityPageResult.value)
            activityPageVO?.energyValue = it?.energyValue
            val cashBackVipTaskEntity = mViewModel.cashBackVipTaskResult.value
            cashBackVipTaskEntity?.adCompleteNumber = it?.dayAdCount ?: 0
            if ((cashBackVipTaskEntity?.adCompleteNumber ?: 0) >= (cashBackVipTaskEntity?.adNumber ?: 0)) {
                cashBackVipTaskEntity?.let { cbvte -> cbvte.adComplete = true }
            } else {
                mViewModel.countdown(300)
            }
            cashBackVipTaskEntity?.let { cbve -> mViewModel.updateCashBackVipTask(cbve) }
            // The same mutated object is posted to both LiveData, which reruns the
            // activityPageResult observer so the button and the countdown refresh.
            mViewModel.activityPageVO.value = activityPageVO
            mViewModel.activityPageResult.value = activityPageVO
            showSuccessMessage("观看广告成功 总：${it?.energyValue} 能量")
        }
        // Claims a daily task reward: the flag matching the returned type is marked received, and
        // an unknown type changes no flag but still updates energy and posts the objects again.
        // The update is skipped if the task entity, the page object or the result is null.
        mViewModel.taskDailyResult.observe(this@OpenVipPermanentFragment) {
            val cashBackVipTaskEntity = mViewModel.cashBackVipTaskResult.value ?: return@observe
            val activityPageVO = mViewModel.activityPageResult.value
            if (activityPageVO == null || it == null) return@observe
            when (it.type) {
                "openAnimal" -> {
                    cashBackVipTaskEntity.openAnimalReceive = true
                }
                "lucky" -> {
                    cashBackVipTaskEntity.luckyReceive = true
                }
                "redPacket" -> {
                    cashBackVipTaskEntity.redEnvelopeReceive = true
                }
                "animalHit" -> {
                    cashBackVipTaskEntity.animalHitReceive = true
                }
            }
            activityPageVO.energyValue = it.energyValue
            mViewModel.activityPageResult.value = activityPageVO
            mViewModel.activityPageVO.value = activityPageVO
            mViewModel.updateCashBackVipTask(cashBackVipTaskEntity)
            showSuccessMessage("任务完成 总：${it.energyValue} 能量")
        }
        // A completed share or follow task reloads task status, which appends the next qualifying
        // platform to vipTaskList.
        mViewModel.taskOneResult.observe(this@OpenVipPermanentFragment) {
            mViewModel.getTaskStatus()
            showSuccessMessage("分享任务完成")
        }
        mViewModel.reportInsertResult.observe(this@OpenVipPermanentFragment) {
            showSuccessMessage("返现申请已提交成功")
        }
        // State 0 leaves the button to the activity observer. State 1, which buyVip treats as a
        // pending review, shows the white refund style, and state 2 shows the already-opened style
        // in red.
        mViewModel.reportStateResult.observe(this@OpenVipPermanentFragment) {
            when (it) {
                0 -> {
                }
                1 -> {
                    mDataBinding.imageOpenVip.setImageResource(R.mipmap.vip_bat_vipt)
                    mDataBinding.textOpenVipTitle.text = "全额退款"
                    mDataBinding.textOpenVipTitle.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.white)
                    )
                }
                2 -> {
                    mDataBinding.imageOpenVip.setImageResource(R.mipmap.vip_bat_vipy)
                    mDataBinding.textOpenVipTitle.text = "已开通会员"
                    mDataBinding.textOpenVipTitle.setTextColor(Color.parseColor("#E02020"))
                }
            }
        }
        // The result is the updated lackDayAdCount. The target is lackDay plus the punchCard
        // task's taskTotal, with 0 used for a missing total. Example: lackDay 2, taskTotal 1 and a
        // count of 1 give a target of 3 and a message asking for 2 more ads. Nothing is shown when
        // lackDay or the count is null.
        mViewModel.addAdCountResult.observe(this@OpenVipPermanentFragment) {
            val activityPageResult = mViewModel.activityPageResult.value
            activityPageResult?.lackDayAdCount = it
            mViewModel.activityPageResult.value = activityPageResult
            mViewModel.activityPageVO.value = activityPageResult
            val vipTaskQueryVoByType = mViewModel.getVipTaskQueryVoByType("punchCard")
            val targetAdCount =
                if (activityPageResult?.lackDay != null) activityPageResult.lackDay!! + (vipTaskQueryVoByType?.taskTotal
                    ?: 0) else null
            if (targetAdCount == null || it == null) return@observe
            if (it >= targetAdCount) {
                showSuccessMessage("观看广告完成，你可以再次打卡了")
            } else {
                showSuccessMessage("观看广告完成，你还需再观看${targetAdCount - it}次广告即可打卡")
            }
        }
    }

    private fun initRecyclerCashBackReport() {
        mDataBinding.recyclerCashBackReport.adapter = adapter
        mDataBinding.recyclerCashBackReport.layoutManager =
            object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        // Scroll the report list one item every 2 seconds, wrapping back to the top
        lifecycleScope.launch(mViewModel.coroutineContext) {
            // Starts at 4, so the first smooth scroll targets the fifth row. When the index
            // reaches the list size, the list jumps to the top and scrolling resumes from row 4 in
            // the same pass. Example with 6 items: rows 4 and 5, then top, then 4 again. A list of
            // 4 or fewer items never scrolls.
            var scrollIndex = 4
            delay(2000L)
            // Runs until the coroutine is cancelled; the delay calls are where cancellation takes
            // effect.
            while (true) {
                if (adapter.data.size != 0) {
                    if (scrollIndex == adapter.data.size) {
                        scrollIndex = 4
                        mDataBinding.recyclerCashBackReport.scrollToPosition(0)
                    }
                }
                if (adapter.data.size > scrollIndex) {
                    mDataBinding.recyclerCashBackReport.smoothScrollToPosition(scrollIndex)
                    scrollIndex++
                }
                delay(2000L)
            }
        }
    }

    /**
     * Plays the bundled raw video through an android.resource URI built from the package name and
     * the resource id; onResume starts it again if playback has stopped.
     */
    private fun initVideoView() {
        mDataBinding.videoView.setVideoURI(Uri.parse("android.resource://" + requireContext().packageName + "/" + R.raw.vip_top_video_h))
        mDataBinding.videoView.setOnCompletionListener {
        }
        mDataBinding.videoView.requestFocus()
        mDataBinding.videoView.start()
    }

    /**
     * Copies the ad task's taskTotal into adNumber and marks the ad task complete if the done
     * count already meets it; only the first "ad" entry is used. Because a missing taskTotal
     * counts as 0, any non-negative done count then marks it complete. The update is sent to the
     * view model in either case.
     */
    private fun initVipTask() {
        val vipTaskQueryResult = mViewModel.vipTaskQueryResult.value
        val cashBackVipTaskResult = mViewModel.cashBackVipTaskResult.value
        if (vipTaskQueryResult == null || cashBackVipTaskResult == null)
            return
        for (taskVO in vipTaskQueryResult) {
            when (taskVO.type) {
                "ad" -> {
                    cashBackVipTaskResult.adNumber = taskVO.taskTotal ?: 0
                    if (cashBackVipTaskResult.adCompleteNumber >= (taskVO.taskTotal ?: 0)) {
                        cashBackVipTaskResult.adComplete = true
                    }
                    mViewModel.updateCashBackVipTask(cashBackVipTaskResult)
                    break
                }
            }
        }
    }

    /**
     * Click handlers bound to the layout through mDataBinding.click; they read the latest cached
     * LiveData values at the moment of the click.
     */
    inner class ClickProxy {
        fun expandMoreClick() {
            // The !! requires isExpandMore to hold a value before the first click.
            mViewModel.isExpandMore.value = !mViewModel.isExpandMore.value!!
        }

        /**
         * Outside the activity (status 0) this opens the purchase dialog unless the user is
         * already permanent. An ended activity (status 2) is refused unless energy reached 100.0,
         * and in that case and with status 1 control falls through to the refund state. There, 0
         * files a report when energy is at least 100.0, while 1 and 2 only show messages. A null
         * report state does nothing.
         */
        fun buyVip() {
            when (mViewModel.activityPageResult.value?.activityStatus) {
                0 -> {
                    if (openVipCentreVM.isPermanentVip.value == true)
                        return showErrorMessage("你已经是VIP会员了哦～")
                    // offsetY lifts the dialog by the navigation bar height so it sits above that
                    // bar.
                    XPopup.Builder(context)
                        .offsetY(-ImmersionBar.getNavigationBarHeight(this@OpenVipPermanentFragment))
                        .asCustom(
                            OpenVipDialog(
                                requireContext(), this@OpenVipPermanentFragment,
                                openVipMonthlyVM, from
                            )
                        )
                        .show()
                    return
                }
                2 -> {
                    if ((mViewModel.activityPageResult.value?.energyValue ?: 0.0) < 100.0) {
                        return showErrorMessage("该活动已经结束了")
                    }
                }
            }
            when (mViewModel.reportStateResult.value) {
                0 -> {
                    if ((mViewModel.activityPageResult.value?.energyValue ?: 0.0) >= 100.0) {
                        mViewModel.reportInsert(ConfigUtil.getUserInfo().getUserName())
                    } else {
                        showErrorMessage("能量还未集满不能返现哦～")
                    }
                }
                1 -> {
                    showErrorMessage("你提交的退款正在审核，请等待哦～")
                }
                2 -> {
                    showErrorMessage("已成功返现了")
                }
            }

        }

        /**
         * Sign-in rules: a lackDay of -1 means the user already signed in today, more than 3 is
         * refused, and 0 signs in at once. For other values the user must have watched lackDay
         * plus taskTotal ads; example: lackDay 2 and taskTotal 1 require a lackDayAdCount of 3,
         * and below that a rewarded ad is loaded. Nothing happens if the punchCard task or any of
         * the needed counts is missing.
         */
        fun clockIn() {
            if (mViewModel.activityPageResult.value?.activityStatus != 1) {
                return showErrorMessage("你没有参加该活动哦")
            }
            val activityPageVO = mViewModel.activityPageResult.value
                ?: return showErrorMessage("数据获取中")
            if (activityPageVO.lackDay == null)
                return showErrorMessage("未获取到缺卡天数")
            if (activityPageVO.lackDay!! > 3)
                return showErrorMessage("缺卡次数达到三天以上。不能再进行打卡了哦～")
            when (mViewModel.activityPageResult.value?.lackDay) {
                -1 -> {
                    return showErrorMessage("你今日已经打过卡了哦～")
                }
                else -> {
                    mViewModel.getVipTaskQueryVoByType("punchCard")?.let {
                        if (mViewModel.activityPageResult.value?.lackDay == 0) {
                            mViewModel.taskSign(it.id)
                            return
                        }
                        var targetAdCount: Int? = null
                        if (mViewModel.activityPageResult.value?.lackDay != null && mViewModel.activityPageResult.value?.lackDayAdCount != null && it.taskTotal != null) {
                            targetAdCount =
                                mViewModel.activityPageResult.value!!.lackDay!! + it.taskTotal!!
                            if (mViewModel.activityPageResult.value!!.lackDayAdCount!! >= targetAdCount) {
                                mViewModel.taskSign(it.id)
                            } else {
                                AdUtils.loadRewardVideoAd(activity, { })
                            }
                        }
                    }
                    return
                }
            }
        }

        /**
         * Only checks activity membership and today's completion before loading a rewarded ad.
         */
        fun adTask() {
            if (mViewModel.activityPageResult.value?.activityStatus != 1) {
                return showErrorMessage("你没有参加该活动哦")
            }
            val cashBackVipTaskEntity = mViewModel.cashBackVipTaskResult.value
                ?: return showErrorMessage("数据获取中")
            if (cashBackVipTaskEntity.adComplete)
                return showErrorMessage("你今日已经完成过该任务了哦～")
            AdUtils.loadRewardVideoAd(activity, { })
        }

        /**
         * Same pattern as the next three handlers: an already received reward is refused, a met
         * condition claims it through taskDaily (handled by the taskDailyResult observer), and
         * otherwise the user is sent to where the task is done. Here the condition is
         * openAnimalComplete, and the navigation finishes the host, opens MainActivity and posts
         * switchPet.
         */
        fun openPetTask() {
            if (mViewModel.activityPageResult.value?.activityStatus != 1) {
                return showErrorMessage("你没有参加该活动哦")
            }
            val cashBackVipTaskEntity = mViewModel.cashBackVipTaskResult.value
                ?: return showErrorMessage("数据获取中")
            if (cashBackVipTaskEntity.openAnimalReceive)
                return showErrorMessage("你今日已经完成过该任务了哦～")
            if (cashBackVipTaskEntity.openAnimalComplete) {
                mViewModel.getVipTaskQueryVoByType("openAnimal")
                    ?.let { mViewModel.taskDaily(it.id, "openAnimal") }
                return
            }
            activity?.finish()
            startActivity(Intent(requireContext(), MainActivity::class.java))
            LiveEventBus.get<Any>("switchPet").post(null)
        }

        /**
         * The reward can be claimed after 15 red envelopes; otherwise the host is finished,
         * MainActivity is opened and openRedEnvelope is posted.
         */
        fun redEnvelopTask() {
            if (mViewModel.activityPageResult.value?.activityStatus != 1) {
                return showErrorMessage("你没有参加该活动哦")
            }
            val cashBackVipTaskEntity = mViewModel.cashBackVipTaskResult.value
                ?: return showErrorMessage("数据获取中")
            if (cashBackVipTaskEntity.redEnvelopeReceive)
                return showErrorMessage("你今日已经完成过该任务了哦～")
            if (cashBackVipTaskEntity.redEnvelopeNumber >= 15) {
                mViewModel.getVipTaskQueryVoByType("redPacket")
                    ?.let { mViewModel.taskDaily(it.id, "redPacket") }
                return
            }
            activity?.finish()
            startActivity(Intent(requireContext(), MainActivity::class.java))
            LiveEventBus.get<Any>("openRedEnvelope").post(null)
        }

        /**
         * The reward can be claimed after 5 draws; otherwise the lottery activity opens and the
         * host activity stays open.
         */
        fun luckyTask() {
            if (mViewModel.activityPageResult.value?.activityStatus != 1) {
                return showErrorMessage("你没有参加该活动哦")
            }
            val cashBackVipTaskEntity = mViewModel.cashBackVipTaskResult.value
                ?: return showErrorMessage("数据获取中")
            if (cashBackVipTaskEntity.luckyReceive)
                return showErrorMessage("你今日已经完成过该任务了哦～")
            if (cashBackVipTaskEntity.luckyNumber >= 5) {
                mViewModel.getVipTaskQueryVoByType("lucky")
                    ?.let { mViewModel.taskDaily(it.id, "lucky") }
                return
            }
            startActivity(Intent(context, TurntableLotteryActivity::class.java))
        }

        /**
         * The reward can be claimed at 5 hits; otherwise MainActivity opens without finishing the
         * host and switchRank is posted.
         */
        fun animalHitTask() {
            if (mViewModel.activityPageResult.value?.activityStatus != 1) {
                return showErrorMessage("你没有参加该活动哦")
            }
            val cashBackVipTaskEntity = mViewModel.cashBackVipTaskResult.value
                ?: return showErrorMessage("数据获取中")
            if (cashBackVipTaskEntity.animalHitReceive)
                return showErrorMessage("你今日已经完成过该任务了哦～")
            if (cashBackVipTaskEntity.animalHitNumber >= 5) {
                mViewModel.getVipTaskQueryVoByType("animalHit")
                    ?.let { mViewModel.taskDaily(it.id, "animalHit") }
                return
            }
            startActivity(Intent(context, MainActivity::class.java))
            LiveEventBus.get<Any>("switchRank").post(null)
        }

        /**
         * Credit for this share is recorded only in the share callback, not here.
         */
        fun shareQQ() {
            if (mViewModel.activityPageResult.value?.activityStatus != 1) {
                return showErrorMessage("你没有参加该活动哦")
            }
            share("qq")
        }

        fun shareWeiXin() {
            if (mViewModel.activityPageResult.value?.activityStatus != 1) {
                return showErrorMessage("你没有参加该活动哦")
            }
            share("wx")
        }

        /**
         * Copies the account name to the clipboard, launches the target app's launcher activity in
         * a new task and records follow task 2 right after the launch, without waiting for any
         * result.
         */
        fun focusWeiXingOfficialAccounts() {
            if (mViewModel.activityPageResult.value?.activityStatus != 1) {
                return showErrorMessage("你没有参加该活动哦")
            }
            if (AppUtils.isAppInstalled("com.tencent.mm")) {
                ClipboardUtils.copyText("示例公众号")
                showSuccessMessage("已将微信公众号复制到剪贴板")
                var intent = Intent(Intent.ACTION_MAIN)
                val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.component = cmp
                startActivity(intent)
                mViewModel.taskOne(2)
            } else {
                showErrorMessage("请先安装微信")
            }
        }

        /**
         * Opens the profile deep link with ACTION_VIEW and records task 3 immediately after
         * starting it.
         */
        fun focusDouYin() {
            if (mViewModel.activityPageResult.value?.activityStatus != 1) {
                return showErrorMessage("你没有参加该活动哦")
            }
            if (AppUtils.isAppInstalled("com.ss.android.ugc.aweme")) {
                val intent = Intent()
                intent.data = Uri.parse("snssdk1128://user/profile/10000000000")
                intent.action = Intent.ACTION_VIEW
                startActivity(intent)
                mViewModel.taskOne(3)
            } else {
                showErrorMessage("请先安装抖音")
            }
        }

        /**
         * The page opens in H5GameActivity even though the installed-app check must pass first;
         * task 4 is recorded immediately.
         */
        fun focusKuaiShou() {
            if (mViewModel.activityPageResult.value?.activityStatus != 1) {
                return showErrorMessage("你没有参加该活动哦")
            }
            if (AppUtils.isAppInstalled("com.smile.gifmaker")) {
                H5GameActivity.startWeb(context, "https://v.kuaishou.com/example")
                mViewModel.taskOne(4)
            } else {
                showErrorMessage("请先安装快手")
            }
        }

        /**
         * Opens the profile URI as a browsable view intent and records task 5 immediately.
         */
        fun focusWeiBo() {
            if (mViewModel.activityPageResult.value?.activityStatus != 1) {
                return showErrorMessage("你没有参加该活动哦")
            }
            if (AppUtils.isAppInstalled("com.sina.weibo")) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                val uri: Uri = Uri.parse("sinaweibo://userinfo?uid=1000000000")
                intent.data = uri
                startActivity(intent)
                mViewModel.taskOne(5)
            } else {
                showErrorMessage("请先安装微博")
            }
        }

        /**
         * Hands the shop id to AUtils.jumpTaobaoShop2 and records task 6 immediately.
         */
        fun focusTaoBao() {
            if (mViewModel.activityPageResult.value?.activityStatus != 1) {
                return showErrorMessage("你没有参加该活动哦")
            }
            if (AppUtils.isAppInstalled("com.taobao.taobao")) {
                AUtils.jumpTaobaoShop2(requireContext(), "100000000")
                mViewModel.taskOne(6)
            } else {
                showErrorMessage("请先安装手机淘宝")
            }
        }

        /**
         * Does nothing without a pet; the dialog title is built from the pet's name.
         */
        fun buyPet() {
            if (petEntity == null) return
            XPopup.Builder(requireContext()).asCustom(
                PetBuyDialog(
                    requireContext(),
                    petEntity,
                    "购买${petEntity.name}宠物",
                    clickCallback = {

                    }
                )
            ).show()
        }
    }

    /**
     * Only "wx" and "qq" are accepted, and any other type returns before any sharing. The share
     * card is a web link with the app icon as a PNG thumbnail plus a fixed title and description.
     */
    private fun share(type: String) {
        var platform = SHARE_MEDIA.QQ
        when (type) {
            "wx" -> {
                platform = SHARE_MEDIA.WEIXIN
            }
            "qq" -> {
                platform = SHARE_MEDIA.QQ
            }
            else -> return
        }
        val web = UMWeb(
            "http://a.app.qq.com/o/simple.jsp?pkgname=com.caltenex.kjshenqi&ckey=CK1478281881487"
        )
        var resource: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.appicon_96)
        val thumb = UMImage(getContext(), resource)
        thumb.compressFormat = Bitmap.CompressFormat.PNG
        web.setThumb(thumb)
        web.title = "咪萌桌面宠物"
        web.description = "把宠物养在桌面上，0元购会员活动正在火热进行"

        // Casting context to Activity requires the fragment to be attached to an activity when
        // share runs.
        ShareAction(this.context as Activity)
            .setPlatform(platform)
            .withMedia(web)
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA?) {}
                // A successful share records task 0 for QQ or task 1 for WeiXin, and results for
                // other platforms are ignored; the parameter hides the outer platform variable.
                override fun onResult(platform: SHARE_MEDIA?) {
                    when (platform) {
                        SHARE_MEDIA.QQ -> {
                            mViewModel.taskOne(0)
                        }
                        SHARE_MEDIA.WEIXIN -> {
                            mViewModel.taskOne(1)
                        }
                        else -> {}
                    }
                }

                override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                    showErrorMessage("分享失败")
                }

                override fun onCancel(platform: SHARE_MEDIA?) {
                    showErrorMessage("分享已取消")
                }
            })
            .share()
    }

    /**
     * Starts playback again when the page returns to the foreground if the video is not already
     * playing.
     */
    override fun onResume() {
        super.onResume()
        if (!mDataBinding.videoView.isPlaying) {
            mDataBinding.videoView.start()
        }
    }

    /**
     * The dictionary value arrives through a callback. It is split on commas and each id is
     * trimmed, so "a, b" yields a and b, and a null or empty value adds nothing.
     */
    private fun getPetId() {
        DictionaryUtils.getValue(requireActivity(), "pet_red_envelope_cover") {
            it?.let { petId ->
                if (petId.isNotEmpty()) {
                    LogUtils.e(petId)
                    val targetIds = petId.split(",")
                    for (tid in targetIds)
                        petIdCover.add(tid.trim())
                    LogUtils.e(petIdCover)
                }
            }
        }
    }

    /**
     * Scopes this page's view model to the fragment through Koin, unlike the activity-shared
     * OpenVipCentreVM.
     */
    override fun initVM(): OpenVipPermanentVM =
        getViewModel<OpenVipPermanentVM>()

    override fun layoutId(): Int = R.layout.fragment_open_vip_permanent

}
