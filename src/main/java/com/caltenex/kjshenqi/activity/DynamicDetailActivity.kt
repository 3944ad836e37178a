/*
 * Shows one post. onCreate sets up three lists (images in a 3-column grid, circles in a horizontal
 * row, comments vertically), then asks SocialService.getDynamicDetail for the post along with the
 * current user's id. On success, show fills the author header and counts from themeResponse and
 * hands its images, its circles and the comment list to the three adapters. A tap on a comment
 * goes to showReplies, whether it comes from the row or from the adapter's own listener;
 * showReplies opens a ReplyDetailDialog for that comment.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.DynamicDetailCommonAdapter
import com.caltenex.kjshenqi.adapter.DynamicDetailImageAdapter
import com.caltenex.kjshenqi.adapter.DynamicDetailTopic2Adapter
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.dialog.ReplyDetailDialog
import com.caltenex.kjshenqi.entity.DynamicDetailEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.SocialService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.TimesUtils
import com.lxj.xpopup.XPopup
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One post (extras "themeId", a String, and "tag"): author, text, images, circles and the
 * comments with their replies; a comment's replies open the reply list.
 */
class DynamicDetailActivity : BaseActivity() {
    /**
     * The three adapters start empty and are filled once by show, which replaces their lists
     * rather than appending.
     */
    private val imageAdapter = DynamicDetailImageAdapter(ArrayList())
    private val topicAdapter = DynamicDetailTopic2Adapter(ArrayList())
    private val commonAdapter = DynamicDetailCommonAdapter(ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_detail)
        // A missing themeId is sent as an empty string.
        val themeId = intent.getStringExtra("themeId") ?: ""
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rv_dd_images).apply {
            layoutManager = GridLayoutManager(this@DynamicDetailActivity, 3)
            adapter = imageAdapter
        }
        findViewById<RecyclerView>(R.id.rv_dd_topics).apply {
            layoutManager = LinearLayoutManager(this@DynamicDetailActivity, RecyclerView.HORIZONTAL, false)
            adapter = topicAdapter
        }
        findViewById<RecyclerView>(R.id.rv_dd_comments).apply {
            layoutManager = LinearLayoutManager(this@DynamicDetailActivity)
            adapter = commonAdapter
        }
        // The row click and the adapter's custom listener both pass the adapter position, so they
        // open the same reply list.
        commonAdapter.setOnItemClickListener { _, _, position -> showReplies(position) }
        commonAdapter.setMyListener { position, _ -> showReplies(position) }
        RetrofitUtil.getDefaultRetrofit().create(SocialService::class.java)
            .getDynamicDetail(themeId, ConfigUtil.getUserInfo().id)
            .enqueue(object : Callback<ApiResponse<DynamicDetailEntity>> {
                override fun onResponse(call: Call<ApiResponse<DynamicDetailEntity>>, response: Response<ApiResponse<DynamicDetailEntity>>) {
                    // A missing body or data leaves the screen as laid out, with no message; only
                    // a transport failure shows 加载失败.
                    response.body()?.data?.let { show(it) }
                }

                override fun onFailure(call: Call<ApiResponse<DynamicDetailEntity>>, t: Throwable) {
                    Log.e("DynamicDetailActivity", "getDynamicDetail failed", t)
                    Toast.makeText(this@DynamicDetailActivity, "加载失败", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun show(detail: DynamicDetailEntity) {
        detail.themeResponse?.let {
            GlideImageLoader2.loadImage(this, it.header, findViewById<ImageView>(R.id.iv_dd_head), true)
            findViewById<TextView>(R.id.tv_dd_name).text = it.nickname
            // createTime arrives as a numeric string. A value that does not parse as a Long leaves
            // the time blank instead of failing.
            findViewById<TextView>(R.id.tv_dd_time).text = it.createTime?.toLongOrNull()?.let { t -> TimesUtils.getTime(t) } ?: ""
            findViewById<TextView>(R.id.tv_dd_content).text = it.content
            findViewById<TextView>(R.id.tv_dd_like).text = "点赞 ${it.likeCount}"
            findViewById<TextView>(R.id.tv_dd_comment).text = "评论 ${it.commentCount}"
            imageAdapter.setList(it.img)
            topicAdapter.setList(it.circle)
        }
        // The comments are set even when themeResponse is null, so they can appear without the
        // header.
        commonAdapter.setList(detail.commentResponseVos)
    }

    private fun showReplies(position: Int) {
        // position indexes the adapter's current data, so it must come from a click on a row that
        // is still present.
        val comment = commonAdapter.data[position]
        // The dialog gets the number of replies already attached to the comment (0 when replays is
        // null) and the comment id as a string.
        XPopup.Builder(this)
            .asCustom(ReplyDetailDialog(this, comment.replays?.size ?: 0, comment.id.toString()))
            .show()
    }
}
