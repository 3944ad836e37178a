/*
 * Shows the daily task list and the user's level progress, and fetches both again from the task
 * service each time the fragment becomes visible. When the fragment becomes visible,
 * onFragmentSeeChange calls getData. Its response rebuilds the adapter in initRv and fills the
 * level bar in initBar. Claiming a task from the list goes through the adapter's callback into
 * completeTask, which shows a reward popup, stores the new coin total and fetches again. When
 * ConfigUtil.isSeeTaskFeedAd is set on becoming visible, the ad task is reported first, after a
 * one-second loading pause.
 */
package com.caltenex.kjshenqi.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.DilyTaskAdapter
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.BaseFragment
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.dialog.TaskRewardDialog
import com.caltenex.kjshenqi.entity.DilyTaskEntity
import com.caltenex.kjshenqi.entity.LevelResponseVo
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.TaskService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MessageEvent
import com.jaygoo.widget.RangeSeekBar
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent

import es.dmoral.toasty.Toasty

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DailyTasksFragment : BaseFragment() {

    /**
     * Replaced on every successful fetch. seeFeedAdSuccess reads its taskDialog, so nothing is
     * dismissed before the first data arrives.
     */
    private var adapter: DilyTaskAdapter? = null
    /**
     * Limits the loading dialog to the first fetch. It is cleared only inside activity?.let, so if
     * the fragment is detached when the answer comes, it stays true and the next fetch shows the
     * dialog again.
     */
    private var isFirst = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_daily_tasks, container, false)
    }

    /**
     * Left empty on purpose: loading happens in onFragmentSeeChange, so the list is fetched on
     * every return to the fragment, not once.
     */
    override fun onFragmentFirstLoad() {

    }


    /**
     * The callbacks run only after the request returns, by which time the view may already be
     * destroyed.
     */
    private fun getData() {
        if (isFirst) {
            activity?.let { (it as BaseActivity).showLoadingDialog() }
        }
        RetrofitUtil.defaultRetrofit.create(TaskService::class.java).queryDayTask()
            .enqueue(object : Callback<ApiResponse<DilyTaskEntity>> {
                override fun onFailure(call: Call<ApiResponse<DilyTaskEntity>>, t: Throwable) {
                    LogUtils.e(t)
                    Toasty.warning(MyApplication.context, "获取信息失败").show()
                    if (isFirst) {
                        activity?.let {
                            (it as BaseActivity).closeLoadingDialog()
                            isFirst = false
                        }
                    }
                }

                override fun onResponse(
                    call: Call<ApiResponse<DilyTaskEntity>>,
                    response: Response<ApiResponse<DilyTaskEntity>>
                ) {
                    LogUtils.e(response, response.body())
                    if (isFirst) {
                        activity?.let {
                            (it as BaseActivity).closeLoadingDialog()
                            isFirst = false
                        }
                    }
                    // The check on view matters because initRv and initBar call requireView, which
                    // throws once the view is gone. The red-dot event is posted even when the view
                    // is gone.
                    if (response.body()?.data != null) {
                        if (view != null) {
                            initRv( response.body()?.data!!)
                            initBar(response.body()?.data!!.levelResponseVo)
                        }
                        EventBus.getDefault().post(MessageEvent.updateRed)
                    } else {
                        Toasty.warning(MyApplication.context, response.body()?.msg?:"获取信息失败").show()
                    }
                }
            })
    }

    override fun onFragmentSeeChange(isVisiable:Boolean) {
        super.onFragmentSeeChange(isVisiable)
        // Becoming hidden does nothing. No request is cancelled, so an answer still in flight can
        // arrive later.
        if (isVisiable){
            //查看完激励视频后返回
            if (ConfigUtil.isSeeTaskFeedAd){
                // Runs before getData. The reload that completeADTAsk triggers on success is a
                // second fetch, one second later.
                seeFeedAdSuccess()
                // Cleared at once, so a second visibility change cannot report the ad task twice.
                ConfigUtil.isSeeTaskFeedAd=false
            }
            getData()
        }

    }


    private fun seeFeedAdSuccess() {
        adapter?.taskDialog?.dismiss()
        activity?.let { (it as BaseActivity).showLoadingDialog("加载数据中...") }
        // After one second it closes the loading dialog, logs the analytics event and then reports
        // the task. Each UI step checks activity again because the fragment may be detached by
        // then.
        Handler().postDelayed({
            activity?.let { (it as BaseActivity).closeLoadingDialog() }
            MobclickAgent.onEvent(activity, "task_see_ad_success")
            completeADTAsk()
        }, 1000)
    }

    private fun completeADTAsk() {
        RetrofitUtil.defaultRetrofit.create(TaskService::class.java)
            .completeAdTask()
            .enqueue(object : Callback<ApiResponse<Any>> {
                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    LogUtils.e(t)
                    Toasty.warning(MyApplication.context, "完成任务失败，请稍后重试").show()
                }

                override fun onResponse(
                    call: Call<ApiResponse<Any>>,
                    response: Response<ApiResponse<Any>>
                ) {
                    response.body()?.let {
                        // Only status 200 reloads the list. Any other status shows the server's
                        // msg. A null body produces no toast and no reload.
                        if (it.status == 200) {
                            getData()
                        } else {
                            Toasty.warning(
                                MyApplication.context, it.msg
                                    ?: "完成任务失败，请稍后重试").show()
                        }
                    }

                }
            })

    }

    /**
     * The response must carry dayTaskRecordVos, because the !! throws when it is null. The adapter
     * hands a claimed task's id back through the lambda to completeTask.
     */
    private fun initRv(data: DilyTaskEntity) {
        activity?.let { act ->
            adapter = DilyTaskAdapter(act as BaseActivity, data.dayTaskRecordVos!!.toMutableList()) { taskId ->
                completeTask(taskId)
            }
        }

        // If activity was null, adapter keeps its previous value, and that value is what gets
        // attached here.
        requireView().findViewById<RecyclerView>(R.id.dailyTaskdRecycler)?.layoutManager =
            LinearLayoutManager(MyApplication.context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.dailyTaskdRecycler)?.adapter = adapter
    }

    private fun initBar(data: LevelResponseVo?) {
        // Missing level data leaves the bar and the texts showing their previous values.
        data?:return
        requireView().findViewById<TextView>(R.id.currentLvNum)?.text = data.level.toString()
        requireView().findViewById<TextView>(R.id.tvCurrentLv)?.text = "当前等级${data.level}级"
        requireView().findViewById<RangeSeekBar>(R.id.barCurrentLv)?.setRange(
            0f,
            data.currentMaxCount
        )
        // Disabled so the user cannot drag the bar. It only displays progress within the range 0
        // to currentMaxCount.
        requireView().findViewById<RangeSeekBar>(R.id.barCurrentLv)?.isEnabled = false
        // Level 30 is treated as the top level: the text reads "max" and the bar is full. For
        // example, level 12 with currentCount 40 and currentMaxCount 100 shows "40/100" with the
        // bar at 40.
        if (data.level == 30) {
            requireView().findViewById<TextView>(R.id.tvCurrentProgress)?.text = "max"
            requireView().findViewById<RangeSeekBar>(R.id.barCurrentLv)
                ?.setProgress(data.currentMaxCount)
        } else {
            requireView().findViewById<TextView>(R.id.tvCurrentProgress)?.text =
                "${data.currentCount}/${data.currentMaxCount}"
            requireView().findViewById<RangeSeekBar>(R.id.barCurrentLv)
                ?.setProgress(data.currentCount.toFloat())
        }

    }


    /**
     * Shows a blocking dialog and closes it on either outcome. A non-null data counts as success,
     * whatever the status field says.
     */
    private fun completeTask(taskId: Long) {
        activity?.let { (it as BaseActivity).showLoadingDialog("正在领取中，请稍后...") }
        RetrofitUtil.defaultRetrofit
            .create(TaskService::class.java)
            .completeTask(taskId)
            .enqueue(object : Callback<ApiResponse<UserEntity>> {
                override fun onFailure(call: Call<ApiResponse<UserEntity>>, t: Throwable) {
                    LogUtils.e(t)
                    activity?.let { (it as BaseActivity).closeLoadingDialog() }
                    Toasty.warning(MyApplication.context, "领取失败,请稍后重试").show()
                }

                override fun onResponse(
                    call: Call<ApiResponse<UserEntity>>,
                    response: Response<ApiResponse<UserEntity>>
                ) {
                    activity?.let { (it as BaseActivity).closeLoadingDialog() }
                    val data = response.body()?.data
                    if (data != null) {
                        activity?.let { act ->
                            XPopup.Builder(act)
                                .asCustom(TaskRewardDialog(act, data))
                                .show()
                        }
                        // The ?. skips setting coin when getUserInfo returns null, and in that
                        // case null is still passed to saveUserInfo.
                        ConfigUtil.saveUserInfo(ConfigUtil.getUserInfo().apply { this?.coin = data.coin })
                        // Fetched again so the claimed task and the level bar show the new state.
                        getData()
                    } else {
                        Toasty.warning(
                            MyApplication.context,
                            response.body()?.msg ?: "领取失败,请稍后重试"
                        ).show()
                    }
                }
            })
    }

}
