/*
 * Runs a blind-box screen. It shows the number of boxes held, duplicate cards and a grid of
 * collected pets, and offers three purchase tiers. The user can buy boxes through a payment order,
 * open a box, trade two duplicates for a box, or earn a free box by watching five ads, after which
 * there is a one-hour cooldown. The shared state is mangHeData: network responses replace it, and
 * the convert and ad flows change it in place before calling initViews to redraw the screen. The
 * watched-ad count and the last free-box time are stored in preferences, behind fields that load
 * lazily. A Handler tick started in onCreate refreshes the countdown every second until onDestroy.
 */
package com.caltenex.kjshenqi.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.MangHeItemAdapter
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.cache.CacheManager
import com.caltenex.kjshenqi.dialog.FeedAdDialog
import com.caltenex.kjshenqi.dialog.LoadingDialog
import com.caltenex.kjshenqi.dialog.MangHeConvertDialog
import com.caltenex.kjshenqi.dialog.MangHeHelpDialog
import com.caltenex.kjshenqi.dialog.OpenMangHeDialog
import com.caltenex.kjshenqi.entity.MangHePetEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.MangHePageEntity
import com.caltenex.kjshenqi.listener.setOnTouchScale
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.MangHeService
import com.caltenex.kjshenqi.request.utils.PayType
import com.caltenex.kjshenqi.request.utils.PayUtils
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.FragmentUtils
import com.caltenex.kjshenqi.utils.MessageEvent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty
import java.util.Date
import kotlin.random.Random
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MangHeActivity : BaseActivity() , View.OnClickListener{

    /**
     * Starts as a default entity. initViews(data) replaces it whenever it gets non-null data, and
     * the convert and ad-claim handlers change its counts directly so the screen updates before
     * the server reload arrives.
     */
    var mangHeData = MangHePageEntity()

    /**
     * Lazily built on first use, so it is only created when an open or convert request actually
     * shows it.
     */
    internal val loading by lazy {
        LoadingDialog(this)
    }

    /**
     * Preference key for the time of the last free-box claim; countKey below stores how many ads
     * have been watched toward the next free box.
     */
    private val lastGetMangHeTimeKey = "dasfasfaf222casd"
    private val countKey = "sakdqwteqwa82ss5566"

    /**
     * -1 means the value has not been read from preferences yet; getPlayRewardVideoCount loads it
     * on first access and savePlayRewardVideoCount keeps it in sync.
     */
    private var count  = -1
    /**
     * Uses the same -1 sentinel. The stored default is 0, so a user who never claimed gets a huge
     * negative remaining time and the ad entry is enabled at once.
     */
    private var lastGetMangHeTime : Long = -1
        get() {
            if(field<=-1){
                field = ConfigUtil.preferences().getLong(lastGetMangHeTimeKey,0)
            }
            return field
        }

    /**
     * Every successful page response is written under this key, and onCreate reads it so the
     * screen can be filled before the network answers.
     */
    private val dataCacheKey = "MangHeFragment"
    /**
     * Keeps the welcome popup to once per activity instance, because requestPageData runs again
     * after every open, convert and ad claim.
     */
    private var shownToast = false
    private var dialog: BasePopupView? = null
    /**
     * Message 1 runs updateCountDownTime, which posts another message 1 a second later, so a
     * single message sent in onCreate keeps the countdown ticking.
     */
    private var mHandler = object : android.os.Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if(msg.what == 1){
                updateCountDownTime()
            }
        }
    }
    /**
     * Holds the feed-ad dialog so seeFeedAdSuccess can dismiss it when the credit is applied.
     */
    private var taskDialog : BasePopupView? = null

    /**
     * An empty adapter is attached before initViews runs, because initViews finds the adapter by
     * casting it and fills it with setList. Cached data is drawn first, then the network request
     * replaces it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mang_he)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(this,3)
        recyclerView.adapter = MangHeItemAdapter(ArrayList<MangHePetEntity>())
        recyclerView.setHasFixedSize(true)
        val cacheData = CacheManager.fromJson<MangHePageEntity>(dataCacheKey,MangHePageEntity::class.java)
        if(cacheData != null){
            initViews(cacheData)
        }
        requestPageData()
        initBtns()
        // Starts the one-second countdown loop described at mHandler.
        mHandler.sendEmptyMessage(1)
        MobclickAgent.onEvent(this.getContext(), "manghe_show")
        // The badge on the ad entry stays visible until playRewardVideoAd records the tap with
        // ConfigUtil.saveItemMangHePoint.
        if(ConfigUtil.getCanItemMangHePoint()){
            val adLayout = findViewById<LinearLayout>(R.id.adLayout)
            FragmentUtils.showBadge(this,adLayout)
        }else{
            val adLayout = findViewById<LinearLayout>(R.id.adLayout)
            FragmentUtils.hideBadge(adLayout)
        }
    }

    /**
     * Every clickable view here uses this activity as its listener, so onClick dispatches them all
     * by comparing views.
     */
    private fun initBtns() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<TextView>(R.id.payBtn1).setOnClickListener(this)
        findViewById<TextView>(R.id.payBtn2).setOnClickListener(this)
        findViewById<TextView>(R.id.payBtn3).setOnClickListener(this)
        findViewById<ImageView>(R.id.payImg1).setOnClickListener(this)
        findViewById<ImageView>(R.id.payImg2).setOnClickListener(this)
        findViewById<ImageView>(R.id.payImg3).setOnClickListener(this)
        findViewById<ImageView>(R.id.openMangHeBtn).setOnClickListener(this)
        findViewById<ImageView>(R.id.openMangHeBtn).setOnTouchScale()
        findViewById<TextView>(R.id.convertBtn).setOnClickListener(this)
        findViewById<ImageView>(R.id.helpBtn).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.adLayout)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.adBtnTip)?.setOnClickListener(this)
        findViewById<TextView>(R.id.countDownTime)?.setOnClickListener(this)
    }

    /**
     * Called with no argument, it redraws the current mangHeData, which the convert and ad flows
     * rely on after changing counts locally.
     */
    private fun initViews(data : MangHePageEntity? = null){
        if(data!=null){
            mangHeData = data
        }
        findViewById<TextView>(R.id.mangHeNum)?.text = "${mangHeData.boxCount}"
        findViewById<TextView>(R.id.mangHeCardText)?.text = "${mangHeData.repeatCount}"
        // Integer division gives the number of boxes that can be bought with duplicates, for
        // example 5 duplicates → 5/2 = 2 boxes. coerceAtLeast keeps negative server values out of
        // the text.
        findViewById<TextView>(R.id.convertText)?.text = "已有重复卡片${mangHeData.repeatCount.coerceAtLeast(0)}张，可兑换${(mangHeData.repeatCount/2).coerceAtLeast(0)}个盲盒"
        ((findViewById<RecyclerView>(R.id.recyclerView)?.adapter) as? MangHeItemAdapter)?.apply {
            setList(mangHeData.mangHePets)
        }
        // Shows the watched-ad progress toward the free box, for example 3/5.
        findViewById<TextView>(R.id.adBtnText).text = "${getPlayRewardVideoCount()}/5"
        // The three tiers are read by fixed index, so a list shorter than three throws and the
        // exception is logged. With two configs, payNum1 and payNum2 are updated, payNum3 throws,
        // and none of the price buttons change.
        try {
            findViewById<TextView>(R.id.payNum1)?.text = mangHeData.mangHeOrderConfig[0].count.toString()
            findViewById<TextView>(R.id.payNum2)?.text = mangHeData.mangHeOrderConfig[1].count.toString()
            findViewById<TextView>(R.id.payNum3)?.text = mangHeData.mangHeOrderConfig[2].count.toString()
            findViewById<TextView>(R.id.payBtn1)?.text = "¥" + mangHeData.mangHeOrderConfig[0].money.toString() + " 购买"
            findViewById<TextView>(R.id.payBtn2)?.text = "¥" + mangHeData.mangHeOrderConfig[1].money.toString() + " 购买"
            findViewById<TextView>(R.id.payBtn3)?.text = "¥" + mangHeData.mangHeOrderConfig[2].money.toString() + " 购买"
        }catch (e:Exception){
            LogUtils.e(e)
        }
    }

    /**
     * Something outside this class sets ConfigUtil.isSeeMangHeFeedAd after a feed ad is finished.
     * The credit is applied once here and the flag is cleared so a later resume does not count it
     * again.
     */
    override fun onResume() {
        super.onResume()
        if(ConfigUtil.isSeeMangHeFeedAd) {
            seeFeedAdSuccess()
            ConfigUtil.isSeeMangHeFeedAd = false
        }
    }

    /**
     * Clearing all messages and callbacks stops the countdown loop and the delayed feed-ad credit
     * before the views are destroyed.
     */
    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Reloads the page after a login or a pet payment succeeds, so a finished purchase is
     * reflected without a local update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event : MessageEvent) {
        if(event.message == MessageEvent.loginSuccess.message || event.message == MessageEvent.petPaySuccess.message)
            requestPageData()
    }

    /**
     * Users registered only by device IMEI are sent to log in first. position 0–2 selects the
     * tier. An index out of range or a failure while building the order is caught and reported as
     * a purchase failure.
     */
    private fun buyMangHe(position : Int){
        if(ConfigUtil.getUserInfo().registerByImei){
            showLoginDialog("购买盲盒")
            return
        }
        try {
            val orderConfig = mangHeData.mangHeOrderConfig[position]
            val body = "购买${orderConfig.count}个盲盒"
            val desc = "盲盒"
            PayUtils.getWxPayOrder(this,orderConfig.money,orderConfig.id,PayType.box,body,null,null,null,desc)
            MobclickAgent.onEvent(this,"manghe_buy")
        }catch (e : Exception){
            LogUtils.e(e)
            Toasty.error(this,"购买失败,请稍后重试").show()
            MobclickAgent.onEvent(this,"manghe_buy_error")
        }
    }

    /**
     * A failed request is only logged, and the screen keeps whatever cached or earlier data it
     * already shows. A successful one caches the data, redraws the screen and may show the welcome
     * popup.
     */
    internal fun requestPageData(){
        RetrofitUtil.getDefaultRetrofit().create(MangHeService::class.java)
            .requestMangHePageData()
            .enqueue(object : Callback<ApiResponse<MangHePageEntity>> {
                override fun onFailure(call: Call<ApiResponse<MangHePageEntity>>, t: Throwable) {
                    LogUtils.e(t)
                }
                override fun onResponse(call: Call<ApiResponse<MangHePageEntity>>, response: Response<ApiResponse<MangHePageEntity>>) {
                    LogUtils.e(response)
                    val body = response.body()
                    if(body != null){
                        val data = body.data
                        if(data != null){
                            CacheManager.putCache(dataCacheKey,data)
                            initViews(data)
                            // An isShowToast value of 0 is the trigger for the newcomer gift
                            // popup. The dialog is built only once and both of its listeners are
                            // empty, so confirming just closes it.
                            if(data.isShowToast == 0  &&!shownToast){
                                if (dialog == null) {
                                    dialog = XPopup.Builder(this@MangHeActivity)
                                        .asConfirm("萌新礼包","小萌新，我送了你一个盲盒，记得打开看看哦！", "", "去看看",
                                            OnConfirmListener {
                                            },
                                            OnCancelListener {
                                            }, true
                                        )
                                }
                                dialog?.show()
                                shownToast = true
                            }
                        }
                    }

                }
            })
    }

    /**
     * The local boxCount check saves a request when no boxes are left. Success needs both status
     * 200 and a non-null pet, and the count is refreshed by reloading the page instead of being
     * decremented here.
     */
    private fun openMangHe(){
        if(ConfigUtil.getUserInfo().registerByImei){
            showLoginDialog("开启盲盒")
            return
        }
        if(mangHeData.boxCount <= 0){
            Toasty.warning(this,"没有盲盒了，去购买吧").show()
            return
        }
        MobclickAgent.onEvent(this,"manghe_open")
        loading.setLoadingText("打开中...").show()
        RetrofitUtil.getDefaultRetrofit().create(MangHeService::class.java)
            .openBox()
            .enqueue(object : Callback<ApiResponse<MangHePetEntity>> {
                override fun onFailure(call: Call<ApiResponse<MangHePetEntity>>, t: Throwable) {
                    loading.dismiss()
                    MobclickAgent.onEvent(this@MangHeActivity,"manghe_open_error")
                    Toasty.error(this@MangHeActivity,"打开失败,请稍后重试").show()
                }
                override fun onResponse(call: Call<ApiResponse<MangHePetEntity>>, response: Response<ApiResponse<MangHePetEntity>>) {
                    loading.dismiss()
                    val body = response.body()
                    if(body != null && body.status == 200 && body.data!=null){
                        requestPageData()
                        XPopup.Builder(this@MangHeActivity).asCustom(OpenMangHeDialog(this@MangHeActivity,body.data!!)).show()
                        MobclickAgent.onEvent(this@MangHeActivity,"manghe_open_success")
                    }else{
                        MobclickAgent.onEvent(this@MangHeActivity,"manghe_open_error")
                        Toasty.warning(this@MangHeActivity,"打开失败").show()
                    }
                }
            })
    }

    /**
     * Needs at least two duplicates, matching the two-for-one rate. The request only runs from the
     * confirm dialog's callback, so cancelling sends nothing.
     */
    private fun convertMangHe(){
        if(ConfigUtil.getUserInfo().registerByImei){
            showLoginDialog("兑换盲盒")
            return
        }
        if((mangHeData.repeatCount)<2){
            Toasty.warning(this,"重复卡片数量不足,请集齐后再来兑换").show()
            return
        }
        MobclickAgent.onEvent(this,"manghe_convert")
        XPopup.Builder(this)
            .asCustom(MangHeConvertDialog(this){
                loading.setLoadingText("兑换中...").show()
                RetrofitUtil.getDefaultRetrofit().create(MangHeService::class.java)
                    .convertMangHe()
                    .enqueue(object : Callback<ApiResponse<Int>> {
                        override fun onFailure(call: Call<ApiResponse<Int>>, t: Throwable) {
                            loading.dismiss()
                            Toasty.error(this@MangHeActivity,"兑换失败,请稍后重试").show()
                            MobclickAgent.onEvent(this@MangHeActivity,"manghe_convert_error")
                        }
                        override fun onResponse(call: Call<ApiResponse<Int>>, response: Response<ApiResponse<Int>>) {
                            loading.dismiss()
                            // A non-200 HTTP code goes to the generic failure message. An HTTP 200
                            // whose API status is not 200 shows the server's msg, falling back to
                            // a default text.
                            if(response.code()==200) {
                                if(response.body()?.status != 200){
                                    MobclickAgent.onEvent(this@MangHeActivity,"manghe_convert_error")
                                    Toasty.error(
                                        this@MangHeActivity,
                                        response.body()?.msg ?: "兑换失败"
                                    ).show()
                                }else{
                                    MobclickAgent.onEvent(this@MangHeActivity,"manghe_convert_success")
                                    Toasty.success(this@MangHeActivity,"兑换成功").show()
                                    // Changes the counts optimistically for instant feedback, for
                                    // example 1 box and 5 duplicates → 2 boxes and 3 duplicates.
                                    // The requestPageData call that follows then overwrites them
                                    // with server values.
                                    mangHeData.boxCount += 1
                                    mangHeData.repeatCount -= 2
                                    initViews()
                                }
                                requestPageData()
                            }else{
                                MobclickAgent.onEvent(this@MangHeActivity,"manghe_convert_error")
                                Toasty.warning(this@MangHeActivity,"兑换失败,请稍后重试").show()
                            }
                        }
                    })
            }).show()
    }

    /**
     * Claims the free box once five ads are counted. On success the count resets to 0, boxCount
     * takes the server's returned total (0 if absent) and the claim time is saved, which starts
     * the one-hour cooldown. On failure the count stays at 5 or more, so the next tap of the ad
     * entry calls this method directly again.
     */
    private fun getBoxByAd(){
        RetrofitUtil.getDefaultRetrofit().create(MangHeService::class.java)
            .getBoxByAd()
            .enqueue(object : Callback<ApiResponse<Int>> {
                override fun onFailure(call: Call<ApiResponse<Int>>, t: Throwable) {
                    Toasty.warning(this@MangHeActivity,"获取失败").show()
                }
                override fun onResponse(call: Call<ApiResponse<Int>>, response: Response<ApiResponse<Int>>) {
                    if(response.code()==200 && response.body()?.status == 200){
                        savePlayRewardVideoCount(0)
                        mangHeData.boxCount =  response.body()?.data ?:0
                        saveLastGetMangHeTime()
                    }else{
                        Toasty.warning(this@MangHeActivity,"获取失败").show()
                    }
                    initViews()
                    requestPageData()
                }

            })
    }

    /**
     * Reached only from the ad entry, which updateCountDownTime makes unclickable during the
     * cooldown. Starting any ad flow also slides the tip image away.
     */
    private fun playRewardVideoAd() {
        if(ConfigUtil.getUserInfo().registerByImei){
            showLoginDialog("看视频领盲盒")
            return
        }
        hideAdTipText()
        MobclickAgent.onEvent(this,"manghe_play_video")
        if(ConfigUtil.getCanItemMangHePoint()){
            runOnUiThread {
                ConfigUtil.saveItemMangHePoint()
                val layout  = findViewById<LinearLayout>(R.id.adLayout)
                FragmentUtils.hideBadge(layout)
            }
        }
        if(getPlayRewardVideoCount()>=5){
            getBoxByAd()
        }else{
            // nextInt(10) returns 0–9, and 0–4 pass, so about half the taps show the feed-ad
            // dialog first. A false result falls back to a rewarded video. A true result adds
            // nothing here, because that credit is applied in onResume.
            if(Random.nextInt(10)<5){
                taskDialog = XPopup.Builder(this)
                    .asCustom(FeedAdDialog(this, {
                        if (it) {
                            // 完成
                        } else {
                            seeRewardAd()
                        }
                    })).show()
            }else {
                seeRewardAd()
            }
        }
    }

    /**
     * loadRewardVideoAd reports success as a boolean. Each success adds one to the stored count,
     * and reaching 5 claims the box, for example 4 → 5 → getBoxByAd.
     */
    private fun seeRewardAd(){
        loadRewardVideoAd({
            if (it) {
                MobclickAgent.onEvent(this,"manghe_play_video_success")
                savePlayRewardVideoCount(getPlayRewardVideoCount()+1)
                if(getPlayRewardVideoCount()>=5){
                    getBoxByAd()
                }
                initViews()
                updateCountDownTime()
            } else {
                Toasty.warning(this, "观看失败").show()
                MobclickAgent.onEvent(this,"manghe_play_video_error")
            }
        },true)
    }


    /**
     * Uses the same increment-and-claim steps as seeRewardAd, but runs them one second later
     * behind a loading dialog. The delay is posted on mHandler, so onDestroy cancels it if the
     * screen closes first.
     */
    private fun seeFeedAdSuccess(){
        taskDialog?.dismiss()
        showLoadingDialog("加载数据中...")
        mHandler.postDelayed({
            MobclickAgent.onEvent(this,"manghe_see_ad_success")
            savePlayRewardVideoCount(getPlayRewardVideoCount() + 1)
                    if (getPlayRewardVideoCount() >= 5) {
                        getBoxByAd()
                    }
                    initViews()
                    updateCountDownTime()
                    closeLoadingDialog()
        },1000)
    }

    private var hideAdTip = false
    /**
     * Slides the tip image out by animating its end margin from the current value to minus its
     * width over 500 ms. Any running animation and pending hide runnable are cancelled first so
     * two animations don't fight over the margin.
     */
    private fun hideAdTipText(){
        hideAdTip = true
        hideAdTipTextAnimator?.cancel()
        findViewById<ImageView>(R.id.adBtnTip)?.removeCallbacks(hideAdTipRunnable)
        // The same LayoutParams object is changed on each frame and assigned back to the view, and
        // that assignment makes the new margin apply.
        val lp = findViewById<ImageView>(R.id.adBtnTip).layoutParams as RelativeLayout.LayoutParams
        hideAdTipTextAnimator = ValueAnimator.ofInt(lp.marginEnd, -findViewById<ImageView>(R.id.adBtnTip).width)
        hideAdTipTextAnimator?.addUpdateListener { p0 ->
            val pa = p0.animatedValue as Int
            lp.marginEnd = pa
            findViewById<ImageView>(R.id.adBtnTip).layoutParams = lp
        }
        hideAdTipTextAnimator?.duration = 500
        hideAdTipTextAnimator?.start()
    }
    private var hideAdTipTextAnimator: ValueAnimator? = null
    private var hideAdTipRunnable = Runnable {
        hideAdTipText()
    }

    /**
     * The value is read from preferences only while the cached field is still -1, and later calls
     * return the cached value.
     */
    private fun getPlayRewardVideoCount() :Int {
        if(count <= -1){
            count = ConfigUtil.preferences().getInt(countKey,0)
        }
        return count
    }

    /**
     * apply() writes asynchronously, so the field is also updated and reads right after a save see
     * the new value.
     */
    private fun savePlayRewardVideoCount(count :Int) {
        ConfigUtil.editor().putInt(countKey,count).apply()
        this.count = count
    }

    private fun saveLastGetMangHeTime(){
        lastGetMangHeTime = Date().time
        ConfigUtil.editor().putLong(lastGetMangHeTimeKey,lastGetMangHeTime).apply()
    }

    /**
     * The end of the cooldown is the last claim plus 3,600,000 ms, and the remaining time is
     * converted to whole seconds. A claim 10 min 5 s ago gives 3595 s, shown as "59:55". Seconds
     * are not zero-padded, so 61 s shows "1:1".
     */
    private fun updateCountDownTime(){
        val currentTime = Date().time
        val mangHeAvailableTime = 1000L*60*60 + lastGetMangHeTime
        val remainTime = (mangHeAvailableTime - currentTime)/1000
        if(remainTime>=0L){
            findViewById<TextView>(R.id.countDownTime)?.text = "${remainTime/60}:${remainTime%60}"
        }
        findViewById<TextView>(R.id.countDownTime)?.visibility = if(remainTime < 0L) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.adLayout)?.alpha = if(remainTime > 0) 0.2f else 1f
        if(remainTime<0L){
            findViewById<TextView>(R.id.countDownTime)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.adLayout)?.alpha = 1f
            findViewById<LinearLayout>(R.id.adLayout)?.isClickable = true
        }else{
            findViewById<TextView>(R.id.countDownTime)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.adLayout)?.alpha = 0.2f
            findViewById<LinearLayout>(R.id.adLayout)?.isClickable = false
        }
        // Reschedules itself, keeping the loop started in onCreate going.
        mHandler.sendEmptyMessageDelayed(1,1000)
    }

    /**
     * Double taps are ignored. Views are matched by identity against findViewById results, so the
     * order of the branches only matters if two ids resolve to the same view.
     */
    override fun onClick(v: View?) {
        if(v == null) return
        if(ClickUtils.isDoubleClick()) return
        when(v){
            findViewById<ImageView>(R.id.ivBack) ->{
                finish()
            }
            findViewById<TextView>(R.id.payBtn1) , findViewById<ImageView>(R.id.payImg1) ->{
                buyMangHe(0)
            }
            findViewById<TextView>(R.id.payBtn2) , findViewById<ImageView>(R.id.payImg2) ->{
                buyMangHe(1)
            }
            findViewById<TextView>(R.id.payBtn3) , findViewById<ImageView>(R.id.payImg3) ->{
                buyMangHe(2)
            }
            findViewById<ImageView>(R.id.openMangHeBtn) ->{
                openMangHe()
            }
            findViewById<TextView>(R.id.convertBtn) ->{
                convertMangHe()
            }
            findViewById<LinearLayout>(R.id.adLayout) ->{
                playRewardVideoAd()
            }
            findViewById<ImageView>(R.id.adBtnTip) ->{
                hideAdTipText()
            }
            // The countdown text stays clickable during the cooldown while the ad entry is not, so
            // a tap here explains the one-hour wait.
            findViewById<TextView>(R.id.countDownTime) ->{
                Toasty.warning(this,"免费盲盒需间隔一小时").show()
            }
            findViewById<ImageView>(R.id.helpBtn)->{
                XPopup.Builder(this).asCustom(MangHeHelpDialog(this)).show()
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
