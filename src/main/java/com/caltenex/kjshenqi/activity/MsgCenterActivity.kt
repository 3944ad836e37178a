package com.caltenex.kjshenqi.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.MsgStatusEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.services.SocialService
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.NotificationUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import es.dmoral.toasty.Toasty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MsgCenterActivity : BaseActivity() {
    /**
     * These are defaults until the first successful response arrives. initUI() is only called
     * after one.
     */
    private var entity= MsgStatusEntity()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_msg_center)
        initView()
        initClick()
    }
    private fun initView() {
        // The notification banner is checked only in onCreate. Returning from system settings does
        // not re-evaluate it.
        if (NotificationUtils.isNotificationEnabled(this)) {
            findViewById<LinearLayout?>(R.id.llNotify)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout?>(R.id.llNotify)?.visibility = View.VISIBLE
        }
    }
    /**
     * Fetching here refreshes the counts every time the user comes back from a detail screen.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }
    private fun getData(){
        retrofit.create(SocialService::class.java).getMsgStatus().enqueue(object :Callback<ApiResponse<MsgStatusEntity>>{
            override fun onFailure(call: Call<ApiResponse<MsgStatusEntity>>, t: Throwable) {
                Toasty.warning(MyApplication.context,"获取失败").show()
                LogUtils.e(t)
                // The arguments are delay 1000 ms, success false, noMoreData false. The header
                // closes after one second showing failure.
                findViewById<SmartRefreshLayout?>(R.id.smartRefresh)?.finishRefresh(1000,false,false)//传入false表示刷新失败
            }

            override fun onResponse(
                call: Call<ApiResponse<MsgStatusEntity>>,
                response: Response<ApiResponse<MsgStatusEntity>>
            ) {
                // The header closes after 1000 ms whether or not data is non-null.
                findViewById<SmartRefreshLayout?>(R.id.smartRefresh)?.finishRefresh(1000)
                val data=response.body()?.data
                if (data != null) {
                    entity=data
                    initUI()
                }else{
                    // This covers both a null body and a body with null data. The server's msg is
                    // preferred, with the generic text as a fallback.
                    Toasty.warning(MyApplication.context,response.body()?.msg?:"获取失败").show()
                }
            }
        })
    }
    private fun initClick() {
        findViewById<SmartRefreshLayout?>(R.id.smartRefresh)?.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                getData()
            }
        })
        findViewById<RadiusTextView?>(R.id.tvNotify)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // Rapid repeat taps are dropped so settings is not opened twice.
                if (!ClickUtils.isDoubleClick()) {
                    goToSet()
                }
            }
        })
        findViewById<RelativeLayout?>(R.id.rlComment)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if (!ClickUtils.isDoubleClick()) {
                    // Accounts registered by IMEI are asked to log in instead of opening the list.
                    // The same rule applies to all three rows.
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        showLoginDialog("查看评论消息")
                    } else {
                        // This is the same detail activity the like row opens. The two are told
                        // apart only by the int passed.
                        MsgDetailActivity.startActivity(this@MsgCenterActivity, 567)
                    }
                }
            }
        })
        findViewById<RelativeLayout?>(R.id.rlLike)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if (!ClickUtils.isDoubleClick()) {
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        showLoginDialog("查看点赞消息")
                    } else {
                        MsgDetailActivity.startActivity(this@MsgCenterActivity, 568)
                    }
                }
            }
        })
        findViewById<RelativeLayout?>(R.id.rlMsg)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if (!ClickUtils.isDoubleClick()) {
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        showLoginDialog("查看系统消息")
                    } else {
                        startActivity(Intent(this@MsgCenterActivity, FeedbackMessageActivity::class.java))
                    }
                }
            }
        })
    }
    /**
     * The system row uses this precedence: unread replies, then any submitted feedback, then "no
     * messages". For example, adviceUnread=0 with adviceCount=2 shows the submitted text with no
     * badge.
     */
    private fun initUI(){
        if(entity.adviceUnread>0){
            findViewById<TextView?>(R.id.tvMsg)?.text="有新的系统回复，请查看~"
            // The badge must be made visible again here, because an earlier response may have
            // hidden it.
            findViewById<TextView?>(R.id.tvMsgNum)?.visibility=View.VISIBLE
            findViewById<TextView?>(R.id.tvMsgNum)?.text=entity.adviceUnread.toString()
        }else if(entity.adviceCount>0){
            findViewById<TextView?>(R.id.tvMsg)?.text="您的反馈已提交"
            findViewById<TextView?>(R.id.tvMsgNum)?.visibility=View.GONE
        }else{
            findViewById<TextView?>(R.id.tvMsg)?.text="无消息"
            findViewById<TextView?>(R.id.tvMsgNum)?.visibility=View.GONE
        }
        if(entity.commentReplayTotal>0){
            findViewById<TextView?>(R.id.tvComment)?.text="有人和你互动了哦～"
            findViewById<TextView?>(R.id.tvCommentNum)?.visibility=View.VISIBLE
            findViewById<TextView?>(R.id.tvCommentNum)?.text=entity.commentReplayTotal.toString()
        }else{
            findViewById<TextView?>(R.id.tvComment)?.text="还没有人给你评论哦～"
            findViewById<TextView?>(R.id.tvCommentNum)?.visibility=View.GONE
        }
        if(entity.userLikeTotal>0){
            findViewById<TextView?>(R.id.tvLike)?.text="有人给你点赞了哦～"
            findViewById<TextView?>(R.id.tvLikeNum)?.visibility=View.VISIBLE
            findViewById<TextView?>(R.id.tvLikeNum)?.text=entity.userLikeTotal.toString()
        }else{
            findViewById<TextView?>(R.id.tvLike)?.text="还没有人给你点赞哦～"
            findViewById<TextView?>(R.id.tvLikeNum)?.visibility=View.GONE
        }
    }
}
