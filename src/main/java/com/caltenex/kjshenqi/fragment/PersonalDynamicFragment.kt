/*
 * Shows one user's dynamics, chosen by the Long id given to newInstance, in a paged RecyclerView
 * inside a SmartRefreshLayout. onViewCreated reads the id, wires the list and refresh callbacks in
 * initRv, then loads page 1. Pull-to-refresh resets page to 1 and load-more increments it before
 * refreshData asks for ten items of that page. Page 1 replaces the list and later pages are
 * appended, while finishWithFailure steps page back when a later page fails. Like taps flip the
 * item's state at once, getLike or getUnLike send it, and revertLike undoes the flip when the
 * request fails.
 */
package com.caltenex.kjshenqi.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.DynamicDetailActivity
import com.caltenex.kjshenqi.activity.ThirdLoginActivity
import com.caltenex.kjshenqi.adapter.PersonalCenterDynamicAdapter
import com.caltenex.kjshenqi.base.BaseFragment
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.BasePageEntity
import com.caltenex.kjshenqi.entity.GetEventTag
import com.caltenex.kjshenqi.entity.SocialEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.SocialService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MyToast
import com.blankj.utilcode.util.LogUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import es.dmoral.toasty.Toasty

import java.util.Objects

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PersonalDynamicFragment : BaseFragment() {
    var personalDynamicAdapter: PersonalCenterDynamicAdapter? = null
    /**
     * Id of the user whose dynamics are listed; read from the "getID" argument in onViewCreated
     * and sent as the first argument of getUserDynamic.
     */
    private var getID: Long = 0

    /**
     * 1-based page of the current request: onRefresh sets it to 1, onLoadMore increments it, and
     * finishWithFailure decrements it after a failed later page.
     */
    var page: Int = 1
    private val mHandler = Handler()

    /**
     * Request body shared by getLike and getUnLike; both write the same five keys into this one
     * map before each request.
     */
    var getMap: MutableMap<String, Any?> = mutableMapOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_personal_dynamic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws only when the fragment has no arguments at all; newInstance always sets
        // "getID".
        getID = arguments?.getLong("getID")!!
        // initRv must run before refreshData so the adapter exists when the first response calls
        // setList.
        initRv()
        refreshData()
    }

    private fun initRv() {
        personalDynamicAdapter = PersonalCenterDynamicAdapter()
        // view is non-null here because initRv is only called from onViewCreated.
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_personal)?.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Restarting at page 1 makes the response replace the list instead of appending to
                // it.
                page = 1
                refreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                refreshData()
            }
        })
        view!!.findViewById<RecyclerView>(R.id.personalDynamicRv)?.layoutManager =
            LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.personalDynamicRv).adapter = personalDynamicAdapter
        // Position i indexes the adapter's data; users whose info has registerByImei set go to
        // ThirdLoginActivity instead of the detail screen.
        personalDynamicAdapter?.setOnItemClickListener { _, _, i ->
            val social = personalDynamicAdapter?.data?.get(i)
            social?.let {
                // 判断登录
                if (ConfigUtil.getUserInfo().registerByImei) {
                    startActivity(Intent(context, ThirdLoginActivity::class.java))
                } else {
                    // themeId travels as a String extra together with tag "1".
                    startActivity(
                        Intent(context, DynamicDetailActivity::class.java).putExtra(
                            "themeId",
                            social.themeId.toString()
                        ).putExtra("tag", "1")
                    )
                }

            }
        }
    }

    private fun refreshData() {
        val socialService = RetrofitUtil.defaultRetrofit.create(SocialService::class.java)
        socialService.getUserDynamic(getID, page, 10)
            .enqueue(object : Callback<ApiResponse<BasePageEntity<SocialEntity>>> {
                override fun onFailure(
                    call: Call<ApiResponse<BasePageEntity<SocialEntity>>>,
                    t: Throwable
                ) {
                    LogUtils.e(t)
                    Toasty.warning(MyApplication.context, "获取失败").show()
                    // Stops the spinner and, for a later page, steps page back so the next
                    // load-more asks for the same page again.
                    finishWithFailure()
                }

                override fun onResponse(
                    call: Call<ApiResponse<BasePageEntity<SocialEntity>>>,
                    response: Response<ApiResponse<BasePageEntity<SocialEntity>>>
                ) {
                    // Runs before the status check, so the event is posted for error statuses as
                    // well as for status 200.
                    updateMessage()
                    if (response.body()?.status == 200) {
                        val data = response.body()?.data
                        // Page 1 replaces the list and later pages append; for example, after page
                        // 1 shows 10 items, onLoadMore sets page 2 and a 10-item response makes
                        // 20.
                        when (page) {
                            1 -> {
                                personalDynamicAdapter?.setList(data?.list)
                                view?.findViewById<SmartRefreshLayout>(R.id.srl_personal)
                                    ?.finishRefresh()
                            }
                            else -> {
                                // A null or empty later page only ends load-more and returns
                                // early, leaving page at its incremented value and skipping the
                                // listener setup below.
                                if (data == null || data.list.size == 0) {
                                    view?.findViewById<SmartRefreshLayout>(R.id.srl_personal)
                                        ?.finishLoadMore()
                                    return
                                } else {
                                    personalDynamicAdapter?.addData(data.list)
                                    view?.findViewById<SmartRefreshLayout>(R.id.srl_personal)
                                        ?.finishLoadMore()
                                }
                            }
                        }
                        personalDynamicAdapter?.notifyDataSetChanged()
                        // Clicks on the like view go to the item-child listener set next, which is
                        // registered again after every successful response.
                        personalDynamicAdapter?.addChildClickViewIds(R.id.like)
                        personalDynamicAdapter?.setOnItemChildClickListener() { _, _, i ->
                            val social = personalDynamicAdapter?.data?.get(i)
                            social?.let {
                                // An unlike happens only when likeCount is non-zero, so a liked
                                // item with count 3 becomes unliked with 2 and a count of 0 stays
                                // put; model and list change before the request is sent.
                                if (social.likeStatus) {
                                    if (social.likeCount != 0L) {
                                        social.likeStatus = false
                                        social.likeCount -= 1
                                        personalDynamicAdapter?.notifyDataSetChanged()
                                        // Sends the new state (false) so revertLike can check that
                                        // the item still matches what was sent.
                                        getUnLike(
                                            ConfigUtil.getUserInfo().name,
                                            ConfigUtil.getUserInfo().iconUrl,
                                            social.themeId,
                                            social.userId,
                                            social.likeStatus,
                                            i
                                        )
                                    }
                                } else {
                                    // Optimistic like: an item with count 4 shows liked with 5
                                    // before the server answers.
                                    social.likeStatus = true
                                    social.likeCount += 1
                                    personalDynamicAdapter?.notifyDataSetChanged()
                                    getLike(
                                        ConfigUtil.getUserInfo().name,
                                        ConfigUtil.getUserInfo().iconUrl,
                                        social.themeId,
                                        social.userId,
                                        social.likeStatus,
                                        i
                                    )
                                }
                            }
                        }
                    } else {
                        Toasty.error(MyApplication.context, "服务器错误").show()
                        finishWithFailure()
                    }
                }
            })
    }

    /**
     * Example: load-more raised page from 2 to 3; on failure page returns to 2, so the next
     * load-more requests 3 again, while a failed page 1 only ends the refresh.
     */
    private fun finishWithFailure() {
        val srl = view?.findViewById<SmartRefreshLayout>(R.id.srl_personal)
        if (page == 1) {
            srl?.finishRefresh()
        } else {
            page--
            srl?.finishLoadMore()
        }
    }

    /**
     * Undoes a toggle only when the item at position still has the sent themeId and likeStatus; a
     * null position, an index outside the list or an item changed since the tap is left alone.
     * Example: sent true with count 5 becomes false with 4.
     */
    private fun revertLike(position: Int?, themeId: Long?, likeStatus: Boolean) {
        val social = position?.let { personalDynamicAdapter?.data?.getOrNull(it) } ?: return
        if (social.themeId != themeId || social.likeStatus != likeStatus) return
        social.likeStatus = !likeStatus
        social.likeCount += if (likeStatus) -1L else 1L
        personalDynamicAdapter?.notifyDataSetChanged()
    }

    /**
     * 发送点赞数据的方法
     */
    fun getLike(
        name: String?,
        avatarUrl: String?,
        themeId: Long?,
        targetUserId: Long,
        likeStatus: Boolean,
        position: Int?,
    ) {
        // A null avatarUrl is replaced by a fixed default address before sending.
        getMap["name"] = name
        if (avatarUrl == null) {
            getMap["avatarUrl"] = "http://cdn.app.example/Fr-HyBW4C_8r_qERf3HHVIaNNqhD"
        } else {
            getMap["avatarUrl"] = avatarUrl
        }
        getMap["themeId"] = themeId
        getMap["targetUserId"] = targetUserId
        getMap["likeStatus"] = likeStatus
        val socialService = RetrofitUtil.defaultRetrofit.create(SocialService::class.java)
        // The map is cast to Map<String, Objects> to match the service signature; status 200 shows
        // a toast and posts the EventBus event, while any other status or a transport failure
        // calls revertLike.
        socialService.getLikeOrNoLike(getMap as Map<String, Objects>).enqueue(object :
            Callback<ApiResponse<Any>> {
            override fun onResponse(
                call: Call<ApiResponse<Any>>,
                response: Response<ApiResponse<Any>>
            ) {
                if (response.body()?.status == 200) {
                    MyToast.showToast("点赞成功")
                    updateMessage()
                } else {
                    revertLike(position, themeId, likeStatus)
                }
            }

            override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                revertLike(position, themeId, likeStatus)
            }
        })
    }

    /**
     * 取消点赞的方法
     */
    fun getUnLike(
        name: String?,
        avatarUrl: String?,
        themeId: Long?,
        targetUserId: Long,
        likeStatus: Boolean,
        position: Int?,
    ) {
        // Builds the same body as getLike and differs only in its toast text; the shown caller
        // passes likeStatus false.
        getMap["name"] = name
        if (avatarUrl == null) {
            getMap["avatarUrl"] = "http://cdn.app.example/Fr-HyBW4C_8r_qERf3HHVIaNNqhD"
        } else {
            getMap["avatarUrl"] = avatarUrl
        }
        getMap["themeId"] = themeId
        getMap["targetUserId"] = targetUserId
        getMap["likeStatus"] = likeStatus
        val socialService = RetrofitUtil.defaultRetrofit.create(SocialService::class.java)
        socialService.getLikeOrNoLike(getMap as Map<String, Objects>).enqueue(object :
            Callback<ApiResponse<Any>> {
            override fun onResponse(
                call: Call<ApiResponse<Any>>,
                response: Response<ApiResponse<Any>>
            ) {
                if (response.body()?.status == 200) {
                    MyToast.showToast("取消点赞")
                    updateMessage()
                } else {
                    revertLike(position, themeId, likeStatus)
                }
            }

            override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                revertLike(position, themeId, likeStatus)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any callbacks or messages still queued on mHandler once the view is gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onFragmentFirstLoad() {

    }


    /**
     * Posts a GetEventTag with tagePage 1 on the default EventBus; it is called after each page
     * response and after each like or unlike that returns status 200.
     */
    fun updateMessage() {
        val event = GetEventTag()
        event.tagePage = 1
        EventBus.getDefault().post(event)
    }

    companion object {
        @JvmStatic
        fun newInstance(getID: Long) =
            PersonalDynamicFragment().apply {
                arguments = Bundle().apply {
                    putLong("getID", getID)
                }
            }
    }
}
