/*
 * Shows one MangHe series: it loads its data by tid, builds a layered picture from downloaded
 * image files, and runs the draw actions (try, exchange, shake, open, free open). getData fetches
 * the entity, and initData then loads the floating box image and calls getImgReasource, which
 * reuses layers already decoded into allMap, reads a cached folder, or downloads the resource.
 * Each draw button only sets one mode flag and isOpenning, then starts shakeAnimation; when that
 * animation ends it sends the matching request and clears every flag. Successful opens and
 * exchanges call getData again, which takes the allMap path to add newly owned pieces to the
 * picture.
 */
package com.caltenex.kjshenqi.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.dialog.DownLoadProgress2Dialog
import com.caltenex.kjshenqi.dialog.MangHeGetDialog
import com.caltenex.kjshenqi.dialog.MangHeShakeDialog
import com.caltenex.kjshenqi.dialog.MangHeShareDialog
import com.caltenex.kjshenqi.entity.MangHeDetailEntity
import com.caltenex.kjshenqi.entity.MangHeEntity
import com.caltenex.kjshenqi.listener.setOnTouchScale
import com.caltenex.kjshenqi.mvvm.ui.dialog.MoreCoinDialog
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.services.MangHeService
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.DownLoadMangHeUtils
import com.caltenex.kjshenqi.utils.DownloadUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.utils.MyToast
import com.caltenex.kjshenqi.view.detail.utils.dp
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.umeng.analytics.MobclickAgent

import es.dmoral.toasty.Toasty

