/*
 * Shows a purchase screen for VIP membership or for unlocking one pet, and hands the actual
 * purchase to a PetBuyDialog popup. onCreate reads the intent extras filled by startPay, requests
 * a redeem code in the background, and then builds the views from the extras and the cached user
 * info in ConfigUtil. onResume reads PayUtils.showPayResult: it either does nothing, closes the
 * screen, or refreshes the discount and resets the last prepay status. A loginSuccess event
 * rebuilds the user header, and the companion functions are the entry points that other screens
 * call to open this or the VIP centre screen.
 */
package com.caltenex.kjshenqi.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.dialog.PetBuyDialog
import com.caltenex.kjshenqi.entity.PayInfoEntity
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.listener.setOnTouchScale
import com.caltenex.kjshenqi.mvvm.ui.activity.OpenVipCentreActivity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.PetModuleService
import com.caltenex.kjshenqi.request.services.SocialService
import com.caltenex.kjshenqi.request.utils.PayType
import com.caltenex.kjshenqi.request.utils.PayUtils
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.utils.MyToast
import com.caltenex.kjshenqi.view.CircleImageView
import com.caltenex.kjshenqi.view.detail.utils.dp
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent

import es.dmoral.toasty.Toasty

import java.util.Date

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PayActivity : BaseActivity(), View.OnClickListener {

    private var vipMoney: Long = 10L;
    /**
     * Set from the "payVip" extra; when true, initViews shows the single-button layout even if
     * payInfo is not of type PayVip.
     */
    private var payVip = false;
    private var from: String? = null;
    /**
     * Holds the string form of the code returned by getCode; it stays null when the server returns
     * no data.
     */
    private var redCode:String? = null;   //兑换码
    private var petEntity: PetEntity? = null
    private var typeTag: String? = null
    /**
     * Assigned in onCreate before initViews reads it; any earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payInfo: PayInfoEntity;

    override fun checkPayResult(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay)
        // Makes the status bar transparent with light icons, so the toolbar background behind it
        // is controlled only by initTitle's alpha.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
        initTitle()
        // Runs before the extras are read; it uses only the floating icon and ConfigUtil user
        // info, so it does not depend on payInfo.
        initFreeVip()
        vipMoney = ConfigUtil.getConfigData().vipMoney.toLong()
        // Both a missing extra and one of another type give null through as?, and a
        // deserialization exception is caught, so every failure path ends in the same PayVip
        // fallback entity.
        payInfo = try {
            intent.getSerializableExtra("PayInfoIntentKey")
                    as? PayInfoEntity
                    ?: PayInfoEntity(2, "", null, PayType.PayVip)
        } catch (e: Exception) {
            PayInfoEntity(2, "", null, PayType.PayVip)
        }
        // Clamps non-positive amounts, so an extra with money 0 or -5 is shown as "2元".
        if (payInfo.money <= 0) {
            payInfo.money = 2
        }
        LogUtils.e(payInfo)
        payVip = intent.getBooleanExtra("payVip", false)
        from = intent.getStringExtra("from")
        petEntity = intent.getSerializableExtra("pet") as PetEntity?
        typeTag = intent.getStringExtra("typeTag")
        // The request is asynchronous, so the redeem-code panels may switch after initViews has
        // already finished.
        initRedCode()
        initViews()
    }

    /**
     * Index into the URL list in initVideoView; that list has one entry, so only 0 is valid.
     */
    private var videoIndex = 0
    private fun initViews() {
        MobclickAgent.onEvent(getContext(), "pay_buy")
        val petEntity = this.petEntity;
        val unlockView = findViewById<TextView>(R.id.unlockMoney)
        // A pet priced in coins shows its coin count, for example coin 30 gives "30萌币". A
        // COINANIMAL pet with coin 0 falls through to the money price, for example "2元".
        if (petEntity != null && petEntity.tag == "COINANIMAL" && petEntity.coin > 0){
            unlockView.text = petEntity.coin.toString() + "萌币"
        }else{
            unlockView.text = payInfo.money.toString() + "元"
        }
        findViewById<TextView>(R.id.tvVip)?.setOnTouchScale()
        findViewById<Button>(R.id.btnVip)?.setOnTouchScale()
        //解锁当前宠物
        findViewById<RelativeLayout>(R.id.payOne)?.setOnTouchScale()
        findViewById<TextView>(R.id.tvVipSingle)?.setOnTouchScale()
        findViewById<TextView>(R.id.tvVip)?.setOnClickListener(this)
        findViewById<Button>(R.id.btnVip)?.setOnClickListener(this)
        //解锁当前宠物事件
        findViewById<RelativeLayout>(R.id.payOne)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tvVipSingle)?.setOnClickListener(this)


        initUserView()
        // The VIP path hides the wide open-VIP row and shows the single button; the pet path does
        // the reverse. Both paths start the video.
        if (isFromARouter() || payVip || payInfo.type == PayType.PayVip) {
            findViewById<LinearLayout>(R.id.openVipMatchWidthBtn)?.visibility = View.GONE
            findViewById<TextView>(R.id.tvVipSingle)?.visibility = View.VISIBLE
            initVideoView()
        } else {
            findViewById<LinearLayout>(R.id.openVipMatchWidthBtn)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvVipSingle)?.visibility = View.GONE
            initVideoView()
        }
    }

    private var isFirstTimePlayVideo = true
    private fun initVideoView() {
        var videoUrls = listOf<String>(
            "android.resource://${packageName}/${R.raw.shengmengyuedu}",  //宠物阅读
        );
        findViewById<VideoView>(R.id.videoView)?.setVideoURI(Uri.parse(videoUrls[videoIndex]))
        findViewById<VideoView>(R.id.videoView)?.setOnPreparedListener { mp ->
            mp.start()
            // Only the first prepare resets the scroll view to its top. Later prepares, such as
            // after a resume or a loop, keep the user's scroll position.
            if (isFirstTimePlayVideo) {
                isFirstTimePlayVideo = false
                findViewById<NestedScrollView>(R.id.nestedScrollView).scrollY = 0
            }
        }
        // Restarting on completion makes the clip loop for as long as the screen is shown.
        findViewById<VideoView>(R.id.videoView).setOnCompletionListener { mp -> mp.start() }
    }


    /**
     * Also called from onEvent after a login. Every call overwrites each label and the icon, so
     * calling it again leaves no stale VIP or non-VIP text.
     */
    private fun initUserView() {
        val userBean = ConfigUtil.userInfo
        GlideImageLoader2.loadImage(this, userBean.getUserIconUrl(), findViewById<CircleImageView>(R.id.headImage));
        findViewById<TextView>(R.id.tvNickname)?.text = userBean.getUserName()
        if (userBean.isVip()) {
            findViewById<ImageView>(R.id.ivVipSign).setImageResource(R.drawable.vip_icon_vip_sel)
            findViewById<Button>(R.id.btnVip)?.text = "续费会员"
            findViewById<TextView>(R.id.tvVip)?.text = "立即续费"
            findViewById<TextView>(R.id.tvVipSingle)?.text = "立即续费"
            // A null vipDate becomes epoch 0; the formatted date is shown only when the user is
            // not a permanent VIP.
            val vipDate = userBean.vipDate ?: 0L
            val date = Date(vipDate)
            if (ConfigUtil.userInfo.isPermanentVip()) {
                findViewById<TextView>(R.id.tvInfo).text = "咪萌会员至：永久"
            } else {
                findViewById<TextView>(R.id.tvInfo).text =
                    "咪萌会员至：${TimeUtils.date2String(date, "yyyy.MM.dd")}"
            }
            findViewById<TextView>(R.id.tvInfo2).text = "咪萌ID:${userBean.id}"
        } else {
            findViewById<ImageView>(R.id.ivVipSign).setImageResource(R.drawable.vip_icon_vip_dis)
            findViewById<Button>(R.id.btnVip)?.text = "开通会员"
            findViewById<TextView>(R.id.tvVip)?.text = "立即开通"
            findViewById<TextView>(R.id.tvVipSingle)?.text = "立即开通"
            findViewById<TextView>(R.id.tvInfo).text = "咪萌会员暂未开通"
            findViewById<TextView>(R.id.tvInfo2).text = "开 通 咪 萌 会 员 享 多 重 特 权"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player when the activity is destroyed; onPause and onResume only pause and
        // resume it.
        findViewById<VideoView>(R.id.videoView)?.stopPlayback();
    }

    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.videoView)?.pause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<VideoView>(R.id.videoView)?.resume()
        // The value comes from PayUtils. 0 leaves the screen as it is, 1 closes it, and any other
        // value refreshes the discount.
        val showPayResult = PayUtils.showPayResult()
        LogUtils.e("result = $showPayResult")
        when (showPayResult) {
            0 -> {
            }
            1 -> {
                finish()
            }
            else -> {
                RetrofitUtil.getDefaultRetrofit().create(PetModuleService::class.java).getDiscount()
                    .enqueue(object : Callback<ApiResponse<Any?>?> {
                        override fun onResponse(
                            call: Call<ApiResponse<Any?>?>,
                            response: Response<ApiResponse<Any?>?>
                        ) {
                            val body = response.body()
                            if(body?.status == 200){
                                if(body.data != null){
                                    // Data that is not an Int becomes null, and that null is still
                                    // passed to setDiscount.
                                    var discount: Int? = (body.data as? Int)
                                    ConfigUtil.setDiscount(discount)
                                }
                            }
                        }

                        // A network failure is ignored, so the previously stored discount stays in
                        // place.
                        override fun onFailure(call: Call<ApiResponse<Any?>?>, t: Throwable) {

                        }
                    })
                // Runs right after the request is enqueued, not when the response arrives.
                PayUtils.setLastPrepayStatus(0)
            }
        }
    }

    /**
     * Buttons are told apart by comparing the view instance with each looked-up view, so every id
     * must exist in the layout for its branch to match. Users registered by IMEI are sent to login
     * before any purchase dialog opens.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            else -> {
                if (v == findViewById<TextView?>(R.id.tvVip)
                    || v == findViewById<Button?>(R.id.btnVip)
                    || v == findViewById<TextView?>(R.id.tvVipSingle)
                ) {
                    if (ConfigUtil.userInfo.registerByImei) {
                        showLoginDialog("开启vip")
                    } else {
                        // A permanent VIP gets a warning and returns before the analytics event or
                        // the dialog.
                        if (ConfigUtil.userInfo.isPermanentVip()) {
                            Toasty.warning(this, "已是永久VIP").show()
                            return
                        }
                        MobclickAgent.onEvent(getContext(), "pay_buy_vip")
                        XPopup.Builder(this@PayActivity)
                            .asCustom(
                                PetBuyDialog(
                                    this@PayActivity,
                                    petEntity,
                                    from ?: "购买VIP",
                                    typeTag
                                ) { }
                            ).show()
                    }
                } else if (v == findViewById<View?>(R.id.payOne)) {
                    if (ConfigUtil.userInfo.registerByImei) {
                        showLoginDialog("购买单项")
                    } else {
                        MobclickAgent.onEvent(getContext(), "pay_buy_pet")
                        // This dialog gets no typeTag, and its label is built from the pet name;
                        // with a null pet the label contains "null".
                        XPopup.Builder(this@PayActivity)
                            .asCustom(
                                PetBuyDialog(
                                    this@PayActivity,
                                    petEntity,
                                    "购买" + petEntity?.name + "宠物"
                                ) { }
                            ).show()
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread; only the loginSuccess message refreshes the header, and other
     * messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent?) {
        if (messageEvent == null) {
            return
        }
        if (messageEvent.message == MessageEvent.loginSuccess.message) {
            initUserView()
        }
    }

    /**
     * Makes the floating free-VIP icon draggable up and down and treats short touches as taps that
     * open the VIP centre.
     */
    private fun initFreeVip() {
        MobclickAgent.onEvent(this, "paypage_show_layer")
        val freeVipIcon = findViewById<ImageView>(R.id.btnFreeVip)
        freeVipIcon.setOnTouchListener(object : View.OnTouchListener {
            var timeStart: Long = 0
            var timeEnd: Long = 0
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> timeStart = System.currentTimeMillis()
                    // The icon moves only vertically and follows the finger only while rawY stays
                    // between 0 and 100dp above the bottom of the screen.
                    MotionEvent.ACTION_MOVE -> if (event.rawY < ScreenUtils.getAppScreenHeight() - ConvertUtils.dp2px(
                            100f
                        ) && event.rawY > 0
                    ) {
                        view.y = event.rawY - 20
                    }

                    MotionEvent.ACTION_UP -> {
                        timeEnd = System.currentTimeMillis()
                        // A touch is a tap only if down-to-up takes less than 300 ms. For example,
                        // down at 1000 and up at 1250 gives 250, which is a tap, while a 600 ms
                        // drag only moves the icon.
                        if (timeEnd - timeStart < 300) {
                            if (!ClickUtils.isDoubleClick()) {
                                //开通自己的免费vip
                                if (ConfigUtil.userInfo.registerByImei) {
                                    (getContext() as BaseActivity).showLoginDialog("免费vip")
                                } else {
                                    MobclickAgent.onEvent(
                                        this@PayActivity,
                                        "paypage_click_layer"
                                    )
                                    PayActivity.startPayVip(this@PayActivity, "浮窗")
                                }
                            }
                        }
                    }
                }
                // Consumes every event, so no click listener on the icon would fire; taps are
                // handled only here.
                return true
            }
        })
    }

    /**
     * A status of 200 with data shows the code panel, and 200 with null data shows the no-code
     * panel. Any other status shows a failure toast, and a network error shows a toast through the
     * application context.
     */
    private fun initRedCode() {
        RetrofitUtil.getDefaultRetrofit().create(SocialService::class.java).getCode()
            .enqueue(object : Callback<ApiResponse<Any>> {
                override fun onResponse(
                    call: Call<ApiResponse<Any>>,
                    response: Response<ApiResponse<Any>>
                ) {
                    val data = response.body()?.data
                    if (response.body()?.status == 200) {
                        if (data != null) {
                            val codeData = response.body()?.data
                            if (codeData != null) {
                                // 显示兑换码页面
                                findViewById<RelativeLayout>(R.id.rl_check_couse).visibility = View.VISIBLE
                                findViewById<RelativeLayout>(R.id.rl_nocheck_couse).visibility = View.GONE
                                redCode = codeData.toString()
                                findViewById<TextView>(R.id.tv_redeem_code).text = redCode
                            }
                        } else {
                            findViewById<RelativeLayout>(R.id.rl_check_couse).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rl_nocheck_couse).visibility = View.VISIBLE
                        }
                    } else {
                        MyToast.showToast("获取数据失败")
                    }
                }

                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    LogUtils.e(t)
                    Toasty.warning(MyApplication.context, "获取失败").show()
                }
            })
    }

    companion object {


        /**
         * Never opens PayActivity: IMEI-registered users go to ThirdLoginActivity, and everyone
         * else goes to OpenVipCentreActivity with the source label.
         */
        fun startPayVip(context: Context?, from: String) {
            if (context == null) {
                return
            }
            if (ConfigUtil.userInfo.registerByImei) {
                context.startActivity(Intent(context, ThirdLoginActivity::class.java))
            } else {
                MobclickAgent.onEvent(context, "paypage_from", from)
                val intent = Intent(context, OpenVipCentreActivity::class.java).putExtra("from", from)
                context.startActivity(intent)
            }
        }

        /**
         * The extra keys must match the ones onCreate reads. A null context does nothing, and pet
         * defaults to null, which leads to the money-price label.
         */
        fun startPay(
            context: Context?,
            payInfo: PayInfoEntity,
            from: String,
            pet: PetEntity? = null,
            typeTag: String?,
        ) {
            if (context == null) {
                return
            }
            MobclickAgent.onEvent(context, "paypage_effect_from", from)
            val intent = Intent(context, PayActivity::class.java)
            intent.putExtra("PayInfoIntentKey", payInfo)
                .putExtra("from", from)
                .putExtra("pet", pet)
                .putExtra("typeTag", typeTag)
            context.startActivity(intent)
        }
    }


    private fun initTitle() {
        // The toolbar fades in as the app bar collapses, with alpha equal to
        // -offset*255/alphaMaxOffset. For example, if the limit is 450 px, an offset of -225 gives
        // alpha 127, and any offset at or beyond -450 gives 255.
        val alphaMaxOffset = 150.dp;
        findViewById<Toolbar?>(R.id.toolbar)?.background?.alpha = 0
        findViewById<AppBarLayout?>(R.id.appBar)?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (verticalOffset > -alphaMaxOffset) {
                        findViewById<Toolbar>(R.id.toolbar).background.alpha = -(verticalOffset) * 255 / alphaMaxOffset
                    } else {
                        findViewById<Toolbar>(R.id.toolbar).background.alpha = 255
                    }

            }
        })
        findViewById<ImageView?>(R.id.backBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }


    /**
     * Returning true subscribes the activity to EventBus, which onEvent needs in order to receive
     * loginSuccess.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun isRegisterImmersionBar(): Boolean {
        return true
    }

    override fun isOpenUMengPageAnalysis(): Boolean {
        return true
    }


}
