/*
 * A centered popup that lists ways to earn coins: daily sign-in, title rewards and a lucky
 * turntable. Each way has a row and a button that do the same thing: close the popup, log
 * analytics events, then either send the sign-in request or open another activity. The sign-in
 * request is async, and its result dialog is shown through the context rather than through this
 * popup, so it does not depend on the popup still being on screen.
 */
package com.caltenex.kjshenqi.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import com.blankj.utilcode.util.GsonUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.dialog.DailyAttendanceDialog
import com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.UserService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.lxj.xpopup.core.CenterPopupView
import com.umeng.analytics.MobclickAgent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 赚萌币更多途径的弹框
 * @param context Context
 * @param info String
 */
class GetMoreFragmentDialog(
    context: Context,
    private val info:String):CenterPopupView(context){
    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate so the views from the layout given by getImplLayoutId can be
        // looked up.
        initOnclick()
    }

    /**
     * 监听器
     */
    private fun initOnclick() {
        // 隐藏弹框
        findViewById<ImageView>(R.id.img_dismiss).setOnClickListener {
            dismiss()
        }
        // 签到
        findViewById<RelativeLayout>(R.id.rl_day_sign).setOnClickListener {
            // The popup is closed before the request is sent; the callback uses only context, not
            // this popup's views.
            dismiss()
            // The row and the button send the same event id and label, so analytics cannot tell
            // which of the two was tapped.
            MobclickAgent.onEvent(context, "fragment-get-way",  "每日签到")
            MobclickAgent.onEvent(context,"myfragment_click_sign")
            sigin()
        }
        // 签到
        findViewById<Button>(R.id.btn_day_sign).setOnClickListener {
            dismiss()
            MobclickAgent.onEvent(context, "fragment-get-way",  "每日签到")
            MobclickAgent.onEvent(context,"myfragment_click_sign")
            sigin()
        }
        // 跳转到称号领奖页面
        findViewById<RelativeLayout>(R.id.tv_reward).setOnClickListener {
            // Here the event is logged before dismiss, while the button below dismisses first;
            // both do the same things in the end.
            MobclickAgent.onEvent(context, "fragment-get-way", "称号奖励")
            dismiss()
            context.startActivity(Intent(context, TitleActivity::class.java))
        }
        // 跳转到称号领奖页面
        findViewById<Button>(R.id.btn_reward).setOnClickListener {
            dismiss()
            MobclickAgent.onEvent(context, "fragment-get-way", "称号奖励")
            context.startActivity(Intent(context, TitleActivity::class.java))
        }
        // 幸运转盘跳转
        findViewById<RelativeLayout>(R.id.rl_lucky_turntable).setOnClickListener {
            dismiss()
            MobclickAgent.onEvent(context, "fragment-get-way", "幸运轮盘")
            // One tap logs three events: the shared "fragment-get-way" one plus two
            // turntable-specific ids.
            MobclickAgent.onEvent(context, "turntable_open_vonert_effect_dialog")
            MobclickAgent.onEvent(context, "mengcoin_convert_dialog_click_tuantable")
            context.startActivity(Intent(context, TurntableLotteryActivity::class.java))
        }
        // 幸运转盘跳转
        findViewById<Button>(R.id.btn_lucky_turntable).setOnClickListener {
            dismiss()
            MobclickAgent.onEvent(context, "fragment-get-way", "幸运轮盘")
            MobclickAgent.onEvent(context, "turntable_open_vonert_effect_dialog")
            MobclickAgent.onEvent(context, "mengcoin_convert_dialog_click_tuantable")
            context.startActivity(Intent(context, TurntableLotteryActivity::class.java))
        }

    }

    /**
    * 签到请求
    */
    fun sigin() {
        // A network failure is reported with a toast. The popup is already dismissed by the time
        // this runs.
        RetrofitUtil.getDefaultRetrofit().create(UserService::class.java).getSignData().enqueue(object : Callback<ApiResponse<Any?>> {
            // Only transport failures reach here; an HTTP error status goes to onResponse instead.
            override fun onFailure(call: Call<ApiResponse<Any?>>, t: Throwable) {
                Toast.makeText(context, "签到失败，请检查网络后重试", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<ApiResponse<Any?>>, response: Response<ApiResponse<Any?>>) {
                // An unsuccessful HTTP response has a null body in Retrofit, so it is ignored here
                // with no toast, the same as a successful response whose data is null.
                if (response.body()?.data != null) {

                    Log.e("dataTAG",GsonUtils.toJson(response.body()?.data).toString())
                    // Users registered by IMEI get no attendance dialog, even though the sign-in
                    // request was still sent.
                    if (!ConfigUtil.getUserInfo().registerByImei) {
                        // This cast requires the popup to have been built with a BaseActivity as
                        // its context; any other context throws here.
                        DailyAttendanceDialog.showDailyDialog(context as BaseActivity, response.body()?.data!!)
                    }
                }
            }
        })
    }

    /**
    * 不是登录页面跳转
    */
    private fun notToLoginActivity():Boolean {
        // Returns false and opens ThirdLoginActivity for IMEI-registered users, and returns true
        // for everyone else, so a caller can go on only when this is true.
        return if (ConfigUtil.getUserInfo().registerByImei) {
            context.startActivity(Intent(context, ThirdLoginActivity::class.java))
            false
        } else {
            true
        }
    }

    /**
     * This layout must contain every id looked up in initOnclick.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_get_more_fragment
    }


}