import java.io.File
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_manghe_detail.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MangHeDetailActivity : BaseActivity() {

    /**
     * Stays -1 when the launching Intent has no "tid" extra, and is sent unchanged to every
     * MangHeService request.
     */
    private var tid = -1L

    /**
     * Holds the latest server data for the series; it is replaced on each successful getData and
     * edited in place by shakeOne and seeAd.
     */
    internal var entity: MangHeEntity? = null

    /**
     * Every decoded layer keyed by zero-padded file name, plus "bg"; it is filled once from disk
     * and then reused when getData refreshes the screen.
     */
    private val allMap = mutableMapOf<String, Drawable>()
    /**
     * The layers actually drawn. Being a TreeMap, it iterates keys in string order, so "01" < "02"
     * < … < "10" < "bg"; setMain depends on this order.
     */
    private val currentMap = TreeMap<String, Drawable>()
    private var currentDrawable: Drawable? = null

    /**
     * Kept so initMangHe and onDestroy can cancel the endless float animation before starting a
     * new one or when the screen goes away.
     */
    private var mangHeAnimator: ObjectAnimator? = null
    private var mangHeAnimatorSet: AnimatorSet? = null

    /**
     * Mode flags read by shakeAnimation's end callback. At most the first set one, in the order
     * isOpen, isTry, isShake, isExchange, isFreeOpen, picks the request, and all are cleared
     * afterwards.
     */
    internal var isOpen = false
    internal var isShake = false
    private var isExchange = false
    private var isTry = false
    internal var isFreeOpen = false

    /**
     * Set before a try or exchange shake starts and cleared in the callbacks of tryOne,
     * exchangeOne and openOne, so those two buttons ignore taps while a draw is still in progress.
     */
    internal var isOpenning = false

    internal var callCount = 0

    internal lateinit var processDialog: DownLoadProgress2Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manghe_detail)
        tid = intent.getLongExtra("tid", -1)
        // Must be created before getData, which shows it right away; it stays visible until the
        // entity fails or getImgReasource finishes with a cached folder or the allMap path.
        processDialog = DownLoadProgress2Dialog(this)

        initView()
        getData()
    }

    private fun initView() {
        initTitle()
        initClick()
        val tvUniversal = findViewById<TextView>(R.id.textUniversal)
        // Shows the coin balance from the stored user info once, at creation.
        tvUniversal.text = ConfigUtil.getUserInfo().coin.toString()
    }

    private fun initTitle() {
        statusBar?.alpha = 0f
        statusBar?.visibility = View.INVISIBLE
        rlTitle?.background?.alpha = 0
        // Fades the status bar in over the first 100px of scroll. For example, scrollY 50 gives
        // alpha 0.5 and scrollY 300 is clamped to 1.0. Any scroll above 0 makes the title
        // background fully opaque, and only scrollY 0 makes it transparent and hides the status
        // bar.
        nestedScrollView?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val absRtio = (scrollY.coerceAtMost(100) * 1.0f / 100)
            statusBar?.alpha = absRtio
            if (absRtio == 0.0f) {
                rlTitle?.background?.alpha = 0
            } else {
                rlTitle?.background?.alpha = 255
            }
            statusBar?.visibility = if (absRtio == 0.0f) View.INVISIBLE else View.VISIBLE
        }

    }

    /**
     * Starts an endless 2-second float of ±3px on ivMangHe. It is called each time the box image
     * loads, so the earlier animators are cancelled first to keep them from stacking.
     */
    private fun initMangHe() {
        mangHeAnimatorSet?.cancel()
        mangHeAnimator?.cancel()
        val list = mutableListOf<Animator>()
        val ivMangHeAnimator: ObjectAnimator =
            ObjectAnimator.ofFloat(ivMangHe, "translationY", -3f, 3f, -3f)
        ivMangHeAnimator.duration = 2000
        ivMangHeAnimator.repeatCount = ValueAnimator.INFINITE
        ivMangHeAnimator.repeatMode = ValueAnimator.RESTART
        ivMangHeAnimator.start()
        list.add(ivMangHeAnimator)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(list)
        animatorSet.startDelay = 100.toLong()
        animatorSet.start()
        mangHeAnimator = ivMangHeAnimator
        mangHeAnimatorSet = animatorSet
    }

    private fun initClick() {
        ivBack?.setOnTouchScale()
        ivRule?.setOnTouchScale()
        tvHint?.setOnTouchScale()
        ivChange?.setOnTouchScale()
        ivShake?.setOnTouchScale()
        ivTry?.setOnTouchScale()
        btnExchange?.setOnTouchScale()
        tvIntro?.setOnTouchScale()
        tvShare?.setOnTouchScale()
        tvFree?.setOnTouchScale()
        tvBuy?.setOnTouchScale()
        ivBack?.setOnClickListener {
            finish()
        }
        tvHint?.setOnClickListener(TvHintClickListener(this))
        ivChange?.setOnClickListener(ChangeClickListener(this))
        ivShake?.setOnClickListener(ShakeClickListener(this))
        // The try draw needs no coins or pieces: it marks try mode and starts the shake, and the
        // request is sent in tryOne after the animation ends.
        ivTry?.setOnClickListener {
            if (ClickUtils.isDoubleClick()) {
                return@setOnClickListener
            }
            if (isOpenning) {
                return@setOnClickListener
            }
            MobclickAgent.onEvent(this, "Blindboxpage_demo_click", "${entity?.typeId}|${entity?.typeName}")
            isTry = true
            isOpenning = true
            shakeAnimation(75f, 1000)
        }
        tvIntro?.setOnClickListener {
            if (ClickUtils.isDoubleClick()) {
                return@setOnClickListener
            }
            MobclickAgent.onEvent(this, "Blindboxpage_allseries_click", "${entity?.typeId}|${entity?.typeName}")
            startActivity(
                Intent(this, MangHeMapActivity::class.java).putExtra("tid", tid)
                    .putExtra("title", entity?.typeName)
            )
        }
        tvShare?.setOnClickListener {
            if (ClickUtils.isDoubleClick()) {
                return@setOnClickListener
            }
            MobclickAgent.onEvent(this, "Blindboxpage_share_click", "${entity?.typeId}|${entity?.typeName}")
            // Captures the image currently drawn in ivMain, with all owned layers, as the bitmap
            // handed to the share dialog. Nothing opens until the entity has loaded.
            val bitmap = ImageUtils.view2Bitmap(ivMain)
            entity?.let {
                XPopup.Builder(this)
                    .asCustom(MangHeShareDialog(this, bitmap, it))
                    .show()
            }
        }
        tvFree?.setOnClickListener(FreeDrawClickListener(this))
        btnExchange?.setOnClickListener {
            if (ClickUtils.isDoubleClick()) {
                return@setOnClickListener
            }
            if (isOpenning) {
                return@setOnClickListener
            }
            MobclickAgent.onEvent(
                this,
                "Blindboxpage_fragmentdraw_click",
                "${entity?.typeId}|${entity?.typeName}"
            )
            // An exchange needs at least 2 pieces. For example, debrisCount 1 or a missing entity
            // (counted as 0) only shows a toast and starts no animation.
            if ((entity?.debrisCount ?: 0) >= 2) {
                isExchange = true
                isOpenning = true
                shakeAnimation(75f, 1000)
            } else {
                MyToast.showToast("碎片不足")
            }
        }
        tvBuy?.setOnClickListener(BuyClickListener(this))
        viewMoreCoin.setOnClickListener {
            openMoreCoinDialog()
        }
    }

    /**
     * Loads the series and shows the result. It is used on first open and again after a successful
     * open or exchange. A missing data field or a network failure closes the dialog, shows a toast
     * and finishes the activity.
     */
    private fun getData() {
        if (!processDialog.isShowing()) {
            processDialog.show()
        }
        processDialog.setProgress("正在加载中\n请稍后...")
        retrofit.create(MangHeService::class.java).getMangHeInfo(tid)
            .enqueue(object : Callback<ApiResponse<MangHeEntity>> {
                override fun onResponse(
                    call: Call<ApiResponse<MangHeEntity>>,
                    response: Response<ApiResponse<MangHeEntity>>
                ) {
                    val data = response.body()?.data
                    if (data != null) {
                        entity = data
                        initData()
                    } else {
                        processDialog.dismiss()
                        Toasty.warning(MyApplication.context, response.body()?.msg ?: "获取盲盒数据失败").show()
                        finish()
                    }
                }

                override fun onFailure(call: Call<ApiResponse<MangHeEntity>>, t: Throwable) {
                    processDialog.dismiss()
                    Toasty.warning(MyApplication.context, "获取盲盒数据失败").show()
                    LogUtils.e(t)
                    finish()
                }
            })
    }

    /**
     * Opens the coin dialog, raised by the navigation bar height. Its first and third actions send
     * users registered by IMEI to ThirdLoginActivity. Other users go back to MainActivity, with a
     * LiveEventBus event ("openRedEnvelope" or "switchSign") posted for it to act on.
     */
    private fun openMoreCoinDialog() {
        val builder = XPopup.Builder(getContext())
        builder.offsetY(-ImmersionBar.getNavigationBarHeight(this))
        val moreCoinDialog = MoreCoinDialog(this)
        moreCoinDialog.setOnClickListener(
            {
                if (ConfigUtil.getUserInfo().registerByImei) {
                    startActivity(Intent(this, ThirdLoginActivity::class.java))
                } else {
                    finish()
                    startActivity(Intent(this, MainActivity::class.java))
                    LiveEventBus.get<Any>("openRedEnvelope").post(null)
                }
            },
            MoreCoinRechargeAction(moreCoinDialog, this),
            {
                if (ConfigUtil.getUserInfo().registerByImei) {
                    startActivity(Intent(this, ThirdLoginActivity::class.java))
                } else {
                    finish()
                    startActivity(Intent(this, MainActivity::class.java))
                    LiveEventBus.get<Any>("switchSign").post(null)
                }
            },
            MoreCoinLotteryAction(moreCoinDialog, this)
        )
        builder.asCustom(moreCoinDialog).show()
    }

    /**
     * The float animation starts only when Glide returns a non-null drawable. The layer images are
     * handled on their own by getImgReasource.
     */
    private fun initData() {
        GlideImageLoader2.loadImage(
            this@MangHeDetailActivity,
            entity?.mangheImg,
            ivMangHe,
            false,
            0, null, false, {
                if (it != null) {
                    ivMangHe.setImageDrawable(it)
                    initMangHe()
                }
            }, false
        )
        tvCount?.text = "${entity?.debrisCount}"
        getImgReasource()
    }

    /**
     * Plays a short shake on the box, then runs the action chosen by the mode flags. With
     * CycleNumber 75 and duration 1000, the 10px diagonal offset swings through 75 cycles in one
     * second. Because the flags are cleared only in onAnimationEnd, a flag must be set before this
     * call for any request to follow.
     */
    internal fun shakeAnimation(CycleNumber: Float, duration: Long) {
        val translateAnimation = TranslateAnimation(0f, 10f, 0f, 10f)
        translateAnimation.interpolator = CycleInterpolator(CycleNumber)
        translateAnimation.duration = duration
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (isOpen) {
                    openOne()
                } else if (isTry) {
                    tryOne()
                } else if (isShake) {
                    shakeOne()
                } else if (isExchange) {
                    exchangeOne()
                } else if (isFreeOpen) {
                    // The free path calls the same open request with isBuy false, while a paid
                    // open takes the isOpen branch above it with the default true.
                    openOne(false)
                }

                isOpen = false
                isTry = false
                isShake = false
                isExchange = false
                isFreeOpen = false
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        ivMangHe.startAnimation(translateAnimation)
    }

    /**
     * Picks the cheapest source for the layers. An empty resource URL ends the activity. Layers
     * already decoded mean a refresh, so it only adds pieces the user now owns. Otherwise it uses
     * a cache folder or downloads.
     */
    private fun getImgReasource() {

        if (entity?.resourceUrl.isNullOrEmpty()) {
            Toasty.warning(MyApplication.context, "资源获取失败").show()
            finish()
            return
        }

        if (allMap.isNotEmpty()) {
            processDialog.dismiss()
            // layer keys are the two-digit positions of the owned pieces
            var tmp = 1
            // hasManghe is read by position, counting from 1, and padded to two digits. For
            // example, [false, true, true] gives keys "02" and "03". Keys already in currentMap
            // are skipped, so refreshes only add.
            entity!!.hasManghe!!.forEach {
                if (it) {
                    val key = "" + if (tmp < 10) "0${tmp}" else "${tmp}"
                    if (allMap.containsKey(key)) {
                        if (!currentMap.containsKey(key)) {
                            currentMap[key] = allMap[key]!!
                        }
                    }
                }
                tmp++
            }
            setMain()
            return
        }

        // The cache folder is named by the MD5 of the resource URL, so a new URL gets a fresh
        // folder. It counts as complete only when its file count equals hasManghe's size, or 2
        // when that list is null.
        val resourceMd5 = EncryptUtils.encryptMD5ToString(entity?.resourceUrl)
        val path = DownloadUtils.getImagePath("manghe") + "/$resourceMd5"
        val resourceFile = File(path)
        if (resourceFile.exists() && resourceFile.listFiles()!!.size == (entity?.hasManghe?.size ?: 2)) {
            initImgReasource(resourceFile.listFiles()!!)
            processDialog.dismiss()
            return
        }

        downloadReasource()
    }

    private fun downloadReasource() {
        val downLoadMangHeUtils = DownLoadMangHeUtils()
        downLoadMangHeUtils.downLoadMangHe(entity?.resourceUrl, DownloadResourceListener(this))
    }

    /**
     * Decodes every file in the resource folder and rebuilds both maps from scratch. The file name
     * without its extension becomes the key, and single-character names get a leading zero. For
     * example, "2.png" becomes "02" and "12.png" stays "12", so TreeMap order matches number
     * order, whereas "10" would sort before "2".
     */
    internal fun initImgReasource(list: Array<File>) {
        allMap.clear()
        currentMap.clear()
        list.forEach {
            val drawable = ConvertUtils.bitmap2Drawable(ImageUtils.getBitmap(it))
            var key = "${it.name.substring(0, it.name.lastIndexOf("."))}"
            if (key.length == 1) {
                key = "0${key}"
            }
            // The "ad" file is kept apart in currentDrawable and is never drawn as a layer.
            if (key == "ad") {
                currentDrawable = drawable
            } else {
                allMap[key] = drawable
            }
        }

        // The background is always shown when present, before any owned pieces are added.
        if (allMap.containsKey("bg")) {
            currentMap["bg"] = allMap["bg"]!!
        }

        var tmp = 1
        entity!!.hasManghe!!.forEach {
            if (it) {
                val key = "" + if (tmp < 10) "0${tmp}" else "${tmp}"
                if (allMap.containsKey(key)) {
                    if (!currentMap.containsKey(key)) {
                        currentMap[key] = allMap[key]!!
                    }
                }
            }
            tmp++
        }

        setMain()
    }

    /**
     * Stacks currentMap into one LayerDrawable with bg at index 0 and the pieces after it in key
     * order, so higher-numbered pieces are drawn on top. For example, {"02", "05", "bg"} becomes
     * [bg, 02, 05].
     */
    private fun setMain() {
        val array = arrayOfNulls<Drawable>(currentMap.size)
        array[0] = currentMap["bg"]
        var tmp = 1
        for (it in currentMap) {
            if (it.key == "bg") {
                continue
            }
            array[tmp] = it.value
            tmp++
        }
        val drawable = LayerDrawable(array)
        LogUtils.e(currentMap, array)
        // A zero inset on every layer makes each one fill the full bounds of ivMain, so the pieces
        // line up over the background.
        for (i in array.indices) {
            drawable.setLayerInset(i, 0, 0, 0, 0)
        }
        ivMain.setImageDrawable(drawable)
    }


    internal fun changeOne() {
        // Sends the current image id and aid, using -1 for either when the entity or value is
        // missing. The reply is handled by ChangeOneCallback.
        retrofit.create(MangHeService::class.java).changeOne(tid, entity?.mangheImgId?:-1,entity?.aid?:-1)
            .enqueue(ChangeOneCallback(this))
    }

    private fun shakeOne() {
        retrofit.create(MangHeService::class.java).shakeOne(tid, entity?.aid?:-1)
            .enqueue(object : Callback<ApiResponse<MangHeDetailEntity>> {
                override fun onResponse(
                    call: Call<ApiResponse<MangHeDetailEntity>>,
                    response: Response<ApiResponse<MangHeDetailEntity>>
                ) {
                    val data = response.body()?.data
                    if (data != null) {
                        // The remaining shake count from the reply is written into entity at once,
                        // so later checks see it without a reload. The result dialog shows 166dp
                        // below center with no dimmed background.
                        entity?.shake = data.count
                        XPopup.Builder(this@MangHeDetailActivity)
                            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                            .isCenterHorizontal(true)
                            .offsetY(166.dp)
                            .hasShadowBg(false)
                            .asCustom(MangHeShakeDialog(this@MangHeDetailActivity, data))
                            .show()
                    } else {
                        Toasty.warning(MyApplication.context, response.body()?.msg ?: "网络异常，请稍后再试").show()
                    }
                }

                override fun onFailure(call: Call<ApiResponse<MangHeDetailEntity>>, t: Throwable) {
                    Toasty.warning(MyApplication.context, "网络异常，请稍后再试").show()
                    LogUtils.e(t)
                }
            })
    }

    /**
     * A try shows the result dialog in try mode and does not reload data, since nothing the user
     * owns changes.
     */
    private fun tryOne() {
        retrofit.create(MangHeService::class.java).tryOne(tid)
            .enqueue(object : Callback<ApiResponse<MangHeDetailEntity>> {
                override fun onResponse(
                    call: Call<ApiResponse<MangHeDetailEntity>>,
                    response: Response<ApiResponse<MangHeDetailEntity>>
                ) {
                    val data = response.body()?.data
                    if (data != null) {
                        showGetResult(data, true)
                    } else {
                        Toasty.warning(MyApplication.context, response.body()?.msg ?: "网络异常，请稍后再试").show()
                    }
                    isOpenning = false
                }

                override fun onFailure(call: Call<ApiResponse<MangHeDetailEntity>>, t: Throwable) {
                    Toasty.warning(MyApplication.context, "网络异常，请稍后再试").show()
                    LogUtils.e(t)
                    isOpenning = false
                }
            })
    }

    private fun exchangeOne() {
        retrofit.create(MangHeService::class.java).exchangeOne(tid, entity?.aid?:-1)
            .enqueue(object : Callback<ApiResponse<MangHeDetailEntity>> {
                override fun onResponse(
                    call: Call<ApiResponse<MangHeDetailEntity>>,
                    response: Response<ApiResponse<MangHeDetailEntity>>
                ) {
                    val data = response.body()?.data
                    if (data != null) {
                        // After an exchange the data is fetched again, which updates the piece
                        // count and, through the allMap path, adds any new piece to the picture.
                        showGetResult(data)
                        getData()
                    } else {
                        Toasty.warning(MyApplication.context, response.body()?.msg ?: "网络异常，请稍后再试").show()
                    }
                    isOpenning = false
                }

                override fun onFailure(call: Call<ApiResponse<MangHeDetailEntity>>, t: Throwable) {
                    Toasty.warning(MyApplication.context, "网络异常，请稍后再试").show()
                    LogUtils.e(t)
                    isOpenning = false
                }
            })
    }

    /**
     * isBuy defaults to true for paid opens triggered by onEvent. The free path passes false.
     */
    private fun openOne(isBuy: Boolean = true) {
        retrofit.create(MangHeService::class.java).openOne(tid, entity?.aid?:-1, isBuy)
            .enqueue(object : Callback<ApiResponse<MangHeDetailEntity>> {
                override fun onResponse(
                    call: Call<ApiResponse<MangHeDetailEntity>>,
                    response: Response<ApiResponse<MangHeDetailEntity>>
                ) {
                    val data = response.body()?.data
                    if (data != null) {
                        showGetResult(data)
                        getData()
                    } else {
                        Toasty.warning(MyApplication.context, response.body()?.msg ?: "网络异常，请稍后再试").show()
                    }
                    isOpenning = false
                }

                override fun onFailure(call: Call<ApiResponse<MangHeDetailEntity>>, t: Throwable) {
                    Toasty.warning(MyApplication.context, "网络异常，请稍后再试").show()
                    LogUtils.e(t)
                    isOpenning = false
                }
            })
    }

    /**
     * The parameter shadows the entity field, so the analytics lines use this.entity to report the
     * series type rather than the drawn item.
     */
    private fun showGetResult(entity: MangHeDetailEntity, isTry: Boolean = false) {
        if (isTry) {
            MobclickAgent.onEvent(
                this,
                "Blindboxpage_try_window",
                "${this.entity?.typeId}|${this.entity?.typeName}"
            )
        } else {
            MobclickAgent.onEvent(
                this,
                "Blindboxpage_get_window",
                "${this.entity?.typeId}|${this.entity?.typeName}"
            )
        }
        XPopup.Builder(this)
            .asCustom(MangHeGetDialog(this, entity, isTry))
            .show()
    }

    /**
     * Records a watched ad. Only status 200 counts as success, and the returned number is shown as
     * "n/5" on the free button and stored in entity.adCount, or 0 when the number is null.
     */
    internal fun seeAd() {
        retrofit.create(MangHeService::class.java).seeAd()
            .enqueue(object : Callback<ApiResponse<Int>> {
                override fun onResponse(
                    call: Call<ApiResponse<Int>>,
                    response: Response<ApiResponse<Int>>
                ) {
                    val data = response.body()
                    if (data != null && data.status == 200) {
                        MobclickAgent.onEvent(
                            this@MangHeDetailActivity,
                            "Blindboxpage_freesuccess",
                            "${entity?.typeId}|${entity?.typeName}"
                        )
                        tvFree?.text = Html.fromHtml("免费抽盒 <font color=\"#FF6A50\">(${data.data}/5)</font>")
                        entity?.adCount = data.data ?: 0
                    } else {
                        Toasty.warning(MyApplication.context, data?.msg ?: "网络异常，请稍后再试").show()
                    }
                }

                override fun onFailure(call: Call<ApiResponse<Int>>, t: Throwable) {
                    Toasty.warning(MyApplication.context, "网络异常，请稍后再试").show()
                    LogUtils.e(t)
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        // A payment-success message sets open mode and starts the shake, so the paid openOne
        // request is sent once the animation ends.
        if (MessageEvent.petPaySuccess.message == event.message) {
            isOpen = true
            shakeAnimation(75f, 1000)
        }
    }

    override fun onDestroy() {
        // Both animators repeat forever, so they are cancelled here before the activity is torn
        // down.
        mangHeAnimatorSet?.cancel()
        mangHeAnimator?.cancel()
        super.onDestroy()
    }

    override fun isRegisterEventBus(): Boolean = true
}
