/*
 * Shows the detail screen for one BeautifyEntity passed in the intent, where the user can like it
 * and switch its overlay effect on or off. Switching on needs float-window permission, then needs
 * either an extracted resource folder for the entity's pid or a zip download followed by
 * background extraction. The zip downloads automatically on Wi-Fi; on other networks the user must
 * confirm first. The isDownloadBeautifyResource flag is shared by the download listener, the unzip
 * step and the click handler, so taps are ignored while files are being fetched or extracted.
 * Whether the effect is showing comes from MyApplication.showAnimalUtils or from a stored
 * preference key, and closing the effect clears that key.
 */
package com.caltenex.kjshenqi.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ZipUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.dialog.BeautifyChooseDisplayModeDialog
import com.caltenex.kjshenqi.dialog.DefaultDialog
import com.caltenex.kjshenqi.entity.BeautifyEntity
import com.caltenex.kjshenqi.interfaces.BottomEffectItemClickListener
import com.caltenex.kjshenqi.interfaces.DefalutListenser
import com.caltenex.kjshenqi.request.RequestListener
import com.caltenex.kjshenqi.request.utils.DoLikeUtil
import com.caltenex.kjshenqi.request.utils.PayType
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.Constants
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.utils.MyAPPDownloadManager
import com.caltenex.kjshenqi.utils.MyToast
import com.caltenex.kjshenqi.utils.NotificationUtils
import com.thin.downloadmanager.DefaultRetryPolicy
import com.thin.downloadmanager.DownloadRequest
import com.thin.downloadmanager.DownloadStatusListenerV1
import com.umeng.analytics.MobclickAgent

import es.dmoral.toasty.Toasty

import java.io.File

import kotlinx.android.synthetic.main.activity_beautify_detail.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.doAsync

/**
 * Must be started with a serializable "entity" extra, as startSettingBeautify does, because
 * onCreate casts that extra with a plain as cast and throws if it is missing.
 */
class SettingBeautifyActivity : BaseActivity(), View.OnClickListener {
    override fun shouldCreatedWarningWindow(): Boolean {
        return true
    }

