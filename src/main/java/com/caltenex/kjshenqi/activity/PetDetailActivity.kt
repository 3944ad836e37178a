/*
 * Shows one pet's detail screen and lets the user like, share and switch that pet on or off as an
 * on-screen overlay. The pet comes either from a serialized "entity" extra or from a server fetch
 * by "petId", and initViews stores it in `pet`. Switching on runs onClick, then downloadOrShowPet,
 * and either sendShowPetNotify at once or download first. The download's success is posted on
 * EventBus and comes back through onEvent, which then calls sendShowPetNotify. The `pet`,
 * isDownloadPet and isDidLike fields are shared across these callbacks, and every path
 * dereferences `pet!!`, so initViews must have run first.
 */
package com.caltenex.kjshenqi.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.dialog.SetPetAlphaDialog
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.interfaces.BottomEffectItemClickListener
import com.caltenex.kjshenqi.interfaces.DownloadDialogListener
import com.caltenex.kjshenqi.interfaces.DownloadFileListener2
import com.caltenex.kjshenqi.request.RequestListener
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.PetService
import com.caltenex.kjshenqi.request.services.StatisticsService
import com.caltenex.kjshenqi.request.utils.AuthorityAnalyzeUtil
import com.caltenex.kjshenqi.request.utils.DoLikeUtil
import com.caltenex.kjshenqi.request.utils.EventUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.Constants
import com.caltenex.kjshenqi.utils.DialogUtils
import com.caltenex.kjshenqi.utils.DownLoadFileUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.utils.MyToast
import com.example.puqing.mypet.MyPetUtil
import com.example.puqing.mypet.callback.MyPetCallBack
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.Serializable

import kotlinx.android.synthetic.main.activity_pet_detail.*

