/*
 * Shows one centered popup whose shared layout is refilled as one of several VIP upsell, survey,
 * trial-card or notice variants, chosen by the operation code passed in. onCreate routes that code
 * to a show method that rewrites the same views and stores its own code back into operation. One
 * onClick then dispatches each tap on whatever operation holds at that moment, so a variant can
 * turn into another in place. Results reach the caller through callBack. onDismiss cancels the
 * countdown, sends a fallback result when the user took no action, and may start VipToStayService
 * to offer a time-limited card. The limit-card variant fetches its data over Retrofit before it
 * fills the views.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.FeedbackActivity
import com.caltenex.kjshenqi.activity.PayActivity
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.DiscountsEntity
import com.caltenex.kjshenqi.entity.LimitCardEntity
import com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.PetService
import com.caltenex.kjshenqi.service.VipToStayService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MyToast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty
import kotlin.random.Random
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * context must be a BaseActivity because clicks call its login, share, reward-video and limit-card
 * helpers. callBack receives 0 when the default or abandon choice is taken, including a plain
 * close of the TYPE_DANMU and TYPE_CHANGE variants. It receives 2 after a reward video reports
 * success.
 */
class VipToStayDialog(
    private var context: BaseActivity,
    private var operation: Int = TYPE_DOUBLE,
    private val callBack: ((Int) -> Unit)? = null
) :
    CenterPopupView(context), View.OnClickListener {

    /**
     * Each code picks a variant in onCreate and selects the branch of onClick that handles a tap.
     * TYPE_CHANGE_TRY has no case in onCreate or in the button handlers, so it leaves the inflated
     * layout as it is.
     */
    companion object {
        const val TYPE_DOUBLE = 0
        const val TYPE_DOUBLE_TRY = 1
        const val TYPE_DOUBLE_TRY_RESEARCH = 2
        const val TYPE_DOUBLE_SUGGESTION= 3
        const val TYPE_DOUBLE_CHANCE= 4
        const val TYPE_GET_CARD= 5
        const val TYPE_GET_LIMIT_CARD= 6
        const val TYPE_CHANGE= 7
        const val TYPE_CHANGE_RESEARCH= 8
        const val TYPE_CHANGE_AGAIN_TRY= 9
        const val TYPE_CLOSE_PET= 10
        const val TYPE_DANMU= 11
        const val TYPE_CHANGE_TRY= 12
    }
    //是否执行操作
    private var isAction = false;
    //是否是试用一次
    private var isTry = false;
    /**
     * Countdown for the limit-card offer; only showVipLimite creates it, and onDismiss cancels it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Set in onDismiss so that a limit-card response arriving after the popup closed does not fill
     * its views.
     */
    private var isDismissed = false
    /**
     * Remaining milliseconds shown by the countdown. showVipLimite overwrites it from the server's
     * seconds before the timer starts, and each tick lowers it by 1000.
     */
    private var longTimer = 30000000L;
    //折扣
    private var discount = 1f

    /**
     * Views from getImplLayoutId can be looked up here. The variant setup runs first and the
     * listeners are bound once afterwards. This works because every show method reuses the same
     * views and onClick reads operation at tap time, not at bind time.
     */
    override fun onCreate() {
        super.onCreate()
        when (operation) {
            TYPE_DOUBLE -> showOpenVIPDialog()
            TYPE_DOUBLE_TRY -> showDoubleOpenDialog()
            TYPE_DOUBLE_TRY_RESEARCH -> showExperAnswerDialog()
            TYPE_DOUBLE_SUGGESTION -> showSuggestionDialog()
            TYPE_DOUBLE_CHANCE -> showChanceDialog()
            TYPE_GET_CARD -> showDiscountVipCard()
            TYPE_GET_LIMIT_CARD -> getLimitCard()
            TYPE_CHANGE -> showOpeningVIP()
            TYPE_CHANGE_RESEARCH -> showPetSizeInvestigation()
            TYPE_CHANGE_AGAIN_TRY -> showPetSizeTryAgain()
            TYPE_CLOSE_PET -> showClosePet()
            TYPE_DANMU -> showDanmuDialog()
            else -> {}
        }
        // Close always dismisses; only the trial variant also logs a close event.
        findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            dismiss()
            if (operation == TYPE_DOUBLE_TRY) {
                MobclickAgent.onEvent(context, "double-try-shut")
            }
        }
        // All five targets share onClick. A visible button whose when has no case for the current
        // operation does nothing and leaves the popup open.
        findViewById<TextView>(R.id.btnLeft).setOnClickListener(this)
        findViewById<TextView>(R.id.btnRight).setOnClickListener(this)
        findViewById<Button>(R.id.btnUse).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSubTitle).setOnClickListener(this)
        findViewById<Button>(R.id.btnDisscountUse).setOnClickListener(this)
    }

    /**
     * 开通vip对话框（双开宠物用）
     */
    private fun showOpenVIPDialog() {
        // Two-button layout: the large top image, the divider and the left/right row are shown,
        // and the single btnUse is hidden. The underlined subtitle is also clickable and opens
        // payment (see onClick).
        operation = TYPE_DOUBLE
        findViewById<ImageView>(R.id.ivTop).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivTopS).visibility = View.GONE
        findViewById<ImageView>(R.id.ivTop).setImageResource(R.drawable.pop_card_vipzs)
        findViewById<TextView>(R.id.tvTitle).text = "开通会员"
        findViewById<TextView>(R.id.tvSubTitle).text =
            Html.fromHtml("<font color=\"#FA6400\"><u>VIP会员</u></font>才能开启两只宠物喔！")
        findViewById<TextView>(R.id.btnLeft).text = "忍痛放弃"
        findViewById<TextView>(R.id.btnRight).text = "开通会员"
        findViewById<Button>(R.id.btnUse).visibility = View.GONE
        findViewById<View>(R.id.line).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llRLBtn).visibility = View.VISIBLE
    }

    /**
     * 双开宠物对话框
     */
    private fun showDoubleOpenDialog() {
        operation = TYPE_DOUBLE_TRY
        // Single-button layout: the small top image is shown and the left/right row and divider
        // are hidden, so only btnUse and the close icon respond.
        findViewById<ImageView>(R.id.ivTopS).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivTop).visibility = View.GONE
        findViewById<ImageView>(R.id.ivTopS).setImageResource(R.drawable.pop_card_90)
        findViewById<TextView>(R.id.tvTitle).text = "恭喜获得"
        findViewById<TextView>(R.id.tvSubTitle).text = "宠物双开试用机会！"
        findViewById<Button>(R.id.btnUse).text = "立即试用"
        findViewById<Button>(R.id.btnUse).visibility = View.VISIBLE
        findViewById<View>(R.id.line).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llRLBtn).visibility = View.GONE
    }

    /**
     * 双开宠物调查对话框
     */
    private fun showExperAnswerDialog() {
        operation = TYPE_DOUBLE_TRY_RESEARCH
        findViewById<ImageView>(R.id.ivTop).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivTopS).visibility = View.GONE
        findViewById<ImageView>(R.id.ivTop).setImageResource(R.drawable.pop_card_116)
        findViewById<TextView>(R.id.tvTitle).text = "小调查"
        findViewById<TextView>(R.id.tvSubTitle).text =
            "你喜欢开启两个宠物吗？喜欢就加入VIP吧!让你的爱宠永不孤单~"
        findViewById<TextView>(R.id.btnLeft).text = "还需改进"
        findViewById<TextView>(R.id.btnRight).text = "开通会员"
        findViewById<Button>(R.id.btnUse).visibility = View.GONE
        findViewById<View>(R.id.line).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llRLBtn).visibility = View.VISIBLE
    }

    /**
     * 建议对话框
     */
    private fun showSuggestionDialog() {
        operation = TYPE_DOUBLE_SUGGESTION
        findViewById<ImageView>(R.id.ivTop).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivTopS).visibility = View.GONE
        findViewById<ImageView>(R.id.ivTop).setImageResource(R.drawable.pop_card_116)
        findViewById<TextView>(R.id.tvTitle).text = "请给我们提出建议吧"
        findViewById<TextView>(R.id.tvSubTitle).text = "要不要再试试？还是你有更好的建议了？"
        findViewById<TextView>(R.id.btnLeft).text = "提建议"
        findViewById<TextView>(R.id.btnRight).text = "再次体验"
        findViewById<Button>(R.id.btnUse).visibility = View.GONE
        findViewById<View>(R.id.line).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llRLBtn).visibility = View.VISIBLE
    }

    /**
     * 获取会员体验机会对话框
     */
    private fun showChanceDialog() {
        operation = TYPE_DOUBLE_CHANCE
        findViewById<ImageView>(R.id.ivTopS).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivTop).visibility = View.GONE
        findViewById<ImageView>(R.id.ivTopS).setImageResource(R.drawable.pop_card_90)
        findViewById<TextView>(R.id.tvTitle).text = "想要再次体验?"
        findViewById<TextView>(R.id.tvSubTitle).text = "通过以下方式有可能再次获得VIP功能体验卡哟!!"
        findViewById<TextView>(R.id.btnLeft).text = "转盘获取"
        findViewById<TextView>(R.id.btnRight).text = "邀请获取"
        findViewById<Button>(R.id.btnUse).visibility = View.GONE
        findViewById<View>(R.id.line).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llRLBtn).visibility = View.VISIBLE
    }

    /**
     * 开通vip对话框（调整体型用）
     */
    private fun showOpeningVIP() {
        operation = TYPE_CHANGE
        findViewById<ImageView>(R.id.ivTop).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivTopS).visibility = View.GONE
        findViewById<ImageView>(R.id.ivTop).setImageResource(R.drawable.pop_card_vipzs)
        findViewById<TextView>(R.id.tvTitle).text = "开通会员"
        findViewById<TextView>(R.id.tvSubTitle).text =
            Html.fromHtml("<font color=\"#FA6400\"><u>成为VIP会员</u></font>才能调整大小喔！")
        findViewById<TextView>(R.id.btnLeft).text = "默认开启"
        findViewById<TextView>(R.id.btnRight).text = "免费试用"
        findViewById<Button>(R.id.btnUse).visibility = View.GONE
        findViewById<View>(R.id.line).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llRLBtn).visibility = View.VISIBLE
    }

    /**
     * 调整体型调查
     */
    private fun showPetSizeInvestigation() {
        operation = TYPE_CHANGE_RESEARCH
        findViewById<ImageView>(R.id.ivTop).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivTopS).visibility = View.GONE
        findViewById<ImageView>(R.id.ivTop).setImageResource(R.drawable.pop_card_116)
        findViewById<TextView>(R.id.tvTitle).text = "可爱的小主"
        findViewById<TextView>(R.id.tvSubTitle).text = "你喜欢调整大小后的小宠物吗？成为会员之后就可以随意调整喔~"
        findViewById<TextView>(R.id.btnLeft).text = "开通会员"
        findViewById<TextView>(R.id.btnRight).text = "没体验够"
        // Only this variant recolors the two buttons. The colors stay if onClick later switches to
        // showPetSizeTryAgain on the same views.
        findViewById<TextView>(R.id.btnLeft).setTextColor(Color.parseColor("#FF6060"))
        findViewById<TextView>(R.id.btnRight).setTextColor(Color.parseColor("#999999"))
        findViewById<Button>(R.id.btnUse).visibility = View.GONE
        findViewById<View>(R.id.line).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llRLBtn).visibility = View.VISIBLE
    }

    /**
     * 再次尝试试用对话框
     */
    private fun showPetSizeTryAgain() {
        operation = TYPE_CHANGE_AGAIN_TRY
        findViewById<ImageView>(R.id.ivTopS).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivTop).visibility = View.GONE
        findViewById<ImageView>(R.id.ivTopS).setImageResource(R.drawable.pop_card_90)
        findViewById<TextView>(R.id.tvTitle).text = "想要再次体验?"
        findViewById<TextView>(R.id.tvSubTitle).text = "通过以下方式有可能再次获得VIP功能体验卡哟!!"
        findViewById<TextView>(R.id.btnLeft).text = "转盘获取"
        findViewById<TextView>(R.id.btnRight).text = "邀请获取"
        // Only this method makes tvTips visible; the other variants never touch it, so it keeps
        // its inflated visibility there.
        findViewById<TextView>(R.id.tvTips).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnUse).visibility = View.GONE
        findViewById<View>(R.id.line).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llRLBtn).visibility = View.VISIBLE
    }

    /**
     * 开通vip对话框（开通弹幕用）
     */
    private fun showDanmuDialog() {
        // Unlike the other show methods, this one leaves operation as the constructor set it,
        // which is TYPE_DANMU whenever onCreate routes here.
        findViewById<ImageView>(R.id.ivTop).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivTopS).visibility = View.GONE
        findViewById<ImageView>(R.id.ivTop).setImageResource(R.drawable.pop_card_vipzs)
        findViewById<TextView>(R.id.tvTitle).text = "炫彩弹幕"
        findViewById<TextView>(R.id.tvSubTitle).text =
            Html.fromHtml("<font color=\"#FA6400\"><u>成为VIP会员</u></font>可以解锁全部炫彩字体哟!")
        findViewById<TextView>(R.id.btnLeft).text = "默认发送"
        // A new user is offered a free ad-based trial on the right button, and everyone else is
        // offered payment. onClick repeats the same getIsNew() check at tap time.
        if (ConfigUtil.getIsNew()) {
            findViewById<TextView>(R.id.btnRight).text = "免费试用"
        } else{
            findViewById<TextView>(R.id.btnRight).text = "开通会员"
        }
        findViewById<Button>(R.id.btnUse).visibility = View.GONE
        findViewById<View>(R.id.line).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llRLBtn).visibility = View.VISIBLE
    }

    /**
     * 获得折扣卡对话框
     */
    private fun showDiscountVipCard() {
        // Fixed text. In this variant btnUse only shows a toast and does not dismiss.
        operation = TYPE_GET_CARD
        findViewById<ImageView>(R.id.ivTopS).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivTop).visibility = View.GONE
        findViewById<ImageView>(R.id.ivTopS).setImageResource(R.drawable.pop_card_270)
        findViewById<TextView>(R.id.tvTitle).text = "获得7折VIP折扣卡"
        findViewById<TextView>(R.id.tvSubTitle).text = "咪萌君为你带来了一张7折优惠券， 最高可省16.2元，赠送500萌币"
        findViewById<Button>(R.id.btnUse).text = "立即开启"
        findViewById<Button>(R.id.btnUse).visibility = View.VISIBLE
        findViewById<View>(R.id.line).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llRLBtn).visibility = View.GONE
    }

    /**
     * 请先关闭一个宠物
     */
    private fun showClosePet() {
        operation = TYPE_CLOSE_PET
        findViewById<ImageView>(R.id.ivTopS).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivTop).visibility = View.GONE
        findViewById<ImageView>(R.id.ivTopS).setImageResource(R.drawable.pop_card_tos)
        findViewById<TextView>(R.id.tvTitle).text = "提示"
        findViewById<TextView>(R.id.tvSubTitle).text = "请先关闭一个宠物哦～"
        findViewById<Button>(R.id.btnUse).text = "确定"
        findViewById<Button>(R.id.btnUse).visibility = View.VISIBLE
        findViewById<View>(R.id.line).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llRLBtn).visibility = View.GONE
    }

    /**
     * 获取限时折扣卡
     */
    private fun getLimitCard() {
        // The popup shows its default layout until this request returns. A failure, a missing body
        // or an error status each dismiss it. Only status 200 with data fills the discount views.
        val service = RetrofitUtil.getDefaultRetrofit().create(PetService::class.java)
        service.getLimitCard()
            .enqueue(object : Callback<ApiResponse<LimitCardEntity?>?> {
                override fun onFailure(call: Call<ApiResponse<LimitCardEntity?>?>, t: Throwable) {
                    LogUtils.e(t)
                    dismiss()
                }

                override fun onResponse(
                    call: Call<ApiResponse<LimitCardEntity?>?>,
                    response: Response<ApiResponse<LimitCardEntity?>?>
                ) {
                    val body = response.body()
                    if (body == null) {
                        dismiss()
                    } else if (body.status == 200 && body.data != null) {
                        // Skipped once dismissed, because the timer showVipLimite starts is
                        // cancelled only in onDismiss, which has already run.
                        if (!isDismissed) {
                            showVipLimite(body.data!!)
                        }
                    } else {
                        dismiss()
                        // Shows the server message when there is one, else a generic failure text.
                        Toasty.warning(
                            context,
                            if (body.msg != null) body.msg!! else "获取信息失败"
                        ).show()
                    }
                }
            })
    }

    /**
     * 展示限时折扣卡
     */
    private fun showVipLimite(data: LimitCardEntity) {
        // Swaps the body from normalLayout to realDiscountLayout. The buttons wired in onCreate
        // stay bound, and btnDisscountUse is the action in this variant.
        operation = TYPE_GET_LIMIT_CARD
        findViewById<ImageView>(R.id.ivTopS).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivTop).visibility = View.GONE
        findViewById<ImageView>(R.id.ivTopS).setImageResource(R.drawable.pop_card_90)
        findViewById<LinearLayout>(R.id.normalLayout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.realDiscountLayout).visibility = View.VISIBLE
        // Turns the card's tenths value into a price fraction for btnDisscountUse: a disCount of 7
        // gives 0.7. discount stays 1f if this method never runs.
        discount = data.disCount.toFloat() / 10
        val str = "恭喜你,获得" + data.disCount + "折开通VIP的机会"
        // The server supplies seconds; for example 3600 becomes 3,600,000 ms.
        longTimer = data.second.toLong() * 1000
        val spannableString = SpannableString(str)
        // The range starts right after the six-character prefix and covers seven characters. With
        // disCount 7 it colors and enlarges "7折开通VIP".
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FA6400")),
            6,
            13,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(AbsoluteSizeSpan(60), 6, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // append adds to whatever text the layout already holds rather than replacing it.
        findViewById<TextView>(R.id.tvDiscountContent).append(spannableString)
        // CountDownTimer calls onTick as soon as it starts. With 3,600,000 ms the first display is
        // therefore already 00-59-59, and ticks follow about once a second until the total
        // elapses.
        timer = object : CountDownTimer(longTimer, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The display is driven by this field, lowered by 1000 on each tick, not by
                // millisUntilFinished.
                longTimer -= 1000
                val result = getTotalTime(longTimer)
                // getTotalTime returns "HH-MM-SS", so indexes 0, 1 and 2 are hours, minutes and
                // seconds.
                findViewById<TextView>(R.id.tvDisscountHours).text = result.split("-")[0]
                findViewById<TextView>(R.id.tvDisscountMinutes).text = result.split("-")[1]
                findViewById<TextView>(R.id.tvDisscountSecond).text = result.split("-")[2]
            }

            // Nothing happens at zero; the popup stays open showing the last tick's values.
            override fun onFinish() {

            }
        }
        (timer as CountDownTimer).start()
    }

    /**
     * Splits milliseconds into whole days, hours, minutes and seconds, using integer division and
     * subtracting the larger units. For example, 3,723,000 ms gives 0 days, 1 hour, 2 minutes and
     * 3 seconds, returned as "01-02-03". Days are left out of the result, so 90,000,000 ms (25
     * hours) yields "01-00-00". Values under 10 get a leading zero.
     */
    private fun getTotalTime(totalTime: Long): String {
        val day = totalTime / (1000 * 60 * 60 * 24)
        val hours = totalTime / (1000 * 60 * 60) - day * 24
        val minutes = totalTime / (1000 * 60) - day * 24 * 60 - hours * 60
        val second =
            totalTime / 1000 - day * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60
        return "${if (hours < 10) "0$hours" else hours}-${if (minutes < 10) "0$minutes" else minutes}-${if (second < 10) "0$second" else second}"
    }

    /**
     * Dispatches first on which view was tapped, then on the current operation. Several branches
     * call another show method instead of dismissing, which swaps the variant and so changes what
     * the next tap does.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnLeft -> {
                when (operation) {
                    // Default choice: sets isAction so onDismiss won't send 0 a second time,
                    // reports 0, logs a per-variant event, and starts the limit-card service for a
                    // new user. dismiss comes last, so onDismiss still runs judgeGetLimitCard for
                    // these three codes.
                    TYPE_DOUBLE, TYPE_DANMU, TYPE_CHANGE -> {
                        isAction = true
                        callBack?.invoke(0)
                        if (operation == TYPE_CHANGE) {
                            MobclickAgent.onEvent(context, "pet-regulate-original")
                        } else if (operation == TYPE_DOUBLE) {
                            MobclickAgent.onEvent(context, "double-abandon")
                        } else {
                            MobclickAgent.onEvent(context, "screen-original")
                        }
                        if (ConfigUtil.getIsNew()) {
                            showLimitCard()
                            ConfigUtil.saveIsNew()
                        }
                        dismiss()
                    }
                    TYPE_DOUBLE_TRY_RESEARCH -> {
                        MobclickAgent.onEvent(context, "double-investigate-improve")
                        // Stays open and becomes the suggestion variant.
                        showSuggestionDialog()
                    }
                    TYPE_DOUBLE_SUGGESTION -> {
                        // Users registered by IMEI get the login dialog and the popup stays open;
                        // others are sent to feedback and the popup closes.
                        if (ConfigUtil.userInfo.registerByImei) {
                            context.showLoginDialog("反馈");
                        } else {
                            MobclickAgent.onEvent(context, "double-propose")
                            val feedbackActivity = Intent(context, FeedbackActivity::class.java)
                            context.startActivity(feedbackActivity)
                            dismiss()
                        }
                    }
                    TYPE_DOUBLE_CHANCE -> {
                        // 转盘获取
                        if (ConfigUtil.userInfo.registerByImei) {
                            context.showLoginDialog("转盘");
                        } else {
                            MobclickAgent.onEvent(context, "double-again-turntable")
                            val turntableLotteryActivity =
                                Intent(context, TurntableLotteryActivity::class.java)
                            context.startActivity(turntableLotteryActivity)
                            dismiss()
                        }
                    }

                    TYPE_CHANGE_AGAIN_TRY -> {
                        if (ConfigUtil.userInfo.registerByImei) {
                            context.showLoginDialog("转盘");
                        } else {
                            MobclickAgent.onEvent(context, "regulate-again-turntable")
                            val turntableLotteryActivity =
                                Intent(context, TurntableLotteryActivity::class.java)
                            context.startActivity(turntableLotteryActivity)
                            dismiss()
                        }
                    }
                    // operation is set to TYPE_CHANGE before showLimitCard so the service receives
                    // that code as its type extra. Because isAction stays false, onDismiss then
                    // treats this close as an unacted TYPE_CHANGE: it sends callBack 0 and runs
                    // judgeGetLimitCard.
                    TYPE_CHANGE_RESEARCH -> {
                        operation = TYPE_CHANGE
                        showLimitCard()
                        MobclickAgent.onEvent(context, "regulate-investigate-like")
                        PayActivity.startPayVip(context, "调整大小")
                        dismiss()
                    }
                }
            }
            R.id.btnRight -> {
                when (operation) {
                    // isAction is set before the ad, so closing after either ad outcome skips the
                    // fallback in onDismiss. isTry makes judgeGetLimitCard return early for this
                    // popup.
                    TYPE_DANMU -> {
                        isAction = true
                        if (ConfigUtil.getIsNew()) {
                            MobclickAgent.onEvent(context, "screen-try")
                            isTry = true
                            context.loadRewardVideoAd { result ->
                                if (result) {
                                    callBack?.invoke(2)
                                    ConfigUtil.saveIsNew()
                                    showLimitCard()
                                    dismiss()
                                } else {
                                    Toasty.warning(context, "观看失败").show()
                                    dismiss()
                                }
                            }
                        } else {
                            MobclickAgent.onEvent(context, "screen-vip")
                            PayActivity.startPayVip(context, "炫彩弹幕")
                            dismiss()
                        }
                    }
                    TYPE_DOUBLE_SUGGESTION -> {
                        MobclickAgent.onEvent(context, "double-get-opportunity")
                        showChanceDialog()
                    }
                    // Opens payment and sets isAction, but leaves the popup open.
                    TYPE_DOUBLE -> {
                        isAction = true
                        MobclickAgent.onEvent(context, "double-vip")
                        PayActivity.startPayVip(context, "双开宠物")
                    }
                    // A failed ad only shows a toast and keeps the popup open for another try. On
                    // success, isTry stops judgeGetLimitCard and callBack receives 2 after
                    // dismiss() is requested.
                    TYPE_CHANGE -> {
                        isAction = true
                        MobclickAgent.onEvent(context, "pet-regulate-try")
                        context.loadRewardVideoAd { result ->
                            if (result) {
                                ConfigUtil.saveIsNew()
                                isTry = true
                                showLimitCard()
                                dismiss()
                                callBack?.invoke(2)
                            } else {
                                Toasty.warning(context, "观看失败").show()
                            }
                        }
                    }
                    TYPE_DOUBLE_CHANCE -> {
                        //邀请获取
                        if (ConfigUtil.userInfo.registerByImei) {
                            context.showLoginDialog("转盘");
                        } else {
                            if (operation == TYPE_CHANGE_AGAIN_TRY) {
                                MobclickAgent.onEvent(context, "regulate-again-invite")
                            } else {
                                MobclickAgent.onEvent(context, "double-again-invite")
                            }
                            // The trial-card request runs only when the share dialog reports true.
                            // The popup is dismissed right away, so getVipTryCard's toasts appear
                            // after it closes.
                            context.showShareDialog {
                                if (it) {
                                    getVipTryCard()
                                    dismiss()
                                }
                            }
                        }
                    }

                    TYPE_CHANGE_AGAIN_TRY -> {
                        if (ConfigUtil.userInfo.registerByImei) {
                            context.showLoginDialog("转盘");
                        } else {
                            MobclickAgent.onEvent(context, "regulate-again-invite")
                            context.showShareDialog {
                                if (it) {
                                    getVipTryCard()
                                    dismiss()
                                }
                            }
                        }
                    }

                    // Same flow as the TYPE_CHANGE_RESEARCH left button: operation becomes
                    // TYPE_CHANGE, so the service gets that type and onDismiss handles the close
                    // as an unacted TYPE_CHANGE.
                    TYPE_DOUBLE_TRY_RESEARCH -> {
                        operation = TYPE_CHANGE
                        showLimitCard()
                        MobclickAgent.onEvent(context, "double-investigate-support")
                        PayActivity.startPayVip(context, "调整大小")
                        dismiss()
                    }
                    TYPE_CHANGE_RESEARCH -> {
                        MobclickAgent.onEvent(context, "regulate-investigate-notenough")
                        // Stays open and becomes the try-again variant.
                        showPetSizeTryAgain()
                    }
                }
            }
            R.id.btnUse -> {
                when (operation) {
                    // Both ad outcomes dismiss; only success reports 2 to callBack.
                    TYPE_DOUBLE_TRY -> {
                        MobclickAgent.onEvent(context, "double-try-open")
                        context.loadRewardVideoAd { result ->
                            if (result) {
                                callBack?.invoke(2)
                                dismiss()
                            } else {
                                Toasty.warning(context, "观看失败").show()
                                dismiss()
                            }
                        }
                    }
                    TYPE_CLOSE_PET -> {
                        dismiss()
                    }
                    // Only shows a toast; the popup stays open.
                    TYPE_GET_CARD -> {
                        MyToast.showToast("使用折扣卡")
                    }
                }
            }
            // Opens a purchase popup carrying discount, which is 1f unless showVipLimite set it.
            // This popup closes only when that one reports true.
            R.id.btnDisscountUse -> {
                val card = DiscountsEntity()
                card.disCount = discount
                XPopup.Builder(context)
                    .asCustom(
                        PetBuyDialog(
                            context,
                            title = "折扣卡",
                            discountsEntity = card,
                            clickCallback = {
                                if (it) {
                                    dismiss()
                                }
                            }
                        )
                    )
                    .show()
            }
            // Every subtitle tap dismisses. Only TYPE_DOUBLE and TYPE_CHANGE also open payment,
            // and only TYPE_CHANGE sets isAction, so onDismiss skips its fallback.
            R.id.tvSubTitle -> {
                when (operation) {
                    TYPE_DOUBLE -> {
                        PayActivity.startPayVip(context, "双开宠物")
                    }
                    TYPE_CHANGE -> {
                        isAction = true
                        PayActivity.startPayVip(context, "调整大小")
                    }
                }
                dismiss()
            }
        }
    }

    /**
     * 通过服务展示获取限时卡的弹框
     */
    private fun showLimitCard() {
        // Starts VipToStayService with the current operation as the "type" extra, so callers set
        // operation first when the service should see a different code. The service class is read
        // from the javaClass of a new instance.
        LogUtils.e("GetLimitCard")
        var intent = Intent(context, VipToStayService().javaClass)
        intent.putExtra("type", operation)
        context.startService(intent)
    }

    /**
     * 判断获取限时卡
     */
    private fun judgeGetLimitCard() {
        // A trial taken through a reward video suppresses the extra offer for this popup.
        if (isTry) {
            return
        }
        //如果是第一次打开
        if (ConfigUtil.getIsNew()) {
            // For a new user, the activity's limit-card lookup decides: a false result starts the
            // service and calls saveIsNew(). The time value is not used here.
            context.getLimitCardInfo { result, time ->
                if (!result) {
                    showLimitCard()
                    ConfigUtil.saveIsNew()
                }
            }
        } else {
            // nextInt(9) yields 0 to 8, so the offer appears on about one close in nine.
            if (Random.nextInt(9) == 1) showLimitCard()
        }
    }

    /**
     * 获取会员体验卡
     */
    private fun getVipTryCard() {
        // The outcome is only shown as a toast; nothing here changes the popup, which the share
        // callback has already dismissed.
        val service = RetrofitUtil.getDefaultRetrofit().create(PetService::class.java)
        service.getVipFunTikcet()
            .enqueue(object : Callback<ApiResponse<Any?>?> {
                override fun onFailure(call: Call<ApiResponse<Any?>?>, t: Throwable) {
                    LogUtils.e(t)
                    Toasty.warning(context, "获取体验卡失败").show()
                }

                override fun onResponse(
                    call: Call<ApiResponse<Any?>?>,
                    response: Response<ApiResponse<Any?>?>
                ) {
                    // A missing body gives the same generic toast as a network failure. A non-200
                    // status shows the server message when there is one.
                    val body = response.body()
                    if (body == null) {
                        Toasty.warning(context, "获取体验卡失败").show()
                    } else if (body.status == 200) {
                        Toasty.normal(context, "获取体验卡成功").show()
                    } else {
                        Toasty.warning(context, if (body.msg != null) body.msg!! else "获取体验卡失败")
                            .show()
                    }
                }
            })
    }

    /**
     * Runs on every close path of this popup, so the cleanup and fallback below apply however it
     * was closed.
     */
    override fun onDismiss() {
        super.onDismiss()
        // The flag is set first so a pending limit-card response no longer fills views. The timer
        // is then cancelled so ticks stop writing to them.
        isDismissed = true
        if (timer != null) {
            timer!!.cancel()
        }
        // A TYPE_DANMU or TYPE_CHANGE popup closed with no action counts as the default choice.
        // callBack gets 0 and a new user gets the limit-card service, matching the left-button
        // path.
        if ((operation == TYPE_DANMU || operation == TYPE_CHANGE) && !isAction) {
            callBack?.invoke(0)
            if (ConfigUtil.getIsNew()) {
                showLimitCard()
                ConfigUtil.saveIsNew()
            }
        }
        // These three codes, including the research flows that switched operation to TYPE_CHANGE,
        // get a further chance at the limit-card offer.
        if (operation == TYPE_CHANGE || operation == TYPE_DANMU || operation == TYPE_DOUBLE) {
            judgeGetLimitCard()
        }
    }

    /**
     * All variants share this one layout. That is why the show methods toggle the top images,
     * divider, button row and btnUse instead of inflating another layout.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_vip_tostay
}
