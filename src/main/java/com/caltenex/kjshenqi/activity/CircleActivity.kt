/*
 * Shows a paged list of social circles from SocialService.getCircle, ten per page, in a
 * RecyclerView inside a SmartRefreshLayout. onCreate builds the views and requests page 1.
 * Pull-to-refresh resets page to 1 and load-more increments it, each followed by requestData. The
 * shared page counter decides in the callback whether results replace or extend the list, and
 * endRequestUnsuccessfully rolls it back on failure.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.CircleAdapter
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.BasePageEntity
import com.caltenex.kjshenqi.entity.SocialCircleEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.SocialService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import es.dmoral.toasty.Toasty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CircleActivity : BaseActivity() {

    private var rvCircle: RecyclerView? = null
    private var srlCircle: SmartRefreshLayout? = null
    private var circleAdapter: CircleAdapter? = null
    private var iv_close: ImageView? = null
    /**
     * One-based page number, changed before each request and read again when the response arrives,
     * so it must still match the page that was requested.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle)
        initView()
        requestData()
    }

    private fun initView() {
        rvCircle = findViewById(R.id.rv_circle)
        srlCircle = findViewById(R.id.srl_circle)
        iv_close = findViewById(R.id.iv_close)
        iv_close?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                finish()
            }
        })
        // Starts empty; requestData fills it once the first response arrives.
        circleAdapter = CircleAdapter(ArrayList())
        srlCircle?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestData()
            }
        })
        rvCircle?.layoutManager = LinearLayoutManager(this)
        rvCircle?.adapter = circleAdapter
    }

    /**
     * Closes whichever gesture is pending with a failed state; for a load-more it also undoes the
     * increment, e.g. a failed request for page 3 returns page to 2 so the next load-more asks for
     * page 3 again.
     */
    private fun endRequestUnsuccessfully() {
        if (page == 1) {
            srlCircle?.finishRefresh(false)
        } else {
            page--
            srlCircle?.finishLoadMore(false)
        }
    }

    private fun requestData() {
        val retrofit = RetrofitUtil.getDefaultRetrofit()
        val socialService = retrofit.create(SocialService::class.java)
        socialService.getCircle(page, 10).enqueue(object : Callback<ApiResponse<BasePageEntity< SocialCircleEntity>>>{
            override fun onResponse(
                call: Call<ApiResponse<BasePageEntity<SocialCircleEntity>>>,
                response: Response<ApiResponse<BasePageEntity<SocialCircleEntity>>>
            ) {
                // Only status 200 in the body counts as success; a null body or any other status
                // takes the error branch.
                if (response.body()?.status == 200) {
                    val data = response.body()!!.data
                    LogUtils.e(data)
                    // Page 1 replaces the whole list, even when data is null; later pages append.
                    if (page == 1) {
                        circleAdapter?.setList(data?.list)
                        srlCircle?.finishRefresh()
                    }else {
                        // An empty or missing later page ends the load-more without appending, and
                        // page keeps its incremented value.
                        if (data == null || data.list.size == 0) {
                            srlCircle?.finishLoadMore()
                            return
                        }
                        circleAdapter?.addData(data.list)
                        srlCircle?.finishLoadMore()
                    }
                    circleAdapter?.notifyDataSetChanged()
                } else {
                    Toasty.error(this@CircleActivity, "服务器错误").show()
                    endRequestUnsuccessfully()
                }
            }

            override fun onFailure(
                call: Call<ApiResponse<BasePageEntity<SocialCircleEntity>>>,
                t: Throwable
            ) {
                LogUtils.e(t)
                // Network-level failure: the throwable is logged, a warning is shown through the
                // application context, and the paging state is rolled back.
                Toasty.warning(MyApplication.context, "获取失败").show()
                endRequestUnsuccessfully()
            }

        })
    }
}