import ezy.assist.compat.SettingsCompat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Route(path = "/app/petDetail")
class PetDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * True while a pet archive is downloading. The dialog listener and downLoading set it, success
     * and failure clear it, and onClick ignores settings taps while it is set.
     */
    private var isDownloadPet: Boolean = false
    /**
     * Whether the current user has liked this pet. getCountSuccess refreshes it from
     * bottomEffectView, and the like request callbacks overwrite it.
     */
    private var isDidLike: Boolean = false
    /**
     * Stays null until initViews gets a non-null entity; onResume checks for null, while the other
     * methods rely on `!!`.
     */
    private var pet: PetEntity? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pet_detail)


        // The default of 0 means no id was passed, so the serialized entity is used instead of a
        // network fetch.
        val id = intent.getLongExtra("petId", 0)
        if (id == 0L) {
            try {
                // A missing or wrong-typed extra makes the cast throw; the catch then toasts and
                // finishes, `pet` stays null, and initViews returns at once.
                pet = intent.getSerializableExtra("entity") as PetEntity
            } catch (e: Exception) {
                e.printStackTrace()
                MyToast.showToast("获取数据失败,请重试")
                finish()
            }
            initViews(pet)
        } else {
            val service = RetrofitUtil.getDefaultRetrofit().create(PetService::class.java)
            val call = service.getPetData(id.toString())
            // Asynchronous, so `pet` is still null until onResponse runs, and onResume skips its
            // refresh in the meantime.
            call.enqueue(object : Callback<ApiResponse<PetEntity?>> {
                override fun onResponse(
                    call: Call<ApiResponse<PetEntity?>>,
                    response: Response<ApiResponse<PetEntity?>>
                ) {
                    // A null body and a body with null data are both treated as a failed fetch.
                    if (response.body()?.data != null) {
                        initViews(response.body()?.data)
                    } else {
                        MyToast.showToast("获取数据失败,请重试")
                        finish()
                    }
                }

                override fun onFailure(call: Call<ApiResponse<PetEntity?>>, t: Throwable) {
                    MyToast.showToast("获取数据失败,请重试")
                    finish()
                }
            })
        }
        loadRewardVideoAd()

    }

    /**
     * Also runs again when a bottomEffectView item is picked and when startActivity is called from
     * inside this activity, so each call replaces `pet` and re-binds views and listeners.
     */
    private fun initViews(entity: PetEntity?) {
        if (entity == null) {
            return
        } else {
            pet = entity
        }
        // Interactive pets show the recommendation view in place of the effect list.
        if (pet!!.type == "interactionAnimal") {
            bottomEffectView.visibility = View.GONE
            interactivePetRecommendView.visibility = View.VISIBLE
        } else {
            bottomEffectView.visibility = View.VISIBLE
            interactivePetRecommendView.visibility = View.GONE
        }
        updateOpenBtnText()
        // Progress 1 shows the liked end frame and 0 the unliked one; the value may still come
        // from the previous pet until getCountSuccess updates it.
        likeAnimation.setProgress(if (isDidLike) 1f else 0f)
        titleText.text = pet!!.name
        backBtn.setOnClickListener { finish() }
        settingBtn.setOnClickListener(this)
        shareBtn.setOnClickListener(this)
        likeBtn.setOnClickListener(this)

        GlideImageLoader2.loadImage(
            this@PetDetailActivity, pet!!.previewImageUrl,
            previewImage
        )

        // Passes a null user id when nobody is logged in.
        bottomEffectView.initData(pet!!.id.toString(), ConfigUtil.getUserInfo()?.let { it.id.toString() }, object :
            BottomEffectItemClickListener {
            override fun itemClickListener(position: Int, obj: Any) {
                LogUtils.d("bottomEffectEntity", obj)
                // Re-renders this screen with the chosen entity by calling initViews again.
                initViews(obj as PetEntity?)
            }

            override fun getCountSuccess() {
                useCounter.text = bottomEffectView.useCount.toString() + "次使用"
                likeCounter.text = bottomEffectView.likeCount.toString() + "萌友喜欢"
                isDidLike = bottomEffectView.isDoLike
                likeAnimation.setProgress(if (isDidLike) 1f else 0f)
            }
        })

        // Returns to the top after each render, since the screen may be re-rendered in place.
        scrollView?.fullScroll(View.FOCUS_UP)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.settingBtn -> {
                // Ignores taps while a download is running, so only one download starts at a time.
                if (isDownloadPet) {
                    return
                }
                // Showing a pet needs the draw-over-other-apps permission, so without it only the
                // grant dialog appears.
                if (!SettingsCompat.canDrawOverlays(this)) {
                    showGrantFloatWindowDialog(this)
                    return
                }
                // Interactive pets switch on or off through MyPetUtil. Other pets are hidden with
                // an EventBus event or shown through downloadOrShowPet.
                if (pet!!.type == "interactionAnimal") {
                    if (MyPetUtil.showPetSize() > 0) {
                        MyPetUtil.closePet(null)
                    } else {
                        downloadOrShowPet()
                    }
                } else {
                    if (isPetShowing()) {
                        EventBus.getDefault().post(MessageEvent.hideCurrentPetAnimal.apply { data = pet!! })
                    } else {
                        // At most three ordinary pets can show at once: with three already
                        // showing, the tap only toasts and nothing downloads.
                        if (MyApplication.Companion.getShowAnimalUtils()!!.showingPetSize() >= 3) {
                            MyToast.showToast("当前显示宠物个数达到最大显示个数")
                        } else {
                            downloadOrShowPet()
                        }
                    }

                }
                // Refreshes the label now; paths that finish later, such as downloads, update it
                // again when they complete.
                updateOpenBtnText()
            }
            R.id.shareBtn -> {
                showShareDialog()
            }
            R.id.likeBtn -> {
                if (ConfigUtil.getUserInfo() == null) {
                    showLoginDialog()
                    return
                }
                // Taps do nothing once the pet is liked.
                if (!isDidLike) {
                    DoLikeUtil.doLike(pet!!.id.toString(), "animal", object : RequestListener {
                        override fun onResponse() {
                            isDidLike = true
                            // The activity's views may be gone by the time the request answers, so
                            // each lookup is checked first.
                            if (findViewById<LottieAnimationView>(R.id.likeAnimation) != null) {
                                findViewById<LottieAnimationView>(R.id.likeAnimation).setProgress(0f)
                                findViewById<LottieAnimationView>(R.id.likeAnimation).playAnimation()
                            }
                        }

                        override fun onFailure() {
                            isDidLike = false
                            if (findViewById<LottieAnimationView>(R.id.likeAnimation) != null) {
                                findViewById<LottieAnimationView>(R.id.likeAnimation).setProgress(0f)
                            }
                        }

                    })
                }
            }

        }
    }

    /**
     * Adds the pet to a JSON list of used pets kept in preferences, skipping duplicates by id, and
     * posts a usage event. Any parse or write error is only logged.
     */
    private fun saveToUsed() {
        try {
            val gson = Gson()
            val list = gson.fromJson<ArrayList<PetEntity>>(ConfigUtil.preferences().getString("11122222jfkd", "[]"), object :
                TypeToken<ArrayList<PetEntity>>() {

            }.type)
            var has = false
            // Folds the id match into `has`; for stored ids [5, 9] and pet id 9, `has` ends true
            // and nothing is added.
            list.forEach { has = it.id == pet!!.id || has }
            if (!has) {
                list.add(pet!!)
                ConfigUtil.editor().putString("11122222jfkd", gson.toJson(list)).apply()
            }
            EventUtils.postEventData("使用宠物" + pet!!.id + pet!!.name)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * The decision to show or download runs inside the block passed to showDialogByEntity.
     */
    private fun downloadOrShowPet() {
        LogUtils.d("showPetAnmation ", pet!!)
        showDialogByEntity(pet!!) {
            //如果已经下载有资源文件，直接显示
            val dir = File(Constants.getPetImagesResourcesPath(pet!!.id.toString()))
            // A directory holding at least one file counts as already downloaded.
            if (dir.exists() && dir.isDirectory && dir.listFiles().isNotEmpty()) {
                checkServiceWhetherRunning()
                sendShowPetNotify()
            } else {
                // On 4G a confirmation dialog asks first, and its download callback calls
                // download(); on other networks the download starts at once.
                if (NetworkUtils.is4G()) {
                    DialogUtils.getInstance()
                        .showDownloadNoticeDialog(this, pet!!, downloadDialogListener)
                } else {
                    download()
                }
            }
        }
    }

    /**
     * Runs once the resources are on disk, either straight from downloadOrShowPet or from onEvent
     * after downloadSuccess.
     */
    private fun sendShowPetNotify() {
        LogUtils.e("sendShowPetNotify")
        AuthorityAnalyzeUtil.permissionStatistics()
        tongjiAnimalUse(pet!!.id.toString())
        // For interactive pets, closes the one already showing instead of starting another.
        if (pet!!.type == "interactionAnimal") {
            if (MyPetUtil.showPetSize() > 0) {
                MyPetUtil.closePet(null)
            } else {
                // Without the VIP button and without VIP, the pet starts with no callback.
                // Otherwise the callback can open the VIP payment screen and, on success, records
                // use.
                if (!getOnOff().showOpenVipButton && !ConfigUtil.isVip()) {
                    MyPetUtil.startPetDirect(pet!!)
                } else {
                    MyPetUtil.startPetDirect(pet!!, ConfigUtil.isVip(), object : MyPetCallBack {
                        override fun error(s: String?) {
                            LogUtils.e("error", s)
                        }

                        override fun buyVip() {
                            PayActivity.startPayVip(this@PetDetailActivity, "开启互动宠物")
                        }

                        override fun success(b: Boolean?) {
                            LogUtils.e("success", b)
                            EventBus.getDefault().post(MessageEvent.showInteractivePet)
                            updateOpenBtnText()
                            saveToUsed()
                        }

                    })
                }
            }
        } else {
            // Plain pets are shown by posting showPetAnimal with the pet attached; in the VIP
            // branch, SetPetAlphaDialog's block posts the same event.
            if (!getOnOff().showOpenVipButton && !ConfigUtil.isVip()) {
                EventBus.getDefault().post(MessageEvent.showPetAnimal.apply { data = pet!! })
            } else {
                SetPetAlphaDialog(
                    this,
                    pet!!,
                    ConfigUtil.isVip()
                ) {
                    EventBus.getDefault().post(MessageEvent.showPetAnimal.apply { data = pet!! })
                    updateOpenBtnText()
                }.show()
            }
            // These run without waiting for the alpha dialog's block.
            updateOpenBtnText()
            saveToUsed()
        }
    }

    /**
     * Fires a usage count for the pet id; both callbacks are empty, so failures are dropped.
     */
    private fun tongjiAnimalUse(id: String) {
        // usage statistics only, the result is ignored
        RetrofitUtil.getDefaultRetrofit().create(StatisticsService::class.java)
            .animalUse(id).enqueue(object : Callback<ApiResponse<Any>> {
                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                }

                override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                }
            })
    }

    private fun updateOpenBtnText() {
        // Interactive pets also depend on MyPetUtil.showPetSize() > 0, the same check
        // onClick uses to turn them off.
        if ((pet!!.type == "interactionAnimal" && MyPetUtil.showPetSize() > 0) || isPetShowing()) {
            downloadBtnText.text = "关闭当前"
        } else {
            downloadBtnText.text = "开启"
        }
    }

    private fun isPetShowing(): Boolean {
        // Reports false when the show-animal helper is null.
        return MyApplication.getShowAnimalUtils()?.isCurrentPetShowing(pet!!) ?: false
    }

    /**
     * Refreshes the label when the screen returns, since pets may have been opened or closed
     * elsewhere.
     */
    override fun onResume() {
        super.onResume()
        if (pet != null) {
            updateOpenBtnText()
        }
    }

    /**
     * Delivered on the main thread; isRegisterEventBus returning true registers this activity for
     * these events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: MessageEvent) {
        LogUtils.d(event)
        // Both events come from downloadFileListener once DownLoadFileUtils finishes.
        if (event == MessageEvent.downloadSuccess) {
            sendShowPetNotify()
            updateOpenBtnText()
        } else if (event == MessageEvent.downloadFailed) {
            MyToast.showToast("下载失败")
            downloadBtnText?.text = "下载失败"
        }
    }


    /**
     * Clears the pet's resource directory before downloading, so no stale files stay mixed with
     * the new ones.
     */
    private fun download() {
        LogUtils.d("下载资源  ${pet!!}")
        CleanUtils.cleanCustomDir(Constants.getPetImagesResourcesPath(pet!!.id.toString()))
        DownLoadFileUtils(
            pet!!.id.toString(),
            pet!!.zipUrl,
            this,
            downloadFileListener
        ).downLoadPet()
        // Closes the 4G notice dialog, which may be open when the download starts from its confirm
        // button.
        DialogUtils.getInstance().closeDownloadNoticeDialog()
    }

    private val downloadDialogListener = object : DownloadDialogListener {
        override fun download(entity: PetEntity) {
            this@PetDetailActivity.download()
            // Set after download() starts, so the settings button stays locked until the listener
            // clears it.
            isDownloadPet = true
        }

        override fun cancelDownload() {
            DialogUtils.getInstance().closeDownloadNoticeDialog()
        }
    }

    /**
     * Gets progress and the final result from DownLoadFileUtils.
     */
    private val downloadFileListener=object : DownloadFileListener2 {
        override fun downLoadSuccess() {
            // Hands control to onEvent, which shows the pet.
            EventBus.getDefault().post(MessageEvent.downloadSuccess)
            isDownloadPet = false
            //保存到已经下载

            try {

                val gson = Gson()

                // Keeps the "my_pets" list newest first by inserting at index 0, and skips ids
                // already present.
                val list = gson.fromJson<MutableList<PetEntity>>(
                    ConfigUtil.preferences().getString("my_pets", "[]"),
                    object : TypeToken<MutableList<PetEntity>>() {}.type
                )

                if (!list.map { it.id }.contains(pet!!.id)) {
                    list.add(0, pet!!)
                    ConfigUtil.editor().putString("my_pets", gson.toJson(list)).apply()
                }

            }catch (e:Exception){
                LogUtils.e(e)
            }

        }

        override fun downLoadFailed() {
            EventBus.getDefault().post(MessageEvent.downloadFailed)
            isDownloadPet = false
        }

        @SuppressLint("SetTextI18n")
        override fun downLoading(process: Int) {
            // Safe calls, because progress may arrive after the views are gone.
            findViewById<ProgressBar>(R.id.downloadBtnProgress)?.setProgress(process)
            findViewById<TextView>(R.id.downloadBtnText)?.text = "下载中..."
            isDownloadPet = true
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun isOpenUMengPageAnalysis(): Boolean {
        return true
    }

    companion object {

        /**
         * A null pet is ignored. When called from inside this activity the screen re-renders in
         * place, otherwise a new screen opens with the pet as a Serializable extra.
         */
        fun startActivity(context: Context, pet: PetEntity?) {
            if (pet == null) {
                return
            }
            if (context is PetDetailActivity) {
                context.initViews(pet)
            } else {
                val intent = Intent(context, PetDetailActivity::class.java)
                intent.putExtra("entity", pet as Serializable)
                context.startActivity(intent)
            }
        }
    }
}
