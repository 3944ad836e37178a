/*
 * A centered popup offering two ways to unlock a bubble style: pay coins now, or go to the VIP
 * purchase screen. The type string chooses which analytics event is sent and which label the VIP
 * screen gets; an unrecognized type sends no event, and through btnVip it also opens nothing. The
 * coin path calls the unlock service with entity.id and type. When the response carries data, it
 * writes the returned coin balance into the cached user info, saves it and reports true through
 * callback.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.PayActivity
import com.caltenex.kjshenqi.entity.BubbleAboutEntity
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.BubbleService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @Description: 解锁气泡样式对话框
 */
class BubbleUnlockDialog(
    context: Context,
    private var entity: BubbleAboutEntity,
    private val type: String,
    private val callback: ((Boolean) -> Unit)? = null
) :
    CenterPopupView(context), View.OnClickListener{
    /**
     * Reuses the wallpaper-use layout; onCreate overwrites its title, body text and price button
     * for the bubble case.
     */
    override fun getImplLayoutId() =R.layout.dialog_wallpaper_use

    override fun onCreate() {
        super.onCreate()
        this.findViewById<TextView>(R.id.btnPay).setOnClickListener(this)
        this.findViewById<Button>(R.id.btnVip).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tvContent).text =
            Html.fromHtml("开通<font color=\"#FA6400\">VIP会员</font>即可使用所有样式哦")
        this.findViewById<TextView>(R.id.btnPay).text =
            "${entity.coin}萌币"
        this.findViewById<TextView>(R.id.petName).text = "解锁新样式"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //购买气泡框
            R.id.btnPay -> {
                // Each known type records its own coin-purchase analytics event before the
                // request; any other type goes straight to the purchase with no event.
                when (type) {
                    "bubbleStatus" -> {
                        //使用萌币购买
                        MobclickAgent.onEvent(context, "coin_state")
                    }

                    "bubble" -> {
                        //使用萌币购买
                        MobclickAgent.onEvent(context, "coin_bubble")
                    }
                    "bubbleFont" -> {
                        //使用萌币购买
                        MobclickAgent.onEvent(context, "coin_font")
                    }
                    "bubbleTime" -> {
                        //使用萌币购买
                        MobclickAgent.onEvent(context, "coin_time")
                    }
                    "bubbleFontColor" -> {
                        //使用萌币购买
                        MobclickAgent.onEvent(context, "coin_color")
                    }
                    "bubbleBgColor" -> {
                        //使用萌币购买
                        MobclickAgent.onEvent(context, "coin_backcolor")
                    }
                    else ->{}
                }
                // The popup closes without waiting for the network result, which shows up later as
                // a toast, the coin dialog or callback.
                buyStyle()
                dismiss()
            }

            //充值
            R.id.btnVip -> {
                // Closes first, then starts the VIP screen with a label naming what is being
                // unlocked for this type.
                dismiss()
                //充值vip
                when (type) {
                    "bubbleStatus" -> {
                        MobclickAgent.onEvent(context, "vip_state")
                        PayActivity.startPayVip(context, "解锁状态样式")
                    }

                    "bubble" -> {
                        MobclickAgent.onEvent(context, "vip_bubble")
                        PayActivity.startPayVip(context, "解锁气泡")
                    }

                    "bubbleFont" -> {
                        MobclickAgent.onEvent(context, "vip_font")

                        PayActivity.startPayVip(context, "解锁气泡字体")
                    }

                    "bubbleTime" -> {
                        MobclickAgent.onEvent(context, "vip_time")

                        PayActivity.startPayVip(context, "解锁时间样式")
                    }

                    "bubbleFontColor" -> {
                        MobclickAgent.onEvent(context, "vip_color")

                        PayActivity.startPayVip(context, "解锁气泡颜色")
                    }

                    "bubbleBgColor" -> {
                        MobclickAgent.onEvent(context, "vip_backcolor")

                        PayActivity.startPayVip(context, "解锁气泡背景色")
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * 解锁气泡框样式
     */
    private fun buyStyle() {
        // A service proxy is created on every purchase attempt.
        val service = RetrofitUtil.getDefaultRetrofit().create(BubbleService::class.java)
        val call = service.unlockStyle(entity.id,type)
        // If unlockStyle returns null, nothing is sent and no callback fires.
        call?.enqueue(object : Callback<ApiResponse<UserEntity>> {
            override fun onResponse(
                call: Call<ApiResponse<UserEntity>>,
                response: Response<ApiResponse<UserEntity>>
            ) {
                // Success is judged only by a non-null data payload, not by HTTP code or status;
                // for example, a body with data = null falls to the else branch.
                val res = response.body()?.data
                if (res != null) {
                    callback?.invoke(true)
                    // Only the coin field of the cached user is replaced with the server's value,
                    // then the whole object is saved back.
                    ConfigUtil.getUserInfo().apply {
                        coin = res.coin
                    }.also {
                        ConfigUtil.saveUserInfo(it)
                        this@BubbleUnlockDialog.dismiss()
                    }
                    Toasty.normal(context, "解锁成功").show()
                } else {
                    // A body status of 500209 opens LackCoinDialog instead of a toast; any other
                    // failure, including a missing body, shows the server msg or a default
                    // message.
                    if (response.body()?.status == 500209) {
                        //余额不足,弹出充值对话框
                        XPopup.Builder(context).asCustom(LackCoinDialog(context)).show()
                        callback?.invoke(false)
                    } else {
                        Toasty.warning(context, response.body()?.msg ?: "购买失败,请稍后再试").show()
                        callback?.invoke(false)
                    }
                }
            }

            // Transport-level failures only toast and log here.
            override fun onFailure(call: Call<ApiResponse<UserEntity>>, t: Throwable) {
                Toasty.warning(context, "购买失败,请稍后再试").show()
                LogUtils.e(t)
            }
        })
    }

}
