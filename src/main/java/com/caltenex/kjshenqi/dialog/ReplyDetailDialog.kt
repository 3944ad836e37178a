/*
 * Bottom-sheet popup that shows one comment and a paged list of its replies. onCreate runs
 * initView first, which wires the close button, the reply-count header, the list adapter and the
 * pull-to-refresh listener, and then initData, which requests the page held in the shared `page`
 * field. The refresh and load-more callbacks only change `page` and call initData again. The
 * network callback then fills the comment header, replaces or appends the reply list depending on
 * whether `page` is 1, and closes whichever spinner started the request.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.DynamicDetailReplyAdapters
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.DynamicReplyDetailEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.SocialService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.TimesUtils
import com.caltenex.kjshenqi.view.CircleImageView
import com.caltenex.kjshenqi.view.NoScrollListView
import com.lxj.xpopup.core.BottomPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReplyDetailDialog(
    context: Context,
    val replyNum: Int? = null,
    val parentId: String? = null
) : BottomPopupView(context) {


    /**
     * One-based page number sent with each request: onRefresh resets it to 1, onLoadMore
     * increments it, and a failed load-more rolls it back.
     */
    private var page: Int = 1
    /**
     * Created with an empty list in initView and filled only from initData's response.
     */
    private var reAplyadapter: DynamicDetailReplyAdapters? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_reply_detail
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
        // Shows replyNum as passed in, so a null value renders as "null" in the template.
        findViewById<TextView>(R.id.tv_reply_count).text = "${replyNum}条回复"
        reAplyadapter = DynamicDetailReplyAdapters(ArrayList())
        val layoutManager =
            LinearLayoutManager(MyApplication.context, LinearLayoutManager.VERTICAL, false)
        findViewById<NoScrollListView>(R.id.reply_recycler).layoutManager = layoutManager
        findViewById<NoScrollListView>(R.id.reply_recycler).adapter = reAplyadapter

        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.srl_dynamic_reply)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Reset before fetching so that the response handler takes the page == 1 branch
                // and replaces the list instead of appending to it.
                page = 1
                initData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request is sent; onFailure decrements it so the next
                // load-more asks for the same page again.
                page++
                initData()
            }

        })
    }

    private fun initData() {
        // Request parameters are the parent comment id, the current page, a fixed page size of 10
        // rows and the logged-in user's id.
        val map = mapOf(
            "parentId" to this.parentId,
            "page" to this.page,
            "rows" to "10",
            "uid" to ConfigUtil.getUserInfo().id.toString()
        )

        val service: SocialService = RetrofitUtil.getDefaultRetrofit()
            .create(SocialService::class.java)
        @Suppress("UNCHECKED_CAST")
        service.getDynamicReplyDetail(map as Map<String, String>).enqueue(object :
            Callback<ApiResponse<DynamicReplyDetailEntity>> {
            override fun onResponse(
                call: Call<ApiResponse<DynamicReplyDetailEntity>>,
                response: Response<ApiResponse<DynamicReplyDetailEntity>>
            ) {
                // A response without a body or data skips every update below.
                var datas = response.body()?.data
                if (datas != null) {
                    // The parent comment header is rewritten on every page that returns it, not
                    // only the first.
                    val common = datas.comment
                    if (common != null) {
                        Log.d("zzz", "list1========" + common.toString())
                        GlideImageLoader2.loadImage(
                            context,
                            common.avatar,
                            findViewById<CircleImageView>(R.id.common_iv)
                        )
                        findViewById<TextView>(R.id.common_name).text = common.name
                        findViewById<TextView>(R.id.common_creat_time).text =
                            TimesUtils.getTime(common.createTime!!.toLong())
                        // The counter shows likeCount only when likeStatus is true; otherwise it
                        // shows the "点赞" label, and the icon switches between the two drawables on
                        // the same flag.
                        if (common.likeStatus) {
                            findViewById<TextView>(R.id.tv_z).text = common.likeCount.toString()
                        } else {
                            findViewById<TextView>(R.id.tv_z).text = "点赞"
                        }
                        findViewById<ImageView>(R.id.image_dz).setImageResource(
                            if (common.likeStatus) R.drawable.find_icon_give16_d
                            else R.drawable.find_icon_give16
                        )
                        findViewById<TextView>(R.id.common_content).text = common.content
                    }
                    val list = datas.commentList
                    if (list != null) {
                        // Page 1 (first load or pull-to-refresh) replaces the adapter's list,
                        // while later pages are appended.
                        if (page == 1) {
                            reAplyadapter?.setList(list)
                            findViewById<SmartRefreshLayout>(R.id.srl_dynamic_reply)?.finishRefresh()
                        } else {
                            // An empty later page ends the load-more spinner and returns early,
                            // skipping notifyDataSetChanged because nothing was added.
                            if(list.size==0){
                                findViewById<SmartRefreshLayout>(R.id.srl_dynamic_reply)?.finishLoadMore()
                                return
                            }
                            reAplyadapter?.addData(list)
                            findViewById<SmartRefreshLayout>(R.id.srl_dynamic_reply)?.finishLoadMore()
                        }
                        reAplyadapter?.notifyDataSetChanged()
                    } else {
                        // When the data has no reply list, only the spinner that matches the
                        // current page is closed.
                        if (page == 1) {
                            findViewById<SmartRefreshLayout>(R.id.srl_dynamic_reply)?.finishRefresh()
                        } else {
                            findViewById<SmartRefreshLayout>(R.id.srl_dynamic_reply)?.finishLoadMore()
                        }
                    }
                }
            }

            // On page 1 this only ends the refresh. On later pages it also decrements `page`, so a
            // failed request for page 3 sets it back to 2 and the next load-more asks for 3 again.
            override fun onFailure(call: Call<ApiResponse<DynamicReplyDetailEntity>>, t: Throwable) {
                Log.e("initDataResponse", "onFailure:" + t.message)
                if (page == 1) {
                    findViewById<SmartRefreshLayout>(R.id.srl_dynamic_reply)?.finishRefresh()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.srl_dynamic_reply)?.finishLoadMore()
                    page--
                }
            }
        })

    }


}
