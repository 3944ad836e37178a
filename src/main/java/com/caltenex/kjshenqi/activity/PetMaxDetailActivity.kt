/*
 * Shows the detail page for one pet and the buttons that open, close or buy it. The pet arrives
 * through the "entity" intent extra, and initData swaps it for the server record from
 * getMaxPetInfo; that record both feeds the multi-section list built in initRecycle and drives the
 * buttons. Button clicks go to onSettingClick, which checks overlay permission, VIP status,
 * lockType and purchase state (the local ObjectBox record first, then checkIsBuy). settingPet then
 * closes a showing pet, refuses when two are already showing, or downloads the pet and shows it
 * through the size dialog. The mutable pet field is shared by nearly every method, and
 * updateOpenBtnText must run after any change to it, to the global showing-pet counts or to
 * petDownloading.
 */
package com.caltenex.kjshenqi.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.HolderInfo
import com.caltenex.kjshenqi.adapter.PetChatModuleAdapter
import com.caltenex.kjshenqi.adapter.PetMaxDetailAdapter
import com.caltenex.kjshenqi.adapter.PlusPetSkillAdapter
import com.caltenex.kjshenqi.adapter.SimpleHolder
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.dialog.DownLoadProgressDialog
import com.caltenex.kjshenqi.dialog.NetworkDownloadDialog
import com.caltenex.kjshenqi.dialog.PetDoubleAboutDialog
import com.caltenex.kjshenqi.dialog.PetPluginDownloadDialog
import com.caltenex.kjshenqi.dialog.SetPetAlphaDialog
import com.caltenex.kjshenqi.dialog.VipToStayDialog
import com.caltenex.kjshenqi.entity.AnimalAbilities
import com.caltenex.kjshenqi.entity.FeedAdEntity
import com.caltenex.kjshenqi.entity.PetBoughtRecordEntity
import com.caltenex.kjshenqi.entity.PetBoughtRecordEntity_
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.entity.PetMaxDetailHeader
import com.caltenex.kjshenqi.entity.PetMaxDetailImgAbout
import com.caltenex.kjshenqi.entity.PetMaxDetailInfo
import com.caltenex.kjshenqi.entity.PetMaxDetailRecommend
import com.caltenex.kjshenqi.entity.PetMaxDetailStory
import com.caltenex.kjshenqi.entity.PetMaxDetailSkill
import com.caltenex.kjshenqi.entity.PetRankingList
import com.caltenex.kjshenqi.entity.pageDataEntity.ChatModuleDataEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.ChatModuleEntity
import com.caltenex.kjshenqi.interfaces.DownloadPetListener
import com.obnevex.jetpackmvvm.binding.visibility
import com.caltenex.kjshenqi.mvvm.ui.activity.OpenVipCentreActivity
import com.caltenex.kjshenqi.mvvm.ui.dialog.MoreCoinDialog
import com.caltenex.kjshenqi.mvvm.ui.dialog.PetRewardDialog
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.PetService
import com.caltenex.kjshenqi.request.services.StatisticsService
import com.caltenex.kjshenqi.request.utils.DictionaryUtils
import com.caltenex.kjshenqi.request.utils.DoLikeUtil
import com.caltenex.kjshenqi.request.RequestListener
import com.caltenex.kjshenqi.provider.MyProvider
import com.caltenex.kjshenqi.spine.SpineAnimateUtils
import com.caltenex.kjshenqi.spine.SpineAnimation
import com.caltenex.kjshenqi.utils.AUtils
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.DanmaUtils
import com.caltenex.kjshenqi.utils.DownLoadPetUtils
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.utils.MyToast
import com.caltenex.kjshenqi.utils.PetUtils
import com.caltenex.kjshenqi.utils.SharedPrefencesUtils
import com.caltenex.kjshenqi.view.CustomLoadMoreView
import com.caltenex.kjshenqi.view.detail.holder.DetailHeaderHolder
import com.caltenex.kjshenqi.view.detail.holder.DetailImgAboutHolder
import com.caltenex.kjshenqi.view.detail.holder.DetailInfoHolder
import com.caltenex.kjshenqi.view.detail.holder.DetailPetRankingListHolder
import com.caltenex.kjshenqi.view.detail.holder.DetailRecommendHolder
import com.caltenex.kjshenqi.view.detail.holder.DetailSkillHolder
import com.caltenex.kjshenqi.view.detail.holder.DetailStoryHolder
import com.example.puqing.mypet.MyPetUtil
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.tripl3dev.prettystates.setState
import com.umeng.analytics.MobclickAgent

import es.dmoral.toasty.Toasty

import ezy.assist.compat.SettingsCompat

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_pet_max_detail.*

import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.ui.widget.DanmakuView

import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Registers for EventBus through isRegisterEventBus, so onEvent receives MessageEvent posts while
 * the base class keeps the subscription.
 */
class PetMaxDetailActivity : BaseActivity() {

    /**
     * Starts as the intent copy and is replaced in initData by the server record. Most methods
     * dereference it with !!, so they assume onCreate found a valid extra.
     */
    var pet: PetEntity? = null
    /**
     * Filled asynchronously from the dictionary key "h5_activity". While it is null or blank, a
     * locked skin shows a toast instead of opening the web page.
     */
    var h5Activity: String? = null
    private var rvBottom: RecyclerView? = null
    /**
     * Each entry's tencentEntity is resumed in onResume and destroyed in onDestroy.
     */
    private var adList = mutableListOf<FeedAdEntity>()
    /**
     * Bottom paging state. bottomPage resets to 1 on a full refresh, and load-more increments it.
     */
    var bottomPage = 1
    /**
     * When true, the next bottom response is appended instead of replacing the list; it is reset
     * after every response.
     */
    var isBottomLoad = false
    /**
     * Mirrors the server haveMore flag. It becomes false on a null body or a network failure,
     * which stops further load-more requests.
     */
    var isBottomHaveMore = true
    private var mBottomAdapter: PetChatModuleAdapter? = null

    private var petDetailAdapter: PetMaxDetailAdapter? = null
    private var skillAdapter: PlusPetSkillAdapter? = null
    /**
     * Set by the download listener while resources are fetched. While it is true, settingPet only
     * refreshes the button and updateOpenBtnText shows progress instead of the normal buttons.
     */
    var petDownloading = false
    var networkDownloadDialog: NetworkDownloadDialog? = null
    /**
     * Assigned in onCreate before any download can start, so updateOpenBtnText can show it
     * whenever petDownloading is true.
     */
    lateinit var processDialog: DownLoadProgressDialog
    private var mDanmakuView: DanmakuView? = null
    private var mDanmakuContext: DanmakuContext? = null
    /**
     * Captured when the header row is bound. Spine pets call openMethod("updateSpine") on it each
     * time the buttons are redrawn.
     */
    private var headHolder: SimpleHolder<PetMaxDetailHeader>? = null

    /**
     * Its pending callbacks and messages are all removed in onDestroy.
     */
    var mHandler: Handler = Handler()