    override fun isOpenUMengPageAnalysis() = true
    /**
     * Replaced when a bottom effect item is picked, so later paths, labels and requests follow the
     * entity now on screen rather than the one from the intent.
     */
    lateinit var entity: BeautifyEntity
    /**
     * Set from entity.pid in initViews and reset there on every entity switch, so it always
     * matches the current entity.
     */
    private lateinit var zipFilePath: String
    /**
     * Holds the id returned when the download is queued; it stays -1 until then.
     */
    private var thinDownloadId = -1
    private lateinit var beautifyFileFolder: String
    /**
     * Busy flag, true while download progress arrives or extraction runs; onSettingClick returns
     * early while it is set.
     */
    private var isDownloadBeautifyResource = false
    private var isClickFromIndex: Boolean = false
    private var mChooseDisplayModeDialog: BeautifyChooseDisplayModeDialog? = null
    /**
     * Loaded from bottomEffectView once the counts arrive, and set after a successful like; while
     * it is true, further like taps send nothing.
     */
    private var isDidLike = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_beautify_detail)
        entity = intent.getSerializableExtra("entity") as BeautifyEntity
        isClickFromIndex = intent.getBooleanExtra("index",false)
        initViews()
        shareBtn.setOnClickListener {
            showShareDialog()
        }

        settingBtn?.setOnClickListener(this)
        likeBtn.setOnClickListener(this)
        MobclickAgent.onEvent(this,"beautify_detail_show")
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.settingBtn->{
                onSettingClick()
            }
            R.id.likeBtn->{
                // Accounts registered only by device id are asked to log in first, and the tag
                // passed names this entity's pid.
                if (ConfigUtil.userInfo.registerByImei){
                    showLoginDialog("美化-${entity.pid}")
                    return
                }
                if (!isDidLike){
                    DoLikeUtil.doLike(entity.pid.toString(), "beauty", object : RequestListener{
                        override fun onFailure() {
                            isDidLike = false
                            likeAnimation?.progress = 0f
                        }

                        override fun onResponse() {
                            isDidLike = true
                            // Progress is set back to 0 before playing so the animation always
                            // runs from its start.
                            likeAnimation?.progress = 0F
                            likeAnimation?.playAnimation()
                        }

                    })
                }
            }
        }
    }

    private fun onSettingClick() {
        // The guards run in order: rapid double tap, a running download or unzip, then missing
        // overlay permission; each one returns before any state changes.
        if (ClickUtils.isDoubleClick()){
            return
        }
        if (isDownloadBeautifyResource){
            return
        }
        if (!isGrantedFloatWindow(this)){
            showGrantFloatWindowDialog(this)
            return
        }
        // The preference check treats any stored value other than the -1 default as showing, so a
        // stored 0 also leads to closeBeautify.
        if (isBeautifyShowing()||ConfigUtil.preferences().getLong("62huffsd5688njkjf",-1)!=-1L){
            closeBeautify()
        }else{
            val file = File(beautifyFileFolder)
            // Resources count as present only if the folder holds at least one entry; an empty
            // folder takes the download branch instead.
            if (file.isDirectory&&file.exists()&&file.listFiles().isNotEmpty()){
                // The callback's boolean decides the outcome: true opens the display-mode chooser
                // and false shows a warning toast.
                showDialogByEntity(entity){
                    if (it){
                        LogUtils.e("显示美化")
                        selectDisplayMode()
                    }else{
                        LogUtils.e("开启失败")
                        Toasty.warning(this,"开启失败").show()
                    }
                }
                updateDownloadBtnText()
            }else{
                if (NetworkUtils.isWifiConnected()){
                    // On non-Wi-Fi networks nothing downloads until the user confirms in the hint
                    // dialog, whose sure() calls downloadZipFile.
                    downloadZipFile(entity.zipUrl)
                }else
                    showNoResourceHintDialog()
                updateDownloadBtnText()
            }
        }
    }

    private fun initViews() {
        LogUtils.d(entity)
        // Shows the last known like state at once; getCountSuccess overwrites it when the server
        // counts arrive.
        likeAnimation.progress = if (isDidLike) 1f else 0f
        zipFilePath = Constants.getBeautifyZipFolder(entity.pid)
        beautifyFileFolder = Constants.getBeautifyResourcesFolderName(entity.pid)
        backBtn.setOnClickListener {
            finish()
        }
        titleText.text = entity.title
        GlideImageLoader2.loadImage(this,entity.imagelUrl,previewImage)
        updateDownloadBtnText()
        bottomEffectView.initData(entity.pid.toString(), ConfigUtil.userInfo.id.toString(), object : BottomEffectItemClickListener{
            override fun itemClickListener(position: Int, bottomEffectEntity: Any) {
                // Re-runs the whole setup for the picked entity, which recomputes both folder
                // paths, reloads the image and counts, and re-binds this listener.
                entity = bottomEffectEntity as BeautifyEntity
                initViews()
            }

            override fun getCountSuccess() {
                useCounter.text = "${bottomEffectView.useCount}次使用"
                likeCounter.text = "${bottomEffectView.likeCount}萌友喜欢"
                isDidLike = bottomEffectView.isDoLike
                likeAnimation.progress = if (isDidLike) 1F else 0F
            }

        })
    }

    private fun selectDisplayMode(){
        // A new listener is built on each call, while the dialog itself is created once and
        // reused.
        val defaultListener = SelectDisplayModeListener(this)
        if (mChooseDisplayModeDialog == null){
            mChooseDisplayModeDialog = BeautifyChooseDisplayModeDialog(this)
        }
        mChooseDisplayModeDialog?.setListener(defaultListener)?.show()
    }

    internal fun closeBeautify() {
        LogUtils.d("关闭美化")
        // Posts hideBeautify to EventBus subscribers, then removes the stored key so
        // isBeautifyShowing stops reporting the effect through the preference.
        EventBus.getDefault().post(MessageEvent.hideBeautify)
        ConfigUtil.editor().remove("62huffsd5688njkjf").apply()
        updateDownloadBtnText()
    }

    internal fun showNeedReadNotificationPermissionDialog(){
        DefaultDialog(this,object : DefalutListenser{
            override fun sure() {
                // Settings open only on confirm; cancel does nothing.
                NotificationUtils.openNotificationListenSettings(getContext())
            }

            override fun cancel() {
            }
        }).setMessageText("消息提醒显示美化功能需要开启读取通知栏权限\n是否现在开启通知栏权限?")
                .setConfirmText("开启")
                .show()
    }

    /**
     * The defaults mean "leave unchanged": for example (-1, "解压中") changes only the label and
     * keeps the bar where it was.
     */
    private fun setDownloadProgress(progress: Int = -1,downloadText: String? = null){
        if (progress >= 0)
            downloadBtnProgress?.progress = progress
        if (downloadText!=null )
            downloadBtnText?.text = downloadText
    }

    private fun downloadZipFile(url: String?){
        // An existing zip skips the network and goes straight to extraction.
        if (File(zipFilePath).exists()){
            unZipBeautifyFile()
        }else{
            if (url.isNullOrBlank()){
                // A null or blank url only resets the bar to 0, with no message and no request.
                setDownloadProgress(0)
            }else{
                val downloadRequest = DownloadRequest(Uri.parse(url))
                        .setRetryPolicy(DefaultRetryPolicy())
                        .setDestinationURI(Uri.parse(zipFilePath))
                        .setStatusListener(object : DownloadStatusListenerV1 {
                            override fun onDownloadComplete(downloadRequest: DownloadRequest) {
                                LogUtils.d("下载完成")
                                setDownloadProgress(100,"开启美化")
                                // Reset before unzipping, which holds the flag again until
                                // extraction ends, so the button cannot act on partial resources.
                                isDownloadBeautifyResource = false
                                unZipBeautifyFile()
                            }

                            override fun onDownloadFailed(downloadRequest: DownloadRequest, errorCode: Int, errorMessage: String) {
                                LogUtils.d("errorCode = $errorCode  errorMessage = $errorMessage")
                                setDownloadProgress(-1,"重新下载")
                                MyToast.showToast("下载失败,请重试!")
                                isDownloadBeautifyResource = false
                            }

                            override fun onProgress(downloadRequest: DownloadRequest, totalBytes: Long, downloadedBytes: Long, progress: Int) {
                                // The busy flag is set here and not when the request is queued, so
                                // taps are blocked only once bytes start arriving.
                                isDownloadBeautifyResource = true
                                setDownloadProgress(progress,"下载中")
                            }

                        })
                thinDownloadId = MyAPPDownloadManager.downloadManager.add(downloadRequest)
            }

        }
    }
    private fun unZipBeautifyFile() {
            // The flag is set on the UI thread before background work starts, so taps during
            // extraction are ignored.
            isDownloadBeautifyResource = true
            setDownloadProgress(-1,"解压中")
            doAsync {
                try {
                    // Runs on an anko background thread, so every view and flag change below is
                    // posted back through runOnUiThread.
                    ZipUtils.unzipFile(zipFilePath,beautifyFileFolder)
                    runOnUiThread {
                        setDownloadProgress(-1,"开启美化")
                        isDownloadBeautifyResource = false
                    }
                }catch (e: Exception){
                    LogUtils.e(e.message)
                    e.printStackTrace()
                    // Removing the zip after a failed extraction makes the next attempt download
                    // again instead of reusing the same file.
                    File(zipFilePath).delete()
                    File(beautifyFileFolder).delete()
                    runOnUiThread {
                        setDownloadProgress(-1,"解压失败")
                        isDownloadBeautifyResource = false
                    }
                }finally {
                }
            }
    }

    private fun showNoResourceHintDialog() {
        DefaultDialog(this,object : DefalutListenser{
            override fun sure() {
                downloadZipFile(entity.zipUrl)
            }

            override fun cancel() {

            }
        }).setMessageText("需要下载资源后才能使用此美化效果\n是否现在下载?")
                .setConfirmText("是的,下载")
                .setCancelText("取消")
                .show()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so an order for this pid saved while the user was away marks the
        // entity bought on return.
        if (checkHasOrderInDataBase(entity.pid,PayType.BeautyPaper.toString())){
            entity.buy = true
        }
        updateDownloadBtnText()
    }

    internal fun updateDownloadBtnText() {
        // The label depends only on whether the effect is showing; during a download the progress
        // handlers overwrite it with status text.
        downloadBtnText.text = if (isBeautifyShowing()) "关闭美化" else "开启美化"
    }

    private fun isBeautifyShowing(): Boolean {
        val showAnimalUtils = MyApplication.showAnimalUtils
        // Because && binds tighter than ||, a null showAnimalUtils still lets the preference key
        // decide the result.
        return showAnimalUtils != null && showAnimalUtils.isBeautifyShowing()
                || ConfigUtil.preferences().getLong("62huffsd5688njkjf", -1) != -1L
    }

    companion object {
        /**
         * isIndexPage defaults to false and is passed as the "index" extra that onCreate reads
         * back.
         */
        fun startSettingBeautify(context: Context,beautify: BeautifyEntity, isIndexPage: Boolean = false) {
            val intent = Intent(context,SettingBeautifyActivity::class.java)
            intent.putExtra("entity",beautify)
            intent.putExtra("index",isIndexPage)
            context.startActivity(intent)
        }
    }
}
