/*
 * Shows a list of level rewards and the user's reward level, and lets the user claim rewards from
 * the list. When the view is created it wires up the clicks and starts two separate network calls:
 * the award list fills the adapter and the header (the item at index 4), and the level call fills
 * the level text and progress bar. Scrolling moves the header to the last item of the group of
 * five that holds the last visible row. A claim from the adapter goes through getAward, which
 * shows the result in a dialog and reloads the list. A level change found by a later getLevel,
 * such as when the fragment becomes visible again, also reloads the list.
 */
package com.caltenex.kjshenqi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.TaskAdapter
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.BaseFragment
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.dialog.TaskBoxRewardDialog
import com.caltenex.kjshenqi.dialog.TaskGiftInfoDialog
import com.caltenex.kjshenqi.entity.LevelResponseVo
import com.caltenex.kjshenqi.entity.TaskEntity
import com.caltenex.kjshenqi.entity.TurntableResultEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.TaskService
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.view.detail.utils.dp
import com.jaygoo.widget.RangeSeekBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReWardFragment : BaseFragment() {

    /**
     * Built in initRv(View) with an empty list; its item callback passes the award id and vip flag
     * to getAward.
     */
    private var taskAdapter: TaskAdapter? = null

    /**
     * Invoked when btnToUp is tapped outside a double click; if it is null, the tap only logs the
     * analytics event.
     */
    var callback: (() -> Unit)? = null

    private var recyclerView: RecyclerView? = null

    /**
     * Item whose vipAward is shown in the header; the header image click reads its vipAward type.
     */
    private var currentStepItem: TaskEntity? = null

    /**
     * Index into the adapter data of the header item. It starts at 4 to match the default header
     * that initRv(data) sets, and ivStage scrolls to it.
     */
    private var currentStage = 4 //当前第几阶段

    /**
     * Last level seen by initLevel, compared with later results to decide whether the list must be
     * reloaded.
     */
    private var currentLevel = 1//当前等级

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initView must run before the calls because initRv(data) fills the adapter it creates;
        // the two calls are asynchronous and can finish in either order.
        val view = inflater.inflate(R.layout.fragment_reward, container, false)
        initView(view)
        getReWardData()
        getLevel()
        return view
    }

    /**
     * The first initLevel only records currentLevel and does not reload the list.
     */
    private var isFirst = true

    /**
     * The loading dialog is shown only for the first award load; the first callback clears this,
     * whether it succeeds or fails.
     */
    private var isFirstIn = true

    private fun initView(view: View) {
        initRv(view)
        view.findViewById<TextView>(R.id.btnToUp)?.setOnClickListener {
            if (!ClickUtils.isDoubleClick()) {
                MobclickAgent.onEvent(context, "task_goto_up")
                callback?.invoke()
            }
        }
        // Only the "box" award type opens a popup, placed above the tapped image with dp offsets;
        // any other type, or a null item, ignores the tap.
        view.findViewById<ImageView>(R.id.currentGiftImg).setOnClickListener { clickedView ->
            when (currentStepItem?.vipAward?.type) {
                "box" -> {
                    activity?.let {
                        val builder = XPopup.Builder(it)
                            .hasShadowBg(false)
                            .atView(clickedView)
                            .offsetY(-14.dp)
                            .offsetX(-28.dp)
                            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                            .popupPosition(PopupPosition.Top)
                        builder.asCustom(TaskGiftInfoDialog(it)).show()
                    }
                }
                else -> {
                }
            }
        }

        view.findViewById<ImageView>(R.id.ivStage).setOnClickListener {
            if (!ClickUtils.isDoubleClick()) {
                // The scroll happens only when the stage is inside the loaded data; with 3 items
                // and stage 4, nothing happens.
                if (currentStage < (taskAdapter?.data?.size ?: 0)) {
                    recyclerView?.scrollToPosition(currentStage)
                }
            }
        }
    }

    private fun initRv(view: View) {
        taskAdapter = TaskAdapter(ArrayList()) { id: Long, vipAward: Boolean ->
            getAward(id, vipAward)
        }
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView = view.findViewById(R.id.rewardRecycler)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = taskAdapter
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The stage is recomputed when scrolling stops or dragging starts, not while the
                // list settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val findLastVisibleItemPosition =
                        linearLayoutManager.findLastVisibleItemPosition()
                    // Last item of the group of five that holds the last visible item
                    currentStage = (findLastVisibleItemPosition / 5 + 1) * 5 - 1
                    // The stage can point past the end of the data when the last group is partial.
                    // With 12 items and last visible 11, the stage is 14, so the header keeps its
                    // old content.
                    if (taskAdapter != null && currentStage < taskAdapter!!.data.size && currentStage >= 0) {
                        currentStepItem = taskAdapter!!.data[currentStage]
                        GlideImageLoader2.loadImage(
                            MyApplication.context,
                            currentStepItem?.vipAward?.img,
                            requireView().findViewById(R.id.currentGiftImg)
                        )
                        // The text shows currentStage + 1 because the stage is a zero-based index.
                        requireView().findViewById<TextView>(R.id.currentTask)?.text =
                            "第${currentStage + 1}级奖励：${currentStepItem?.vipAward?.name}"
                    }
                }
            }
        })
    }


    private fun getReWardData() {
        // Later reloads, after a claim or a level change, run without the dialog.
        if (isFirstIn) {
            activity?.let {
                (it as BaseActivity).showLoadingDialog()
            }
        }
        RetrofitUtil.defaultRetrofit.create(TaskService::class.java).getAwardInfo()
            .enqueue(object : Callback<ApiResponse<List<TaskEntity>>> {
                override fun onFailure(call: Call<ApiResponse<List<TaskEntity>>>, t: Throwable) {
                    LogUtils.e(t)
                    activity?.let {
                        if (isFirstIn) {
                            (it as BaseActivity).closeLoadingDialog()
                            isFirstIn = false
                        }
                    }
                }

                override fun onResponse(
                    call: Call<ApiResponse<List<TaskEntity>>>,
                    response: Response<ApiResponse<List<TaskEntity>>>
                ) {
                    LogUtils.e(response, response.body())
                    activity?.let {
                        if (isFirstIn) {
                            (it as BaseActivity).closeLoadingDialog()
                            isFirstIn = false
                        }
                    }
                    // If the fragment's view is gone, the result is dropped, because initRv(data)
                    // uses requireView, which would throw.
                    if (view == null) return
                    if (response.body()?.data != null) {
                        // This calls the List overload, not initRv(View). updateRed is posted only
                        // after the adapter holds the new data.
                        initRv(response.body()?.data!!)
                        EventBus.getDefault().post(MessageEvent.updateRed)
                    } else {
                        // A null body or null data shows the server message, or a fallback text
                        // when there is none.
                        Toasty.warning(
                            MyApplication.context,
                            response.body()?.msg ?: "获取数据失败"
                        ).show()
                    }
                }
            })
    }

    private fun getLevel() {
        RetrofitUtil.defaultRetrofit.create(TaskService::class.java).getTaskLevel()
            .enqueue(object : Callback<ApiResponse<LevelResponseVo>> {
                override fun onFailure(call: Call<ApiResponse<LevelResponseVo>>, t: Throwable) {
                    LogUtils.e(t)
                    activity?.let {
                        // Unlike the award list, a failed level call shows a toast.
                        Toasty.warning(it, "获取数据失败").show()
                    }
                }

                override fun onResponse(
                    call: Call<ApiResponse<LevelResponseVo>>,
                    response: Response<ApiResponse<LevelResponseVo>>
                ) {
                    LogUtils.e(response, response.body())
                    // Same view guard as the award list; a response without data is ignored.
                    if (view == null) return
                    response.body()?.data?.let {
                        initLevel(it)
                    }
                }
            })
    }

    override fun onFragmentSeeChange(isVisible: Boolean) {
        super.onFragmentSeeChange(isVisible)
        if (isVisible) {
            // The level is fetched again each time the fragment becomes visible, and initLevel may
            // then reload the list.
            getLevel()
        }
    }


    private fun initLevel(data: LevelResponseVo) {
        requireView().findViewById<TextView>(R.id.currentLvNum)?.text = data.level.toString()
        requireView().findViewById<TextView>(R.id.tvCurrentLv)?.text = "奖励等级 ${data.level} 级"
        // The bar's range runs from 0 to currentMaxCount and it is disabled, so it only displays
        // progress.
        requireView().findViewById<RangeSeekBar>(R.id.barCurrentLv)
            ?.setRange(0f, data.currentMaxCount)
        requireView().findViewById<RangeSeekBar>(R.id.barCurrentLv)
            ?.isEnabled = false

        // Level 30 is treated as the top: the bar is full, the text reads max, and the button
        // label changes.
        if (data.level == 30) {
            requireView().findViewById<TextView>(R.id.tvCurrentProgress)?.text = "max"
            requireView().findViewById<RangeSeekBar>(R.id.barCurrentLv)
                ?.setProgress(data.currentMaxCount)
            requireView().findViewById<TextView>(R.id.btnToUp)?.text = "挣萌币"
        } else {
            requireView().findViewById<TextView>(R.id.tvCurrentProgress)?.text =
                "${data.currentCount}/${data.currentMaxCount}"
            requireView().findViewById<RangeSeekBar>(R.id.barCurrentLv)
                ?.setProgress(data.currentCount.toFloat())
            requireView().findViewById<TextView>(R.id.btnToUp)?.text = "去升级"
        }

        // Example: level 3 is recorded first; if a later result says 4, the list is reloaded and
        // currentLevel becomes 4. An unchanged level triggers nothing.
        if (isFirst) {
            currentLevel = data.level
            isFirst = false
        } else {
            if (currentLevel != data.level) {
                getReWardData()
                currentLevel = data.level
            }
        }
    }

    private fun initRv(data: List<TaskEntity>) {
        // The default header item at index 4 is set only when there are at least five items;
        // otherwise the header text and image are not touched.
        if (data.size > 4) {
            requireView().findViewById<TextView>(R.id.currentTask)?.text =
                "第5级奖励：${data[4].vipAward?.name}"
            GlideImageLoader2.loadImage(
                MyApplication.context,
                data[4].vipAward?.img,
                requireView().findViewById(R.id.currentGiftImg)
            )
            currentStepItem = data[4]
        }
        // setList replaces the adapter data; the scroll listener and ivStage check their indices
        // against this list.
        taskAdapter?.setList(data)
    }

    private fun getAward(awardId: Long, vipAward: Boolean) {
        // The loading dialog and the analytics event, labelled "id|vip", appear only while the
        // fragment is attached.
        activity?.let {
            (it as BaseActivity).showLoadingDialog("正在领取中，请稍后...")
            MobclickAgent.onEvent(it, "get_level_reward", "$awardId|$vipAward")
        }
        RetrofitUtil.defaultRetrofit.create(TaskService::class.java).getAward(awardId, vipAward)
            .enqueue(object :
                Callback<ApiResponse<List<TurntableResultEntity>>> {
                override fun onFailure(
                    call: Call<ApiResponse<List<TurntableResultEntity>>>,
                    t: Throwable
                ) {
                    LogUtils.e(t)
                    // On failure the dialog is closed and a retry toast is shown; the list is not
                    // reloaded.
                    activity?.let {
                        (it as BaseActivity).closeLoadingDialog()
                    }
                    Toasty.warning(MyApplication.context, "领取失败，请稍后重试").show()
                }

                override fun onResponse(
                    call: Call<ApiResponse<List<TurntableResultEntity>>>,
                    response: Response<ApiResponse<List<TurntableResultEntity>>>
                ) {
                    activity?.let {
                        (it as BaseActivity).closeLoadingDialog()
                    }
                    // Success needs a non-empty result list; null or empty data falls through to
                    // the warning toast.
                    if (response.body()?.data != null && response.body()?.data!!.isNotEmpty()) {
                        activity?.let {
                            val builder = XPopup.Builder(it)
                            // The dialog gets a mutable copy of the returned results.
                            builder.asCustom(
                                TaskBoxRewardDialog(
                                    it,
                                    response.body()?.data!!.toMutableList()
                                )
                            ).show()
                            // The list is reloaded so that it reflects the claimed award; this is
                            // skipped with the dialog when the fragment is detached.
                            getReWardData()
                        }
                    } else {
                        Toasty.warning(
                            MyApplication.context,
                            response.body()?.msg ?: "领取失败，请稍后重试"
                        ).show()
                    }
                }
            })
    }

    /**
     * Left empty; the network calls are started from onCreateView instead.
     */
    override fun onFragmentFirstLoad() {

    }
}
