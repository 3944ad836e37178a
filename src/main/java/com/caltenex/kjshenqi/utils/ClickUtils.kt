/*
 * Turns taps on app content (discount cards, pets, pet fragments, banners, function entries and
 * chat modules) into the matching screen, dialog, download, mini game or web page, and logs most
 * taps to analytics. Most entry points first pass through isDoubleClick, whose lastClickTime is
 * shared by the whole object, so a tap on one kind of item within 300 ms of an accepted tap on
 * another is dropped. onFunClick and onBannerClick share one dispatch on the banner's action
 * string, and several page actions go through toFragmentContainerActivity. Exceptions in the
 * handlers, apart from onPetFragmentClick, are caught and logged, so a failed cast or parse ends
 * the tap without any message to the user.
 */
package com.caltenex.kjshenqi.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.activity.BubbleActivity
import com.caltenex.kjshenqi.activity.FragmentContainerActivity2
import com.caltenex.kjshenqi.activity.H5GameActivity
import com.caltenex.kjshenqi.activity.HouseActivity
import com.caltenex.kjshenqi.activity.MangHeActivity
import com.caltenex.kjshenqi.activity.OnlineVedioActivity
import com.caltenex.kjshenqi.activity.PetMaxDetailActivity
import com.caltenex.kjshenqi.activity.PetsListActivity
import com.caltenex.kjshenqi.activity.SettingBeautifyActivity
import com.caltenex.kjshenqi.activity.SettingWallpaperActivity
import com.caltenex.kjshenqi.activity.StartDingZhiActivity
import com.caltenex.kjshenqi.activity.TaskActivity
import com.caltenex.kjshenqi.activity.ThirdLoginActivity
import com.caltenex.kjshenqi.activity.WishingWallActivity
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.dialog.PetBuyDialog
import com.caltenex.kjshenqi.dialog.SynthesisDialog
import com.caltenex.kjshenqi.entity.AdEntity
import com.caltenex.kjshenqi.entity.BannerAdEntity
import com.caltenex.kjshenqi.entity.BeautifyEntity
import com.caltenex.kjshenqi.entity.DiscountsEntity
import com.caltenex.kjshenqi.entity.FunEntity
import com.caltenex.kjshenqi.entity.HeadCustomEntity
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.entity.QueryFrageMentItemEntity
import com.caltenex.kjshenqi.entity.WallpaperEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.ChatModuleEntity
import com.caltenex.kjshenqi.mvvm.ui.activity.MainFaceChangeActivity
import com.caltenex.kjshenqi.mvvm.ui.activity.OpenVipCentreActivity
import com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.StatisticsService
import com.duoyou.task.openapi.DyAdApi
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty
import java.io.Serializable
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ClickUtils {
    private val gson = Gson()

    //VIP折扣卡
    fun onVipDiscountsCard(context: Context?, entity: DiscountsEntity?, callback: ((Boolean) -> Unit)?=null) {
        // The null checks come before the double-click check, so a call with a null context or
        // entity does not use up the 300 ms window.
        if (context == null || entity == null) return
        if (isDoubleClick()) return
        MobclickAgent.onEvent(context,"material_click_discount",entity.ownergoodId.toString())
        try {
            // Permanent VIP users only get a warning toast. Everyone else gets the purchase
            // dialog, and callback is handed to that dialog without being called here.
            if (ConfigUtil.getUserInfo().isPermanentVip()) {
                Toasty.warning(context, "您已是永久VIP").show()
            } else {
                XPopup.Builder(context)
                    .asCustom(
                        PetBuyDialog(
                            context,
                            title = "折扣卡",
                            discountsEntity = entity,
                            clickCallback = callback
                        )
                    )
                    .show()
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    //亲密动物
    fun onPetClick(context: Context?, pet: PetEntity?, direct: Boolean = false) {
        // As in onVipDiscountsCard, null arguments return before isDoubleClick can record a click
        // time.
        if (context == null || pet == null) return
        if (isDoubleClick()) return
        MobclickAgent.onEvent(context,"material_click_pet",pet.id.toString())
        try {
            // With direct set to true, the ad handling is skipped and the pet's detail page always
            // opens.
            if (direct) {
                PetMaxDetailActivity.startActivity(context, pet)
                return
            }
            // An ad pet with no adObject falls back to the normal detail page. Ad types other than
            // "AD" and "APPDL" do nothing.
            when (pet.isAd) {
                true -> {
                    val adEntity = pet.adObject ?: run {
                        PetMaxDetailActivity.startActivity(context, pet)
                        return
                    }
                    // The "APPDL" branch casts context to BaseActivity. A plain Context throws
                    // ClassCastException, which the catch below only logs.
                    when (adEntity.type) {
                        "AD" -> {  //普通广告
                            H5GameActivity.startWeb(context, adEntity.h5Url)
                        }
                        "APPDL" -> { //App下载
                            (context as BaseActivity).downloadBySystem(
                                adEntity.apkUrl22,
                                adEntity.fileName22,
                                "application/vnd.android.package-archive"
                            )
                        }
                    }
                }
                false -> {
                    PetMaxDetailActivity.startActivity(context, pet)
                }
            }


        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * This handler has no double-click guard and no try/catch, and context!! throws
     * NullPointerException to the caller when context is null.
     */
    fun onPetFragmentClick(
        context: Context?,
        entity: QueryFrageMentItemEntity,
        type: String,
        isSkin: Boolean = false
    ) {
        XPopup.Builder(context)
            .asCustom(SynthesisDialog(context!!, entity, type, isSkin))
            .show()
    }

    //埋点
    private fun tongjiAnimalClick(aId: String) {
        // Sends an animal click report asynchronously. The result is only logged, so a failed
        // report never reaches the user.
        RetrofitUtil.getDefaultRetrofit().create(StatisticsService::class.java)
            .animalClick(aId)
            .enqueue(object : Callback<ApiResponse<Any>> {
                override fun onFailure(call: Call<ApiResponse<Any>>?, t: Throwable?) {
                    LogUtils.e(t?.message)
                }

                override fun onResponse(
                    call: Call<ApiResponse<Any>>?,
                    response: Response<ApiResponse<Any>>?
                ) {
                    LogUtils.d(response)
                }

            })
    }


    /**
     * Minimum gap in milliseconds between two accepted taps. lastClickTime is shared by every
     * handler in this object.
     */
    private const val doubleClickTime = 300
    private var lastClickTime: Long = 0

    /**
     * 防止按钮 控件 的短时间内连续点击
     */
    @JvmStatic
    fun isDoubleClick(): Boolean {
        // Example: last accepted tap at 1000, new tap at 1250, so 250 <= 300 and the tap is
        // rejected. The time is not updated on rejection, so a tap at 1301 (gap 301) is accepted.
        // The window counts from the last accepted tap, not the last attempt, and the starting
        // value 0 lets the first tap through.
        if (System.currentTimeMillis() - lastClickTime <= doubleClickTime) { //双击事件的时间间隔为300ms
            LogUtils.e("双击")
            return true
        }
        lastClickTime = System.currentTimeMillis() //重置最新的点击时间
        return false
    }

    /**
     * tongjiClick controls only the server-side click report. onFunClick passes false, so function
     * entries skip that report.
     */
    fun onBannerClick(
        context: Context?,
        bannerAdEntity: BannerAdEntity?, tongjiClick: Boolean = true
    ) {
        try {
            // Unlike the other handlers, the double-click check runs before the null checks here,
            // so a call with a null entity still uses up the 300 ms window.
            if (isDoubleClick()) return
            val gson = Gson()
            LogUtils.e("onBannerClick", gson.toJson(bannerAdEntity))
            if (bannerAdEntity == null) return
            if (context == null) return
            MobclickAgent.onEvent(context,"material_click_banner", bannerAdEntity.id.toString())
            // data is the JSON of the banner's payload. If serialising fails it becomes "{}", and
            // the FACE, ANIMAL, PAPER and BEAUTY cases then parse an entity with only default
            // fields.
            val data = try {
                gson.toJson(bannerAdEntity.data)
            } catch (e: Exception) {
                LogUtils.e(e)
                "{}"
            }
            // The report is sent before the action dispatch, so taps on unknown actions are
            // counted too.
            if (tongjiClick) { //广告点击统计
                tongjiBannerADClick(bannerAdEntity.id.toString())
            }
            // Actions are exact, case-sensitive string matches, for example "AD", "APPDL", "box"
            // and "topic". Anything else falls through to the "not yet open" toast.
            when (bannerAdEntity.action) {
                "goGame" -> {//微信小游戏
                    // registerByImei users are treated as not logged in. Gated actions show the
                    // login dialog with a feature label instead of opening the feature.
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        (context as BaseActivity).showLoginDialog("微信小游戏")
                    } else {
                        MobclickAgent.onEvent(context,"goGame_enter")
                        (context as BaseActivity).toWeixinMiniGame(bannerAdEntity.miniGameId, bannerAdEntity.miniGamePath)
                    }
                }
                "GAME" -> {//游戏任务列表
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        (context as BaseActivity).showLoginDialog("游戏")
                    } else {
                        MobclickAgent.onEvent(context,"GAME_enter")
                        // Opens the task ad list keyed by the current user's id as a string, with
                        // 0 as the third argument.
                        DyAdApi.getDyAdApi().jumpAdList(context, ConfigUtil.getUserInfo().id.toString(), 0)
                    }


                }
                "FACE" -> { //追加 /定制
                    // The payload is parsed as HeadCustomEntity and passed in a Bundle under the
                    // key "entity".
                    val intent = Intent(context, StartDingZhiActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable(
                        "entity",
                        gson.fromJson(data, HeadCustomEntity::class.java)
                    )
                    intent.putExtras(bundle)
                    context.startActivity(intent)

                }
                "ANIMAL" -> {//{动物}
                    val entity = gson.fromJson(data, PetEntity::class.java)
                    PetMaxDetailActivity.startActivity(context, entity)
                }
                "PAPERPAGE" -> { //{壁纸专题页面}
                    // The PAPERPAGE, GAMEPAGE and BEAUTYPAGE actions share one container activity,
                    // which gets the whole banner entity and not just the parsed payload.
                    toFragmentContainerActivity(context, bannerAdEntity)
                }
                "GAMEPAGE" -> {//{游戏专题页面}
                    toFragmentContainerActivity(context, bannerAdEntity)
                }
                "BEAUTYPAGE" -> {//{美化专题页面}
                    toFragmentContainerActivity(context, bannerAdEntity)
                }
                "FACEPAGE" -> {//{换脸专题页面}
                    context.startActivity(Intent(context, MainFaceChangeActivity::class.java))
                    MobclickAgent.onEvent(context, "home_click_fc")
                }
                "BUBBLE" -> {//{气泡}
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        (context as BaseActivity).showLoginDialog("气泡")
                    } else {
                        MobclickAgent.onEvent(context,"into_bubble")
                        context.startActivity(Intent(context, BubbleActivity::class.java))
                    }


                }
                "PAPER" -> {//{壁纸}
                    // The single parsed wallpaper is wrapped in a one-element list and opened at
                    // index 0.
                    SettingWallpaperActivity.startActivity(
                        context,
                        listOf(gson.fromJson(data, WallpaperEntity::class.java)),
                        0
                    )
                }
                "AppStore" -> {//{商店(淘宝)}
                    // With an empty url, packageName decides what happens: a blank name ends the
                    // tap, otherwise the market or a download of apkUrl is tried.
                    if (bannerAdEntity.url.isEmpty()) {
                        val packageName = bannerAdEntity.packageName
                        if (packageName.isNullOrBlank()) return
                        GoToDesktopUitl.launchMarketOrDownloadApp(context, packageName,bannerAdEntity.title,bannerAdEntity.apkUrl)
                    } else {
                        // The url is split on "#", and the first part picks the link kind. For
                        // example, "shop#123" opens the shop with the full url, and anything else
                        // opens an item detail page. The shop counter is saved only on the shop
                        // path, after the jump call.
                        val split = bannerAdEntity.url.split("#")
                        LogUtils.e(split[0])
                        if (split[0] == "shop") { //type#shopid
                            AUtils.jumpTaobaoShop(context, bannerAdEntity.url)
                            //成功打开店铺次数加1(一次性飘窗里使用)
                            ConfigUtil.saveTBShopPoint()
                        } else { //item
                            AUtils.jumpTaobaoDetail(context, bannerAdEntity.url)
                        }
                    }

                }
                "DLANDOPEN" -> {//{下载或打开}
                    // An installed package is launched directly. Otherwise apkUrl is downloaded,
                    // with the banner title used as the file name.
                    val packageName = bannerAdEntity.packageName
                    if (packageName.isNullOrBlank()) return
                    if (AppUtils.isAppInstalled(packageName)) {
                        AppUtils.launchApp(packageName)
                    } else {
                        (context as BaseActivity).downloadBySystem(
                            bannerAdEntity.apkUrl,
                            bannerAdEntity.title,
                            "application/vnd.android.package-archive"
                        )
                    }

                }
                "APPDL" -> { //下载
                    (context as BaseActivity).downloadBySystem(
                        bannerAdEntity.apkUrl,
                        bannerAdEntity.title,
                        "application/vnd.android.package-archive"
                    )
                }
                "treasure" -> { //内链
                    // Before the page opens, the placeholders AVATAR and OPENID in the url are
                    // replaced with the user's icon URL and id.
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        (context as BaseActivity).showLoginDialog("夺宝")
                    } else {
                        LogUtils.e("进入夺宝h5")
                        MobclickAgent.onEvent(context,"treasure_enter")
                        H5GameActivity.startWeb(
                            context, bannerAdEntity.url.replace(
                                "AVATAR",
                                ConfigUtil.getUserInfo().getUserIconUrl()
                            ).replace("OPENID", ConfigUtil.getUserInfo().id.toString())
                        )
                    }

                }
                "DayTask" -> {//每日任务
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        (context as BaseActivity).showLoginDialog("任务")
                    } else {
                        MobclickAgent.onEvent(context,"banner_click_task")
                        context.startActivity(Intent(context, TaskActivity::class.java))
                    }

                }
                "CASH" -> { //签到页面、提现页面
                    // IMEI-registered users see the login dialog, and all other users open the VIP
                    // centre.
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        (context as BaseActivity).showLoginDialog("免费vip")
                    } else {
                        if (ConfigUtil.getUserInfo().registerByImei) {
                            context.startActivity(Intent(context, ThirdLoginActivity::class.java))
                        } else {
                            context.startActivity(Intent(context, OpenVipCentreActivity::class.java))
                        }
                    }


                }
                "TurnTable" -> { //转盘
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        (context as BaseActivity).showLoginDialog("转盘")
                    } else {
                        //进入转盘
                        MobclickAgent.onEvent(context,"turntable_open_detail")
                        context.startActivity(Intent(context, TurntableLotteryActivity::class.java))
                    }
                }
                "redPacket" -> { //发红包
                    // Only posts a null event on the "openRedEnvelope" bus key. Whatever observes
                    // that key does the actual work.
                    LiveEventBus.get<Any>("openRedEnvelope").post(null)
                }
                "SMALLHOME" -> {//小屋
                    context.startActivity(Intent(context, HouseActivity::class.java))
                }
                "box" -> {//盲盒页面
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        (context as BaseActivity).showLoginDialog("盲盒")
                    } else {
                        MobclickAgent.onEvent(context,"Blindbox_pageview")
                        context.startActivity(Intent(context, MangHeActivity::class.java))
                    }

                }
                "AD" -> {//普通h5广告点击
                    // If the banner has a jumpUrl, it is stored in the global Constants.h5PAY_URl
                    // for later use. A banner without one leaves the previous value in place.
                    H5GameActivity.startWeb(context, bannerAdEntity.url)

                    //h5广告若需要跳转到支付
                    bannerAdEntity.jumpUrl?.let {
                        Constants.h5PAY_URl = bannerAdEntity.jumpUrl.toString()
                        LogUtils.e(bannerAdEntity.jumpUrl, Constants.h5PAY_URl)
                    }
                }
                "BEAUTY" -> {//美化
                    val beautify = gson.fromJson(data, BeautifyEntity::class.java)
                    SettingBeautifyActivity.startSettingBeautify(context, beautify)
                }
                "topic" -> { //专题
                    // The topic list screen gets the whole banner entity under "data".
                    val intent = Intent(context, PetsListActivity::class.java)
                    intent.putExtra("data", bannerAdEntity)
                    context.startActivity(intent)
                }
                "VOWWALL" -> {//祝福墙
                    context.startActivity(Intent(context, WishingWallActivity::class.java))
                }
                else -> {
                    // Unknown actions get a toast to the user plus a log of the entity.
                    MyToast.showToast("暂未开放，敬请期待")
                    //什么都不处理
                    LogUtils.e("不处理", gson.toJson(bannerAdEntity))
                }
            }
        } catch (e: Exception) {
            // Catches the ClassCastException from the BaseActivity casts and any Gson parse error,
            // so a bad payload only ends the tap.
            LogUtils.e(e)
        }

    }

    /**
     * Opens FragmentContainerActivity2 with the whole banner entity under "data". The receiving
     * screen decides what to show from the entity's fields.
     */
    private fun toFragmentContainerActivity(
        context: Context,
        bannerAdEntity: BannerAdEntity
    ) {
        val intent2 = Intent(context, FragmentContainerActivity2::class.java)
        intent2.putExtra("data", bannerAdEntity)
        context.startActivity(intent2)
    }


    //埋点
    private fun tongjiBannerADClick(aId: String) {
        // Sends the banner click report asynchronously. The callbacks only log, so navigation
        // never waits for or depends on this request.
        RetrofitUtil.getDefaultRetrofit().create(StatisticsService::class.java)
            .bannerAdClick(aId)
            .enqueue(object : Callback<ApiResponse<Any>> {
                override fun onFailure(call: Call<ApiResponse<Any>>?, t: Throwable?) {
                    LogUtils.e(t?.message)
                }

                override fun onResponse(
                    call: Call<ApiResponse<Any>>?,
                    response: Response<ApiResponse<Any>>?
                ) {
                    LogUtils.d(response)
                }

            })
    }

    fun onFunClick(context: Context?, funEntity: FunEntity?) {
        // The analytics event is sent before forwarding, so it is recorded even when onBannerClick
        // then drops the tap as a double click. A null funEntity sends the label "null".
        MobclickAgent.onEvent(context,"material_click_func",funEntity?.id.toString())
        // funEntity is handed over as a BannerAdEntity and goes through the same action dispatch,
        // without the server click report.
        onBannerClick(context, funEntity, false)
    }

    /**
     * The screen is chosen by the numeric chatEntity.type: 0 opens video, 1 to 3 open a web view,
     * 4 opens a pet detail and 6 opens a ranking list. Other values do nothing after the analytics
     * event.
     */
    fun onPetChatClick(context: Context, chatEntity: ChatModuleEntity) {
        try {
            if (isDoubleClick()) return
            // The event label joins type and id with a comma, for example "4,17".
            MobclickAgent.onEvent(context, "open_information", "${chatEntity.type},${chatEntity.id}")
            when (chatEntity.type) {
                0 -> {
                    context.startActivity(
                        Intent(
                            context,
                            OnlineVedioActivity::class.java
                        ).putExtra("entity", chatEntity)
                    )
                }
                // Types 1, 2 and 3 open the web view with the module's url, the mode "petChat" and
                // the whole entity as extras.
                1, 2, 3 -> {
                    val intent = Intent(context, H5GameActivity::class.java)
                    intent.putExtra("url", chatEntity.url)
                        .putExtra("type", "petChat")
                        .putExtra("entity", chatEntity)
                    context.startActivity(intent)
                }
                4 -> {
                    // Only the first extrData element is used, and it is cast to PetEntity. An
                    // element of another type throws, and the catch below only logs it. An empty
                    // list shows an error toast.
                    if (chatEntity.extrData.isNotEmpty()) {
                        val data = chatEntity.extrData[0]
                        val pet = data as PetEntity
                        PetMaxDetailActivity.startActivity(context, pet)
                    } else {
                        Toasty.error(context, "数据异常").show()
                    }
                }
                6 -> {
                    // Builds a banner entity with the action "rank" and a ranking title, so the
                    // container activity can be opened the same way banner page actions are.
                    val bannerAdEntity = BannerAdEntity().apply {
                        this.action = "rank"
                        this.title = "排行榜"
                    }
                    val intent2 = Intent(
                        context,
                        FragmentContainerActivity2::class.java
                    )
                    intent2.putExtra("data", bannerAdEntity)
                    context.startActivity(intent2)
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }

    }

}