    private var setPetSizeDialog: SetPetAlphaDialog? = null //设置浮窗大小dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pet_max_detail)

        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.view))
            .statusBarDarkFont(true).statusBarColor(R.color.transparent).init()

        // A missing extra or one of another type lands in the catch. finish() does not stop this
        // method, so the remaining steps run with pet still null, and initViews returns early for
        // null.
        try {
            pet = intent.getSerializableExtra("entity") as PetEntity
        } catch (e: Exception) {
            e.printStackTrace()
            MyToast.showToast("获取数据失败,请重试")
            finish()
        }

        initViews(pet)

        SharedPrefencesUtils.getIstance().savaPetEntity(pet)

        // The caller asks for a login prompt on entry; the pet id is passed as the dialog
        // argument.
        if (intent.getBooleanExtra("showLoginDialog", false)) {
            showLoginDialog(pet!!.id.toString())
        }

        // Created here because updateOpenBtnText and the download listener touch the lateinit
        // field without checking it.
        processDialog = DownLoadProgressDialog(getContext())

        // Fetched asynchronously, so a click made before the value arrives sees h5Activity as
        // null.
        DictionaryUtils.getValue(getContext(), "h5_activity") {
            h5Activity = it
        }

        //您的物品已经支付成功了
        LiveEventBus.get<Any>("coinBuyPetComplete").observe(this, {
            // Re-asks the server rather than trusting the event. A true answer there stores the
            // local record and rebuilds the page through initViews.
            getPetWhetherBought(pet!!)
        })

        // Observed with this activity as lifecycle owner, so the reward dialog opens only while
        // the page is alive and always carries the current pet.
        LiveEventBus.get<Any>("buyPetSuccess").observe(this, {
            openPetRewardDialog()
        })


    }

    private fun openPetRewardDialog() {
        // The dialog receives this page's pet through apply before it is shown.
        XPopup.Builder(getContext()).asCustom(PetRewardDialog(getContext()).apply { pet = this@PetMaxDetailActivity.pet }).show()
    }

    /**
     * Entry point for building the page and for rebuilding it after a purchase is confirmed.
     * Calling it again re-attaches listeners, re-reads the coin count and reloads data from the
     * server.
     */
    private fun initViews(petEntity: PetEntity?) {
        // run returns the Unit from the background branch, which is non-null, so the elvis return
        // fires only when petEntity itself is null.
        petEntity?.run {
            //统计宠物打开人数
            MobclickAgent.onEvent(
                getContext(), "enter_pet_detail", petEntity.id.toString()
            )

            // Inside run the receiver is petEntity, so toString() here logs the pet itself.
            LogUtils.e(petEntity.lockType, toString())

            pet = petEntity

            //背景
            val bgColor = pet?.bgColor
            // With an empty or null bgColor the background falls back to a fixed purple. Any other
            // value goes through Color.parseColor, which throws IllegalArgumentException on a
            // string it cannot parse.
            if (bgColor.isNullOrEmpty()) {
                rlContent.setBackgroundColor(Color.parseColor("#9F40E9"))
            } else {
                rlContent.setBackgroundColor(Color.parseColor(bgColor))
            }
        } ?: return

        // Cleared because a rebuild after purchase must not inherit a progress state from the
        // previous pass.
        petDownloading = false

        SharedPrefencesUtils.getIstance().savaPetEntity(petEntity)

        // Picks one analytics event per pet kind: interaction animals first, then spine pets, then
        // every other pet.
        MobclickAgent.onEvent(
            getContext(), if (pet!!.isInteractionAnimal()) "pet_detail_show_manchong" else if (pet!!.isSpinePet()) "pet_detail_show_spine"
            else "pet_detail_show_defalut_pet"
        )

        // Only a locked pet (lockType not 0) that is not marked bought and whose user is not VIP
        // needs a purchase check. For example, lockType 3 with buy null and no local record
        // triggers checkIsBuy; if that returns true, the record is saved and initViews runs again,
        // and this time buy is true so the block is skipped.
        if (pet!!.lockType != 0 && pet!!.buy != true && !ConfigUtil.getUserInfo().isVip()) {
            if (checkHasPetOrderLocal(pet!!)) {
                pet!!.buy = true
            } else {
                getPetWhetherBought(pet!!)
            }
        }

        textUniversal.text = ConfigUtil.getUserInfo().coin.toString()

        // The loading dialog opened here is closed by initData on every path: immediately for a
        // null pet, in finally after a response, or in onFailure.
        showLoadingDialog()
        initData()
        initFreeVip()
        initListener()
        initRedPacKet()
    }

    private fun initListener() {
        constraintLike.setOnClickListener {
            doLike(pet!!)
        }
        ivOpen.setOnClickListener(onSettingBtnClick)
        ivOpenBtn.setOnClickListener(onOpenBtnClick)
        ivDouble.setOnClickListener(onDoubleClick)
        // Receives a boolean from the detail view. True shows the name, the top background and a
        // white status bar; false clears the background and returns to a transparent status bar.
        petDetailView.callback = {
            textName.visibility(it)
            if (it) {
                constraintTop.background = ContextCompat.getDrawable(this, R.drawable.bg_pet_detail_top)
                ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.view))
                    .statusBarDarkFont(true).statusBarColor(R.color.white).init()
            } else {
                constraintTop.background = null
                ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.view))
                    .statusBarDarkFont(true).statusBarColor(R.color.transparent).init()
            }
        }
        imageBack.setOnClickListener {
            finish()
        }
        // Shares onOpenBtnClick with the open button. That listener checks view.id so that only
        // this coin-buy button forces IMEI-registered users to log in first.
        constraintCoinBuy.setOnClickListener(onOpenBtnClick)
        // Finishes first and then posts "openRedEnvelope", leaving the red envelope to whichever
        // screen observes that event.
        constraintRedEnvelope.setOnClickListener {
            finish()
            LiveEventBus.get<Any>("openRedEnvelope").post(null)
        }
        constraintMoreCoin.setOnClickListener {
            openMoreCoinDialog()
        }
    }

    private fun openMoreCoinDialog() {
        // Raised by the navigation bar height. The four lambdas are passed in order: the first and
        // third send IMEI-registered users to ThirdLoginActivity and otherwise finish and post
        // "openRedEnvelope" or "switchSign"; the second and fourth return to MainActivity with
        // position 0 or 2.
        XPopup.Builder(getContext()).offsetY(-ImmersionBar.getNavigationBarHeight(this)).asCustom(MoreCoinDialog(this).apply {
            setOnClickListener({
                                   if (ConfigUtil.getUserInfo().registerByImei) {
                                       startActivity(Intent(this@PetMaxDetailActivity, ThirdLoginActivity::class.java))
                                   } else {
                                       finish()
                                       LiveEventBus.get<Any>("openRedEnvelope").post(null)
                                   }
                               }, {

                                   // 创建一个 Intent 指向 MainActivity
                                   val intent = Intent(this@PetMaxDetailActivity, MainActivity::class.java)
                                   intent.putExtra("position", 0)

                                   // 清除 MainActivity 之上的所有 Activity
                                   intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                                   // 启动 MainActivity
                                   startActivity(intent)

                                   finish()
                               }, {
                                   if (ConfigUtil.getUserInfo().registerByImei) {
                                       startActivity(Intent(this@PetMaxDetailActivity, ThirdLoginActivity::class.java))
                                   } else {
                                       finish()
                                       LiveEventBus.get<Any>("switchSign").post(null)
                                   }
                               }, {

                                   // 创建一个 Intent 指向 MainActivity
                                   val intent = Intent(this@PetMaxDetailActivity, MainActivity::class.java)
                                   intent.putExtra("position", 2)

                                   // 清除 MainActivity 之上的所有 Activity
                                   intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                                   // 启动 MainActivity
                                   startActivity(intent)

                                   finish()
                            })
        }).show()
    }

    /**
     * Records the petIsShow flag and an analytics event, then either asks an IMEI-registered user
     * to log in or sends a like. A pet already liked only gets a warning toast, so no second like
     * request is made.
     */
    private fun doLike(petEntity: PetEntity) {
        SharedPrefencesUtils.getIstance().saveData("petIsShow", true)

        MobclickAgent.onEvent(getContext(), "pet_detail_click_like")

        if (ConfigUtil.getUserInfo().registerByImei) {
            showLoginDialog(petEntity.id.toString())
        } else {
            if (!petEntity.like) {
                DoLikeUtil.doLike(petEntity.id.toString(), "animal", object : RequestListener {
                    // The animation plays and the local like flag flips only after the server
                    // confirms, so a failed request leaves the heart unchanged.
                    override fun onResponse() {
                        agxLottieLike?.opening()
                        petEntity.like = !petEntity.like
                    }
                })
            } else {
                Toasty.warning(getContext(), "你已经点过喜欢了").show()
            }
        }
    }

    private fun initAgxLottieLike() {
        // Syncs the like animation with the fetched pet; a null pet or unknown state shows as not
        // liked.
        agxLottieLike!!.isOpen = pet?.like ?: false
    }

    private fun initRedPacKet() {
        //埋点统计用户宠物封面页面展示的次数
        MobclickAgent.onEvent(this, "pet_show_fengmian")
        // Looked up with a nullable result and wired with ?., so a layout without this button
        // skips the listener.
        val layoutRedPacket = findViewById<ImageView>(R.id.btnRedPacket)
        layoutRedPacket?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // isDoubleClick debounces repeated taps. Guests registered by IMEI get the login
                // dialog, and everyone else goes to the VIP payment page tagged "浮窗".
                if (!ClickUtils.isDoubleClick()) {
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        (getContext() as BaseActivity).showLoginDialog("免费vip")
                    } else {
                        //埋点统计浮窗点击次数
                        MobclickAgent.onEvent(this@PetMaxDetailActivity, "home_click_layer")
                        PayActivity.startPayVip(getContext(), "浮窗")
                    }
                }
            }
        })
    }

    private fun initFreeVip() {
        //埋点统计用户宠物页面展示的次数
        MobclickAgent.onEvent(this@PetMaxDetailActivity, "pet_show_layer")
        val btnFreeVip = findViewById<ImageView>(R.id.btnFreeVip)
        // The free-VIP button is dragged vertically and treated as a click only for a short press.
        // Returning true consumes every event, so no ordinary click listener on this view would
        // fire.
        btnFreeVip.setOnTouchListener(object : View.OnTouchListener {
            var timeStart: Long = 0
            var timeEnd: Long = 0
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> timeStart = System.currentTimeMillis()
                    // Drags only while the finger is below the top edge and more than 100dp above
                    // the bottom of the app screen. The view's top is placed 20px above the touch
                    // point.
                    MotionEvent.ACTION_MOVE -> if (event.rawY < ScreenUtils.getAppScreenHeight() - ConvertUtils
                            .dp2px(100f) && event.rawY > 0
                    ) {
                        v.y = event.rawY - 20
                    }
                    MotionEvent.ACTION_UP -> {
                        timeEnd = System.currentTimeMillis()
                        // A tap is any press released within 300 ms: down at 1000 ms and up at
                        // 1250 ms opens the VIP flow, while up at 1400 ms counts as a drag and
                        // does nothing.
                        if (timeEnd - timeStart < 300) {
                            if (!ClickUtils.isDoubleClick()) {
                                if (ConfigUtil.getUserInfo().registerByImei) {
                                    (getContext() as BaseActivity).showLoginDialog("免费vip")
                                } else {
                                    //埋点统计浮窗点击次数
                                    MobclickAgent.onEvent(this@PetMaxDetailActivity, "pet_click_layer")
                                    PayActivity.startPayVip((getContext()), "浮窗")
                                }

                            }
                        }
                    }
                    else -> {}
                }
                return true
            }
        })
    }

    /**
     * Loads the full pet record and redraws the page from it. The optional callback gets true on
     * success and false for a null body, an exception during the update or a network failure.
     */
    private fun initData(callback: ((success: Boolean) -> Unit)? = null) {
        if (pet == null) {
            closeLoadingDialog()
            return
        }

        RetrofitUtil.getDefaultRetrofit().create(PetService::class.java).getMaxPetInfo(pet!!.id)
            .enqueue(object : Callback<ApiResponse<PetEntity>> {
                override fun onResponse(
                    call: Call<ApiResponse<PetEntity>>, response: Response<ApiResponse<PetEntity>>
                ) {
                    try {
                        // Retrofit returns a null body for non-success HTTP codes, which ends in
                        // the "获取数据失败" warning branch.
                        val response1 = response.body()
                        val data = response1?.data

                        if (data != null) {
                            LogUtils.e("onResponse", data.lockType, data.bgColor, data.coin, data)

                            textName.text = data.name
                            // A skin name sent by the server becomes the skin in use before the
                            // local display state is merged in.
                            if (!data.skinName.isNullOrEmpty()) {
                                data.useSkinName = data.skinName
                            }

                            // When this spine pet is already on screen, the server copy replaces
                            // pet, but the preview, background, skin, ability time, skin index and
                            // size are copied from the running instance so the page matches what
                            // is displayed.
                            if (pet!!.isSpinePet() && SpineAnimateUtils.isCurrentPetShowing(pet)) {
                                pet = data
                                // Non-null because isCurrentPetShowing just reported this pet as
                                // the one being shown.
                                val currentPet = SpineAnimateUtils.getCurrentPet()!!
                                pet?.previewImageUrl = currentPet.previewImageUrl
                                pet?.detailBgImg = currentPet.detailBgImg
                                pet?.useSkinName = currentPet.useSkinName
                                pet?.animalAbilityTime = currentPet.animalAbilityTime
                                pet?.animalUseSkinPOs = currentPet.animalUseSkinPOs
                                pet?.petSize = currentPet.petSize
                            } else if (pet!!.isSpinePet() && PetUtils.openPluginSpine()) {
                                // Plugin-displayed spine pets are matched by name against
                                // MyProvider.petEntity, and the same display fields are carried
                                // over only on a match.
                                if (pet?.name == MyProvider.petEntity?.name) {
                                    pet = data
                                    val petEntity = MyProvider.petEntity!!
                                    pet?.previewImageUrl = petEntity.previewImageUrl
                                    pet?.detailBgImg = petEntity.detailBgImg
                                    pet?.useSkinName = petEntity.useSkinName
                                    pet?.animalAbilityTime = petEntity.animalAbilityTime
                                    pet?.animalUseSkinPOs = petEntity.animalUseSkinPOs
                                    pet?.petSize = petEntity.petSize
                                } else {
                                    pet = data
                                }
                            } else {
                                pet = data
                            }

                            // Buttons are redrawn before the list because initRecycle builds a new
                            // adapter, and the info row's bind callback redraws them again when it
                            // is bound.
                            updateOpenBtnText(pet!!)

                            initRecycle()

                            initAgxLottieLike()

                            //底部更新
                            if (mBottomAdapter != null) {
                                bottomPage = 1
                                getBottomData()
                            }

                            callback?.invoke(true)
                        } else {
                            Toasty.warning(getContext(), "获取数据失败").show()

                            callback?.invoke(false)
                        }
                    } catch (e: Exception) {
                        LogUtils.e(e)
                        callback?.invoke(false)
                    } finally {
                        closeLoadingDialog()
                    }
                }

                override fun onFailure(
                    call: Call<ApiResponse<PetEntity>>, t: Throwable
                ) {
                    LogUtils.e(t, "请求数据失败")
                    Toasty.warning(getContext(), "获取数据失败").show()

                    callback?.invoke(false)

                    closeLoadingDialog()
                }
            })
    }

    /**
     * Builds the heterogeneous list from the current pet. Header, info and ranking rows are always
     * present; skills, the three image lists, recommendations and stories appear only when their
     * lists are non-empty, in that order.
     */
    private fun initRecycle() {
        val dataList = mutableListOf<Any?>()

        if (pet != null) {
            // A fresh danmaku context is created on every rebuild and passed to the header row.
            mDanmakuContext = DanmaUtils.getDanmakuContext(this)

            //头部
            dataList.add(PetMaxDetailHeader(this, pet!!, mDanmakuContext!!))
            //宠物信息
            dataList.add(PetMaxDetailInfo(this, pet!!))

            //排行榜
            dataList.add(PetRankingList(this, pet!!))

            //技能
            if (pet!!.animalAbilities.isNullOrEmpty().not()) {
                // Keeps at most four abilities. A pet with six keeps the entries at indices 0 to
                // 3, and pet.animalAbilities itself is replaced, so the skill adapter and later
                // redraws see only those four.
                if (pet!!.animalAbilities!!.size > 4) {
                    pet!!.animalAbilities = pet!!.animalAbilities!!.subList(0, 4)
                }
                skillAdapter = PlusPetSkillAdapter(pet!!, pet?.animalAbilities as MutableList<AnimalAbilities>)
                dataList.add(PetMaxDetailSkill(this, pet!!, skillAdapter!!))
            }

            if (pet!!.wallList.isNullOrEmpty().not()) {
                // The third argument picks the image list: 0 for wallList, 2 for headerList and 1
                // for faceList.
                dataList.add(PetMaxDetailImgAbout(this, pet!!, 0))
            }

            if (pet!!.headerList.isNullOrEmpty().not()) {
                dataList.add(PetMaxDetailImgAbout(this, pet!!, 2))
            }

            if (pet!!.faceList.isNullOrEmpty().not()) {
                dataList.add(PetMaxDetailImgAbout(this, pet!!, 1))
            }

            if (pet!!.recommendList.isNullOrEmpty().not()) {
                dataList.add(PetMaxDetailRecommend(this, pet!!))
            }

            //小说
            if (pet!!.animalStoryList.isNullOrEmpty().not()) {
                dataList.add(PetMaxDetailStory(this, pet!!))
            }
        }

        petDetailAdapter = PetMaxDetailAdapter(dataList)

        // Each registration maps a row data class to a layout and holder class. The header
        // callback keeps the danmaku view and holder for the lifecycle methods and hands the
        // holder the send view, which lives in the activity layout rather than in the row.
        petDetailAdapter?.addHolderInfo(HolderInfo(PetMaxDetailHeader::class.java,
            R.layout.holder_pet_max_detail_header, DetailHeaderHolder::class.java, bindCallBack = { view, data ->
                mDanmakuView = view.findView(R.id.danmaView)
                headHolder = view
                if (view is DetailHeaderHolder) {
                    view.setTvSendDanma(findViewById(R.id.tvSendDanma))
                    view.initView()
                }
            }))

        petDetailAdapter?.addHolderInfo(HolderInfo(PetMaxDetailInfo::class.java,
            R.layout.holder_pet_max_detail_info, DetailInfoHolder::class.java, bindCallBack = { _, _ ->
                updateOpenBtnText(pet)
            }))

        petDetailAdapter?.addHolderInfo(HolderInfo(
            PetRankingList::class.java, R.layout.holder_pet_ranking_list, DetailPetRankingListHolder::class.java
        ))

        // Registrations mirror the conditions used when the rows were added. PetMaxDetailImgAbout
        // is registered once for each non-empty image list.
        if (pet?.animalAbilities.isNullOrEmpty().not()) {
            petDetailAdapter?.addHolderInfo(HolderInfo(
                PetMaxDetailSkill::class.java, R.layout.holder_pet_max_detail_skill, DetailSkillHolder::class.java
            ))
        }

        if (pet?.wallList.isNullOrEmpty().not()) {
            petDetailAdapter?.addHolderInfo(HolderInfo(
                PetMaxDetailImgAbout::class.java, R.layout.holder_pet_max_detail_imgabout, DetailImgAboutHolder::class.java
            ))
        }

        if (pet?.faceList.isNullOrEmpty().not()) {
            petDetailAdapter?.addHolderInfo(HolderInfo(
                PetMaxDetailImgAbout::class.java, R.layout.holder_pet_max_detail_imgabout, DetailImgAboutHolder::class.java
            ))
        }

        if (pet?.recommendList.isNullOrEmpty().not()) {
            petDetailAdapter?.addHolderInfo(HolderInfo(
                PetMaxDetailRecommend::class.java, R.layout.holder_pet_max_detail_imgabout, DetailRecommendHolder::class.java
            ))
        }

        if (pet?.headerList.isNullOrEmpty().not()) {
            petDetailAdapter?.addHolderInfo(HolderInfo(
                PetMaxDetailImgAbout::class.java, R.layout.holder_pet_max_detail_imgabout, DetailImgAboutHolder::class.java
            ))
        }

        if (pet?.animalStoryList.isNullOrEmpty().not()) {
            petDetailAdapter?.addHolderInfo(HolderInfo(
                PetMaxDetailStory::class.java, R.layout.holder_pet_max_detail_story, DetailStoryHolder::class.java
            ))
        }

        // The adapter is replaced each time initData succeeds, so earlier rows and holders are
        // dropped.
        petDetailView?.topRecyclerView?.adapter = petDetailAdapter

        petDetailView?.topRecyclerView?.layoutManager = LinearLayoutManager(getContext())
    }

    /**
     * Chosen by onOpenBtnClick when no other pet of the competing kinds is showing. A locally
     * recorded purchase opens PetDoubleAboutDialog with a callback that uses an experience card
     * only when the plugin package is installed and needs no update; otherwise the plugin download
     * dialog opens.
     */
    fun judegeDoubleOpenByTic() {
        // Copied into a local so the callbacks below keep working on this instance even if
        // initData replaces the field before the server answers.
        val pet = pet!!
        if (checkHasPetOrderLocal(pet)) {
            pet.buy = true
            XPopup.Builder(this@PetMaxDetailActivity).asCustom(PetDoubleAboutDialog(this@PetMaxDetailActivity, false, {
                // 插件已安装且无需更新时直接使用体验卡，否则提示下载插件
                if (!ConfigUtil.isNeedUpdatePlugin() && AUtils.checkPackInfo("com.caltenex.unitplugin", getContext())) {
                    useExperienceCardByDouble()
                } else {
                    XPopup.Builder(getContext()).asCustom(PetPluginDownloadDialog(getContext())).show()
                }
            })).show()
        } else {
            // The callback value has three states: null is a failed request, true opens the
            // dialog, whose callback uses the experience card without the plugin check, and false
            // sends the user to login or VIP payment.
            getPetWhetherBought(pet, showLoading = true) {
                if (it == null) { //失败
                    Toasty.warning(getContext(), R.string.network_err_tip).show()
                } else if (it == true) { //已购买
                    pet.buy = true

                    XPopup.Builder(this@PetMaxDetailActivity).asCustom(PetDoubleAboutDialog(this@PetMaxDetailActivity, false, {
                        useExperienceCardByDouble()
                    })).show()
                } else { //未购买
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        startActivity(Intent(this, ThirdLoginActivity::class.java))
                    } else {
                        PayActivity.startPayVip(getContext(), "开启宠物")
                    }
                }
            }
        }
    }

    /**
     * Used when another pet is already showing. Purchase is resolved the same way as in
     * judegeDoubleOpenByTic, but a bought pet opens the dialog with true and no callback, and an
     * unpaid logged-in user goes to OpenVipCentreActivity with the pet and the source "开启宠物".
     */
    fun judgeDoubleOpenByNoTic() {
        val pet = pet!!
        if (checkHasPetOrderLocal(pet)) {
            pet.buy = true
            showNormalDouble()
        } else {
            getPetWhetherBought(pet, showLoading = true) {
                if (it == null) { //失败
                    Toasty.warning(getContext(), R.string.network_err_tip).show()
                } else if (it == true) { //已购买
                    pet.buy = true
                    showNormalDouble()
                } else { //未购买
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        startActivity(Intent(this, ThirdLoginActivity::class.java))
                    } else {
                        getContext().startActivity(
                            Intent(
                                getContext(), OpenVipCentreActivity::class.java
                            ).putExtra("pet", this.pet as Serializable).putExtra("from", "开启宠物")
                        )
                    }
                }
            }
        }
    }

    fun showNormalDouble() {
        XPopup.Builder(this@PetMaxDetailActivity).asCustom(PetDoubleAboutDialog(this@PetMaxDetailActivity, true)).show()
    }

    /**
     * Builds the adapter and starts the async first-page request before attaching. The response
     * arrives later, so attach order does not affect what is shown.
     */
    private fun initBottomRv() {
        val layoutManager = LinearLayoutManager(this)

        initBottomAdapter()

        bottomPage = 1
        getBottomData()

        rvBottom?.layoutManager = layoutManager
        rvBottom?.adapter = mBottomAdapter
    }

    /**
     * Load-more stays off while the first page does not fill the screen. Each trigger increments
     * the page and sets isBottomLoad so the response is appended, or ends loading when the server
     * said there is no more.
     */
    private fun initBottomAdapter() {
        mBottomAdapter = PetChatModuleAdapter()

        mBottomAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        mBottomAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView(false)
        mBottomAdapter?.loadMoreModule?.isEnableLoadMore = true
        mBottomAdapter?.loadMoreModule?.setOnLoadMoreListener {
            if (isBottomHaveMore) {
                bottomPage++
                isBottomLoad = true
                getBottomData()
            } else {
                mBottomAdapter!!.loadMoreModule.loadMoreEnd()
            }
        }

        loadFeedAd()
    }

    private fun loadFeedAd() {
        if (ConfigUtil.getConfigData().verify) {
        }
    }

    /**
     * Fetches one page of chat modules for this pet at bottomPage. For example, page 2 returning
     * five items with haveMore false appends the five items, calls loadMoreEnd and clears
     * isBottomLoad.
     */
    fun getBottomData() {
        RetrofitUtil.getDefaultRetrofit().create(PetService::class.java).getPetChatModule(pet!!.id, bottomPage)
            .enqueue(object : Callback<ApiResponse<ChatModuleDataEntity>> {
                override fun onResponse(
                    call: Call<ApiResponse<ChatModuleDataEntity>>, response: Response<ApiResponse<ChatModuleDataEntity>>
                ) {
                    val data = response.body()?.data
                    LogUtils.e("杂谈", response.body(), data)

                    // A null body counts as having no more pages, which also stops load-more
                    // below.
                    isBottomHaveMore = data?.haveMore ?: false

                    if (data == null) {
                        Toasty.error(this@PetMaxDetailActivity, "获取数据失败").show()

                        rvBottom?.setState(-2631992)
                    } else {
                        if (isBottomLoad) {
                            // An empty appended page adds nothing, while a first page is always
                            // applied through setList, so an empty first page clears the list.
                            if (data.data.isNotEmpty()) {
                                mBottomAdapter?.addData(data.data)

                                loadFeedAd()
                            }
                        } else {
                            mBottomAdapter?.setList(data.data)
                        }
                    }

                    if (isBottomHaveMore) {
                        mBottomAdapter?.loadMoreModule?.loadMoreComplete()
                    } else {
                        mBottomAdapter?.loadMoreModule?.loadMoreEnd()
                    }

                    isBottomLoad = false
                }

                override fun onFailure(
                    call: Call<ApiResponse<ChatModuleDataEntity>>, t: Throwable
                ) {
                    LogUtils.e(t)

                    Toasty.error(this@PetMaxDetailActivity, "获取数据失败").show()

                    rvBottom?.setState(-2631992)

                    // A network failure stops paging for the rest of the page's life, because
                    // load-more then calls loadMoreEnd.
                    isBottomLoad = false
                    isBottomHaveMore = false
                }
            })


    }

    private val onSettingBtnClick = object : View.OnClickListener {
        override fun onClick(view: View) {
            if (!ClickUtils.isDoubleClick()) {
                // The skin in use is read only when its index is inside the list. With three skins
                // and index 3, takeIf fails, skin is null and the click proceeds normally.
                val skin = pet?.animalSkins?.takeIf { it.isNotEmpty() && it.size > pet!!.animalUseSkinPOs }?.get(pet?.animalUseSkinPOs ?: 0)
                // A skin with suo 2 that the user does not own blocks the action: the user is sent
                // to the H5 activity page when one is configured, otherwise a toast is shown.
                if (skin != null && skin.suo == 2 && !skin.owner) {
                    if (h5Activity.isNullOrBlank()) {
                        Toasty.info(getContext(), "请通过活动获取").show()
                    } else {
                        H5GameActivity.startWeb(getContext(), h5Activity)
                    }


                    return
                }

                // isClose is true when a pet of the same family is already on screen, which lets
                // settingPet take its close branch instead of opening a second pet.
                if (pet!!.type == "interactionAnimal" && MyPetUtil.showPetSize() > 0) {
                    onSettingClick(pet!!, true)
                } else if (pet!!.type == "animal" && (MyApplication.getShowAnimalUtils()?.showingPetSize() ?: 0) > 0) {
                    onSettingClick(pet!!, true)
                } else if (pet!!.isSpinePet() && (SpineAnimateUtils.isShowingSpinePet() || PetUtils.openPluginSpine())) {
                    onSettingClick(pet!!, true)
                } else {
                    onSettingClick(pet!!)
                }
            }
        }
    }

    private val onOpenBtnClick = object : View.OnClickListener {
        override fun onClick(view: View) {
            if (!ClickUtils.isDoubleClick()) {
                // Only the coin-buy button requires login here; the open button continues to the
                // routing below.
                if (ConfigUtil.getUserInfo().registerByImei && view.id == R.id.constraintCoinBuy) {
                    showLoginDialog("购买宠物")
                    return
                }

                val skin = pet?.animalSkins?.takeIf { it.isNotEmpty() && it.size > pet!!.animalUseSkinPOs }?.get(pet?.animalUseSkinPOs ?: 0)
                if (skin != null && skin.suo == 2 && !skin.owner) {
                    if (h5Activity.isNullOrBlank()) {
                        Toasty.info(getContext(), "请通过活动获取").show()
                    } else {
                        H5GameActivity.startWeb(getContext(), h5Activity)
                    }


                    return
                }

                // Spine types skip the double-open dialogs and go straight to onSettingClick.
                if (pet!!.type == "spine" || pet!!.type == "spineSingle") {
                    onSettingClick(pet!!)
                } else if (pet!!.type == "interactionAnimal") {
                    // An interaction pet that is already shown is toggled off. When no
                    // interaction, spine or plugin pet is showing the single-open flow is used,
                    // otherwise the double-open flow.
                    if (MyPetUtil.currentShowing(pet!!)) {
                        onSettingClick(pet!!)
                    } else if (MyPetUtil.showPetSize() <= 0 && !SpineAnimateUtils.isShowingSpinePet() && !PetUtils.openPluginSpine()) {
                        judegeDoubleOpenByTic()
                    } else {
                        judgeDoubleOpenByNoTic()
                    }
                } else {
                    // Other types follow the same pattern using the animal counter only. For
                    // example, an animal that is not showing while one other animal is showing
                    // goes to judgeDoubleOpenByNoTic.
                    if (isPetShowing(pet!!)) {
                        onSettingClick(pet!!)
                    } else if (MyApplication.getShowAnimalUtils()!!.showingPetSize() > 0) {
                        judgeDoubleOpenByNoTic()
                    } else {
                        judegeDoubleOpenByTic()
                    }
                }
            }
        }
    }

    /**
     * 双开设置宠物
     */
    private val onDoubleClick = object : View.OnClickListener {
        // Each branch calls onSettingClick with isClose false, so settingPet never takes its
        // close-the-showing-pet path from this button.
        override fun onClick(view: View) {
            if (!ClickUtils.isDoubleClick()) {
                if (pet!!.type == "spine") {
                    onSettingClick(pet!!, isClose = false)
                } else if (pet!!.type == "animal" && MyApplication.getShowAnimalUtils()!!.showingPetSize() > 0) {
                    onSettingClick(pet!!, isClose = false)
                } else if (pet!!.type == "interactionAnimal" && MyPetUtil.showPetSize() > 0) {
                    onSettingClick(pet!!, isClose = false)
                } else if (pet!!.isSpinePet() && (SpineAnimateUtils.isShowingSpinePet() || PetUtils.openPluginSpine())) {
                    onSettingClick(pet!!, isClose = false)
                } else {
                    onSettingClick(pet!!)
                }
            }
        }
    }

    fun useExperienceCardByDouble() {
        // Calls useExperienceCard, which this class inherits. On success the pet goes through the
        // normal open path; on failure the returned message, or a default text, is shown.
        this.useExperienceCard { success, msg ->
            if (success) {
                onSettingClick(pet!!)
            } else {
                Toasty.warning(getContext(), msg ?: "使用体验卡失败").show()
            }
        }
    }

    /**
     * Gatekeeper for every open or close action, and overlay permission is checked first. VIP
     * users are marked bought and go straight to settingPet.
     */
    fun onSettingClick(petEntity: PetEntity, isClose: Boolean = false) {
        if (!SettingsCompat.canDrawOverlays(getContext())) {
            showGrantFloatWindowDialog(this)

            return
        }
        MobclickAgent.onEvent(getContext(), "pet_detail_click_use")

        if (ConfigUtil.isVip()) {
            petEntity.buy = true

            settingPet(petEntity, isClose)
        } else {
            // IMEI-registered users need the purchase check only for lockType 5 or 7; logged-in
            // users need it for any lockType other than 0. For example, lockType 3 with buy null
            // goes straight to settingPet for an IMEI user but through judgeSettingPet for a
            // logged-in user.
            if (ConfigUtil.getUserInfo().registerByImei) {
                if ((petEntity.lockType == 5 || petEntity.lockType == 7) && (petEntity.buy != true)) {
                    judgeSettingPet(petEntity, isClose)
                } else {
                    settingPet(petEntity, isClose)
                }
            } else if (petEntity.lockType != 0 && petEntity.buy != true) {
                judgeSettingPet(petEntity, isClose)
            } else {
                settingPet(petEntity, isClose)
            }
        }
    }


    /**
     * Resolves purchase state and then continues to settingPet. Only a failed request (null) stops
     * here; a false answer still reaches settingPet with buy unchanged.
     */
    private fun judgeSettingPet(petEntity: PetEntity, isClose: Boolean = false) {
        if (checkHasPetOrderLocal(petEntity)) {
            petEntity.buy = true

            settingPet(petEntity, isClose)
        } else {
            getPetWhetherBought(petEntity, showLoading = true) {
                if (it == null) { //失败
                    Toasty.warning(getContext(), R.string.network_err_tip).show()
                } else {
                    if (it == true) { //已购买
                        petEntity.buy = true
                    }

                    settingPet(petEntity, isClose)
                }
            }
        }
    }

    /**
     * The checks run in order: an active download only refreshes the button, and a pet that is
     * already showing is closed. Only then is a new pet opened by type, so the same pet is never
     * opened twice.
     */
    private fun settingPet(pet: PetEntity, isClose: Boolean) {
        if (petDownloading) {
            updateOpenBtnText(pet)
        } else if (pet.isSpinePet() && SpineAnimateUtils.isCurrentPetShowing(pet)
            || pet.isSpinePet() && PetUtils.openPluginSpine() && pet.name == MyProvider.petEntity?.name
        ) {
            PetUtils.closePet(this, pet)

            updateOpenBtnText(pet)

        } else if (pet.type == "interactionAnimal" && MyPetUtil.currentShowing(pet)) {
            PetUtils.closePet(this, pet)

            updateOpenBtnText(pet)
        } else if (isPetShowing(pet)) {
            PetUtils.closePet(this, pet)

            updateOpenBtnText(pet)
        } else if (pet.isSpinePet()) {
            // With isClose set, the pet passed in is handed to closePet while spine or plugin pets
            // are showing; two spine pets already showing bring up VipToStayDialog.
            if (isClose && (SpineAnimateUtils.isShowingSpinePet() || PetUtils.openPluginSpine())) {
                PetUtils.closePet(this, pet)

                updateOpenBtnText(pet)

            } else if (SpineAnimateUtils.isDoubleSpineShow()) {
                XPopup.Builder(this).asCustom(VipToStayDialog(this, 10)).show()
            } else {
                downloadOrShowPet(pet)
            }
        } else if (pet.type == "animal") {
            // With isClose set, the first showing animal (index 0) is closed. With two or more
            // showing, VipToStayDialog opens instead, so at most two run at once.
            if (isClose && MyApplication.getShowAnimalUtils()!!.showingPetSize() > 0) {
                PetUtils.closePet(this, MyApplication.getShowAnimalUtils()!!.showingPets[0])

                updateOpenBtnText(pet)
            } else if (MyApplication.getShowAnimalUtils()!!.showingPetSize() >= 2) {
                XPopup.Builder(this).asCustom(VipToStayDialog(this, 10)).show()

            } else {
                downloadOrShowPet(pet)
            }
        } else if (pet.type == "interactionAnimal") {
            // Same rule as for animals, using the interaction-pet counter and its first showing
            // pet.
            if (isClose && MyPetUtil.showPetSize() > 0) {
                PetUtils.closePet(this, MyPetUtil.showingPets()[0])

                updateOpenBtnText(pet)
            } else if (MyPetUtil.showPetSize() >= 2) {
                XPopup.Builder(this).asCustom(VipToStayDialog(this, 10)).show()

            } else {
                downloadOrShowPet(pet)
            }
        } else {
            MyToast.showToast("当前版本不支持该宠物，请先升级至最新版本")
        }

    }

    /**
     * Redraws the button set from the pet's type, purchase state and global showing counts. Calls
     * for a different pet id, such as callbacks from a download started for another pet, are
     * ignored.
     */
    fun updateOpenBtnText(petEntity: PetEntity?, progress: Int? = null) {
        if (petEntity == null || pet == null) {
            return
        }

        if (petEntity.id != pet!!.id) {
            return
        }

        // Every redraw starts from the same baseline, so each branch below only turns on what it
        // needs.
        initOpenBtn()

        ivOpen.setImageResource(R.mipmap.open_btn_o40)

        if (petDownloading) {
            if (!processDialog.isShowing) {
                processDialog.show()
            }

            // The text carries the percentage when progress is given: 45 gives "下载中...45%", null
            // gives just "下载中...". Returning here keeps the normal buttons hidden during download.
            processDialog.setProgress("下载中...${if (progress != null) "$progress%" else ""}")

            ivOpen.visibility = View.VISIBLE

            return
        } else if (checkHasPetOrderLocal(petEntity)) {
            petEntity.buy = true
        }

        when (petEntity.type) {
            "spine", "spineSingle" -> {
                // A spine pet that is not on screen and has nothing else running shows purchase or
                // open. When any spine, plugin or interaction pet is running, the close image is
                // shown instead.
                if (!SpineAnimateUtils.isCurrentPetShowing(pet) && !(PetUtils.openPluginSpine() && petEntity.name == MyProvider.petEntity?.name)) {
                    if (!SpineAnimateUtils.isShowingSpinePet() && !PetUtils.openPluginSpine() && MyPetUtil.showPetSize() <= 0) {
                        // The coin price shows only when coin is not 0, buy is exactly false (null
                        // does not count) and the user is not VIP. For example, coin 30 with buy
                        // false for a non-VIP user shows "30".
                        if (petEntity.coin != 0 && petEntity.buy == false && !ConfigUtil.getUserInfo().isVip()) {
                            constraintCoinBuy.visibility = View.VISIBLE
                            rlDoubleBtn.visibility = View.VISIBLE

                            textCoin.text = petEntity.coin.toString()
                        } else {
                            constraintCoinBuy.visibility = View.GONE
                            ivOpen.visibility = View.GONE
                            rlDoubleBtn.visibility = View.VISIBLE
                            ivOpenBtn.visibility = View.VISIBLE

                            ivOpenBtn?.setImageResource(R.mipmap.open_btn_o)
                        }
                    } else {
                        ivOpen.visibility = View.GONE
                        rlDoubleBtn.visibility = View.VISIBLE
                        ivOpenBtn?.setImageResource(R.mipmap.open_btn_close)
                    }
                } else {
                    ivOpen.visibility = View.VISIBLE
                    rlDoubleBtn.visibility = View.GONE

                    ivOpen.setImageResource(R.mipmap.open_btn_close40)
                }

                // Runs on every redraw of a spine pet, so the header row follows the showing
                // state.
                headHolder?.openMethod("updateSpine")
            }
            "animal" -> {
                // A showing animal switches to the single close image; otherwise the double-button
                // row carries the close image when another animal is showing, or the price or open
                // image when none is.
                if (isPetShowing(petEntity)) {
                    rlDoubleBtn.visibility = View.GONE
                    ivOpen.visibility = View.VISIBLE

                    ivOpen.setImageResource(R.mipmap.open_btn_close40)
                } else {
                    if (MyApplication.getShowAnimalUtils()!!.showingPetSize() > 0) {
                        rlDoubleBtn.visibility = View.VISIBLE
                        ivOpenBtn?.setImageResource(R.mipmap.open_btn_close)
                        ivOpen.visibility = View.GONE
                    } else {
                        if (petEntity.coin != 0 && petEntity.buy == false && !ConfigUtil.getUserInfo().isVip()) {
                            rlDoubleBtn.visibility = View.VISIBLE

                            textCoin.text = petEntity.coin.toString()
                        } else {
                            constraintCoinBuy.visibility = View.GONE
                            ivOpen.visibility = View.GONE
                            rlDoubleBtn.visibility = View.VISIBLE
                            ivOpenBtn?.setImageResource(R.mipmap.open_btn_o)
                        }
                    }
                }
            }
            "interactionAnimal" -> {
                // Same layout rules as animals, but any interaction, spine or plugin pet on screen
                // counts as already showing.
                if (MyPetUtil.currentShowing(petEntity)) {
                    rlDoubleBtn.visibility = View.GONE
                    ivOpen.visibility = View.VISIBLE

                    ivOpen.setImageResource(R.mipmap.open_btn_close40)
                } else {
                    if (MyPetUtil.showPetSize() > 0 || SpineAnimateUtils.isShowingSpinePet() || PetUtils.openPluginSpine()) {
                        ivOpen.visibility = View.GONE
                        rlDoubleBtn.visibility = View.VISIBLE
                        ivOpenBtn?.setImageResource(R.mipmap.open_btn_close)
                    } else {
                        if (petEntity.coin != 0 && petEntity.buy == false && !ConfigUtil.getUserInfo().isVip()) {
                            constraintCoinBuy.visibility = View.VISIBLE
                            rlDoubleBtn.visibility = View.VISIBLE

                            textCoin.text = petEntity.coin.toString()
                        } else {
                            constraintCoinBuy.visibility = View.GONE
                            ivOpen.visibility = View.GONE
                            rlDoubleBtn.visibility = View.VISIBLE
                            ivOpenBtn.visibility = View.VISIBLE
                            ivOpenBtn?.setImageResource(R.mipmap.open_btn_o)
                        }
                    }
                }
            }
            else -> {
                if (isPetShowing(petEntity)) {
                    rlDoubleBtn.visibility = View.GONE
                    ivOpen.visibility = View.VISIBLE

                    ivOpen.setImageResource(R.mipmap.open_btn_close40)
                } else if (MyApplication.getShowAnimalUtils()!!.showingPetSize() > 0) {
                    rlDoubleBtn.visibility = View.VISIBLE
                    ivOpenBtn?.setImageResource(R.mipmap.open_btn_close)
                    ivOpen.visibility = View.GONE
                } else if (petEntity.coin != 0 && petEntity.buy == false && !ConfigUtil.getUserInfo().isVip()) {
                    rlDoubleBtn.visibility = View.VISIBLE
                    textCoin.text = petEntity.coin.toString()
                } else {
                    constraintCoinBuy.visibility = View.GONE
                    ivOpen.visibility = View.GONE
                    rlDoubleBtn.visibility = View.VISIBLE
                    ivOpenBtn?.setImageResource(R.mipmap.open_btn_o)
                }
            }
        }

        // A locked, unowned skin overrides whatever the type branch chose: only ivOpen remains,
        // with the locked image. getOrNull returns null for an out-of-range index instead of
        // throwing.
        if (pet?.animalSkins.isNullOrEmpty().not()) {
            val skin = pet?.animalSkins?.getOrNull(pet?.animalUseSkinPOs ?: 0)
            if (skin != null && skin.suo == 2 && !skin.owner) {
                ivOpenBtn.visibility = View.GONE
                rlDoubleBtn.visibility = View.GONE
                ivOpen.visibility = View.VISIBLE

                ivOpen.setImageResource(R.mipmap.detail_but_openb)
            }
        }
    }

    private fun initOpenBtn() {
        // INVISIBLE keeps the space ivOpen takes in the layout, unlike GONE on the double-button
        // row.
        ivOpen.visibility = View.INVISIBLE
        rlDoubleBtn.visibility = View.GONE

        ivOpen.setImageResource(R.mipmap.open_btn_o40)
    }

    private fun downloadOrShowPet(pet: PetEntity) {
        // IMEI-registered users must log in before lockType 5 or 7 pets are shown or downloaded;
        // the pet id is the dialog argument.
        if (ConfigUtil.getUserInfo().registerByImei && (pet.lockType == 5 || pet.lockType == 7)) {
            showLoginDialog(pet.id.toString())
        } else {
            LogUtils.e("downloadOrShowPet ", pet)
            showSettingPetDialog(pet)
        }
    }

    private fun showSettingPetDialog(pet: PetEntity) {
        // Bundles two follow-ups for showDialogByEntity: a DownloadCallback for this pet and a
        // lambda that opens the size dialog.
        val downloadCallback = DownloadCallback(this, pet)

        val showCallback = {
            showSetPetSizeDialog(pet)
        }

        showDialogByEntity(pet, SettingPetResultCallback(this, pet, showCallback, downloadCallback))
    }

    private fun isPetShowing(petEntity: PetEntity): Boolean {
        // Returns false when the animal display helper is absent.
        return MyApplication.getShowAnimalUtils()?.isCurrentPetShowing(petEntity) ?: false
    }

    private fun isNoPetShowing(): Boolean {
        // True only when the interaction, animal and spine counters are all zero; the plugin spine
        // state is not consulted.
        return (MyPetUtil.showPetSize() == 0 && (MyApplication.getShowAnimalUtils()?.showingPetSize() ?: 0) == 0 && !SpineAnimateUtils.isShowingSpinePet())
    }

    fun isCanShow(): Boolean {
        if (pet == null) {
            return false
        }

        // Spine and interaction pets can show only when no spine, plugin or interaction pet is
        // running; other pets only when no animal is showing. A null pet returns false.
        return if (pet!!.isSpinePet() || pet!!.type == "interactionAnimal") {
            !SpineAnimateUtils.isShowingSpinePet() && !PetUtils.openPluginSpine() && MyPetUtil.showPetSize() == 0
        } else
            (MyApplication.getShowAnimalUtils()?.showingPetSize() ?: 0) == 0
    }

    private fun checkHasPetOrderLocal(petEntity: PetEntity): Boolean {
        // User ids below 10 never look at local records and always return false.
        if (ConfigUtil.getUserInfo().id < 10) {
            return false
        }

        return try {
            // Looks for a stored record matching this pet id, the current user id and buy true;
            // any exception during the query is treated as not bought.
            val boughtRecord = boxStore.boxFor(PetBoughtRecordEntity::class.java).query().equal(
                PetBoughtRecordEntity_.petId, petEntity.id
            ).equal(PetBoughtRecordEntity_.userId, ConfigUtil.getUserInfo().id).equal(
                PetBoughtRecordEntity_.buy, true
            ).build().findFirst()

            boughtRecord != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 检测是否已购买某个宠物
     */
    private fun getPetWhetherBought(petEntity: PetEntity, showLoading: Boolean = false, successCallback: ((success: Boolean?) -> Unit)? = null) {
        // IMEI-registered users are reported as not bought at once, without a request. Otherwise
        // the callback gets the server's data value, or null on network failure.
        if (ConfigUtil.getUserInfo().registerByImei) {
            successCallback?.invoke(false)
        } else {
            if (showLoading) {
                showLoadingDialog()
            }

            retrofit.create(PetService::class.java).checkIsBuy(petEntity.id).enqueue(object : Callback<ApiResponse<Boolean>> {
                override fun onResponse(
                    call: Call<ApiResponse<Boolean>>, response: Response<ApiResponse<Boolean>>
                ) {
                    LogUtils.e(response, response.body())

                    if (showLoading) {
                        closeLoadingDialog()
                    }

                    val response1 = response.body()

                    // The caller's callback runs before the purchase is stored, so any dialog it
                    // opens comes before the rebuild below.
                    successCallback?.invoke(response1?.data)

                    // On true the purchase is stored locally and the whole page is rebuilt from
                    // the field pet, which also reloads the server data.
                    if (response1?.data == true) {
                        saveHasPetOrder(petEntity)

                        initViews(pet)
                    }
                }

                override fun onFailure(
                    call: Call<ApiResponse<Boolean>>, t: Throwable
                ) {
                    LogUtils.e(t)

                    if (showLoading) {
                        closeLoadingDialog()
                    }

                    successCallback?.invoke(null)
                }

            })
        }
    }

    private fun saveHasPetOrder(petEntity: PetEntity) {
        // Marks the pet bought in memory first, so the flag holds even if the database write
        // throws; a write error is only logged.
        try {
            petEntity.buy = true

            val boughtRecord = PetBoughtRecordEntity(petId = petEntity.id, userId = ConfigUtil.getUserInfo().id, buy = true)
            boxStore.boxFor(PetBoughtRecordEntity::class.java).put(boughtRecord)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Opens the size/alpha dialog for the current pet only; other pet ids and a finishing or
     * destroyed activity are ignored.
     */
    fun showSetPetSizeDialog(pet: PetEntity) {
        LogUtils.e("showSetPetSizeDialog " + pet.id)

        if (this.pet == null || pet.id != this.pet!!.id) {
            return
        }

        try {
            if (isDestroyed || isFinishing) {
                LogUtils.e("已销毁")
                return
            }

            // Confirming the dialog shows the pet through PetUtils and then redraws the buttons.
            val function: (PetEntity) -> Unit = {
                PetUtils.showPet(this, it)

                updateOpenBtnText(pet)
            }

            // Any previous dialog is dismissed first, so at most one is held in setPetSizeDialog.
            if (setPetSizeDialog != null) {
                setPetSizeDialog?.dismiss()
            }

            setPetSizeDialog = SetPetAlphaDialog(this, pet, ConfigUtil.isVip(), function)
            setPetSizeDialog?.show()
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Reports a use of the given animal id to the statistics service; the reply is only logged.
     */
    private fun tongjiAnimalUse(aId: String) {
        RetrofitUtil.getDefaultRetrofit().create(
            StatisticsService::class.java
        ).animalUse(aId).enqueue(object : Callback<ApiResponse<Any>> {
            override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                LogUtils.e(response.body())
            }

            override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                LogUtils.e(t)
            }
        })
    }


    /**
     * 下载资源
     */
    fun download(pet: PetEntity) {
        LogUtils.e("download " + pet.id)

        // Spine pets that are not single spine skip the download and go straight to the size
        // dialog.
        if (pet.isSpinePet() && !pet.isSingSpinePet()) {
            showSetPetSizeDialog(pet)
        } else {
            LogUtils.e("下载资源  " + pet.toString())
            DownLoadPetUtils().downLoadPet(pet, object : DownloadPetListener {
                override fun onStart() {
                    // Set before the redraw so updateOpenBtnText shows the progress dialog.
                    petDownloading = true
                    updateOpenBtnText(pet)
                }

                override fun onProgress(progress: Int) {
                    updateOpenBtnText(pet, progress)
                }

                // The flag is cleared before any redraw; if it stayed true, updateOpenBtnText
                // would reopen the progress dialog.
                override fun onSuccess() {
                    petDownloading = false
                    processDialog.dismiss()
                    showSetPetSizeDialog(pet)
                }

                override fun onFailed() {
                    petDownloading = false
                    processDialog.dismiss()
                    updateOpenBtnText(pet)
                }
            })
        }
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        // When the display helper reports no shown effect, the shown-ability index is reset to -1
        // before the skill list redraws.
        if (event.message == MessageEvent.petSkillEffectChange.message) {
            if (MyApplication.getShowAnimalUtils() != null && !MyApplication.getShowAnimalUtils()!!
                    .isShownEffect()
            ) {
                pet?.animalAbilityShownPos = -1
            }

            if (skillAdapter != null) {
                skillAdapter!!.notifyDataSetChanged()
            }
        } else if (event.message == MessageEvent.updatePetChat.message) {
            // Replaces one row with the posted entity at its own position, only when that index is
            // inside the list. With five rows, position 5 is ignored and position 2 is replaced
            // and redrawn.
            if (event.data != null && event.data is ChatModuleEntity) {
                if (mBottomAdapter != null && !mBottomAdapter!!.data.isNullOrEmpty() && mBottomAdapter!!.data.size > (event.data as ChatModuleEntity).position) {
                    mBottomAdapter!!.data[(event.data as ChatModuleEntity).position] = event.data as ChatModuleEntity

                    mBottomAdapter!!.notifyItemChanged((event.data as ChatModuleEntity).position)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The danmaku view is resumed and rewound to 0 only once it is prepared; it is set only
        // after the header row has been bound.
        if (mDanmakuView != null) {
            if (mDanmakuView!!.isPrepared) {
                mDanmakuView!!.resume()
                mDanmakuView?.seekTo(0L)
            }
        }

        adList.takeIf { it.isNotEmpty() }?.forEach { info ->
            info.tencentEntity?.resume()
        }
    }

    override fun isOpenUMengPageAnalysis(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()

        if (mDanmakuView != null) {
            if (mDanmakuView!!.isPrepared) {
                mDanmakuView!!.pause()
            }
        }
    }

    override fun onBackPressed() {
        // The danmaku view is released here after the back press, and released again in onDestroy
        // whenever it is non-null.
        super.onBackPressed()
        if (mDanmakuView != null) {
            mDanmakuView!!.release()
        }
    }

    /**
     * Tears down dialogs, rendering, effects, danmaku, ads and handler callbacks that outlive the
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()

        setPetSizeDialog?.run {
            dismiss()
        }

        networkDownloadDialog?.run {
            dismiss()
        }

        //退出宠物详情的时候，关闭控制精灵持续渲染的开关
        SpineAnimation.settingShowMode(false)

        // Effects of a plus pet are closed, and its skill adapter destroyed, only when no spine
        // pet is still showing.
        pet?.takeIf { it.isPlusPet() && !SpineAnimateUtils.isShowingSpinePet() }?.run {
            MyApplication.getShowAnimalUtils()?.closeEffect(false)

            skillAdapter?.destroy()
        }

        if (mDanmakuView != null) {
            mDanmakuView!!.release()

            KeyboardUtils.hideSoftInput(this)
        }

        adList.takeIf { it.isNotEmpty() }?.forEach { info -> info.tencentEntity?.destroy() }

        mHandler.removeCallbacksAndMessages(null)
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    companion object {
        /**
         * A null pet starts nothing. The extras are "entity", "showLoginDialog" and "showGuide";
         * onCreate reads the first two, and a call from this activity stacks a new detail page on
         * top.
         */
        fun startActivity(context: Context, pet: PetEntity?, showLoginDialog: Boolean = false, showGuide: Boolean = false) {
            if (pet != null) {
                if (context is PetMaxDetailActivity) {
                    context.startActivity(
                        Intent(
                            context, PetMaxDetailActivity::class.java

                        ).putExtra("entity", pet as Serializable) //无论什么宠物，都打开详情页面
                            .putExtra("showLoginDialog", showLoginDialog).putExtra("showGuide", showGuide)
                    )
                } else {
                    context.startActivity(Intent(context, PetMaxDetailActivity::class.java).putExtra("entity", pet as Serializable)//无论什么宠物，都打开详情页面
                        .putExtra("showLoginDialog", showLoginDialog).putExtra("showGuide", showGuide))
                }
            }
        }
    }

}
