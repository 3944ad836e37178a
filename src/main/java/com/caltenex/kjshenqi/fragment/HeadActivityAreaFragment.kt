/*
 * Shows the current user's head pendants in a three-column grid, with a locally built "默认" entry
 * first that uses the user's own icon. Tapping an entry makes it the only checked item, posts a
 * HeadPendantEvent with its image and name, and restyles the action button from the entry's expiry
 * and ownership. Tapping the button wears an owned pendant or opens the pendant's activity page in
 * H5GameActivity. A BuyPageEvent for page 1 records the checked pendant as owned on the server.
 * The adapter's data list, with its isCheck and hasHeadPendant flags, is the state that the click
 * handlers, the event handler and the callbacks share.
 */
package com.caltenex.kjshenqi.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.H5GameActivity
import com.caltenex.kjshenqi.adapter.MemberOnlyAdapter
import com.caltenex.kjshenqi.base.BaseFragment
import com.caltenex.kjshenqi.entity.BuyPageEvent
import com.caltenex.kjshenqi.entity.HeadPendantEntity
import com.caltenex.kjshenqi.entity.event.HeadPendantEvent
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.SocialService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.TimesUtils

import es.dmoral.toasty.Toasty

import java.text.SimpleDateFormat
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HeadActivityAreaFragment : BaseFragment() {
    //获得的活动列表
    var listHead = ArrayList<HeadPendantEntity>()
    /**
     * Stays null until initView runs, and the later handlers dereference it with !!, so they rely
     * on initView having run first.
     */
    private var activityAreaAdapter: MemberOnlyAdapter? = null
    /**
     * Nothing happens here; the list is requested from onViewCreated instead.
     */
    override fun onFragmentFirstLoad() {}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_head_activity_area, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this)
        // initView must run before initData, because the response callback fills the adapter that
        // initView creates.
        initView()
        initData()
        initClick()
    }

    private fun initView() {
        // Starts empty; initData supplies the rows through setList.
        activityAreaAdapter = MemberOnlyAdapter(ArrayList())
        val recyclerView: RecyclerView = requireView().findViewById(R.id.rv_activity_area)
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        recyclerView.adapter = activityAreaAdapter
        activityAreaAdapter?.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val adapterList = activityAreaAdapter!!.data
            // Clears every flag before checking the tapped row, which keeps the selection single.
            for (i in adapterList.indices) {
                adapterList[i]?.isCheck = false
            }
            adapterList[position]?.isCheck = true
            val icon = HeadPendantEvent()
            icon.img = adapterList[position]!!.img
            icon.name = adapterList[position]!!.name
            // Other listeners receive the tapped image and name, for example to preview it on the
            // avatar.
            EventBus.getDefault().post(icon)
            // The default entry disables the button. It still falls through to the expiry check
            // below, which may restyle the button if that entry has an expirationTime.
            if (adapterList[position]!!.name == "默认") {
                requireView().findViewById<TextView>(R.id.tv_activity_dress).isEnabled = false
                requireView().findViewById<TextView>(R.id.tv_activity_dress).text =
                    "素颜怎么行，快给自己装扮一下"
                requireView().findViewById<TextView>(R.id.tv_activity_dress)
                    .setBackgroundResource(R.drawable.shape_but_pendant)
                requireView().findViewById<TextView>(R.id.tv_activity_dress)
                    .setTextColor(Color.parseColor("#666666"))
            }
            // Formatting now and parsing it back truncates the current time to whole seconds, the
            // same precision as the parsed end time.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val strDateFormat = simpleDateFormat.format(Date(System.currentTimeMillis()))
            if (adapterList[position]!!.expirationTime != null &&
                adapterList[position]!!.expirationTime != ""
            ) {
                Log.d("xxxx", "===时间===" + adapterList[position]!!.expirationTime)
                // toLong throws on non-numeric text, and parse throws if getTimes returns text
                // that does not match the yyyy-MM-dd HH:mm:ss pattern.
                val time = TimesUtils.getTimes(adapterList[position]!!.expirationTime?.toLong()!!)
                Log.d("xxxx", "====转换====$time")
                val startTime = simpleDateFormat.parse(strDateFormat)
                val endTime = simpleDateFormat.parse(time)
                // 处理结果
                val different = endTime.time - startTime.time //毫秒ms
                val day = different / (1000 * 60 * 60 * 24) //天, 1000 * 60 * 60 * 24 = 86400000(一天)
                val hour = different % (1000 * 60 * 60 * 24) / (1000 * 60 * 60) //小时
                val minute = different % (1000 * 60 * 60) / (1000 * 60) //分钟
                val second =
                    different % (1000 * 60) / 1000 //秒
                // Kotlin's remainder keeps the dividend's sign, so this holds exactly when less
                // than 1000 ms remain, including any past time.
                if (day <= 0 && hour <= 0 && minute <= 0 && second <= 0) {
                    requireView().findViewById<TextView>(R.id.tv_activity_dress).isEnabled = false
                    requireView().findViewById<TextView>(R.id.tv_activity_dress).text =
                        "错过了，暂时无法领取"
                    requireView().findViewById<TextView>(R.id.tv_activity_dress)
                        .setBackgroundResource(R.drawable.shape_but_pendant)
                    requireView().findViewById<TextView>(R.id.tv_activity_dress)
                        .setTextColor(Color.parseColor("#666666"))
                } else {
                    // An owned pendant offers "wear", and an unowned one offers "go and get it".
                    // The button click handler below acts on the same flag.
                    if (adapterList[position]!!.hasHeadPendant) {
                        requireView().findViewById<TextView>(R.id.tv_activity_dress).text = "装扮头像挂件"
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_activity_dress).text = "立即前往获取"
                    }
                    requireView().findViewById<TextView>(R.id.tv_activity_dress).isEnabled = true
                    requireView().findViewById<TextView>(R.id.tv_activity_dress)
                        .setBackgroundResource(R.mipmap.but_pendant_h)
                    requireView().findViewById<TextView>(R.id.tv_activity_dress)
                        .setTextColor(Color.parseColor("#935100"))
                }
            } else if (adapterList[position]!!.name != "默认") {
                if (adapterList[position]!!.hasHeadPendant) {
                    requireView().findViewById<TextView>(R.id.tv_activity_dress).text = "装扮头像挂件"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_activity_dress).text = "立即前往获取"
                }
                requireView().findViewById<TextView>(R.id.tv_activity_dress).isEnabled = true
                requireView().findViewById<TextView>(R.id.tv_activity_dress)
                    .setBackgroundResource(R.mipmap.but_pendant_h)
                requireView().findViewById<TextView>(R.id.tv_activity_dress)
                    .setTextColor(Color.parseColor("#935100"))
            }
            // Redraws every row so that only the newly checked item shows as selected.
            activityAreaAdapter?.notifyDataSetChanged()
        }
    }

    private fun initData() {
        RetrofitUtil.getDefaultRetrofit()
            .create(SocialService::class.java)
            .getHeadPendant(ConfigUtil.userInfo.id, false)
            .enqueue(object : Callback<ApiResponse<List<HeadPendantEntity>>> {
                override fun onFailure(call: Call<ApiResponse<List<HeadPendantEntity>>>, t: Throwable) {
                    LogUtils.e(t)
                }

                override fun onResponse(
                    call: Call<ApiResponse<List<HeadPendantEntity>>>,
                    response: Response<ApiResponse<List<HeadPendantEntity>>>
                ) {
                    Log.d("hhhh", "******活动专区" + response.body()?.data)
                    // A null body or any other status goes to the error toast, and the existing
                    // list is kept.
                    if (response.body() != null && response.body()!!.status == 200) {
                        val `object` = response.body()?.data
                        if (`object` != null) {
                            // listHead is reused across responses, so it is cleared to stop the
                            // default entry and earlier items from being duplicated.
                            listHead.clear()
                            // 首项为用户当前头像的“默认”挂件
                            listHead.add(
                                HeadPendantEntity(
                                    name = "默认",
                                    img = ConfigUtil.userInfo.iconUrl
                                )
                            )
                            listHead.addAll(`object`)
                            // The default entry sits at position 0, and the server items follow in
                            // the order returned.
                            activityAreaAdapter?.setList(listHead)
                        }
                    } else {
                        activity?.let { Toasty.error(it, "服务器错误").show() }
                    }
                }
            })
    }

    //刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BuyPageEvent) {
        // Any other page value is ignored.
        if (event.tageWebviewPage == 1) {
            addUserHeadData()
        }
    }

    //个人中心领取的
    private fun addUserHeadData() {
        // Sends one addUserHead request for each checked row. After a click, the listener leaves
        // exactly one row checked.
        val adapterList = activityAreaAdapter!!.data
        for (i in adapterList.indices) {
            if (adapterList[i]?.isCheck == true) {
                RetrofitUtil.getDefaultRetrofit()
                    .create(SocialService::class.java)
                    .addUserHead(ConfigUtil.userInfo.id, adapterList[i]!!.headPendantId)
                    .enqueue(object : Callback<ApiResponse<Any>> {
                        override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                            LogUtils.e(t)
                        }

                        override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                            if (response.body() != null && response.body()!!.status == 200) {
                                Log.d("hhhh", "message新增===" + response.body()?.msg)
                                // Marking the row owned makes the next button click wear the
                                // pendant instead of opening the activity page.
                                adapterList[i]!!.hasHeadPendant = true
                                activityAreaAdapter?.notifyDataSetChanged()
                                // The response can arrive after the view is destroyed, so the
                                // null-safe view lookups skip the update in that case.
                                view?.findViewById<TextView>(R.id.tv_activity_dress)?.text =
                                    "装扮头像挂件"
                                view?.findViewById<TextView>(R.id.tv_activity_dress)
                                    ?.setBackgroundResource(R.mipmap.but_pendant_h)
                                view?.findViewById<TextView>(R.id.tv_activity_dress)
                                    ?.setTextColor(Color.parseColor("#935100"))
                            }
                        }
                    })
            }
        }
    }

    /**
     * 初始化点击事件 打开活动挂件页面
     */
    private fun initClick() {
        requireView().findViewById<TextView>(R.id.tv_activity_dress)
            .setOnClickListener {
                // Only checked entries act. Owned ones are worn, and unowned ones open their
                // activity page.
                val adapterList = activityAreaAdapter!!.data
                val iterator: Iterator<HeadPendantEntity> = adapterList.iterator()
                while (iterator.hasNext()) {
                    val pendantEntity: HeadPendantEntity = iterator.next()
                    if (pendantEntity.isCheck) {
                        if (pendantEntity.hasHeadPendant) {
                            // A null img sends no request, although "true" is still logged below.
                            pendantEntity.img?.let { img ->
                                addHeadPendData(
                                    img
                                )
                            }
                            Log.d("hhhh", "true")
                        } else {
                            Log.d("hhhh", "false")
                            // The page may later post a BuyPageEvent, which marks the checked
                            // entry as owned through addUserHeadData.
                            H5GameActivity.startWeb(
                                context, pendantEntity.activityUrl
                            )
                        }
                    }
                }
            }
    }

    /**
     * 佩戴头像
     */
    private fun addHeadPendData(headImg: String) {
        // The user is read from ConfigUtil at call time, and the result is handled by
        // AddHeadPendDataCallback, which only toasts on success.
        RetrofitUtil.getDefaultRetrofit()
            .create(SocialService::class.java)
            .adornHeadPendant(ConfigUtil.userInfo.id, headImg)
            .enqueue(AddHeadPendDataCallback())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops BuyPageEvent delivery once the view is gone, because the handler dereferences the
        // adapter and touches the views.
        EventBus.getDefault().unregister(this)
    }
}
